/*
 * Looks up the views of the first create-plant screen inside `source` and stores them in the
 * fields of a `ProxyCreatePlantFragmentOne`. Taps on seven views, including the next button and
 * the scan icon, go to the fragment's single `onClick` method. The constructor keeps each view
 * that has a listener in a private field. `unbind` then clears the fragment's fields, detaches
 * those listeners, and throws if it runs a second time.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ListViewForScrollView;
import com.pelvenix.operation.widget.addressselector.AddressSelector;

public class ProxyCreatePlantFragmentOne_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which uses the null value to reject a repeated call.
   */
  private ProxyCreatePlantFragmentOne target;

  /**
   * These seven fields exist only so `unbind` can remove click listeners; `tableRowCountryView` is
   * the only one that has no matching field on the fragment.
   */
  private View tvTimeZoneView;

  private View rowAreaAddrView;

  private View ivLocationView;

  private View fragmentRegisterLlAddressView;

  private View ivScanView;

  private View btnNextView;

  private View tableRowCountryView;

  /**
   * Every lookup is required, so a missing ID or a view of the wrong class throws
   * `IllegalStateException` and construction stops at that point.
   */
  public ProxyCreatePlantFragmentOne_ViewBinding(final ProxyCreatePlantFragmentOne target,
      View source) {
    this.target = target;

    View view;
    target.etInputSn = Utils.findRequiredViewAsType(source, R.id.et_input_sn, "field 'etInputSn'", EditText.class);
    // The lookup and the cast are done separately so the same view can fill the field, be kept for
    // `unbind`, and get the debounced listener that forwards to `onClick`.
    view = Utils.findRequiredView(source, R.id.tv_time_zone, "field 'tvTimeZone' and method 'onClick'");
    target.tvTimeZone = Utils.castView(view, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
    tvTimeZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgPlantType = Utils.findRequiredViewAsType(source, R.id.rg_select_plant_type, "field 'rgPlantType'", RadioGroup.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Several fields do not share their layout ID's name: `tvAreaAddr` is `tv_provinces`,
    // `rowAreaAddr` is `row_provinces`, `tvSelectCountry` is `select_country` and
    // `addressSelectorView` is `address`. Renaming in the layout has to follow the IDs, not the
    // field names.
    target.tvAreaAddr = Utils.findRequiredViewAsType(source, R.id.tv_provinces, "field 'tvAreaAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.row_provinces, "field 'rowAreaAddr' and method 'onClick'");
    target.rowAreaAddr = Utils.castView(view, R.id.row_provinces, "field 'rowAreaAddr'", TableRow.class);
    rowAreaAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPlantAddress = Utils.findRequiredViewAsType(source, R.id.et_plant_address, "field 'etPlantAddress'", EditText.class);
    target.row_plant_address = Utils.findRequiredViewAsType(source, R.id.row_plant_address, "field 'row_plant_address'", TableRow.class);
    target.tvSelectCountry = Utils.findRequiredViewAsType(source, R.id.select_country, "field 'tvSelectCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_location' and method 'onClick'");
    target.iv_location = Utils.castView(view, R.id.iv_location, "field 'iv_location'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain `View` with no cast, so any widget type under this ID is accepted.
    target.line_time_zone = Utils.findRequiredView(source, R.id.line_time_zone, "field 'line_time_zone'");
    target.addressSelectorView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressSelectorView'", AddressSelector.class);
    view = Utils.findRequiredView(source, R.id.fragment_register_ll_address, "field 'fragmentRegisterLlAddress' and method 'onClick'");
    target.fragmentRegisterLlAddress = Utils.castView(view, R.id.fragment_register_ll_address, "field 'fragmentRegisterLlAddress'", LinearLayout.class);
    fragmentRegisterLlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tableRowTimeZone = Utils.findRequiredViewAsType(source, R.id.table_row_time_zone, "field 'tableRowTimeZone'", TableRow.class);
    // The inverter serial list is typed as `ListViewForScrollView`; a plain `ListView` under this
    // ID would fail the cast.
    target.lvInverterSN = Utils.findRequiredViewAsType(source, R.id.lv_inverter_sn, "field 'lvInverterSN'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbGridConnectedPlant = Utils.findRequiredViewAsType(source, R.id.rb_grid_connected_plant, "field 'rbGridConnectedPlant'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, and no fragment field is set; that is why `unbind` clears
    // no field for this row and only removes its listener.
    view = Utils.findRequiredView(source, R.id.table_row_country, "method 'onClick'");
    tableRowCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProxyCreatePlantFragmentOne target = this.target;
    // Clearing `this.target` before the fields makes any later call fail this check with "Bindings
    // already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputSn = null;
    target.tvTimeZone = null;
    target.rgPlantType = null;
    target.tvCountry = null;
    target.tvUserName = null;
    target.tvAreaAddr = null;
    target.rowAreaAddr = null;
    target.etPlantAddress = null;
    target.row_plant_address = null;
    target.tvSelectCountry = null;
    target.iv_location = null;
    target.line_time_zone = null;
    target.addressSelectorView = null;
    target.fragmentRegisterLlAddress = null;
    target.tableRowTimeZone = null;
    target.lvInverterSN = null;
    target.ivScan = null;
    target.rbGridConnectedPlant = null;
    target.btnNext = null;

    // Each listener captures the fragment, so removing them lets the fragment be released even if
    // the views outlive it.
    tvTimeZoneView.setOnClickListener(null);
    tvTimeZoneView = null;
    rowAreaAddrView.setOnClickListener(null);
    rowAreaAddrView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    fragmentRegisterLlAddressView.setOnClickListener(null);
    fragmentRegisterLlAddressView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tableRowCountryView.setOnClickListener(null);
    tableRowCountryView = null;
  }
}
