/*
 * Connects the activity's annotated fields to the views in its layout and routes clicks on the
 * back icon and the title to the activity's onClick. The constructor looks up each required view
 * by id, casts it to the field's type and assigns it. unbind clears those fields and listeners
 * again.
 */
package com.norverio.connection.upgrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BluFiUpgradeDeviceListActivity_ViewBinding implements Unbinder {
  private BluFiUpgradeDeviceListActivity target;

  private View ivAction1View;

  private View tvTitleView;

  @UiThread
  public BluFiUpgradeDeviceListActivity_ViewBinding(BluFiUpgradeDeviceListActivity target) {
    // With no root view given, lookups start from the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluFiUpgradeDeviceListActivity_ViewBinding(final BluFiUpgradeDeviceListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, naming the field and method in its message.
    // The view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener drops taps that arrive in quick succession before passing the click
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These two views get no click handling, so they are assigned directly with a typed lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluFiUpgradeDeviceListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
