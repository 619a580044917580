/*
 * Wires a view hierarchy to an AddAccountSheetDialog with ButterKnife. The constructor looks up
 * five views by ID and stores them in the dialog's fields. Clicks on the two RelativeLayout rows
 * go through debounced listeners into the dialog's single onClick, which tells them apart by view
 * ID. The two clickable views are also kept here so unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class AddAccountSheetDialog_ViewBinding implements Unbinder {
  private AddAccountSheetDialog target;

  private View rlAddAlipayAccountView;
  private View rlAddUpayAccountView;

  public AddAccountSheetDialog_ViewBinding(AddAccountSheetDialog target, View view) {
    this.target = target;

    View view2;
    target.ivAlipay = Utils.findRequiredViewAsType(view, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    // Both the field and the click handler need this view, so if the ID is missing, this call
    // throws an exception that names both.
    view2 = Utils.findRequiredView(view, R.id.rl_add_alipay_account, "field 'rlAddAlipayAccount' and method 'onClick'");
    target.rlAddAlipayAccount = Utils.castView(view2, R.id.rl_add_alipay_account, "field 'rlAddAlipayAccount'", RelativeLayout.class);
    rlAddAlipayAccountView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUpay = Utils.findRequiredViewAsType(view, R.id.iv_upay, "field 'ivUpay'", ImageView.class);
    view2 = Utils.findRequiredView(view, R.id.rl_add_upay_account, "field 'rlAddUpayAccount' and method 'onClick'");
    target.rlAddUpayAccount = Utils.castView(view2, R.id.rl_add_upay_account, "field 'rlAddUpayAccount'", RelativeLayout.class);
    rlAddUpayAccountView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAccountType = Utils.findRequiredViewAsType(view, R.id.ll_account_type, "field 'llAccountType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAccountSheetDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlipay = null;
    target.rlAddAlipayAccount = null;
    target.ivUpay = null;
    target.rlAddUpayAccount = null;
    target.llAccountType = null;

    // Removing the listeners drops their references to the dialog, which they captured as target.
    rlAddAlipayAccountView.setOnClickListener(null);
    rlAddAlipayAccountView = null;
    rlAddUpayAccountView.setOnClickListener(null);
    rlAddUpayAccountView = null;
  }
}
