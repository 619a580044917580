/*
 * Looks up the fragment's list and no-data views in the inflated layout and stores them in its
 * fields, and unbind sets those fields back to null; each view is required and must match its
 * type, and a second unbind throws IllegalStateException.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class MyOPerationFragment_ViewBinding implements Unbinder {
  private MyOPerationFragment target;

  public MyOPerationFragment_ViewBinding(MyOPerationFragment target, View source) {
    this.target = target;

    target.recyclerView_op_list = Utils.findRequiredViewAsType(source, R.id.recyclerView_op_list, "field 'recyclerView_op_list'", RecyclerView.class);
    target.tv_nodata_message = Utils.findRequiredViewAsType(source, R.id.tv_nodata_message, "field 'tv_nodata_message'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOPerationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_op_list = null;
    target.tv_nodata_message = null;
  }
}
