/*
 * Callback fired when an inverter entry is clicked, passing its list position.
 */
package com.norverio.connection.blufi.listener;

public interface OnInverterClickListener {
    void clickInverterInfo(int position);
}
