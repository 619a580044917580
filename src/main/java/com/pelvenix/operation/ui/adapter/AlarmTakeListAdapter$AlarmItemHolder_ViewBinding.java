/*
 * Binds the seven row views of an alarm list holder by resource id and clears them again. The
 * constructor writes straight into the holder's package-visible fields, so it must run before the
 * holder touches any of them. unbind nulls the same fields and may run only once per binding.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AlarmTakeListAdapter$AlarmItemHolder_ViewBinding implements Unbinder {
  private AlarmTakeListAdapter.AlarmItemHolder target;

  public AlarmTakeListAdapter$AlarmItemHolder_ViewBinding(AlarmTakeListAdapter.AlarmItemHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the row
    // layout or the view has a different class.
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
    AlarmTakeListAdapter.AlarmItemHolder target = this.target;
    // The first unbind sets target to null, so a second call reaches this throw instead of nulling
    // fields twice.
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
