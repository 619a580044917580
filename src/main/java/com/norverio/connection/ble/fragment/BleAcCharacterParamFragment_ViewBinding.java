/*
 * Connects BleAcCharacterParamFragment's view fields to the views in its inflated layout and sends
 * clicks to its four onBindNClick handlers, using ButterKnife's Unbinder pattern. The constructor
 * looks up each required view in source by resource id, casts it to the field's type and stores it
 * on the target. Views that have a click handler are also kept in this object's own fields, so
 * that unbind can detach their listeners. Two handlers serve three views each: onBind3Click
 * (function key text, its row, the mask icon) and onBind4Click (safety curve value text, its row,
 * its icon). unbind must run once, after the constructor.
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

public class BleAcCharacterParamFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null here means the bindings were already cleared.
   */
  private BleAcCharacterParamFragment target;

  /**
   * These View fields exist only so unbind can remove the click listeners set on them.
   */
  private View ivAction1View;

  private View tvAction2View;

  private View tvFunctionKeyView;

  private View llFunctionKeyView;

  private View tvSafetyCurveOfInverterValueView;

  /**
   * ivFunmask, llSafetyCurveOfInverter and ivSafetyCurveOfInverter have no field on the target, so
   * these references are the only ones kept to them.
   */
  private View ivFunmaskView;

  private View llSafetyCurveOfInverterView;

  private View ivSafetyCurveOfInverterView;

  /**
   * source is the root view to search; every listed id has to be present in it, or construction
   * throws.
   */
  public BleAcCharacterParamFragment_ViewBinding(BleAcCharacterParamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source. The description string names both
    // the field and the method, so that error says which binding failed. castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // runnable, posted after the current click, has run. A fast double tap therefore calls
    // onBind1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call and needs no stored reference for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInverterFunctionWord = Utils.findRequiredViewAsType(source, R.id.tv_inverter_function_word, "field 'tvInverterFunctionWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_function_key, "field 'tvFunctionKey' and method 'onBind3Click'");
    target.tvFunctionKey = Utils.castView(view, R.id.tv_function_key, "field 'tvFunctionKey'", TextView.class);
    tvFunctionKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    // The label tvFunctionKey and its row llFunctionKey both call onBind3Click, so a tap on either
    // runs the same handler.
    view = Utils.findRequiredView(source, R.id.ll_function_key, "field 'llFunctionKey' and method 'onBind3Click'");
    target.llFunctionKey = Utils.castView(view, R.id.ll_function_key, "field 'llFunctionKey'", LinearLayout.class);
    llFunctionKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    target.tvMaximumDcComponent = Utils.findRequiredViewAsType(source, R.id.tv_maximum_dc_component, "field 'tvMaximumDcComponent'", TextView.class);
    target.etDcComponent = Utils.findRequiredViewAsType(source, R.id.et_dc_component, "field 'etDcComponent'", MyLimitEditText.class);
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
    view = Utils.findRequiredView(source, R.id.tv_safety_curve_of_inverter_value, "field 'tvSafetyCurveOfInverterValue' and method 'onBind4Click'");
    target.tvSafetyCurveOfInverterValue = Utils.castView(view, R.id.tv_safety_curve_of_inverter_value, "field 'tvSafetyCurveOfInverterValue'", TextView.class);
    tvSafetyCurveOfInverterValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    // ivFunmask is bound for its click only. The description names just the method, nothing is
    // assigned on target, and the view can be reached later only through ivFunmaskView.
    view = Utils.findRequiredView(source, R.id.iv_funmask, "method 'onBind3Click'");
    ivFunmaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    // The safety curve row and its icon lead to onBind4Click, as the value text above does.
    view = Utils.findRequiredView(source, R.id.ll_safety_curve_of_inverter, "method 'onBind4Click'");
    llSafetyCurveOfInverterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_safety_curve_of_inverter, "method 'onBind4Click'");
    ivSafetyCurveOfInverterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and this.target is cleared first, so a second call throws
    // IllegalStateException instead of clearing twice.
    BleAcCharacterParamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null means the fragment no longer reaches the old view tree
    // through these references.
    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitle = null;
    target.tvInverterFunctionWord = null;
    target.tvFunctionKey = null;
    target.llFunctionKey = null;
    target.tvMaximumDcComponent = null;
    target.etDcComponent = null;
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

    // The anonymous listeners captured the constructor's target parameter. Each one is removed
    // before its view reference is dropped, so views that outlive this binding no longer hold the
    // fragment through them.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAction2View.setOnClickListener(null);
    tvAction2View = null;
    tvFunctionKeyView.setOnClickListener(null);
    tvFunctionKeyView = null;
    llFunctionKeyView.setOnClickListener(null);
    llFunctionKeyView = null;
    tvSafetyCurveOfInverterValueView.setOnClickListener(null);
    tvSafetyCurveOfInverterValueView = null;
    ivFunmaskView.setOnClickListener(null);
    ivFunmaskView = null;
    llSafetyCurveOfInverterView.setOnClickListener(null);
    llSafetyCurveOfInverterView = null;
    ivSafetyCurveOfInverterView.setOnClickListener(null);
    ivSafetyCurveOfInverterView = null;
  }
}
