/*
 * Connects UserFragment's annotated fields and click handler to views in the inflated layout, and
 * disconnects them again. The constructor finds each view by id, failing when one is missing or of
 * the wrong type, and stores it in the fragment field. For each clickable view it also installs a
 * DebouncingOnClickListener that forwards to UserFragment.onClick. Each clickable view is kept in
 * a private field so unbind can detach its listener. unbind nulls the fragment's fields and those
 * references and may run once; a second call throws.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private UserFragment target;

  /**
   * Thirteen private View fields, one per view given a click listener, let unbind clear those
   * listeners without a second lookup.
   */
  private View viewDataRecharge;

  private View viewUserFeedback;

  private View viewQuality;

  private View viewUserRemotely;

  private View viewUserPhoto;

  private View viewMoney;

  private View viewRealName;

  private View viewEndUser;

  private View viewMyCollection;

  private View viewUserWallet;

  private View viewCoupon;

  private View viewMyShare;

  private View viewUserType;

  /**
   * source is the root view searched by id. Every lookup is required, so a layout lacking any of
   * these ids fails here with an exception that quotes the description string.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // findRequiredView followed by castView lets one view serve as both a typed field and a click
    // source; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.layout_data_recharge, "field 'mLayoutNetworkCard' and method 'onClick'");
    target.mLayoutNetworkCard = Utils.castView(view, R.id.layout_data_recharge, "field 'mLayoutNetworkCard'", LinearLayout.class);
    viewDataRecharge = view;
    // The debouncing listener ignores a click that arrives before the previously accepted one has
    // been passed on. Its enabled flag is shared by every such listener, so a quick tap on a
    // second row is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_feedback, "field 'mLayoutUserFeedback' and method 'onClick'");
    target.mLayoutUserFeedback = Utils.castView(view, R.id.layout_user_feedback, "field 'mLayoutUserFeedback'", LinearLayout.class);
    viewUserFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mImageView and the three real-name views below are looked up only as fields and get no
    // listener.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_quality, "field 'layout_quality' and method 'onClick'");
    target.layout_quality = Utils.castView(view, R.id.layout_quality, "field 'layout_quality'", LinearLayout.class);
    viewQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_remotely, "field 'layout_user_remotely' and method 'onClick'");
    target.layout_user_remotely = Utils.castView(view, R.id.layout_user_remotely, "field 'layout_user_remotely'", LinearLayout.class);
    viewUserRemotely = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_photo, "field 'iv_user_photo' and method 'onClick'");
    target.iv_user_photo = Utils.castView(view, R.id.iv_user_photo, "field 'iv_user_photo'", CircleImageView.class);
    viewUserPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money' and method 'onClick'");
    target.tv_money = Utils.castView(view, R.id.tv_money, "field 'tv_money'", TextView.class);
    viewMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_real_name_status = Utils.findRequiredViewAsType(source, R.id.tv_real_name_status, "field 'tv_real_name_status'", TextView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_real_name, "field 'layoutRealName' and method 'onClick'");
    target.layoutRealName = Utils.castView(view, R.id.layout_real_name, "field 'layoutRealName'", LinearLayout.class);
    viewRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_user, "field 'layoutEndUser' and method 'onClick'");
    target.layoutEndUser = Utils.castView(view, R.id.layout_end_user, "field 'layoutEndUser'", LinearLayout.class);
    viewEndUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_collection, "field 'layout_my_collection' and method 'onClick'");
    target.layout_my_collection = Utils.castView(view, R.id.layout_my_collection, "field 'layout_my_collection'", LinearLayout.class);
    viewMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_wallet, "field 'rl_user_wallet' and method 'onClick'");
    target.rl_user_wallet = Utils.castView(view, R.id.rl_user_wallet, "field 'rl_user_wallet'", RelativeLayout.class);
    viewUserWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layout_coupon' and method 'onClick'");
    target.layout_coupon = Utils.castView(view, R.id.layout_coupon, "field 'layout_coupon'", LinearLayout.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_share, "field 'layoutMyShare' and method 'onClick'");
    target.layoutMyShare = Utils.castView(view, R.id.layout_my_share, "field 'layoutMyShare'", LinearLayout.class);
    viewMyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_user_type has no field in the fragment, so only the view reference is kept, for removing
    // its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_user_type, "method 'onClick'");
    viewUserType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // Reads target before anything else and throws if it is already null, so a second unbind fails
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above, even if the rest of this
    // method fails.
    this.target = null;

    // Nulling each fragment field keeps the fragment from holding on to the destroyed view
    // hierarchy.
    target.mTvUserName = null;
    target.mLayoutNetworkCard = null;
    target.mLayoutUserFeedback = null;
    target.mImageView = null;
    target.layout_quality = null;
    target.layout_user_remotely = null;
    target.iv_user_photo = null;
    target.tv_money = null;
    target.tv_real_name_status = null;
    target.iv_next = null;
    target.tv_real_name = null;
    target.layoutRealName = null;
    target.layoutEndUser = null;
    target.layout_my_collection = null;
    target.rl_user_wallet = null;
    target.layout_coupon = null;
    target.layoutMyShare = null;

    // Each listener is removed before its reference is dropped, so these views no longer call the
    // fragment's onClick.
    viewDataRecharge.setOnClickListener(null);
    viewDataRecharge = null;
    viewUserFeedback.setOnClickListener(null);
    viewUserFeedback = null;
    viewQuality.setOnClickListener(null);
    viewQuality = null;
    viewUserRemotely.setOnClickListener(null);
    viewUserRemotely = null;
    viewUserPhoto.setOnClickListener(null);
    viewUserPhoto = null;
    viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewRealName.setOnClickListener(null);
    viewRealName = null;
    viewEndUser.setOnClickListener(null);
    viewEndUser = null;
    viewMyCollection.setOnClickListener(null);
    viewMyCollection = null;
    viewUserWallet.setOnClickListener(null);
    viewUserWallet = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewMyShare.setOnClickListener(null);
    viewMyShare = null;
    viewUserType.setOnClickListener(null);
    viewUserType = null;
  }
}
