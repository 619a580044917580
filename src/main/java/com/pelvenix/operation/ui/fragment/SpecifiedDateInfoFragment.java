/*
 * Shows today's energy figures for a plant: generation, consumption, selling, buying, and an
 * income block with two sub-items. onCreateView inflates the layout, keeps the row containers and
 * calls reflashData to put fixed icons and titles in them. Values arrive later through setArgs,
 * which stores the StorePlant and Plant_java and calls setUIData to fill them in. Because the
 * instance is retained, the stored objects survive activity recreation, and onResume applies them
 * again to the new views. setArgs needs onCreateView to have run, because setUIData reads the row
 * views.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.bean.StorePlant;
import com.pelvenix.operation.model.Plant_java;

public class SpecifiedDateInfoFragment extends Fragment {
    /**
     * Source of all daily figures; setUIData draws nothing while it is null.
     */
    StorePlant storePlant;
    /**
     * Used only for the currency name added to income values.
     */
    Plant_java plant_java;

    public String STOREPLANT = "STOREPLANT";
    public String PLANTJAVA = "PLANTJAVA";

    View ll_unit_power;// 发电量
    View ll_unit_power_consumption;// 用电量
    View ll_unit_sell_electricity;// 卖电量
    View ll_unit_buy_electricity;// 买电量
    View ll_unit_today_income;
    View ll_plant_home_multitem;//收益

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object, and with it storePlant and plant_java, across configuration changes
        // while its views are rebuilt.
        setRetainInstance(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_specifiedate, container, false);

        ll_unit_power = view.findViewById(R.id.ll_unit_power);//发电
        ll_unit_power_consumption = view.findViewById(R.id.ll_unit_power_consumption);//用电
        ll_unit_sell_electricity = view.findViewById(R.id.ll_unit_sell_electricity);  //卖电
        ll_unit_buy_electricity = view.findViewById(R.id.ll_unit_buy_electricity);//买电
        ll_plant_home_multitem = view.findViewById(R.id.ll_plant_home_multitem);//收益

        ll_unit_today_income= view.findViewById(R.id.ll_unit_today_income);//今日收益

        // Must come after the container lookups above, because reflashData searches for children
        // inside each container.
        reflashData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws only when both objects were given, although setUIData itself needs only
        // storePlant.
        if (storePlant != null && plant_java != null) {
            setUIData();
        }
    }

    public void setArgs(StorePlant storePlant, Plant_java plant_java) {
        this.storePlant = storePlant;
        this.plant_java = plant_java;
        setUIData();
    }

    /**
     * Each row container holds children with the same ids iv_icon and tv_title, so each lookup is
     * scoped to its container to reach that row's own views.
     */
    public void reflashData() {
        ImageView iv_icon_generating = (ImageView) ll_unit_power.findViewById(R.id.iv_icon);
        TextView tv_title_generating = (TextView) ll_unit_power.findViewById(R.id.tv_title);
        iv_icon_generating.setImageResource(R.drawable.power_generation);
        tv_title_generating.setText(getResources().getString(R.string.energy_day_generta));

        ImageView iv_icon_electricity_using = (ImageView) ll_unit_power_consumption.findViewById(R.id.iv_icon);
        iv_icon_electricity_using.setImageResource(R.drawable.electricity);
        TextView tv_title_electricity_using = (TextView) ll_unit_power_consumption.findViewById(R.id.tv_title);
        tv_title_electricity_using.setText(getResources().getString(R.string.energy_day_consumption));

        ImageView imageView_sell = (ImageView) ll_unit_sell_electricity.findViewById(R.id.iv_icon);
        imageView_sell.setImageResource(R.drawable.selling_electricity);
        TextView tv_title_sell_electricity = (TextView) ll_unit_sell_electricity.findViewById(R.id.tv_title);
        tv_title_sell_electricity.setText(getResources().getString(R.string.energy_day_selling));

        ImageView imageView_buy = (ImageView) ll_unit_buy_electricity.findViewById(R.id.iv_icon);
        imageView_buy.setImageResource(R.drawable.buy_electricity);
        TextView tv_title_buy_electricity = (TextView) ll_unit_buy_electricity.findViewById(R.id.tv_title);
        tv_title_buy_electricity.setText(getResources().getString(R.string.energy_day_buying));

        // The income block is made visible here; the month fragment does not change its
        // visibility.
        ll_plant_home_multitem.setVisibility(View.VISIBLE);
        ((TextView) ll_plant_home_multitem.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.energy_day_income));
        ((ImageView) ll_plant_home_multitem.findViewById(R.id.iv_icon)).setImageResource(R.drawable.income);
        ((TextView) ll_plant_home_multitem.findViewById(R.id.tv_item1)).setText(getString(R.string.energy_home_photovoltaic_sell));
        ((ImageView) ll_plant_home_multitem.findViewById(R.id.iv_item_icon1)).setImageResource(R.drawable.pv_sale);
        ((TextView) ll_plant_home_multitem.findViewById(R.id.tv_item2)).setText(getString(R.string.energy_home_difference_income));
        ((ImageView) ll_plant_home_multitem.findViewById(R.id.iv_item_icon2)).setImageResource(R.drawable.peak_2);

    }

    /**
     * Energy values go through the plant_detail_kwh format string. Income values are the getter's
     * value joined to the currency name with no separator; e.g. 12.5 and "EUR" give "12.5EUR".
     * Without plant_java the title shows the bare value and both sub-item values are blank.
     */
    private void setUIData() {
        if (storePlant == null) return;
        ((TextView) ll_unit_power.findViewById(R.id.tv_value)).setText(getActivity().getString(R.string.plant_detail_kwh, storePlant.getTodayPVEnergy()));//发电
        ((TextView) ll_unit_power_consumption.findViewById(R.id.tv_value)).setText(getActivity().getString(R.string.plant_detail_kwh, storePlant.getTodaySelfConsumpEnergy()));//用电
        ((TextView) ll_unit_sell_electricity.findViewById(R.id.tv_value)).setText(getActivity().getString(R.string.plant_detail_kwh, storePlant.getTodaySellEnergy()));// 卖电量
        ((TextView) ll_unit_buy_electricity.findViewById(R.id.tv_value)).setText(getActivity().getString(R.string.plant_detail_kwh, storePlant.getTodayFeedInEnergy()));// 买电量

        // The income number is made visible and given the accent color each time data is drawn.
        TextView tv_title_num = ll_plant_home_multitem.findViewById(R.id.tv_title_num);
        tv_title_num.setVisibility(View.VISIBLE);
        tv_title_num.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        tv_title_num.setText(storePlant.getTodayIncome() + (plant_java == null ? "" : plant_java.getCurrencyName()));
        ((TextView) ll_plant_home_multitem.findViewById(R.id.tv_item_value1)).setText(plant_java == null ? "" : (storePlant.getTodayEarnings() + plant_java.getCurrencyName()));
        ((TextView) ll_plant_home_multitem.findViewById(R.id.tv_item_value2)).setText(plant_java == null ? "" : (storePlant.getTodayPeakValleyEarnings() + plant_java.getCurrencyName()));

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing extra goes into the bundle; the retained instance is what keeps the plant data.
        super.onSaveInstanceState(outState);
    }

}
