/*
 * Connects the add-Alipay-account fragment's views to its fields and click handling through Butter
 * Knife. The constructor finds the name text, the account input and the next-step text in the
 * source view and stores them on the fragment. It sends clicks on the next-step text and on the
 * tips icon to the fragment's onClick through debouncing listeners. unbind undoes all of this and
 * works only once: after the first call target is null, so a second call throws
 * IllegalStateException.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AddAlipayAccountFragment_ViewBinding implements Unbinder {
  private AddAlipayAccountFragment target;

  /**
   * Held only so unbind can remove its click listener; the fragment also holds this view as
   * tv_next_step.
   */
  private View tvNextStepView;

  private View ivTipsView;

  public AddAlipayAccountFragment_ViewBinding(final AddAlipayAccountFragment target, View source) {
    this.target = target;
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onClick'");
    target.tv_next_step = Utils.castView(view, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tips icon has no field on the fragment, so it is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'onClick'");
    ivTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAlipayAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etAlipayAccount = null;
    target.tv_next_step = null;

    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
  }
}
