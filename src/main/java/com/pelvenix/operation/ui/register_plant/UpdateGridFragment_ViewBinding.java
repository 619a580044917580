/*
 * Binds the price field, unit label and submit button of the grid form to UpdateGridFragment,
 * after the base binding has bound the shared form views. unbind clears those fields.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class UpdateGridFragment_ViewBinding extends BaseRegisterPlantFragment_ViewBinding {
  private UpdateGridFragment target;

  @UiThread
  public UpdateGridFragment_ViewBinding(UpdateGridFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout or the view is not an EditText.
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.creatPlantTv = Utils.findRequiredViewAsType(source, R.id.creat_plant_tv, "field 'creatPlantTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UpdateGridFragment target = this.target;
    // Unbinding twice throws. The subclass fields are cleared before the base binding clears its
    // own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceEt = null;
    target.unitTv = null;
    target.creatPlantTv = null;

    super.unbind();
  }
}
