/*
 * Binds the warranty-detail screen's list, title, back icon and pull-to-refresh layout into the
 * activity's fields, and wires only the back icon's clicks to onClick. The lookup fails at once if
 * any id is missing under the root or has another type. unbind clears those fields and the back
 * icon's listener, and throws if called a second time.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class WarrantyDetailActivity_ViewBinding implements Unbinder {
  private WarrantyDetailActivity target;

  private View ivAction1View;

  public WarrantyDetailActivity_ViewBinding(WarrantyDetailActivity target) {
    // Searches the whole window, so the ids can sit anywhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public WarrantyDetailActivity_ViewBinding(final WarrantyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lvWarrantyDetail = Utils.findRequiredViewAsType(source, R.id.lv_warranty_detail, "field 'lvWarrantyDetail'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // Debounced, so rapid repeated taps on the back icon reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WarrantyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvWarrantyDetail = null;
    target.ivAction1 = null;
    target.tvTitle = null;
    target.swipeRefreshLayout = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
  }
}
