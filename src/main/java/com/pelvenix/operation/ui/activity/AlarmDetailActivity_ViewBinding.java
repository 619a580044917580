/*
 * Binds AlarmDetailActivity to its layout. The constructor finds each view by resource id and
 * assigns it to a field of the activity, and for twelve of those views it attaches a click
 * listener that calls the activity's single onClick method. Some fields are typed widgets checked
 * by a cast, while others stay plain View. The binding keeps its own references to the clickable
 * views so that unbind, which may run only once, can null every activity field and then detach
 * each listener. Construction must happen after the layout is inflated, because every lookup is
 * required.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.view.ExpandableTextView;

public class AlarmDetailActivity_ViewBinding implements Unbinder {
  private AlarmDetailActivity target;

  /**
   * These twelve fields mirror the clickable views only; they outlive the nulling of the
   * activity's fields in unbind, so the listeners can still be removed.
   */
  private View ivAction1View;

  private View tvAlarmEventHisView;

  private View tvAlarmTakeHisView;

  private View tvCloseAlarmView;

  private View tvTakingAlarmView;

  private View tvContactUsView;

  private View llAlarmSelectResultView;

  private View tvAlarmCancelView;

  private View tvAlarmCommitView;

  private View rowAlarmSnView;

  private View rowAlarmPlantView;

  private View alarmCreateOpView;

  /**
   * Searches the whole window from its decor view, which holds the content set by setContentView,
   * so this must run after that call.
   */
  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmDetailActivity_ViewBinding(final AlarmDetailActivity target, View source) {
    // Storing target before any lookup lets unbind later tell whether it has already run.
    this.target = target;

    View view;
    // Two-step lookup for clickable views: findRequiredView throws with the quoted description if
    // the id is absent, and castView throws if the view is not an ImageView; the untyped view is
    // then kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // Debounced listener: a click that lands before the main thread has processed the previous one
    // is dropped, which keeps the handler from running twice on a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards here, so AlarmDetailActivity.onClick must dispatch on the
        // passed view, for example by its id.
        target.onClick(v);
      }
    });
    // Views that are only shown or read use findRequiredViewAsType, which does the find and the
    // cast in one call and attaches no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_title_exit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tv_title_exit'", TextView.class);
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    // Requires the androidx SwipeRefreshLayout class; a layout that puts another widget under this
    // id fails the cast when binding.
    target.swl_alarmdetail = Utils.findRequiredViewAsType(source, R.id.swl_alarmdetail, "field 'swl_alarmdetail'", SwipeRefreshLayout.class);
    target.tv_alarm_status = Utils.findRequiredViewAsType(source, R.id.tv_alarm_status, "field 'tv_alarm_status'", TextView.class);
    target.tv_alarm_data = Utils.findRequiredViewAsType(source, R.id.tv_alarm_data, "field 'tv_alarm_data'", TextView.class);
    target.tv_alarm_name = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'tv_alarm_name'", TextView.class);
    target.tv_alarm_sn = Utils.findRequiredViewAsType(source, R.id.tv_alarm_sn, "field 'tv_alarm_sn'", TextView.class);
    target.tv_alarm_plant = Utils.findRequiredViewAsType(source, R.id.tv_alarm_plant, "field 'tv_alarm_plant'", TextView.class);
    target.tv_alarm_level = Utils.findRequiredViewAsType(source, R.id.tv_alarm_level, "field 'tv_alarm_level'", TextView.class);
    target.tv_alarm_content = Utils.findRequiredViewAsType(source, R.id.tv_alarm_content, "field 'tv_alarm_content'", TextView.class);
    // Cast to the project's ExpandableTextView, so the layout must declare that custom view under
    // this id rather than a plain TextView.
    target.tv_alarm_measures = Utils.findRequiredViewAsType(source, R.id.tv_alarm_measures, "field 'tv_alarm_measures'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alarm_event_his, "field 'tv_alarm_event_his' and method 'onClick'");
    target.tv_alarm_event_his = Utils.castView(view, R.id.tv_alarm_event_his, "field 'tv_alarm_event_his'", TextView.class);
    tvAlarmEventHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_take_his, "field 'tv_alarm_take_his' and method 'onClick'");
    target.tv_alarm_take_his = Utils.castView(view, R.id.tv_alarm_take_his, "field 'tv_alarm_take_his'", TextView.class);
    tvAlarmTakeHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_alarm, "field 'tv_close_alarm' and method 'onClick'");
    target.tv_close_alarm = Utils.castView(view, R.id.tv_close_alarm, "field 'tv_close_alarm'", TextView.class);
    tvCloseAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taking_alarm, "field 'tv_taking_alarm' and method 'onClick'");
    target.tv_taking_alarm = Utils.castView(view, R.id.tv_taking_alarm, "field 'tv_taking_alarm'", TextView.class);
    tvTakingAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "field 'tv_contact_us' and method 'onClick'");
    target.tv_contact_us = Utils.castView(view, R.id.tv_contact_us, "field 'tv_contact_us'", TextView.class);
    tvContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm_select_result, "field 'll_alarm_select_result' and method 'onClick'");
    target.ll_alarm_select_result = Utils.castView(view, R.id.ll_alarm_select_result, "field 'll_alarm_select_result'", LinearLayout.class);
    llAlarmSelectResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The editable field sits between the clickable views but gets no listener.
    target.et_alarm_other_info = Utils.findRequiredViewAsType(source, R.id.et_alarm_other_info, "field 'et_alarm_other_info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_alarm_cancel, "field 'tv_alarm_cancel' and method 'onClick'");
    target.tv_alarm_cancel = Utils.castView(view, R.id.tv_alarm_cancel, "field 'tv_alarm_cancel'", TextView.class);
    tvAlarmCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_commit, "field 'tv_alarm_commit' and method 'onClick'");
    target.tv_alarm_commit = Utils.castView(view, R.id.tv_alarm_commit, "field 'tv_alarm_commit'", TextView.class);
    tvAlarmCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These six are bound as plain View with no cast, so any widget type under these ids is
    // accepted.
    target.ll_alarm_detial_group = Utils.findRequiredView(source, R.id.ll_alarm_detial_group, "field 'll_alarm_detial_group'");
    target.view_alarm_wait = Utils.findRequiredView(source, R.id.view_alarm_wait, "field 'view_alarm_wait'");
    target.view_alarm_take = Utils.findRequiredView(source, R.id.view_alarm_take, "field 'view_alarm_take'");
    target.view_alarm_close = Utils.findRequiredView(source, R.id.view_alarm_close, "field 'view_alarm_close'");
    target.alarm_status_left = Utils.findRequiredView(source, R.id.alarm_status_left, "field 'alarm_status_left'");
    target.alarm_status_right = Utils.findRequiredView(source, R.id.alarm_status_right, "field 'alarm_status_right'");
    target.tv_alarm_description = Utils.findRequiredViewAsType(source, R.id.tv_alarm_description, "field 'tv_alarm_description'", TextView.class);
    target.tv_alarm_status_wait = Utils.findRequiredViewAsType(source, R.id.tv_alarm_status_wait, "field 'tv_alarm_status_wait'", TextView.class);
    target.tv_alarm_status_take = Utils.findRequiredViewAsType(source, R.id.tv_alarm_status_take, "field 'tv_alarm_status_take'", TextView.class);
    target.tv_alarm_status_close = Utils.findRequiredViewAsType(source, R.id.tv_alarm_status_close, "field 'tv_alarm_status_close'", TextView.class);
    target.tb_alarm_take_rid = Utils.findRequiredViewAsType(source, R.id.tb_alarm_take_rid, "field 'tb_alarm_take_rid'", TableLayout.class);
    target.ll_btn_alarm_commit = Utils.findRequiredViewAsType(source, R.id.ll_btn_alarm_commit, "field 'll_btn_alarm_commit'", LinearLayout.class);
    // Table rows are clickable too, and taps on a row go to the same onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.row_alarm_sn, "field 'row_alarm_sn' and method 'onClick'");
    target.row_alarm_sn = Utils.castView(view, R.id.row_alarm_sn, "field 'row_alarm_sn'", TableRow.class);
    rowAlarmSnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_alarm_plant, "field 'row_alarm_plant' and method 'onClick'");
    target.row_alarm_plant = Utils.castView(view, R.id.row_alarm_plant, "field 'row_alarm_plant'", TableRow.class);
    rowAlarmPlantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_view = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'fl_view'", FrameLayout.class);
    target.ll_no_details = Utils.findRequiredViewAsType(source, R.id.ll_no_details, "field 'll_no_details'", LinearLayout.class);
    // The resource id right_menu differs from the field name alarm_create_op; the id decides which
    // view is found, and the description only names the field in an error.
    view = Utils.findRequiredView(source, R.id.right_menu, "field 'alarm_create_op' and method 'onClick'");
    target.alarm_create_op = Utils.castView(view, R.id.right_menu, "field 'alarm_create_op'", TextView.class);
    alarmCreateOpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like every lookup above, a missing id here throws out of the constructor even though earlier
    // fields and listeners were already set.
    target.ivAlarmLevel = Utils.findRequiredViewAsType(source, R.id.iv_alarm_level, "field 'ivAlarmLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlarmDetailActivity target = this.target;
    // A null target means unbind already ran; the exception stops a second call before it
    // dereferences the view fields below, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as spent even if a later step in this
    // method fails.
    this.target = null;

    // Nulling every field lets the activity drop its references into the view tree; activity code
    // that touches these fields after unbinding gets a NullPointerException.
    target.ivAction1 = null;
    target.tvTitle = null;
    target.tv_title_exit = null;
    target.ivAction2 = null;
    target.swl_alarmdetail = null;
    target.tv_alarm_status = null;
    target.tv_alarm_data = null;
    target.tv_alarm_name = null;
    target.tv_alarm_sn = null;
    target.tv_alarm_plant = null;
    target.tv_alarm_level = null;
    target.tv_alarm_content = null;
    target.tv_alarm_measures = null;
    target.tv_alarm_event_his = null;
    target.tv_alarm_take_his = null;
    target.tv_close_alarm = null;
    target.tv_taking_alarm = null;
    target.tv_contact_us = null;
    target.ll_alarm_select_result = null;
    target.et_alarm_other_info = null;
    target.tv_alarm_cancel = null;
    target.tv_alarm_commit = null;
    target.ll_alarm_detial_group = null;
    target.view_alarm_wait = null;
    target.view_alarm_take = null;
    target.view_alarm_close = null;
    target.alarm_status_left = null;
    target.alarm_status_right = null;
    target.tv_alarm_description = null;
    target.tv_alarm_status_wait = null;
    target.tv_alarm_status_take = null;
    target.tv_alarm_status_close = null;
    target.tb_alarm_take_rid = null;
    target.ll_btn_alarm_commit = null;
    target.row_alarm_sn = null;
    target.row_alarm_plant = null;
    target.fl_view = null;
    target.ll_no_details = null;
    target.alarm_create_op = null;
    target.ivAlarmLevel = null;

    // Listeners are removed through the binding's own copies because the activity fields were just
    // cleared; each anonymous listener captures target, so leaving it attached would keep the
    // activity reachable from the view.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAlarmEventHisView.setOnClickListener(null);
    tvAlarmEventHisView = null;
    tvAlarmTakeHisView.setOnClickListener(null);
    tvAlarmTakeHisView = null;
    tvCloseAlarmView.setOnClickListener(null);
    tvCloseAlarmView = null;
    tvTakingAlarmView.setOnClickListener(null);
    tvTakingAlarmView = null;
    tvContactUsView.setOnClickListener(null);
    tvContactUsView = null;
    llAlarmSelectResultView.setOnClickListener(null);
    llAlarmSelectResultView = null;
    tvAlarmCancelView.setOnClickListener(null);
    tvAlarmCancelView = null;
    tvAlarmCommitView.setOnClickListener(null);
    tvAlarmCommitView = null;
    rowAlarmSnView.setOnClickListener(null);
    rowAlarmSnView = null;
    rowAlarmPlantView.setOnClickListener(null);
    rowAlarmPlantView = null;
    alarmCreateOpView.setOnClickListener(null);
    alarmCreateOpView = null;
  }
}
