/*
 * Connects OpMarginActivity's annotated fields to the views in its layout and sends taps on the
 * back icon and the refund text to the activity's onClick. The constructor looks up each id under
 * a root view and stores the cast view in the activity. The two clickable views are also kept here
 * so that unbind can remove their listeners. unbind may run only once, and it leaves every bound
 * field null.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class OpMarginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind relies on this to reject a second
   * call.
   */
  private OpMarginActivity target;

  private View actionOneView;

  private View refundView;

  @UiThread
  public OpMarginActivity_ViewBinding(OpMarginActivity target) {
    // Takes the decor view as the root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpMarginActivity_ViewBinding(final OpMarginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    actionOneView = view;
    // The debouncing listener ignores taps that arrive while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    // tvRefund and ivAction1 both call the same onClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onClick'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlOpPaid = Utils.findRequiredViewAsType(source, R.id.rl_op_paid, "field 'rlOpPaid'", RelativeLayout.class);
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    target.tvOpType = Utils.findRequiredViewAsType(source, R.id.tv_op_type, "field 'tvOpType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpMarginActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.tvUserType = null;
    target.tvRefund = null;
    target.rlOpPaid = null;
    target.tvMoneyCount = null;
    target.tvOpType = null;

    // Detaching the listeners drops the references from these views back to the activity.
    actionOneView.setOnClickListener(null);
    actionOneView = null;
    refundView.setOnClickListener(null);
    refundView = null;
  }
}
