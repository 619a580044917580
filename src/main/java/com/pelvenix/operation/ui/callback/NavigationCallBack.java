/*
 * The map choice arrives as a single int, whose values the implementer must match.
 */
package com.pelvenix.operation.ui.callback;

/**
 * Tells the host which map application the user picked to navigate with.
 */
public interface NavigationCallBack {

    void startNavigateCallback(int mapType);
}
