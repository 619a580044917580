/*
 * Wraps an Android Dialog as a chainable confirm box with a message, a text field and up to two
 * buttons. Callers must call builder() before any setter, because builder inflates the views and
 * creates the Dialog that setTitle, setCancelable and the button setters use. The button setters
 * only record which buttons were asked for in showPosBtn and showNegBtn. show() then runs
 * setLayout, which turns those flags into visibility and backgrounds just before display. getMsg
 * reads the field's trimmed text, for example from inside a button listener.
 */
package com.pelvenix.operation.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvenix.operation.R;

public class DeleteAlertDialog {

    private Context context;
    private Display display;
    private Dialog mInstance;
    private LinearLayout lLayout_bg;
    private TextView tv_message;
    private EditText et_password;
    private Button bt_neg;
    private Button bt_pos;
    private ImageView img_line;
    private ImageView img_up_line;
    /**
     * Set by setPositiveButton and setNegativeButton, and read by setLayout to choose which
     * buttons and divider images appear.
     */
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * When true, each button wrapper dismisses the dialog after the caller's listener returns;
     * setAutoDissmiss(false) lets a listener keep the dialog open.
     */
    private boolean mIsAutoDismiss = true;

    /**
     * Only stores the context and looks up the default display; no views exist until builder()
     * runs, so any setter called earlier hits null fields.
     */
    public DeleteAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout with no parent and hides both buttons and both divider images until
     * setLayout decides otherwise. It then wraps the view in a Dialog styled with
     * AlertDialogStyle.
     */
    public DeleteAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_delete_confirm, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        et_password = (EditText) view.findViewById(R.id.et_password);
        bt_neg = (Button) view.findViewById(R.id.btn_neg);
        bt_neg.setVisibility(View.GONE);
        bt_pos = (Button) view.findViewById(R.id.btn_pos);
        bt_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);
        img_up_line = (ImageView) view.findViewById(R.id.img_up_line);
        img_up_line.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        mInstance = new Dialog(context, R.style.AlertDialogStyle);
        // After the view is attached, the background layout gets 85% of the display width with
        // wrapped height; for example, a 1080 px display gives (int)(1080 * 0.85) = 918 px.
        mInstance.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Strips leading and trailing whitespace, so input of only spaces returns an empty string.
     */
    public String getMsg() {
        return et_password.getText().toString().trim();
    }

    public DeleteAlertDialog setTitle(String title) {
        tv_message.setText(title);
        return this;
    }

    /**
     * Like the String overload but resolves a string resource ID; both overloads write to the
     * message TextView.
     */
    public DeleteAlertDialog setTitle(int titleResId) {
        tv_message.setText(titleResId);
        return this;
    }

    public DeleteAlertDialog setCancelable(boolean cancel) {
        mInstance.setCancelable(cancel);
        return this;
    }

    public DeleteAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        mInstance.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The text argument is a string resource ID, and calling this again replaces both label and
     * listener. mIsAutoDismiss is read at click time, so setAutoDissmiss may come before or after
     * this call.
     */
    public DeleteAlertDialog setPositiveButton(int text,
                                         final View.OnClickListener listener) {
        showPosBtn = true;
        bt_pos.setText(text);
        bt_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                if (mIsAutoDismiss) {
                    mInstance.dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Mirrors setPositiveButton for the negative button, with the same click-time check of
     * mIsAutoDismiss.
     */
    public DeleteAlertDialog setNegativeButton(int text,
                                         final View.OnClickListener listener) {
        showNegBtn = true;
        bt_neg.setText(text);
        bt_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                if (mIsAutoDismiss) {
                    mInstance.dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Exactly one of the four flag combinations matches. With both buttons shown, they get left
     * and right selectors and img_line appears between them. A single button uses the single
     * selector and leaves img_line hidden as builder set it. img_up_line shows whenever at least
     * one button does.
     */
    private void setLayout() {

        // With no buttons requested, everything stays hidden; the positive button still gets an
        // empty label and a dismiss-only listener.
        if (!showPosBtn && !showNegBtn) {
            img_up_line.setVisibility(View.GONE);
            bt_pos.setText("");
            bt_pos.setVisibility(View.GONE);
            bt_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            bt_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mInstance.dismiss();
                }
            });
        }

        // 显示确定和取消
        if (showPosBtn && showNegBtn) {
            img_up_line.setVisibility(View.VISIBLE);
            bt_pos.setVisibility(View.VISIBLE);
            bt_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);

            bt_neg.setVisibility(View.VISIBLE);
            bt_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);

            img_line.setVisibility(View.VISIBLE);
        }

        // 只显示确定
        if (showPosBtn && !showNegBtn) {
            img_up_line.setVisibility(View.VISIBLE);
            bt_pos.setVisibility(View.VISIBLE);
            bt_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        // 只显示取消
        if (!showPosBtn && showNegBtn) {
            img_up_line.setVisibility(View.VISIBLE);
            bt_neg.setVisibility(View.VISIBLE);
            bt_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    /**
     * setLayout runs on every call, so button flags changed after an earlier show apply to the
     * next one. Showing is skipped while already visible. Any exception from Dialog.show is caught
     * and printed rather than thrown.
     */
    public void show() {
        setLayout();
        if (context == null) return;

        try {
            if (mInstance != null && !mInstance.isShowing()) {
                mInstance.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when builder() never ran or the dialog is not showing.
     */
    public void dismiss() {
        if (mInstance != null && mInstance.isShowing())
            mInstance.dismiss();

    }

    /**
     * Returns the underlying Dialog, which is null until builder() runs, for settings this wrapper
     * does not expose.
     */
    public Dialog getDialog() {
        return mInstance;
    }

    /**
     * Affects any later click, since the button wrappers read the field on each click.
     */
    public DeleteAlertDialog setAutoDissmiss(boolean autoDissmiss) {
        mIsAutoDismiss = autoDissmiss;
        return this;
    }
}
