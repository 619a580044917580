/*
 * Binds the coupling fragment's nine views from the inflated layout after the base binding has
 * filled the shared fields, and unbind clears them again. Utils.findRequiredViewAsType looks up
 * each id, casts the view to the given class, and fails with the quoted field name if the view is
 * missing or has the wrong type.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ListViewForScrollView;

public class RegisterCouplingFragment_ViewBinding extends BaseRegisterPlantFragment_ViewBinding {
  private RegisterCouplingFragment target;

  public RegisterCouplingFragment_ViewBinding(RegisterCouplingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.snTypeTv = Utils.findRequiredViewAsType(source, R.id.sn_type_tv, "field 'snTypeTv'", TextView.class);
    target.snEt = Utils.findRequiredViewAsType(source, R.id.sn_et, "field 'snEt'", EditText.class);
    target.scanIv = Utils.findRequiredViewAsType(source, R.id.scan_iv, "field 'scanIv'", ImageView.class);
    target.preStepTv = Utils.findRequiredViewAsType(source, R.id.pre_step_tv, "field 'preStepTv'", AppCompatTextView.class);
    target.creatPlantTv = Utils.findRequiredViewAsType(source, R.id.creat_plant_tv, "field 'creatPlantTv'", AppCompatTextView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.deviceLv = Utils.findRequiredViewAsType(source, R.id.device_lv, "field 'deviceLv'", ListViewForScrollView.class);
    target.snTitle = Utils.findRequiredViewAsType(source, R.id.sn_title, "field 'snTitle'", LinearLayout.class);
    target.addSnLayout = Utils.findRequiredViewAsType(source, R.id.add_sn_layout, "field 'addSnLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterCouplingFragment target = this.target;
    // A second call to unbind throws, because target is nulled on the first call before any field
    // is cleared. The subclass fields are nulled first and the base class fields last through
    // super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snTypeTv = null;
    target.snEt = null;
    target.scanIv = null;
    target.preStepTv = null;
    target.creatPlantTv = null;
    target.addIv = null;
    target.deviceLv = null;
    target.snTitle = null;
    target.addSnLayout = null;

    super.unbind();
  }
}
