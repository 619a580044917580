/*
 * Connects the views of an inflated layout to the fields of a GridInverterDetailFragment, and
 * sends clicks on the close image and the three PV images to the fragment's onClick. The
 * constructor looks up each view by id in source, casts it to the field's type and assigns it. It
 * also keeps its own reference to the four clickable views. unbind undoes all of this: it clears
 * the fragment's fields and detaches the four listeners. It can run only once per instance, and a
 * second call throws.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the owner can release every binding through one unbind call without
 * knowing the individual fields.
 */
public class GridInverterDetailFragment_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and set to null at the start of unbind; a null value marks the
   * bindings as already released.
   */
  private GridInverterDetailFragment target;

  /**
   * Held only so unbind can detach this view's click listener later; the fragment's own field for
   * it is cleared separately.
   */
  private View closeView;

  private View pv1View;

  private View pv2View;

  private View pv3View;

  /**
   * Each lookup requires its id to exist in source with the expected widget type. Butter Knife's
   * Utils throws, quoting the description string, if a view is absent or has the wrong class, so
   * the layout and this list must change together.
   */
  public GridInverterDetailFragment_ViewBinding(GridInverterDetailFragment target, View source) {
    this.target = target;

    // Reused for each of the four clickable views, which need both the cast field assignment and a
    // stored reference, unlike the plain lookups that use findRequiredViewAsType directly.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a rapid double tap reaches onClick once. The anonymous class captures
    // the constructor's target parameter, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views call the same onClick and pass the view that was tapped, so the
        // fragment itself has to tell the close image and the PV images apart.
        target.onClick(clicked);
      }
    });
    // Plain bindings find and cast in one call and get no listener, so unbind only needs to null
    // their fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPlantStaus = Utils.findRequiredViewAsType(source, R.id.iv_plant_staus, "field 'ivPlantStaus'", ImageView.class);
    target.rlPlantStatus = Utils.findRequiredViewAsType(source, R.id.rl_plant_status, "field 'rlPlantStatus'", RelativeLayout.class);
    target.tvCurentPower = Utils.findRequiredViewAsType(source, R.id.tv_curent_power, "field 'tvCurentPower'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDayPower = Utils.findRequiredViewAsType(source, R.id.tv_day_power, "field 'tvDayPower'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tv_total_energy, "field 'tvTotalEnergy'", TextView.class);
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
    target.tvPvV1 = Utils.findRequiredViewAsType(source, R.id.tv_pv_v1, "field 'tvPvV1'", TextView.class);
    target.tvPvA1 = Utils.findRequiredViewAsType(source, R.id.tv_pv_a1, "field 'tvPvA1'", TextView.class);
    // Same pattern as the close image: the PV1 image is bound to a field, remembered in pv1View,
    // and routed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_pv1, "field 'ivPv1' and method 'onClick'");
    target.ivPv1 = Utils.castView(view, R.id.iv_pv1, "field 'ivPv1'", ImageView.class);
    pv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPv1String = Utils.findRequiredViewAsType(source, R.id.tv_pv1_String, "field 'tvPv1String'", TextView.class);
    target.llPv1String = Utils.findRequiredViewAsType(source, R.id.ll_pv1_String, "field 'llPv1String'", LinearLayout.class);
    target.tvPvV2 = Utils.findRequiredViewAsType(source, R.id.tv_pv_v2, "field 'tvPvV2'", TextView.class);
    target.tvPvA2 = Utils.findRequiredViewAsType(source, R.id.tv_pv_a2, "field 'tvPvA2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pv2, "field 'ivPv2' and method 'onClick'");
    target.ivPv2 = Utils.castView(view, R.id.iv_pv2, "field 'ivPv2'", ImageView.class);
    pv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPv2String = Utils.findRequiredViewAsType(source, R.id.tv_pv2_String, "field 'tvPv2String'", TextView.class);
    target.llPv2String = Utils.findRequiredViewAsType(source, R.id.ll_pv2_String, "field 'llPv2String'", LinearLayout.class);
    target.tvPvV3 = Utils.findRequiredViewAsType(source, R.id.tv_pv_v3, "field 'tvPvV3'", TextView.class);
    target.tvPvA3 = Utils.findRequiredViewAsType(source, R.id.tv_pv_a3, "field 'tvPvA3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pv3, "field 'ivPv3' and method 'onClick'");
    target.ivPv3 = Utils.castView(view, R.id.iv_pv3, "field 'ivPv3'", ImageView.class);
    pv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPv3String = Utils.findRequiredViewAsType(source, R.id.tv_pv3_String, "field 'tvPv3String'", TextView.class);
    target.llPv3String = Utils.findRequiredViewAsType(source, R.id.ll_pv3_String, "field 'llPv3String'", LinearLayout.class);
    target.tvAcV1 = Utils.findRequiredViewAsType(source, R.id.tv_ac_v1, "field 'tvAcV1'", TextView.class);
    target.tvAcA1 = Utils.findRequiredViewAsType(source, R.id.tv_ac_a1, "field 'tvAcA1'", TextView.class);
    target.tvAcHz1 = Utils.findRequiredViewAsType(source, R.id.tv_ac_hz1, "field 'tvAcHz1'", TextView.class);
    target.tvAcV2 = Utils.findRequiredViewAsType(source, R.id.tv_ac_v2, "field 'tvAcV2'", TextView.class);
    target.tvAcA2 = Utils.findRequiredViewAsType(source, R.id.tv_ac_a2, "field 'tvAcA2'", TextView.class);
    target.tvAcHz2 = Utils.findRequiredViewAsType(source, R.id.tv_ac_hz2, "field 'tvAcHz2'", TextView.class);
    target.tvAcV3 = Utils.findRequiredViewAsType(source, R.id.tv_ac_v3, "field 'tvAcV3'", TextView.class);
    target.tvAcA3 = Utils.findRequiredViewAsType(source, R.id.tv_ac_a3, "field 'tvAcA3'", TextView.class);
    target.tvAcHz3 = Utils.findRequiredViewAsType(source, R.id.tv_ac_hz3, "field 'tvAcHz3'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    // The layout must declare this id as a SmartRefreshLayout, or the cast check fails during
    // binding.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Releases the fragment's view references so they are not used after the view hierarchy goes
   * away; the owner should call it once, after construction.
   */
  @Override
  public void unbind() {
    GridInverterDetailFragment target = this.target;
    // Clearing this.target before anything else means a repeated call reaches this check and
    // throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added there without a
    // matching line here stays pointing at the old view.
    target.ivClose = null;
    target.tvTitle = null;
    target.ivPlantStaus = null;
    target.rlPlantStatus = null;
    target.tvCurentPower = null;
    target.tvName = null;
    target.tvDayPower = null;
    target.ivIcon = null;
    target.tvTotalEnergy = null;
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
    target.tvPvV1 = null;
    target.tvPvA1 = null;
    target.ivPv1 = null;
    target.tvPv1String = null;
    target.llPv1String = null;
    target.tvPvV2 = null;
    target.tvPvA2 = null;
    target.ivPv2 = null;
    target.tvPv2String = null;
    target.llPv2String = null;
    target.tvPvV3 = null;
    target.tvPvA3 = null;
    target.ivPv3 = null;
    target.tvPv3String = null;
    target.llPv3String = null;
    target.tvAcV1 = null;
    target.tvAcA1 = null;
    target.tvAcHz1 = null;
    target.tvAcV2 = null;
    target.tvAcA2 = null;
    target.tvAcHz2 = null;
    target.tvAcV3 = null;
    target.tvAcA3 = null;
    target.tvAcHz3 = null;
    target.tvUpdateTime = null;
    target.smartRefreshLayout = null;

    // The listeners hold the captured fragment, so clearing this.target alone would not release
    // it; removing each listener breaks that link from the view. Each view reference is then
    // dropped too.
    closeView.setOnClickListener(null);
    closeView = null;
    pv1View.setOnClickListener(null);
    pv1View = null;
    pv2View.setOnClickListener(null);
    pv2View = null;
    pv3View.setOnClickListener(null);
    pv3View = null;
  }
}
