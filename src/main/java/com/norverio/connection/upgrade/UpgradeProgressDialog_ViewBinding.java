/*
 * Binds the three views of UpgradeProgressDialog's layout into its fields by id and type, and
 * throws at construction if any is missing or has another type. unbind nulls those fields once and
 * throws if it is called a second time.
 */
package com.norverio.connection.upgrade;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class UpgradeProgressDialog_ViewBinding implements Unbinder {
  private UpgradeProgressDialog target;

  public UpgradeProgressDialog_ViewBinding(UpgradeProgressDialog target) {
    // This form binds against the dialog window's decor view, so the content view must already be
    // set on that window.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeProgressDialog_ViewBinding(UpgradeProgressDialog target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.upgradeProgress = Utils.findRequiredViewAsType(source, R.id.upgradeProgress, "field 'upgradeProgress'", UpgradeProgress.class);
  }

  @Override
  public void unbind() {
    UpgradeProgressDialog target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvProgress = null;
    target.upgradeProgress = null;
  }
}
