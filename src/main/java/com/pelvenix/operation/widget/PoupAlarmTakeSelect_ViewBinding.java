/*
 * Connects the popup's panel layout and its recycler view to their fields by id, and fails if
 * either is missing or of the wrong type. Unbind clears both fields and throws if the binding was
 * already cleared. No click listeners are set here.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PoupAlarmTakeSelect_ViewBinding implements Unbinder {
  private PoupAlarmTakeSelect target;

  public PoupAlarmTakeSelect_ViewBinding(PoupAlarmTakeSelect target, View source) {
    this.target = target;

    target.ll_pop_take_alarm = Utils.findRequiredViewAsType(source, R.id.ll_pop_take_alarm, "field 'll_pop_take_alarm'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PoupAlarmTakeSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_pop_take_alarm = null;
    target.recyclerView = null;
  }
}
