/*
 * Binds four views of PlantSeleceAralmDFragment by id and type onto its fields, and clears them on
 * unbind. No listeners are attached here; the fragment wires its own, and it looks up tv_clear_all
 * separately from its footer.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PlantSeleceAralmDFragment_ViewBinding implements Unbinder {
  private PlantSeleceAralmDFragment target;

  public PlantSeleceAralmDFragment_ViewBinding(PlantSeleceAralmDFragment target, View source) {
    this.target = target;

    target.iv_search_alarm = Utils.findRequiredViewAsType(source, R.id.iv_search_alarm, "field 'iv_search_alarm'", ImageView.class);
    target.et_search_alarm = Utils.findRequiredViewAsType(source, R.id.et_search_alarm, "field 'et_search_alarm'", EditText.class);
    target.tv_search_alarm_cancel = Utils.findRequiredViewAsType(source, R.id.tv_search_alarm_cancel, "field 'tv_search_alarm_cancel'", TextView.class);
    target.lv_alarm = Utils.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lv_alarm'", ListView.class);
  }

  @Override
  public void unbind() {
    // A cleared target marks the binding as used up, so a second unbind throws.
    PlantSeleceAralmDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_search_alarm = null;
    target.et_search_alarm = null;
    target.tv_search_alarm_cancel = null;
    target.lv_alarm = null;
  }
}
