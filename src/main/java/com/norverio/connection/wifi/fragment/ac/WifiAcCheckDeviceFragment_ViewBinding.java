/*
 * Binds the fragment's views from an inflated layout to its fields and routes clicks on selected
 * views to its handler methods. The constructor looks up every view by id, stores the typed ones
 * on the fragment, and attaches debounced click listeners that call methods such as onBind1Click
 * through onBind19Click. Clickable views are also kept in this object's own fields, so unbind can
 * later detach their listeners. Unbind nulls the fragment's view fields, removes every listener it
 * attached, and may run only once per constructor call.
 */
package com.norverio.connection.wifi.fragment.ac;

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

public class WifiAcCheckDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null as its
   * marker that the bindings have already been cleared.
   */
  private WifiAcCheckDeviceFragment target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can remove that
   * listener. For rl_device_mode and the sixteen iv_sys_run views these fields are the only
   * reference kept, because those views are never assigned to fragment fields.
   */
  private View ivAction1View;
  private View rightMenuView;
  private View bntNextView;
  private View rlDeviceModeView;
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
   * The source view must contain every id looked up below, each with the expected type. Otherwise
   * the Utils lookup or cast throws IllegalStateException, using the quoted description in the
   * message, and binding stops at the first failure.
   */
  public WifiAcCheckDeviceFragment_ViewBinding(WifiAcCheckDeviceFragment target, View source) {
    this.target = target;

    View view;
    // The description string only names what depends on this id and is used for the error message
    // if the view is missing. castView then checks that the same view is an ImageView before it is
    // stored.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener ignores a further click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls the handler once. The anonymous listener
    // captures the constructor's target parameter, which keeps the fragment reachable from the
    // view until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click();
      }
    });
    // ivAction2 and the other fields bound this way are only looked up and typed; they get no
    // click handling here.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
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
    // bnt_next is wired to the same no-argument onBind3Click as right_menu, so tapping either view
    // runs the same fragment method.
    view = Utils.findRequiredView(source, R.id.bnt_next, "field 'bntNext' and method 'onBind3Click'");
    target.bntNext = Utils.castView(view, R.id.bnt_next, "field 'bntNext'", Button.class);
    bntNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click();
      }
    });
    // The seven ll_sys_image_des containers are bound by index 0 through 6 and are not clickable
    // here.
    target.llSysImageDes0 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des0, "field 'llSysImageDes0'", LinearLayout.class);
    target.llSysImageDes1 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des1, "field 'llSysImageDes1'", LinearLayout.class);
    target.llSysImageDes2 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des2, "field 'llSysImageDes2'", LinearLayout.class);
    target.llSysImageDes3 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des3, "field 'llSysImageDes3'", LinearLayout.class);
    target.llSysImageDes4 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des4, "field 'llSysImageDes4'", LinearLayout.class);
    target.llSysImageDes5 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des5, "field 'llSysImageDes5'", LinearLayout.class);
    target.llSysImageDes6 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des6, "field 'llSysImageDes6'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // rl_device_mode is looked up only to attach a listener; it has no fragment field. Its handler
    // receives the clicked view as v.
    view = Utils.findRequiredView(source, R.id.rl_device_mode, "method 'onBind2Click'");
    rlDeviceModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click(v);
      }
    });
    // Each iv_sys_run view gets its own handler, from onBind4Click for iv_sys_run_0 up to
    // onBind19Click for iv_sys_run_6_1. Every handler is passed the clicked view, and none of
    // these views is stored on the fragment.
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
    // Copying to a local lets this.target be cleared before any other work. A second call
    // therefore finds null and throws instead of clearing twice.
    WifiAcCheckDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views of a layout it has unbound
    // from. Code in the fragment that reads these fields after unbind will see null.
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

    // Listeners are removed through this object's saved fields, because the fragment fields were
    // just nulled and many of the clicked views never had one. Removing each listener also drops
    // the view's reference back to the fragment. Nulling the saved field afterwards releases the
    // view from this object.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    bntNextView.setOnClickListener(null);
    bntNextView = null;
    // rl_device_mode and the iv_sys_run views below are reachable only through these saved fields.
    // Without this step their listeners would stay attached and could still call the fragment.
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
    // This is the last listener attached in the constructor. Every view given a listener there is
    // detached here, so a click arriving after unbind calls nothing on the fragment.
    ivSysRun61View.setOnClickListener(null);
    ivSysRun61View = null;
  }
}
