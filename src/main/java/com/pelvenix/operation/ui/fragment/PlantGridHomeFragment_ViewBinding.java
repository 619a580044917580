/*
 * Binds the views of a PlantGridHomeFragment layout to the fragment's fields and clears them
 * again, as a ButterKnife Unbinder. The constructor looks up each view by id under the given root
 * view and casts it to the field's type, so the fragment can use those fields only after the
 * constructor has run. unbind() sets the same fields back to null and drops the target, so calling
 * it a second time throws.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PlantGridHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind(), which is how a repeated unbind
   * is detected.
   */
  private PlantGridHomeFragment target;

  /**
   * Each lookup searches only under source, and ButterKnife throws if an id is missing or the view
   * is not of the requested type, so the layout must contain all seventeen ids.
   */
  public PlantGridHomeFragment_ViewBinding(PlantGridHomeFragment target, View source) {
    this.target = target;

    target.tvCurentPower = Utils.findRequiredViewAsType(source, R.id.tv_curent_power, "field 'tvCurentPower'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.tvMoneyUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_money_unit1, "field 'tvMoneyUnit1'", TextView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", TextView.class);
    target.tvMoneyUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_money_unit2, "field 'tvMoneyUnit2'", TextView.class);
    target.tvNum5 = Utils.findRequiredViewAsType(source, R.id.tv_num5, "field 'tvNum5'", TextView.class);
    target.tvNum6 = Utils.findRequiredViewAsType(source, R.id.tv_num6, "field 'tvNum6'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PlantGridHomeFragment target = this.target;
    // Guards against a second unbind(): after the first call target is null, so a repeat throws
    // instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears this binding's reference before nulling the fragment's fields, so the binding no
    // longer holds the fragment.
    this.target = null;

    target.tvCurentPower = null;
    target.ivIcon1 = null;
    target.tvName1 = null;
    target.tvNum1 = null;
    target.tvUnit1 = null;
    target.ivIcon2 = null;
    target.tvName2 = null;
    target.tvNum2 = null;
    target.tvUnit2 = null;
    target.tvNum3 = null;
    target.tvMoneyUnit1 = null;
    target.tvNum4 = null;
    target.tvMoneyUnit2 = null;
    target.tvNum5 = null;
    target.tvNum6 = null;
    target.swipeRefreshLayout = null;
    target.tvUpdateTime = null;
  }
}
