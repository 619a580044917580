/*
 * Wires the warranty-continue screen's views into the activity's fields and routes clicks from
 * four of them to the activity's single onClick handler. The constructor looks up each view by id
 * under the given root, casts it to the field's type and assigns it. It fails at once if a
 * required view is absent or has the wrong type. The clickable views are also kept in this object
 * so that unbind can detach their listeners and drop every reference, after which the binding
 * cannot be used again.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ListViewForScrollView;
import com.pelvenix.operation.widget.MultiLineRadioGroup;

public class WarrantyContinueActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private WarrantyContinueActivity target;

  /**
   * Kept so unbind can remove this view's click listener; the three view fields below serve the
   * same purpose for their views.
   */
  private View ivAction1View;

  private View tvPaymentView;

  private View llNoticeView;

  private View llCouponsView;

  public WarrantyContinueActivity_ViewBinding(WarrantyContinueActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public WarrantyContinueActivity_ViewBinding(final WarrantyContinueActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'mIvAction1' and method 'onClick'");
    target.mIvAction1 = Utils.castView(view, R.id.iv_action_1, "field 'mIvAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled, so a
    // quick double tap reaches onClick once. onClick tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'mViewTitleBar'", RelativeLayout.class);
    target.mLvCardList = Utils.findRequiredViewAsType(source, R.id.lv_card_list, "field 'mLvCardList'", ListViewForScrollView.class);
    target.mTvNoticePay = Utils.findRequiredViewAsType(source, R.id.tv_notice_pay, "field 'mTvNoticePay'", TextView.class);
    target.mTvWhether = Utils.findRequiredViewAsType(source, R.id.tv_whether, "field 'mTvWhether'", TextView.class);
    target.mIvJump = Utils.findRequiredViewAsType(source, R.id.iv_jump, "field 'mIvJump'", ImageView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.tv_pay_count = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tv_pay_count'", TextView.class);
    target.tv_coupons_pay = Utils.findRequiredViewAsType(source, R.id.tv_coupons_pay, "field 'tv_coupons_pay'", TextView.class);
    target.mTvPaymentAcount = Utils.findRequiredViewAsType(source, R.id.tv_payment_acount, "field 'mTvPaymentAcount'", TextView.class);
    // Same lookup, cast and click wiring as the back icon, so the payment button also reaches the
    // shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'mTvPayment' and method 'onClick'");
    target.mTvPayment = Utils.castView(view, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    tvPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_payment_real = Utils.findRequiredViewAsType(source, R.id.tv_payment_real, "field 'tv_payment_real'", TextView.class);
    target.tv_payment_sale = Utils.findRequiredViewAsType(source, R.id.tv_payment_sale, "field 'tv_payment_sale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'll_notice' and method 'onClick'");
    target.ll_notice = Utils.castView(view, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    llNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ScrollView.class);
    target.radioGroupRecharge = Utils.findRequiredViewAsType(source, R.id.radio_group_recharge, "field 'radioGroupRecharge'", MultiLineRadioGroup.class);
    // No field is assigned here because this layout is bound only for its click, so the local
    // reference is the only one unbind later clears.
    view = Utils.findRequiredView(source, R.id.ll_coupons, "method 'onClick'");
    llCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WarrantyContinueActivity target = this.target;
    // A second unbind fails fast rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call sees the binding as released.
    this.target = null;

    target.mIvAction1 = null;
    target.mTvTitle = null;
    target.mViewTitleBar = null;
    target.mLvCardList = null;
    target.mTvNoticePay = null;
    target.mTvWhether = null;
    target.mIvJump = null;
    target.mTvTotal = null;
    target.tv_pay_count = null;
    target.tv_coupons_pay = null;
    target.mTvPaymentAcount = null;
    target.mTvPayment = null;
    target.tv_payment_real = null;
    target.tv_payment_sale = null;
    target.ll_notice = null;
    target.rl_all = null;
    target.cl = null;
    target.radioGroupRecharge = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // the activity alive after unbind.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    llCouponsView.setOnClickListener(null);
    llCouponsView = null;
  }
}
