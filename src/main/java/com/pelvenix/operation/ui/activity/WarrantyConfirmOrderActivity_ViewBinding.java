/*
 * ButterKnife view binding for WarrantyConfirmOrderActivity. The constructor finds each required
 * view by id under a source view, casts it, and assigns it to the activity's package-visible
 * fields. It also wires the back icon to the activity's onClick. unbind reverses this and can be
 * called only once.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class WarrantyConfirmOrderActivity_ViewBinding implements Unbinder {
  private WarrantyConfirmOrderActivity target;

  private View ivAction1View;

  public WarrantyConfirmOrderActivity_ViewBinding(WarrantyConfirmOrderActivity target) {
    // Uses the window's decor view as the source, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WarrantyConfirmOrderActivity_ViewBinding(final WarrantyConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text names the field and method, and appears in the exception if the id is
    // not found.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'mIvAction1' and method 'onClick'");
    target.mIvAction1 = Utils.castView(view, R.id.iv_action_1, "field 'mIvAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener ignores rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_shop_money, "field 'mTvShopMoney'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.mTvCourierFees = Utils.findRequiredViewAsType(source, R.id.tv_courier_fees, "field 'mTvCourierFees'", TextView.class);
    target.tv_order_amount_money = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_money, "field 'tv_order_amount_money'", TextView.class);
  }

  @Override
  public void unbind() {
    WarrantyConfirmOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAction1 = null;
    target.mTvTitle = null;
    target.mTvShopName = null;
    target.mTvShopMoney = null;
    target.tvSale = null;
    target.mTvCourierFees = null;
    target.tv_order_amount_money = null;

    // Removing the listener drops its reference back to the activity.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
  }
}
