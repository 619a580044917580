/*
 * Shows a non-cancelable dialog holding a WebView and a close icon. onCreate sets the layout and
 * binds img_close and refund_webview. setDialogHeigh sizes the window and setWebviewUrl loads a
 * page. Only the close icon or the back key dismiss it.
 */
package com.pelvenix.operation.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvenix.operation.R;

public class RefundAgreementDialog extends Dialog {
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.refund_webview)
    WebView refund_webview;

    public RefundAgreementDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund_agreement);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Keeps the close icon drawn above the WebView that shares its parent.
        img_close.bringToFront();
    }

    /**
     * Height is two thirds of the given screen height, dividing by 3 first in integers; for
     * example, 1000 gives 333 * 2 = 666.
     */
    public void setDialogHeigh(int screenWigth, int screenHeigh){
        Window window = RefundAgreementDialog.this.getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.width = screenWigth;
        params.height = screenHeigh/3*2;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
    /**
     * refund_webview is bound in onCreate, which Dialog runs on the first show, so call this after
     * show().
     */
    public void setWebviewUrl(String urls){
        refund_webview.loadUrl(urls);
    }
    @OnClick({R.id.img_close})
    public void onClick(View view){
        if (view.getId()==R.id.img_close){
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // setCancelable(false) stops the default back handling from closing the dialog, so the
        // back key is caught here and dismisses it directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
