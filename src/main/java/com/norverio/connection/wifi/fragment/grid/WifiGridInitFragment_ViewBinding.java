/*
 * Wires a fragment's layout to its view fields and click handlers, then undoes that wiring. The
 * constructor finds each id in the given root view and stores the typed view on the fragment. For
 * clickable ids it also attaches a listener that forwards to the fragment's matching onBindNClick
 * method. unbind reverses both steps. The constructor must run after the layout exists, and unbind
 * may run only once.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiGridInitFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private WifiGridInitFragment target;

  /**
   * Each of these fields keeps a view that got a click listener so unbind can detach it. Three of
   * them (auto time and both down icons) have no matching field on the fragment, so this is the
   * only reference kept.
   */
  private View ivAction1View;

  private View tvAction2View;

  private View tvCountryView;

  private View tvStandardCodeView;

  private View bntCompleteView;

  private View bntAutoTimeView;

  private View ivDownIconView;

  private View ivDownIcon2View;

  /**
   * source is the inflated root. findRequiredView throws when an id is absent, naming the field or
   * method in its message. A layout missing any of these ids therefore fails here, not on a later
   * click.
   */
  public WifiGridInitFragment_ViewBinding(final WifiGridInitFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onBind1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
    // tvTitle, tvTime and swipeRefreshLayout take no click handler, so they are found and cast in
    // one step and no extra reference is kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onBind5Click'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    tvCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind5Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_standard_code, "field 'tvStandardCode' and method 'onBind7Click'");
    target.tvStandardCode = Utils.castView(view, R.id.tv_standard_code, "field 'tvStandardCode'", TextView.class);
    tvStandardCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind7Click(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bnt_complete, "field 'bntComplete' and method 'onBind4Click'");
    target.bntComplete = Utils.castView(view, R.id.bnt_complete, "field 'bntComplete'", Button.class);
    bntCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind4Click(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // These last three ids bind only a handler, so the view lands only in the local field used by
    // unbind.
    view = Utils.findRequiredView(source, R.id.bnt_auto_time, "method 'onBind3Click'");
    bntAutoTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind3Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down_icon, "method 'onBind6Click'");
    ivDownIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind6Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down_icon2, "method 'onBind8Click'");
    ivDownIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind8Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiGridInitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call hit the exception above. Nulling the fragment's
    // fields means later access to them sees null instead of views from a destroyed layout.
    this.target = null;

    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitle = null;
    target.tvCountry = null;
    target.tvStandardCode = null;
    target.tvTime = null;
    target.bntComplete = null;
    target.swipeRefreshLayout = null;

    // Each anonymous listener captures the fragment, so listeners are removed from the held views
    // to stop the view tree from keeping the fragment reachable.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAction2View.setOnClickListener(null);
    tvAction2View = null;
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    tvStandardCodeView.setOnClickListener(null);
    tvStandardCodeView = null;
    bntCompleteView.setOnClickListener(null);
    bntCompleteView = null;
    bntAutoTimeView.setOnClickListener(null);
    bntAutoTimeView = null;
    ivDownIconView.setOnClickListener(null);
    ivDownIconView = null;
    ivDownIcon2View.setOnClickListener(null);
    ivDownIcon2View = null;
  }
}
