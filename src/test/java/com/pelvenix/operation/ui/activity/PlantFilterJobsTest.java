package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.PlantSearch4bDFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;

/** The plant list's filter dialog (city, shown in a Chinese environment only) and its sort by capacity. */
@RunWith(RobolectricTestRunner.class)
public class PlantFilterJobsTest {

    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    private static TextView label(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = label(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void pickingACityInTheFilterKeepsThatCitysPlantsOnly() throws Exception {
        Locale.setDefault(Locale.CHINA);
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(list.findViewById(R.id.tv_plant_select));
        PlantSearch4bDFragment[] filter = new PlantSearch4bDFragment[1];
        AppRun.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof PlantSearch4bDFragment && f.getView() != null) {
                    filter[0] = (PlantSearch4bDFragment) f;
                }
            }
            return filter[0] != null && label(filter[0].getView().findViewById(R.id.labels_plant_city), "Shenzhen") != null;
        });
        PlantRun.click(label(filter[0].getView().findViewById(R.id.labels_plant_city), "Shenzhen"));
        AppRun.waitFor(() -> !PlantRun.plantNames(list).contains("Harbor Office"));
        assertEquals(Arrays.asList("Sunrise Farm", "Hill House"), PlantRun.plantNames(list));
    }

    @Test
    public void sortByCapacityShowsTheLargestPlantsFirst() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(list.findViewById(R.id.ll_capacity));
        AppRun.waitFor(() -> PlantRun.plantNames(list).contains("River Mill"));
        assertEquals(Arrays.asList("Sunrise Farm", "Valley School", "Harbor Office", "River Mill", "Hill House"),
                PlantRun.plantNames(list));
    }
}
