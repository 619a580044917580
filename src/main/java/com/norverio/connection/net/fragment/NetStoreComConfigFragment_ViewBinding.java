/*
 * Connects a NetStoreComConfigFragment to its inflated layout. The constructor finds each required
 * id under the source view, casts it and stores it in the fragment's annotated field. Two of the
 * views also get debounced click listeners that forward to onBind1Click and onBind4Click. unbind
 * nulls the ten fields, detaches both listeners and must run only once.
 */
package com.norverio.connection.net.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class NetStoreComConfigFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private NetStoreComConfigFragment target;

  /**
   * Untyped references to the two clickable views, kept so unbind can remove their listeners after
   * the fragment's fields are nulled.
   */
  private View ivAction1View;
  private View layoutSysConfigView;

  public NetStoreComConfigFragment_ViewBinding(NetStoreComConfigFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener ignores further clicks on any debounced view until a reset it posts
    // to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind1Click(clicked);
      }
    });
    // These views only need the one-step find-and-cast lookup; a missing id or wrong type throws
    // with the description string in the message.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    target.layoutRs485Set = Utils.findRequiredViewAsType(source, R.id.layout_rs485_set, "field 'layoutRs485Set'", LinearLayout.class);
    // The RS485 row above is bound without a listener, while this row gets one forwarding to
    // onBind4Click.
    view = Utils.findRequiredView(source, R.id.layout_sys_config, "field 'layoutSysConfig' and method 'onBind4Click'");
    target.layoutSysConfig = Utils.castView(view, R.id.layout_sys_config, "field 'layoutSysConfig'", LinearLayout.class);
    layoutSysConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind4Click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NetStoreComConfigFragment target = this.target;
    // A second unbind fails here, because this.target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.rightMenu = null;
    target.viewTitleBar = null;
    target.layoutRs485Set = null;
    target.layoutSysConfig = null;

    // Listeners are removed before the references are dropped, because each one holds the fragment
    // captured in the constructor.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    layoutSysConfigView.setOnClickListener(null);
    layoutSysConfigView = null;
  }
}
