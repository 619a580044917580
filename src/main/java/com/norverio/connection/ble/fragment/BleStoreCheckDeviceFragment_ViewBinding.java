/*
 * Binds the views of a BleStoreCheckDeviceFragment's layout to the fragment's fields and click
 * handlers, and later releases them, using ButterKnife helper calls. The constructor looks up each
 * view by resource id. Where the fragment has a field for the view, the constructor casts the view
 * into that field, and it attaches a debounced click listener that forwards to one of the
 * fragment's onBindNClick methods. Views that carry listeners are also kept in this object's own
 * fields, because unbind must still reach them after it has cleared the fragment's fields. unbind
 * may run only once; after it, neither this binding nor the fragment's view fields are usable.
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

/**
 * Implementing Unbinder gives callers a single unbind entry point that undoes everything the
 * constructor set up.
 */
public class BleStoreCheckDeviceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, and unbind uses that
   * null as its already-unbound marker.
   */
  private BleStoreCheckDeviceFragment target;

  /**
   * Each of these view fields holds a view that received a click listener, kept only so unbind can
   * detach it. For several of these views the fragment has no field at all, such as the
   * device-mode row and every iv_sys_run and iv_h2_sys_run image.
   */
  private View viewIvAction1;

  private View viewRightMenu;

  private View viewBntNext;

  private View viewRlDeviceMode;

  private View viewIvSysRun0;

  private View viewIvSysRun11;

  private View viewIvSysRun12;

  private View viewIvSysRun13;

  private View viewIvSysRun21;

  private View viewIvSysRun22;

  private View viewIvSysRun31;

  private View viewIvSysRun32;

  private View viewIvSysRun33;

  private View viewIvSysRun41;

  private View viewIvSysRun42;

  private View viewIvSysRun43;

  private View viewIvSysRun51;

  private View viewIvSysRun52;

  private View viewIvSysRun53;

  private View viewIvSysRun61;

  private View viewIvH2SysRun11;

  private View viewIvH2SysRun12;

  /**
   * Binds in layout order, and every lookup is required. If an id is missing from source, the
   * ButterKnife helper throws, and its message carries the description string naming the field or
   * method. The fields assigned before that point stay set, so the fragment is left partly bound.
   */
  public BleStoreCheckDeviceFragment_ViewBinding(BleStoreCheckDeviceFragment target, View source) {
    this.target = target;

    // One local is reused for every view that needs a listener. Each value is copied into its own
    // field before the next lookup overwrites it.
    View view;
    // Uses findRequiredView followed by castView, not the one-step lookup, because the same view
    // is needed untyped for the listener field and typed for the fragment's field. The description
    // names both uses, so an error for a missing view reports both.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewIvAction1 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being settled, so a rapid double tap does not run onBind1Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click();
      }
    });
    // Views that need only a typed field and no listener use the one-step lookup. They are not
    // kept here, because unbind only has to null the fragment's field for them.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    // right_menu and bnt_next below both forward to onBind3Click, so a change to that handler
    // affects both the title-bar menu and the next button.
    view = Utils.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onBind3Click'");
    target.rightMenu = Utils.castView(view, R.id.right_menu, "field 'rightMenu'", TextView.class);
    viewRightMenu = view;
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
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des1, "field 'tvDes1'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'tvDes2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bnt_next, "field 'bntNext' and method 'onBind3Click'");
    target.bntNext = Utils.castView(view, R.id.bnt_next, "field 'bntNext'", Button.class);
    viewBntNext = view;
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
    target.llSysImageDes1H2 = Utils.findRequiredViewAsType(source, R.id.ll_sys_image_des1_h2, "field 'llSysImageDes1H2'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The device-mode row has no field on the fragment. Its description names only the method, and
    // only this binding keeps a reference to the view.
    view = Utils.findRequiredView(source, R.id.rl_device_mode, "method 'onBind2Click'");
    viewRlDeviceMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click();
      }
    });
    // From here on each handler receives the clicked view v, unlike the handlers above, which take
    // no argument. Each image has its own handler, numbered onBind4Click through onBind21Click in
    // layout order. Because row 2 has no third image, the numbers do not follow row and column by
    // formula; for example, iv_sys_run_3_1 goes to onBind10Click.
    view = Utils.findRequiredView(source, R.id.iv_sys_run_0, "method 'onBind4Click'");
    viewIvSysRun0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_1_1, "method 'onBind5Click'");
    viewIvSysRun11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind5Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_1_2, "method 'onBind6Click'");
    viewIvSysRun12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind6Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_1_3, "method 'onBind7Click'");
    viewIvSysRun13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind7Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_2_1, "method 'onBind8Click'");
    viewIvSysRun21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind8Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_2_2, "method 'onBind9Click'");
    viewIvSysRun22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind9Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_3_1, "method 'onBind10Click'");
    viewIvSysRun31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind10Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_3_2, "method 'onBind11Click'");
    viewIvSysRun32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind11Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_3_3, "method 'onBind12Click'");
    viewIvSysRun33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind12Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_4_1, "method 'onBind13Click'");
    viewIvSysRun41 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind13Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_4_2, "method 'onBind14Click'");
    viewIvSysRun42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind14Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_4_3, "method 'onBind15Click'");
    viewIvSysRun43 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind15Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_5_1, "method 'onBind16Click'");
    viewIvSysRun51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind16Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_5_2, "method 'onBind17Click'");
    viewIvSysRun52 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind17Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_5_3, "method 'onBind18Click'");
    viewIvSysRun53 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind18Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys_run_6_1, "method 'onBind19Click'");
    viewIvSysRun61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind19Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_h2_sys_run_1_1, "method 'onBind20Click'");
    viewIvH2SysRun11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind20Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_h2_sys_run_1_2, "method 'onBind21Click'");
    viewIvH2SysRun12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind21Click(v);
      }
    });
  }

  /**
   * Copies the fragment into a local and nulls the field before clearing anything. A second call
   * therefore hits the null check and throws IllegalStateException instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    BleStoreCheckDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment no longer holds references to the views. Code in the
    // fragment that touches them after unbind sees null.
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.rightMenu = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.tvCheckDevice = null;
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
    target.llSysImageDes1H2 = null;
    target.swipeRefreshLayout = null;

    // The anonymous listeners captured the constructor's target parameter, not this object's
    // field, so nulling the field above does not stop them from calling the fragment. Only
    // removing them here does that and lets the views drop their reference to the fragment.
    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
    viewRightMenu.setOnClickListener(null);
    viewRightMenu = null;
    viewBntNext.setOnClickListener(null);
    viewBntNext = null;
    viewRlDeviceMode.setOnClickListener(null);
    viewRlDeviceMode = null;
    viewIvSysRun0.setOnClickListener(null);
    viewIvSysRun0 = null;
    viewIvSysRun11.setOnClickListener(null);
    viewIvSysRun11 = null;
    viewIvSysRun12.setOnClickListener(null);
    viewIvSysRun12 = null;
    viewIvSysRun13.setOnClickListener(null);
    viewIvSysRun13 = null;
    viewIvSysRun21.setOnClickListener(null);
    viewIvSysRun21 = null;
    viewIvSysRun22.setOnClickListener(null);
    viewIvSysRun22 = null;
    viewIvSysRun31.setOnClickListener(null);
    viewIvSysRun31 = null;
    viewIvSysRun32.setOnClickListener(null);
    viewIvSysRun32 = null;
    viewIvSysRun33.setOnClickListener(null);
    viewIvSysRun33 = null;
    viewIvSysRun41.setOnClickListener(null);
    viewIvSysRun41 = null;
    viewIvSysRun42.setOnClickListener(null);
    viewIvSysRun42 = null;
    viewIvSysRun43.setOnClickListener(null);
    viewIvSysRun43 = null;
    viewIvSysRun51.setOnClickListener(null);
    viewIvSysRun51 = null;
    viewIvSysRun52.setOnClickListener(null);
    viewIvSysRun52 = null;
    viewIvSysRun53.setOnClickListener(null);
    viewIvSysRun53 = null;
    viewIvSysRun61.setOnClickListener(null);
    viewIvSysRun61 = null;
    viewIvH2SysRun11.setOnClickListener(null);
    viewIvH2SysRun11 = null;
    viewIvH2SysRun12.setOnClickListener(null);
    viewIvH2SysRun12 = null;
  }
}
