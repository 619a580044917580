/*
 * Attaches a BleStoreSysSetFragment to its layout. Seven required views are looked up by id and
 * written into the fragment's fields. The back icon and the save text view get debounced click
 * listeners that call onBind1Click and onBind2Click. unbind may be called once; it nulls those
 * fields and detaches both listeners through the view references kept here.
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

public class BleStoreSysSetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared marker.
   */
  private BleStoreSysSetFragment target;

  private View viewIvAction1;

  private View viewTvAction2;

  public BleStoreSysSetFragment_ViewBinding(BleStoreSysSetFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException carrying the quoted
    // description, so layout mismatches surface as soon as the binding is created.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewIvAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etIpAdress = Utils.findRequiredViewAsType(source, R.id.et_ip_adress, "field 'etIpAdress'", EditText.class);
    target.etIpPort = Utils.findRequiredViewAsType(source, R.id.et_ip_port, "field 'etIpPort'", EditText.class);
    target.llIpSet = Utils.findRequiredViewAsType(source, R.id.ll_ip_set, "field 'llIpSet'", LinearLayout.class);
    // tvAction2 is the title-bar save action. Its click reaches onBind2Click, which runs
    // saveConfig on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    viewTvAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BleStoreSysSetFragment target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.etIpAdress = null;
    target.etIpPort = null;
    target.llIpSet = null;
    target.tvAction2 = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners removes the anonymous classes, and the fragment reference they
    // captured, from the view tree.
    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
    viewTvAction2.setOnClickListener(null);
    viewTvAction2 = null;
  }
}
