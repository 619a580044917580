/*
 * Called once with the confirmed choice; the view passed in is the confirm button that was
 * clicked.
 */
package com.pelvenix.operation.helper.timepicker;

import android.view.View;

/**
 * Told the choice when the options picker is confirmed: the code and name of the first column's
 * item and the second column's text ("" when that column is empty).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(String provinceCode, String provinceName, String region, View v);
}
