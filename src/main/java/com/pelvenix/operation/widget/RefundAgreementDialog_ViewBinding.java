/*
 * Binds a RefundAgreementDialog's close icon and WebView from a root view and forwards the close
 * icon's taps, through a debouncing listener, to the dialog's onClick; unbind undoes both the
 * field binding and the listener.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class RefundAgreementDialog_ViewBinding implements Unbinder {
  private RefundAgreementDialog target;

  private View viewImgClose;

  public RefundAgreementDialog_ViewBinding(RefundAgreementDialog target) {
    // The one-argument form uses the dialog window's decor view as the root, so the dialog's
    // content view must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public RefundAgreementDialog_ViewBinding(final RefundAgreementDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refund_webview = Utils.findRequiredViewAsType(source, R.id.refund_webview, "field 'refund_webview'", WebView.class);
  }

  @Override
  public void unbind() {
    RefundAgreementDialog target = this.target;
    // unbind works once; any later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_close = null;
    target.refund_webview = null;

    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
