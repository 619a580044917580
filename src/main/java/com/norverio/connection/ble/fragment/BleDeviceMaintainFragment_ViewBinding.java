/*
 * Wires BleDeviceMaintainFragment to its layout. The constructor looks up each required view,
 * stores it in the fragment's field, and attaches debounced click listeners that forward to the
 * fragment's onBind handlers. Every view that gets a listener is also kept in this binding's own
 * fields, so unbind can detach it. unbind clears the fragment's fields and those listeners, and a
 * second call throws.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleDeviceMaintainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it to reject a second call.
     */
    private BleDeviceMaintainFragment target;
    /**
     * Each of these eight fields holds a view whose click listener is set in the constructor, so
     * unbind can remove it.
     */
    private View viewIvAction1;
    private View viewLayoutTimedShutdown;
    private View viewLayoutClearOverloadFault;
    private View viewLayoutRestart;
    private View viewLayoutLed;
    private View viewLayoutFactoryReset;
    private View viewLayoutClearEnergy;
    private View viewLayoutClearErrorInfo;

    public BleDeviceMaintainFragment_ViewBinding(BleDeviceMaintainFragment target, View source) {
        this.target = target;
        // Reused for each view that gets a click listener.
        View view;
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        target.shoutdownSwich = Utils.findRequiredViewAsType(source, R.id.shoutdown_swich, "field 'shoutdownSwich'", Switch.class);
        // findRequiredView fails with the given description if the layout lacks the id. castView
        // then checks the type before the fragment field is set.
        view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        viewIvAction1 = view;
        // Taps are debounced by DebouncingOnClickListener before they reach onBind1Click. The same
        // pattern is repeated for each clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind1Click(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layout_on_off = Utils.findRequiredViewAsType(source, R.id.layout_on_off, "field 'layout_on_off'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_timed_shutdown, "field 'layoutTimedShutdown' and method 'onBind2Click'");
        target.layoutTimedShutdown = Utils.castView(view, R.id.layout_timed_shutdown, "field 'layoutTimedShutdown'", LinearLayout.class);
        viewLayoutTimedShutdown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind2Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_clear_overload_fault, "field 'layoutClearOverloadFault' and method 'onBind6Click'");
        target.layoutClearOverloadFault = Utils.castView(view, R.id.layout_clear_overload_fault, "field 'layoutClearOverloadFault'", LinearLayout.class);
        viewLayoutClearOverloadFault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind6Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_led, "field 'layoutLed' and method 'onBind8Click'");
        target.layoutLed = Utils.castView(view, R.id.layout_led, "field 'layoutLed'", LinearLayout.class);
        viewLayoutLed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind8Click(v);
            }
        });
        // The restart, clear energy, clear error info and factory reset rows are bound only for
        // clicks, so the fragment has no fields for them.
        view = Utils.findRequiredView(source, R.id.layout_restart, "method 'onBind3Click'");
        viewLayoutRestart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind3Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_clear_energy, "method 'onBind4Click'");
        viewLayoutClearEnergy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind4Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_clear_error_info, "method 'onBind5Click'");
        viewLayoutClearErrorInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind5Click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_factory_reset, "method 'onBind7Click'");
        viewLayoutFactoryReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind7Click(v);
            }
        });
    }

    @Override
    public void unbind() {
        BleDeviceMaintainFragment target = this.target;
        // The target is set to null before its fields are cleared, so this check rejects any later
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are cleared first. The switch listener that the fragment sets in
        // setListener is not touched here.
        target.viewTitleBar = null;
        target.shoutdownSwich = null;
        target.ivAction1 = null;
        target.tvTitle = null;
        target.layout_on_off = null;
        target.layoutTimedShutdown = null;
        target.layoutClearOverloadFault = null;
        target.layoutLed = null;

        // Each stored view loses its listener, which captured the target, and then its reference
        // is dropped.
        viewIvAction1.setOnClickListener(null);
        viewIvAction1 = null;
        viewLayoutTimedShutdown.setOnClickListener(null);
        viewLayoutTimedShutdown = null;
        viewLayoutClearOverloadFault.setOnClickListener(null);
        viewLayoutClearOverloadFault = null;
        viewLayoutLed.setOnClickListener(null);
        viewLayoutLed = null;
        viewLayoutRestart.setOnClickListener(null);
        viewLayoutRestart = null;
        viewLayoutClearEnergy.setOnClickListener(null);
        viewLayoutClearEnergy = null;
        viewLayoutClearErrorInfo.setOnClickListener(null);
        viewLayoutClearErrorInfo = null;
        viewLayoutFactoryReset.setOnClickListener(null);
        viewLayoutFactoryReset = null;
    }
}
