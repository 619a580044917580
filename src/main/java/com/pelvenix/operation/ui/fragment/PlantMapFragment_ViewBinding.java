/*
 * Binds PlantMapFragment's views to its fields and wires three buttons to its onClick. The
 * constructor looks up each id in the source view and fails with a message naming the field if a
 * view is missing or has the wrong type. It also attaches debouncing click listeners to iv_search,
 * iv_opera and img_navi_2. unbind clears the fragment's fields, removes those listeners and drops
 * its own references, and it may run only once.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PlantMapFragment_ViewBinding implements Unbinder {
  private PlantMapFragment target;

  /**
   * Kept only so unbind can detach the click listeners set here.
   */
  private View ivSearchView;
  private View ivOperaView;
  private View imgNavi2View;

  @UiThread
  public PlantMapFragment_ViewBinding(final PlantMapFragment target, View source) {
    this.target = target;

    // The quoted description is used in the exception message if the view is absent or not an
    // EditText.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly and passes the rest
    // to the fragment's onClick, where the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_opera, "field 'ivOpera' and method 'onClick'");
    target.ivOpera = Utils.castView(view, R.id.iv_opera, "field 'ivOpera'", ImageView.class);
    ivOperaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.fl_google_mapView = Utils.findRequiredViewAsType(source, R.id.fl_google_mapView, "field 'fl_google_mapView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_navi_2, "field 'img_navi_2' and method 'onClick'");
    target.img_navi_2 = Utils.castView(view, R.id.img_navi_2, "field 'img_navi_2'", ImageView.class);
    imgNavi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantMapFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearch = null;
    target.ivOpera = null;
    target.recyclerView = null;
    target.viewLine = null;
    target.progressBar = null;
    target.fl_google_mapView = null;
    target.img_navi_2 = null;

    // Removing the listeners stops them from calling into a fragment whose view fields are now
    // null.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivOperaView.setOnClickListener(null);
    ivOperaView = null;
    imgNavi2View.setOnClickListener(null);
    imgNavi2View = null;
  }
}
