/*
 * Builder holds the context, layout id, cancel flag and listener. create() makes the dialog,
 * inflates the layout, and sets it as the content. It applies the cancel flag to both back and
 * outside touch, and makes the window background transparent. It then calls the listener with the
 * inflated view. The listener therefore runs inside create(), before the caller shows the dialog,
 * and the same view is available later through getContentView().
 */
package com.pelvenix.operation.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A dialog showing any layout. Built with BaseDialog.Builder, which inflates the layout and hands
 * the view to OnShowDialogListener so the caller can find its views and set their listeners.
 */
public class BaseDialog extends Dialog {

    private View contentView;

    protected BaseDialog(Context context) {
        super(context);
        // The no-title feature must be requested before setContentView, which happens later in
        // create().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The inflated layout. */
    public View getContentView() {
        return contentView;
    }

    public static class Builder {

        public interface OnShowDialogListener {
            void onShowDialog(View view);
        }

        private final Context context;
        private final int layoutId;
        private final boolean cancelable;
        private final OnShowDialogListener listener;

        /**
         * @param cancelable whether back and a touch outside close the dialog
         */
        public Builder(Context context, int layoutId, boolean cancelable, OnShowDialogListener listener) {
            this.context = context;
            this.layoutId = layoutId;
            this.cancelable = cancelable;
            this.listener = listener;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            // The layout is inflated without a parent, so the layout_ attributes on its root
            // element are not applied.
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.contentView = view;
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                // The window background is made transparent, so only the layout's own background
                // and corners show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            if (listener != null) {
                // With a null listener the dialog is still returned, and the caller can reach the
                // views through getContentView().
                listener.onShowDialog(view);
            }
            return dialog;
        }
    }
}
