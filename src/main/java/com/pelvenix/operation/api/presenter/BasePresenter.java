/*
 * Root contract that most presenter interfaces in this package extend; it adds one teardown
 * method.
 */
package com.pelvenix.operation.api.presenter;

public interface BasePresenter {
    /**
     * Takes no arguments and returns nothing, so any cleanup depends on the implementing class's
     * own state.
     */
    void unsubcrible();
}
