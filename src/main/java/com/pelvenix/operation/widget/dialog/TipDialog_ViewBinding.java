/*
 * Connects TipDialog's fields to views found in its window and routes clicks on the cancel and
 * confirm views to onViewClicked. The constructor requires every view id to be present. Unbind
 * releases the fields and listeners and may be called only once.
 */
package com.pelvenix.operation.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  private View cancelView;

  private View confirmView;

  public TipDialog_ViewBinding(TipDialog target) {
    // Uses the decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    // The findRequired calls throw when an id is missing or has the wrong type, naming the field
    // in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    // Kept so that unbind can remove the listener.
    cancelView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vMiddleLine = Utils.findRequiredView(source, R.id.v_middle_line, "field 'vMiddleLine'");
    target.vDividerLine = Utils.findRequiredView(source, R.id.v_divider_line, "field 'vDividerLine'");
  }

  @Override
  public void unbind() {
    TipDialog target = this.target;
    // A second unbind fails instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTip = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.vMiddleLine = null;
    target.vDividerLine = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
