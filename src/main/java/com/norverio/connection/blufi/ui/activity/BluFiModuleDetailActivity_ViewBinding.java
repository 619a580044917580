/*
 * Connects BluFiModuleDetailActivity's annotated fields and click handlers to views found by id
 * under a root view, and later disconnects them. The constructor looks up each view and
 * type-checks it, so a missing id or a wrong view type fails at construction and not at first use.
 * The two title-bar action icons get click listeners that forward to onBind1Click and
 * onBind2Click. Those two views are kept so that unbind can remove their listeners. unbind works
 * only once: it nulls every bound field, and a second call throws IllegalStateException.
 */
package com.norverio.connection.blufi.ui.activity;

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

public class BluFiModuleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BluFiModuleDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener; the view itself is also assigned to the
   * activity's ivAction1.
   */
  private View ivAction1Click;

  private View ivAction2Click;

  public BluFiModuleDetailActivity_ViewBinding(BluFiModuleDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be in
    // place when this runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BluFiModuleDetailActivity_ViewBinding(final BluFiModuleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the exception message when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1Click = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled. A quick double tap therefore calls finish or opens settings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind1Click(clicked);
      }
    });
    // Same pattern as the first action. Its handler opens BluFiSettingActivity, and this stored
    // view lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.iv_action_2, "field 'ivAction2' and method 'onBind2Click'");
    target.ivAction2 = Utils.castView(view, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    ivAction2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind2Click(clicked);
      }
    });
    // The remaining fields need only a lookup with a type check; they have no listeners and are
    // simply nulled on unbind.
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    target.tvModuleSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_module_serial_number, "field 'tvModuleSerialNumber'", TextView.class);
    target.tvModuleModel = Utils.findRequiredViewAsType(source, R.id.tv_module_model, "field 'tvModuleModel'", TextView.class);
    target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
    target.tvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version, "field 'tvFirmwareVersion'", TextView.class);
    target.tvHardwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_hardware_version, "field 'tvHardwareVersion'", TextView.class);
    target.tvWorkMode = Utils.findRequiredViewAsType(source, R.id.tv_work_mode, "field 'tvWorkMode'", TextView.class);
    target.viewModuleBaseInfo = Utils.findRequiredViewAsType(source, R.id.view_module_base_info, "field 'viewModuleBaseInfo'", LinearLayout.class);
    target.tvWifiLink = Utils.findRequiredViewAsType(source, R.id.tv_wifi_link, "field 'tvWifiLink'", TextView.class);
    target.tvWifiMacAddr = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mac_addr, "field 'tvWifiMacAddr'", TextView.class);
    target.tvWifiIp = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ip, "field 'tvWifiIp'", TextView.class);
    target.tvWifiMask = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mask, "field 'tvWifiMask'", TextView.class);
    target.tvWifiGateway = Utils.findRequiredViewAsType(source, R.id.tv_wifi_gateway, "field 'tvWifiGateway'", TextView.class);
    target.tvWifiRouterSsid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_router_ssid, "field 'tvWifiRouterSsid'", TextView.class);
    target.tvWifiRouterBssid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_router_bssid, "field 'tvWifiRouterBssid'", TextView.class);
    target.tvWifiRouterSingal = Utils.findRequiredViewAsType(source, R.id.tv_wifi_router_singal, "field 'tvWifiRouterSingal'", TextView.class);
    target.viewBlufiModuleWifiInfo = Utils.findRequiredViewAsType(source, R.id.view_blufi_module_wifi_info, "field 'viewBlufiModuleWifiInfo'", LinearLayout.class);
    target.tvEthLink = Utils.findRequiredViewAsType(source, R.id.tv_eth_link, "field 'tvEthLink'", TextView.class);
    target.tvEthMacAddr = Utils.findRequiredViewAsType(source, R.id.tv_eth_mac_addr, "field 'tvEthMacAddr'", TextView.class);
    target.tvEthMacIp = Utils.findRequiredViewAsType(source, R.id.tv_eth_mac_ip, "field 'tvEthMacIp'", TextView.class);
    target.tvEthMask = Utils.findRequiredViewAsType(source, R.id.tv_eth_mask, "field 'tvEthMask'", TextView.class);
    target.tvEthGateway = Utils.findRequiredViewAsType(source, R.id.tv_eth_gateway, "field 'tvEthGateway'", TextView.class);
    target.viewBlufiModuleEthInfo = Utils.findRequiredViewAsType(source, R.id.view_blufi_module_eth_info, "field 'viewBlufiModuleEthInfo'", LinearLayout.class);
    target.tv4gLink = Utils.findRequiredViewAsType(source, R.id.tv_4g_link, "field 'tv4gLink'", TextView.class);
    target.tv4gMacAddr = Utils.findRequiredViewAsType(source, R.id.tv_4g_mac_addr, "field 'tv4gMacAddr'", TextView.class);
    target.tv4gIp = Utils.findRequiredViewAsType(source, R.id.tv_4g_ip, "field 'tv4gIp'", TextView.class);
    target.tv4gMask = Utils.findRequiredViewAsType(source, R.id.tv_4g_mask, "field 'tv4gMask'", TextView.class);
    target.tv4gGateway = Utils.findRequiredViewAsType(source, R.id.tv_4g_gateway, "field 'tv4gGateway'", TextView.class);
    target.tv4gNetwork = Utils.findRequiredViewAsType(source, R.id.tv_4g_network, "field 'tv4gNetwork'", TextView.class);
    target.tv4gSingal = Utils.findRequiredViewAsType(source, R.id.tv_4g_singal, "field 'tv4gSingal'", TextView.class);
    target.tv4gOperator = Utils.findRequiredViewAsType(source, R.id.tv_4g_operator, "field 'tv4gOperator'", TextView.class);
    target.tv4gImei = Utils.findRequiredViewAsType(source, R.id.tv_4g_imei, "field 'tv4gImei'", TextView.class);
    target.tv4gCcid = Utils.findRequiredViewAsType(source, R.id.tv_4g_ccid, "field 'tv4gCcid'", TextView.class);
    target.tv4gErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_4g_error_code, "field 'tv4gErrorCode'", TextView.class);
    target.viewBlufiModule4gInfo = Utils.findRequiredViewAsType(source, R.id.view_blufi_module_4g_info, "field 'viewBlufiModule4gInfo'", LinearLayout.class);
    // The swipe layout is bound last; setListeners in the activity attaches its refresh listener,
    // so that must run after binding.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BluFiModuleDetailActivity target = this.target;
    // Reads target into a local and clears the field first, so a second unbind always throws, even
    // though the fields below are then cleared on the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's view references. Any later activity code that uses
    // them, such as a late event reaching refreshData, sees null.
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.rightMenu = null;
    target.viewTitleBar = null;
    target.tvModuleSerialNumber = null;
    target.tvModuleModel = null;
    target.tvProductCode = null;
    target.tvFirmwareVersion = null;
    target.tvHardwareVersion = null;
    target.tvWorkMode = null;
    target.viewModuleBaseInfo = null;
    target.tvWifiLink = null;
    target.tvWifiMacAddr = null;
    target.tvWifiIp = null;
    target.tvWifiMask = null;
    target.tvWifiGateway = null;
    target.tvWifiRouterSsid = null;
    target.tvWifiRouterBssid = null;
    target.tvWifiRouterSingal = null;
    target.viewBlufiModuleWifiInfo = null;
    target.tvEthLink = null;
    target.tvEthMacAddr = null;
    target.tvEthMacIp = null;
    target.tvEthMask = null;
    target.tvEthGateway = null;
    target.viewBlufiModuleEthInfo = null;
    target.tv4gLink = null;
    target.tv4gMacAddr = null;
    target.tv4gIp = null;
    target.tv4gMask = null;
    target.tv4gGateway = null;
    target.tv4gNetwork = null;
    target.tv4gSingal = null;
    target.tv4gOperator = null;
    target.tv4gImei = null;
    target.tv4gCcid = null;
    target.tv4gErrorCode = null;
    target.viewBlufiModule4gInfo = null;
    target.swipeRefreshLayout = null;

    // The anonymous listeners capture the activity. Removing them from the stored views means
    // those views no longer keep the activity reachable after unbinding.
    ivAction1Click.setOnClickListener(null);
    ivAction1Click = null;
    ivAction2Click.setOnClickListener(null);
    ivAction2Click = null;
  }
}
