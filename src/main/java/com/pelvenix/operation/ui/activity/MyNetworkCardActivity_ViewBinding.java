/*
 * Looks up the views of the network card screen under a root view, casts each to its expected
 * widget type and stores it in a field of the activity. Five of those views also get click
 * listeners that forward every click to the activity's onClick. The binder keeps its own
 * references to those five views so unbind can detach their listeners later. unbind then clears
 * the activity's view fields, and a second call throws.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyNetworkCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null from construction until unbind, and unbind uses it
   * to detect a repeated call.
   */
  private MyNetworkCardActivity target;

  /**
   * This field and the four like it below hold the clickable views, so unbind can remove their
   * listeners without looking them up again.
   */
  private View view7f090335;

  private View view7f090336;

  private View view7f090337;

  private View view7f0900a3;

  private View view7f090acf;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view.
   * Otherwise every required lookup fails.
   */
  public MyNetworkCardActivity_ViewBinding(MyNetworkCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyNetworkCardActivity_ViewBinding(final MyNetworkCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the source view. The description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'mIvAction1' and method 'onClick'");
    target.mIvAction1 = Utils.castView(view, R.id.iv_action_1, "field 'mIvAction1'", ImageView.class);
    view7f090335 = view;
    // ButterKnife's debouncing listener ignores clicks that follow another click too quickly, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_2, "field 'mIvAction2' and method 'onClick'");
    // The view is cast to TextView, not ImageView. The layout's view at this id must therefore be
    // a TextView or a subclass, or castView throws.
    target.mIvAction2 = Utils.castView(view, R.id.iv_action_2, "field 'mIvAction2'", TextView.class);
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_3, "field 'mIvAction3' and method 'onClick'");
    target.mIvAction3 = Utils.castView(view, R.id.iv_action_3, "field 'mIvAction3'", TextView.class);
    view7f090337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups only bind fields and attach no listener, so clicks on these views are not
    // routed to onClick.
    target.mTvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'mTvTitleExit'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'mTvSubTitle'", TextView.class);
    target.tv_choose_number = Utils.findRequiredViewAsType(source, R.id.tv_choose_number, "field 'tv_choose_number'", TextView.class);
    target.mViewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'mViewTitleBar'", RelativeLayout.class);
    target.mLvNetworkCard = Utils.findRequiredViewAsType(source, R.id.lv_network_card, "field 'mLvNetworkCard'", ListView.class);
    target.mCbChooseAll = Utils.findRequiredViewAsType(source, R.id.cb_choose_all, "field 'mCbChooseAll'", AppCompatCheckBox.class);
    target.mLlBootomPay = Utils.findRequiredViewAsType(source, R.id.ll_bootom_pay, "field 'mLlBootomPay'", LinearLayout.class);
    // The recharge button is bound both as a field and as a click source handled by the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.bnt_recharge, "field 'bnt_recharge' and method 'onClick'");
    target.bnt_recharge = Utils.castView(view, R.id.bnt_recharge, "field 'bnt_recharge'", Button.class);
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_network_card = Utils.findRequiredViewAsType(source, R.id.rl_network_card, "field 'rl_network_card'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The load status text is clickable, and its clicks also go to onClick, which must tell
    // sources apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_load_status, "field 'tv_load_status' and method 'onClick'");
    target.tv_load_status = Utils.castView(view, R.id.tv_load_status, "field 'tv_load_status'", TextView.class);
    view7f090acf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date buttons and query radio controls are bound without listeners here.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", Button.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", Button.class);
    target.queryRb = Utils.findRequiredViewAsType(source, R.id.query_rb, "field 'queryRb'", RadioButton.class);
    target.allRb = Utils.findRequiredViewAsType(source, R.id.all_rb, "field 'allRb'", RadioButton.class);
    target.queryTypeRg = Utils.findRequiredViewAsType(source, R.id.query_type_rg, "field 'queryTypeRg'", RadioGroup.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied and cleared before any other work, so a second unbind finds null and throws
    // instead of clearing twice.
    MyNetworkCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so nothing in the activity
    // points into the old view tree.
    target.mIvAction1 = null;
    target.mIvAction2 = null;
    target.mIvAction3 = null;
    target.mTvTitleExit = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.tv_choose_number = null;
    target.mViewTitleBar = null;
    target.mLvNetworkCard = null;
    target.mCbChooseAll = null;
    target.mLlBootomPay = null;
    target.bnt_recharge = null;
    target.rl_network_card = null;
    target.refreshLayout = null;
    target.tv_load_status = null;
    target.startTime = null;
    target.endTime = null;
    target.queryRb = null;
    target.allRb = null;
    target.queryTypeRg = null;
    target.dateLayout = null;

    // Each listener captures the activity. Removing it here stops the views from keeping the
    // activity reachable.
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f090337.setOnClickListener(null);
    view7f090337 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f090acf.setOnClickListener(null);
    view7f090acf = null;
  }
}
