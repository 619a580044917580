/*
 * Binds WebViewFullSreenActivity's webView field to the R.id.webview view, which must be a
 * ProgressWebView, and clears the field on unbind. A second unbind throws IllegalStateException.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ProgressWebView;

public class WebViewFullSreenActivity_ViewBinding implements Unbinder {
  private WebViewFullSreenActivity target;

  public WebViewFullSreenActivity_ViewBinding(WebViewFullSreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewFullSreenActivity_ViewBinding(WebViewFullSreenActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException when the layout lacks this id or the view has another type,
    // rather than leaving the field null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    WebViewFullSreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
