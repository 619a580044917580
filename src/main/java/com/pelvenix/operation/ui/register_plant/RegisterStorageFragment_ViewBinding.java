/*
 * Extends the base fragment binding with the previous-step and create buttons. The super
 * constructor binds the base fields before these two. unbind clears these two before the base
 * unbind clears the rest, so on a second call the check here throws first.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class RegisterStorageFragment_ViewBinding extends BaseRegisterPlantFragment_ViewBinding {
    private RegisterStorageFragment target;

    @UiThread
    public RegisterStorageFragment_ViewBinding(RegisterStorageFragment target, View source) {
        super(target, source);

        this.target = target;

        target.preStepTv = Utils.findRequiredViewAsType(source, R.id.pre_step_tv, "field 'preStepTv'", AppCompatTextView.class);
        target.creatPlantTv = Utils.findRequiredViewAsType(source, R.id.creat_plant_tv, "field 'creatPlantTv'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        RegisterStorageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preStepTv = null;
        target.creatPlantTv = null;

        super.unbind();
    }
}
