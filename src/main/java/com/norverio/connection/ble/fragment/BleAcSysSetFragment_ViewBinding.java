/*
 * Connects the system-settings fragment to its layout. It assigns seven views into the fragment's
 * fields and attaches debounced click listeners that forward the back image to onBind1Click and
 * the save text to onBind2Click. unbind clears these fields and detaches both listeners, and it
 * may be called only once.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleAcSysSetFragment_ViewBinding implements Unbinder {
  private BleAcSysSetFragment target;

  private View ivAction1ClickView;

  private View tvAction2ClickView;

  /**
   * Each id must exist under source, or binding throws with the quoted description.
   */
  public BleAcSysSetFragment_ViewBinding(final BleAcSysSetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1ClickView = view;
    // Debounced, so a rapid double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind1Click(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etIpAdress = Utils.findRequiredViewAsType(source, R.id.et_ip_adress, "field 'etIpAdress'", EditText.class);
    target.etIpPort = Utils.findRequiredViewAsType(source, R.id.et_ip_port, "field 'etIpPort'", EditText.class);
    target.llIpSet = Utils.findRequiredViewAsType(source, R.id.ll_ip_set, "field 'llIpSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2ClickView = view;
    // Debouncing drops a quick second tap, so one tap starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind2Click(clickedView);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BleAcSysSetFragment target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.etIpAdress = null;
    target.etIpPort = null;
    target.llIpSet = null;
    target.tvAction2 = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners drops their reference to the fragment captured in the constructor.
    ivAction1ClickView.setOnClickListener(null);
    ivAction1ClickView = null;
    tvAction2ClickView.setOnClickListener(null);
    tvAction2ClickView = null;
  }
}
