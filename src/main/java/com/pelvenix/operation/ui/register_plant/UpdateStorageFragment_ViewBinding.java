/*
 * Binds the storage form's submit button to UpdateStorageFragment on top of the base form binding,
 * and clears it on unbind.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class UpdateStorageFragment_ViewBinding extends BaseRegisterPlantFragment_ViewBinding {
  private UpdateStorageFragment target;

  @UiThread
  public UpdateStorageFragment_ViewBinding(UpdateStorageFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or the view is not an AppCompatTextView.
    target.creatPlantTv = Utils.findRequiredViewAsType(source, R.id.creat_plant_tv, "field 'creatPlantTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UpdateStorageFragment target = this.target;
    // A second unbind throws. The base binding clears the shared fields after this one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creatPlantTv = null;

    super.unbind();
  }
}
