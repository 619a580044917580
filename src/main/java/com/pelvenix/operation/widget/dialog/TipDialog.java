/*
 * Confirmation dialog with a title, a message and up to two buttons. It is configured through
 * chainable setters that update the bound views immediately. Cancel only dismisses, while confirm
 * calls the optional ICallback and then dismisses.
 */
package com.pelvenix.operation.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;

/**
 * 提示文字弹窗
 */

public class TipDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tv_tip)
    AppCompatTextView mTvTip;
    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTvConfirm;
    @BindView(R.id.v_middle_line)
    View vMiddleLine;
    @BindView(R.id.v_divider_line)
    View vDividerLine;

    public TipDialog(@NonNull Context context) {
        super(context);
        // Leaves a side margin of 30, so BaseDialog sizes the window to the screen width minus
        // twice dp2px(30).
        setMargin(30);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.dialog_tip;
    }

    private String cancelString;
    private String confirmString;
    private ICallback mICallback;

    /**
     * The views are bound in the superclass constructor, so this can be called right after
     * construction. It shows the button even for an empty string.
     */
    public TipDialog setCancelString(String cancelString) {
        this.cancelString = cancelString;
        mTvCancel.setText(cancelString);
        mTvCancel.setVisibility(View.VISIBLE);
        // The middle line appears only when both labels are non-empty. After
        // setCancelString("Cancel") alone it is GONE, and a later setConfirmString("OK") makes it
        // VISIBLE.
        vMiddleLine.setVisibility(TextUtils.isEmpty(confirmString) || TextUtils.isEmpty(this.cancelString) ? View.GONE : View.VISIBLE);
        vDividerLine.setVisibility(View.VISIBLE);
        return this;
    }

    public TipDialog setConfirmString(String confirmString) {
        this.confirmString = confirmString;
        mTvConfirm.setText(confirmString);
        mTvConfirm.setVisibility(View.VISIBLE);
        vMiddleLine.setVisibility(TextUtils.isEmpty(this.confirmString) || TextUtils.isEmpty(cancelString) ? View.GONE : View.VISIBLE);
        vDividerLine.setVisibility(View.VISIBLE);
        return this;
    }

    public TipDialog setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public TipDialog setContent(String content) {
        mTvTip.setText(content);
        return this;
    }

    /**
     * Cancel never calls the callback. With a null callback, confirm still dismisses.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (null != mICallback) {
                    mICallback.onConfirm();
                }
                dismiss();
                break;
        }
    }

    public TipDialog setCallback(ICallback callback) {
        mICallback = callback;
        return this;
    }

    public interface ICallback {
        void onConfirm();
    }

}
