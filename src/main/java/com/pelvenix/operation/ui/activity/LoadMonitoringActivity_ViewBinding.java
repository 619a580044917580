/*
 * Binds LoadMonitoringActivity's @BindView fields to the views with matching ids under a root
 * view, and sends clicks on the two title action icons to onViewClicked. Any missing id or wrong
 * view type makes the constructor throw, and fields later in the order stay unset. unbind clears
 * every field and detaches both listeners; it can run only once.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class LoadMonitoringActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, and that null is what makes a second unbind
   * throw.
   */
  private LoadMonitoringActivity target;

  /**
   * The two click views are kept here because unbind clears the activity's fields before it
   * detaches the listeners.
   */
  private View ivAction1ClickView;

  private View ivAction2ClickView;

  public LoadMonitoringActivity_ViewBinding(LoadMonitoringActivity target) {
    // The decor view is the root, so the activity's content must be set before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  public LoadMonitoringActivity_ViewBinding(final LoadMonitoringActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup fills the field and registers the click. Both icons forward to
    // onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onViewClicked'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_2, "field 'ivAction2' and method 'onViewClicked'");
    target.ivAction2 = Utils.castView(view, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    ivAction2ClickView = view;
    // The debounced listener drops rapid repeat taps, so a double tap on the add icon does not
    // open two dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    // The view at view_pager must be a NoScrollViewPager, or the cast throws; the activity calls
    // setScroll on it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ivPlantPicture = Utils.findRequiredViewAsType(source, R.id.iv_plant_picture, "field 'ivPlantPicture'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tvCapacity'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPlantOwner = Utils.findRequiredViewAsType(source, R.id.tv_plant_owner, "field 'tvPlantOwner'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvPlantContact = Utils.findRequiredViewAsType(source, R.id.tv_plant_contact, "field 'tvPlantContact'", TextView.class);
    target.llPlantDetailHeader = Utils.findRequiredViewAsType(source, R.id.ll_plant_detail_header, "field 'llPlantDetailHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoadMonitoringActivity target = this.target;
    // The check comes before clearing, so calling unbind twice throws instead of clearing fields a
    // second time.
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
    target.viewPager = null;
    target.tabLayout = null;
    target.ivPlantPicture = null;
    target.ivStatus = null;
    target.tvCapacity = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvPlantOwner = null;
    target.tvContactName = null;
    target.tvPlantContact = null;
    target.llPlantDetailHeader = null;

    // Removing the listeners releases each icon's hold on the activity through the captured
    // target.
    ivAction1ClickView.setOnClickListener(null);
    ivAction1ClickView = null;
    ivAction2ClickView.setOnClickListener(null);
    ivAction2ClickView = null;
  }
}
