/*
 * Connects the recycler view and no-data label of ServiceProviderRecordsFragment to views in its
 * layout, throwing an exception that names the field when either id is missing, and clears both on
 * unbind.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class ServiceProviderRecordsFragment_ViewBinding implements Unbinder {
  private ServiceProviderRecordsFragment target;

  public ServiceProviderRecordsFragment_ViewBinding(ServiceProviderRecordsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_nodata_message = Utils.findRequiredViewAsType(source, R.id.tv_nodata_message, "field 'tv_nodata_message'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceProviderRecordsFragment target = this.target;
    // Setting target to null first means a repeated unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_nodata_message = null;
  }
}
