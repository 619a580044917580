/*
 * Binds the grid fragment's eight views from the inflated layout after the base binding, and
 * unbind clears them in the reverse role. Each lookup goes through Utils.findRequiredViewAsType,
 * which casts the view to the given class and reports the quoted field name if the view is missing
 * or has the wrong type.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class RegisterGridPlantFragment_ViewBinding extends BaseRegisterPlantFragment_ViewBinding {
  private RegisterGridPlantFragment target;

  public RegisterGridPlantFragment_ViewBinding(RegisterGridPlantFragment target, View source) {
    super(target, source);

    this.target = target;

    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.preStepTv = Utils.findRequiredViewAsType(source, R.id.pre_step_tv, "field 'preStepTv'", AppCompatTextView.class);
    target.creatPlantTv = Utils.findRequiredViewAsType(source, R.id.creat_plant_tv, "field 'creatPlantTv'", AppCompatTextView.class);
    target.shoutDownSwitch = Utils.findRequiredViewAsType(source, R.id.shout_down_switch, "field 'shoutDownSwitch'", Switch.class);
    target.etModuleSn = Utils.findRequiredViewAsType(source, R.id.et_module_sn, "field 'etModuleSn'", EditText.class);
    target.ivLoadModuleScan = Utils.findRequiredViewAsType(source, R.id.iv_load_module_scan, "field 'ivLoadModuleScan'", ImageView.class);
    target.llLoadMonitoringContent = Utils.findRequiredViewAsType(source, R.id.ll_load_monitoring_content, "field 'llLoadMonitoringContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterGridPlantFragment target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw instead of clearing
    // the fields twice. The base class fields are released last through super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceEt = null;
    target.unitTv = null;
    target.preStepTv = null;
    target.creatPlantTv = null;
    target.shoutDownSwitch = null;
    target.etModuleSn = null;
    target.ivLoadModuleScan = null;
    target.llLoadMonitoringContent = null;

    super.unbind();
  }
}
