/*
 * Wires PaymentResultActivity's views into its fields and sends clicks to its onClick, then undoes
 * that wiring. The constructor finds each view by id under the source view, casts it to the
 * field's widget type and stores it in the activity. The action icon and both buttons also get a
 * debouncing listener that forwards to the activity's onClick. This binding keeps its own
 * references to those three clickable views so that unbind can detach their listeners after
 * clearing the activity's fields.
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

public class PaymentResultActivity_ViewBinding implements Unbinder {
  private PaymentResultActivity target;

  /**
   * Only the views that get click listeners are kept here, so unbind can remove those listeners
   * later.
   */
  private View ivAction1View;
  private View bnt1View;
  private View bnt2View;

  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, naming both the field
    // and the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'mIvAction1' and method 'onClick'");
    target.mIvAction1 = Utils.castView(view, R.id.iv_action_1, "field 'mIvAction1'", ImageView.class);
    ivAction1View = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished on
    // the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_pay_result = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'iv_pay_result'", ImageView.class);
    target.mTvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'mTvTitleExit'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'mTvPayCount'", TextView.class);
    target.mLlPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'mLlPayInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bnt_1, "field 'mBnt1' and method 'onClick'");
    target.mBnt1 = Utils.castView(view, R.id.bnt_1, "field 'mBnt1'", Button.class);
    bnt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_2, "field 'mBnt2' and method 'onClick'");
    target.mBnt2 = Utils.castView(view, R.id.bnt_2, "field 'mBnt2'", Button.class);
    bnt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentResultActivity target = this.target;
    // The stored target doubles as the bound flag: null means unbind already ran, so a second call
    // throws here.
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

    // Detaching the listeners drops their captured reference to the activity, which the views
    // would otherwise keep holding.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    bnt1View.setOnClickListener(null);
    bnt1View = null;
    bnt2View.setOnClickListener(null);
    bnt2View = null;
  }
}
