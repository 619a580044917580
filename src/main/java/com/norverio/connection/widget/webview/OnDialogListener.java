package com.norverio.connection.widget.webview;

/**
 * The user's answer to a WebViewDialog: confirm (agreed) or onClose (closed without agreeing).
 */
public interface OnDialogListener {
    void confirm();

    void onClose();
}
