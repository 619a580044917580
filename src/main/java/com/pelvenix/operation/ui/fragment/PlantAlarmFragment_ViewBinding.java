/*
 * Connects PlantAlarmFragment's annotated fields to views found by id under a source view. Clicks
 * on iv_action_1, tv_title, iv_action_2 and iv_action_search are routed to the fragment's onClick
 * through ButterKnife's debouncing listener. The constructor fills the fields, and unbind clears
 * them and removes the click listeners; unbind works only once.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.TabLayoutCustom;

public class PlantAlarmFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PlantAlarmFragment target;

  /**
   * Clickable views are kept so that unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View viewIvAction1;

  private View viewTvTitle;

  private View viewIvAction2;

  private View viewIvActionSearch;

  public PlantAlarmFragment_ViewBinding(final PlantAlarmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so a layout mismatch surfaces at binding time.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tbl_alarm_header = Utils.findRequiredViewAsType(source, R.id.tbl_alarm_header, "field 'tbl_alarm_header'", TabLayoutCustom.class);
    target.view_alarm_title_bar = Utils.findRequiredViewAsType(source, R.id.view_alarm_title_bar, "field 'view_alarm_title_bar'", RelativeLayout.class);
    // Views with a click handler are found, cast and wired in separate steps, and the found view
    // is kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'iv_action_1' and method 'onClick'");
    target.iv_action_1 = Utils.castView(view, R.id.iv_action_1, "field 'iv_action_1'", ImageView.class);
    viewIvAction1 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick hands the
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_2, "field 'iv_action_2' and method 'onClick'");
    target.iv_action_2 = Utils.castView(view, R.id.iv_action_2, "field 'iv_action_2'", ImageView.class);
    viewIvAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_search, "field 'iv_action_search' and method 'onClick'");
    target.iv_action_search = Utils.castView(view, R.id.iv_action_search, "field 'iv_action_search'", ImageView.class);
    viewIvActionSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlantAlarmFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's EventBus handlers test this null view_pager to skip refreshes once the view
    // is gone.
    target.view_pager = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
    target.tbl_alarm_header = null;
    target.view_alarm_title_bar = null;
    target.iv_action_1 = null;
    target.tv_title = null;
    target.iv_action_2 = null;
    target.iv_action_search = null;

    // The anonymous listeners capture the fragment, so removing them leaves the detached views
    // holding no reference to it.
    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIvAction2.setOnClickListener(null);
    viewIvAction2 = null;
    viewIvActionSearch.setOnClickListener(null);
    viewIvActionSearch = null;
  }
}
