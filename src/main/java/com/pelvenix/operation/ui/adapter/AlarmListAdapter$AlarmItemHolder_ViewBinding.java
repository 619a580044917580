/*
 * Connects the seven views of an alarm list row to the fields of AlarmListAdapter.AlarmItemHolder,
 * and later releases them. The constructor finds each view by resource id in source and assigns
 * it. unbind nulls the same fields and the holder reference, and a second unbind throws.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AlarmListAdapter$AlarmItemHolder_ViewBinding implements Unbinder {
  private AlarmListAdapter.AlarmItemHolder target;

  public AlarmListAdapter$AlarmItemHolder_ViewBinding(AlarmListAdapter.AlarmItemHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message.
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.tv_alarm_name = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'tv_alarm_name'", TextView.class);
    target.tv_alarm_sn = Utils.findRequiredViewAsType(source, R.id.tv_alarm_sn, "field 'tv_alarm_sn'", TextView.class);
    target.tv_alarm_plant = Utils.findRequiredViewAsType(source, R.id.tv_alarm_plant, "field 'tv_alarm_plant'", TextView.class);
    target.tv_alarm_level = Utils.findRequiredViewAsType(source, R.id.tv_alarm_level, "field 'tv_alarm_level'", TextView.class);
    target.tv_alarm_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tv_alarm_time'", TextView.class);
    target.img_level = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'img_level'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlarmListAdapter.AlarmItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.ll_item = null;
    target.tv_alarm_name = null;
    target.tv_alarm_sn = null;
    target.tv_alarm_plant = null;
    target.tv_alarm_level = null;
    target.tv_alarm_time = null;
    target.img_level = null;
  }
}
