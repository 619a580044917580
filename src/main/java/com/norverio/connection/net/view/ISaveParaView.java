/*
 * Callbacks for saving a parameter: start, success with the saved key and value, and failure with
 * a message.
 */
package com.norverio.connection.net.view;

public interface ISaveParaView extends IView {

    void saveParaStarted();

    void saveParaSuccess(String strKey, String strVal);

    void saveParaFailed(String errorMsg);
}
