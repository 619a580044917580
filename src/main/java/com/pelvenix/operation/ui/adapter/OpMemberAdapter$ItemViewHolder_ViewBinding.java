/*
 * Wires the views of one member row into an OpMemberAdapter.ItemViewHolder and later releases
 * them. The constructor finds each required view inside the row root by ID, casts it to the
 * field's type and stores it on the holder. It then hooks taps on the row container to the
 * holder's onClick. unbind reverses this by nulling every field and detaching the click listener,
 * and it may run only once per binding.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ratingbar.MaterialRatingBar;

public class OpMemberAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OpMemberAdapter.ItemViewHolder target;

  /**
   * Kept so unbind can detach the listener from the same container view after the holder fields
   * are cleared.
   */
  private View llItemMemberView;

  public OpMemberAdapter$ItemViewHolder_ViewBinding(final OpMemberAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description if the row
    // lacks this ID, so a renamed or removed view breaks row creation at once rather than leaving
    // a null field.
    target.img_menber_icon = Utils.findRequiredViewAsType(source, R.id.img_menber_icon, "field 'img_menber_icon'", ImageView.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.tv_member_adress = Utils.findRequiredViewAsType(source, R.id.tv_member_adress, "field 'tv_member_adress'", TextView.class);
    target.tv_member_distance = Utils.findRequiredViewAsType(source, R.id.tv_member_distance, "field 'tv_member_distance'", TextView.class);
    target.tv_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tv_distance_unit'", TextView.class);
    target.tv_start_num = Utils.findRequiredViewAsType(source, R.id.tv_start_num, "field 'tv_start_num'", TextView.class);
    target.mratingbar_member = Utils.findRequiredViewAsType(source, R.id.mratingbar_member, "field 'mratingbar_member'", MaterialRatingBar.class);
    view = Utils.findRequiredView(source, R.id.ll_item_member, "method 'onClick'");
    llItemMemberView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap's handling is still
    // pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OpMemberAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_menber_icon = null;
    target.tv_member_name = null;
    target.tv_member_adress = null;
    target.tv_member_distance = null;
    target.tv_distance_unit = null;
    target.tv_start_num = null;
    target.mratingbar_member = null;

    llItemMemberView.setOnClickListener(null);
    llItemMemberView = null;
  }
}
