/*
 * Connects a NetStoreBatteryFragment to the views of its inflated layout and later releases them.
 * The constructor looks up each required view by resource id under the given root, casts it to the
 * type of the matching fragment field and stores it there. Four of those views also get debounced
 * click listeners that forward to the fragment's onBind1Click to onBind4Click handlers, and they
 * are also kept in fields here. unbind is meant to run once, after the constructor: it nulls every
 * fragment field, detaches the four listeners and throws if called again.
 */
package com.norverio.connection.net.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;

public class NetStoreBatteryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private NetStoreBatteryFragment target;

  /**
   * This and the three fields below hold the clickable views only so that unbind can remove their
   * listeners; the fragment's own fields are cleared separately.
   */
  private View ivAction1View;

  private View tvAction2View;

  private View llBatteryTypeSetView;

  private View llSetBatteryCapacityView;

  /**
   * source is the root searched for every id. A missing id or a view of the wrong class throws
   * IllegalStateException, and the quoted description ends up in that message naming the field,
   * plus the method for clickable views. Binding stops at the first failure, so fields after it
   * stay unset.
   */
  public NetStoreBatteryFragment_ViewBinding(final NetStoreBatteryFragment target, View source) {
    this.target = target;

    // Reused for each of the four clickable views: it holds the found view long enough to cast it
    // into the fragment field, remember it locally and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself on
    // the next main-thread message. A quick double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through unchanged, so the handler can tell which view fired
        // if it is shared.
        target.onBind1Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind2Click(clickedView);
      }
    });
    // Views without a listener use findRequiredViewAsType, which finds and casts in one call. No
    // reference is kept here because unbind only has to null the fragment field.
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.viewTitleBarOrderDetail = Utils.findRequiredViewAsType(source, R.id.view_title_bar_order_detail, "field 'viewTitleBarOrderDetail'", RelativeLayout.class);
    target.tvBatteryType = Utils.findRequiredViewAsType(source, R.id.tv_battery_type, "field 'tvBatteryType'", TextView.class);
    target.tvBatterySetType = Utils.findRequiredViewAsType(source, R.id.tv_battery_set_type, "field 'tvBatterySetType'", TextView.class);
    // The battery type row goes to onBind4Click, while the capacity row further down goes to
    // onBind3Click. The handler numbers don't follow the order of the rows, so pair them by this
    // code.
    view = Utils.findRequiredView(source, R.id.ll_batteryType_set, "field 'llBatteryTypeSet' and method 'onBind4Click'");
    target.llBatteryTypeSet = Utils.castView(view, R.id.ll_batteryType_set, "field 'llBatteryTypeSet'", LinearLayout.class);
    llBatteryTypeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind4Click(clickedView);
      }
    });
    target.tvBatteryCapacity = Utils.findRequiredViewAsType(source, R.id.tv_battery_capacity, "field 'tvBatteryCapacity'", TextView.class);
    target.tvShowBatteryCapacity = Utils.findRequiredViewAsType(source, R.id.tv_show_battery_capacity, "field 'tvShowBatteryCapacity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_battery_capacity, "field 'llSetBatteryCapacity' and method 'onBind3Click'");
    target.llSetBatteryCapacity = Utils.castView(view, R.id.ll_set_battery_capacity, "field 'llSetBatteryCapacity'", LinearLayout.class);
    llSetBatteryCapacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind3Click(clickedView);
      }
    });
    target.tbOpenWakeup = Utils.findRequiredViewAsType(source, R.id.tb_open_wakeup, "field 'tbOpenWakeup'", ToggleButton.class);
    target.tvFloatVoltage = Utils.findRequiredViewAsType(source, R.id.tv_float_voltage, "field 'tvFloatVoltage'", TextView.class);
    // The cast checks the view's class. If the layout declares a different widget for this id,
    // binding fails here rather than later in the fragment.
    target.etFloatVoltage = Utils.findRequiredViewAsType(source, R.id.et_float_voltage, "field 'etFloatVoltage'", MyLimitEditText.class);
    target.tvRangeFloatVoltage = Utils.findRequiredViewAsType(source, R.id.tv_range_float_voltage, "field 'tvRangeFloatVoltage'", TextView.class);
    target.llFloatVoltage = Utils.findRequiredViewAsType(source, R.id.ll_float_voltage, "field 'llFloatVoltage'", LinearLayout.class);
    target.tvExpertCharge = Utils.findRequiredViewAsType(source, R.id.tv_expert_charge, "field 'tvExpertCharge'", TextView.class);
    target.etChargeCurr = Utils.findRequiredViewAsType(source, R.id.et_charge_curr, "field 'etChargeCurr'", MyLimitEditText.class);
    target.tvRangeCharge = Utils.findRequiredViewAsType(source, R.id.tv_range_charge, "field 'tvRangeCharge'", TextView.class);
    target.llExpertCharge = Utils.findRequiredViewAsType(source, R.id.ll_expert_charge, "field 'llExpertCharge'", LinearLayout.class);
    target.tvDischargeDepth = Utils.findRequiredViewAsType(source, R.id.tv_discharge_depth, "field 'tvDischargeDepth'", TextView.class);
    target.etDischargeDepth = Utils.findRequiredViewAsType(source, R.id.et_discharge_depth, "field 'etDischargeDepth'", MyLimitEditText.class);
    target.tvRangeDischarge = Utils.findRequiredViewAsType(source, R.id.tv_range_discharge, "field 'tvRangeDischarge'", TextView.class);
    target.llDischargeDepth = Utils.findRequiredViewAsType(source, R.id.ll_discharge_depth, "field 'llDischargeDepth'", LinearLayout.class);
    target.tvExpertBatlowVolt = Utils.findRequiredViewAsType(source, R.id.tv_expert_batlow_volt, "field 'tvExpertBatlowVolt'", TextView.class);
    target.etBatlowVolt = Utils.findRequiredViewAsType(source, R.id.et_batlow_volt, "field 'etBatlowVolt'", MyLimitEditText.class);
    target.tvRangeBatlowVolt = Utils.findRequiredViewAsType(source, R.id.tv_range_batlow_volt, "field 'tvRangeBatlowVolt'", TextView.class);
    target.llExpertBatlowVolt = Utils.findRequiredViewAsType(source, R.id.ll_expert_batlow_volt, "field 'llExpertBatlowVolt'", LinearLayout.class);
    target.tvBatteryOvervolt = Utils.findRequiredViewAsType(source, R.id.tv_battery_overvolt, "field 'tvBatteryOvervolt'", TextView.class);
    target.etBatteryOvervolt = Utils.findRequiredViewAsType(source, R.id.et_battery_overvolt, "field 'etBatteryOvervolt'", MyLimitEditText.class);
    target.tvBatteryOvervoltRange = Utils.findRequiredViewAsType(source, R.id.tv_battery_overvolt_range, "field 'tvBatteryOvervoltRange'", TextView.class);
    target.llBatteryOvervolt = Utils.findRequiredViewAsType(source, R.id.ll_battery_overvolt, "field 'llBatteryOvervolt'", LinearLayout.class);
    target.tvBatteryLowvolt = Utils.findRequiredViewAsType(source, R.id.tv_battery_lowvolt, "field 'tvBatteryLowvolt'", TextView.class);
    target.etBatteryLowvolt = Utils.findRequiredViewAsType(source, R.id.et_battery_lowvolt, "field 'etBatteryLowvolt'", MyLimitEditText.class);
    target.tvBatteryLowvoltRange = Utils.findRequiredViewAsType(source, R.id.tv_battery_lowvolt_range, "field 'tvBatteryLowvoltRange'", TextView.class);
    target.llBatteryLowvolt = Utils.findRequiredViewAsType(source, R.id.ll_battery_lowvolt, "field 'llBatteryLowvolt'", LinearLayout.class);
    // The group and refresh container are cast to ParentLinearLayout and SwipeRefreshLayout. The
    // layout must use these classes or subclasses of them for binding to succeed.
    target.llStoreParamGroup = Utils.findRequiredViewAsType(source, R.id.ll_store_param_group, "field 'llStoreParamGroup'", ParentLinearLayout.class);
    target.exportRefresh = Utils.findRequiredViewAsType(source, R.id.export_refresh, "field 'exportRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the field can be cleared before anything else. A second call then
    // finds null and throws, instead of touching a fragment whose views are already released.
    NetStoreBatteryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be garbage collected when the fragment
    // outlives its view. After this, fragment code must not use these fields until a new binding
    // is made.
    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.viewTitleBarOrderDetail = null;
    target.tvBatteryType = null;
    target.tvBatterySetType = null;
    target.llBatteryTypeSet = null;
    target.tvBatteryCapacity = null;
    target.tvShowBatteryCapacity = null;
    target.llSetBatteryCapacity = null;
    target.tbOpenWakeup = null;
    target.tvFloatVoltage = null;
    target.etFloatVoltage = null;
    target.tvRangeFloatVoltage = null;
    target.llFloatVoltage = null;
    target.tvExpertCharge = null;
    target.etChargeCurr = null;
    target.tvRangeCharge = null;
    target.llExpertCharge = null;
    target.tvDischargeDepth = null;
    target.etDischargeDepth = null;
    target.tvRangeDischarge = null;
    target.llDischargeDepth = null;
    target.tvExpertBatlowVolt = null;
    target.etBatlowVolt = null;
    target.tvRangeBatlowVolt = null;
    target.llExpertBatlowVolt = null;
    target.tvBatteryOvervolt = null;
    target.etBatteryOvervolt = null;
    target.tvBatteryOvervoltRange = null;
    target.llBatteryOvervolt = null;
    target.tvBatteryLowvolt = null;
    target.etBatteryLowvolt = null;
    target.tvBatteryLowvoltRange = null;
    target.llBatteryLowvolt = null;
    target.llStoreParamGroup = null;
    target.exportRefresh = null;

    // Each anonymous listener captures target. Removing them stops the views from keeping the
    // fragment reachable, and nulling the local fields releases the views held by this object.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAction2View.setOnClickListener(null);
    tvAction2View = null;
    llBatteryTypeSetView.setOnClickListener(null);
    llBatteryTypeSetView = null;
    llSetBatteryCapacityView.setOnClickListener(null);
    llSetBatteryCapacityView = null;
  }
}
