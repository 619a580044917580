/*
 * Each report carries the RecyclerView it concerns, so one host can serve several lists.
 */
package com.pelvenix.operation.ui.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the host whether a list can still scroll up, so it can enable or disable its own
 * pull-to-refresh.
 */
public interface SetEnableCallback {

    void enableCallback(boolean canScrollUp, RecyclerView recyclerView);
}
