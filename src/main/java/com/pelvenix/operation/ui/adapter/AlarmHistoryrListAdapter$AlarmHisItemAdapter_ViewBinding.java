/*
 * Connects the ten views of one alarm history row to the fields of
 * AlarmHistoryrListAdapter.AlarmHisItemAdapter, and later releases them. The constructor looks up
 * each view by resource id inside the row's root view and stores it in the matching holder field.
 * unbind nulls those same fields and drops the holder reference. It can succeed once per binding,
 * and a second call throws.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AlarmHistoryrListAdapter$AlarmHisItemAdapter_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and a null value is how a repeated unbind is
   * detected.
   */
  private AlarmHistoryrListAdapter.AlarmHisItemAdapter target;

  public AlarmHistoryrListAdapter$AlarmHisItemAdapter_ViewBinding(
      AlarmHistoryrListAdapter.AlarmHisItemAdapter target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. If the id is
    // absent or the type differs, ButterKnife throws with the quoted field name in the message. So
    // the row layout must contain every one of these ids with the matching widget type.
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
    AlarmHistoryrListAdapter.AlarmHisItemAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the null check above.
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
