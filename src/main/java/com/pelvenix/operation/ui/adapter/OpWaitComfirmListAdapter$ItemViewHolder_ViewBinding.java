/*
 * Connects the views of one pending-confirmation row to an OpWaitComfirmListAdapter.ItemViewHolder
 * and later disconnects them. The constructor finds every required view by ID in the row root and
 * casts each to its field type. It also attaches a debounced click listener to two of those views,
 * the servicer row and the repair-by-someone text, and both forward to the holder's onClick. Those
 * two views are kept in fields of their own so that unbind can remove their listeners after it
 * nulls all holder fields, and unbind may run only once.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.CircleImageView;
import com.pelvenix.operation.widget.ParentLinearLayout;
import com.pelvenix.operation.widget.ratingbar.MaterialRatingBar;

public class OpWaitComfirmListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null means the binding has already been
   * released.
   */
  private OpWaitComfirmListAdapter.ItemViewHolder target;

  /**
   * Same view as target.row_servicer, kept here because unbind nulls the holder field before it
   * detaches the listener.
   */
  private View rowServicerView;

  private View repairBySomeoneView;

  public OpWaitComfirmListAdapter$ItemViewHolder_ViewBinding(
      final OpWaitComfirmListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing ID throws IllegalStateException naming the field, so every ID below must exist in
    // the row layout.
    target.ll_item_wait_comfirm = Utils.findRequiredView(source, R.id.ll_item_wait_comfirm, "field 'll_item_wait_comfirm'");
    // For a view that is both a field and a click target, the view is fetched once and castView
    // then checks its type. A wrong type throws IllegalStateException with the field description.
    view = Utils.findRequiredView(source, R.id.row_servicer, "field 'row_servicer' and method 'onClick'");
    target.row_servicer = Utils.castView(view, R.id.row_servicer, "field 'row_servicer'", TableRow.class);
    rowServicerView = view;
    // Debouncing drops a rapid second tap, so one burst of taps on the servicer row reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_wait_comfirm = Utils.findRequiredViewAsType(source, R.id.ll_wait_comfirm, "field 'll_wait_comfirm'", ParentLinearLayout.class);
    target.tv_receive_servicer = Utils.findRequiredViewAsType(source, R.id.tv_receive_servicer, "field 'tv_receive_servicer'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.mratingbar_order_comfirm = Utils.findRequiredViewAsType(source, R.id.mratingbar_order_comfirm, "field 'mratingbar_order_comfirm'", MaterialRatingBar.class);
    target.tv_receive_time = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tv_receive_time'", TextView.class);
    target.tv_receive_price = Utils.findRequiredViewAsType(source, R.id.tv_receive_price, "field 'tv_receive_price'", TextView.class);
    target.tv_op_plant_name = Utils.findRequiredViewAsType(source, R.id.tv_op_plant_name, "field 'tv_op_plant_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repaird_by_someone, "field 'tv_repaird_by_someone' and method 'onClick'");
    target.tv_repaird_by_someone = Utils.castView(view, R.id.tv_repaird_by_someone, "field 'tv_repaird_by_someone'", TextView.class);
    repairBySomeoneView = view;
    // Forwards to the same onClick as the servicer row, and onClick tells the two sources apart by
    // view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_repair_time = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tv_repair_time'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", CircleImageView.class);
    target.ll_repair_bysomeone = Utils.findRequiredViewAsType(source, R.id.ll_repair_bysomeone, "field 'll_repair_bysomeone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OpWaitComfirmListAdapter.ItemViewHolder target = this.target;
    // Fails on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item_wait_comfirm = null;
    target.row_servicer = null;
    target.ll_wait_comfirm = null;
    target.tv_receive_servicer = null;
    target.tv_order_num = null;
    target.mratingbar_order_comfirm = null;
    target.tv_receive_time = null;
    target.tv_receive_price = null;
    target.tv_op_plant_name = null;
    target.tv_repaird_by_someone = null;
    target.tv_repair_time = null;
    target.img_logo = null;
    target.ll_repair_bysomeone = null;

    // Listeners are removed through the saved views because the holder fields were just nulled.
    rowServicerView.setOnClickListener(null);
    rowServicerView = null;
    repairBySomeoneView.setOnClickListener(null);
    repairBySomeoneView = null;
  }
}
