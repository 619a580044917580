/*
 * Connects the Wi-Fi parameter screen's fields to views in its layout and sends clicks on three of
 * those views to its handler methods. One constructor looks views up under the activity's decor
 * view, and the other looks them up under any root it is given. Both fill the activity's fields,
 * and unbind releases them. Calls must come in order: construct once, then unbind once, since a
 * second unbind throws.
 */
package com.norverio.connection.wifi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiParamSetActivity_ViewBinding implements Unbinder {
  private WifiParamSetActivity target;

  /**
   * Clickable views are kept here as well as on the activity, so unbind can still detach their
   * listeners after it has nulled the activity's fields.
   */
  private View ivAction1View;

  private View tvAction2View;

  private View tvEncryptionMethodView;

  public WifiParamSetActivity_ViewBinding(WifiParamSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiParamSetActivity_ViewBinding(final WifiParamSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until the
    // main thread re-enables it, so a quick double tap runs onBind1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click(v);
      }
    });
    target.tv_ssid_head = Utils.findRequiredViewAsType(source, R.id.tv_ssid_head, "field 'tv_ssid_head'", TextView.class);
    target.et_wifi_ssid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'et_wifi_ssid'", EditText.class);
    // The encryption method field is a TextView that acts as a button: taps go to onBind3Click
    // rather than taking typed input.
    view = Utils.findRequiredView(source, R.id.tv_encryption_method, "field 'tv_encryption_method' and method 'onBind3Click'");
    target.tv_encryption_method = Utils.castView(view, R.id.tv_encryption_method, "field 'tv_encryption_method'", TextView.class);
    tvEncryptionMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    target.et_wifi_pwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'et_wifi_pwd'", EditText.class);
    target.tv_wifi_gateway = Utils.findRequiredViewAsType(source, R.id.tv_wifi_gateway, "field 'tv_wifi_gateway'", TextView.class);
    target.tv_subnet_mask = Utils.findRequiredViewAsType(source, R.id.tv_subnet_mask, "field 'tv_subnet_mask'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiParamSetActivity target = this.target;
    // target doubles as the bound flag. It is cleared first, so a second unbind fails fast instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.tvAction2 = null;
    target.tv_ssid_head = null;
    target.et_wifi_ssid = null;
    target.tv_encryption_method = null;
    target.et_wifi_pwd = null;
    target.tv_wifi_gateway = null;
    target.tv_subnet_mask = null;

    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAction2View.setOnClickListener(null);
    tvAction2View = null;
    tvEncryptionMethodView.setOnClickListener(null);
    tvEncryptionMethodView = null;
  }
}
