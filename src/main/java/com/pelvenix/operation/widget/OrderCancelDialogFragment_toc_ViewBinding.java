/*
 * Connects the views of the cancel-order dialog layout to the matching fields of
 * OrderCancelDialogFragment_toc and sends taps on six of those views to its onClick method. The
 * constructor finds each view by id under source and casts it to the field's type. For each
 * clickable view it keeps the view in a private field and attaches a debouncing listener. unbind
 * undoes this: it nulls every target field, detaches each stored listener and clears target, so
 * the constructor must run first and unbind may run only once.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class OrderCancelDialogFragment_toc_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is the marker that
   * the bindings are gone.
   */
  private OrderCancelDialogFragment_toc target;

  /**
   * Kept so unbind can remove this view's click listener without another lookup; the other five
   * View fields work the same way.
   */
  private View tvEditCloseView;

  private View tvAddView;

  private View tvCancelReasonView;

  private View llPlayRecordView;

  private View imgRecordDeleteView;

  private View tvOperaCommitView;

  public OrderCancelDialogFragment_toc_ViewBinding(OrderCancelDialogFragment_toc target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, if source has
    // no view with this id, so a layout missing any of these ids fails here instead of later with
    // a null field.
    view = Utils.findRequiredView(source, R.id.tv_edit_close, "field 'tv_edit_close' and method 'onClick'");
    // castView checks the found view against TextView and throws with the field description if the
    // layout uses another class.
    target.tv_edit_close = Utils.castView(view, R.id.tv_edit_close, "field 'tv_edit_close'", TextView.class);
    tvEditCloseView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // then passes the view to target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, because
    // unbind only has to null the target field.
    target.tv_edit_title = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tv_edit_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_reason, "field 'tv_cancel_reason' and method 'onClick'");
    target.tv_cancel_reason = Utils.castView(view, R.id.tv_cancel_reason, "field 'tv_cancel_reason'", TextView.class);
    tvCancelReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_acceptance_opinion = Utils.findRequiredViewAsType(source, R.id.et_acceptance_opinion, "field 'et_acceptance_opinion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_play_record, "field 'll_play_record' and method 'onClick'");
    target.ll_play_record = Utils.castView(view, R.id.ll_play_record, "field 'll_play_record'", LinearLayout.class);
    llPlayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_record_wave = Utils.findRequiredViewAsType(source, R.id.img_record_wave, "field 'img_record_wave'", ImageView.class);
    target.tv_record_second = Utils.findRequiredViewAsType(source, R.id.tv_record_second, "field 'tv_record_second'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_record_delete, "field 'img_record_delete' and method 'onClick'");
    target.img_record_delete = Utils.castView(view, R.id.img_record_delete, "field 'img_record_delete'", ImageView.class);
    imgRecordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.audio_rec_btn = Utils.findRequiredViewAsType(source, R.id.audio_rec_btn, "field 'audio_rec_btn'", TextView.class);
    target.tv_reason_words = Utils.findRequiredViewAsType(source, R.id.tv_reason_words, "field 'tv_reason_words'", TextView.class);
    target.tv_reason_voice = Utils.findRequiredViewAsType(source, R.id.tv_reason_voice, "field 'tv_reason_voice'", TextView.class);
    target.tv_cancel_tips = Utils.findRequiredViewAsType(source, R.id.tv_cancel_tips, "field 'tv_cancel_tips'", TextView.class);
    target.tv_cancel_remarks = Utils.findRequiredViewAsType(source, R.id.tv_cancel_remarks, "field 'tv_cancel_remarks'", TextView.class);
    target.tv_receive_cancel_remarks = Utils.findRequiredViewAsType(source, R.id.tv_receive_cancel_remarks, "field 'tv_receive_cancel_remarks'", TextView.class);
    target.tv_cancel_reason_title = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason_title, "field 'tv_cancel_reason_title'", TextView.class);
    // tv_opera_commit has a click handler but no target field, so it is only looked up and stored
    // for unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_opera_commit, "method 'onClick'");
    tvOperaCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCancelDialogFragment_toc target = this.target;
    // A second unbind call ends here, because the next line sets target to null before any other
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected while the fragment object lives on.
    target.tv_edit_close = null;
    target.tv_edit_title = null;
    target.tv_add = null;
    target.tv_cancel_reason = null;
    target.et_acceptance_opinion = null;
    target.ll_play_record = null;
    target.img_record_wave = null;
    target.tv_record_second = null;
    target.img_record_delete = null;
    target.audio_rec_btn = null;
    target.tv_reason_words = null;
    target.tv_reason_voice = null;
    target.tv_cancel_tips = null;
    target.tv_cancel_remarks = null;
    target.tv_receive_cancel_remarks = null;
    target.tv_cancel_reason_title = null;

    // Each listener refers to target, so removing them stops the views from keeping the fragment
    // reachable; the stored views are then dropped too.
    tvEditCloseView.setOnClickListener(null);
    tvEditCloseView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvCancelReasonView.setOnClickListener(null);
    tvCancelReasonView = null;
    llPlayRecordView.setOnClickListener(null);
    llPlayRecordView = null;
    imgRecordDeleteView.setOnClickListener(null);
    imgRecordDeleteView = null;
    tvOperaCommitView.setOnClickListener(null);
    tvOperaCommitView = null;
  }
}
