/*
 * Connects a PoupPlantSelect's view fields and its single click handler to the views inside a
 * source view. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. For each clickable view it also keeps a private reference and installs
 * a debouncing listener that forwards to target.onClick. unbind() undoes all of this by nulling
 * the target's fields and detaching every listener. It may run only once per binding; a second
 * call throws.
 */
package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

public class PoupPlantSelect_ViewBinding implements Unbinder {
  /**
   * The target being bound; set to null by unbind, and that null is what marks this binding as
   * already cleared.
   */
  private PoupPlantSelect target;

  /**
   * Private references to each view that has a listener, kept so unbind can detach the listener,
   * including img_code_scan, which has no field on the target.
   */
  private View tvCountryView;

  private View tvChinaProvinceView;

  private View tvChinaCityView;

  private View tvChinaAreaView;

  private View tvPopSelectRestView;

  private View tvPopSelectCommitView;

  private View imgCodeScanView;

  /**
   * ButterKnife's findRequiredView and findRequiredViewAsType fail at once when an id is missing
   * from source or has the wrong type, so the layout must contain every id used here.
   */
  public PoupPlantSelect_ViewBinding(final PoupPlantSelect target, View source) {
    this.target = target;

    View view;
    target.et_plant_name = Utils.findRequiredViewAsType(source, R.id.et_plant_name, "field 'et_plant_name'", EditText.class);
    target.et_sn_code = Utils.findRequiredViewAsType(source, R.id.et_sn_code, "field 'et_sn_code'", EditText.class);
    target.et_capacity_min = Utils.findRequiredViewAsType(source, R.id.et_capacity_min, "field 'et_capacity_min'", EditText.class);
    target.et_capacity_max = Utils.findRequiredViewAsType(source, R.id.et_capacity_max, "field 'et_capacity_max'", EditText.class);
    // The view is looked up once and then cast, so the same instance fills the target field and
    // receives the listener; the description text names both the field and the method for the
    // failure message.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country' and method 'onClick'");
    target.tv_country = Utils.castView(view, R.id.tv_country, "field 'tv_country'", TextView.class);
    tvCountryView = view;
    // All clickable views route to the one target.onClick, which has to tell them apart by the id
    // of the view passed in; ButterKnife's debouncing listener drops taps that arrive before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows and edit fields are bound as fields only and get no click listener.
    target.row_china_province = Utils.findRequiredViewAsType(source, R.id.row_china_province, "field 'row_china_province'", TableRow.class);
    target.row_china_city = Utils.findRequiredViewAsType(source, R.id.row_china_city, "field 'row_china_city'", TableRow.class);
    target.row_china_area = Utils.findRequiredViewAsType(source, R.id.row_china_area, "field 'row_china_area'", TableRow.class);
    view = Utils.findRequiredView(source, R.id.tv_china_province, "field 'tv_china_province' and method 'onClick'");
    target.tv_china_province = Utils.castView(view, R.id.tv_china_province, "field 'tv_china_province'", TextView.class);
    tvChinaProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_china_city, "field 'tv_china_city' and method 'onClick'");
    target.tv_china_city = Utils.castView(view, R.id.tv_china_city, "field 'tv_china_city'", TextView.class);
    tvChinaCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_china_area, "field 'tv_china_area' and method 'onClick'");
    target.tv_china_area = Utils.castView(view, R.id.tv_china_area, "field 'tv_china_area'", TextView.class);
    tvChinaAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.row_forgien_city = Utils.findRequiredViewAsType(source, R.id.row_forgien_city, "field 'row_forgien_city'", TableRow.class);
    target.et_foreign_city = Utils.findRequiredViewAsType(source, R.id.et_foreign_city, "field 'et_foreign_city'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_select_rest, "field 'tv_pop_select_rest' and method 'onClick'");
    target.tv_pop_select_rest = Utils.castView(view, R.id.tv_pop_select_rest, "field 'tv_pop_select_rest'", TextView.class);
    tvPopSelectRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_select_commit, "field 'tv_pop_select_commit' and method 'onClick'");
    target.tv_pop_select_commit = Utils.castView(view, R.id.tv_pop_select_commit, "field 'tv_pop_select_commit'", TextView.class);
    tvPopSelectCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_code_scan is bound only for its click, so the target gets no field for it and
    // imgCodeScanView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.img_code_scan, "method 'onClick'");
    imgCodeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PoupPlantSelect target = this.target;
    // Reading target into a local and clearing the field first means a repeated unbind fails here
    // instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the target from holding on to views after the binding is released.
    target.et_plant_name = null;
    target.et_sn_code = null;
    target.et_capacity_min = null;
    target.et_capacity_max = null;
    target.tv_country = null;
    target.row_china_province = null;
    target.row_china_city = null;
    target.row_china_area = null;
    target.tv_china_province = null;
    target.tv_china_city = null;
    target.tv_china_area = null;
    target.row_forgien_city = null;
    target.et_foreign_city = null;
    target.tv_pop_select_rest = null;
    target.tv_pop_select_commit = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the target.
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    tvChinaProvinceView.setOnClickListener(null);
    tvChinaProvinceView = null;
    tvChinaCityView.setOnClickListener(null);
    tvChinaCityView = null;
    tvChinaAreaView.setOnClickListener(null);
    tvChinaAreaView = null;
    tvPopSelectRestView.setOnClickListener(null);
    tvPopSelectRestView = null;
    tvPopSelectCommitView.setOnClickListener(null);
    tvPopSelectCommitView = null;
    imgCodeScanView.setOnClickListener(null);
    imgCodeScanView = null;
  }
}
