/*
 * Butter Knife binding for UpgradeServerTestActivity. It looks up the title, the data text and the
 * back icon into the activity's fields. It attaches debouncing click listeners to the back icon
 * and the get-data button, and both forward to the activity's onClick. The two clickable views are
 * also kept in this binding, so unbind can remove their listeners after nulling the fields.
 */
package com.norverio.connection.upgrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class UpgradeServerTestActivity_ViewBinding implements Unbinder {
  private UpgradeServerTestActivity target;

  private View ivAction1View;

  private View btGetDataView;

  public UpgradeServerTestActivity_ViewBinding(UpgradeServerTestActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeServerTestActivity_ViewBinding(final UpgradeServerTestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    // The button has a listener but no field in the activity, so the reference kept here is the
    // only one unbind can use.
    view = Utils.findRequiredView(source, R.id.bt_get_data, "method 'onClick'");
    btGetDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeServerTestActivity target = this.target;
    // unbind can run once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.tvData = null;

    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    btGetDataView.setOnClickListener(null);
    btGetDataView = null;
  }
}
