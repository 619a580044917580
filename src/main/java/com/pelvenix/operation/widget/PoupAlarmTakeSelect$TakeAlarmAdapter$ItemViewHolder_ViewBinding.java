/*
 * Connects a row of the alarm-description list to its holder. The text view and the divider view
 * are looked up by id into the holder's fields, and the row's group layout is stored both in the
 * holder and here, with a click listener that passes taps to the holder's onClick. Unbind clears
 * the three fields and removes that listener, and throws if called a second time.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PoupAlarmTakeSelect$TakeAlarmAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PoupAlarmTakeSelect.TakeAlarmAdapter.ItemViewHolder target;

  private View viewAlarmTakeGroup;

  public PoupAlarmTakeSelect$TakeAlarmAdapter$ItemViewHolder_ViewBinding(final PoupAlarmTakeSelect.TakeAlarmAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_pop_take_alarm_item = Utils.findRequiredViewAsType(source, R.id.tv_pop_take_alarm_item, "field 'tv_pop_take_alarm_item'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.ll_alarm_take_group, "field 'll_alarm_take_group' and method 'onClick'");
    target.ll_alarm_take_group = Utils.castView(view, R.id.ll_alarm_take_group, "field 'll_alarm_take_group'", LinearLayout.class);
    // Kept separately so that unbind can remove the listener after the holder's field is nulled.
    viewAlarmTakeGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PoupAlarmTakeSelect.TakeAlarmAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pop_take_alarm_item = null;
    target.view_line = null;
    target.ll_alarm_take_group = null;

    viewAlarmTakeGroup.setOnClickListener(null);
    viewAlarmTakeGroup = null;
  }
}
