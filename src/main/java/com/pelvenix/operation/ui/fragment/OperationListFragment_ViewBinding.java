/*
 * Connects OperationListFragment to its inflated layout. The constructor looks up each view by id
 * into the fragment's fields and wires the distance, price and date tabs to onClick. unbind later
 * releases them. The constructor must run before the fragment uses any bound field, and unbind may
 * be called only once.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class OperationListFragment_ViewBinding implements Unbinder {
  private OperationListFragment target;

  private View tvNearView;
  private View llPriceView;
  private View llLastDateView;

  /**
   * findRequiredView and findRequiredViewAsType throw an exception naming the field or method when
   * an id is missing or has the wrong type. A layout change therefore fails at bind time rather
   * than later as a null field.
   */
  public OperationListFragment_ViewBinding(final OperationListFragment target, View source) {
    this.target = target;

    View view;
    target.ivPriceUp = Utils.findRequiredViewAsType(source, R.id.iv_price_up, "field 'ivPriceUp'", ImageView.class);
    target.ivPriceDown = Utils.findRequiredViewAsType(source, R.id.iv_price_down, "field 'ivPriceDown'", ImageView.class);
    target.ivLastTimeUp = Utils.findRequiredViewAsType(source, R.id.iv_last_time_up, "field 'ivLastTimeUp'", ImageView.class);
    target.ivLastTimeDown = Utils.findRequiredViewAsType(source, R.id.iv_last_time_down, "field 'ivLastTimeDown'", ImageView.class);
    target.opRecyclerView = Utils.findRequiredViewAsType(source, R.id.op_recyclerView, "field 'opRecyclerView'", RecyclerView.class);
    // tv_near is both a field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_near, "field 'tvNear' and method 'onClick'");
    target.tvNear = Utils.castView(view, R.id.tv_near, "field 'tvNear'", TextView.class);
    tvNearView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLastDate = Utils.findRequiredViewAsType(source, R.id.tv_last_date, "field 'tvLastDate'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_nodata_message = Utils.findRequiredViewAsType(source, R.id.tv_nodata_message, "field 'tv_nodata_message'", TextView.class);
    // The price and date rows are only click targets. Their views are kept so that unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_date, "method 'onClick'");
    llLastDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperationListFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.ivPriceUp = null;
    target.ivPriceDown = null;
    target.ivLastTimeUp = null;
    target.ivLastTimeDown = null;
    target.opRecyclerView = null;
    target.tvNear = null;
    target.tvPrice = null;
    target.tvLastDate = null;
    target.swipeRefreshLayout = null;
    target.tv_nodata_message = null;

    // Removing the click listeners drops their references to the fragment.
    tvNearView.setOnClickListener(null);
    tvNearView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llLastDateView.setOnClickListener(null);
    llLastDateView = null;
  }
}
