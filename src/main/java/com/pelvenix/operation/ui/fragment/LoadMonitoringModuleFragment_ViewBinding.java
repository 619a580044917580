/*
 * Binds the module fragment's four views by id and routes clicks on the add button to
 * onViewClicked through a debouncing listener. unbind clears the fields, detaches that listener
 * and throws if called a second time.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class LoadMonitoringModuleFragment_ViewBinding implements Unbinder {
  private LoadMonitoringModuleFragment target;

  /**
   * Held so unbind can remove the click listener after the fragment's field is cleared.
   */
  private View bntAddModuleView;

  public LoadMonitoringModuleFragment_ViewBinding(LoadMonitoringModuleFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // Found as a plain View first so the same object can be cast for the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.bnt_add_module, "field 'bntAddModule' and method 'onViewClicked'");
    target.bntAddModule = Utils.castView(view, R.id.bnt_add_module, "field 'bntAddModule'", Button.class);
    bntAddModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoadMonitoringModuleFragment target = this.target;
    // A second unbind throws instead of quietly working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.bntAddModule = null;
    target.llEmpty = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    bntAddModuleView.setOnClickListener(null);
    bntAddModuleView = null;
  }
}
