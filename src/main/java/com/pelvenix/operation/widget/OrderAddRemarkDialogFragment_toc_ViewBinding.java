/*
 * Connects a remark dialog's layout to the fields of OrderAddRemarkDialogFragment_toc through
 * Butter Knife. The constructor looks up each required view in the source hierarchy, checks its
 * type and stores it on the target. Five of those views also get a debounced click listener that
 * forwards to target.onClick. Those five are kept in this class's own fields so that unbind, which
 * may run only once, can detach the listeners and drop every reference in both directions.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class OrderAddRemarkDialogFragment_toc_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private OrderAddRemarkDialogFragment_toc target;

  /**
   * The clickable views are kept here, apart from the target's fields, because unbind nulls the
   * target's fields first and still needs these references to remove the listeners.
   */
  private View tvEditCloseView;

  private View tvAddView;

  private View llPlayRecordView;

  private View imgRecordDeleteView;

  private View tvOperaCommitView;

  public OrderAddRemarkDialogFragment_toc_ViewBinding(OrderAddRemarkDialogFragment_toc target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error; castView then fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_edit_close, "field 'tv_edit_close' and method 'onClick'");
    target.tv_edit_close = Utils.castView(view, R.id.tv_edit_close, "field 'tv_edit_close'", TextView.class);
    tvEditCloseView = view;
    // Every listener here calls the same target.onClick, so the fragment tells the views apart by
    // the id of the view it receives. The debouncing base class ignores further clicks until a
    // task it posts to the view has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display data are found and type-checked in one call, with no listener and no
    // field of their own in this class.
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
    view = Utils.findRequiredView(source, R.id.tv_opera_commit, "field 'tv_opera_commit' and method 'onClick'");
    target.tv_opera_commit = Utils.castView(view, R.id.tv_opera_commit, "field 'tv_opera_commit'", TextView.class);
    tvOperaCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type check fails unless the view under this id is an ExpandGridView.
    target.et_text_remark = Utils.findRequiredViewAsType(source, R.id.et_text_remark, "field 'et_text_remark'", EditText.class);
    target.gv_repaird_photos_remark_toc = Utils.findRequiredViewAsType(source, R.id.gv_repaird_photos_remark_toc, "field 'gv_repaird_photos_remark_toc'", ExpandGridView.class);
    target.ll_remark_photo = Utils.findRequiredViewAsType(source, R.id.ll_remark_photo, "field 'll_remark_photo'", LinearLayout.class);
    target.row_description_text = Utils.findRequiredViewAsType(source, R.id.row_description_text, "field 'row_description_text'", TableRow.class);
    target.row_description_voice = Utils.findRequiredViewAsType(source, R.id.row_description_voice, "field 'row_description_voice'", TableRow.class);
  }

  @Override
  public void unbind() {
    OrderAddRemarkDialogFragment_toc target = this.target;
    // A second unbind fails loudly here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_edit_close = null;
    target.tv_edit_title = null;
    target.tv_add = null;
    target.ll_play_record = null;
    target.img_record_wave = null;
    target.tv_record_second = null;
    target.img_record_delete = null;
    target.audio_rec_btn = null;
    target.tv_reason_words = null;
    target.tv_reason_voice = null;
    target.tv_opera_commit = null;
    target.et_text_remark = null;
    target.gv_repaird_photos_remark_toc = null;
    target.ll_remark_photo = null;
    target.row_description_text = null;
    target.row_description_voice = null;

    // Removing each listener cuts the path from the view back to the fragment through the
    // anonymous listener, so a view that outlives the fragment does not keep it reachable.
    tvEditCloseView.setOnClickListener(null);
    tvEditCloseView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    llPlayRecordView.setOnClickListener(null);
    llPlayRecordView = null;
    imgRecordDeleteView.setOnClickListener(null);
    imgRecordDeleteView = null;
    tvOperaCommitView.setOnClickListener(null);
    tvOperaCommitView = null;
  }
}
