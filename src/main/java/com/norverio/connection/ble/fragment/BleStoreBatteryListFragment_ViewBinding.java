/*
 * Connects BleStoreBatteryListFragment to its inflated layout. The constructor looks up each
 * annotated view in the source view, assigns it to the fragment's field, and attaches debounced
 * click listeners that forward to onViewClicked for the three clickable ids. unbind reverses this
 * by nulling the fragment's fields and detaching those listeners, and it may be called only once
 * per binding.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleStoreBatteryListFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private BleStoreBatteryListFragment target;

    /**
     * The three clickable views are kept here, apart from the fragment's fields, so unbind can
     * still remove their listeners after it has nulled those fields.
     */
    private View ivAction1ClickView;
    private View tvBatteryBrandClickView;
    private View tvBatteryParamsSetClickView;

    public BleStoreBatteryListFragment_ViewBinding(BleStoreBatteryListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout. A layout that lacks any of these views therefore breaks binding at construction
        // time, not at first use.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onViewClicked'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        ivAction1ClickView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has
        // finished being handled, so a quick double tap does not call onViewClicked twice in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
        target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_battery_brand, "field 'tvBatteryBrand' and method 'onViewClicked'");
        target.tvBatteryBrand = Utils.castView(view, R.id.tv_battery_brand, "field 'tvBatteryBrand'", TextView.class);
        tvBatteryBrandClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_battery_params_set, "field 'tvBatteryParamsSet' and method 'onViewClicked'");
        target.tvBatteryParamsSet = Utils.castView(view, R.id.tv_battery_params_set, "field 'tvBatteryParamsSet'", TextView.class);
        tvBatteryParamsSetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BleStoreBatteryListFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ivAction1 = null;
        target.ivAction2 = null;
        target.tvTitleExit = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivAction3 = null;
        target.rightMenu = null;
        target.viewTitleBar = null;
        target.tvBatteryBrand = null;
        target.tvBatteryParamsSet = null;

        // Removing the listeners means the views no longer hold callbacks that reach the fragment.
        ivAction1ClickView.setOnClickListener(null);
        ivAction1ClickView = null;
        tvBatteryBrandClickView.setOnClickListener(null);
        tvBatteryBrandClickView = null;
        tvBatteryParamsSetClickView.setOnClickListener(null);
        tvBatteryParamsSetClickView = null;
    }
}
