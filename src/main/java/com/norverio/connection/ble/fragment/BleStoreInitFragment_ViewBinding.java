/*
 * Connects BleStoreInitFragment's fifteen view fields to the views of its inflated layout, and
 * sends clicks on eight of them to the fragment's onBindNClick handlers. The constructor looks up
 * each id under source, casts the view to the field's declared widget type and assigns it to the
 * target. Views that also get a click handler are kept in the viewXxx fields so that unbind can
 * remove their listeners later. unbind may run only once; after it, the target's view fields are
 * null and the listeners are gone.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleStoreInitFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private BleStoreInitFragment target;

  /**
   * Each view with a click listener is also held here, apart from the target's fields, so unbind
   * can still reach it after it has nulled those fields.
   */
  private View viewIvAction1;

  private View viewTvAction2;

  private View viewTvCountry;

  private View viewIvDownIcon;

  private View viewTvStandardCode;

  private View viewIvDownIcon2;

  private View viewBntAutoTime;

  private View viewBntComplete;

  /**
   * Does every lookup at once against source, the root of the inflated layout. A missing id makes
   * the constructor throw, so the fragment never works with only part of its fields set.
   */
  public BleStoreInitFragment_ViewBinding(final BleStoreInitFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is absent. It names
    // both the field and the handler that need the view.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewIvAction1 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // reaches onBind1Click once. The anonymous class captures target, which is why unbind has to
    // remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    viewTvAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click(v);
      }
    });
    // These four views have no click handler. Lookup and cast happen in one call, and no extra
    // reference is kept for unbind.
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.viewTitleBarOrderDetail = Utils.findRequiredViewAsType(source, R.id.view_title_bar_order_detail, "field 'viewTitleBarOrderDetail'", RelativeLayout.class);
    // Handler numbers do not follow layout order: tvCountry calls onBind4Click and ivDownIcon
    // calls onBind3Click, while the time and complete buttons call 8 and 7. Renaming a handler in
    // the fragment means changing its call here.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onBind4Click'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    viewTvCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down_icon, "field 'ivDownIcon' and method 'onBind3Click'");
    target.ivDownIcon = Utils.castView(view, R.id.iv_down_icon, "field 'ivDownIcon'", ImageView.class);
    viewIvDownIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_standard_code, "field 'tvStandardCode' and method 'onBind9Click'");
    target.tvStandardCode = Utils.castView(view, R.id.tv_standard_code, "field 'tvStandardCode'", TextView.class);
    viewTvStandardCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind9Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down_icon2, "field 'ivDownIcon2' and method 'onBind10Click'");
    target.ivDownIcon2 = Utils.castView(view, R.id.iv_down_icon2, "field 'ivDownIcon2'", ImageView.class);
    viewIvDownIcon2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind10Click(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bnt_auto_time, "field 'bntAutoTime' and method 'onBind8Click'");
    target.bntAutoTime = Utils.castView(view, R.id.bnt_auto_time, "field 'bntAutoTime'", Button.class);
    viewBntAutoTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind8Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_complete, "field 'bntComplete' and method 'onBind7Click'");
    target.bntComplete = Utils.castView(view, R.id.bnt_complete, "field 'bntComplete'", Button.class);
    viewBntComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind7Click(v);
      }
    });
    // These last two lookups are plain fields. If the layout holds a different widget type, the
    // cast step throws instead of assigning.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BleStoreInitFragment target = this.target;
    // target was nulled by the first call, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including the ones without listeners, so the fragment no longer
    // holds the old view tree.
    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.viewTitleBarOrderDetail = null;
    target.tvCountry = null;
    target.ivDownIcon = null;
    target.tvStandardCode = null;
    target.ivDownIcon2 = null;
    target.tvTime = null;
    target.bntAutoTime = null;
    target.bntComplete = null;
    target.swipeRefreshLayout = null;
    target.layoutParent = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target. The view reference here is then cleared too.
    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
    viewTvAction2.setOnClickListener(null);
    viewTvAction2 = null;
    viewTvCountry.setOnClickListener(null);
    viewTvCountry = null;
    viewIvDownIcon.setOnClickListener(null);
    viewIvDownIcon = null;
    viewTvStandardCode.setOnClickListener(null);
    viewTvStandardCode = null;
    viewIvDownIcon2.setOnClickListener(null);
    viewIvDownIcon2 = null;
    viewBntAutoTime.setOnClickListener(null);
    viewBntAutoTime = null;
    viewBntComplete.setOnClickListener(null);
    viewBntComplete = null;
  }
}
