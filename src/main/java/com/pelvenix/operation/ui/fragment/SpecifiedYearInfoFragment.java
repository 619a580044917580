/*
 * Shows one year's energy and income figures for a plant in five row views: four rows with a
 * single value each (generation, consumption, selling, buying) and one income row with several
 * items. onCreateView inflates the layout and binds the rows, then reflashData gives each row its
 * fixed icon and title. setArgs stores the StorePlant year record and the Plant_java currency
 * source and calls setUIData, which writes the value texts only once the rows are bound. onResume
 * calls setUIData again, so data handed over before the view existed still gets painted.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.StorePlant;
import com.pelvenix.operation.model.Plant_java;

public class SpecifiedYearInfoFragment extends Fragment {
    View ll_unit_power;
    View ll_unit_power_consumption;
    View ll_unit_sell_electricity;
    View ll_unit_buy_electricity;
    View ll_plant_home_multitem;
    StorePlant storeYear;
    Plant_java plant_java;
    public String STOREPLANT="STOREPLANT";
    public String PLANTJAVA="PLANTJAVA";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps storeYear and plant_java on the same fragment object when
        // the activity is recreated, while the view is inflated again and repainted by onResume.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_specifiedate, container, false);
        ll_unit_power =inflate.findViewById(R.id.ll_unit_power);
        ll_unit_power_consumption =inflate.findViewById(R.id.ll_unit_power_consumption);
        ll_unit_sell_electricity =inflate.findViewById(R.id.ll_unit_sell_electricity);
        ll_unit_buy_electricity =inflate.findViewById(R.id.ll_unit_buy_electricity);
        ll_plant_home_multitem =inflate.findViewById(R.id.ll_plant_home_multitem);
        // Must follow the five findViewById assignments, since reflashData dereferences every row
        // field. It sets only labels and icons; the numbers come from setUIData.
        reflashData();
        return inflate;
    }
    /**
     * setArgs may run before onCreateView. setUIData then returns first while the row views are
     * still null, and onResume paints the values later.
     */
    public void setArgs(StorePlant mstoreDay, Plant_java plant_java) {
        this.storeYear = mstoreDay;
        this.plant_java = plant_java;
        setUIData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Both fields are required here, while setUIData itself checks only storeYear. By onResume
        // the rows are bound, so the early return in setUIData does not trigger.
        if (storeYear != null && plant_java != null) {
            setUIData();
        }
    }
    /**
     * Each row contains children with the same ids (iv_icon, tv_title). Each lookup is therefore
     * made on that row's view, so it finds that row's own child and not the first match in the
     * whole layout.
     */
    public void reflashData() {
        ImageView iv_icon = ll_unit_power.findViewById(R.id.iv_icon);
        TextView tv_title = ll_unit_power.findViewById(R.id.tv_title);
        iv_icon.setImageResource(R.drawable.power_generation);
        tv_title.setText(getString(R.string.energy_year_generta));

        ImageView iv_icon1 = ll_unit_power_consumption.findViewById(R.id.iv_icon);
        TextView tv_title1 = ll_unit_power_consumption.findViewById(R.id.tv_title);
        iv_icon1.setImageResource(R.drawable.electricity);
        tv_title1.setText(getString(R.string.energy_year_consumption));

        ImageView iv_icon2 = ll_unit_sell_electricity.findViewById(R.id.iv_icon);
        TextView tv_title2 = ll_unit_sell_electricity.findViewById(R.id.tv_title);
        iv_icon2.setImageResource(R.drawable.selling_electricity);
        tv_title2.setText(getString(R.string.energy_year_selling));

        ImageView iv_icon3 = ll_unit_buy_electricity.findViewById(R.id.iv_icon);
        TextView tv_title3 = ll_unit_buy_electricity.findViewById(R.id.tv_title);
        iv_icon3.setImageResource(R.drawable.buy_electricity);
        tv_title3.setText(getString(R.string.energy_year_buying));


        //income
        TextView tv_title4 = ll_plant_home_multitem.findViewById(R.id.tv_title);
        tv_title4.setText(getString(R.string.energy_year_income));
        //IncomeIcon
        ImageView iv_icon4 = ll_plant_home_multitem.findViewById(R.id.iv_icon);
        iv_icon4.setImageResource(R.drawable.income);


        TextView tv_item_title1 = ll_plant_home_multitem.findViewById(R.id.tv_item1);
        tv_item_title1.setText(getString(R.string.energy_home_photovoltaic_sell));
        ImageView iv_itemIcon1 = ll_plant_home_multitem.findViewById(R.id.iv_item_icon1);
        iv_itemIcon1.setImageResource(R.drawable.pv_sale);

        TextView tv_item_title2 = ll_plant_home_multitem.findViewById(R.id.tv_item2);
        tv_item_title2.setText(getString(R.string.energy_home_difference_income));
        ImageView iv_itemIcon2 = ll_plant_home_multitem.findViewById(R.id.iv_item_icon2);
        iv_itemIcon2.setImageResource(R.drawable.peak_2);
    }


    private void setUIData() {
        // ll_unit_power stands in for all five row fields, because onCreateView assigns them
        // together.
        if (storeYear == null || ll_unit_power == null) {
            return;
        }
        TextView tv_value = ll_unit_power.findViewById(R.id.tv_value);
        tv_value.setText(getString(R.string.plant_detail_kwh,storeYear.getEPVYear()));

        TextView tv_value1 = ll_unit_power_consumption.findViewById(R.id.tv_value);
        tv_value1.setText(getString(R.string.plant_detail_kwh,storeYear.getESelfConsumpYear()));

        TextView tv_value2 = ll_unit_sell_electricity.findViewById(R.id.tv_value);
        tv_value2.setText(getString(R.string.plant_detail_kwh,storeYear.getEYear()));

        TextView tv_value3 = ll_unit_buy_electricity.findViewById(R.id.tv_value);
        tv_value3.setText(getString(R.string.plant_detail_kwh,storeYear.getEFeedinYear()));


        TextView tv_title_num =ll_plant_home_multitem.findViewById(R.id.tv_title_num);
        // reflashData never touches this total view. It is made visible and coloured only when a
        // value is written to it.
        tv_title_num.setVisibility(View.VISIBLE);
        // getActivity() supplies the context for the colour lookup, so this line needs
        // the fragment to be attached to an activity.
        tv_title_num.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        // With no Plant_java the text is empty. Otherwise the earnings value is joined directly to
        // the currency name with no separator, so a value of 120.5 and a currency name of EUR
        // display as 120.5EUR.
        tv_title_num.setText(plant_java == null ? "" : storeYear.getYearTotalEarnings() + plant_java.getCurrencyName());


        TextView tv_value_item1 =ll_plant_home_multitem.findViewById(R.id.tv_item_value1);
        // Uses the same empty-or-value-plus-currency rule as the total, here for the year's
        // earnings item.
        tv_value_item1.setText(plant_java == null ? "" : storeYear.getYearEarnings() + plant_java.getCurrencyName());

        TextView tv_value_item2 =ll_plant_home_multitem.findViewById(R.id.tv_item_value2);
        // The peak-valley earnings item follows the same rule. None of the three income texts use
        // the kWh format that the four energy rows use.
        tv_value_item2.setText(plant_java == null ? "" : storeYear.getYearPeakValleyEarnings() + plant_java.getCurrencyName());
    }
}
