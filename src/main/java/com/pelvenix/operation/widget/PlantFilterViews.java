package com.pelvenix.operation.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.utils.Utils;

/**
 * The click handling shared by PoupPlantSelect and PlantSearchDFragment, which bind the same
 * filter layout (view_plant_filter).
 */
final class PlantFilterViews {

    private PlantFilterViews() {
    }

    /** Province, city and area rows show in a Chinese environment, the free city row elsewhere. */
    static void showRegionRows(TableRow province, TableRow city, TableRow area, TableRow foreignCity) {
        boolean china = Utils.isChineseEnv();
        province.setVisibility(china ? View.VISIBLE : View.GONE);
        city.setVisibility(china ? View.VISIBLE : View.GONE);
        area.setVisibility(china ? View.VISIBLE : View.GONE);
        foreignCity.setVisibility(china ? View.GONE : View.VISIBLE);
    }

    static void clear(EditText... fields) {
        for (EditText field : fields) {
            field.setText("");
        }
    }

    static void clear(TextView... fields) {
        for (TextView field : fields) {
            field.setText("");
        }
    }

    static String text(TextView view) {
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    /** Handles a click; returns true when the filter was committed. */
    static boolean onClick(View view, PlantFilter.OnFilterListener listener, EditText name, EditText sn,
                           EditText min, EditText max, TextView country, TextView province,
                           TextView city, TextView area, EditText foreignCity) {
        int id = view.getId();
        if (id == R.id.tv_pop_select_rest) {
            clear(name, sn, min, max, foreignCity);
            clear(country, province, city, area);
        } else if (id == R.id.tv_pop_select_commit) {
            if (listener != null) {
                String cityText = Utils.isChineseEnv() ? text(city) : text(foreignCity);
                listener.onFilter(new PlantFilter(text(name), text(sn), text(min), text(max),
                        text(country), text(province), cityText, text(area)));
            }
            return true;
        } else if (id == R.id.img_code_scan) {
            if (listener != null) {
                listener.onScanClick();
            }
        } else if (view instanceof TextView && listener != null) {
            // Picking a country clears the regions under it.
            if (id == R.id.tv_country) {
                clear(province, city, area);
            } else if (id == R.id.tv_china_province) {
                clear(city, area);
            } else if (id == R.id.tv_china_city) {
                clear(area);
            }
            listener.onLocationClick((TextView) view);
        }
        return false;
    }

}
