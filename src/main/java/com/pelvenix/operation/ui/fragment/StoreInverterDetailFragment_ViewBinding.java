/*
 * Looks up each widget the store inverter detail screen uses under an inflated layout root, stores
 * it in the matching field of StoreInverterDetailFragment, and routes clicks on the close icon to
 * the fragment's onClick. The constructor must run on the inflated view before the fragment reads
 * any of these fields. unbind must then run exactly once, when those views are released, and it
 * sets every bound field back to null. The only state held here is the target fragment and the
 * close icon view, kept so its listener can be removed later.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.DashView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One instance ties one fragment to one view tree; after unbind it cannot be reused, because
 * target is then null and a second unbind throws.
 */
public class StoreInverterDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  private StoreInverterDetailFragment target;

  /**
   * Kept only so unbind can detach the click listener; the other views get no listener, so they
   * need no such handle.
   */
  private View ivCloseView;

  /**
   * source is the root of the inflated layout and every lookup searches under it by resource id;
   * an id that is absent makes findRequiredView throw an IllegalStateException naming the field
   * from the description string, so these ids and the layout must stay in step.
   */
  public StoreInverterDetailFragment_ViewBinding(final StoreInverterDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view serves both; the
    // string is used only in the failure message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    // castView checks that the found view really is an ImageView and throws if the layout declares
    // another widget type under iv_close.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops a click that comes in while a previous debounced click is
    // still being handled, so a quick double tap on close reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener holds on to target, which is why unbind has to remove it again.
        target.onClick(v);
      }
    });
    // From here on, each binding is a plain field with no listener; findRequiredViewAsType does
    // the lookup and the type check in one call, so tv_title must resolve to a TextView or
    // construction stops with an exception and the later fields stay unset.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPlantStaus = Utils.findRequiredViewAsType(source, R.id.iv_plant_staus, "field 'ivPlantStaus'", ImageView.class);
    target.rlPlantStatus = Utils.findRequiredViewAsType(source, R.id.rl_plant_status, "field 'rlPlantStatus'", RelativeLayout.class);
    target.tvCurentPower = Utils.findRequiredViewAsType(source, R.id.tv_curent_power, "field 'tvCurentPower'", TextView.class);
    target.tvAcTop = Utils.findRequiredViewAsType(source, R.id.tv_ac_top, "field 'tvAcTop'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'tab2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
    target.tvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'tvDeviceSn'", TextView.class);
    target.tvModuleSn = Utils.findRequiredViewAsType(source, R.id.tv_module_sn, "field 'tvModuleSn'", TextView.class);
    target.tvModuleVersion = Utils.findRequiredViewAsType(source, R.id.tv_module_version, "field 'tvModuleVersion'", TextView.class);
    target.tvDisplayVersion = Utils.findRequiredViewAsType(source, R.id.tv_display_version, "field 'tvDisplayVersion'", TextView.class);
    target.tvControlVersion = Utils.findRequiredViewAsType(source, R.id.tv_control_version, "field 'tvControlVersion'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    target.rlHouse = Utils.findRequiredViewAsType(source, R.id.rl_house, "field 'rlHouse'", RelativeLayout.class);
    target.ivBat = Utils.findRequiredViewAsType(source, R.id.iv_bat, "field 'ivBat'", ImageView.class);
    target.rlBat = Utils.findRequiredViewAsType(source, R.id.rl_bat, "field 'rlBat'", RelativeLayout.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.rlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rlLoad'", RelativeLayout.class);
    target.ivElect = Utils.findRequiredViewAsType(source, R.id.iv_elect, "field 'ivElect'", ImageView.class);
    target.rlElect = Utils.findRequiredViewAsType(source, R.id.rl_elect, "field 'rlElect'", RelativeLayout.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    // DashView is the app's own widget class, so a different view class under these ids fails the
    // type check.
    target.dash1 = Utils.findRequiredViewAsType(source, R.id.dash1, "field 'dash1'", DashView.class);
    target.dash2 = Utils.findRequiredViewAsType(source, R.id.dash2, "field 'dash2'", DashView.class);
    target.dash3 = Utils.findRequiredViewAsType(source, R.id.dash3, "field 'dash3'", DashView.class);
    target.dash4 = Utils.findRequiredViewAsType(source, R.id.dash4, "field 'dash4'", DashView.class);
    target.tvPvKwp = Utils.findRequiredViewAsType(source, R.id.tv_pv_kwp, "field 'tvPvKwp'", TextView.class);
    target.tvPvW = Utils.findRequiredViewAsType(source, R.id.tv_pv_w, "field 'tvPvW'", TextView.class);
    target.llPv = Utils.findRequiredViewAsType(source, R.id.ll_pv, "field 'llPv'", LinearLayout.class);
    target.tvBatKwh = Utils.findRequiredViewAsType(source, R.id.tv_bat_kwh, "field 'tvBatKwh'", TextView.class);
    target.tvBatSoc = Utils.findRequiredViewAsType(source, R.id.tv_bat_soc, "field 'tvBatSoc'", TextView.class);
    target.tvBatAh = Utils.findRequiredViewAsType(source, R.id.tv_bat_ah, "field 'tvBatAh'", TextView.class);
    target.llBatParam = Utils.findRequiredViewAsType(source, R.id.ll_bat_param, "field 'llBatParam'", LinearLayout.class);
    target.tvLoadW = Utils.findRequiredViewAsType(source, R.id.tv_load_w, "field 'tvLoadW'", TextView.class);
    target.tvPowerInputW = Utils.findRequiredViewAsType(source, R.id.tv_power_input_w, "field 'tvPowerInputW'", TextView.class);
    target.tvPv1 = Utils.findRequiredViewAsType(source, R.id.tv_pv1, "field 'tvPv1'", TextView.class);
    target.tvPv2 = Utils.findRequiredViewAsType(source, R.id.tv_pv2, "field 'tvPv2'", TextView.class);
    target.ivBatteryStatus = Utils.findRequiredViewAsType(source, R.id.iv_battery_status, "field 'ivBatteryStatus'", ImageView.class);
    target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tv_battery_status, "field 'tvBatteryStatus'", TextView.class);
    target.tvBattery1 = Utils.findRequiredViewAsType(source, R.id.tv_battery1, "field 'tvBattery1'", TextView.class);
    target.tvLoadConsumptionParams1 = Utils.findRequiredViewAsType(source, R.id.tv_load_consumption_params1, "field 'tvLoadConsumptionParams1'", TextView.class);
    target.tvLoadConsumptionParams2 = Utils.findRequiredViewAsType(source, R.id.tv_load_consumption_params2, "field 'tvLoadConsumptionParams2'", TextView.class);
    target.tvGridParams1 = Utils.findRequiredViewAsType(source, R.id.tv_grid_params1, "field 'tvGridParams1'", TextView.class);
    target.tvGridParams2 = Utils.findRequiredViewAsType(source, R.id.tv_grid_params2, "field 'tvGridParams2'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    // The layout must use the SmartRefreshLayout class under this id, since the cast is to that
    // library type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivCharge = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'ivCharge'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.dash5 = Utils.findRequiredViewAsType(source, R.id.dash5, "field 'dash5'", DashView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
  }

  /**
   * Reverses the constructor's work, and must run once, after which the fragment should not touch
   * these fields.
   */
  @Override
  public void unbind() {
    // Copying target into a local and clearing the field before anything else makes a second call
    // find null and throw, rather than run the clearing twice.
    StoreInverterDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here matches one set in the constructor; a binding added above needs a
    // matching line here, or the fragment keeps a reference to a view after it is released.
    target.ivClose = null;
    target.tvTitle = null;
    target.ivPlantStaus = null;
    target.rlPlantStatus = null;
    target.tvCurentPower = null;
    target.tvAcTop = null;
    target.tab1 = null;
    target.tab2 = null;
    target.recyclerView = null;
    target.tvDeviceName = null;
    target.tvAlias = null;
    target.tvDeviceSn = null;
    target.tvModuleSn = null;
    target.tvModuleVersion = null;
    target.tvDisplayVersion = null;
    target.tvControlVersion = null;
    target.tvOwner = null;
    target.tvAddress = null;
    target.ivHouse = null;
    target.rlHouse = null;
    target.ivBat = null;
    target.rlBat = null;
    target.ivLoad = null;
    target.rlLoad = null;
    target.ivElect = null;
    target.rlElect = null;
    target.ivCenter = null;
    target.dash1 = null;
    target.dash2 = null;
    target.dash3 = null;
    target.dash4 = null;
    target.tvPvKwp = null;
    target.tvPvW = null;
    target.llPv = null;
    target.tvBatKwh = null;
    target.tvBatSoc = null;
    target.tvBatAh = null;
    target.llBatParam = null;
    target.tvLoadW = null;
    target.tvPowerInputW = null;
    target.tvPv1 = null;
    target.tvPv2 = null;
    target.ivBatteryStatus = null;
    target.tvBatteryStatus = null;
    target.tvBattery1 = null;
    target.tvLoadConsumptionParams1 = null;
    target.tvLoadConsumptionParams2 = null;
    target.tvGridParams1 = null;
    target.tvGridParams2 = null;
    target.tvUpdateTime = null;
    target.smartRefreshLayout = null;
    target.ivCharge = null;
    target.ivRight = null;
    target.dash5 = null;
    target.ivLeft = null;
    target.ivTop = null;
    target.ivBottom = null;
    target.tvBattery = null;
    target.tvCharge = null;

    // Detaching the listener removes the link from the close view back to the fragment; it has to
    // happen before ivCloseView is cleared, because it uses that reference.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
