/*
 * Binds OrderCancelDFragment's annotated fields to views in its layout. Clicks from the back icon,
 * the repairman name text and the commit button all go to the fragment's single onClick. The
 * constructor needs the inflated source view. unbind undoes the work once, clearing the fragment's
 * fields and then removing the three listeners whose views it kept.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class OrderCancelDFragment_ViewBinding implements Unbinder {
  private OrderCancelDFragment target;

  private View ivAction1View;

  private View tvRepairmanNameView;

  private View tvOperaCommitView;

  public OrderCancelDFragment_ViewBinding(final OrderCancelDFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'iv_action_1' and method 'onClick'");
    target.iv_action_1 = Utils.castView(view, R.id.iv_action_1, "field 'iv_action_1'", ImageView.class);
    ivAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repairman_name, "field 'tv_repairman_name' and method 'onClick'");
    target.tv_repairman_name = Utils.castView(view, R.id.tv_repairman_name, "field 'tv_repairman_name'", TextView.class);
    tvRepairmanNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cancel_remarks = Utils.findRequiredViewAsType(source, R.id.tv_cancel_remarks, "field 'tv_cancel_remarks'", TextView.class);
    target.iv_action_2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'iv_action_2'", ImageView.class);
    target.rll_title = Utils.findRequiredViewAsType(source, R.id.rll_title, "field 'rll_title'", RelativeLayout.class);
    // The commit button is bound only for its click, so it gets no field on the fragment and no
    // cast, but findRequiredView still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_opera_commit, "method 'onClick'");
    tvOperaCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCancelDFragment target = this.target;
    // A second unbind throws here because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_action_1 = null;
    target.tv_title = null;
    target.tv_repairman_name = null;
    target.tv_cancel_remarks = null;
    target.iv_action_2 = null;
    target.rll_title = null;

    // Listeners are removed through the views held in this class, because the fragment's fields
    // were just nulled and tv_opera_commit never had one.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvRepairmanNameView.setOnClickListener(null);
    tvRepairmanNameView = null;
    tvOperaCommitView.setOnClickListener(null);
    tvOperaCommitView = null;
  }
}
