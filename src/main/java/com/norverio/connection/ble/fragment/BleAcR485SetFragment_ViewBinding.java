/*
 * Connects an RS485 settings fragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's field, and gives four of those views a
 * debounced click listener that forwards to the fragment's onBind1Click through onBind4Click
 * handlers. The four clickable views are also kept here so unbind can detach their listeners
 * later. The constructor needs the inflated layout, and unbind may run only once; after it, all of
 * the fragment's bound fields are null.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleAcR485SetFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call is detected.
   */
  private BleAcR485SetFragment target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; the same holds for
   * the three fields below.
   */
  private View ivAction1ClickView;

  private View tvAction2ClickView;

  private View etBaudClickView;

  private View etPostalAddressClickView;

  public BleAcR485SetFragment_ViewBinding(final BleAcR485SetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message including this description when the id is absent, so
    // a layout without this view stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1ClickView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables, so a rapid
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind1Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind2Click(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_baud, "field 'etBaud' and method 'onBind3Click'");
    // etBaud is bound as a TextView with a click handler, not as an editable field.
    target.etBaud = Utils.castView(view, R.id.et_baud, "field 'etBaud'", TextView.class);
    etBaudClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind3Click(clickedView);
      }
    });
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_postal_address, "field 'etPostalAddress' and method 'onBind4Click'");
    target.etPostalAddress = Utils.castView(view, R.id.et_postal_address, "field 'etPostalAddress'", TextView.class);
    etPostalAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind4Click(clickedView);
      }
    });
    target.ll_RS485 = Utils.findRequiredViewAsType(source, R.id.ll_RS485, "field 'll_RS485'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BleAcR485SetFragment target = this.target;
    // A second call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitle = null;
    target.tvType = null;
    target.etBaud = null;
    target.tv_range = null;
    target.etPostalAddress = null;
    target.ll_RS485 = null;
    target.swipeRefreshLayout = null;

    // The fragment's fields are already null at this point, so listeners are detached through the
    // views held in this object's own fields.
    ivAction1ClickView.setOnClickListener(null);
    ivAction1ClickView = null;
    tvAction2ClickView.setOnClickListener(null);
    tvAction2ClickView = null;
    etBaudClickView.setOnClickListener(null);
    etBaudClickView = null;
    etPostalAddressClickView.setOnClickListener(null);
    etPostalAddressClickView = null;
  }
}
