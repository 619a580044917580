/*
 * Connects the views of the connect-type screen to ConnectTypeActivity's fields and sends their
 * clicks to its handler methods, then undoes all of it on unbind. The constructor looks up each
 * view by id in the source view, casts it to the field's type and stores it on the target. Seven
 * of the views also get a debouncing click listener, and those views are kept in this object's own
 * fields so that unbind can detach the listeners later. unbind must be called only once, after the
 * activity no longer needs its views; a second call throws.
 */
package com.norverio.connection.net.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class ConnectTypeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ConnectTypeActivity target;

  /**
   * Each view* field keeps a view that received a click listener, so unbind can clear that
   * listener later. Views bound only as fields are not kept here.
   */
  private View viewIvAction1;

  private View viewBntBle;

  private View viewBntWifi;

  private View viewBntNet;

  private View viewEtSnCode;

  private View viewIvScan;

  private View viewBntSave;

  public ConnectTypeActivity_ViewBinding(ConnectTypeActivity target) {
    // Uses the window's decor view as the root for lookups, so any view in the activity's whole
    // window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectTypeActivity_ViewBinding(final ConnectTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists, and the error names the field and
    // method given in this string. A layout missing any of these ids stops binding at that point.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind6Click'");
    // castView checks that the found view really is an ImageView before assigning it. A mismatch
    // throws instead of leaving the field holding the wrong type.
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewIvAction1 = view;
    // DebouncingOnClickListener drops another click that arrives before the previous one has been
    // handled and reset. A quick double tap therefore calls onBind6Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind6Click(p0);
      }
    });
    // Views bound only as fields are looked up and cast in one step and get no listener.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bnt_ble, "field 'bntBle' and method 'onBindClick'");
    target.bntBle = Utils.castView(view, R.id.bnt_ble, "field 'bntBle'", Button.class);
    viewBntBle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_wifi, "field 'bntWifi' and method 'onBind2Click'");
    target.bntWifi = Utils.castView(view, R.id.bnt_wifi, "field 'bntWifi'", Button.class);
    viewBntWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_net, "field 'bntNet' and method 'onBind3Click'");
    target.bntNet = Utils.castView(view, R.id.bnt_net, "field 'bntNet'", Button.class);
    viewBntNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind3Click(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvInputSn = Utils.findRequiredViewAsType(source, R.id.tv_input_sn, "field 'tvInputSn'", TextView.class);
    // The serial-number edit text is bound for clicks as well, so tapping it also calls
    // onBind7Click.
    view = Utils.findRequiredView(source, R.id.et_sn_code, "field 'etSnCode' and method 'onBind7Click'");
    target.etSnCode = Utils.castView(view, R.id.et_sn_code, "field 'etSnCode'", EditText.class);
    viewEtSnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind7Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onBind5Click'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind5Click(p0);
      }
    });
    // lineSn is bound as a plain View with no cast, so a view of any type at this id is accepted.
    target.lineSn = Utils.findRequiredView(source, R.id.line_sn, "field 'lineSn'");
    target.lvLocalSn = Utils.findRequiredViewAsType(source, R.id.lv_local_sn, "field 'lvLocalSn'", ListView.class);
    target.llYunContect = Utils.findRequiredViewAsType(source, R.id.ll_yun_contect, "field 'llYunContect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onBind4Click'");
    target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
    viewBntSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind4Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectTypeActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so the views can be
    // released once the activity is done with them.
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.rightMenu = null;
    target.viewTitleBar = null;
    target.bntBle = null;
    target.bntWifi = null;
    target.bntNet = null;
    target.tvNotice = null;
    target.tvInputSn = null;
    target.etSnCode = null;
    target.ivScan = null;
    target.lineSn = null;
    target.lvLocalSn = null;
    target.llYunContect = null;
    target.bntSave = null;

    // Each anonymous listener holds target. Removing the listener breaks that link from the view
    // back to the activity.
    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
    viewBntBle.setOnClickListener(null);
    viewBntBle = null;
    viewBntWifi.setOnClickListener(null);
    viewBntWifi = null;
    viewBntNet.setOnClickListener(null);
    viewBntNet = null;
    viewEtSnCode.setOnClickListener(null);
    viewEtSnCode = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewBntSave.setOnClickListener(null);
    viewBntSave = null;
  }
}
