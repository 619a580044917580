/*
 * Binds the views of a WifiGridR485SetActivity layout into the activity's fields and routes clicks
 * on four of them to its onBind1Click through onBind4Click handlers. The constructor looks up each
 * view by id and fails if any is absent or of the wrong type. It keeps the four clickable views so
 * unbind can detach their listeners. unbind may be called only once; it clears every field it set
 * and drops the activity reference.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiGridR485SetActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private WifiGridR485SetActivity target;

  /**
   * Kept only so unbind can remove its click listener; the other three View fields below exist for
   * the same reason.
   */
  private View ivAction1View;

  private View tvAction2View;

  private View etBaudView;

  private View etPostalAddressView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public WifiGridR485SetActivity_ViewBinding(WifiGridR485SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiGridR485SetActivity_ViewBinding(final WifiGridR485SetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so rapid
    // taps do not run the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_baud, "field 'etBaud' and method 'onBind3Click'");
    target.etBaud = Utils.castView(view, R.id.et_baud, "field 'etBaud'", TextView.class);
    etBaudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_postal_address, "field 'etPostalAddress' and method 'onBind4Click'");
    target.etPostalAddress = Utils.castView(view, R.id.et_postal_address, "field 'etPostalAddress'", TextView.class);
    etPostalAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    target.ll_RS485 = Utils.findRequiredViewAsType(source, R.id.ll_RS485, "field 'll_RS485'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WifiGridR485SetActivity target = this.target;
    // A second call throws rather than passing silently, because target is nulled just below.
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

    // Listeners are removed so the views no longer hold anonymous objects that reference the
    // activity.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAction2View.setOnClickListener(null);
    tvAction2View = null;
    etBaudView.setOnClickListener(null);
    etBaudView = null;
    etPostalAddressView.setOnClickListener(null);
    etPostalAddressView = null;
  }
}
