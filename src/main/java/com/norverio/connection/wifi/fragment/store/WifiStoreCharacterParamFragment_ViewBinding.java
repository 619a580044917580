/*
 * Binds the views of the characteristic-parameter screen into fields of its fragment and routes
 * their clicks to the fragment's four handlers. The constructor looks up each view by id in the
 * given root, casts it to the declared widget type and assigns it to the fragment. Clickable views
 * also get a debouncing listener that forwards to onBind1Click through onBind4Click, and the view
 * is kept in a private field. unbind later clears the fragment's fields and detaches those
 * listeners. The constructor must run first, and unbind may run only once.
 */
package com.norverio.connection.wifi.fragment.store;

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

public class WifiStoreCharacterParamFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind is detected.
   */
  private WifiStoreCharacterParamFragment target;

  /**
   * This field and the seven view fields below exist only so unbind can remove the click
   * listeners; the fragment never reads them.
   */
  private View ivAction1View;

  private View tvAction2View;

  private View tvFunctionKeyView;

  private View llFunctionKeyView;

  private View tvSafetyCurveOfInverterValueView;

  /**
   * Bound for its click alone: the fragment has no field for this view, so nothing is assigned to
   * target for it.
   */
  private View ivFunmaskView;

  private View llSafetyCurveOfInverterView;

  private View ivSafetyCurveOfInverterView;

  /**
   * Every lookup is "required": if the layout under source lacks any of these ids, the utility
   * throws, and the quoted description names the field or method that needed it. Every id below
   * must therefore exist in the layout.
   */
  public WifiStoreCharacterParamFragment_ViewBinding(final WifiStoreCharacterParamFragment target,
      View source) {
    this.target = target;

    View view;
    // Clickable views follow a four-step pattern: find the view, cast it into the fragment field,
    // keep it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls the handler once;
    // doClick passes on the tapped view.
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
    // Views with no click handler need only the combined find-and-cast call and are not kept
    // locally.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInverterFunctionWord = Utils.findRequiredViewAsType(source, R.id.tv_inverter_function_word, "field 'tvInverterFunctionWord'", TextView.class);
    // Three views lead to onBind3Click: this text, the row below it and iv_funmask further down.
    // Any of them triggers the same action.
    view = Utils.findRequiredView(source, R.id.tv_function_key, "field 'tvFunctionKey' and method 'onBind3Click'");
    target.tvFunctionKey = Utils.castView(view, R.id.tv_function_key, "field 'tvFunctionKey'", TextView.class);
    tvFunctionKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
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
    // As with onBind3Click, onBind4Click is shared by this value text and by the safety-curve row
    // and icon bound at the end.
    view = Utils.findRequiredView(source, R.id.tv_safety_curve_of_inverter_value, "field 'tvSafetyCurveOfInverterValue' and method 'onBind4Click'");
    target.tvSafetyCurveOfInverterValue = Utils.castView(view, R.id.tv_safety_curve_of_inverter_value, "field 'tvSafetyCurveOfInverterValue'", TextView.class);
    tvSafetyCurveOfInverterValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    target.tvMaximumLeakagCurrentRange = Utils.findRequiredViewAsType(source, R.id.tv_maximum_leakage_current_range, "field 'tvMaximumLeakagCurrentRange'", TextView.class);
    // The quoted description names only the method, because this view is used for its click and
    // never stored in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_funmask, "method 'onBind3Click'");
    ivFunmaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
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
    // The target is copied to a local and the field is nulled before any other work, so a later
    // call hits the guard even if this one fails part way.
    WifiStoreCharacterParamFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each widget field stops the fragment from holding views of a layout that has been
    // torn down.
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

    // Each listener is an inner object that refers to the fragment, so it is removed before the
    // view reference is dropped.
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
