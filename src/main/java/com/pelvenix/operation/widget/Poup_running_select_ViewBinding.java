/*
 * Wires the views of a Poup_running_select popup to that object's fields and click handling, and
 * later undoes the wiring. The constructor looks up each view by id under a source root, casts it,
 * and stores it on the target. For the five row containers it also attaches a listener that
 * forwards taps to target.onClick. unbind nulls every view field on the target and detaches the
 * five listeners, so the target stops holding views and the views stop holding the target; it may
 * run only once per instance.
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

public class Poup_running_select_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private Poup_running_select target;

  /**
   * The five View fields keep the clickable rows themselves so unbind can still reach them to
   * remove their listeners after the target's own fields have been nulled.
   */
  private View viewRunningAll;

  private View viewRunningOnline;

  private View viewRunningAlarm;

  private View viewRunningOffline;

  private View viewAcCoupling;

  public Poup_running_select_ViewBinding(final Poup_running_select target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method given in this
    // description, when the id is absent under source. A layout lacking any of these ids therefore
    // fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ll_running_all, "field 'll_running_all' and method 'onClick'");
    target.ll_running_all = Utils.castView(view, R.id.ll_running_all, "field 'll_running_all'", LinearLayout.class);
    viewRunningAll = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // has run the re-enabling post queued by the previous click, so a rapid double tap reaches
    // target.onClick once; the online, alarm, offline and AC coupling rows below repeat this
    // pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_running_online, "field 'll_running_online' and method 'onClick'");
    target.ll_running_online = Utils.castView(view, R.id.ll_running_online, "field 'll_running_online'", LinearLayout.class);
    viewRunningOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_running_alarm, "field 'll_running_alarm' and method 'onClick'");
    target.ll_running_alarm = Utils.castView(view, R.id.ll_running_alarm, "field 'll_running_alarm'", LinearLayout.class);
    viewRunningAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_running_offline, "field 'll_running_offline' and method 'onClick'");
    target.ll_running_offline = Utils.castView(view, R.id.ll_running_offline, "field 'll_running_offline'", LinearLayout.class);
    viewRunningOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The check icons and labels only receive fields, with no listeners, so unbind has nothing to
    // detach for them.
    target.img_running_check_all = Utils.findRequiredViewAsType(source, R.id.img_running_check_all, "field 'img_running_check_all'", ImageView.class);
    target.img_running_check_online = Utils.findRequiredViewAsType(source, R.id.img_running_check_online, "field 'img_running_check_online'", ImageView.class);
    target.img_running_check_alarm = Utils.findRequiredViewAsType(source, R.id.img_running_check_alarm, "field 'img_running_check_alarm'", ImageView.class);
    target.img_running_check_offline = Utils.findRequiredViewAsType(source, R.id.img_running_check_offline, "field 'img_running_check_offline'", ImageView.class);
    target.tv_running_all = Utils.findRequiredViewAsType(source, R.id.tv_running_all, "field 'tv_running_all'", TextView.class);
    target.tv_running_online = Utils.findRequiredViewAsType(source, R.id.tv_running_online, "field 'tv_running_online'", TextView.class);
    target.tv_running_alarm = Utils.findRequiredViewAsType(source, R.id.tv_running_alarm, "field 'tv_running_alarm'", TextView.class);
    target.tv_running_offline = Utils.findRequiredViewAsType(source, R.id.tv_running_offline, "field 'tv_running_offline'", TextView.class);
    target.tvAcCoupling = Utils.findRequiredViewAsType(source, R.id.tv_ac_coupling, "field 'tvAcCoupling'", TextView.class);
    target.imgAcCoupling = Utils.findRequiredViewAsType(source, R.id.img_ac_coupling, "field 'imgAcCoupling'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ac_coupling, "field 'llAcCoupling' and method 'onClick'");
    target.llAcCoupling = Utils.castView(view, R.id.ll_ac_coupling, "field 'llAcCoupling'", LinearLayout.class);
    viewAcCoupling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Poup_running_select target = this.target;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_running_all = null;
    target.ll_running_online = null;
    target.ll_running_alarm = null;
    target.ll_running_offline = null;
    target.img_running_check_all = null;
    target.img_running_check_online = null;
    target.img_running_check_alarm = null;
    target.img_running_check_offline = null;
    target.tv_running_all = null;
    target.tv_running_online = null;
    target.tv_running_alarm = null;
    target.tv_running_offline = null;
    target.tvAcCoupling = null;
    target.imgAcCoupling = null;
    target.llAcCoupling = null;

    // Listeners are removed through the kept row views, not the target fields, because those were
    // nulled just above.
    viewRunningAll.setOnClickListener(null);
    viewRunningAll = null;
    viewRunningOnline.setOnClickListener(null);
    viewRunningOnline = null;
    viewRunningAlarm.setOnClickListener(null);
    viewRunningAlarm = null;
    viewRunningOffline.setOnClickListener(null);
    viewRunningOffline = null;
    viewAcCoupling.setOnClickListener(null);
    viewAcCoupling = null;
  }
}
