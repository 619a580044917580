/*
 * Connects an AcInverterDetailFragment to the views of its inflated layout. The constructor looks
 * up each view by resource id under source, checks it against the declared widget type and stores
 * it in the matching fragment field. It also routes clicks on the close icon to the fragment's
 * onClick. unbind reverses this by clearing every field, detaching the close listener and dropping
 * the fragment reference, after which the object cannot be used again. The constructor must run
 * once the layout exists and before the fragment reads any of these fields, and unbind must run at
 * most once.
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

import com.airbnb.lottie.LottieAnimationView;
import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.RichDashView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AcInverterDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private AcInverterDetailFragment target;

  /**
   * Kept apart from target.ivClose so that unbind can still remove the click listener after it has
   * nulled the fragment's field.
   */
  private View ivCloseView;

  /**
   * source must be the root of the fragment's inflated layout. Every lookup below is required, so
   * an id missing from that layout, or a view of another class, stops binding with an
   * IllegalStateException that carries the quoted field description.
   */
  public AcInverterDetailFragment_ViewBinding(final AcInverterDetailFragment target, View source) {
    this.target = target;

    View view;
    // Looked up in two steps rather than with findRequiredViewAsType, because the plain View is
    // also needed to attach the listener and to store in ivCloseView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches target.onClick once. The anonymous class holds target,
    // which is why unbind clears this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views need no listener and are bound directly. Each lookup is independent, so
    // their order has no effect, and the quoted descriptions appear only in error messages.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPlantStaus = Utils.findRequiredViewAsType(source, R.id.iv_plant_staus, "field 'ivPlantStaus'", ImageView.class);
    target.rlPlantStatus = Utils.findRequiredViewAsType(source, R.id.rl_plant_status, "field 'rlPlantStatus'", RelativeLayout.class);
    target.tvCurentPower = Utils.findRequiredViewAsType(source, R.id.tv_curent_power, "field 'tvCurentPower'", TextView.class);
    target.tvAcTop = Utils.findRequiredViewAsType(source, R.id.tv_ac_top, "field 'tvAcTop'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'tab2'", TextView.class);
    // recyclerView and smartRefreshLayout use the same camel-case text for both the id and the
    // field, unlike the underscore ids around them. The id here must match the layout exactly.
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
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivBatCharge = Utils.findRequiredViewAsType(source, R.id.iv_bat_charge, "field 'ivBatCharge'", ImageView.class);
    target.ivCharging = Utils.findRequiredViewAsType(source, R.id.iv_charging, "field 'ivCharging'", ImageView.class);
    target.tvBatStatus = Utils.findRequiredViewAsType(source, R.id.tv_bat_status, "field 'tvBatStatus'", TextView.class);
    target.llBatteryStatus = Utils.findRequiredViewAsType(source, R.id.ll_battery_status, "field 'llBatteryStatus'", LinearLayout.class);
    target.llAcAs1RealTimeData = Utils.findRequiredViewAsType(source, R.id.ll_ac_as1_real_time_data, "field 'llAcAs1RealTimeData'", LinearLayout.class);
    target.llAcRealTimeData = Utils.findRequiredViewAsType(source, R.id.ll_ac_real_time_data, "field 'llAcRealTimeData'", LinearLayout.class);
    // lineLeft and lineRight must be LottieAnimationView instances in the layout. A plain
    // ImageView under these ids fails the type check.
    target.lineLeft = Utils.findRequiredViewAsType(source, R.id.line_left, "field 'lineLeft'", LottieAnimationView.class);
    target.lineRight = Utils.findRequiredViewAsType(source, R.id.line_right, "field 'lineRight'", LottieAnimationView.class);
    // Four RichDashView widgets from the app's own widget package, each under its own id from
    // richDashView1 to richDashView4.
    target.richDashView1 = Utils.findRequiredViewAsType(source, R.id.richDashView1, "field 'richDashView1'", RichDashView.class);
    target.richDashView2 = Utils.findRequiredViewAsType(source, R.id.richDashView2, "field 'richDashView2'", RichDashView.class);
    target.richDashView3 = Utils.findRequiredViewAsType(source, R.id.richDashView3, "field 'richDashView3'", RichDashView.class);
    target.richDashView4 = Utils.findRequiredViewAsType(source, R.id.richDashView4, "field 'richDashView4'", RichDashView.class);
    target.ivSolar = Utils.findRequiredViewAsType(source, R.id.iv_solar, "field 'ivSolar'", ImageView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    target.ivGrid = Utils.findRequiredViewAsType(source, R.id.iv_grid, "field 'ivGrid'", ImageView.class);
    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    target.tvPvPower = Utils.findRequiredViewAsType(source, R.id.tv_pv_power, "field 'tvPvPower'", TextView.class);
    target.tvGridPower = Utils.findRequiredViewAsType(source, R.id.tv_grid_power, "field 'tvGridPower'", TextView.class);
    target.tvBatteryPower = Utils.findRequiredViewAsType(source, R.id.tv_battery_power, "field 'tvBatteryPower'", TextView.class);
    target.tvBatSoc = Utils.findRequiredViewAsType(source, R.id.tv_bat_soc, "field 'tvBatSoc'", TextView.class);
    target.tvLoadPower = Utils.findRequiredViewAsType(source, R.id.tv_load_power, "field 'tvLoadPower'", TextView.class);
    target.tvBackUpPower = Utils.findRequiredViewAsType(source, R.id.tv_back_up_power, "field 'tvBackUpPower'", TextView.class);
    // These seven fields keep underscore names, and the descriptions quote them exactly. Renaming
    // one means changing it here, in unbind and in the fragment.
    target.iv_solar_to_grid = Utils.findRequiredViewAsType(source, R.id.iv_solar_to_grid, "field 'iv_solar_to_grid'", ImageView.class);
    target.iv_bat_to_house = Utils.findRequiredViewAsType(source, R.id.iv_bat_to_house, "field 'iv_bat_to_house'", ImageView.class);
    target.iv_solar_to_bat = Utils.findRequiredViewAsType(source, R.id.iv_solar_to_bat, "field 'iv_solar_to_bat'", ImageView.class);
    target.iv_grid_to_house = Utils.findRequiredViewAsType(source, R.id.iv_grid_to_house, "field 'iv_grid_to_house'", ImageView.class);
    target.iv_solar_to_house = Utils.findRequiredViewAsType(source, R.id.iv_solar_to_house, "field 'iv_solar_to_house'", ImageView.class);
    target.iv_bat_to_grid = Utils.findRequiredViewAsType(source, R.id.iv_bat_to_grid, "field 'iv_bat_to_grid'", ImageView.class);
    target.iv_grid_to_bat = Utils.findRequiredViewAsType(source, R.id.iv_grid_to_bat, "field 'iv_grid_to_bat'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so the fields can still be cleared after this.target is set to
    // null.
    AcInverterDetailFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later call sees the binding as cleared, even one made after
    // a failure further down.
    this.target = null;

    // Clears every field the constructor set. A view added to the constructor needs a matching
    // line in this list.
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
    target.ivBatCharge = null;
    target.ivCharging = null;
    target.tvBatStatus = null;
    target.llBatteryStatus = null;
    target.llAcAs1RealTimeData = null;
    target.llAcRealTimeData = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.richDashView1 = null;
    target.richDashView2 = null;
    target.richDashView3 = null;
    target.richDashView4 = null;
    target.ivSolar = null;
    target.ivBattery = null;
    target.ivGrid = null;
    target.ivHouse = null;
    target.tvPvPower = null;
    target.tvGridPower = null;
    target.tvBatteryPower = null;
    target.tvBatSoc = null;
    target.tvLoadPower = null;
    target.tvBackUpPower = null;
    target.iv_solar_to_grid = null;
    target.iv_bat_to_house = null;
    target.iv_solar_to_bat = null;
    target.iv_grid_to_house = null;
    target.iv_solar_to_house = null;
    target.iv_bat_to_grid = null;
    target.iv_grid_to_bat = null;

    // Removes the close-icon listener, which captured the fragment, then drops the view itself.
    // ivCloseView is non-null here because the constructor assigns it before any other lookup can
    // fail.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
