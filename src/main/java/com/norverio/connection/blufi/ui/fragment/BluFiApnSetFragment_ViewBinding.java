/*
 * Wires a BluFiApnSetFragment to its inflated layout. The constructor looks up each required view
 * id in source, casts the view and stores it in the fragment's fields. It also sends clicks on
 * iv_action_1 and tv_action_2 to onBind1Click and onBind2Click. unbind reverses this once: it
 * nulls the fragment's view fields and detaches both click listeners.
 */
package com.norverio.connection.blufi.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BluFiApnSetFragment_ViewBinding implements Unbinder {
  private BluFiApnSetFragment target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor; it is the same view
   * object that is stored in target.ivAction1.
   */
  private View viewIvAction1;

  private View viewTvAction2;

  public BluFiApnSetFragment_ViewBinding(final BluFiApnSetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in the message if the id is absent from
    // source, so a layout without it cannot bind at all; castView then requires the view to be an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewIvAction1 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a burst of taps
    // calls onBind1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind1Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    viewTvAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind2Click(clicked);
      }
    });
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.viewTitleBarOrderDetail = Utils.findRequiredViewAsType(source, R.id.view_title_bar_order_detail, "field 'viewTitleBarOrderDetail'", RelativeLayout.class);
    target.etApn = Utils.findRequiredViewAsType(source, R.id.et_apn, "field 'etApn'", EditText.class);
    target.llIpSet = Utils.findRequiredViewAsType(source, R.id.ll_ip_set, "field 'llIpSet'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BluFiApnSetFragment target = this.target;
    // A second call to unbind throws here, because target is cleared on the first call before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.viewTitleBarOrderDetail = null;
    target.etApn = null;
    target.llIpSet = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners drops the anonymous classes that captured the fragment, so after
    // unbind the views no longer keep it reachable.
    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
    viewTvAction2.setOnClickListener(null);
    viewTvAction2 = null;
  }
}
