/*
 * Connects BleAcWorkDaysFragment to its layout. Each bound view is found by id, type-checked and
 * stored in the fragment, and ten of them get debounced click listeners that call onBind1Click
 * through onBind6Click. Several handlers are shared: onBind3Click, onBind4Click and onBind5Click
 * each serve two rows, and onBind1Click serves both the back icon and the previous-step button.
 * Each handler receives the view that was clicked. unbind clears every field, removes every
 * listener and throws if it is called a second time.
 */
package com.norverio.connection.ble.fragment;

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

/**
 * Each clickable view has its own View field so that unbind can still detach its listener after
 * the target's fields are cleared.
 */
public class BleAcWorkDaysFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard at the start of unbind checks.
   */
  private BleAcWorkDaysFragment target;

  private View viewIvAction1;

  private View viewRightMenu;

  private View viewRlSelfConsumptionMode;

  private View viewRlTimeOfUseMode;

  private View viewRlBackUpMode;

  private View viewRlMode1;

  private View viewRlMode2;

  private View viewRlMode3;

  private View viewTvPreviousStep;

  private View viewTvNextStep;

  public BleAcWorkDaysFragment_ViewBinding(final BleAcWorkDaysFragment target, View source) {
    this.target = target;

    View view;
    // A required view: a missing id throws with this description, which names both the field and
    // the handler it feeds.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewIvAction1 = view;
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
    // The right menu text is the only view wired to onBind6Click.
    view = Utils.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onBind6Click'");
    target.rightMenu = Utils.castView(view, R.id.right_menu, "field 'rightMenu'", TextView.class);
    viewRightMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind6Click(v);
      }
    });
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    // This row and rl_mode1 both call onBind3Click. Likewise the time-of-use row and rl_mode2
    // share onBind4Click, and the back-up row and rl_mode3 share onBind5Click.
    view = Utils.findRequiredView(source, R.id.rl_self_consumption_mode, "field 'rlSelfConsumptionMode' and method 'onBind3Click'");
    target.rlSelfConsumptionMode = Utils.castView(view, R.id.rl_self_consumption_mode, "field 'rlSelfConsumptionMode'", RelativeLayout.class);
    viewRlSelfConsumptionMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_of_use_mode, "field 'rlTimeOfUseMode' and method 'onBind4Click'");
    target.rlTimeOfUseMode = Utils.castView(view, R.id.rl_time_of_use_mode, "field 'rlTimeOfUseMode'", RelativeLayout.class);
    viewRlTimeOfUseMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_up_mode, "field 'rlBackUpMode' and method 'onBind5Click'");
    target.rlBackUpMode = Utils.castView(view, R.id.rl_back_up_mode, "field 'rlBackUpMode'", RelativeLayout.class);
    viewRlBackUpMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind5Click(v);
      }
    });
    // The selection images, swipe layout and mode labels get no listeners, but each must still
    // exist in the layout.
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvSelfConsumptionMode = Utils.findRequiredViewAsType(source, R.id.tv_self_consumption_mode, "field 'tvSelfConsumptionMode'", TextView.class);
    target.iv_model_select1 = Utils.findRequiredViewAsType(source, R.id.iv_model_select1, "field 'iv_model_select1'", ImageView.class);
    // The second view wired to onBind3Click; a handler that must tell the two rows apart can do so
    // only through the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_mode1, "field 'rlMode1' and method 'onBind3Click'");
    target.rlMode1 = Utils.castView(view, R.id.rl_mode1, "field 'rlMode1'", RelativeLayout.class);
    viewRlMode1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    target.tvTimeOfUseMode = Utils.findRequiredViewAsType(source, R.id.tv_time_of_use_mode, "field 'tvTimeOfUseMode'", TextView.class);
    target.iv_model_select2 = Utils.findRequiredViewAsType(source, R.id.iv_model_select2, "field 'iv_model_select2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mode2, "field 'rlMode2' and method 'onBind4Click'");
    target.rlMode2 = Utils.castView(view, R.id.rl_mode2, "field 'rlMode2'", RelativeLayout.class);
    viewRlMode2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    target.tvBackUpMode = Utils.findRequiredViewAsType(source, R.id.tv_back_up_mode, "field 'tvBackUpMode'", TextView.class);
    target.iv_model_select3 = Utils.findRequiredViewAsType(source, R.id.iv_model_select3, "field 'iv_model_select3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mode3, "field 'rlMode3' and method 'onBind5Click'");
    target.rlMode3 = Utils.castView(view, R.id.rl_mode3, "field 'rlMode3'", RelativeLayout.class);
    viewRlMode3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind5Click(v);
      }
    });
    // Uses the same handler as iv_action_1, so both the back icon and the previous-step button
    // call onBind1Click.
    view = Utils.findRequiredView(source, R.id.tv_previous_step, "field 'tvPreviousStep' and method 'onBind1Click'");
    target.tvPreviousStep = Utils.castView(view, R.id.tv_previous_step, "field 'tvPreviousStep'", TextView.class);
    viewTvPreviousStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    // onBind2Click is reached only from the next-step button.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onBind2Click'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click(v);
      }
    });
    // Looked up with the same required check as every other field; a missing id here throws after
    // the listeners above are already attached.
    target.sl_content_init = Utils.findRequiredViewAsType(source, R.id.sl_content_init, "field 'sl_content_init'", NestedScrollView.class);
    target.ll_content_main = Utils.findRequiredViewAsType(source, R.id.ll_content_main, "field 'll_content_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BleAcWorkDaysFragment target = this.target;
    // Throws on a second call instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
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

    // Each listener is removed from its stored view so the anonymous listeners stop referencing
    // target. viewRlMode1 to viewRlMode3 and the three mode rows are separate views even where
    // they share a handler, so each needs its own line.
    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
    viewRightMenu.setOnClickListener(null);
    viewRightMenu = null;
    viewRlSelfConsumptionMode.setOnClickListener(null);
    viewRlSelfConsumptionMode = null;
    viewRlTimeOfUseMode.setOnClickListener(null);
    viewRlTimeOfUseMode = null;
    viewRlBackUpMode.setOnClickListener(null);
    viewRlBackUpMode = null;
    viewRlMode1.setOnClickListener(null);
    viewRlMode1 = null;
    viewRlMode2.setOnClickListener(null);
    viewRlMode2 = null;
    viewRlMode3.setOnClickListener(null);
    viewRlMode3 = null;
    viewTvPreviousStep.setOnClickListener(null);
    viewTvPreviousStep = null;
    viewTvNextStep.setOnClickListener(null);
    // Once this runs, the binding holds no views and no target.
    viewTvNextStep = null;
  }
}
