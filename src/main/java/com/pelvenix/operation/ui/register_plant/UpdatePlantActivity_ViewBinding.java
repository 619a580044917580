/*
 * Binds the title bar, container and form views of UpdatePlantActivity to its fields, and routes
 * clicks on the first action icon to its onClick method. unbind nulls each field and detaches that
 * click listener. Each binding object can be unbound only once.
 */
package com.pelvenix.operation.ui.register_plant;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.KeyboardRelativeLayout;

public class UpdatePlantActivity_ViewBinding implements Unbinder {
  private UpdatePlantActivity target;

  private View ivAction1View;

  @UiThread
  public UpdatePlantActivity_ViewBinding(UpdatePlantActivity target) {
    // The activity's decor view is used as the search root, so any view in the window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePlantActivity_ViewBinding(final UpdatePlantActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because the same view is needed both as the typed field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    // This reference is kept so that unbind can remove the listener it sets.
    ivAction1View = view;
    // Butter Knife's debouncing listener drops a click that follows another one too closely, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    target.registerStationFlayout = Utils.findRequiredViewAsType(source, R.id.register_station_flayout, "field 'registerStationFlayout'", FrameLayout.class);
    target.rlForm = Utils.findRequiredViewAsType(source, R.id.rl_form, "field 'rlForm'", KeyboardRelativeLayout.class);
  }

  @Override
  public void unbind() {
    UpdatePlantActivity target = this.target;
    // A second unbind throws. The target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.ivAction3 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.viewTitleBar = null;
    target.registerStationFlayout = null;
    target.rlForm = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous click handler.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
  }
}
