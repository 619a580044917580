/*
 * Binds a WifiGridElectricMeterFragment to its inflated layout. The constructor looks up each
 * required view under source by resource id, casts it to the widget type the fragment expects, and
 * stores it in the fragment's field. For eight views it also installs a debouncing click listener
 * that forwards to one of the fragment's onBindNClick methods. Those eight views are also kept in
 * this object's own fields, because unbind must detach their listeners after the fragment's fields
 * are cleared. unbind is meant to run once after the constructor; a second call throws
 * IllegalStateException.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;
import com.norverio.connection.widget.MyLimitEditText;

public class WifiGridElectricMeterFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private WifiGridElectricMeterFragment target;
    /**
     * These fields hold only the clickable views. They still reference the views after unbind has
     * nulled the fragment's fields, so unbind can remove the listeners.
     */
    private View ivAction1View;
    private View ivQuestionMarkView;
    private View ivScanView;
    private View bntBindView;
    private View tvSavePowerView;
    private View tvModeView;
    private View tvSaveExportLimitationView;
    private View tvUnbindView;

    /**
     * Every id looked up here must exist under source. ButterKnife's findRequiredView throws
     * IllegalStateException when a view is missing, and castView throws when the view is not of
     * the requested class. Either failure stops the constructor partway through.
     */
    public WifiGridElectricMeterFragment_ViewBinding(final WifiGridElectricMeterFragment target, View source) {
        this.target = target;
        // The description names both the field and the handler, so a failure message shows which
        // binding needed this view.
        View view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        ivAction1View = view;
        // The listener captures the final target parameter. DebouncingOnClickListener ignores
        // further clicks until a runnable posted after the first click re-enables it, so a quick
        // double tap reaches onBind1Click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind1Click(v);
            }
        });
        // Views from here to etDeviceSnNumber are lookups only, with no listener. Only their typed
        // references are stored on the fragment.
        target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
        target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
        target.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'tvConnectStatus'", TextView.class);
        target.etDeviceSnNumber = Utils.findRequiredViewAsType(source, R.id.et_device_sn_number, "field 'etDeviceSnNumber'", EditText.class);
        // Handler numbers do not follow layout order. iv_scan goes to onBind3Click and bnt_bind to
        // onBind2Click, so check this mapping before renumbering a handler in the fragment.
        View view2 = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onBind3Click'");
        target.ivScan = Utils.castView(view2, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        ivScanView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind3Click(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.bnt_bind, "field 'bntBind' and method 'onBind2Click'");
        target.bntBind = Utils.castView(view3, R.id.bnt_bind, "field 'bntBind'", Button.class);
        bntBindView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind2Click(v);
            }
        });
        target.llScanSn = Utils.findRequiredViewAsType(source, R.id.ll_scan_sn, "field 'llScanSn'", LinearLayout.class);
        target.tvSnName = Utils.findRequiredViewAsType(source, R.id.tv_sn_name, "field 'tvSnName'", TextView.class);
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
        // The unbind text view forwards to onBind4Click.
        View view4 = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'onBind4Click'");
        target.tvUnbind = Utils.castView(view4, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
        tvUnbindView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind4Click(v);
            }
        });
        target.rlSn = Utils.findRequiredViewAsType(source, R.id.rl_sn, "field 'rlSn'", RelativeLayout.class);
        target.llMeterContent = Utils.findRequiredViewAsType(source, R.id.ll_meter_content, "field 'llMeterContent'", LinearLayout.class);
        // The backflow prevention switch is bound with no click listener here.
        target.swithBackflowPrevention = Utils.findRequiredViewAsType(source, R.id.swith_backflow_prevention, "field 'swithBackflowPrevention'", Switch.class);
        // The mode text view forwards to onBind6Click, while the export-limitation save view below
        // uses onBind5Click.
        View view5 = Utils.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'onBind6Click'");
        target.tvMode = Utils.castView(view5, R.id.tv_mode, "field 'tvMode'", TextView.class);
        tvModeView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind6Click(v);
            }
        });
        target.etExportLimitationNumber = Utils.findRequiredViewAsType(source, R.id.et_export_limitation_number, "field 'etExportLimitationNumber'", EditText.class);
        View view6 = Utils.findRequiredView(source, R.id.tv_save_export_limitation, "field 'tvSaveExportLimitation' and method 'onBind5Click'");
        target.tvSaveExportLimitation = Utils.castView(view6, R.id.tv_save_export_limitation, "field 'tvSaveExportLimitation'", TextView.class);
        tvSaveExportLimitationView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind5Click(v);
            }
        });
        target.tvDataOverage = Utils.findRequiredViewAsType(source, R.id.tv_data_overage, "field 'tvDataOverage'", TextView.class);
        target.llExportLimitationContent = Utils.findRequiredViewAsType(source, R.id.ll_export_limitation_content, "field 'llExportLimitationContent'", LinearLayout.class);
        // The layout must declare this view as MyLimitEditText (or a subclass), otherwise castView
        // throws.
        target.etPowerNumber = Utils.findRequiredViewAsType(source, R.id.et_power_number, "field 'etPowerNumber'", MyLimitEditText.class);
        // The power save view forwards to onBind7Click.
        View view7 = Utils.findRequiredView(source, R.id.tv_save_power, "field 'tvSavePower' and method 'onBind7Click'");
        target.tvSavePower = Utils.castView(view7, R.id.tv_save_power, "field 'tvSavePower'", TextView.class);
        tvSavePowerView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind7Click(v);
            }
        });
        target.llPowerContent = Utils.findRequiredViewAsType(source, R.id.ll_power_content, "field 'llPowerContent'", LinearLayout.class);
        target.llExpot = Utils.findRequiredViewAsType(source, R.id.ll_expot, "field 'llExpot'", LinearLayout.class);
        // The swipe refresh layout is only stored; any refresh listener has to be set by the
        // fragment itself.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llReverseContent = Utils.findRequiredViewAsType(source, R.id.ll_reverse_content, "field 'llReverseContent'", LinearLayout.class);
        target.tvPowerOverage = Utils.findRequiredViewAsType(source, R.id.tv_power_overage, "field 'tvPowerOverage'", TextView.class);
        // The description and the fragment field use the underscored name iv_question_mark, but
        // the view is kept in ivQuestionMarkView. Its clicks go to onBind8Click.
        View view8 = Utils.findRequiredView(source, R.id.iv_question_mark, "field 'iv_question_mark' and method 'onBind8Click'");
        target.iv_question_mark = Utils.castView(view8, R.id.iv_question_mark, "field 'iv_question_mark'", ImageView.class);
        ivQuestionMarkView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind8Click(v);
            }
        });
        // The slave-inverter switch and its container are bound without listeners.
        target.sw_slave_inverter = Utils.findRequiredViewAsType(source, R.id.sw_slave_inverter, "field 'sw_slave_inverter'", Switch.class);
        target.llSlaveInverter = Utils.findRequiredViewAsType(source, R.id.ll_slave_inverter, "field 'llSlaveInverter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local so the null check and the field clearing work on one
        // reference.
        WifiGridElectricMeterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the bindings as cleared before anything else runs. A later
        // unbind then throws even if a step below failed.
        this.target = null;
        // Nulls each of the fragment's 34 bound view fields, so the fragment stops referencing its
        // views.
        target.ivAction1 = null;
        target.ivAction2 = null;
        target.tvTitleExit = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivAction3 = null;
        target.rightMenu = null;
        target.viewTitleBar = null;
        target.tvConnectStatus = null;
        target.etDeviceSnNumber = null;
        target.ivScan = null;
        target.bntBind = null;
        target.llScanSn = null;
        target.tvSnName = null;
        target.tvSn = null;
        target.tvUnbind = null;
        target.rlSn = null;
        target.llMeterContent = null;
        target.swithBackflowPrevention = null;
        target.tvMode = null;
        target.etExportLimitationNumber = null;
        target.tvSaveExportLimitation = null;
        target.tvDataOverage = null;
        target.llExportLimitationContent = null;
        target.etPowerNumber = null;
        target.tvSavePower = null;
        target.llPowerContent = null;
        target.llExpot = null;
        target.swipeRefreshLayout = null;
        target.llReverseContent = null;
        target.tvPowerOverage = null;
        target.iv_question_mark = null;
        target.sw_slave_inverter = null;
        target.llSlaveInverter = null;
        // Each listener captures the fragment. Removing it stops a view that outlives the fragment
        // from keeping the fragment reachable or calling its handlers after unbind.
        this.ivAction1View.setOnClickListener(null);
        this.ivAction1View = null;
        this.ivScanView.setOnClickListener(null);
        this.ivScanView = null;
        this.bntBindView.setOnClickListener(null);
        this.bntBindView = null;
        this.tvUnbindView.setOnClickListener(null);
        this.tvUnbindView = null;
        this.tvModeView.setOnClickListener(null);
        this.tvModeView = null;
        this.tvSaveExportLimitationView.setOnClickListener(null);
        this.tvSaveExportLimitationView = null;
        this.tvSavePowerView.setOnClickListener(null);
        this.tvSavePowerView = null;
        this.ivQuestionMarkView.setOnClickListener(null);
        this.ivQuestionMarkView = null;
    }
}
