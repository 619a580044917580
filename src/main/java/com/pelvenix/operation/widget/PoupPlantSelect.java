package com.pelvenix.operation.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvenix.operation.R;

/**
 * A popup that filters the plant list by name, SN, capacity and place. Commit hands the filter to
 * the listener and closes the popup; reset empties the fields.
 */
public class PoupPlantSelect extends PopupWindow {

    EditText et_plant_name;
    EditText et_sn_code;
    EditText et_capacity_min;
    EditText et_capacity_max;
    TextView tv_country;
    TableRow row_china_province;
    TableRow row_china_city;
    TableRow row_china_area;
    TextView tv_china_province;
    TextView tv_china_city;
    TextView tv_china_area;
    TableRow row_forgien_city;
    EditText et_foreign_city;
    TextView tv_pop_select_rest;
    TextView tv_pop_select_commit;

    private PlantFilter.OnFilterListener onFilterListener;

    public PoupPlantSelect(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_plant_filter, null);
        ButterKnife.bind(this, view);
        PlantFilterViews.showRegionRows(row_china_province, row_china_city, row_china_area, row_forgien_city);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setOnFilterListener(PlantFilter.OnFilterListener listener) {
        this.onFilterListener = listener;
    }

    /** Puts a scanned serial number into the SN field. */
    public void setSnText(String sn) {
        et_sn_code.setText(sn);
    }

    public void onClick(View view) {
        if (PlantFilterViews.onClick(view, onFilterListener, et_plant_name, et_sn_code, et_capacity_min,
                et_capacity_max, tv_country, tv_china_province, tv_china_city, tv_china_area, et_foreign_city)) {
            dismiss();
        }
    }
}
