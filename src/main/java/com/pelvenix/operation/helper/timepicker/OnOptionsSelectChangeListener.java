/*
 * Called with the current wheel indexes on every move of either column.
 */
package com.pelvenix.operation.helper.timepicker;

/**
 * Told the selected indexes of the options picker whenever a wheel moves (third is always 0 in a
 * two column picker).
 */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
