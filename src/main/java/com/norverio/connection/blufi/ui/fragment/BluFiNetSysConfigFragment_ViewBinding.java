/*
 * Connects BluFiNetSysConfigFragment's fields to views in a root view, and clears them again on
 * unbind. The back icon and the save text get click listeners that forward to onBind1Click and
 * onBind2Click; the other views are only looked up, type-checked and assigned. Both clickable
 * views are kept so unbind can detach their listeners after nulling the fragment's fields. A
 * second unbind throws because the held target is already null.
 */
package com.norverio.connection.blufi.ui.fragment;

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

public class BluFiNetSysConfigFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the next unbind call checks this.
   */
  private BluFiNetSysConfigFragment target;

  private View ivAction1View;

  /**
   * Kept only for unbind, because the fragment's tvAction2 field is cleared before the listener is
   * removed.
   */
  private View tvAction2View;

  public BluFiNetSysConfigFragment_ViewBinding(final BluFiNetSysConfigFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    // The save text is bound the same way as the back icon. A missing id or a view that is not a
    // TextView makes this throw during binding.
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.etIpAddress = Utils.findRequiredViewAsType(source, R.id.et_ip_address, "field 'etIpAddress'", EditText.class);
    target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
    target.llIpSet = Utils.findRequiredViewAsType(source, R.id.ll_ip_set, "field 'llIpSet'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BluFiNetSysConfigFragment target = this.target;
    // A repeated unbind fails loudly here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.etIpAddress = null;
    target.etPort = null;
    target.llIpSet = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners drops the references they hold to the fragment through the captured
    // target parameter.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAction2View.setOnClickListener(null);
    tvAction2View = null;
  }
}
