/*
 * Binds the views of an ItemReViewHolder. The constructor finds each required view by id and
 * assigns it to the holder's field. It also attaches a debounced click listener to the voice-time
 * view that forwards taps to the holder's onClick. unbind nulls every field, removes that listener
 * and drops the held view, and it throws when called a second time. The voice-time view is kept in
 * its own field because unbind has to reach it after the holder's fields are cleared.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class ToBeComfirmAdapter$ItemReViewHolder_ViewBinding implements Unbinder {
  private ToBeComfirmAdapter.ItemReViewHolder target;

  /**
   * Keeps the clickable view so unbind can detach its listener.
   */
  private View viewTvVoiceTime;

  public ToBeComfirmAdapter$ItemReViewHolder_ViewBinding(final ToBeComfirmAdapter.ItemReViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_wait_comfirm = Utils.findRequiredViewAsType(source, R.id.tv_wait_comfirm, "field 'tv_wait_comfirm'", TextView.class);
    target.tv_remaining_time = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tv_remaining_time'", TextView.class);
    target.tv_op_price = Utils.findRequiredViewAsType(source, R.id.tv_op_price, "field 'tv_op_price'", TextView.class);
    // Plain findRequiredView with no cast, since the target field is a plain View.
    target.view_cancel_received = Utils.findRequiredView(source, R.id.view_cancel_received, "field 'view_cancel_received'");
    target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    target.tv_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tv_cancel_reason'", TextView.class);
    target.tv_text_description = Utils.findRequiredViewAsType(source, R.id.tv_text_description, "field 'tv_text_description'", TextView.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.img_wave = Utils.findRequiredViewAsType(source, R.id.img_wave, "field 'img_wave'", ImageView.class);
    // The view is looked up once and then cast, so the same instance is both the field and the
    // listener owner.
    view = Utils.findRequiredView(source, R.id.tv_voice_time, "field 'tv_voice_time' and method 'onClick'");
    target.tv_voice_time = Utils.castView(view, R.id.tv_voice_time, "field 'tv_voice_time'", TextView.class);
    viewTvVoiceTime = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches the holder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The holder's onClick checks the view id itself, so passing the view along is what lets
        // it act.
        target.onClick(p0);
      }
    });
    target.row_cancel_description = Utils.findRequiredViewAsType(source, R.id.row_cancel_description, "field 'row_cancel_description'", TableRow.class);
    target.row_receive_voice_toc = Utils.findRequiredViewAsType(source, R.id.row_receive_voice_toc, "field 'row_receive_voice_toc'", TableRow.class);
    target.tv_comfirm_time = Utils.findRequiredViewAsType(source, R.id.tv_comfirm_time, "field 'tv_comfirm_time'", TextView.class);
    target.tv_op_price_tob = Utils.findRequiredViewAsType(source, R.id.tv_op_price_tob, "field 'tv_op_price_tob'", TextView.class);
  }

  @Override
  public void unbind() {
    ToBeComfirmAdapter.ItemReViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wait_comfirm = null;
    target.tv_remaining_time = null;
    target.tv_op_price = null;
    target.view_cancel_received = null;
    target.tv_cancel_time = null;
    target.tv_cancel_reason = null;
    target.tv_text_description = null;
    target.ll_voice = null;
    target.img_wave = null;
    target.tv_voice_time = null;
    target.row_cancel_description = null;
    target.row_receive_voice_toc = null;
    target.tv_comfirm_time = null;
    target.tv_op_price_tob = null;

    // Runs after the fields are nulled, using the kept view, so the listener that captures the
    // holder is removed from the view.
    viewTvVoiceTime.setOnClickListener(null);
    viewTvVoiceTime = null;
  }
}
