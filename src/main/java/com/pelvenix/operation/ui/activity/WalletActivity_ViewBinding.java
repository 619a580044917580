/*
 * Binds WalletActivity's views and click handlers against a root view in the ButterKnife way: each
 * required view is looked up by id, cast to the field's type and stored on the activity. Every
 * clickable view gets a DebouncingOnClickListener that forwards to WalletActivity.onClick, and
 * that view is also kept in a field here so unbind can detach it. unbind clears the activity's
 * fields and these listeners, and it may run only once per binding.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private WalletActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; top-up and invoice have
     * no activity field, so these are their only references.
     */
    private View ivAction1ClickView;
    private View tvAction2ClickView;
    private View layoutMaintenanceMarginClickView;
    private View layoutWithdrawalClickView;
    private View modifyPayPasswordClickView;
    private View layoutTopUpClickView;
    private View layoutInvoiceClickView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the root; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        ivAction1ClickView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are looked up and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onClick'");
        target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
        tvAction2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_wallet_num = Utils.findRequiredViewAsType(source, R.id.tv_wallet_num, "field 'tv_wallet_num'", TextView.class);
        target.tv_op_money = Utils.findRequiredViewAsType(source, R.id.tv_op_money, "field 'tv_op_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_maintenance_margin, "field 'layout_maintenance_margin' and method 'onClick'");
        target.layout_maintenance_margin = Utils.castView(view, R.id.layout_maintenance_margin, "field 'layout_maintenance_margin'", LinearLayout.class);
        layoutMaintenanceMarginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_withdrawal, "field 'layout_withdrawal' and method 'onClick'");
        target.layout_withdrawal = Utils.castView(view, R.id.layout_withdrawal, "field 'layout_withdrawal'", LinearLayout.class);
        layoutWithdrawalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_pay_password, "field 'modify_pay_password' and method 'onClick'");
        target.modify_pay_password = Utils.castView(view, R.id.modify_pay_password, "field 'modify_pay_password'", LinearLayout.class);
        modifyPayPasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Top-up and invoice rows are bound only for clicks; the activity declares no field for
        // them.
        view = Utils.findRequiredView(source, R.id.layout_top_up, "method 'onClick'");
        layoutTopUpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_invoice, "method 'onClick'");
        layoutInvoiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // Checking and clearing target first makes a second unbind fail fast instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAction1 = null;
        target.tvTitle = null;
        target.tvAction2 = null;
        target.tv_wallet_num = null;
        target.tv_op_money = null;
        target.layout_maintenance_margin = null;
        target.layout_withdrawal = null;
        target.modify_pay_password = null;

        // Removing each listener releases the anonymous class that holds the activity.
        ivAction1ClickView.setOnClickListener(null);
        ivAction1ClickView = null;
        tvAction2ClickView.setOnClickListener(null);
        tvAction2ClickView = null;
        layoutMaintenanceMarginClickView.setOnClickListener(null);
        layoutMaintenanceMarginClickView = null;
        layoutWithdrawalClickView.setOnClickListener(null);
        layoutWithdrawalClickView = null;
        modifyPayPasswordClickView.setOnClickListener(null);
        modifyPayPasswordClickView = null;
        layoutTopUpClickView.setOnClickListener(null);
        layoutTopUpClickView = null;
        layoutInvoiceClickView.setOnClickListener(null);
        layoutInvoiceClickView = null;
    }
}
