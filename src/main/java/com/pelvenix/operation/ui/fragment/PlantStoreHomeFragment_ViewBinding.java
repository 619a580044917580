/*
 * Looks up the views of the plant store home layout inside `source` and stores them in the fields
 * of a `PlantStoreHomeFragment`. Taps on six of those views are sent to the fragment's
 * `onViewClicked`. The constructor does all the binding at once. Each view that gets a listener is
 * also kept in a private field of this class, so that `unbind` can remove the listener later.
 * `unbind` is meant to run once after construction: it clears every field it set on the fragment,
 * removes the six listeners, and throws if it is called again.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.DashView;

public class PlantStoreHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until `unbind`, which sets it to null; a null value here is how a second
   * `unbind` call is detected.
   */
  private PlantStoreHomeFragment target;

  /**
   * Each `...View` field keeps a view that got a click listener. `unbind` clears the fragment's
   * own fields first, so these separate references are what let it detach the listeners
   * afterwards.
   */
  private View tvOverviewEnergyView;

  private View tvDayView;

  private View tvMonthView;

  private View tvYearView;

  private View tvTotalView;

  private View rlSnView;

  /**
   * Every lookup here is required: if an ID is missing from `source`, ButterKnife throws
   * `IllegalStateException` and the rest of the binding does not run. For example, removing
   * `tv_day` from the layout makes construction fail with a message that names field `tvDay`. The
   * layout and the fragment's fields must therefore change together.
   */
  public PlantStoreHomeFragment_ViewBinding(final PlantStoreHomeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split because the same view is needed three times: for the
    // fragment field, for the local reference kept for `unbind`, and for the listener. The
    // description string names both the field and the method, so an error message points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_overview_energy, "field 'tvOverviewEnergy' and method 'onViewClicked'");
    target.tvOverviewEnergy = Utils.castView(view, R.id.tv_overview_energy, "field 'tvOverviewEnergy'", TextView.class);
    tvOverviewEnergyView = view;
    // `DebouncingOnClickListener` drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches `onViewClicked` once. The anonymous class captures `target`, which
    // is why `unbind` has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `tvDay`, `tvMonth`, `tvYear` and `tvTotal` are bound the same way and share the single
    // `onViewClicked` handler, so the handler has to tell them apart by the ID of the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onViewClicked'");
    target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    tvTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the views only fill fields and get no listener, so `findRequiredViewAsType` does
    // the lookup and the cast in one call. A view of the wrong class also throws
    // `IllegalStateException`.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvSelfConsumption = Utils.findRequiredViewAsType(source, R.id.tv_self_consumption, "field 'tvSelfConsumption'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", TextView.class);
    target.tvNum5 = Utils.findRequiredViewAsType(source, R.id.tv_num5, "field 'tvNum5'", TextView.class);
    target.tvNum6 = Utils.findRequiredViewAsType(source, R.id.tv_num6, "field 'tvNum6'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'ivHouse'", ImageView.class);
    target.rlHouse = Utils.findRequiredViewAsType(source, R.id.rl_house, "field 'rlHouse'", RelativeLayout.class);
    target.ivBat = Utils.findRequiredViewAsType(source, R.id.iv_bat, "field 'ivBat'", ImageView.class);
    target.rlBat = Utils.findRequiredViewAsType(source, R.id.rl_bat, "field 'rlBat'", RelativeLayout.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.rlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rlLoad'", RelativeLayout.class);
    target.ivElect = Utils.findRequiredViewAsType(source, R.id.iv_elect, "field 'ivElect'", ImageView.class);
    target.rlElect = Utils.findRequiredViewAsType(source, R.id.rl_elect, "field 'rlElect'", RelativeLayout.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    // The `DashView` fields (`dash1` to `dash5`) are bound in the order the layout lists them, not
    // by number; the order does not matter, because each lookup is independent.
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
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.dash1 = Utils.findRequiredViewAsType(source, R.id.dash1, "field 'dash1'", DashView.class);
    target.dash2 = Utils.findRequiredViewAsType(source, R.id.dash2, "field 'dash2'", DashView.class);
    target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.ivCharge = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'ivCharge'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.dash5 = Utils.findRequiredViewAsType(source, R.id.dash5, "field 'dash5'", DashView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    // `rlSn` is bound last but follows the same pattern as the five text views above: it fills a
    // field, is kept for `unbind`, and clicks go to `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.rl_sn, "field 'rlSn' and method 'onViewClicked'");
    target.rlSn = Utils.castView(view, R.id.rl_sn, "field 'rlSn'", RelativeLayout.class);
    rlSnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor and must come after it; calling it a second time throws instead of
   * failing silently.
   */
  @Override
  public void unbind() {
    // The fragment is copied to a local before `this.target` is cleared. This way the guard trips
    // on any later call, while this call can still reach the fragment's fields.
    PlantStoreHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its references to the old view tree; fragment code
    // that reads these fields after `unbind` will see null.
    target.tvOverviewEnergy = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvTotal = null;
    target.llTop = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.tvSelfConsumption = null;
    target.ivIcon1 = null;
    target.tvName1 = null;
    target.tvNum1 = null;
    target.tvUnit1 = null;
    target.ivIcon2 = null;
    target.tvName2 = null;
    target.tvNum2 = null;
    target.tvUnit2 = null;
    target.tvNum3 = null;
    target.tvNum4 = null;
    target.tvNum5 = null;
    target.tvNum6 = null;
    target.llMain = null;
    target.llContent = null;
    target.swipeRefreshLayout = null;
    target.ivHouse = null;
    target.rlHouse = null;
    target.ivBat = null;
    target.rlBat = null;
    target.ivLoad = null;
    target.rlLoad = null;
    target.ivElect = null;
    target.rlElect = null;
    target.ivCenter = null;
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
    target.tvSn = null;
    target.dash1 = null;
    target.dash2 = null;
    target.ivDropdown = null;
    target.tvBattery = null;
    target.ivCharge = null;
    target.ivRight = null;
    target.dash5 = null;
    target.ivLeft = null;
    target.ivTop = null;
    target.ivBottom = null;
    target.tvCharge = null;
    target.rlSn = null;

    // Removing the listeners breaks the chain from each view back to the fragment through the
    // captured `target`. The view references are then cleared as well, since this object no longer
    // needs them.
    tvOverviewEnergyView.setOnClickListener(null);
    tvOverviewEnergyView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    rlSnView.setOnClickListener(null);
    rlSnView = null;
  }
}
