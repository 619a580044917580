/*
 * Connects WifiListActivity's six view fields to their views by id, searched under a source view
 * that defaults to the window's decor view. It also sends clicks on the back icon to onBind5Click
 * through a debouncing listener. The clicked view is kept so unbind can detach its listener after
 * nulling the fields. A second unbind throws because target is already cleared.
 */
package com.norverio.connection.wifi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WifiListActivity_ViewBinding implements Unbinder {
  private WifiListActivity target;

  private View ivAction1View;

  public WifiListActivity_ViewBinding(WifiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiListActivity_ViewBinding(final WifiListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. A missing view or a view of the
    // wrong type fails here, and the description string is included in the error.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind5Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind5Click(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgWifiSacn = Utils.findRequiredViewAsType(source, R.id.img_wifi_sacn, "field 'imgWifiSacn'", ImageView.class);
    target.sfRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sf_refreshLayout, "field 'sfRefreshLayout'", SmartRefreshLayout.class);
    target.tvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tvWifiStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.imgWifiSacn = null;
    target.sfRefreshLayout = null;
    target.tvWifiStatus = null;

    // Detaching the listener stops a late tap from calling into the activity after its bindings
    // are cleared.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
  }
}
