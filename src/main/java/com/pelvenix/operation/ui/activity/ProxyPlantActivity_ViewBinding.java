/*
 * Wires the activity's views after its layout is set. It finds each view by id inside the source
 * view, which is the window's decor view when only the activity is given, and stores it on the
 * activity's fields. Clicks on the back icon go to the activity's onClick through a debouncing
 * listener. unbind reverses this by clearing the fields and the listener, and it may run only
 * once.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class ProxyPlantActivity_ViewBinding implements Unbinder {
  private ProxyPlantActivity target;

  private View viewIvAction1;

  public ProxyPlantActivity_ViewBinding(ProxyPlantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProxyPlantActivity_ViewBinding(final ProxyPlantActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when this id is not
    // found in the source.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    // The view is kept so unbind can remove its click listener.
    viewIvAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProxyPlantActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.ivAction2 = null;

    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
  }
}
