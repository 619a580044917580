package com.norverio.connection.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when a list with a LinearLayoutManager is scrolled up until its last item
 * shows, once per scroll that reaches the end.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean isSlidingUpward;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int lastItemPosition = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
        int itemCount = manager.getItemCount();
        if (itemCount > 0 && lastItemPosition == itemCount - 1 && isSlidingUpward) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0 while the content moves up, i.e. the user pulls towards the end.
        isSlidingUpward = dy > 0;
    }

    /**
     * Loads the next page.
     */
    public abstract void onLoadMore();
}
