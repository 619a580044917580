/*
 * Binds the view fields of BluFiMeterDetailActivity to the views in its layout and wires its back
 * button. The constructor looks up each id in the source view, checks the view's type, and stores
 * it in the matching field of target. iv_action_1 also gets a debouncing click listener that calls
 * target.onBind1Click. unbind reverses this by nulling every field and removing that listener, and
 * a second call throws because target has already been cleared.
 */
package com.norverio.connection.blufi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BluFiMeterDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind clears it, and that is how a repeated unbind is detected.
   */
  private BluFiMeterDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view after the field on the
   * activity has been nulled.
   */
  private View ivAction1View;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public BluFiMeterDetailActivity_ViewBinding(BluFiMeterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluFiMeterDetailActivity_ViewBinding(final BluFiMeterDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up without a cast first because the same View is both assigned to the
    // field and given the listener. The quoted text names the field and the method in the failure
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so
    // rapid taps on back reach onBind1Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind1Click(clickedView);
      }
    });
    // Each remaining lookup is required and type-checked in one step. A missing id, or a view of
    // another class, fails here during binding rather than later when the view is first used.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    target.tvMeterModel = Utils.findRequiredViewAsType(source, R.id.tv_meter_model, "field 'tvMeterModel'", TextView.class);
    target.tvRs485 = Utils.findRequiredViewAsType(source, R.id.tv_rs_485, "field 'tvRs485'", TextView.class);
    target.tvImportEnergy = Utils.findRequiredViewAsType(source, R.id.tv_import_energy, "field 'tvImportEnergy'", TextView.class);
    target.tvExportEnergy = Utils.findRequiredViewAsType(source, R.id.tv_export_energy, "field 'tvExportEnergy'", TextView.class);
    target.tvTotalPower = Utils.findRequiredViewAsType(source, R.id.tv_total_power, "field 'tvTotalPower'", TextView.class);
    target.tvMeterHz = Utils.findRequiredViewAsType(source, R.id.tv_meter_hz, "field 'tvMeterHz'", TextView.class);
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
    target.tvPower1 = Utils.findRequiredViewAsType(source, R.id.tv_power1, "field 'tvPower1'", TextView.class);
    target.tvVolt1 = Utils.findRequiredViewAsType(source, R.id.tv_volt1, "field 'tvVolt1'", TextView.class);
    target.tvCurrent1 = Utils.findRequiredViewAsType(source, R.id.tv_current1, "field 'tvCurrent1'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.rlL1 = Utils.findRequiredViewAsType(source, R.id.rl_l1, "field 'rlL1'", RelativeLayout.class);
    target.rlStart1 = Utils.findRequiredViewAsType(source, R.id.rl_start1, "field 'rlStart1'", RelativeLayout.class);
    target.tvPower2 = Utils.findRequiredViewAsType(source, R.id.tv_power2, "field 'tvPower2'", TextView.class);
    target.tvVolt2 = Utils.findRequiredViewAsType(source, R.id.tv_volt2, "field 'tvVolt2'", TextView.class);
    target.tvCurrent2 = Utils.findRequiredViewAsType(source, R.id.tv_current2, "field 'tvCurrent2'", TextView.class);
    target.llEnd1 = Utils.findRequiredViewAsType(source, R.id.ll_end1, "field 'llEnd1'", LinearLayout.class);
    target.rlL2 = Utils.findRequiredViewAsType(source, R.id.rl_l2, "field 'rlL2'", RelativeLayout.class);
    target.rlStart2 = Utils.findRequiredViewAsType(source, R.id.rl_start2, "field 'rlStart2'", RelativeLayout.class);
    target.tvPower3 = Utils.findRequiredViewAsType(source, R.id.tv_power3, "field 'tvPower3'", TextView.class);
    target.tvVolt3 = Utils.findRequiredViewAsType(source, R.id.tv_volt3, "field 'tvVolt3'", TextView.class);
    target.tvCurrent3 = Utils.findRequiredViewAsType(source, R.id.tv_current3, "field 'tvCurrent3'", TextView.class);
    target.llEnd2 = Utils.findRequiredViewAsType(source, R.id.ll_end2, "field 'llEnd2'", LinearLayout.class);
    target.rlL3 = Utils.findRequiredViewAsType(source, R.id.rl_l3, "field 'rlL3'", RelativeLayout.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tv_meter_name, "field 'tvMeterName'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BluFiMeterDetailActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code in the activity must not touch
    // them once unbind has run.
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.rightMenu = null;
    target.viewTitleBar = null;
    target.tvMeterModel = null;
    target.tvRs485 = null;
    target.tvImportEnergy = null;
    target.tvExportEnergy = null;
    target.tvTotalPower = null;
    target.tvMeterHz = null;
    target.rlStart = null;
    target.tvPower1 = null;
    target.tvVolt1 = null;
    target.tvCurrent1 = null;
    target.llEnd = null;
    target.rlL1 = null;
    target.rlStart1 = null;
    target.tvPower2 = null;
    target.tvVolt2 = null;
    target.tvCurrent2 = null;
    target.llEnd1 = null;
    target.rlL2 = null;
    target.rlStart2 = null;
    target.tvPower3 = null;
    target.tvVolt3 = null;
    target.tvCurrent3 = null;
    target.llEnd2 = null;
    target.rlL3 = null;
    target.tvMeterName = null;
    target.swipeRefreshLayout = null;

    // The listener is removed through the saved reference because target.ivAction1 has already
    // been set to null above.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
  }
}
