/*
 * Connects an UpgradeLocalTestActivity to the views of its layout through Butter Knife. The
 * constructor looks up each required view under the given root, stores it in the activity's fields
 * and routes clicks on the action icon to the activity's onClick. unbind clears the fields and
 * that listener. A missing id, or a view of the wrong type, makes the constructor throw, so the
 * layout must contain all four ids.
 */
package com.norverio.connection.upgrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class UpgradeLocalTestActivity_ViewBinding implements Unbinder {
  private UpgradeLocalTestActivity target;

  private View ivAction1View;

  public UpgradeLocalTestActivity_ViewBinding(UpgradeLocalTestActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeLocalTestActivity_ViewBinding(final UpgradeLocalTestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    // The icon is also kept here because unbind nulls the activity's field before it removes the
    // click listener and still needs the view.
    ivAction1View = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive before the current one has
    // been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvFileInfo = Utils.findRequiredViewAsType(source, R.id.rv_file_info, "field 'rvFileInfo'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UpgradeLocalTestActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.rvFileInfo = null;
    target.swipeRefreshLayout = null;

    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
  }
}
