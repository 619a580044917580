/*
 * Wires the pay holder's views to their ids when ButterKnife.bind runs in its constructor: eight
 * typed lookups plus three plain container views, two of which are the payment-type includes that
 * the holder searches further by hand. unbind nulls every field and detaches target, so one
 * binding serves one holder, once.
 */
package com.pelvenix.operation.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ratingbar.MaterialRatingBar;

public class ToBeComfirmAdapter_toC$ItemPayHolder_ViewBinding implements Unbinder {
  private ToBeComfirmAdapter_toC.ItemPayHolder target;

  /**
   * Each lookup throws, naming its field, when the id is absent from source, so the pay layout
   * must contain all eleven ids.
   */
  public ToBeComfirmAdapter_toC$ItemPayHolder_ViewBinding(ToBeComfirmAdapter_toC.ItemPayHolder target,
      View source) {
    this.target = target;

    target.iv_company_icon = Utils.findRequiredViewAsType(source, R.id.iv_company_icon, "field 'iv_company_icon'", ImageView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.mratingbar_order_comfirm = Utils.findRequiredViewAsType(source, R.id.mratingbar_order_comfirm, "field 'mratingbar_order_comfirm'", MaterialRatingBar.class);
    target.tv_receive_time = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tv_receive_time'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_repair_time = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tv_repair_time'", TextView.class);
    target.tv_order_tip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tv_order_tip'", TextView.class);
    // Plain View lookups with no cast; the holder only uses these as containers to call
    // findViewById on, and the company view also gets a click listener.
    target.ll_item_company = Utils.findRequiredView(source, R.id.ll_item_company, "field 'll_item_company'");
    target.view_alipay = Utils.findRequiredView(source, R.id.view_alipay, "field 'view_alipay'");
    target.view_wechat_pay = Utils.findRequiredView(source, R.id.view_wechat_pay, "field 'view_wechat_pay'");
  }

  @Override
  public void unbind() {
    ToBeComfirmAdapter_toC.ItemPayHolder target = this.target;
    // Clearing target before the fields are nulled is what turns a second unbind into an
    // IllegalStateException instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_company_icon = null;
    target.tv_company_name = null;
    target.tv_order_num = null;
    target.mratingbar_order_comfirm = null;
    target.tv_receive_time = null;
    target.tv_order_price = null;
    target.tv_repair_time = null;
    target.tv_order_tip = null;
    target.ll_item_company = null;
    target.view_alipay = null;
    target.view_wechat_pay = null;
  }
}
