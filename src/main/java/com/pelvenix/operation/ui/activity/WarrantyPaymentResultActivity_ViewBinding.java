/*
 * Wires WarrantyPaymentResultActivity's annotated fields to views in a layout and sends clicks on
 * the back icon and both buttons to its onClick. The constructor looks up each view by id, casts
 * it to the field's type and stores it. The three clickable views are also kept in private fields
 * so that unbind can detach their listeners. unbind reverses all of this once, clearing the
 * target, every bound field and every listener.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class WarrantyPaymentResultActivity_ViewBinding implements Unbinder {
  private WarrantyPaymentResultActivity target;

  private View ivAction1ViewRef;
  private View bnt1ViewRef;
  private View bnt2ViewRef;

  public WarrantyPaymentResultActivity_ViewBinding(WarrantyPaymentResultActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WarrantyPaymentResultActivity_ViewBinding(final WarrantyPaymentResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing, so a
    // layout without one of these views fails here rather than later with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'mIvAction1' and method 'onClick'");
    target.mIvAction1 = Utils.castView(view, R.id.iv_action_1, "field 'mIvAction1'", ImageView.class);
    ivAction1ViewRef = view;
    // The debouncing listener drops a further click that arrives before its re-enable task has run
    // on the main thread, so a fast double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.iv_pay_result = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'iv_pay_result'", ImageView.class);
    target.mTvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'mTvTitleExit'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'mTvPayCount'", TextView.class);
    target.mLlPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'mLlPayInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bnt_1, "field 'mBnt1' and method 'onClick'");
    target.mBnt1 = Utils.castView(view, R.id.bnt_1, "field 'mBnt1'", Button.class);
    bnt1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_2, "field 'mBnt2' and method 'onClick'");
    target.mBnt2 = Utils.castView(view, R.id.bnt_2, "field 'mBnt2'", Button.class);
    bnt2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WarrantyPaymentResultActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAction1 = null;
    target.iv_pay_result = null;
    target.mTvTitleExit = null;
    target.mTvTitle = null;
    target.mTvPayType = null;
    target.mTvPayCount = null;
    target.mLlPayInfo = null;
    target.mBnt1 = null;
    target.mBnt2 = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable for as long as the views live.
    ivAction1ViewRef.setOnClickListener(null);
    ivAction1ViewRef = null;
    bnt1ViewRef.setOnClickListener(null);
    bnt1ViewRef = null;
    bnt2ViewRef.setOnClickListener(null);
    bnt2ViewRef = null;
  }
}
