/*
 * Makes a RecyclerView snap one item per swipe and reports the item it settles on.
 * setUpRecycleView attaches a PagerSnapHelper and a scroll listener, and the listener calls
 * updatePage each time scrolling stops. currentPage remembers the last reported item, so the
 * listener hears only real changes. Only a LinearLayoutManager is supported; any other manager
 * makes updatePage do nothing.
 */
package com.pelvenix.operation.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontal RecyclerView page like a ViewPager (one item per swipe, snapped to the
 * middle) and reports the page it comes to rest on.
 */
public class PagingScrollHelper {

    private RecyclerView recyclerView;
    private onPageChangeListener onPageChangeListener;
    /**
     * Starts at 0, so settling on the first item at start-up does not notify the listener.
     */
    private int currentPage = 0;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        // Setting the same view again would add a second scroll listener and snap helper, so it is
        // ignored.
        if (recyclerView == null || this.recyclerView == recyclerView) {
            return;
        }
        this.recyclerView = recyclerView;
        // A SnapHelper refuses to attach when the view already has a fling listener, so any
        // previous one is removed first.
        recyclerView.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updatePage();
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private void updatePage() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // An item wider than the screen is never fully visible, so the first partly visible item
        // is used as the page instead.
        int page = manager.findFirstCompletelyVisibleItemPosition();
        if (page == RecyclerView.NO_POSITION) {
            page = manager.findFirstVisibleItemPosition();
        }
        // Only a real change updates currentPage and reaches the listener; coming to rest on the
        // same page again stays silent.
        if (page == RecyclerView.NO_POSITION || page == currentPage) {
            return;
        }
        currentPage = page;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChange(page);
        }
    }
}
