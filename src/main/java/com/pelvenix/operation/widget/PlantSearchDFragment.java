package com.pelvenix.operation.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvenix.operation.R;

/**
 * The plant search dialog: the same filter fields as PoupPlantSelect in a dialog fragment.
 * Commit hands the filter to the listener and closes the dialog.
 */
public class PlantSearchDFragment extends DialogFragment {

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
    private Unbinder unbinder;

    public void setOnFilterListener(PlantFilter.OnFilterListener listener) {
        this.onFilterListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_plant_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        PlantFilterViews.showRegionRows(row_china_province, row_china_city, row_china_area, row_forgien_city);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Puts a scanned serial number into the SN field; needs the view. */
    public void setSnText(String sn) {
        if (et_sn_code != null) {
            et_sn_code.setText(sn);
        }
    }

    public void onClick(View view) {
        if (PlantFilterViews.onClick(view, onFilterListener, et_plant_name, et_sn_code, et_capacity_min,
                et_capacity_max, tv_country, tv_china_province, tv_china_city, tv_china_area, et_foreign_city)) {
            dismiss();
        }
    }
}
