/*
 * Binds the views of page two of proxy station creation into ProxyCreatePlantFragmentTwo: plant
 * name, tariff fields, the average, peak and paleo price rows with their time views, capacity, the
 * navigation buttons and the success overlay. Six views send clicks to the fragment's single
 * onClick: tvTariff, tv_average_price, tv_tariff_peak, tv_tariff_paleo, save and previous. Several
 * ids, such as btn_save, btn_previous and the dialog views, match page three's. Each lookup
 * searches only the source view passed in, so the two pages do not collide. unbind nulls every
 * field and detaches the six listeners, and it may run only once.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.PointLimitEditText;

public class ProxyCreatePlantFragmentTwo_ViewBinding implements Unbinder {
  private ProxyCreatePlantFragmentTwo target;

  /**
   * References to the six clickable views, kept so unbind can remove their listeners.
   */
  private View tvTariffView;
  private View tvAveragePriceView;
  private View tvTariffPeakView;
  private View tvTariffPaleoView;
  private View btnSaveView;
  private View btnPreviousView;

  public ProxyCreatePlantFragmentTwo_ViewBinding(final ProxyCreatePlantFragmentTwo target,
      View source) {
    this.target = target;

    View view;
    // Fields whose view has no click handler are found and cast in one call; a missing id or a
    // wrong type throws, with the quoted field name in the message.
    target.etPlantName = Utils.findRequiredViewAsType(source, R.id.et_plant_name, "field 'etPlantName'", EditText.class);
    target.etTariff = Utils.findRequiredViewAsType(source, R.id.et_tariff, "field 'etTariff'", EditText.class);
    // Clickable views are found first, cast separately and remembered. Then they get a debouncing
    // listener that passes the clicked view to target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_tariff, "field 'tvTariff' and method 'onClick'");
    target.tvTariff = Utils.castView(view, R.id.tv_tariff, "field 'tvTariff'", TextView.class);
    tvTariffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // view_tariff and the row_ fields bind whole TableRow containers rather than single text
    // views.
    target.view_tariff = Utils.findRequiredViewAsType(source, R.id.view_tariff, "field 'view_tariff'", TableRow.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.et_average_price = Utils.findRequiredViewAsType(source, R.id.et_average_price, "field 'et_average_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_average_price, "field 'tv_average_price' and method 'onClick'");
    target.tv_average_price = Utils.castView(view, R.id.tv_average_price, "field 'tv_average_price'", TextView.class);
    tvAveragePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the peak and paleo groups below, the average price is bound as an EditText for the
    // amount, a clickable TextView and the row that contains them.
    target.row_price_average = Utils.findRequiredViewAsType(source, R.id.row_price_average, "field 'row_price_average'", TableRow.class);
    target.et_peak_price = Utils.findRequiredViewAsType(source, R.id.et_peak_price, "field 'et_peak_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tariff_peak, "field 'tv_tariff_peak' and method 'onClick'");
    target.tv_tariff_peak = Utils.castView(view, R.id.tv_tariff_peak, "field 'tv_tariff_peak'", TextView.class);
    tvTariffPeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.row_price_peak = Utils.findRequiredViewAsType(source, R.id.row_price_peak, "field 'row_price_peak'", TableRow.class);
    // The peak period start and end times are plain text views; no click handler is bound for them
    // here.
    target.tv_peak_starttime = Utils.findRequiredViewAsType(source, R.id.tv_peak_starttime, "field 'tv_peak_starttime'", TextView.class);
    target.tv_peak_endtime = Utils.findRequiredViewAsType(source, R.id.tv_peak_endtime, "field 'tv_peak_endtime'", TextView.class);
    target.row_time_peak = Utils.findRequiredViewAsType(source, R.id.row_time_peak, "field 'row_time_peak'", TableRow.class);
    target.et_paleo_price = Utils.findRequiredViewAsType(source, R.id.et_paleo_price, "field 'et_paleo_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tariff_paleo, "field 'tv_tariff_paleo' and method 'onClick'");
    target.tv_tariff_paleo = Utils.castView(view, R.id.tv_tariff_paleo, "field 'tv_tariff_paleo'", TextView.class);
    tvTariffPaleoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.row_price_paleo = Utils.findRequiredViewAsType(source, R.id.row_price_paleo, "field 'row_price_paleo'", TableRow.class);
    target.tv_paleo_starttime = Utils.findRequiredViewAsType(source, R.id.tv_paleo_starttime, "field 'tv_paleo_starttime'", TextView.class);
    target.tv_paleo_endtime = Utils.findRequiredViewAsType(source, R.id.tv_paleo_endtime, "field 'tv_paleo_endtime'", TextView.class);
    target.row_time_paleo = Utils.findRequiredViewAsType(source, R.id.row_time_paleo, "field 'row_time_paleo'", TableRow.class);
    // The capacity field must be declared as PointLimitEditText in the layout; a plain EditText
    // would fail this cast.
    target.etCapacity = Utils.findRequiredViewAsType(source, R.id.et_capacity, "field 'etCapacity'", PointLimitEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // Save and previous share the same onClick as the price views; the fragment tells them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup uses the id register_station_llayot_store_price; renaming either the id or the
    // field means updating this line.
    target.registerStationStorePriceLLayout = Utils.findRequiredViewAsType(source, R.id.register_station_llayot_store_price, "field 'registerStationStorePriceLLayout'", LinearLayout.class);
    // The success overlay views are bound here so the fragment can fill them in.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    target.dialogBtn = Utils.findRequiredViewAsType(source, R.id.dialog_btn, "field 'dialogBtn'", Button.class);
    target.dialogSuccess = Utils.findRequiredViewAsType(source, R.id.dialog_success, "field 'dialogSuccess'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProxyCreatePlantFragmentTwo target = this.target;
    // Calling unbind twice throws instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed; after this the fragment must not touch
    // any of these views.
    target.etPlantName = null;
    target.etTariff = null;
    target.tvTariff = null;
    target.tvUserName = null;
    target.view_tariff = null;
    target.textView3 = null;
    target.et_average_price = null;
    target.tv_average_price = null;
    target.row_price_average = null;
    target.et_peak_price = null;
    target.tv_tariff_peak = null;
    target.row_price_peak = null;
    target.tv_peak_starttime = null;
    target.tv_peak_endtime = null;
    target.row_time_peak = null;
    target.et_paleo_price = null;
    target.tv_tariff_paleo = null;
    target.row_price_paleo = null;
    target.tv_paleo_starttime = null;
    target.tv_paleo_endtime = null;
    target.row_time_paleo = null;
    target.etCapacity = null;
    target.btnSave = null;
    target.btnPrevious = null;
    target.registerStationStorePriceLLayout = null;
    target.tvDialogTitle = null;
    target.dialogContent = null;
    target.dialogBtn = null;
    target.dialogSuccess = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the released
    // views no longer reference the fragment.
    tvTariffView.setOnClickListener(null);
    tvTariffView = null;
    tvAveragePriceView.setOnClickListener(null);
    tvAveragePriceView = null;
    tvTariffPeakView.setOnClickListener(null);
    tvTariffPeakView = null;
    tvTariffPaleoView.setOnClickListener(null);
    tvTariffPaleoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
  }
}
