/*
 * A full-width popup built from an inflated layout; showing it dims the whole activity window and
 * closing it undims it. showAtLocation sets the window alpha to 0.6 before showing, and the
 * dismiss listener resets it to 1. This covers every way the popup closes: outside touch, back, or
 * onClick. onClick closes first and then, if a callback is set, picks the callback method by the
 * clicked view's id.
 */
package com.pelvenix.operation.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelvenix.operation.R;

/**
 * Lets the user choose which kind of withdrawal account to add: Alipay or bank card (UnionPay).
 * The choice closes the popup and goes to the AddAccountCallback.
 */
public class AddAccountSheetDialog extends PopupWindow {

    public interface AddAccountCallback {
        void addAlipayAccount();

        void addUpayAccount();
    }

    ImageView ivAlipay;
    RelativeLayout rlAddAlipayAccount;
    ImageView ivUpay;
    RelativeLayout rlAddUpayAccount;
    LinearLayout llAccountType;

    private final Activity activity;
    /**
     * May stay null; onClick then only closes the popup.
     */
    private AddAccountCallback addAccountCallback;

    public AddAccountSheetDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_add_account_sheet, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background, so only the inflated layout's own background is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Runs on every dismissal path, so the dim set in showAtLocation is always undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    public void setAddAccountClickCallback(AddAccountCallback callback) {
        this.addAccountCallback = callback;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The dim is applied before the popup appears and affects the whole activity window. For
        // example, an alpha of 0.6 lets 60% of the screen behind the popup show through.
        setBackgroundAlpha(0.6f);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setBackgroundAlpha(float alpha) {
        // No window, nothing to dim; both dimming and undimming are skipped.
        if (activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void onClick(View view) {
        // Dismissing first restores the window alpha before the callback runs, for example before
        // it opens another screen.
        dismiss();
        if (addAccountCallback == null) {
            return;
        }
        if (view.getId() == R.id.rl_add_alipay_account) {
            addAccountCallback.addAlipayAccount();
        } else if (view.getId() == R.id.rl_add_upay_account) {
            addAccountCallback.addUpayAccount();
        }
    }
}
