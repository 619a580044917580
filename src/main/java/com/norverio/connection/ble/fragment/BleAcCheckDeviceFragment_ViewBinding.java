/*
 * Binds a fragment's layout views to its fields and sends clicks from the title bar, a next
 * button, a device-mode row and a grid of system-run icons to numbered handler methods on that
 * fragment. The constructor finds each view by resource id inside the source view and casts it
 * where the field needs a specific widget type. It stores the view on the target and keeps its own
 * reference to every view that gets a click listener. unbind reverses all of this: it clears the
 * target's view fields, removes every listener and drops the kept references. The constructor runs
 * first, and unbind may succeed only once.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleAcCheckDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private BleAcCheckDeviceFragment target;

  /**
   * Views that received a click listener are remembered here so unbind can detach exactly those
   * listeners; views bound only to fields are not kept in this class.
   */
  private View ivAction1View;

  private View rightMenuView;

  private View bntNextView;

  private View rlDeviceModeView;

  /**
   * The ivSysRun fields follow the id suffixes (ivSysRun32View holds iv_sys_run_3_2); none of
   * these views is assigned to a field on the target, they exist here only for listener removal.
   */
  private View ivSysRun0View;

  private View ivSysRun11View;

  private View ivSysRun12View;

  private View ivSysRun13View;

  private View ivSysRun21View;

  private View ivSysRun22View;

  private View ivSysRun31View;

  private View ivSysRun32View;

  private View ivSysRun33View;

  private View ivSysRun41View;

  private View ivSysRun42View;

  private View ivSysRun43View;

  private View ivSysRun51View;

  private View ivSysRun52View;

  private View ivSysRun53View;

  private View ivSysRun61View;

  /**
   * Each lookup is a required one: findRequiredView and findRequiredViewAsType throw if the id is
   * missing from source, and the descriptive string names the field or method for that error
   * message, so a layout lacking any id here fails binding at once.
   */
  public BleAcCheckDeviceFragment_ViewBinding(final BleAcCheckDeviceFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, or a listener
    // alone.
    View view;
    // iv_action_1 is both a field and a click target, so it is looked up once, cast, stored on the
    // target and given its listener, all on the same instance.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // DebouncingOnClickListener ignores further clicks until re-enabled by a later main-thread
    // message, so a quick double tap reaches onBind1Click once; the anonymous listener captures
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click();
      }
    });
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    // right_menu's handler takes no argument, unlike the handlers bound further down.
    view = Utils.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onBind3Click'");
    target.rightMenu = Utils.castView(view, R.id.right_menu, "field 'rightMenu'", TextView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.tvCheckDevice = Utils.findRequiredViewAsType(source, R.id.tv_check_device, "field 'tvCheckDevice'", TextView.class);
    target.tvDes0 = Utils.findRequiredViewAsType(source, R.id.tv_des0, "field 'tvDes0'", TextView.class);
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des1, "field 'tvDes1'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'tvDes2'", TextView.class);
    // bnt_next calls the same onBind3Click as right_menu with no view passed, so that handler
    // cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.bnt_next, "field 'bntNext' and method 'onBind3Click'");
    target.bntNext = Utils.castView(view, R.id.bnt_next, "field 'bntNext'", Button.class);
    bntNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click();
      }
    });
    target.llSysImageDes0 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des0, "field 'llSysImageDes0'", LinearLayout.class);
    target.llSysImageDes1 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des1, "field 'llSysImageDes1'", LinearLayout.class);
    target.llSysImageDes2 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des2, "field 'llSysImageDes2'", LinearLayout.class);
    target.llSysImageDes3 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des3, "field 'llSysImageDes3'", LinearLayout.class);
    target.llSysImageDes4 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des4, "field 'llSysImageDes4'", LinearLayout.class);
    target.llSysImageDes5 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des5, "field 'llSysImageDes5'", LinearLayout.class);
    target.llSysImageDes6 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des6, "field 'llSysImageDes6'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // rl_device_mode has no field on the target; it is bound only for clicks, and its handler
    // receives the clicked view v.
    view = Utils.findRequiredView(source, R.id.rl_device_mode, "method 'onBind2Click'");
    rlDeviceModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click(v);
      }
    });
    // From here each icon gets its own handler: 16 ids, iv_sys_run_0 then the row/column ids up to
    // iv_sys_run_6_1, map in order onto onBind4Click through onBind19Click, each passed the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.iv_sys_run_0, "method 'onBind4Click'");
    ivSysRun0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_1_1, "method 'onBind5Click'");
    ivSysRun11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind5Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_1_2, "method 'onBind6Click'");
    ivSysRun12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind6Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_1_3, "method 'onBind7Click'");
    ivSysRun13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind7Click(v);
      }
    });
    // Row 2 has only two icons (2_1 and 2_2), so handler numbers run on to onBind10Click for 3_1
    // rather than following the grid position.
    view = Utils.findRequiredView(source, R.id.iv_sys_run_2_1, "method 'onBind8Click'");
    ivSysRun21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind8Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_2_2, "method 'onBind9Click'");
    ivSysRun22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind9Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_3_1, "method 'onBind10Click'");
    ivSysRun31View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind10Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_3_2, "method 'onBind11Click'");
    ivSysRun32View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind11Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_3_3, "method 'onBind12Click'");
    ivSysRun33View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind12Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_4_1, "method 'onBind13Click'");
    ivSysRun41View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind13Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_4_2, "method 'onBind14Click'");
    ivSysRun42View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind14Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_4_3, "method 'onBind15Click'");
    ivSysRun43View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind15Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_5_1, "method 'onBind16Click'");
    ivSysRun51View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind16Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_5_2, "method 'onBind17Click'");
    ivSysRun52View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind17Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_5_3, "method 'onBind18Click'");
    ivSysRun53View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind18Click(v);
      }
    });
    // Row 6 has a single icon, the last listener bound; unbind must remove it too.
    view = Utils.findRequiredView(source, R.id.iv_sys_run_6_1, "method 'onBind19Click'");
    ivSysRun61View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind19Click(v);
      }
    });
  }

  @Override
  public void unbind() {
    BleAcCheckDeviceFragment target = this.target;
    // A second unbind, or one after a failed clear, throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be released when the fragment
    // outlives its view; any later access to these fields in the fragment sees null.
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.rightMenu = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.tvCheckDevice = null;
    target.tvDes0 = null;
    target.tvDes1 = null;
    target.tvDes2 = null;
    target.bntNext = null;
    target.llSysImageDes0 = null;
    target.llSysImageDes1 = null;
    target.llSysImageDes2 = null;
    target.llSysImageDes3 = null;
    target.llSysImageDes4 = null;
    target.llSysImageDes5 = null;
    target.llSysImageDes6 = null;
    target.swipeRefreshLayout = null;

    // Each listener captures target, so detaching it breaks the view-to-fragment reference; the
    // order matches the constructor's binding order, and each kept field is dropped right after
    // its listener is removed.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    bntNextView.setOnClickListener(null);
    bntNextView = null;
    rlDeviceModeView.setOnClickListener(null);
    rlDeviceModeView = null;
    ivSysRun0View.setOnClickListener(null);
    ivSysRun0View = null;
    ivSysRun11View.setOnClickListener(null);
    ivSysRun11View = null;
    ivSysRun12View.setOnClickListener(null);
    ivSysRun12View = null;
    ivSysRun13View.setOnClickListener(null);
    ivSysRun13View = null;
    ivSysRun21View.setOnClickListener(null);
    ivSysRun21View = null;
    ivSysRun22View.setOnClickListener(null);
    ivSysRun22View = null;
    ivSysRun31View.setOnClickListener(null);
    ivSysRun31View = null;
    ivSysRun32View.setOnClickListener(null);
    ivSysRun32View = null;
    ivSysRun33View.setOnClickListener(null);
    ivSysRun33View = null;
    ivSysRun41View.setOnClickListener(null);
    ivSysRun41View = null;
    ivSysRun42View.setOnClickListener(null);
    ivSysRun42View = null;
    ivSysRun43View.setOnClickListener(null);
    ivSysRun43View = null;
    ivSysRun51View.setOnClickListener(null);
    ivSysRun51View = null;
    ivSysRun52View.setOnClickListener(null);
    ivSysRun52View = null;
    ivSysRun53View.setOnClickListener(null);
    ivSysRun53View = null;
    // Last detach; after this the binding holds no views and no target.
    ivSysRun61View.setOnClickListener(null);
    ivSysRun61View = null;
  }
}
