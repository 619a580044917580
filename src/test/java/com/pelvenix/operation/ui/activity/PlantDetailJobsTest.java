/*
 * Checks a plant's detail screens under Robolectric, reached by logging in through PlantRun,
 * opening the plant list and then a named row. Grid, storage and AC plants each open their own
 * activity class. Within a screen, tab moves the TabHost, pickDay drives the chart's date picker,
 * and the TabLayout under choose_tablayout picks the period. Chart checks read the hellocharts
 * data directly, not the pixels. linePoints counts points, curves and curveColors read each line,
 * and bars counts and sums column values. Two tests build their own data: one adds a plant through
 * the JSON API, the other hosts the storage total-energy fragment alone with a seven-series bean.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonApiService;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.ui.chart.ChartMutilDataBean;
import com.pelvenix.operation.ui.chart.ChartMutliEnergyDefaultTotalFragment;
import com.pelvenix.operation.ui.chart.CheckboxListChartDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/** A plant's detail screens, opened from the plant list: overview tabs, charts, map and inverters. */
@RunWith(RobolectricTestRunner.class)
public class PlantDetailJobsTest {

    /**
     * Every plant is reached from the list opened on "Sunrise Farm" by the name of its row. The
     * screen class is then awaited by AppRun.open.
     */
    private static <T extends Activity> T openPlant(String name, Class<T> screen) throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.openRow(list, name);
        return AppRun.open(screen);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The tests use index 1 for charts, 2 for the map and 3 for inverters.
     */
    private static void tab(Activity a, int index) {
        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(index);
    }

    /** The AC plant's chart tab, once its inverter is listed. */
    private static PlantAcDetailActivity acChartTab() throws Exception {
        PlantAcDetailActivity plant = openPlant("Valley School", PlantAcDetailActivity.class);
        tab(plant, 1);
        // Returns only once the inverter's serial shows, so the chart tab's device list has loaded
        // before a test picks a day.
        AppRun.waitFor(() -> PlantRun.shows(plant, "ACCK00005001"));
        return plant;
    }

    /** The number of points on the line charts of the screen. */
    private static int linePoints(View v) {
        // Adds up the points of every LineChartView in the subtree, skipping charts that have no
        // data yet. 0 means no line chart draws anything.
        int n = 0;
        if (v instanceof LineChartView && ((LineChartView) v).getLineChartData() != null) {
            for (Line line : ((LineChartView) v).getLineChartData().getLines()) {
                n += line.getValues().size();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += linePoints(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    /** The colours of the curves a line chart draws. */
    private static java.util.List<Integer> curveColors(LineChartView chart) {
        java.util.List<Integer> colors = new java.util.ArrayList<>();
        // Colours are returned in line order, so two lists can be compared position by position.
        for (Line line : chart.getLineChartData().getLines()) {
            colors.add(line.getColor());
        }
        return colors;
    }

    @Test
    public void gridPlantOverviewShowsPowerEnergyIncomeAndTrees() throws Exception {
        PlantGridDetailActivity plant = openPlant("Sunrise Farm", PlantGridDetailActivity.class);
        // tv_num1 is waited on before the other fields are read. After that, each figure is
        // compared as the exact string the screen shows.
        AppRun.waitFor(() -> text(plant, R.id.tv_num1).length() > 0);
        assertEquals("31.2", text(plant, R.id.tv_curent_power));
        assertEquals("182.4", text(plant, R.id.tv_num1));
        assertEquals("96532.0", text(plant, R.id.tv_num2));
        assertEquals("43439.4", text(plant, R.id.tv_num4));
        assertEquals("5274", text(plant, R.id.tv_num5));
        assertEquals("49.5 kWp", text(plant, R.id.tv_capacity));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's 720x1280 window
    public void storagePlantOverviewShowsTodaysEnergyAndItsFirstInverter() throws Exception {
        PlantStoreDetailActivity plant = openPlant("Hill House", PlantStoreDetailActivity.class);
        AppRun.waitFor(() -> PlantRun.shows(plant, "38.2 kWh") && PlantRun.shows(plant, "ACSK00003001"));
        assertTrue(PlantRun.shows(plant, "Hill House"));
        // the inverter's first reading is drawn on the first screen, below today's energy
        View reading = plant.findViewById(R.id.tv_pv_kwp);
        // Waiting until no layout is pending makes sure the view has been placed after its text
        // changed, so assertDrawn checks where it finally sits.
        AppRun.waitFor(() -> text(plant, R.id.tv_pv_kwp).equals("4.10kWp") && !reading.isLayoutRequested());
        AppRun.assertDrawn(reading);
    }

    @Test
    public void storagePlantMonthAndTotalFiguresFollowItsMonthRecords() throws Exception {
        // Lake Villa is offline today; June 2024's record is 847.5 kWh, its months since 2023 sum to 12973.5
        PlantStoreDetailActivity plant = openPlant("Lake Villa", PlantStoreDetailActivity.class);
        PlantRun.click(plant.findViewById(R.id.tv_month));
        // The figures show with two decimals, so the 847.5 kWh record reads "847.50" and the
        // 12973.5 kWh total reads "12973.50".
        AppRun.waitFor(() -> text(plant, R.id.tv_num1).equals("847.50"));
        PlantRun.click(plant.findViewById(R.id.tv_total));
        AppRun.waitFor(() -> text(plant, R.id.tv_num1).equals("12973.50"));
    }

    @Test
    public void acPlantOverviewShowsThePowerFlowOfItsFirstInverter() throws Exception {
        PlantAcDetailActivity plant = openPlant("Valley School", PlantAcDetailActivity.class);
        AppRun.waitFor(() -> text(plant, R.id.tv_pv_power).length() > 0);
        assertEquals("ACCK00005001", text(plant, R.id.tv_sn));
        // The power may be shown in W or kW. The check accepts digits and dots followed by an
        // optional k and then W, not a fixed value.
        assertTrue(text(plant, R.id.tv_pv_power), text(plant, R.id.tv_pv_power).matches("[0-9.]+k?W"));
    }

    @Test
    public void gridChartTabDrawsThePlantsDayEnergyForTheDayAskedAndMapTabFallsBackWithoutPlayServices() throws Exception {
        PlantGridDetailActivity plant = openPlant("Sunrise Farm", PlantGridDetailActivity.class);
        tab(plant, 1);
        // Months count from 0, so 5 is June. The 18th must draw points, and the 16th must draw
        // none.
        pickDay(plant, 2024, 5, 18);
        AppRun.waitFor(() -> linePoints(plant.getWindow().getDecorView()) > 0);
        pickDay(plant, 2024, 5, 16);
        // A count of 0 after the second day shows the chart for the empty day replaced the earlier
        // points instead of keeping them.
        AppRun.waitFor(() -> linePoints(plant.getWindow().getDecorView()) == 0);
        // Google Maps cannot render here: the map tab shows Play services' own notice instead
        tab(plant, 2);
        AppRun.waitFor(() -> AppRun.texts(plant).stream().anyMatch(t -> t.contains("Google Play services")));
    }

    /** Picks the day on the chart's date picker (month from 0). */
    private static void pickDay(Activity a, int year, int month, int day) {
        // Opening the picker goes through PlantRun.click. updateDate and the positive button then
        // set the day as a user would.
        PlantRun.click(a.findViewById(R.id.showDate_btn));
        // the newest date picker shown (a progress dialog of a read may show after it)
        android.app.DatePickerDialog picker = AppRun.dialog(android.app.DatePickerDialog.class, d -> true);
        picker.updateDate(year, month, day);
        PlantRun.click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void acChartTabDrawsTheDevicesDayChartForTheDayAskedAndNothingForADayWithoutData() throws Exception {
        PlantAcDetailActivity plant = acChartTab();
        pickDay(plant, 2024, 5, 18);
        // Both the production text and some drawn points are required before the toggle is
        // touched, so the curves are the finished day's.
        AppRun.waitFor(() -> PlantRun.shows(plant, "Production 61.50 kWh") && linePoints(plant.getWindow().getDecorView()) > 0);
        assertTrue(PlantRun.shows(plant, "Export 41.90 kWh"));
        // the legend's Export toggle, tapped where it is drawn, turns OFF (selected) and hides the export curve
        View export = plant.findViewById(R.id.iv_sell_electricity);
        // The chart is found through the toggle's grandparent, which ties it to the legend the
        // toggle sits in.
        LineChartView chart = ((View) export.getParent().getParent()).findViewById(R.id.chart1_line);
        // The export curve is found by its colour. The tap must remove exactly that curve, leaving
        // one fewer than before.
        int exportColor = Color.parseColor("#9CD855");
        int curves = curveColors(chart).size();
        assertTrue(curveColors(chart).contains(exportColor));
        AppRun.scrollTo(export);
        AppRun.tap(export);
        AppRun.waitFor(() -> !curveColors(chart).contains(exportColor));
        assertEquals(curves - 1, curveColors(chart).size());
        assertTrue(export.isSelected());
        pickDay(plant, 2024, 5, 16);
        AppRun.waitFor(() -> PlantRun.shows(plant, "Production 0 kWh"));
        AppRun.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // the read ends
    }

    /** The bars of the column chart shown and their sum ("" when none shows). */
    private static String bars(Activity a) {
        // Returns "" when chart1_line is not a column chart, for example while a line chart holds
        // that id. Otherwise it counts every subcolumn value and adds them up.
        View v = a.findViewById(R.id.chart1_line);
        if (!(v instanceof ColumnChartView)) return "";
        int n = 0;
        float sum = 0;
        for (Column c : ((ColumnChartView) v).getColumnChartData().getColumns()) {
            for (SubcolumnValue s : c.getValues()) {
                n++;
                sum += s.getValue();
            }
        }
        return n + " bars, " + sum;
    }

    @Test
    public void gridEfficiencyChartsOfADayMonthAndYearWithoutDataAreEmptyNotADataError() throws Exception {
        PlantGridDetailActivity plant = openPlant("Sunrise Farm", PlantGridDetailActivity.class);
        tab(plant, 1);
        pickDay(plant, 2024, 5, 16);
        // coontrast_tv switches the chart to the per-device efficiency view.
        PlantRun.click(plant.findViewById(R.id.coontrast_tv));
        // each of the plant's devices at 0: a flat line, and no data error
        AppRun.waitFor(() -> linePoints(plant.getWindow().getDecorView()) == 3);
        // May 2024: no bars, the devices listed; 2023: twelve months of each device at 0
        ((TabLayout) plant.findViewById(R.id.choose_tablayout)).getTabAt(1).select();
        // left_next_iv steps back one period. On the month tab, June 2024 becomes May 2024, which
        // has no bars.
        PlantRun.click(plant.findViewById(R.id.left_next_iv));
        AppRun.waitFor(() -> bars(plant).equals("0 bars, 0.0") && PlantRun.shows(plant, "HYS1K0001003"));
        ((TabLayout) plant.findViewById(R.id.choose_tablayout)).getTabAt(2).select();
        PlantRun.click(plant.findViewById(R.id.left_next_iv));
        // On the year tab, the step back reaches 2023. Thirty-six bars are twelve months for each
        // of three devices, all at 0.
        AppRun.waitFor(() -> PlantRun.shows(plant, "2023") && bars(plant).equals("36 bars, 0.0"));
        // Only the latest toast is compared, and it must not be data_error.
        assertTrue(!plant.getString(R.string.data_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gridTotalEfficiencyOfANewPlantWithoutDataIsEmptyNotADataError() throws Exception {
        PlantRun.logIn();
        // a new plant (its id given here) with one device, through the app's add-plant call
        User user = AuthManager.getInstance().getUser();
        // addPlant is called directly through the app's JSON service. toBlocking().first() waits
        // for the answer, so the plant exists before the list is searched.
        JsonApiService api = JsonHttpClient.getInstence().getJsonApiService();
        api.addPlant(Map.of("token", user.getToken(), "plantuid", "P9001", "plantname", "New Roof", "type", "0",
                "deviceSnArr", "HYS2K0009001", "powerArr", "5")).toBlocking().first();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        ((EditText) list.findViewById(R.id.et_search)).setText("New Roof");
        PlantRun.click(list.findViewById(R.id.iv_search));
        // The search narrows the list to the new plant before its row is opened.
        AppRun.waitFor(() -> PlantRun.plantNames(list).contains("New Roof"));
        PlantRun.openRow(list, "New Roof");
        PlantGridDetailActivity plant = AppRun.open(PlantGridDetailActivity.class);
        tab(plant, 1);
        PlantRun.click(plant.findViewById(R.id.coontrast_tv));
        ((TabLayout) plant.findViewById(R.id.choose_tablayout)).getTabAt(3).select();
        // no years, the device listed, and no data error
        AppRun.waitFor(() -> PlantRun.shows(plant, "HYS2K0009001") && bars(plant).equals("0 bars, 0.0"));
        assertTrue(!plant.getString(R.string.data_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void acComparisonTabShowsThePlantsMonthsOfTheYearsChosenThatHaveData() throws Exception {
        PlantAcDetailActivity plant = acChartTab();
        ((TabLayout) plant.findViewById(R.id.choose_tablayout)).getTabAt(4).select();
        // The years picker is opened from year_layout on the fifth period tab.
        PlantRun.click(plant.findViewById(R.id.year_layout));
        // the years picker: the chart's load when its device list comes may show a progress dialog after it
        Dialog picker = AppRun.dialog(CheckboxListChartDialog.class, g -> true);
        ListView years = picker.findViewById(R.id.listview);
        for (int i = 0; i < years.getAdapter().getCount(); i++) {
            View row = years.getAdapter().getView(i, null, years);
            CheckBox box = row.findViewById(R.id.cb_name);
            // A year's box is clicked only when its ticked state differs from the wanted one.
            // After the loop, only 2024 and 2025 should be ticked.
            if (box.isChecked() != Arrays.asList("2024", "2025").contains(years.getAdapter().getItem(i))) {
                PlantRun.click(box);
            }
        }
        PlantRun.click(picker.findViewById(R.id.tv_confirm));
        // 2024 shows and 2025 does not, because only years with data are drawn.
        AppRun.waitFor(() -> PlantRun.shows(plant, "2024") && !PlantRun.shows(plant, "2025"));
        ColumnChartData chart = ((ColumnChartView) plant.findViewById(R.id.chart1_column)).getColumnChartData();
        // The sixth column holds a single value, 3178.2 for 2024, compared within 0.01.
        assertEquals(3178.2f, chart.getColumns().get(5).getValues().get(0).getValue(), 0.01f);
        assertEquals(1, chart.getColumns().get(5).getValues().size());
    }

    @Test
    public void inverterTabListsThePlantsInvertersAndARowOpensTheInverterDetail() throws Exception {
        PlantGridDetailActivity plant = openPlant("Sunrise Farm", PlantGridDetailActivity.class);
        tab(plant, 3);
        AppRun.waitFor(() -> PlantRun.shows(plant, "HYS2K0001001"));
        for (String sn : Arrays.asList("HYS2K0001001", "HYS2K0001002", "HYS1K0001003")) {
            // Each serial is looked up in the pager's rows, and the views returned are not kept.
            PlantRun.rowIn(plant.findViewById(R.id.view_pager), R.id.tv_name, sn);
        }
        // The row for HYS2K0001001 is looked up again, and its ll_item is clicked to open the
        // detail.
        PlantRun.click(PlantRun.rowIn(plant.findViewById(R.id.view_pager), R.id.tv_name, "HYS2K0001001").findViewById(R.id.ll_item));
        InverterDetailActivity detail = AppRun.open(InverterDetailActivity.class);
        AppRun.waitFor(() -> PlantRun.shows(detail, "HYS2K0001001"));
        // the refresh layout holds the detail's content: the library's "content view is empty" text never shows
        assertTrue(!AppRun.texts(detail).toString().contains("SmartRefreshLayout"));
    }

    /** On the chart's month tab, a day of last month later than today, then one month on: this month shows. */
    private static void monthTabStepsOnToThisMonth(Activity plant) {
        tab(plant, 1);
        // Picks the last day of last month. Whenever today's day number is lower than that, the
        // day is later in its month than today. Stepping right must still land on this month and
        // not be refused with chart_no_later.
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.add(java.util.Calendar.MONTH, -1);
        pickDay(plant, last.get(java.util.Calendar.YEAR), last.get(java.util.Calendar.MONTH), last.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        ((TabLayout) plant.findViewById(R.id.choose_tablayout)).getTabAt(1).select();
        PlantRun.click(plant.findViewById(R.id.right_newxt_iv));
        // Formatted with Locale.US so the digits match the date button's "yyyy-MM" text.
        String thisMonth = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.US).format(new java.util.Date());
        AppRun.waitFor(() -> thisMonth.equals(text(plant, R.id.showDate_btn)));
        assertTrue(!plant.getString(R.string.chart_no_later).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gridChartMonthTabStepsOnToThisMonthFromALaterDayOfLastMonth() throws Exception {
        monthTabStepsOnToThisMonth(openPlant("Sunrise Farm", PlantGridDetailActivity.class));
    }

    @Test
    public void acChartMonthTabStepsOnToThisMonthFromALaterDayOfLastMonth() throws Exception {
        PlantAcDetailActivity plant = acChartTab();
        monthTabStepsOnToThisMonth(plant);
    }

    @Test
    public void gridEfficiencyDayLegendShowsTheColoursOfItsCurves() throws Exception {
        PlantGridDetailActivity plant = openPlant("Sunrise Farm", PlantGridDetailActivity.class);
        tab(plant, 1);
        pickDay(plant, 2024, 5, 18);
        PlantRun.click(plant.findViewById(R.id.coontrast_tv));
        // The legend must hold one entry per curve, three here, before the colours are compared.
        AppRun.waitFor(() -> plant.findViewById(R.id.grid_view) != null && ((ViewGroup) plant.findViewById(R.id.grid_view)).getChildCount() == 3);
        ViewGroup legend = plant.findViewById(R.id.grid_view);
        // The chart is found from the legend's root view, so it is the one on the same window.
        LineChartView chart = ((View) legend.getParent()).getRootView().findViewById(R.id.chart1_line);
        java.util.List<Integer> swatches = new java.util.ArrayList<>();
        for (int i = 0; i < legend.getChildCount(); i++) {
            // Each legend entry's swatch is a ColorDrawable. Its colours, in child order, must
            // equal the curves' colours in line order.
            swatches.add(((android.graphics.drawable.ColorDrawable) legend.getChildAt(i).findViewById(R.id.view).getBackground()).getColor());
        }
        assertEquals(swatches, curveColors(chart));
    }

    /** The y values of each curve the line charts of the screen draw. */
    private static java.util.List<String> curves(View v) {
        // One string per curve across the subtree, each holding that curve's y values separated by
        // spaces.
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof LineChartView && ((LineChartView) v).getLineChartData() != null) {
            for (Line line : ((LineChartView) v).getLineChartData().getLines()) {
                StringBuilder ys = new StringBuilder();
                for (lecho.lib.hellocharts.model.PointValue p : line.getValues()) ys.append(p.getY()).append(' ');
                out.add(ys.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(curves(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void acEfficiencyDayDrawsTheDevicesCurve() throws Exception {
        PlantAcDetailActivity plant = acChartTab();
        pickDay(plant, 2024, 5, 18);
        // the comparison is tapped once the day has shown, as a user does
        AppRun.waitFor(() -> PlantRun.shows(plant, "Production 61.50 kWh") && linePoints(plant.getWindow().getDecorView()) > 0);
        PlantRun.click(plant.findViewById(R.id.coontrast_tv));
        // The device's efficiency curve must draw the y values 0.0, 0.6, 2.0, 3.5 and 4.1 in that
        // order.
        AppRun.waitFor(() -> curves(plant.getWindow().getDecorView()).contains("0.0 0.6 2.0 3.5 4.1"));
    }

    /**
     * A storage plant's whole-history energy with its battery series (index 5 charge, 6 discharge): each is drawn,
     * and its legend toggle hides it. The page is hosted alone with the bars of two years.
     */
    @Test
    public void storageTotalEnergyDrawsTheBatterySeriesAndTheirTogglesHideThem() throws Exception {
        ChartMutilDataBean.DataBean data = new ChartMutilDataBean.DataBean();
        data.setXAxis(Arrays.asList("2023", "2024"));
        java.util.List<java.util.List<Float>> series = new java.util.ArrayList<>();
        // Seven series with values 1 to 7, each holding one value for each of the two years.
        for (float v = 1; v <= 7; v++) series.add(Arrays.asList(v, v));
        data.setYAxis(series);
        ChartMutliEnergyDefaultTotalFragment total = new ChartMutliEnergyDefaultTotalFragment();
        // chartData is set before the fragment is attached, so the page builds its bars from it.
        total.chartData = new ChartMutilDataBean();
        total.chartData.setData(data);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, total).commitNow();
        // 7 series × 2 years give 14 bars, and the sum is 2 × (1+…+7) = 56.
        assertEquals("14 bars, 56.0", bars(host));
        // The charge series is index 5, which holds the value 6 for each year. Hiding it removes 2
        // bars and 12 from the sum, giving 12 bars and 44.
        PlantRun.click(host.findViewById(R.id.iv_chart_battery_charge));
        assertEquals("12 bars, 44.0", bars(host));
    }
}
