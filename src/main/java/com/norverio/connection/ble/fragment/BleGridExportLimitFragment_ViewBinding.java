/*
 * Connects BleGridExportLimitFragment's fields to the views of its inflated layout and routes five
 * views' clicks to its handler methods. The constructor looks up each view under the given source
 * root, casts it to the field's type and assigns it to the target, failing at once when an id is
 * missing or has the wrong type. Views that get a click handler are also kept in this object so
 * unbind can later detach their listeners. The object holds its target until unbind, which may run
 * only once.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;
import com.norverio.connection.widget.MyLimitEditText;

public class BleGridExportLimitFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private BleGridExportLimitFragment target;
    /**
     * Views that received click listeners, kept only so unbind can remove those listeners; views
     * bound without a handler need no such reference.
     */
    private View viewIvAction1;
    private View viewTvMode;
    private View viewTvSaveExportLimitation;
    private View viewTvSavePower;
    private View viewIvQuestionMark;

    public BleGridExportLimitFragment_ViewBinding(final BleGridExportLimitFragment target, View source) {
        this.target = target;
        // The description string appears only in the error raised when the id is absent, naming
        // both the field and the handler that depend on this view.
        View view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
        target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
        this.viewIvAction1 = view;
        // Each click goes through Butterknife's debouncing listener, so a rapid repeat tap is
        // ignored rather than running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind1Click(v);
            }
        });
        target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.swithBackflowPrevention = Utils.findRequiredViewAsType(source, R.id.swith_backflow_prevention, "field 'swithBackflowPrevention'", Switch.class);
        // Handlers are numbered rather than named after their views: tv_mode goes to onBind6Click,
        // the two save labels to onBind5Click and onBind7Click, and the question mark to
        // onBind8Click.
        View view2 = Utils.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'onBind6Click'");
        target.tvMode = Utils.castView(view2, R.id.tv_mode, "field 'tvMode'", TextView.class);
        this.viewTvMode = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind6Click(v);
            }
        });
        target.etExportLimitationNumber = Utils.findRequiredViewAsType(source, R.id.et_export_limitation_number, "field 'etExportLimitationNumber'", EditText.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_save_export_limitation, "field 'tvSaveExportLimitation' and method 'onBind5Click'");
        target.tvSaveExportLimitation = Utils.castView(view3, R.id.tv_save_export_limitation, "field 'tvSaveExportLimitation'", TextView.class);
        this.viewTvSaveExportLimitation = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind5Click(v);
            }
        });
        target.tvDataOverage = Utils.findRequiredViewAsType(source, R.id.tv_data_overage, "field 'tvDataOverage'", TextView.class);
        target.llExportLimitationContent = Utils.findRequiredViewAsType(source, R.id.ll_export_limitation_content, "field 'llExportLimitationContent'", LinearLayout.class);
        // etPowerNumber is cast to the app's own MyLimitEditText, so the layout must declare that
        // class for this id and not a plain EditText.
        target.etPowerNumber = Utils.findRequiredViewAsType(source, R.id.et_power_number, "field 'etPowerNumber'", MyLimitEditText.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_save_power, "field 'tvSavePower' and method 'onBind7Click'");
        target.tvSavePower = Utils.castView(view4, R.id.tv_save_power, "field 'tvSavePower'", TextView.class);
        this.viewTvSavePower = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind7Click(v);
            }
        });
        target.tvPowerOverage = Utils.findRequiredViewAsType(source, R.id.tv_power_overage, "field 'tvPowerOverage'", TextView.class);
        target.llPowerContent = Utils.findRequiredViewAsType(source, R.id.ll_power_content, "field 'llPowerContent'", LinearLayout.class);
        target.llReverseContent = Utils.findRequiredViewAsType(source, R.id.ll_reverse_content, "field 'llReverseContent'", LinearLayout.class);
        target.llExpot = Utils.findRequiredViewAsType(source, R.id.ll_expot, "field 'llExpot'", LinearLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.iv_question_mark, "field 'ivQuestionMark' and method 'onBind8Click'");
        target.ivQuestionMark = Utils.castView(view5, R.id.iv_question_mark, "field 'ivQuestionMark'", ImageView.class);
        this.viewIvQuestionMark = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind8Click(v);
            }
        });
        target.swSlaveInverter = Utils.findRequiredViewAsType(source, R.id.sw_slave_inverter, "field 'swSlaveInverter'", Switch.class);
        target.llSlaveInverter = Utils.findRequiredViewAsType(source, R.id.ll_slave_inverter, "field 'llSlaveInverter'", LinearLayout.class);
        // Last lookup; once the constructor returns, every bound field of the fragment is non-null
        // until unbind runs.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local first so its fields can still be cleared after the
        // instance field is nulled.
        BleGridExportLimitFragment target = this.target;
        if (target == null) {
            // A second unbind lands here because the first one already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clears each view field so the fragment no longer holds the view tree after teardown.
        target.ivAction1 = null;
        target.ivAction2 = null;
        target.tvTitle = null;
        target.swithBackflowPrevention = null;
        target.tvMode = null;
        target.etExportLimitationNumber = null;
        target.tvSaveExportLimitation = null;
        target.tvDataOverage = null;
        target.llExportLimitationContent = null;
        target.etPowerNumber = null;
        target.tvSavePower = null;
        target.tvPowerOverage = null;
        target.llPowerContent = null;
        target.llReverseContent = null;
        target.llExpot = null;
        target.ivQuestionMark = null;
        target.swSlaveInverter = null;
        target.llSlaveInverter = null;
        target.swipeRefreshLayout = null;
        // Listeners are detached before the view references are dropped; otherwise the views would
        // keep forwarding clicks to the fragment.
        this.viewIvAction1.setOnClickListener(null);
        this.viewIvAction1 = null;
        this.viewTvMode.setOnClickListener(null);
        this.viewTvMode = null;
        this.viewTvSaveExportLimitation.setOnClickListener(null);
        this.viewTvSaveExportLimitation = null;
        this.viewTvSavePower.setOnClickListener(null);
        this.viewTvSavePower = null;
        this.viewIvQuestionMark.setOnClickListener(null);
        this.viewIvQuestionMark = null;
    }
}
