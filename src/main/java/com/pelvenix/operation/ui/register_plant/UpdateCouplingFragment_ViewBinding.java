/*
 * Binds the three views specific to the coupling form to the fields of UpdateCouplingFragment,
 * after the base class has bound the shared form views. unbind clears the same fields, and each
 * binding object can be unbound only once.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ListViewForScrollView;

public class UpdateCouplingFragment_ViewBinding extends BaseRegisterPlantFragment_ViewBinding {
  private UpdateCouplingFragment target;

  @UiThread
  public UpdateCouplingFragment_ViewBinding(UpdateCouplingFragment target, View source) {
    // The base binding runs first, so the shared views already exist before initView uses them.
    super(target, source);

    this.target = target;

    // The lookup throws if the layout lacks this id or the view has a different type, so the
    // layout and the field types must stay in step.
    target.snTypeTv = Utils.findRequiredViewAsType(source, R.id.sn_type_tv, "field 'snTypeTv'", TextView.class);
    target.deviceLv = Utils.findRequiredViewAsType(source, R.id.device_lv, "field 'deviceLv'", ListViewForScrollView.class);
    target.creatPlantTv = Utils.findRequiredViewAsType(source, R.id.creat_plant_tv, "field 'creatPlantTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UpdateCouplingFragment target = this.target;
    // A second unbind throws. The target reference is dropped before its fields are nulled, and
    // the base fields are cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snTypeTv = null;
    target.deviceLv = null;
    target.creatPlantTv = null;

    super.unbind();
  }
}
