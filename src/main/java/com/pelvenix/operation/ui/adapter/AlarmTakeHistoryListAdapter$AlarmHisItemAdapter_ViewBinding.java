/*
 * Connects the ten views of an alarm handling-history row to the fields of
 * AlarmTakeHistoryListAdapter.AlarmHisItemAdapter, and later releases them. The constructor looks
 * up each view by resource id inside source and stores it in the matching holder field. unbind
 * nulls those same fields and drops the holder reference. It can succeed once, and a repeat call
 * throws IllegalStateException.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AlarmTakeHistoryListAdapter$AlarmHisItemAdapter_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and a null value marks the binding as already
   * released.
   */
  private AlarmTakeHistoryListAdapter.AlarmHisItemAdapter target;

  public AlarmTakeHistoryListAdapter$AlarmHisItemAdapter_ViewBinding(
      AlarmTakeHistoryListAdapter.AlarmHisItemAdapter target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. If either step fails,
    // ButterKnife throws and names the quoted field, so the shared row layout must provide all ten
    // ids with these widget types.
    target.tl_alarm_his = Utils.findRequiredViewAsType(source, R.id.tl_alarm_his, "field 'tl_alarm_his'", TableLayout.class);
    target.tv_alarm_history_num = Utils.findRequiredViewAsType(source, R.id.tv_alarm_history_num, "field 'tv_alarm_history_num'", TextView.class);
    target.tv_alarm_history_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_history_time, "field 'tv_alarm_history_time'", TextView.class);
    target.tv_alarm_history_info = Utils.findRequiredViewAsType(source, R.id.tv_alarm_history_info, "field 'tv_alarm_history_info'", TextView.class);
    target.tl_take_alarm_his = Utils.findRequiredViewAsType(source, R.id.tl_take_alarm_his, "field 'tl_take_alarm_his'", TableLayout.class);
    target.tv_alarm_take_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_take_time, "field 'tv_alarm_take_time'", TextView.class);
    target.tv_alarm_take_status = Utils.findRequiredViewAsType(source, R.id.tv_alarm_take_status, "field 'tv_alarm_take_status'", TextView.class);
    target.tv_alarm_take_detail = Utils.findRequiredViewAsType(source, R.id.tv_alarm_take_detail, "field 'tv_alarm_take_detail'", TextView.class);
    target.tv_alarm_take_operator = Utils.findRequiredViewAsType(source, R.id.tv_alarm_take_operator, "field 'tv_alarm_take_operator'", TextView.class);
    target.tv_alarm_take_other_info = Utils.findRequiredViewAsType(source, R.id.tv_alarm_take_other_info, "field 'tv_alarm_take_other_info'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmTakeHistoryListAdapter.AlarmHisItemAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any second unbind stops at the check above instead of
    // clearing again.
    this.target = null;

    target.tl_alarm_his = null;
    target.tv_alarm_history_num = null;
    target.tv_alarm_history_time = null;
    target.tv_alarm_history_info = null;
    target.tl_take_alarm_his = null;
    target.tv_alarm_take_time = null;
    target.tv_alarm_take_status = null;
    target.tv_alarm_take_detail = null;
    target.tv_alarm_take_operator = null;
    target.tv_alarm_take_other_info = null;
  }
}
