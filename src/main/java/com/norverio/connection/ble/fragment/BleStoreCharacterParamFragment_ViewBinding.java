/*
 * Connects BleStoreCharacterParamFragment to its inflated layout. The constructor looks up each
 * required view by resource id and stores it in the fragment's matching field. It also attaches
 * debounced click listeners that forward taps to the fragment's onBind1Click to onBind4Click
 * handlers. Several views share a handler: the function-key text, row and mask icon all reach
 * onBind3Click, and the safety-curve value, row and icon all reach onBind4Click. Views with a
 * listener are also kept in this object's own fields, so unbind can detach those listeners and
 * null every fragment field, and unbind may run only once.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;
import com.norverio.connection.widget.MyLimitEditText;

/**
 * Each instance serves one lifetime of the fragment's view tree: it is built with the fragment and
 * its root view, then released by a single unbind call.
 */
public class BleStoreCharacterParamFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private BleStoreCharacterParamFragment target;
    /**
     * These fields exist only so unbind can reach each view that got a listener; views without a
     * listener are stored on the fragment alone.
     */
    private View viewLlFunctionKey;
    private View viewLlSafetyCurveOfInverter;
    private View viewTvAction2;
    private View viewIvFunmask;
    private View viewIvAction1;
    private View viewIvSafetyCurveOfInverter;
    private View viewTvFunctionKey;
    private View viewTvSafetyCurveOfInverterValue;

    public BleStoreCharacterParamFragment_ViewBinding(final BleStoreCharacterParamFragment target, View source) {
        this.target = target;
        // findRequiredView fails with an exception when the id is absent from source, and the
        // description text names the field and handler in that message, so a layout that drops
        // this id breaks at bind time rather than at the first tap.
        View view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        // castView fails the same way when the found view is not an ImageView, so the field type
        // and the layout element must agree.
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        this.viewIvAction1 = view;
        // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after
        // the previous one, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind1Click(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
        target.tvAction2 = Utils.castView(view2, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
        this.viewTvAction2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind2Click(v);
            }
        });
        // Views with no handler are found and cast in one step with findRequiredViewAsType.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvInverterFunctionWord = Utils.findRequiredViewAsType(source, R.id.tv_inverter_function_word, "field 'tvInverterFunctionWord'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_function_key, "field 'tvFunctionKey' and method 'onBind3Click'");
        target.tvFunctionKey = Utils.castView(view3, R.id.tv_function_key, "field 'tvFunctionKey'", TextView.class);
        this.viewTvFunctionKey = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind3Click(v);
            }
        });
        // The row around the function-key text routes to the same onBind3Click, so a tap on either
        // the text or its row has the same effect.
        View view4 = Utils.findRequiredView(source, R.id.ll_function_key, "field 'llFunctionKey' and method 'onBind3Click'");
        target.llFunctionKey = Utils.castView(view4, R.id.ll_function_key, "field 'llFunctionKey'", LinearLayout.class);
        this.viewLlFunctionKey = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind3Click(v);
            }
        });
        target.tvMaximumDcComponent = Utils.findRequiredViewAsType(source, R.id.tv_maximum_dc_component, "field 'tvMaximumDcComponent'", TextView.class);
        // The edit fields are MyLimitEditText, so the layout must declare that widget class at
        // these ids or the cast fails.
        target.etDcComponent = Utils.findRequiredViewAsType(source, R.id.et_dc_component, "field 'etDcComponent'", MyLimitEditText.class);
        target.tvLocalMaximumLeakageCurrent = Utils.findRequiredViewAsType(source, R.id.tv_local_maximum_leakage_current, "field 'tvLocalMaximumLeakageCurrent'", TextView.class);
        target.etLocalMaximumLeakageCurrent = Utils.findRequiredViewAsType(source, R.id.et_local_maximum_leakage_current, "field 'etLocalMaximumLeakageCurrent'", MyLimitEditText.class);
        target.tvDcComponentRange = Utils.findRequiredViewAsType(source, R.id.tv_dc_component_range, "field 'tvDcComponentRange'", TextView.class);
        target.llDcComponent = Utils.findRequiredViewAsType(source, R.id.ll_dc_component, "field 'llDcComponent'", LinearLayout.class);
        target.tvReconnectionTime = Utils.findRequiredViewAsType(source, R.id.tv_reconnection_time, "field 'tvReconnectionTime'", TextView.class);
        target.etReconnect = Utils.findRequiredViewAsType(source, R.id.et_reconnect, "field 'etReconnect'", MyLimitEditText.class);
        target.tvReconnectRange = Utils.findRequiredViewAsType(source, R.id.tv_reconnect_range, "field 'tvReconnectRange'", TextView.class);
        target.llReconnect = Utils.findRequiredViewAsType(source, R.id.ll_reconnect, "field 'llReconnect'", LinearLayout.class);
        target.tvClearTheWrongTime = Utils.findRequiredViewAsType(source, R.id.tv_clear_the_wrong_time, "field 'tvClearTheWrongTime'", TextView.class);
        target.etClearWrong = Utils.findRequiredViewAsType(source, R.id.et_clear_wrong, "field 'etClearWrong'", MyLimitEditText.class);
        target.tvClearWrongRange = Utils.findRequiredViewAsType(source, R.id.tv_clear_wrong_range, "field 'tvClearWrongRange'", TextView.class);
        target.llClearWrong = Utils.findRequiredViewAsType(source, R.id.ll_clear_wrong, "field 'llClearWrong'", LinearLayout.class);
        target.viewCharacteristicParameters = Utils.findRequiredViewAsType(source, R.id.view_characteristic_parameters, "field 'viewCharacteristicParameters'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // First of three views, with the row and icon below, that all forward to onBind4Click.
        View view5 = Utils.findRequiredView(source, R.id.tv_safety_curve_of_inverter_value, "field 'tvSafetyCurveOfInverterValue' and method 'onBind4Click'");
        target.tvSafetyCurveOfInverterValue = Utils.castView(view5, R.id.tv_safety_curve_of_inverter_value, "field 'tvSafetyCurveOfInverterValue'", TextView.class);
        this.viewTvSafetyCurveOfInverterValue = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind4Click(v);
            }
        });
        target.tvMaximumLeakagCurrentRange = Utils.findRequiredViewAsType(source, R.id.tv_maximum_leakage_current_range, "field 'tvMaximumLeakagCurrentRange'", TextView.class);
        // Found only to attach a listener; no fragment field receives this view, so only this
        // object holds it.
        View view6 = Utils.findRequiredView(source, R.id.iv_funmask, "method 'onBind3Click'");
        this.viewIvFunmask = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind3Click(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_safety_curve_of_inverter, "method 'onBind4Click'");
        this.viewLlSafetyCurveOfInverter = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind4Click(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.iv_safety_curve_of_inverter, "method 'onBind4Click'");
        this.viewIvSafetyCurveOfInverter = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind4Click(v);
            }
        });
    }

    @Override
    public void unbind() {
        BleStoreCharacterParamFragment target = this.target;
        // The target is swapped to null first, so a repeated call falls through to the exception
        // below instead of touching fields that are already cleared.
        if (target != null) {
            this.target = null;
            target.ivAction1 = null;
            target.tvAction2 = null;
            target.tvTitle = null;
            target.tvInverterFunctionWord = null;
            target.tvFunctionKey = null;
            target.llFunctionKey = null;
            target.tvMaximumDcComponent = null;
            target.etDcComponent = null;
            target.tvLocalMaximumLeakageCurrent = null;
            target.etLocalMaximumLeakageCurrent = null;
            target.tvDcComponentRange = null;
            target.llDcComponent = null;
            target.tvReconnectionTime = null;
            target.etReconnect = null;
            target.tvReconnectRange = null;
            target.llReconnect = null;
            target.tvClearTheWrongTime = null;
            target.etClearWrong = null;
            target.tvClearWrongRange = null;
            target.llClearWrong = null;
            target.viewCharacteristicParameters = null;
            target.swipeRefreshLayout = null;
            target.tvSafetyCurveOfInverterValue = null;
            target.tvMaximumLeakagCurrentRange = null;
            // Clearing the listener drops the anonymous listener, which captured target, from the
            // view.
            this.viewIvAction1.setOnClickListener(null);
            this.viewIvAction1 = null;
            this.viewTvAction2.setOnClickListener(null);
            this.viewTvAction2 = null;
            this.viewTvFunctionKey.setOnClickListener(null);
            this.viewTvFunctionKey = null;
            this.viewLlFunctionKey.setOnClickListener(null);
            this.viewLlFunctionKey = null;
            this.viewTvSafetyCurveOfInverterValue.setOnClickListener(null);
            this.viewTvSafetyCurveOfInverterValue = null;
            this.viewIvFunmask.setOnClickListener(null);
            this.viewIvFunmask = null;
            this.viewLlSafetyCurveOfInverter.setOnClickListener(null);
            this.viewLlSafetyCurveOfInverter = null;
            this.viewIvSafetyCurveOfInverter.setOnClickListener(null);
            this.viewIvSafetyCurveOfInverter = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
