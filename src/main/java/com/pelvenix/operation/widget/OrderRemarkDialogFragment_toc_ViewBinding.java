/*
 * Butter Knife view binding for OrderRemarkDialogFragment_toc. The constructor looks up each
 * required view by id inside the inflated source view, casts it and stores it in the target's
 * fields. It also gives four of them (close, add, play record and delete record) a debounced click
 * listener that forwards to target.onClick. unbind reverses this by nulling every field and
 * detaching the four listeners. The constructor must run after the layout holding all these ids is
 * inflated, and unbind may be called only once per binding.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class OrderRemarkDialogFragment_toc_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it as the flag for whether the
     * bindings are still live.
     */
    private OrderRemarkDialogFragment_toc target;

    /**
     * Clickable views are kept here as well as in the target because unbind nulls the target
     * fields before it detaches listeners.
     */
    private View tvEditCloseView;
    private View tvAddView;
    private View llPlayRecordView;
    private View imgRecordDeleteView;

    public OrderRemarkDialogFragment_toc_ViewBinding(final OrderRemarkDialogFragment_toc target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception Butter Knife throws when the id is
        // missing from source, so a layout without this id fails here rather than later with a
        // null field.
        view = Utils.findRequiredView(source, R.id.tv_edit_close, "field 'tv_edit_close' and method 'onClick'");
        // castView checks the found view against TextView and throws with the same kind of message
        // if the layout gives it another type.
        target.tv_edit_close = Utils.castView(view, R.id.tv_edit_close, "field 'tv_edit_close'", TextView.class);
        tvEditCloseView = view;
        // All four listeners call the same onClick, so the target has to tell them apart by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one call.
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
        target.tv_text_remark = Utils.findRequiredViewAsType(source, R.id.tv_text_remark, "field 'tv_text_remark'", TextView.class);
        target.gv_repaird_photos_remark_toc = Utils.findRequiredViewAsType(source, R.id.gv_repaird_photos_remark_toc, "field 'gv_repaird_photos_remark_toc'", ExpandGridView.class);
        target.ll_remark_photo = Utils.findRequiredViewAsType(source, R.id.ll_remark_photo, "field 'll_remark_photo'", LinearLayout.class);
        target.row_description_text = Utils.findRequiredViewAsType(source, R.id.row_description_text, "field 'row_description_text'", TableRow.class);
        target.row_description_voice = Utils.findRequiredViewAsType(source, R.id.row_description_voice, "field 'row_description_voice'", TableRow.class);
    }

    @Override
    public void unbind() {
        OrderRemarkDialogFragment_toc target = this.target;
        // A second unbind fails fast instead of running on fields that are already cleared.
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
        target.tv_text_remark = null;
        target.gv_repaird_photos_remark_toc = null;
        target.ll_remark_photo = null;
        target.row_description_text = null;
        target.row_description_voice = null;

        // Detaching the listeners drops the anonymous objects that capture target, so the views no
        // longer reference the fragment after unbinding.
        tvEditCloseView.setOnClickListener(null);
        tvEditCloseView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        llPlayRecordView.setOnClickListener(null);
        llPlayRecordView = null;
        imgRecordDeleteView.setOnClickListener(null);
        imgRecordDeleteView = null;
    }
}
