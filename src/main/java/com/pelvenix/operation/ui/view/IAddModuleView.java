package com.pelvenix.operation.ui.view;

/**
 * Callbacks for adding a module: start, failure message, and success.
 */
public interface IAddModuleView extends IView{
    void addModuleStart();
    void addModuleFailed(String message);

    void addModuleSuccess();
}
