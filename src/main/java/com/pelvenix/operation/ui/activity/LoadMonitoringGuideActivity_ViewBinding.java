/*
 * Connects LoadMonitoringGuideActivity's annotated fields and click handler to views found under a
 * root view, and undoes that in unbind. The constructor finds each required view by id, casts it
 * to the field's type, stores it on the target, and routes clicks from the back icon and save
 * button to onViewClicked. The two clicked views are kept so unbind can detach their listeners.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class LoadMonitoringGuideActivity_ViewBinding implements Unbinder {
  private LoadMonitoringGuideActivity target;

  private View ivAction1ClickView;

  private View bntSaveClickView;

  public LoadMonitoringGuideActivity_ViewBinding(LoadMonitoringGuideActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LoadMonitoringGuideActivity_ViewBinding(final LoadMonitoringGuideActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onViewClicked'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1ClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onViewClicked'");
    target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
    bntSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoadMonitoringGuideActivity target = this.target;
    // Unbinding can only happen once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.bntSave = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    ivAction1ClickView.setOnClickListener(null);
    ivAction1ClickView = null;
    bntSaveClickView.setOnClickListener(null);
    bntSaveClickView = null;
  }
}
