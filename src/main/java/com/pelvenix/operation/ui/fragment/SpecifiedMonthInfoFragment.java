/*
 * Shows the current month's energy figures for a plant in the same layout as the daily fragment,
 * with month titles and monthly getters. onCreateView keeps the five row containers and calls
 * reflashData for the fixed icons and titles. setArgs stores the StorePlant and Plant_java and
 * calls setUIData, which fills in values from the monthly fields. The retained instance keeps both
 * objects across activity recreation, and onResume redraws them when both are present. setArgs
 * needs the views from onCreateView to exist.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.StorePlant;
import com.pelvenix.operation.model.Plant_java;

/**
 * Description:本月发电，本月总收益等数据展示
 */
public class SpecifiedMonthInfoFragment extends Fragment {
    /**
     * Holds the monthly figures even though its type is StorePlant; setUIData draws nothing while
     * it is null.
     */
    StorePlant storeMonth;
    Plant_java plant_java;

    public String STOREPLANT = "STOREPLANT";
    public String PLANTJAVA = "PLANTJAVA";

    View ll_unit_power;// 发电量
    View ll_unit_power_consumption;// 用电量
    View ll_unit_sell_electricity;// 卖电量
    View ll_unit_buy_electricity;// 买电量
    View ll_plant_home_multitem;//收益

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps storeMonth and plant_java when the activity is recreated;
        // only the views are rebuilt.
        setRetainInstance(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the daily layout; the rows differ from the daily screen only through the titles
        // set in reflashData and the getters read in setUIData.
        View view = inflater.inflate(R.layout.fragment_specifiedate, container, false);


        ll_unit_power = view.findViewById(R.id.ll_unit_power);//发电
        ll_unit_power_consumption = view.findViewById(R.id.ll_unit_power_consumption);//用电
        ll_unit_sell_electricity = view.findViewById(R.id.ll_unit_sell_electricity);  //卖电
        ll_unit_buy_electricity = view.findViewById(R.id.ll_unit_buy_electricity);//买电
        ll_plant_home_multitem = view.findViewById(R.id.ll_plant_home_multitem);//收益

        // Must come after the container lookups above, because reflashData searches for children
        // inside each container.
        reflashData();
        return view;
    }

    public void setArgs(StorePlant storePlant, Plant_java plant_java) {
        this.storeMonth = storePlant;
        this.plant_java = plant_java;
        // Draws right away, so the row views must already exist.
        setUIData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both objects must be set before redrawing, although setUIData needs only storeMonth.
        if (storeMonth != null && plant_java != null) {
            setUIData();
        }
    }

    /**
     * The rows share the child ids iv_icon and tv_title, so each lookup is scoped to that row's
     * container. Unlike the daily version, this leaves the income block's visibility unchanged.
     */
    public void reflashData() {
        ImageView iv_icon_generating = (ImageView) ll_unit_power.findViewById(R.id.iv_icon);
        TextView tv_title_generating = (TextView) ll_unit_power.findViewById(R.id.tv_title);
        iv_icon_generating.setImageResource(R.drawable.power_generation);
        tv_title_generating.setText(getResources().getString(R.string.energy_month_generta));

        ImageView iv_icon_electricity_using = (ImageView) ll_unit_power_consumption.findViewById(R.id.iv_icon);
        iv_icon_electricity_using.setImageResource(R.drawable.electricity);
        TextView tv_title_electricity_using = (TextView) ll_unit_power_consumption.findViewById(R.id.tv_title);
        tv_title_electricity_using.setText(getResources().getString(R.string.energy_month_consumption));

        ImageView imageView_sell = (ImageView) ll_unit_sell_electricity.findViewById(R.id.iv_icon);
        imageView_sell.setImageResource(R.drawable.selling_electricity);
        TextView tv_title_sell_electricity = (TextView) ll_unit_sell_electricity.findViewById(R.id.tv_title);
        tv_title_sell_electricity.setText(getResources().getString(R.string.energy_month_selling));

        ImageView imageView_buy = (ImageView) ll_unit_buy_electricity.findViewById(R.id.iv_icon);
        imageView_buy.setImageResource(R.drawable.buy_electricity);
        TextView tv_title_buy_electricity = (TextView) ll_unit_buy_electricity.findViewById(R.id.tv_title);
        tv_title_buy_electricity.setText(getString(R.string.energy_month_buying));

        ((TextView) ll_plant_home_multitem.findViewById(R.id.tv_title)).setText(getString(R.string.energy_month_income));
        ((ImageView) ll_plant_home_multitem.findViewById(R.id.iv_icon)).setImageResource(R.drawable.income);
        ((TextView) ll_plant_home_multitem.findViewById(R.id.tv_item1)).setText(getString(R.string.energy_home_photovoltaic_sell));
        ((ImageView) ll_plant_home_multitem.findViewById(R.id.iv_item_icon1)).setImageResource(R.drawable.pv_sale);
        ((TextView) ll_plant_home_multitem.findViewById(R.id.tv_item2)).setText(getString(R.string.energy_home_difference_income));
        ((ImageView) ll_plant_home_multitem.findViewById(R.id.iv_item_icon2)).setImageResource(R.drawable.peak_2);
    }

    /**
     * Energy rows pass the monthly values through the plant_detail_kwh format string. Income
     * values are joined directly to the currency name; e.g. 30 and "EUR" give "30EUR". Without
     * plant_java the title shows the bare number and both sub-item values are empty.
     */
    private void setUIData() {
        if (storeMonth == null) return;
        ((TextView) ll_unit_power.findViewById(R.id.tv_value)).setText(getActivity().getString(R.string.plant_detail_kwh, storeMonth.getEPVMonth()));//发电
        ((TextView) ll_unit_power_consumption.findViewById(R.id.tv_value)).setText(getActivity().getString(R.string.plant_detail_kwh, storeMonth.getESelfConsumpMonth()));//用电
        ((TextView) ll_unit_sell_electricity.findViewById(R.id.tv_value)).setText(getActivity().getString(R.string.plant_detail_kwh, storeMonth.getEMonth()));// 卖电量
        ((TextView) ll_unit_buy_electricity.findViewById(R.id.tv_value)).setText(getString(R.string.plant_detail_kwh, storeMonth.getEFeedinMonth()));// 买电量

        // The monthly total earnings number is made visible and given the accent color on every
        // redraw.
        TextView tv_title_num = ll_plant_home_multitem.findViewById(R.id.tv_title_num);
        tv_title_num.setVisibility(View.VISIBLE);
        tv_title_num.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        tv_title_num.setText(storeMonth.getMonthTotalEarnings() + (plant_java == null ? "" : plant_java.getCurrencyName()));
        ((TextView) ll_plant_home_multitem.findViewById(R.id.tv_item_value1)).setText(plant_java == null ? "" : (storeMonth.getMonthEarnings() + plant_java.getCurrencyName()));
        ((TextView) ll_plant_home_multitem.findViewById(R.id.tv_item_value2)).setText(plant_java == null ? "" : (storeMonth.getMonthPeakValleyEarnings() + plant_java.getCurrencyName()));

    }


}
