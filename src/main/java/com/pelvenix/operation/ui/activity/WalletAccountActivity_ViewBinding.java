/*
 * Connects WalletAccountActivity's fields to the views of its layout and forwards clicks to the
 * activity's single onClick, which picks the action by view id. Six views get debouncing click
 * listeners; the rest are only looked up and cast. Binding must happen after the activity's
 * content view is set, because every lookup is required and throws when an id is missing. unbind
 * must run once: it nulls all 25 fields and removes the six listeners, and a second call throws
 * IllegalStateException.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class WalletAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private WalletAccountActivity target;

  /**
   * These saved clickable views are used only by unbind to remove the listeners installed below.
   */
  private View ivAction1View;

  private View tvViewDetailsView;

  private View tvRefundView;

  private View rlChooseAccountView;

  private View tvTipsView;

  private View tvRefundMoneyView;

  public WalletAccountActivity_ViewBinding(WalletAccountActivity target) {
    // Uses the window's decor view as the search root, so the activity layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public WalletAccountActivity_ViewBinding(final WalletAccountActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onClick, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // Debouncing drops a click that follows another too quickly, so a double tap on back calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without handlers are found and cast in one step; a view of a different type throws at
    // bind time with this field named in the message.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    target.ivRound = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'ivRound'", ImageView.class);
    target.tvOpType = Utils.findRequiredViewAsType(source, R.id.tv_op_type, "field 'tvOpType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_details, "field 'tvViewDetails' and method 'onClick'");
    target.tvViewDetails = Utils.castView(view, R.id.tv_view_details, "field 'tvViewDetails'", TextView.class);
    tvViewDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvRefund gets a listener even while initViews keeps it disabled; a disabled view receives no
    // clicks, so the listener only fires once the balance is positive.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onClick'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlOpPaid = Utils.findRequiredViewAsType(source, R.id.rl_op_paid, "field 'rlOpPaid'", RelativeLayout.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_account, "field 'rlChooseAccount' and method 'onClick'");
    target.rlChooseAccount = Utils.castView(view, R.id.rl_choose_account, "field 'rlChooseAccount'", RelativeLayout.class);
    rlChooseAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onClick'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    tvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewDoWihdraw = Utils.findRequiredViewAsType(source, R.id.view_do_wihdraw, "field 'viewDoWihdraw'", LinearLayout.class);
    target.ll_bg_view = Utils.findRequiredViewAsType(source, R.id.ll_bg_view, "field 'll_bg_view'", LinearLayout.class);
    // Same pattern as the other clickable views; onClick's switch has a case for this id, and a
    // click whose id matches no case does nothing.
    view = Utils.findRequiredView(source, R.id.tv_refund_money, "field 'tv_refund_money' and method 'onClick'");
    target.tv_refund_money = Utils.castView(view, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    tvRefundMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletAccountActivity target = this.target;
    // Checked before clearing anything, so a repeated unbind fails without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.viewTitleBar = null;
    target.tvUserType = null;
    target.tvMoneyCount = null;
    target.ivRound = null;
    target.tvOpType = null;
    target.tvViewDetails = null;
    target.tvRefund = null;
    target.rlOpPaid = null;
    target.llNotice = null;
    target.ivCard = null;
    target.tvCardName = null;
    target.tvCardInfo = null;
    target.rlChooseAccount = null;
    target.etMoney = null;
    target.tvNotice = null;
    target.tvTips = null;
    target.viewDoWihdraw = null;
    target.ll_bg_view = null;
    target.tv_refund_money = null;

    // The saved references are needed because the target fields are already null; removing the
    // listeners breaks the link from each view back to the activity.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvViewDetailsView.setOnClickListener(null);
    tvViewDetailsView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    rlChooseAccountView.setOnClickListener(null);
    rlChooseAccountView = null;
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    tvRefundMoneyView.setOnClickListener(null);
    tvRefundMoneyView = null;
  }
}
