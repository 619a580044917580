/*
 * Looks up the tab bar, pager and title bar in the inflated layout and stores them in the
 * fragment's fields, and unbind sets them back to null. Each view is required and must match its
 * declared type, and unbind may run only once, since a second call throws IllegalStateException.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class OperationFragment_ViewBinding implements Unbinder {
  private OperationFragment target;

  public OperationFragment_ViewBinding(OperationFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.view_title_bar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'view_title_bar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OperationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.view_title_bar = null;
  }
}
