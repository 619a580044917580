/*
 * Binds the view fields of an AlarmCloseListAdapter alarm row and releases them on demand. The
 * constructor looks up each required view in the row layout by id and casts it to the field's
 * type. unbind sets every field back to null and drops the holder reference. A second unbind call
 * throws.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AlarmCloseListAdapter$AlarmItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private AlarmCloseListAdapter.AlarmItemHolder target;

  public AlarmCloseListAdapter$AlarmItemHolder_ViewBinding(
      AlarmCloseListAdapter.AlarmItemHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, with a message naming the field.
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
    AlarmCloseListAdapter.AlarmItemHolder target = this.target;
    // The cleared target is what makes a second unbind fail here instead of writing into a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
