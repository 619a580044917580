/*
 * Binds the fields of an InvoiceDetailActivity to views looked up by id under a root view, and
 * routes clicks on four of those views to the activity's onClick. The constructor fills every
 * field in a fixed order and attaches debounced click listeners; unbind clears the fields and
 * detaches the listeners. A binding is good for one unbind only, because unbind clears the target
 * and a second call throws.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value marks the bindings as already
   * cleared.
   */
  private InvoiceDetailActivity target;

  /**
   * Each of the four click views is kept in its own field because unbind clears the activity's
   * fields before it removes the listeners.
   */
  private View ivAction1ClickView;

  private View tvAction2ClickView;

  private View cbPersonClickView;

  private View cbCompanyClickView;

  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set, or
    // the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when no view has the id,
    // and castView throws when the view is not an ImageView, so a layout mismatch fails here and
    // leaves later fields unset.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'mIvAction1' and method 'onClick'");
    target.mIvAction1 = Utils.castView(view, R.id.iv_action_1, "field 'mIvAction1'", ImageView.class);
    ivAction1ClickView = view;
    // The listener captures the final target, so the view keeps a reference to the activity until
    // unbind removes it; rapid repeat clicks are debounced before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'mTvAction2' and method 'onClick'");
    target.mTvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'mTvAction2'", TextView.class);
    tvAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; it is used for views that
    // have no click handler.
    target.mTvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'mTvTitleExit'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_person, "field 'mCbPerson' and method 'onClick'");
    target.mCbPerson = Utils.castView(view, R.id.cb_person, "field 'mCbPerson'", AppCompatCheckBox.class);
    cbPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_company, "field 'mCbCompany' and method 'onClick'");
    target.mCbCompany = Utils.castView(view, R.id.cb_company, "field 'mCbCompany'", AppCompatCheckBox.class);
    cbCompanyClickView = view;
    // The person and company check boxes both report to the same onClick as the title actions, so
    // that method has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInvoiceName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_name, "field 'mTvInvoiceName'", TextView.class);
    target.mEtInvoiceName = Utils.findRequiredViewAsType(source, R.id.et_invoice_name, "field 'mEtInvoiceName'", EditText.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    target.mRlInvoiceName = Utils.findRequiredViewAsType(source, R.id.rl_invoice_name, "field 'mRlInvoiceName'", RelativeLayout.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    target.mEdInvoiceName = Utils.findRequiredViewAsType(source, R.id.ed_invoice_name, "field 'mEdInvoiceName'", EditText.class);
    target.mEdTaxNum = Utils.findRequiredViewAsType(source, R.id.ed_tax_num, "field 'mEdTaxNum'", EditText.class);
    target.mRowInvoiceHead = Utils.findRequiredViewAsType(source, R.id.row_invoice_head, "field 'mRowInvoiceHead'", TableRow.class);
    target.mEdCompanyAdress = Utils.findRequiredViewAsType(source, R.id.ed_company_adress, "field 'mEdCompanyAdress'", EditText.class);
    target.mEdCompanyPhone = Utils.findRequiredViewAsType(source, R.id.ed_company_phone, "field 'mEdCompanyPhone'", EditText.class);
    target.mEdCompanyBank = Utils.findRequiredViewAsType(source, R.id.ed_company_bank, "field 'mEdCompanyBank'", EditText.class);
    target.mEdCompanyBackAccount = Utils.findRequiredViewAsType(source, R.id.ed_company_back_account, "field 'mEdCompanyBackAccount'", EditText.class);
    target.mTlCompany = Utils.findRequiredViewAsType(source, R.id.tl_company, "field 'mTlCompany'", TableLayout.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // The check comes before the target is cleared, so a repeated unbind fails fast instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAction1 = null;
    target.mTvAction2 = null;
    target.mTvTitleExit = null;
    target.mTvTitle = null;
    target.mCbPerson = null;
    target.mCbCompany = null;
    target.mTvInvoiceName = null;
    target.mEtInvoiceName = null;
    target.mTvStar = null;
    target.mRlInvoiceName = null;
    target.mTextView3 = null;
    target.mEdInvoiceName = null;
    target.mEdTaxNum = null;
    target.mRowInvoiceHead = null;
    target.mEdCompanyAdress = null;
    target.mEdCompanyPhone = null;
    target.mEdCompanyBank = null;
    target.mEdCompanyBackAccount = null;
    target.mTlCompany = null;
    target.mTvExplain = null;

    // Removing the listeners drops each view's reference to the activity through the captured
    // target.
    ivAction1ClickView.setOnClickListener(null);
    ivAction1ClickView = null;
    tvAction2ClickView.setOnClickListener(null);
    tvAction2ClickView = null;
    cbPersonClickView.setOnClickListener(null);
    cbPersonClickView = null;
    cbCompanyClickView.setOnClickListener(null);
    cbCompanyClickView = null;
  }
}
