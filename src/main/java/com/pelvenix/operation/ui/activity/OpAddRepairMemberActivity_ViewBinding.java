/*
 * Connects OpAddRepairMemberActivity's annotated fields to the views in its layout and forwards
 * taps on three of them to the activity's onClick. The constructor looks up each view by id under
 * a root view, casts it to the field's type and stores it on the activity. The three clickable
 * views are also kept here so that unbind can later detach their listeners. unbind may run only
 * once, and it leaves all of the activity's bound view fields null.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class OpAddRepairMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private OpAddRepairMemberActivity target;

  private View actionOneView;

  private View searchView;

  private View memberLocationView;

  @UiThread
  public OpAddRepairMemberActivity_ViewBinding(OpAddRepairMemberActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpAddRepairMemberActivity_ViewBinding(final OpAddRepairMemberActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message thrown when the id is not found
    // under the root view.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    actionOneView = view;
    // The debouncing listener drops taps that arrive while an earlier one is still being handled,
    // so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three clickable views call the same activity method, which has to tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_member_location, "field 'tv_member_location' and method 'onClick'");
    target.tv_member_location = Utils.castView(view, R.id.tv_member_location, "field 'tv_member_location'", TextView.class);
    memberLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before touching the fields means a repeated unbind throws instead of
    // nulling the fields a second time.
    OpAddRepairMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.ivAction2 = null;
    target.et_search = null;
    target.iv_search = null;
    target.tv_member_location = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_nodata = null;

    // Removing the listeners drops the references that the anonymous listener classes hold back to
    // the activity.
    actionOneView.setOnClickListener(null);
    actionOneView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    memberLocationView.setOnClickListener(null);
    memberLocationView = null;
  }
}
