/*
 * Connects WifiAcWorkDaysFragment's view fields and click handlers to a layout, and undoes both in
 * unbind. The constructor finds each view by id under source, checks its type and assigns it. For
 * ten clickable views it also attaches a debouncing listener that forwards to one of six
 * onBindNClick methods. Several handlers are reached from two different views: onBind1Click from
 * the back icon and the previous-step text, onBind3Click, onBind4Click and onBind5Click each from
 * a mode row and a numbered row. Each handler receives the clicked view and can tell them apart.
 * unbind nulls every field, detaches all ten listeners and throws if called a second time.
 */
package com.norverio.connection.wifi.fragment.ac;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiAcWorkDaysFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value means the bindings are
   * already gone.
   */
  private WifiAcWorkDaysFragment target;

  /**
   * Each of these ten fields holds a view that was given a click listener, so unbind can detach
   * it. Views without handlers are not stored here.
   */
  private View ivAction1View;

  private View rightMenuView;

  private View rlSelfConsumptionModeView;

  private View rlTimeOfUseModeView;

  private View rlBackUpModeView;

  private View rlMode1View;

  private View rlMode2View;

  private View rlMode3View;

  private View tvPreviousStepView;

  private View tvNextStepView;

  public WifiAcWorkDaysFragment_ViewBinding(final WifiAcWorkDaysFragment target, View source) {
    this.target = target;

    View view;
    // The back icon calls onBind1Click, which is also bound to tv_previous_step further down.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind1Click(clicked);
      }
    });
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    // The right menu is the only view wired to onBind6Click.
    view = Utils.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onBind6Click'");
    target.rightMenu = Utils.castView(view, R.id.right_menu, "field 'rightMenu'", TextView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind6Click(clicked);
      }
    });
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    // The self-consumption row calls onBind3Click, the same handler attached to rl_mode1 below.
    view = Utils.findRequiredView(source, R.id.rl_self_consumption_mode, "field 'rlSelfConsumptionMode' and method 'onBind3Click'");
    target.rlSelfConsumptionMode = Utils.castView(view, R.id.rl_self_consumption_mode, "field 'rlSelfConsumptionMode'", RelativeLayout.class);
    rlSelfConsumptionModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind3Click(clicked);
      }
    });
    // The time-of-use row calls onBind4Click, which rl_mode2 shares.
    view = Utils.findRequiredView(source, R.id.rl_time_of_use_mode, "field 'rlTimeOfUseMode' and method 'onBind4Click'");
    target.rlTimeOfUseMode = Utils.castView(view, R.id.rl_time_of_use_mode, "field 'rlTimeOfUseMode'", RelativeLayout.class);
    rlTimeOfUseModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind4Click(clicked);
      }
    });
    // The back-up row calls onBind5Click, which rl_mode3 shares.
    view = Utils.findRequiredView(source, R.id.rl_back_up_mode, "field 'rlBackUpMode' and method 'onBind5Click'");
    target.rlBackUpMode = Utils.castView(view, R.id.rl_back_up_mode, "field 'rlBackUpMode'", RelativeLayout.class);
    rlBackUpModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind5Click(clicked);
      }
    });
    // These three select icons are plain lookups with no listener, so unbind only nulls their
    // fields.
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvSelfConsumptionMode = Utils.findRequiredViewAsType(source, R.id.tv_self_consumption_mode, "field 'tvSelfConsumptionMode'", TextView.class);
    target.iv_model_select1 = Utils.findRequiredViewAsType(source, R.id.iv_model_select1, "field 'iv_model_select1'", ImageView.class);
    // The second view bound to onBind3Click. Its own stored field lets unbind detach this listener
    // separately from the self-consumption row's listener.
    view = Utils.findRequiredView(source, R.id.rl_mode1, "field 'rlMode1' and method 'onBind3Click'");
    target.rlMode1 = Utils.castView(view, R.id.rl_mode1, "field 'rlMode1'", RelativeLayout.class);
    rlMode1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind3Click(clicked);
      }
    });
    target.tvTimeOfUseMode = Utils.findRequiredViewAsType(source, R.id.tv_time_of_use_mode, "field 'tvTimeOfUseMode'", TextView.class);
    target.iv_model_select2 = Utils.findRequiredViewAsType(source, R.id.iv_model_select2, "field 'iv_model_select2'", ImageView.class);
    // The second view bound to onBind4Click, detached in unbind through rlMode2View.
    view = Utils.findRequiredView(source, R.id.rl_mode2, "field 'rlMode2' and method 'onBind4Click'");
    target.rlMode2 = Utils.castView(view, R.id.rl_mode2, "field 'rlMode2'", RelativeLayout.class);
    rlMode2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind4Click(clicked);
      }
    });
    target.tvBackUpMode = Utils.findRequiredViewAsType(source, R.id.tv_back_up_mode, "field 'tvBackUpMode'", TextView.class);
    target.iv_model_select3 = Utils.findRequiredViewAsType(source, R.id.iv_model_select3, "field 'iv_model_select3'", ImageView.class);
    // The second view bound to onBind5Click, detached in unbind through rlMode3View.
    view = Utils.findRequiredView(source, R.id.rl_mode3, "field 'rlMode3' and method 'onBind5Click'");
    target.rlMode3 = Utils.castView(view, R.id.rl_mode3, "field 'rlMode3'", RelativeLayout.class);
    rlMode3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind5Click(clicked);
      }
    });
    // Previous step reuses onBind1Click, so this text and the back icon trigger the same handler,
    // which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_previous_step, "field 'tvPreviousStep' and method 'onBind1Click'");
    target.tvPreviousStep = Utils.castView(view, R.id.tv_previous_step, "field 'tvPreviousStep'", TextView.class);
    tvPreviousStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind1Click(clicked);
      }
    });
    // Next step is the only view wired to onBind2Click.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onBind2Click'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind2Click(clicked);
      }
    });
    // The two content containers are bound by type only: a NestedScrollView and a LinearLayout,
    // with no click handling.
    target.sl_content_init = Utils.findRequiredViewAsType(source, R.id.sl_content_init, "field 'sl_content_init'", NestedScrollView.class);
    target.ll_content_main = Utils.findRequiredViewAsType(source, R.id.ll_content_main, "field 'll_content_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WifiAcWorkDaysFragment target = this.target;
    // Clearing target first means a repeated unbind throws rather than nulling fields on a
    // fragment that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 28 view fields that the constructor assigned.
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.rightMenu = null;
    target.viewTitleBar = null;
    target.rlSelfConsumptionMode = null;
    target.rlTimeOfUseMode = null;
    target.rlBackUpMode = null;
    target.ivSelect1 = null;
    target.ivSelect2 = null;
    target.ivSelect3 = null;
    target.swipeRefreshLayout = null;
    target.tvSelfConsumptionMode = null;
    target.iv_model_select1 = null;
    target.rlMode1 = null;
    target.tvTimeOfUseMode = null;
    target.iv_model_select2 = null;
    target.rlMode2 = null;
    target.tvBackUpMode = null;
    target.iv_model_select3 = null;
    target.rlMode3 = null;
    target.tvPreviousStep = null;
    target.tvNextStep = null;
    target.sl_content_init = null;
    target.ll_content_main = null;

    // Detaches the listener from each of the ten stored views, then drops each reference, so old
    // views cannot call back into the fragment.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    rlSelfConsumptionModeView.setOnClickListener(null);
    rlSelfConsumptionModeView = null;
    rlTimeOfUseModeView.setOnClickListener(null);
    rlTimeOfUseModeView = null;
    rlBackUpModeView.setOnClickListener(null);
    rlBackUpModeView = null;
    rlMode1View.setOnClickListener(null);
    rlMode1View = null;
    rlMode2View.setOnClickListener(null);
    rlMode2View = null;
    rlMode3View.setOnClickListener(null);
    rlMode3View = null;
    tvPreviousStepView.setOnClickListener(null);
    tvPreviousStepView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
