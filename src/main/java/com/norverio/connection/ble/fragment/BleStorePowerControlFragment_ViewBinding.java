/*
 * Connects BleStorePowerControlFragment's annotated fields to the views of its layout and routes
 * clicks on four of those views to the fragment's handlers, following ButterKnife's binding
 * pattern. The constructor looks up each view by id under the source view, casts it to the field's
 * type and assigns it. unbind later clears those fields and listeners so the fragment and its
 * views can be released. Each instance binds once: after unbind, target is null and any further
 * unbind call throws.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;
import com.norverio.connection.widget.ParentLinearLayout;

public class BleStorePowerControlFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null on unbind, which is how a second unbind is detected.
     */
    private BleStorePowerControlFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners, whose inner
     * classes capture target.
     */
    private View viewIvAction1;
    private View viewTvAction2;
    private View viewRlReactivePowerCompensationMode;
    private View viewTvReactivePowerCompensationValue;

    /**
     * source must be the inflated layout root, since every lookup is by id under it.
     */
    public BleStorePowerControlFragment_ViewBinding(final BleStorePowerControlFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, with this description in its message,
        // when the layout lacks the id, so a missing view fails at bind time rather than as a null
        // field later.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        viewIvAction1 = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it after
        // the current one, so a quick double tap on back or save runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind1Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
        target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
        viewTvAction2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind2Click(v);
            }
        });
        // Views without click handlers are found and cast in one call; a view of a different type
        // makes the cast fail with IllegalStateException.
        target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.viewTitleBarOrderDetail = Utils.findRequiredViewAsType(source, R.id.view_title_bar_order_detail, "field 'viewTitleBarOrderDetail'", RelativeLayout.class);
        target.tvPowerLimit = Utils.findRequiredViewAsType(source, R.id.tv_power_limit, "field 'tvPowerLimit'", TextView.class);
        target.tvReactivePowerCompensationMode = Utils.findRequiredViewAsType(source, R.id.tv_reactive_power_compensation_mode, "field 'tvReactivePowerCompensationMode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_reactive_power_compensation_mode, "field 'rlReactivePowerCompensationMode' and method 'onBind3Click'");
        target.rlReactivePowerCompensationMode = Utils.castView(view, R.id.rl_reactive_power_compensation_mode, "field 'rlReactivePowerCompensationMode'", RelativeLayout.class);
        viewRlReactivePowerCompensationMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind3Click(v);
            }
        });
        target.tvPowerLimitRange = Utils.findRequiredViewAsType(source, R.id.tv_power_limit_range, "field 'tvPowerLimitRange'", TextView.class);
        target.llPowerLimit = Utils.findRequiredViewAsType(source, R.id.ll_power_limit, "field 'llPowerLimit'", LinearLayout.class);
        target.tvPowerFactorPf = Utils.findRequiredViewAsType(source, R.id.tv_power_factor_pf, "field 'tvPowerFactorPf'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reactive_power_compensation_value, "field 'tvReactivePowerCompensationValue' and method 'onBind4Click'");
        target.tvReactivePowerCompensationValue = Utils.castView(view, R.id.tv_reactive_power_compensation_value, "field 'tvReactivePowerCompensationValue'", TextView.class);
        viewTvReactivePowerCompensationValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind4Click(v);
            }
        });
        target.tvFactorRange = Utils.findRequiredViewAsType(source, R.id.tv_factor_range, "field 'tvFactorRange'", TextView.class);
        target.llMode1Value = Utils.findRequiredViewAsType(source, R.id.ll_mode1_value, "field 'llMode1Value'", LinearLayout.class);
        target.etMode2Value = Utils.findRequiredViewAsType(source, R.id.et_mode2_value, "field 'etMode2Value'", EditText.class);
        target.tvMode2Range = Utils.findRequiredViewAsType(source, R.id.tv_mode2_range, "field 'tvMode2Range'", TextView.class);
        target.llMode2Value = Utils.findRequiredViewAsType(source, R.id.ll_mode2_value, "field 'llMode2Value'", LinearLayout.class);
        target.tvValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_value_unit, "field 'tvValueUnit'", TextView.class);
        target.llPowerParam2 = Utils.findRequiredViewAsType(source, R.id.ll_power_param2, "field 'llPowerParam2'", LinearLayout.class);
        target.viewPowerControl = Utils.findRequiredViewAsType(source, R.id.view_power_control, "field 'viewPowerControl'", ParentLinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the field be set to null first, so any repeated call hits the check
        // below.
        BleStorePowerControlFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every field stops the fragment from holding views after unbind; code that
        // touches these fields afterwards sees null.
        target.ivAction1 = null;
        target.tvAction2 = null;
        target.tvTitleExit = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.viewTitleBarOrderDetail = null;
        target.tvPowerLimit = null;
        target.tvReactivePowerCompensationMode = null;
        target.rlReactivePowerCompensationMode = null;
        target.tvPowerLimitRange = null;
        target.llPowerLimit = null;
        target.tvPowerFactorPf = null;
        target.tvReactivePowerCompensationValue = null;
        target.tvFactorRange = null;
        target.llMode1Value = null;
        target.etMode2Value = null;
        target.tvMode2Range = null;
        target.llMode2Value = null;
        target.tvValueUnit = null;
        target.llPowerParam2 = null;
        target.viewPowerControl = null;
        target.swipeRefreshLayout = null;

        // Removing the listeners and dropping the view references stops the views from pointing
        // back to the fragment through the inner listener classes.
        viewIvAction1.setOnClickListener(null);
        viewIvAction1 = null;
        viewTvAction2.setOnClickListener(null);
        viewTvAction2 = null;
        viewRlReactivePowerCompensationMode.setOnClickListener(null);
        viewRlReactivePowerCompensationMode = null;
        viewTvReactivePowerCompensationValue.setOnClickListener(null);
        viewTvReactivePowerCompensationValue = null;
    }
}
