/*
 * Connects the views of the editable receive-order layout to the fields of
 * ToBeReceivedAdapter.ItemEditHolder, the way ButterKnife does for @BindView and @OnClick. The
 * constructor looks up every required view in the inflated item and assigns it to the holder. It
 * gives the five clickable views a debouncing listener that forwards to the holder's single
 * onClick. Those five views are also kept here, because unbind must remove their listeners after
 * it nulls the holder's fields. The constructor has to run before the holder touches any bound
 * field, and unbind may be called only once.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.PointLimitEditText;

public class ToBeReceivedAdapter$ItemEditHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. Unbind clears it, and a null value here is how a
   * second unbind call is detected.
   */
  private ToBeReceivedAdapter.ItemEditHolder target;

  /**
   * These five views hold the click listeners set in the constructor. They are kept only so unbind
   * can detach those listeners; the field names are used as they stand.
   */
  private View view7f090a41;

  private View view7f090b1e;

  private View view7f0905c6;

  private View view7f090cda;

  private View view7f090547;

  /**
   * Runs from ButterKnife.bind at the start of the holder's constructor, so every field below is
   * set before that constructor uses et_service_set_price, img_wave and the other views.
   */
  public ToBeReceivedAdapter$ItemEditHolder_ViewBinding(final ToBeReceivedAdapter.ItemEditHolder target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the inflated layout, so the edit
    // layout must contain all of these views. The quoted description text ends up in that error
    // message.
    target.cardview_reveice = Utils.findRequiredViewAsType(source, R.id.cardview_reveice, "field 'cardview_reveice'", CardView.class);
    // A view that both fills a field and takes a click is fetched as a plain View first and then
    // cast, so the same object can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_estimate_op_time, "field 'tv_estimate_op_time' and method 'onClick'");
    target.tv_estimate_op_time = Utils.castView(view, R.id.tv_estimate_op_time, "field 'tv_estimate_op_time'", TextView.class);
    view7f090a41 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession. All five
    // listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_service_chargerate = Utils.findRequiredViewAsType(source, R.id.tv_service_chargerate, "field 'tv_service_chargerate'", TextView.class);
    target.et_service_set_price = Utils.findRequiredViewAsType(source, R.id.et_service_set_price, "field 'et_service_set_price'", PointLimitEditText.class);
    target.rll_service_set_price = Utils.findRequiredViewAsType(source, R.id.rll_service_set_price, "field 'rll_service_set_price'", RelativeLayout.class);
    target.cb_opera_agreement = Utils.findRequiredViewAsType(source, R.id.cb_opera_agreement, "field 'cb_opera_agreement'", CheckBox.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_service_agreement = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement, "field 'tv_service_agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_opera_commit, "field 'tv_opera_commit' and method 'onClick'");
    target.tv_opera_commit = Utils.castView(view, R.id.tv_opera_commit, "field 'tv_opera_commit'", TextView.class);
    view7f090b1e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_service_tips = Utils.findRequiredViewAsType(source, R.id.tv_service_tips, "field 'tv_service_tips'", TextView.class);
    // This view is looked up without a type cast because the holder declares the field as a plain
    // View.
    target.ll_hascancel_recrive_tob = Utils.findRequiredView(source, R.id.ll_hascancel_recrive_tob, "field 'll_hascancel_recrive_tob'");
    target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    target.tv_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tv_cancel_reason'", TextView.class);
    target.tv_text_description = Utils.findRequiredViewAsType(source, R.id.tv_text_description, "field 'tv_text_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'll_voice' and method 'onClick'");
    target.ll_voice = Utils.castView(view, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    view7f0905c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img_wave = Utils.findRequiredViewAsType(source, R.id.img_wave, "field 'img_wave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_time, "field 'tv_voice_time' and method 'onClick'");
    target.tv_voice_time = Utils.castView(view, R.id.tv_voice_time, "field 'tv_voice_time'", TextView.class);
    view7f090cda = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.row_receive_voice_tob = Utils.findRequiredViewAsType(source, R.id.row_receive_voice_tob, "field 'row_receive_voice_tob'", TableRow.class);
    target.tabLayout_cancel_received_tob = Utils.findRequiredViewAsType(source, R.id.tabLayout_cancel_received_tob, "field 'tabLayout_cancel_received_tob'", TableLayout.class);
    target.tabLayout_over_date = Utils.findRequiredViewAsType(source, R.id.tabLayout_over_date, "field 'tabLayout_over_date'", TableLayout.class);
    target.tv_over_date_time = Utils.findRequiredViewAsType(source, R.id.tv_over_date_time, "field 'tv_over_date_time'", TextView.class);
    target.ll_description_text = Utils.findRequiredViewAsType(source, R.id.ll_description_text, "field 'll_description_text'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_op_personnel, "field 'll_op_personnel' and method 'onClick'");
    target.ll_op_personnel = Utils.castView(view, R.id.ll_op_personnel, "field 'll_op_personnel'", LinearLayout.class);
    view7f090547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_opsend_info = Utils.findRequiredViewAsType(source, R.id.ll_opsend_info, "field 'll_opsend_info'", LinearLayout.class);
    target.tv_repairman_name = Utils.findRequiredViewAsType(source, R.id.tv_repairman_name, "field 'tv_repairman_name'", TextView.class);
    target.tv_repairman_phone = Utils.findRequiredViewAsType(source, R.id.tv_repairman_phone, "field 'tv_repairman_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and nulled before anything is cleared, so a repeated call throws instead
    // of clearing twice.
    ToBeReceivedAdapter.ItemEditHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardview_reveice = null;
    target.tv_estimate_op_time = null;
    target.tv_order_price = null;
    target.tv_service_chargerate = null;
    target.et_service_set_price = null;
    target.rll_service_set_price = null;
    target.cb_opera_agreement = null;
    target.tv_total = null;
    target.tv_service_agreement = null;
    target.tv_opera_commit = null;
    target.tv_service_tips = null;
    target.ll_hascancel_recrive_tob = null;
    target.tv_cancel_time = null;
    target.tv_cancel_reason = null;
    target.tv_text_description = null;
    target.ll_voice = null;
    target.img_wave = null;
    target.tv_voice_time = null;
    target.row_receive_voice_tob = null;
    target.tabLayout_cancel_received_tob = null;
    target.tabLayout_over_date = null;
    target.tv_over_date_time = null;
    target.ll_description_text = null;
    target.ll_op_personnel = null;
    target.ll_opsend_info = null;
    target.tv_repairman_name = null;
    target.tv_repairman_phone = null;

    // Detaching each listener drops its reference to the holder, so the views no longer keep the
    // holder reachable.
    view7f090a41.setOnClickListener(null);
    view7f090a41 = null;
    view7f090b1e.setOnClickListener(null);
    view7f090b1e = null;
    view7f0905c6.setOnClickListener(null);
    view7f0905c6 = null;
    view7f090cda.setOnClickListener(null);
    view7f090cda = null;
    view7f090547.setOnClickListener(null);
    view7f090547 = null;
  }
}
