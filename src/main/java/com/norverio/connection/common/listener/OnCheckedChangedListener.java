/*
 * Single-method callback that is handed an array of checked states, one boolean per entry.
 */
package com.norverio.connection.common.listener;

public interface OnCheckedChangedListener {
    void onChanged(boolean[] checkedList);
}
