/*
 * Generic callbacks marking a request's start, failure with its Throwable, and finish.
 */
package com.pelvenix.operation.ui.view;

public interface AbstractView extends IView{
    void showGetStarted();

    void showGetError(Throwable e);

    void showGetFinish();

}
