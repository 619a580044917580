package com.norverio.connection.widget.webview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norverio.connection.R;

/**
 * Shows a web page (a disclaimer) with Close and Agree buttons: Agree closes the dialog and calls
 * the listener's confirm, Close (or back, when cancelable) calls onClose.
 */
public class WebViewDialog extends Dialog {

    private OnDialogListener onDialogListener;
    private String url;
    private WebView webView;
    private boolean answered;

    public WebViewDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_web_view_lib);
        webView = findViewById(R.id.wv_dialog);
        webView.setWebViewClient(new WebViewClient());
        TextView close = findViewById(R.id.tv_dialog_close);
        TextView agree = findViewById(R.id.tv_dialog_agree);
        close.setOnClickListener(v -> close());
        agree.setOnClickListener(v -> agree());
        setOnCancelListener(dialog -> {
            if (!answered) {
                answered = true;
                if (onDialogListener != null) {
                    onDialogListener.onClose();
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * The page to show; it loads when the dialog is shown.
     */
    public void loadUrl(String url) {
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    private void agree() {
        answered = true;
        dismiss();
        if (onDialogListener != null) {
            onDialogListener.confirm();
        }
    }

    private void close() {
        answered = true;
        dismiss();
        if (onDialogListener != null) {
            onDialogListener.onClose();
        }
    }

    @Override
    public void show() {
        answered = false;
        super.show();
    }
}
