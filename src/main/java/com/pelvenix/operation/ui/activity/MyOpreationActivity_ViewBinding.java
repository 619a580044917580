/*
 * Looks up the views of the operation order screen under a root view and stores each in a field of
 * the activity. The back icon and the search icon get click listeners that forward to the
 * activity's onClick. The binder keeps those two views so unbind can detach their listeners.
 * unbind then clears the activity's view fields, and a second call throws.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class MyOpreationActivity_ViewBinding implements Unbinder {
  private MyOpreationActivity target;

  /**
   * Holds the two clickable views so unbind can remove their listeners.
   */
  private View view7f090335;

  private View view7f0903b4;

  public MyOpreationActivity_ViewBinding(MyOpreationActivity target) {
    // Binds against the window's decor view, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyOpreationActivity_ViewBinding(final MyOpreationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    view7f090335 = view;
    // The debouncing listener drops clicks that follow another click too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The second action icon is bound without a click listener, so it never reaches onClick.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    target.swiplayout_my_operation = Utils.findRequiredViewAsType(source, R.id.srlayout_my_operation, "field 'swiplayout_my_operation'", SwipeRefreshLayout.class);
    // The search icon is bound only for its click, and the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view7f0903b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOpreationActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.ivAction2 = null;
    target.et_search = null;
    target.tabcontent = null;
    target.viewPager = null;
    target.tabs = null;
    target.tabhost = null;
    target.swiplayout_my_operation = null;

    // Removing each listener drops the listener's reference to the activity held by the view.
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
  }
}
