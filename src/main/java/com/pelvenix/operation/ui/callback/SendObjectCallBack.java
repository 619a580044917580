/*
 * The item is passed as a plain Object, so receivers cast it themselves; the position comes as two
 * doubles.
 */
package com.pelvenix.operation.ui.callback;

/**
 * Hands an item and its position on the map to the host.
 */
public interface SendObjectCallBack {

    void sendPropertyCallback(Object obj, double latitude, double longitude);
}
