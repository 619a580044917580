/*
 * A dialog with an image, a main tip, an optional sub-tip, a confirm button and a cancel icon. It
 * is configured by chained setters that write straight into the bound views, so binding must
 * happen before they are called. Optional parts are hidden when given empty text or resource id 0.
 * Both buttons dismiss the dialog after running their optional action.
 */
package com.norverio.connection.upgrade;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.widget.BaseDialog;

public class UpgradeTipDialog extends BaseDialog {
    @BindView(R2.id.iv_upgrade_tip)
    ImageView ivUpgradeTip;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.bt_confirm)
    Button btConfirm;
    @BindView(R2.id.tv_sub_tip)
    TextView tvSubTip;
    @BindView(R2.id.layout_sub_tip)
    LinearLayout layoutSubTip;
    @BindView(R2.id.iv_cancel)
    ImageView ivCancel;

    public UpgradeTipDialog(Context context) {
        super(context);
        setMargin(30.0F);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.dialog_upgrade_tip;
    }

    public UpgradeTipDialog setTipImage(int resId) {
        ivUpgradeTip.setImageResource(resId);
        return this;
    }

    public UpgradeTipDialog setTipText(String tip) {
        tvTip.setText(tip);
        return this;
    }

    public UpgradeTipDialog setSubTipText(String tip) {
        tvSubTip.setText(tip);
        // Null or empty text hides the whole sub-tip row, not just the text.
        layoutSubTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        return this;
    }

    public UpgradeTipDialog setBtText(String btText, Runnable runnable) {
        btConfirm.setText(btText);
        btConfirm.setVisibility(TextUtils.isEmpty(btText) ? View.GONE : View.VISIBLE);
        // The action runs before dismiss, so it runs while the dialog is still showing. Each call
        // replaces the earlier listener.
        btConfirm.setOnClickListener(v -> {
            if (runnable != null) {
                runnable.run();
            }
            dismiss();
        });
        return this;
    }

    public UpgradeTipDialog setCancelIcon(int resId) {
        ivCancel.setImageResource(resId);
        // Id 0 hides the icon, but the dismiss listener is attached either way.
        ivCancel.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        ivCancel.setOnClickListener(v -> dismiss());
        return this;
    }

    public UpgradeTipDialog setCancelIcon(int resId, Runnable runnable) {
        ivCancel.setImageResource(resId);
        ivCancel.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        // This works like the one-argument form, but the given action runs first. A null action
        // just dismisses.
        ivCancel.setOnClickListener(v -> {
            if (runnable != null) {
                runnable.run();
            }
            dismiss();
        });
        return this;
    }
}
