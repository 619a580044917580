/*
 * Fills the five text fields of ToBeReceivedAdapter.ItemReViewHolder from the read-only review
 * layout and clears them again on unbind; unlike the edit binding, it wires no clicks.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class ToBeReceivedAdapter$ItemReViewHolder_ViewBinding implements Unbinder {
  private ToBeReceivedAdapter.ItemReViewHolder target;

  public ToBeReceivedAdapter$ItemReViewHolder_ViewBinding(ToBeReceivedAdapter.ItemReViewHolder target,
      View source) {
    // Each lookup throws if the review layout lacks that id. This holder takes no clicks, so no
    // views are stored for unbind to detach.
    this.target = target;

    target.tv_estimate_op_time = Utils.findRequiredViewAsType(source, R.id.tv_estimate_op_time, "field 'tv_estimate_op_time'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_service_tips = Utils.findRequiredViewAsType(source, R.id.tv_service_tips, "field 'tv_service_tips'", TextView.class);
    target.tv_service_chargerate = Utils.findRequiredViewAsType(source, R.id.tv_service_chargerate, "field 'tv_service_chargerate'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    ToBeReceivedAdapter.ItemReViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_estimate_op_time = null;
    target.tv_order_price = null;
    target.tv_service_tips = null;
    target.tv_service_chargerate = null;
    target.tv_total = null;
  }
}
