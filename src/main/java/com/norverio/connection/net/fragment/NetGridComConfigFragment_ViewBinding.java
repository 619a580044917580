/*
 * Binds the communication-config fragment's ten annotated fields to views in its layout and
 * connects three of those views to the fragment's click handlers. The constructor requires each id
 * to be present and each view to be of the declared class. It keeps the three clickable views in
 * its own fields, because unbind needs them later to remove their listeners. unbind can run only
 * once: it nulls the fragment's fields and then detaches the listeners that hold the fragment.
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

public class NetGridComConfigFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call checks this field and throws.
   */
  private NetGridComConfigFragment target;

  /**
   * These three fields keep the clickable views that unbind needs in order to detach their
   * listeners.
   */
  private View ivAction1View;

  private View layoutRs485SetView;

  private View layoutSysConfigView;

  /**
   * source must contain all ten ids. A missing id or a wrong widget class throws
   * IllegalStateException naming the field, and any fields assigned before that point stay set.
   */
  public NetGridComConfigFragment_ViewBinding(NetGridComConfigFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debounced listener ignores repeat clicks on any debounced view until its re-enable runs
    // on the main thread. It captures the target parameter, so it keeps the fragment reachable
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    // iv_action_2 is bound as a field only and has no listener, which is why the handler numbering
    // skips onBind2Click.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_rs485_set, "field 'layoutRs485Set' and method 'onBind3Click'");
    target.layoutRs485Set = Utils.castView(view, R.id.layout_rs485_set, "field 'layoutRs485Set'", LinearLayout.class);
    layoutRs485SetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sys_config, "field 'layoutSysConfig' and method 'onBind4Click'");
    target.layoutSysConfig = Utils.castView(view, R.id.layout_sys_config, "field 'layoutSysConfig'", LinearLayout.class);
    layoutSysConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
  }

  /**
   * Clears target first and throws IllegalStateException if it was already null, so a second call
   * cannot touch the views again.
   */
  @Override
  public void unbind() {
    NetGridComConfigFragment target = this.target;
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

    // Removing the listeners releases the fragment that each anonymous listener captured; nulling
    // the fields then drops this object's references to the views.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    layoutRs485SetView.setOnClickListener(null);
    layoutRs485SetView = null;
    layoutSysConfigView.setOnClickListener(null);
    layoutSysConfigView = null;
  }
}
