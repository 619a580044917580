/*
 * Binds the fragment's navigation icon and map container from the inflated view and routes icon
 * clicks to the fragment's onClick; unbind clears the fields and the listener again.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PlantMapDetailFragment_ViewBinding implements Unbinder {
  private PlantMapDetailFragment target;

  private View imgNavi2View;

  public PlantMapDetailFragment_ViewBinding(final PlantMapDetailFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_navi_2, "field 'img_navi_2' and method 'onClick'");
    target.img_navi_2 = Utils.castView(view, R.id.img_navi_2, "field 'img_navi_2'", ImageView.class);
    imgNavi2View = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before it re-enables itself,
    // so rapid repeated taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fl_google_mapView = Utils.findRequiredViewAsType(source, R.id.fl_google_mapView, "field 'fl_google_mapView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlantMapDetailFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_navi_2 = null;
    target.fl_google_mapView = null;

    // Removing the listener drops its reference to the fragment.
    imgNavi2View.setOnClickListener(null);
    imgNavi2View = null;
  }
}
