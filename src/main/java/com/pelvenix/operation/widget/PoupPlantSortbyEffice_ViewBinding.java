/*
 * Connects a PoupPlantSortbyEffice to the views of its sort layout. For each of the six options it
 * binds the clickable row, the label and the icon. Each row gets a debouncing listener that
 * forwards to target.onClick with the row as the clicked view. unbind() nulls all eighteen target
 * fields and detaches the six listeners. It must be called at most once.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PoupPlantSortbyEffice_ViewBinding implements Unbinder {
  /**
   * The bound popup; cleared by unbind, and that null makes a second unbind throw.
   */
  private PoupPlantSortbyEffice target;

  /**
   * One private reference per clickable row, kept only so unbind can remove that row's listener.
   */
  private View llEfficiencyHighView;

  private View llEfficiencyLowView;

  private View llBuildEarlyView;

  private View llBuildLateView;

  private View llPvMoreView;

  private View llPvSlowView;

  /**
   * Each option is bound in the order row, then label, then icon; if any id is missing or has the
   * wrong type, ButterKnife's lookup fails inside this constructor.
   */
  public PoupPlantSortbyEffice_ViewBinding(final PoupPlantSortbyEffice target, View source) {
    this.target = target;

    View view;
    // The row is found once and then cast to LinearLayout, so the same instance is stored on the
    // target and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_efficiency_high, "field 'll_efficiency_high' and method 'onClick'");
    target.ll_efficiency_high = Utils.castView(view, R.id.ll_efficiency_high, "field 'll_efficiency_high'", LinearLayout.class);
    llEfficiencyHighView = view;
    // The row itself is passed to onClick, whose switch on the row's id picks the sort code and
    // which option to highlight.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label and icon are fields only, with no listener; initItem and onClick recolor the label
    // and toggle the icon.
    target.tv_efficiency_high = Utils.findRequiredViewAsType(source, R.id.tv_efficiency_high, "field 'tv_efficiency_high'", TextView.class);
    target.img_efficiency_high = Utils.findRequiredViewAsType(source, R.id.img_efficiency_high, "field 'img_efficiency_high'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_efficiency_low, "field 'll_efficiency_low' and method 'onClick'");
    target.ll_efficiency_low = Utils.castView(view, R.id.ll_efficiency_low, "field 'll_efficiency_low'", LinearLayout.class);
    llEfficiencyLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_efficiency_low = Utils.findRequiredViewAsType(source, R.id.tv_efficiency_low, "field 'tv_efficiency_low'", TextView.class);
    target.img_efficiency_low = Utils.findRequiredViewAsType(source, R.id.img_efficiency_low, "field 'img_efficiency_low'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_build_early, "field 'll_build_early' and method 'onClick'");
    target.ll_build_early = Utils.castView(view, R.id.ll_build_early, "field 'll_build_early'", LinearLayout.class);
    llBuildEarlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_build_early = Utils.findRequiredViewAsType(source, R.id.tv_build_early, "field 'tv_build_early'", TextView.class);
    target.img_build_early = Utils.findRequiredViewAsType(source, R.id.img_build_early, "field 'img_build_early'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_build_late, "field 'll_build_late' and method 'onClick'");
    target.ll_build_late = Utils.castView(view, R.id.ll_build_late, "field 'll_build_late'", LinearLayout.class);
    llBuildLateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_build_late = Utils.findRequiredViewAsType(source, R.id.tv_build_late, "field 'tv_build_late'", TextView.class);
    target.img_build_late = Utils.findRequiredViewAsType(source, R.id.img_build_late, "field 'img_build_late'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pv_more, "field 'll_pv_more' and method 'onClick'");
    target.ll_pv_more = Utils.castView(view, R.id.ll_pv_more, "field 'll_pv_more'", LinearLayout.class);
    llPvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pv_more = Utils.findRequiredViewAsType(source, R.id.tv_pv_more, "field 'tv_pv_more'", TextView.class);
    target.img_pv_more = Utils.findRequiredViewAsType(source, R.id.img_pv_more, "field 'img_pv_more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pv_slow, "field 'll_pv_slow' and method 'onClick'");
    target.ll_pv_slow = Utils.castView(view, R.id.ll_pv_slow, "field 'll_pv_slow'", LinearLayout.class);
    llPvSlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pv_slow = Utils.findRequiredViewAsType(source, R.id.tv_pv_slow, "field 'tv_pv_slow'", TextView.class);
    target.img_pv_slow = Utils.findRequiredViewAsType(source, R.id.img_pv_slow, "field 'img_pv_slow'", ImageView.class);
  }

  @Override
  public void unbind() {
    PoupPlantSortbyEffice target = this.target;
    // Taking a local copy and nulling the field first means a repeated call fails here, before any
    // view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every field stops the popup from holding on to the inflated views after unbinding.
    target.ll_efficiency_high = null;
    target.tv_efficiency_high = null;
    target.img_efficiency_high = null;
    target.ll_efficiency_low = null;
    target.tv_efficiency_low = null;
    target.img_efficiency_low = null;
    target.ll_build_early = null;
    target.tv_build_early = null;
    target.img_build_early = null;
    target.ll_build_late = null;
    target.tv_build_late = null;
    target.img_build_late = null;
    target.ll_pv_more = null;
    target.tv_pv_more = null;
    target.img_pv_more = null;
    target.ll_pv_slow = null;
    target.tv_pv_slow = null;
    target.img_pv_slow = null;

    // Each listener is cleared before its reference is dropped, so the rows no longer call into
    // the popup.
    llEfficiencyHighView.setOnClickListener(null);
    llEfficiencyHighView = null;
    llEfficiencyLowView.setOnClickListener(null);
    llEfficiencyLowView = null;
    llBuildEarlyView.setOnClickListener(null);
    llBuildEarlyView = null;
    llBuildLateView.setOnClickListener(null);
    llBuildLateView = null;
    llPvMoreView.setOnClickListener(null);
    llPvMoreView = null;
    llPvSlowView.setOnClickListener(null);
    llPvSlowView = null;
  }
}
