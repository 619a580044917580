/*
 * Binds the review holder's views by id and routes clicks on the voice row and on the
 * voice-duration text to the holder's onClick, both through ButterKnife's debouncing listener. The
 * two clicked views are kept in their own fields so that unbind can remove their listeners after
 * nulling the holder's fields. Without that step, the listeners would keep a reference to the
 * holder after unbind.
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
import com.pelvenix.operation.widget.ParentLinearLayout;

public class ToBeComfirmAdapter_toC$ItemReviewHolder_ViewBinding implements Unbinder {
  private ToBeComfirmAdapter_toC.ItemReviewHolder target;

  /**
   * Held only so unbind can clear the listener set on this view.
   */
  private View llVoiceClickView;

  private View tvVoiceTimeClickView;

  public ToBeComfirmAdapter_toC$ItemReviewHolder_ViewBinding(
      final ToBeComfirmAdapter_toC.ItemReviewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_remaining_time = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tv_remaining_time'", TextView.class);
    target.tv_op_price = Utils.findRequiredViewAsType(source, R.id.tv_op_price, "field 'tv_op_price'", TextView.class);
    target.ll_toreview_comfirm = Utils.findRequiredViewAsType(source, R.id.ll_toreview_comfirm, "field 'll_toreview_comfirm'", ParentLinearLayout.class);
    target.ll_hascancel_comfirm = Utils.findRequiredViewAsType(source, R.id.ll_hascancel_comfirm, "field 'll_hascancel_comfirm'", ParentLinearLayout.class);
    target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    target.tv_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tv_cancel_reason'", TextView.class);
    target.tv_text_description = Utils.findRequiredViewAsType(source, R.id.tv_text_description, "field 'tv_text_description'", TextView.class);
    // findRequiredView followed by castView keeps the untyped View for the listener while the
    // field gets the LinearLayout type; the description names the onClick method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'll_voice' and method 'onClick'");
    target.ll_voice = Utils.castView(view, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    llVoiceClickView = view;
    // Debounced: a click that arrives while a previous one is still being handled is dropped, and
    // the listener passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_wave = Utils.findRequiredViewAsType(source, R.id.img_wave, "field 'img_wave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_time, "field 'tv_voice_time' and method 'onClick'");
    target.tv_voice_time = Utils.castView(view, R.id.tv_voice_time, "field 'tv_voice_time'", TextView.class);
    tvVoiceTimeClickView = view;
    // Same routing as the voice row, so both views end in the same branch of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.row_hascomfirm_cancel_toc = Utils.findRequiredViewAsType(source, R.id.row_hascomfirm_cancel_toc, "field 'row_hascomfirm_cancel_toc'", TableRow.class);
    target.row_hascomfirm_cancel_voice_toc = Utils.findRequiredViewAsType(source, R.id.row_hascomfirm_cancel_voice_toc, "field 'row_hascomfirm_cancel_voice_toc'", TableRow.class);
  }

  @Override
  public void unbind() {
    ToBeComfirmAdapter_toC.ItemReviewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remaining_time = null;
    target.tv_op_price = null;
    target.ll_toreview_comfirm = null;
    target.ll_hascancel_comfirm = null;
    target.tv_cancel_time = null;
    target.tv_cancel_reason = null;
    target.tv_text_description = null;
    target.ll_voice = null;
    target.img_wave = null;
    target.tv_voice_time = null;
    target.row_hascomfirm_cancel_toc = null;
    target.row_hascomfirm_cancel_voice_toc = null;

    // Listeners are removed after the fields are nulled; both click views are used here without
    // checks, so unbind relies on the constructor having finished.
    llVoiceClickView.setOnClickListener(null);
    llVoiceClickView = null;
    tvVoiceTimeClickView.setOnClickListener(null);
    tvVoiceTimeClickView = null;
  }
}
