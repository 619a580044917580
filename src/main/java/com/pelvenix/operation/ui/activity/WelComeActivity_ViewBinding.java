/*
 * Binds WelComeActivity's tv_app_version field to its TextView and clears the field on unbind. A
 * missing view makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class WelComeActivity_ViewBinding implements Unbinder {
  private WelComeActivity target;

  public WelComeActivity_ViewBinding(WelComeActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WelComeActivity_ViewBinding(WelComeActivity target, View source) {
    this.target = target;

    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
  }

  @Override
  public void unbind() {
    WelComeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_version = null;
  }
}
