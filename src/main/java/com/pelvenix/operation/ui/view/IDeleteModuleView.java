/*
 * Callbacks for deleting a module; the failure callback passes a type string rather than an error
 * message.
 */
package com.pelvenix.operation.ui.view;

public interface IDeleteModuleView extends IView {
    void deleteModuleStart();
    void deleteModuleFailed(String type);//type 0SN  1ccid
    void deleteModuleSuccess();
}
