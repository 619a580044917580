/*
 * Binds the edit holder's list, empty-state text and remaining-time text to their views by id when
 * ButterKnife.bind runs in the holder's constructor, and unbind sets those fields back to null. A
 * required id missing from the inflated layout makes its lookup throw. unbind can run once only: a
 * second call throws because target is already null.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class ToBeComfirmAdapter_toC$ItemEditHolder_ViewBinding implements Unbinder {
  private ToBeComfirmAdapter_toC.ItemEditHolder target;

  public ToBeComfirmAdapter_toC$ItemEditHolder_ViewBinding(ToBeComfirmAdapter_toC.ItemEditHolder target,
      View source) {
    this.target = target;

    target.recyclerView_wait_comfirm = Utils.findRequiredViewAsType(source, R.id.recyclerView_wait_comfirm, "field 'recyclerView_wait_comfirm'", RecyclerView.class);
    target.tv_nodata_wait_comfirm = Utils.findRequiredViewAsType(source, R.id.tv_nodata_wait_comfirm, "field 'tv_nodata_wait_comfirm'", TextView.class);
    target.tv_remaining_time = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tv_remaining_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ToBeComfirmAdapter_toC.ItemEditHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_wait_comfirm = null;
    target.tv_nodata_wait_comfirm = null;
    target.tv_remaining_time = null;
  }
}
