/*
 * Attaches the views of a layout to a step-style fragment's fields and routes clicks on ten of
 * them to five handler methods on that fragment. The constructor resolves each required id in a
 * fixed order, casts each view to its declared widget class and assigns it to the target. Some
 * views also get a debounced listener, and the clicked view is kept in a private field. Several
 * handlers are shared between views, so the fragment has to tell clicks apart by the View
 * argument. unbind nulls every bound field, then detaches each stored listener, and it throws if
 * it is called twice.
 */
package com.norverio.connection.wifi.fragment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiStoreWorkDaysFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null in unbind, which makes any later unbind call fail.
   */
  private WifiStoreWorkDaysFragment target;

  /**
   * This field and the nine after it keep each clickable view so unbind can remove its listener
   * after the matching target field has been nulled.
   */
  private View ivAction1ClickView;

  private View rightMenuClickView;

  private View rlSelfConsumptionModeClickView;

  private View rlTimeOfUseModeClickView;

  private View rlBackUpModeClickView;

  private View rlMode1ClickView;

  private View rlMode2ClickView;

  private View rlMode3ClickView;

  private View tvPreviousStepClickView;

  private View tvNextStepClickView;

  /**
   * A lookup that fails partway leaves earlier fields and listeners in place, because the
   * constructor throws before any binding object is returned.
   */
  public WifiStoreWorkDaysFragment_ViewBinding(WifiStoreWorkDaysFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1ClickView = view;
    // Each listener calls the fragment captured from the constructor parameter, so it keeps a
    // reference to the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    // The right menu view gets its own handler, onBind6Click, which no other view here uses.
    view = Utils.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onBind6Click'");
    target.rightMenu = Utils.castView(view, R.id.right_menu, "field 'rightMenu'", TextView.class);
    rightMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind6Click(v);
      }
    });
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    // These three rows call onBind3Click, onBind4Click and onBind5Click. The rl_mode1 to rl_mode3
    // rows below call the same three methods in the same order.
    view = Utils.findRequiredView(source, R.id.rl_self_consumption_mode, "field 'rlSelfConsumptionMode' and method 'onBind3Click'");
    target.rlSelfConsumptionMode = Utils.castView(view, R.id.rl_self_consumption_mode, "field 'rlSelfConsumptionMode'", RelativeLayout.class);
    rlSelfConsumptionModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_of_use_mode, "field 'rlTimeOfUseMode' and method 'onBind4Click'");
    target.rlTimeOfUseMode = Utils.castView(view, R.id.rl_time_of_use_mode, "field 'rlTimeOfUseMode'", RelativeLayout.class);
    rlTimeOfUseModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_up_mode, "field 'rlBackUpMode' and method 'onBind5Click'");
    target.rlBackUpMode = Utils.castView(view, R.id.rl_back_up_mode, "field 'rlBackUpMode'", RelativeLayout.class);
    rlBackUpModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind5Click(v);
      }
    });
    // These views are bound without listeners; a view of the wrong class throws, naming the field.
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvSelfConsumptionMode = Utils.findRequiredViewAsType(source, R.id.tv_self_consumption_mode, "field 'tvSelfConsumptionMode'", TextView.class);
    target.iv_model_select1 = Utils.findRequiredViewAsType(source, R.id.iv_model_select1, "field 'iv_model_select1'", ImageView.class);
    // The rl_mode1 row shares onBind3Click with rl_self_consumption_mode, so a click on either row
    // reaches the same method.
    view = Utils.findRequiredView(source, R.id.rl_mode1, "field 'rlMode1' and method 'onBind3Click'");
    target.rlMode1 = Utils.castView(view, R.id.rl_mode1, "field 'rlMode1'", RelativeLayout.class);
    rlMode1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    target.tvTimeOfUseMode = Utils.findRequiredViewAsType(source, R.id.tv_time_of_use_mode, "field 'tvTimeOfUseMode'", TextView.class);
    target.iv_model_select2 = Utils.findRequiredViewAsType(source, R.id.iv_model_select2, "field 'iv_model_select2'", ImageView.class);
    // The rl_mode2 row shares onBind4Click with rl_time_of_use_mode.
    view = Utils.findRequiredView(source, R.id.rl_mode2, "field 'rlMode2' and method 'onBind4Click'");
    target.rlMode2 = Utils.castView(view, R.id.rl_mode2, "field 'rlMode2'", RelativeLayout.class);
    rlMode2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    target.tvBackUpMode = Utils.findRequiredViewAsType(source, R.id.tv_back_up_mode, "field 'tvBackUpMode'", TextView.class);
    target.iv_model_select3 = Utils.findRequiredViewAsType(source, R.id.iv_model_select3, "field 'iv_model_select3'", ImageView.class);
    // The rl_mode3 row shares onBind5Click with rl_back_up_mode.
    view = Utils.findRequiredView(source, R.id.rl_mode3, "field 'rlMode3' and method 'onBind5Click'");
    target.rlMode3 = Utils.castView(view, R.id.rl_mode3, "field 'rlMode3'", RelativeLayout.class);
    rlMode3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind5Click(v);
      }
    });
    // The previous-step view uses onBind1Click, the same handler as iv_action_1, so onBind1Click
    // receives clicks from two views.
    view = Utils.findRequiredView(source, R.id.tv_previous_step, "field 'tvPreviousStep' and method 'onBind1Click'");
    target.tvPreviousStep = Utils.castView(view, R.id.tv_previous_step, "field 'tvPreviousStep'", TextView.class);
    tvPreviousStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    // The next-step view is the only view wired to onBind2Click.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onBind2Click'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click(v);
      }
    });
    target.sl_content_init = Utils.findRequiredViewAsType(source, R.id.sl_content_init, "field 'sl_content_init'", NestedScrollView.class);
    target.ll_content_main = Utils.findRequiredViewAsType(source, R.id.ll_content_main, "field 'll_content_main'", LinearLayout.class);
    // The switch is only assigned here, and no listener for it is installed in this class.
    target.switchPower = Utils.findRequiredViewAsType(source, R.id.switch_power, "field 'switchPower'", Switch.class);
  }

  @Override
  public void unbind() {
    WifiStoreWorkDaysFragment target = this.target;
    // A repeated call throws, because the first call already set target to null.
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
    target.switchPower = null;

    // Each of the ten listeners is removed and its stored view is released. This drops the
    // listener's captured reference to the fragment.
    ivAction1ClickView.setOnClickListener(null);
    ivAction1ClickView = null;
    rightMenuClickView.setOnClickListener(null);
    rightMenuClickView = null;
    rlSelfConsumptionModeClickView.setOnClickListener(null);
    rlSelfConsumptionModeClickView = null;
    rlTimeOfUseModeClickView.setOnClickListener(null);
    rlTimeOfUseModeClickView = null;
    rlBackUpModeClickView.setOnClickListener(null);
    rlBackUpModeClickView = null;
    rlMode1ClickView.setOnClickListener(null);
    rlMode1ClickView = null;
    rlMode2ClickView.setOnClickListener(null);
    rlMode2ClickView = null;
    rlMode3ClickView.setOnClickListener(null);
    rlMode3ClickView = null;
    tvPreviousStepClickView.setOnClickListener(null);
    tvPreviousStepClickView = null;
    tvNextStepClickView.setOnClickListener(null);
    tvNextStepClickView = null;
  }
}
