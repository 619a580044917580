/*
 * Connects WalletPasswordModifyActivity to its layout. The constructor looks up each required view
 * under a root, stores it in the activity's fields, and gives the back icon and both buttons click
 * listeners that forward to the activity's onClick. unbind undoes this by clearing the fields and
 * removing those listeners, and it can succeed only once.
 */
package com.pelvenix.operation.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class WalletPasswordModifyActivity_ViewBinding implements Unbinder {
  private WalletPasswordModifyActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next two fields serve the
   * same purpose for their views.
   */
  private View view2131297077;

  private View view2131296476;

  private View view2131296478;

  /**
   * Uses the activity window's decor view as the root, so every bound id must be present in the
   * activity's content.
   */
  public WalletPasswordModifyActivity_ViewBinding(WalletPasswordModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletPasswordModifyActivity_ViewBinding(final WalletPasswordModifyActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onClick'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    view2131297077 = view;
    // The debouncing listener passes the clicked view to onClick, whose switch on the view id
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WalletPasswordModifyActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.btnPrevious = null;
    target.btnSave = null;
    target.llSelect = null;

    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
