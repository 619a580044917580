/*
 * Binds the view fields of an alarm-history row and releases them on demand. The row holds two
 * tables. The first shows an event number, time and info. The second shows handling details: time,
 * status, detail, operator and other info. The constructor looks up each required view in the row
 * layout by id and casts it to the field's type. unbind nulls every field and drops the holder
 * reference, and a second unbind call throws.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AlarmEventHistoryListAdapter$AlarmHisItemAdapter_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind checks it to refuse a repeated call.
   */
  private AlarmEventHistoryListAdapter.AlarmHisItemAdapter target;

  public AlarmEventHistoryListAdapter$AlarmHisItemAdapter_ViewBinding(
      AlarmEventHistoryListAdapter.AlarmHisItemAdapter target, View source) {
    this.target = target;

    // These two fields are tables; the rest are text views. A mismatch between the layout and the
    // field type fails at lookup, naming the field.
    target.tl_alarm_his = Utils.findRequiredViewAsType(source, R.id.tl_alarm_his, "field 'tl_alarm_his'", TableLayout.class);
    target.tv_alarm_history_num = Utils.findRequiredViewAsType(source, R.id.tv_alarm_history_num, "field 'tv_alarm_history_num'", TextView.class);
    target.tv_alarm_history_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_history_time, "field 'tv_alarm_history_time'", TextView.class);
    target.tv_alarm_history_info = Utils.findRequiredViewAsType(source, R.id.tv_alarm_history_info, "field 'tv_alarm_history_info'", TextView.class);
    // The handling table and its five text views are bound even though the list adapter itself
    // only toggles this table's visibility.
    target.tl_take_alarm_his = Utils.findRequiredViewAsType(source, R.id.tl_take_alarm_his, "field 'tl_take_alarm_his'", TableLayout.class);
    target.tv_alarm_take_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_take_time, "field 'tv_alarm_take_time'", TextView.class);
    target.tv_alarm_take_status = Utils.findRequiredViewAsType(source, R.id.tv_alarm_take_status, "field 'tv_alarm_take_status'", TextView.class);
    target.tv_alarm_take_detail = Utils.findRequiredViewAsType(source, R.id.tv_alarm_take_detail, "field 'tv_alarm_take_detail'", TextView.class);
    target.tv_alarm_take_operator = Utils.findRequiredViewAsType(source, R.id.tv_alarm_take_operator, "field 'tv_alarm_take_operator'", TextView.class);
    target.tv_alarm_take_other_info = Utils.findRequiredViewAsType(source, R.id.tv_alarm_take_other_info, "field 'tv_alarm_take_other_info'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmEventHistoryListAdapter.AlarmHisItemAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second call throws even if the holder is
    // reused.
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
