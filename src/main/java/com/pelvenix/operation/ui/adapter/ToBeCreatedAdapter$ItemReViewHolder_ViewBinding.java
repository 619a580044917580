/*
 * Connects ToBeCreatedAdapter.ItemReViewHolder to the views of its inflated row and later
 * disconnects it. The constructor looks up 22 view ids under the given source view, checks each
 * view's type and stores it in the matching holder field. unbind sets those same 22 fields back to
 * null and drops the holder reference. The holder triggers the constructor through
 * ButterKnife.bind. unbind may run only once afterwards, because a second call finds the reference
 * already cleared and throws.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ExpandGridView;

public class ToBeCreatedAdapter$ItemReViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and cleared. It is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private ToBeCreatedAdapter.ItemReViewHolder target;

  /**
   * Every lookup below is required. A layout that lacks any of these ids, or that holds one with a
   * different view type, fails here instead of leaving a null field in the holder.
   */
  public ToBeCreatedAdapter$ItemReViewHolder_ViewBinding(ToBeCreatedAdapter.ItemReViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view cannot be found or cast.
    target.tv_inverter_brands = Utils.findRequiredViewAsType(source, R.id.tv_inverter_brands, "field 'tv_inverter_brands'", TextView.class);
    target.tv_operation_type = Utils.findRequiredViewAsType(source, R.id.tv_operation_type, "field 'tv_operation_type'", TextView.class);
    target.tv_problem_type = Utils.findRequiredViewAsType(source, R.id.tv_problem_type, "field 'tv_problem_type'", TextView.class);
    target.tv_problem_description = Utils.findRequiredViewAsType(source, R.id.tv_problem_description, "field 'tv_problem_description'", TextView.class);
    target.tv_voice_description = Utils.findRequiredViewAsType(source, R.id.tv_voice_description, "field 'tv_voice_description'", TextView.class);
    target.img_record_wave = Utils.findRequiredViewAsType(source, R.id.img_record_wave, "field 'img_record_wave'", ImageView.class);
    target.gv_photo_review = Utils.findRequiredViewAsType(source, R.id.gv_photo_review, "field 'gv_photo_review'", ExpandGridView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_order_endtime = Utils.findRequiredViewAsType(source, R.id.tv_order_endtime, "field 'tv_order_endtime'", TextView.class);
    target.tv_plant_name = Utils.findRequiredViewAsType(source, R.id.tv_plant_name, "field 'tv_plant_name'", TextView.class);
    target.tv_plant_adress = Utils.findRequiredViewAsType(source, R.id.tv_plant_adress, "field 'tv_plant_adress'", TextView.class);
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
    target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.tv_opera_commit = Utils.findRequiredViewAsType(source, R.id.tv_opera_commit, "field 'tv_opera_commit'", TextView.class);
    // This is the only lookup without a type check, matching the holder's plain View field, which
    // is used just for clicks, visibility and child lookups.
    target.view_service_info = Utils.findRequiredView(source, R.id.view_service_info, "field 'view_service_info'");
    target.row_voice_description = Utils.findRequiredViewAsType(source, R.id.row_voice_description, "field 'row_voice_description'", TableRow.class);
    target.row_problem_description = Utils.findRequiredViewAsType(source, R.id.row_problem_description, "field 'row_problem_description'", TableRow.class);
    target.ll_scene_photos = Utils.findRequiredViewAsType(source, R.id.ll_scene_photos, "field 'll_scene_photos'", LinearLayout.class);
    // Any container type satisfies this lookup, since the field is declared as ViewGroup.
    target.group_has_create_tob = Utils.findRequiredViewAsType(source, R.id.group_has_create_tob, "field 'group_has_create_tob'", ViewGroup.class);
    target.img_tobe_send = Utils.findRequiredViewAsType(source, R.id.img_tobe_send, "field 'img_tobe_send'", ImageView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
  }

  @Override
  public void unbind() {
    ToBeCreatedAdapter.ItemReViewHolder target = this.target;
    // Guards against a second unbind: the reference is cleared below, so a repeat call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding holds nothing of the holder once
    // unbind returns.
    this.target = null;

    // Nulls every field the constructor set, so the views no longer stay reachable through the
    // holder.
    target.tv_inverter_brands = null;
    target.tv_operation_type = null;
    target.tv_problem_type = null;
    target.tv_problem_description = null;
    target.tv_voice_description = null;
    target.img_record_wave = null;
    target.gv_photo_review = null;
    target.tv_order_price = null;
    target.tv_order_endtime = null;
    target.tv_plant_name = null;
    target.tv_plant_adress = null;
    target.tv_contact_name = null;
    target.tv_contact_phone = null;
    target.ll_voice = null;
    target.tv_opera_commit = null;
    target.view_service_info = null;
    target.row_voice_description = null;
    target.row_problem_description = null;
    target.ll_scene_photos = null;
    target.group_has_create_tob = null;
    target.img_tobe_send = null;
    target.tv_order_no = null;
  }
}
