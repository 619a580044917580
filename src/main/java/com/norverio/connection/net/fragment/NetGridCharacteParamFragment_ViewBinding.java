/*
 * Connects a fragment to the views of its inflated layout. The constructor looks up each required
 * view by resource id, checks it against the declared widget class and stores it in the matching
 * fragment field. Five of those views also get debounced click listeners that forward to the
 * fragment's onBind1Click through onBind5Click. This object keeps the five clickable views in its
 * own fields so that unbind can detach their listeners after the fragment's fields are cleared.
 * unbind reverses the binding and may be called only once.
 */
package com.norverio.connection.net.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;

/**
 * Implements ButterKnife's Unbinder so the owner can release every bound view with a single unbind
 * call; each instance serves the one target passed to its constructor.
 */
public class NetGridCharacteParamFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; set only in the constructor and cleared by unbind, where a
   * null value means the bindings are already gone.
   */
  private NetGridCharacteParamFragment target;

  /**
   * Each of these five fields keeps a clickable view so unbind can remove its listener; views
   * bound without a listener need no such field.
   */
  private View ivAction1View;

  private View tvAction2View;

  private View tvFunctionKeyView;

  private View llFunctionKeyView;

  private View tvPvModeView;

  /**
   * source must be the root of a layout holding every id below. A missing id, or a view that is
   * not of the requested class, makes the lookup throw IllegalStateException whose message quotes
   * the field and method description strings. In that case the constructor stops partway, with
   * earlier fields already assigned.
   */
  public NetGridCharacteParamFragment_ViewBinding(NetGridCharacteParamFragment target, View source) {
    this.target = target;

    // view is reused as scratch for each clickable view, because those need the field assignment,
    // a kept reference and a listener.
    View view;
    // Lookup and cast are split here, unlike the plain lookups further down, so the uncast view
    // can be kept and given a listener; castView performs the class check.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // DebouncingOnClickListener accepts one click and then ignores clicks on every debounced view
    // until its posted re-enable runs on the main thread, so a quick double tap calls onBind1Click
    // only once. The listener captures the constructor's target parameter, not the field, so
    // clearing the field does not release the fragment; only removing the listener does.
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
    // findRequiredViewAsType does the lookup and the class check in one call, for views that only
    // need a field and no listener.
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.viewTitleBarOrderDetail = Utils.findRequiredViewAsType(source, R.id.view_title_bar_order_detail, "field 'viewTitleBarOrderDetail'", RelativeLayout.class);
    target.tvInverterFunctionWord = Utils.findRequiredViewAsType(source, R.id.tv_inverter_function_word, "field 'tvInverterFunctionWord'", TextView.class);
    // Third clickable view. It and the next one are wired the same way but call separate handlers,
    // onBind3Click and onBind4Click.
    view = Utils.findRequiredView(source, R.id.tv_function_key, "field 'tvFunctionKey' and method 'onBind3Click'");
    target.tvFunctionKey = Utils.castView(view, R.id.tv_function_key, "field 'tvFunctionKey'", TextView.class);
    tvFunctionKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_key, "field 'llFunctionKey' and method 'onBind4Click'");
    target.llFunctionKey = Utils.castView(view, R.id.ll_function_key, "field 'llFunctionKey'", LinearLayout.class);
    llFunctionKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    // From here each setting row repeats a four-view pattern in a fixed order: a label TextView, a
    // MyLimitEditText input, a TextView for the range, and the LinearLayout wrapping the row.
    target.tvMpptMaximumVoltage = Utils.findRequiredViewAsType(source, R.id.tv_mppt_maximum_voltage, "field 'tvMpptMaximumVoltage'", TextView.class);
    target.etMpptMax = Utils.findRequiredViewAsType(source, R.id.et_mppt_max, "field 'etMpptMax'", MyLimitEditText.class);
    target.tvMpptMaxRange = Utils.findRequiredViewAsType(source, R.id.tv_mppt_max_range, "field 'tvMpptMaxRange'", TextView.class);
    target.llMpptMax = Utils.findRequiredViewAsType(source, R.id.ll_mppt_max, "field 'llMpptMax'", LinearLayout.class);
    target.tvMpptMinimumVoltage = Utils.findRequiredViewAsType(source, R.id.tv_mppt_minimum_voltage, "field 'tvMpptMinimumVoltage'", TextView.class);
    target.etMpptMin = Utils.findRequiredViewAsType(source, R.id.et_mppt_min, "field 'etMpptMin'", MyLimitEditText.class);
    target.tvMpptMinRange = Utils.findRequiredViewAsType(source, R.id.tv_mppt_min_range, "field 'tvMpptMinRange'", TextView.class);
    target.llMpptMin = Utils.findRequiredViewAsType(source, R.id.ll_mppt_min, "field 'llMpptMin'", LinearLayout.class);
    target.tvMaximumDcComponent = Utils.findRequiredViewAsType(source, R.id.tv_maximum_dc_component, "field 'tvMaximumDcComponent'", TextView.class);
    target.etDcComponent = Utils.findRequiredViewAsType(source, R.id.et_dc_component, "field 'etDcComponent'", MyLimitEditText.class);
    target.tvDcComponentRange = Utils.findRequiredViewAsType(source, R.id.tv_dc_component_range, "field 'tvDcComponentRange'", TextView.class);
    target.llDcComponent = Utils.findRequiredViewAsType(source, R.id.ll_dc_component, "field 'llDcComponent'", LinearLayout.class);
    target.tvMaximumLeakageCurrent = Utils.findRequiredViewAsType(source, R.id.tv_maximum_leakage_current, "field 'tvMaximumLeakageCurrent'", TextView.class);
    target.etLeakageMaxCurr = Utils.findRequiredViewAsType(source, R.id.et_leakage_max_curr, "field 'etLeakageMaxCurr'", MyLimitEditText.class);
    target.tvLeakageMaxCurrRange = Utils.findRequiredViewAsType(source, R.id.tv_leakage_max_curr_range, "field 'tvLeakageMaxCurrRange'", TextView.class);
    target.llLeakageMaxCurr = Utils.findRequiredViewAsType(source, R.id.ll_leakage_max_curr, "field 'llLeakageMaxCurr'", LinearLayout.class);
    target.tvReconnectionTime = Utils.findRequiredViewAsType(source, R.id.tv_reconnection_time, "field 'tvReconnectionTime'", TextView.class);
    target.etReconnect = Utils.findRequiredViewAsType(source, R.id.et_reconnect, "field 'etReconnect'", MyLimitEditText.class);
    target.tvReconnectRange = Utils.findRequiredViewAsType(source, R.id.tv_reconnect_range, "field 'tvReconnectRange'", TextView.class);
    target.llReconnect = Utils.findRequiredViewAsType(source, R.id.ll_reconnect, "field 'llReconnect'", LinearLayout.class);
    target.tvClearTheWrongTime = Utils.findRequiredViewAsType(source, R.id.tv_clear_the_wrong_time, "field 'tvClearTheWrongTime'", TextView.class);
    target.etClearWrong = Utils.findRequiredViewAsType(source, R.id.et_clear_wrong, "field 'etClearWrong'", MyLimitEditText.class);
    target.tvClearWrongRange = Utils.findRequiredViewAsType(source, R.id.tv_clear_wrong_range, "field 'tvClearWrongRange'", TextView.class);
    target.llClearWrong = Utils.findRequiredViewAsType(source, R.id.ll_clear_wrong, "field 'llClearWrong'", LinearLayout.class);
    target.tvStartTheVoltage = Utils.findRequiredViewAsType(source, R.id.tv_start_the_voltage, "field 'tvStartTheVoltage'", TextView.class);
    target.etStartVolt = Utils.findRequiredViewAsType(source, R.id.et_start_volt, "field 'etStartVolt'", MyLimitEditText.class);
    target.tvStartVoltRange = Utils.findRequiredViewAsType(source, R.id.tv_start_volt_range, "field 'tvStartVoltRange'", TextView.class);
    target.llStartVolt = Utils.findRequiredViewAsType(source, R.id.ll_start_volt, "field 'llStartVolt'", LinearLayout.class);
    target.tvShutOffTheVoltage = Utils.findRequiredViewAsType(source, R.id.tv_shut_off_the_voltage, "field 'tvShutOffTheVoltage'", TextView.class);
    target.etCloseVolt = Utils.findRequiredViewAsType(source, R.id.et_close_volt, "field 'etCloseVolt'", MyLimitEditText.class);
    target.tvCloseVoltRange = Utils.findRequiredViewAsType(source, R.id.tv_close_volt_range, "field 'tvCloseVoltRange'", TextView.class);
    target.llCloseVolt = Utils.findRequiredViewAsType(source, R.id.ll_close_volt, "field 'llCloseVolt'", LinearLayout.class);
    target.tvCalibrationCoefficient = Utils.findRequiredViewAsType(source, R.id.tv_calibration_coefficient, "field 'tvCalibrationCoefficient'", TextView.class);
    target.etPowerCalibration = Utils.findRequiredViewAsType(source, R.id.et_power_calibration, "field 'etPowerCalibration'", MyLimitEditText.class);
    target.tvPowerCalibration = Utils.findRequiredViewAsType(source, R.id.tv_power_calibration, "field 'tvPowerCalibration'", TextView.class);
    target.llPowerCalibration = Utils.findRequiredViewAsType(source, R.id.ll_power_calibration, "field 'llPowerCalibration'", LinearLayout.class);
    // castView accepts any view whose class is ParentLinearLayout or a subclass of it; a plain
    // LinearLayout with this id would throw.
    target.pllCalibrationCoefficient = Utils.findRequiredViewAsType(source, R.id.pll_calibration_coefficient, "field 'pllCalibrationCoefficient'", ParentLinearLayout.class);
    target.tvPvInputMode = Utils.findRequiredViewAsType(source, R.id.tv_pv_input_mode, "field 'tvPvInputMode'", TextView.class);
    // Fifth and last clickable view, kept and wired like the four before it.
    view = Utils.findRequiredView(source, R.id.tv_pv_mode, "field 'tvPvMode' and method 'onBind5Click'");
    target.tvPvMode = Utils.castView(view, R.id.tv_pv_mode, "field 'tvPvMode'", TextView.class);
    tvPvModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind5Click(v);
      }
    });
    target.llPvMode = Utils.findRequiredViewAsType(source, R.id.ll_pv_mode, "field 'llPvMode'", LinearLayout.class);
    target.pllPvInputMode = Utils.findRequiredViewAsType(source, R.id.pll_pv_input_mode, "field 'pllPvInputMode'", ParentLinearLayout.class);
    target.viewCharacteristicParameters = Utils.findRequiredViewAsType(source, R.id.view_characteristic_parameters, "field 'viewCharacteristicParameters'", ParentLinearLayout.class);
    // Bound last. If any earlier lookup throws, this field and every other later one stay
    // unassigned.
    target.exportRefresh = Utils.findRequiredViewAsType(source, R.id.export_refresh, "field 'exportRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * Reads target into a local and throws IllegalStateException when it is already null. The field
   * is cleared before any other work, so a repeated call fails at once instead of touching views a
   * second time.
   */
  @Override
  public void unbind() {
    NetGridCharacteParamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here so the fragment stops holding the view
    // hierarchy. A field added to the constructor needs a matching line in this list.
    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.viewTitleBarOrderDetail = null;
    target.tvInverterFunctionWord = null;
    target.tvFunctionKey = null;
    target.llFunctionKey = null;
    target.tvMpptMaximumVoltage = null;
    target.etMpptMax = null;
    target.tvMpptMaxRange = null;
    target.llMpptMax = null;
    target.tvMpptMinimumVoltage = null;
    target.etMpptMin = null;
    target.tvMpptMinRange = null;
    target.llMpptMin = null;
    target.tvMaximumDcComponent = null;
    target.etDcComponent = null;
    target.tvDcComponentRange = null;
    target.llDcComponent = null;
    target.tvMaximumLeakageCurrent = null;
    target.etLeakageMaxCurr = null;
    target.tvLeakageMaxCurrRange = null;
    target.llLeakageMaxCurr = null;
    target.tvReconnectionTime = null;
    target.etReconnect = null;
    target.tvReconnectRange = null;
    target.llReconnect = null;
    target.tvClearTheWrongTime = null;
    target.etClearWrong = null;
    target.tvClearWrongRange = null;
    target.llClearWrong = null;
    target.tvStartTheVoltage = null;
    target.etStartVolt = null;
    target.tvStartVoltRange = null;
    target.llStartVolt = null;
    target.tvShutOffTheVoltage = null;
    target.etCloseVolt = null;
    target.tvCloseVoltRange = null;
    target.llCloseVolt = null;
    target.tvCalibrationCoefficient = null;
    target.etPowerCalibration = null;
    target.tvPowerCalibration = null;
    target.llPowerCalibration = null;
    target.pllCalibrationCoefficient = null;
    target.tvPvInputMode = null;
    target.tvPvMode = null;
    target.llPvMode = null;
    target.pllPvInputMode = null;
    target.viewCharacteristicParameters = null;
    target.exportRefresh = null;

    // Each anonymous listener holds the fragment, so detaching it breaks the view-to-fragment
    // link. Nulling the kept field afterwards also drops this object's own reference to the view.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAction2View.setOnClickListener(null);
    tvAction2View = null;
    tvFunctionKeyView.setOnClickListener(null);
    tvFunctionKeyView = null;
    llFunctionKeyView.setOnClickListener(null);
    llFunctionKeyView = null;
    tvPvModeView.setOnClickListener(null);
    tvPvModeView = null;
  }
}
