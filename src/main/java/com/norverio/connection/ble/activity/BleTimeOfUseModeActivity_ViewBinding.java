/*
 * Connects views in the activity's layout to the activity's fields and routes clicks on eleven of
 * those views to its click handlers, then undoes both on unbind. The constructor looks up each
 * view by id under the given root, casts it to its declared type and stores it in the target. For
 * every clickable view, it also keeps the view in a field of this class so that `unbind` can
 * detach the listener after the target's own fields are cleared. The layout must already be in
 * place when the binding is built, and `unbind` may run only once.
 */
package com.norverio.connection.ble.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleTimeOfUseModeActivity_ViewBinding  implements Unbinder {
  /**
   * Cleared by `unbind`, so a null value here marks the bindings as already released.
   */
  private BleTimeOfUseModeActivity target;

  /**
   * Each of these holds a view with a click listener attached, so `unbind` can reach it even for
   * views that have no matching field on the activity.
   */
  private View ivAction1View;
  private View rightMenuView;
  private View mondayView;
  private View tuesdayView;
  private View wednesdayView;
  private View thursdayView;
  private View fridayView;
  private View saturdayView;
  private View sundayView;
  private View startTimeLayoutView;
  private View endTimeLayoutView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs or every required lookup fails.
   */
  public BleTimeOfUseModeActivity_ViewBinding(BleTimeOfUseModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted description strings only feed the error message that is raised when an id is
   * missing or the view has an unexpected type.
   */
  public BleTimeOfUseModeActivity_ViewBinding(final BleTimeOfUseModeActivity target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a click handler are found untyped first, then cast, so the
    // same reference can be stored in `ivAction1View` and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // Each click goes through a debouncing listener, so rapid repeated taps reach `onBind1Click`
    // as a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept in this class.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    // `right_menu` is bound to `onBind11Click`, so the handler numbers do not follow the order of
    // the views in the layout.
    view = Utils.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onBind11Click'");
    target.rightMenu = Utils.castView(view, R.id.right_menu, "field 'rightMenu'", TextView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind11Click(v);
      }
    });
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    target.etChargePowerValue = Utils.findRequiredViewAsType(source, R.id.et_charge_power_value, "field 'etChargePowerValue'", EditText.class);
    target.tvRange=Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    // The seven weekday views map in order from Monday to Sunday onto `onBind4Click` through
    // `onBind10Click`.
    view = Utils.findRequiredView(source, R.id.tv_monday, "field 'tvMonday' and method 'onBind4Click'");
    target.tvMonday = Utils.castView(view, R.id.tv_monday, "field 'tvMonday'", TextView.class);
    mondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuesday, "field 'tvTuesday' and method 'onBind5Click'");
    target.tvTuesday = Utils.castView(view, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
    tuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind5Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wednesday, "field 'tvWednesday' and method 'onBind6Click'");
    target.tvWednesday = Utils.castView(view, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
    wednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind6Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thursday, "field 'tvThursday' and method 'onBind7Click'");
    target.tvThursday = Utils.castView(view, R.id.tv_thursday, "field 'tvThursday'", TextView.class);
    thursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind7Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friday, "field 'tvFriday' and method 'onBind8Click'");
    target.tvFriday = Utils.castView(view, R.id.tv_friday, "field 'tvFriday'", TextView.class);
    fridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind8Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saturday, "field 'tvSaturday' and method 'onBind9Click'");
    target.tvSaturday = Utils.castView(view, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
    saturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind9Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sunday, "field 'tvSunday' and method 'onBind10Click'");
    target.tvSunday = Utils.castView(view, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
    sundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind10Click(v);
      }
    });
    target.tvStartTimeTop=Utils.findRequiredViewAsType(source, R.id.tv_start_time_top, "field 'tvStartTimeTop'", TextView.class);
    target.tvStartTime=Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStartTimeBottom=Utils.findRequiredViewAsType(source, R.id.tv_start_time_bottom, "field 'tvStartTimeBottom'", TextView.class);
    target.tvEndTimeTop=Utils.findRequiredViewAsType(source, R.id.tv_end_time_top, "field 'tvEndTimeTop'", TextView.class);
    target.tvEndTime=Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEndTimeBottom=Utils.findRequiredViewAsType(source, R.id.tv_end_time_bottom, "field 'tvEndTimeBottom'", TextView.class);
    target.tvChargePower=Utils.findRequiredViewAsType(source, R.id.tv_charge_power, "field 'tvChargePower'", TextView.class);
    // `ll_start_time` and `ll_end_time` get handlers but no activity field, so only
    // `startTimeLayoutView` and `endTimeLayoutView` keep them reachable for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onBind2Click'");
    startTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click(v);
      }
    });
    // Bound to `onBind3Click`, the handler number that follows `onBind2Click` for the start-time
    // row.
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onBind3Click'");
    endTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally and this field is cleared before anything else, so a second
    // call fails at the null check instead of clearing the fields twice.
    BleTimeOfUseModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding references to its views after
    // unbind.
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.rightMenu = null;
    target.viewTitleBar = null;
    target.etChargePowerValue = null;
    target.tvRange = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.tvStartTimeTop = null;
    target.tvStartTime = null;
    target.tvStartTimeBottom = null;
    target.tvEndTimeTop = null;
    target.tvEndTime = null;
    target.tvEndTimeBottom = null;
    target.tvChargePower = null;

    // Listeners are removed through the references kept in this class, because the activity fields
    // that pointed at the same views are already null.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    mondayView.setOnClickListener(null);
    mondayView = null;
    tuesdayView.setOnClickListener(null);
    tuesdayView = null;
    wednesdayView.setOnClickListener(null);
    wednesdayView = null;
    thursdayView.setOnClickListener(null);
    thursdayView = null;
    fridayView.setOnClickListener(null);
    fridayView = null;
    saturdayView.setOnClickListener(null);
    saturdayView = null;
    sundayView.setOnClickListener(null);
    sundayView = null;
    startTimeLayoutView.setOnClickListener(null);
    startTimeLayoutView = null;
    endTimeLayoutView.setOnClickListener(null);
    endTimeLayoutView = null;
  }
}
