/*
 * Connects AddPersonalAccountFragment to its inflated layout by finding each annotated view,
 * casting it into the fragment's field and attaching listeners that send taps to the fragment's
 * onClick. The views that receive listeners are kept in fields so that unbind() can detach the
 * listeners and release the views. The constructor must run before the fragment touches its views,
 * and unbind() may be called only once.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AddPersonalAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second call is detected.
   */
  private AddPersonalAccountFragment target;

  /**
   * Each view with a click listener is kept here, including the bank-name row, which has no field
   * in the fragment, so that unbind() can remove its listener.
   */
  private View view2131297239;

  private View view2131297085;

  private View view2131298674;

  private View view2131299356;

  private View view2131297396;

  public AddPersonalAccountFragment_ViewBinding(final AddPersonalAccountFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the description string names the field
    // in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onClick'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    view2131297239 = view;
    // Butter Knife's debouncing listener ignores a repeat tap that comes in quick succession, so
    // one press does not start the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etBankNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_bank_num_tips, "field 'ivBankNumTips' and method 'onClick'");
    target.ivBankNumTips = Utils.castView(view, R.id.iv_bank_num_tips, "field 'ivBankNumTips'", ImageView.class);
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131299356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBankCardName = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_name, "field 'tvBankCardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    view2131298674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The bank-name row is bound only for its click, which onClick turns into a card check.
    view = Utils.findRequiredView(source, R.id.ll_bank_name, "method 'onClick'");
    view2131297396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddPersonalAccountFragment target = this.target;
    // A second call fails fast instead of failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after unbinding.
    target.tvName = null;
    target.ivTips = null;
    target.etBankAccount = null;
    target.etBankNum = null;
    target.ivBankNumTips = null;
    target.etVerCode = null;
    target.tvSendCode = null;
    target.tvBankCardName = null;
    target.tvBind = null;

    // Removing the listeners drops their references back to the fragment before the view fields
    // are released.
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131299356.setOnClickListener(null);
    view2131299356 = null;
    view2131298674.setOnClickListener(null);
    view2131298674 = null;
    view2131297396.setOnClickListener(null);
    view2131297396 = null;
  }
}
