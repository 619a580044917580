/*
 * Assigns the fragment's four bound views from a source view and clears them on unbind. Each
 * lookup is required, so a layout missing any of these ids fails at bind time instead of leaving a
 * null field.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AlarmTakeListFragment_ViewBinding implements Unbinder {
  private AlarmTakeListFragment target;

  public AlarmTakeListFragment_ViewBinding(AlarmTakeListFragment target, View source) {
    this.target = target;

    target.view_no_data = Utils.findRequiredView(source, R.id.view_no_data, "field 'view_no_data'");
    target.img_no_alarm = Utils.findRequiredViewAsType(source, R.id.img_no_alarm, "field 'img_no_alarm'", ImageView.class);
    target.tv_alarm_nodata = Utils.findRequiredViewAsType(source, R.id.tv_alarm_nodata, "field 'tv_alarm_nodata'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlarmTakeListFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws. The fields are then nulled,
    // so the fragment no longer holds the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_no_data = null;
    target.img_no_alarm = null;
    target.tv_alarm_nodata = null;
    target.recyclerView = null;
  }
}
