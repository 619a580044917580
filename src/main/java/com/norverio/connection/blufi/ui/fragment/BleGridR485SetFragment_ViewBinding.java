/*
 * Connects BleGridR485SetFragment's layout views to its fields and wires four click handlers, then
 * undoes all of it in unbind. The constructor looks up each view by id, and the ButterKnife Utils
 * lookups throw if a view is missing or has the wrong type. The four clickable views are also kept
 * in fields of their own, so unbind can remove their listeners after the fragment's fields are
 * cleared.
 */
package com.norverio.connection.blufi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleGridR485SetFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings were already
   * cleared.
   */
  private BleGridR485SetFragment target;

  /**
   * Kept only so unbind can remove the listener; the other three click-view fields serve the same
   * purpose.
   */
  private View ivAction1ClickView;

  private View tvAction2ClickView;

  private View etBaudClickView;

  private View etPostalAddressClickView;

  public BleGridR485SetFragment_ViewBinding(final BleGridR485SetFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the view is not found.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1ClickView = view;
    // ButterKnife's debouncing listener lets one click through per frame, so a burst of taps calls
    // onBind1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
    // Views that have no click handler are looked up and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_baud, "field 'etBaud' and method 'onBind3Click'");
    target.etBaud = Utils.castView(view, R.id.et_baud, "field 'etBaud'", TextView.class);
    etBaudClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind3Click(p0);
      }
    });
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_postal_address, "field 'etPostalAddress' and method 'onBind4Click'");
    target.etPostalAddress = Utils.castView(view, R.id.et_postal_address, "field 'etPostalAddress'", TextView.class);
    etPostalAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind4Click(p0);
      }
    });
    target.ll_RS485 = Utils.findRequiredViewAsType(source, R.id.ll_RS485, "field 'll_RS485'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BleGridR485SetFragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding references to the layout's views.
    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitle = null;
    target.tvType = null;
    target.etBaud = null;
    target.tv_range = null;
    target.etPostalAddress = null;
    target.ll_RS485 = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops the anonymous listener objects, which capture target.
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
