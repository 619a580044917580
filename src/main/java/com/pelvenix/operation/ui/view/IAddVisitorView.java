/*
 * Callbacks for adding a visitor: request start, error text, finish and success. The interface
 * extends no parent interface.
 */
package com.pelvenix.operation.ui.view;

public interface IAddVisitorView {
    void requestStart();
    void requestError(String erromsg);
    void requestFinish();
    void addVisitorSuccess();
}
