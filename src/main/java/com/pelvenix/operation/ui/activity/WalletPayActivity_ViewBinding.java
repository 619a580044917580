/*
 * Connects WalletPayActivity to its layout. The constructor finds each required view under a root,
 * fills five activity fields and attaches click listeners to five views, all forwarding to the
 * activity's onClick. The WeChat and Alipay rows get listeners without fields, and the title and
 * amount labels get fields without listeners. unbind clears the fields and listeners and can
 * succeed only once.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class WalletPayActivity_ViewBinding implements Unbinder {
  private WalletPayActivity target;

  /**
   * Each of these five fields keeps a clicked view only so unbind can remove its listener.
   */
  private View view2131297077;

  private View view2131297110;

  private View view2131298594;

  private View view2131299700;

  private View view2131299643;

  /**
   * Binds against the decor view, so every id here must exist in the activity's window.
   */
  public WalletPayActivity_ViewBinding(WalletPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletPayActivity_ViewBinding(final WalletPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    view2131297077 = view;
    // Debouncing listeners forward the view to onClick, which chooses the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onClick'");
    target.ivChoose = Utils.castView(view, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131298594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The pay rows are looked up only to attach their click listeners; the activity finds the
    // Alipay row's children itself in initViews.
    view = Utils.findRequiredView(source, R.id.view_wechat_pay, "method 'onClick'");
    view2131299700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_alipay, "method 'onClick'");
    view2131299643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletPayActivity target = this.target;
    // Calling unbind again fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.ivChoose = null;
    target.tvAgreement = null;
    target.tv_money = null;

    // Removing the listeners drops their hold on the activity, since each listener refers to
    // target.
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131298594.setOnClickListener(null);
    view2131298594 = null;
    view2131299700.setOnClickListener(null);
    view2131299700 = null;
    view2131299643.setOnClickListener(null);
    view2131299643 = null;
  }
}
