/*
 * Connects a BleStoreSelfTestFragment to its inflated layout. The constructor looks up eleven
 * required views by id and stores them in the fragment's fields. Clicks on three of those views
 * are routed to the fragment's onBind1Click, onBind2Click and onBind3Click handlers. The three
 * clickable views are also kept here so that unbind can detach their listeners. Calls must run
 * constructor first and then unbind once; unbind clears the fragment reference, nulls every bound
 * field and removes the listeners.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleStoreSelfTestFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private BleStoreSelfTestFragment target;

  /**
   * Kept apart from target.ivAction1 so that unbind can still reach the view to remove its click
   * listener after the fragment's field has been nulled.
   */
  private View viewIvAction1;

  private View viewIvAction2;

  private View viewBntStartTest;

  public BleStoreSelfTestFragment_ViewBinding(BleStoreSelfTestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method if the
    // layout lacks this id, so a missing view fails at bind time rather than later as a
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // it is not.
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewIvAction1 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // main thread, has run. A quick double tap therefore reaches onBind1Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_2, "field 'ivAction2' and method 'onBind2Click'");
    target.ivAction2 = Utils.castView(view, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    viewIvAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call; only the three clickable
    // views need a separate View reference.
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bnt_start_test, "field 'bntStartTest' and method 'onBind3Click'");
    target.bntStartTest = Utils.castView(view, R.id.bnt_start_test, "field 'bntStartTest'", Button.class);
    viewBntStartTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind3Click(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BleStoreSelfTestFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.rightMenu = null;
    target.viewTitleBar = null;
    target.recyclerView = null;
    target.bntStartTest = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed after the fields are cleared. The anonymous listeners capture the
    // constructor's target parameter, so leaving them attached would keep the fragment reachable
    // from the views.
    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
    viewIvAction2.setOnClickListener(null);
    viewIvAction2 = null;
    viewBntStartTest.setOnClickListener(null);
    viewBntStartTest = null;
  }
}
