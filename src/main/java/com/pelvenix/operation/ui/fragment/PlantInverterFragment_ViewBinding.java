/*
 * Binds PlantInverterFragment's list, refresh layout, container and progress bar to its fields by
 * view id as a ButterKnife Unbinder. The fields can be used only after the constructor has run,
 * and unbind() nulls them and drops the target, so a second unbind() throws.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PlantInverterFragment_ViewBinding implements Unbinder {
  private PlantInverterFragment target;

  public PlantInverterFragment_ViewBinding(PlantInverterFragment target, View source) {
    this.target = target;

    // The lookup searches only under source and throws if an id is missing or has the wrong view
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PlantInverterFragment target = this.target;
    // Detects a repeated unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.layout = null;
    target.progressbar = null;
  }
}
