/*
 * Binds NetBasicInfoActivity's views by id, from the window or from a given root, and sends clicks
 * on the back icon to onBind1Click; unbind clears those bindings again. Only one view gets a click
 * listener, so only that view is kept here for unbind to detach. A missing id or a wrong view type
 * throws during construction, and calling unbind twice throws.
 */
package com.norverio.connection.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norverio.connection.R;
import com.norverio.connection.widget.NoScrollViewPager;

public class NetBasicInfoActivity_ViewBinding implements Unbinder {
  private NetBasicInfoActivity target;

  private View viewIvAction1;

  public NetBasicInfoActivity_ViewBinding(NetBasicInfoActivity target) {
    // The decor view is the root for every id lookup, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public NetBasicInfoActivity_ViewBinding(final NetBasicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvConnectType = Utils.findRequiredViewAsType(source, R.id.tv_connect_type, "field 'tvConnectType'", TextView.class);
    target.ivSn = Utils.findRequiredViewAsType(source, R.id.iv_sn, "field 'ivSn'", ImageView.class);
    target.tvSnCode = Utils.findRequiredViewAsType(source, R.id.tv_sn_code, "field 'tvSnCode'", TextView.class);
    target.ivPowerStatus = Utils.findRequiredViewAsType(source, R.id.iv_power_status, "field 'ivPowerStatus'", ImageView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.ivJump = Utils.findRequiredViewAsType(source, R.id.iv_jump, "field 'ivJump'", ImageView.class);
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewIvAction1 = view;
    // The listener is debounced, so a rapid double tap on the back icon closes the activity
    // through a single onBind1Click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    NetBasicInfoActivity target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConnectType = null;
    target.ivSn = null;
    target.tvSnCode = null;
    target.ivPowerStatus = null;
    target.llStatus = null;
    target.ivJump = null;
    target.rlNext = null;
    target.tabLayout = null;
    target.ivAction1 = null;
    target.tvTitle = null;
    target.viewPager = null;

    // Detaching the listener removes the reference from the view back to the activity that the
    // anonymous listener holds.
    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
  }
}
