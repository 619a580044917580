/*
 * Fills the fragment's five bound view fields from the root view by id, throwing when an id is
 * missing or has the wrong view type. `unbind` nulls those same fields and drops the fragment
 * reference.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ListViewForScrollView;

public class CreatPlantFragment_ViewBinding implements Unbinder {
  private CreatPlantFragment target;

  public CreatPlantFragment_ViewBinding(CreatPlantFragment target, View source) {
    this.target = target;

    target.snEt = Utils.findRequiredViewAsType(source, R.id.sn_et, "field 'snEt'", EditText.class);
    target.scanIv = Utils.findRequiredViewAsType(source, R.id.scan_iv, "field 'scanIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.deviceLv = Utils.findRequiredViewAsType(source, R.id.device_lv, "field 'deviceLv'", ListViewForScrollView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CreatPlantFragment target = this.target;
    // Clears the target before nulling the fields, so a second `unbind` throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snEt = null;
    target.scanIv = null;
    target.addIv = null;
    target.deviceLv = null;
    target.nextBtn = null;
  }
}
