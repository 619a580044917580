/*
 * Connects the three view fields of ServiceProviderDesFragment to views in its inflated layout and
 * later disconnects them. The constructor looks up each id inside source and casts the view,
 * throwing an exception that names the field when a view is missing.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ProgressWebView;

public class ServiceProviderDesFragment_ViewBinding implements Unbinder {
  private ServiceProviderDesFragment target;

  public ServiceProviderDesFragment_ViewBinding(ServiceProviderDesFragment target, View source) {
    this.target = target;

    target.des_webview = Utils.findRequiredViewAsType(source, R.id.des_webview, "field 'des_webview'", ProgressWebView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceProviderDesFragment target = this.target;
    // Clearing target first makes a second unbind call throw, and nulling the fields lets the
    // fragment let go of its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.des_webview = null;
    target.tvCreateTime = null;
    target.tvAdress = null;
  }
}
