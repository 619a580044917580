/*
 * Connects an OrderViewHolder to the views of its row layout. The constructor finds each required
 * view by id in source, stores it in the holder's matching field, and routes clicks on ll_item to
 * the holder's onClick through a debouncing listener. unbind reverses this by nulling those fields
 * and detaching the listener. It may run only once per binding.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class MyOpOrderListAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private MyOpOrderListAdapter.OrderViewHolder target;

  /**
   * Kept apart from target.ll_item so unbind can still detach the click listener after it has
   * cleared the holder's fields.
   */
  private View llItemView;

  public MyOpOrderListAdapter$OrderViewHolder_ViewBinding(
      final MyOpOrderListAdapter.OrderViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no ll_item view, naming the field and method from this
    // description. A layout that drops the id therefore fails when the holder is created.
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'll_item' and method 'onClick'");
    target.ll_item = view;
    llItemView = view;
    // Taps pass through Butter Knife's DebouncingOnClickListener, which drops further taps that
    // arrive right after a handled one, before reaching the holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_plant = Utils.findRequiredViewAsType(source, R.id.img_plant, "field 'img_plant'", ImageView.class);
    target.tv_plant_name = Utils.findRequiredViewAsType(source, R.id.tv_plant_name, "field 'tv_plant_name'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.img_chapter = Utils.findRequiredViewAsType(source, R.id.img_chapter, "field 'img_chapter'", ImageView.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_problem_type = Utils.findRequiredViewAsType(source, R.id.tv_problem_type, "field 'tv_problem_type'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOpOrderListAdapter.OrderViewHolder target = this.target;
    // The first call clears target, so a second call lands here and throws; each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item = null;
    target.img_plant = null;
    target.tv_plant_name = null;
    target.tv_order_status = null;
    target.img_chapter = null;
    target.tv_member_name = null;
    target.tv_order_date = null;
    target.tv_problem_type = null;

    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
