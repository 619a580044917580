/*
 * Binds the views of an ItemEditHolder. The constructor looks up each required view in the source
 * view by id and stores it in the holder's matching field. unbind clears those fields and this
 * binding's reference to the holder. A second unbind throws.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ParentLinearLayout;

public class ToBeComfirmAdapter$ItemEditHolder_ViewBinding implements Unbinder {
  private ToBeComfirmAdapter.ItemEditHolder target;

  public ToBeComfirmAdapter$ItemEditHolder_ViewBinding(ToBeComfirmAdapter.ItemEditHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, so a layout change fails here at bind time.
    target.tv_wait_comfirm = Utils.findRequiredViewAsType(source, R.id.tv_wait_comfirm, "field 'tv_wait_comfirm'", TextView.class);
    target.tv_remaining_time = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tv_remaining_time'", TextView.class);
    target.tv_op_price = Utils.findRequiredViewAsType(source, R.id.tv_op_price, "field 'tv_op_price'", TextView.class);
    target.tv_op_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_op_price_unit, "field 'tv_op_price_unit'", TextView.class);
    target.ll_comfirm_to_b_group = Utils.findRequiredViewAsType(source, R.id.ll_comfirm_to_b_group, "field 'll_comfirm_to_b_group'", ParentLinearLayout.class);
  }

  @Override
  public void unbind() {
    ToBeComfirmAdapter.ItemEditHolder target = this.target;
    // Clearing the target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wait_comfirm = null;
    target.tv_remaining_time = null;
    target.tv_op_price = null;
    target.tv_op_price_unit = null;
    target.ll_comfirm_to_b_group = null;
  }
}
