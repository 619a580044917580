/*
 * Connects OperationLibListFragment to its layout. The constructor looks up each bound view by id
 * in source, assigns it to the fragment's field, and routes taps on tv_near, ll_price and
 * ll_last_date to the fragment's onClick through DebouncingOnClickListener. unbind reverses this
 * by nulling the fields and detaching the three click listeners, and it may run only once per
 * binding.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class OperationLibListFragment_ViewBinding implements Unbinder {
  private OperationLibListFragment target;

  /**
   * The click targets are kept so that unbind can remove their listeners; ll_price and
   * ll_last_date have no field in the fragment.
   */
  private View tvNearView;

  private View llPriceView;

  private View llLastDateView;

  public OperationLibListFragment_ViewBinding(final OperationLibListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type; the quoted text names the field in that error.
    target.ivPriceUp = Utils.findRequiredViewAsType(source, R.id.iv_price_up, "field 'ivPriceUp'", ImageView.class);
    target.ivPriceDown = Utils.findRequiredViewAsType(source, R.id.iv_price_down, "field 'ivPriceDown'", ImageView.class);
    target.ivLastTimeUp = Utils.findRequiredViewAsType(source, R.id.iv_last_time_up, "field 'ivLastTimeUp'", ImageView.class);
    target.ivLastTimeDown = Utils.findRequiredViewAsType(source, R.id.iv_last_time_down, "field 'ivLastTimeDown'", ImageView.class);
    target.opRecyclerView = Utils.findRequiredViewAsType(source, R.id.op_recyclerView, "field 'opRecyclerView'", RecyclerView.class);
    View view;
    // tv_near is both a field and a click target, so it is found once, then cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_near, "field 'tvNear' and method 'onClick'");
    target.tvNear = Utils.castView(view, R.id.tv_near, "field 'tvNear'", TextView.class);
    tvNearView = view;
    // DebouncingOnClickListener ignores taps that follow a handled one too closely, so a fast
    // double tap on a header reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLastDate = Utils.findRequiredViewAsType(source, R.id.tv_last_date, "field 'tvLastDate'", TextView.class);
    target.tv_nodata_message = Utils.findRequiredViewAsType(source, R.id.tv_nodata_message, "field 'tv_nodata_message'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_item_3 = Utils.findRequiredViewAsType(source, R.id.ll_item_3, "field 'll_item_3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onClick'");
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_date, "method 'onClick'");
    llLastDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OperationLibListFragment target = this.target;
    // A second unbind throws. target is cleared first, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPriceUp = null;
    target.ivPriceDown = null;
    target.ivLastTimeUp = null;
    target.ivLastTimeDown = null;
    target.opRecyclerView = null;
    target.tvNear = null;
    target.tvPrice = null;
    target.tvLastDate = null;
    target.tv_nodata_message = null;
    target.swipeRefreshLayout = null;
    target.ll_item_3 = null;

    // Detaching the listeners stops taps from reaching a fragment whose view fields are now null.
    tvNearView.setOnClickListener(null);
    tvNearView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llLastDateView.setOnClickListener(null);
    llLastDateView = null;
  }
}
