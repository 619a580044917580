/*
 * Called with the position of the clicked row of a list.
 */
package com.pelvenix.operation.helper;

/**
 * Told which row of a list was clicked.
 */
public interface OnItemClickedListener {

    void onClicked(int position);
}
