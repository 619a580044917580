/*
 * Connects OperationLibActivity's tab bar, pager, back icon and title to the views in its layout
 * and forwards back-icon taps to the activity's onClick. The back icon's view is also kept here so
 * that unbind can remove its listener. unbind may run only once, and it leaves all four bound
 * fields null.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class OperationLibActivity_ViewBinding implements Unbinder {
  private OperationLibActivity target;

  private View actionOneView;

  @UiThread
  public OperationLibActivity_ViewBinding(OperationLibActivity target) {
    // The decor view is the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationLibActivity_ViewBinding(final OperationLibActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The pager is cast to NoScrollViewPager, so the layout must use that class for this id or the
    // cast fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    actionOneView = view;
    // The debouncing listener lets only one tap through while an earlier tap is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationLibActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivAction1 = null;
    target.tvTitle = null;

    // Removing the listener breaks the link from the view back to the activity.
    actionOneView.setOnClickListener(null);
    actionOneView = null;
  }
}
