/*
 * Detects the end of a scrolling list and asks the subclass to load the next page. onScrolled
 * records the direction of each move, and onScrollStateChanged checks, once scrolling stops,
 * whether the last item is fully on screen. The trigger therefore needs both an upward move and a
 * settled list, so flinging past the end calls onLoadMore once, not once per frame.
 */
package com.pelvenix.operation.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the list comes to rest with its last item fully shown after an upward
 * swipe, i.e. when the user has scrolled to the end and the next page should be fetched.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /** Whether the last scroll moved the content up (towards the end of the list). */
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Waiting for the idle state stops the check from running on every frame of a fling. The
        // direction check stops a downward scroll back from the end from loading again.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !isSlidingUpward) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        int itemCount = manager.getItemCount();
        // For example, with 20 items, loading starts once position 19 is fully visible. An empty
        // list never triggers, and neither does a layout manager of another type, because it
        // reports -1.
        if (itemCount > 0 && lastCompletelyVisible(manager) >= itemCount - 1) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A horizontal list counts a move to the right as moving on.
        isSlidingUpward = dy > 0 || (dy == 0 && dx > 0);
    }

    private static int lastCompletelyVisible(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate the array, one entry per span. The largest
            // entry is the last fully visible item in any column.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastCompletelyVisibleItemPositions(null);
            int max = -1;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        // Layout managers other than these two always report -1, so onLoadMore is never called for
        // them.
        return -1;
    }

    /** The end of the list was reached: load the next page. */
    public abstract void onLoadMore();
}
