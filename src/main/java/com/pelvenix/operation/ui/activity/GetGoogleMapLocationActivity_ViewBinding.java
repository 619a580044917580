/*
 * Butter Knife view binding for the map-picking activity. The constructor looks up each required
 * view by id, stores it in the activity's fields, and routes clicks on both header icons to the
 * activity's onClick. unbind reverses this by clearing the fields and removing the listeners.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class GetGoogleMapLocationActivity_ViewBinding implements Unbinder {
  private GetGoogleMapLocationActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields have been cleared.
   */
  private View viewIvAction1;

  private View viewIvAction2;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public GetGoogleMapLocationActivity_ViewBinding(GetGoogleMapLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetGoogleMapLocationActivity_ViewBinding(final GetGoogleMapLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewIvAction1 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // save starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_action_2, "field 'ivAction2' and method 'onClick'");
    target.ivAction2 = Utils.castView(view, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    viewIvAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_google_mapView = Utils.findRequiredViewAsType(source, R.id.fl_google_mapView, "field 'fl_google_mapView'", FrameLayout.class);
    target.rl_google_map = Utils.findRequiredViewAsType(source, R.id.rl_google_map, "field 'rl_google_map'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GetGoogleMapLocationActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.ivAction2 = null;
    target.fl_google_mapView = null;
    target.rl_google_map = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
    viewIvAction2.setOnClickListener(null);
    viewIvAction2 = null;
  }
}
