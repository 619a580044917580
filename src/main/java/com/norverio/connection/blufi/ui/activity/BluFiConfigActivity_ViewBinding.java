/*
 * Connects BluFiConfigActivity's fields to its layout views and routes clicks to its onBind
 * handlers. The constructor looks up each view by id under the source view, casts it to the
 * field's type and stores it in the activity. Clickable views get a DebouncingOnClickListener and
 * are also kept here so unbind can detach them. tv_route_name and iv_wifi both call onBind2Click,
 * and iv_wifi is held only in this class, with no field on the activity. unbind nulls the activity
 * fields and detaches the listeners, and a second call throws.
 */
package com.norverio.connection.blufi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BluFiConfigActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private BluFiConfigActivity target;

  private View ivAction1View;

  private View tvRouteNameView;

  private View bntSaveView;

  private View ivPsdView;

  private View ivWifiView;

  /**
   * Binds against the whole window, so every id must be found under the decor view.
   */
  public BluFiConfigActivity_ViewBinding(BluFiConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluFiConfigActivity_ViewBinding(final BluFiConfigActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, when the id is missing, so a layout
    // without this view stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener ignores a click that arrives too soon after another, so rapid repeat
    // taps reach onBind1Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.viewTitleBarOrderDetail = Utils.findRequiredViewAsType(source, R.id.view_title_bar_order_detail, "field 'viewTitleBarOrderDetail'", RelativeLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_route_name, "field 'tvRouteName' and method 'onBind2Click'");
    target.tvRouteName = Utils.castView(view, R.id.tv_route_name, "field 'tvRouteName'", TextView.class);
    tvRouteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
    target.etWifiPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'etWifiPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onBind4Click'");
    target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
    bntSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind4Click(p0);
      }
    });
    target.pllRouteParam = Utils.findRequiredViewAsType(source, R.id.pll_route_param, "field 'pllRouteParam'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_psd, "field 'ivPsd' and method 'onBind3Click'");
    target.ivPsd = Utils.castView(view, R.id.iv_psd, "field 'ivPsd'", ImageView.class);
    ivPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind3Click(p0);
      }
    });
    // There is no castView here: iv_wifi has no activity field, only a click route to the same
    // handler as the route name.
    view = Utils.findRequiredView(source, R.id.iv_wifi, "method 'onBind2Click'");
    ivWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BluFiConfigActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.viewTitleBarOrderDetail = null;
    target.imgHead = null;
    target.tvRouteName = null;
    target.etWifiPwd = null;
    target.bntSave = null;
    target.pllRouteParam = null;
    target.ivPsd = null;

    // Each listener is detached so the views no longer hold a reference back to the activity.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvRouteNameView.setOnClickListener(null);
    tvRouteNameView = null;
    bntSaveView.setOnClickListener(null);
    bntSaveView = null;
    ivPsdView.setOnClickListener(null);
    ivPsdView = null;
    ivWifiView.setOnClickListener(null);
    ivWifiView = null;
  }
}
