/*
 * Feeds each view model a small hand-built backend model and asserts what its getters return:
 * chart rows, columns, colours, row texts and picture ids. The month and efficiency cases also
 * check the model they were given afterwards, because the view model removes unchosen entries from
 * it.
 */
package com.pelvenix.operation.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvenix.operation.R;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.MonthComparison;
import com.pelvenix.operation.model.MonthEfficiency;
import com.pelvenix.operation.model.PlantEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The view models turn what the backend sent into what the screens draw: chart matrices, row
 * texts and pictures.
 */
public class DataViewModelTest {

    /**
     * Builds one backend entry as a two-element array, the month text first and the value second,
     * which is the element type of MonthComparison's map lists.
     */
    private static Object[] month(String month, float value) {
        return new Object[]{month, value};
    }

    /**
     * Copies the pairs into an ArrayList because the list returned by Arrays.asList can't change
     * size, and the view model may remove entries from these lists.
     */
    private static List<Object[]> months(Object[]... pairs) {
        return new ArrayList<>(Arrays.asList(pairs));
    }

    @Test
    public void monthComparisonPutsEachYearInAColumnOfTwelveMonthRows() {
        // LinkedHashMap keeps insertion order, and the expected column order depends on that
        // order.
        Map<String, List<Object[]>> map = new LinkedHashMap<>();
        // The month texts mix a padded "01" and an unpadded "3" to show that both are read as
        // month numbers.
        map.put("2019", months(month("01", 1f), month("3", 2f)));
        map.put("2020", months(month("12", 4f), month("12", 1f)));
        map.put("2021", months(month("13", 9f)));
        map.put("2022", months(month("2", 5f)));
        MonthComparison comparison = new MonthComparison();
        comparison.setMap(map);

        MonthComparisonViewModel model = new MonthComparisonViewModel(comparison, null);

        // No choice shows the last three years, in data order.
        assertEquals(Arrays.asList("2020", "2021", "2022"), model.getColumnArray());
        // The x axis has one unpadded label per month, starting at "1".
        assertEquals(12, model.getxTextArray().size());
        assertEquals("1", model.getxTextArray().get(0));
        // Each row is a month, with index 0 for January, and holds one value per shown year in
        // column order.
        assertEquals(12, model.getyArray().size());
        // December of 2020 sums both entries; month 13 is dropped; February 2022 is row 1.
        assertEquals(Arrays.asList(0f, 0f, 0f), model.getyArray().get(0));
        assertEquals(Arrays.asList(0f, 0f, 5f), model.getyArray().get(1));
        // Row 11 is December, where 4f + 1f gives 5f in the first column, 2020.
        assertEquals(Arrays.asList(5f, 0f, 0f), model.getyArray().get(11));
        // One chart colour per shown year.
        assertEquals(3, model.getColorArray().size());
        // The model was given four years and now holds three, because constructing the view model
        // removed 2019 from the map.
        assertEquals(3, comparison.getMap().size());
    }

    @Test
    public void monthComparisonShowsOnlyTheChosenYears() {
        Map<String, List<Object[]>> map = new LinkedHashMap<>();
        map.put("2019", months(month("03", 2f)));
        map.put("2020", months(month("03", 4f)));
        MonthComparison comparison = new MonthComparison();
        comparison.setMap(map);

        // An explicit choice selects years by key, so 2020 is left out even though it has data.
        MonthComparisonViewModel model = new MonthComparisonViewModel(comparison, Arrays.asList("2019"));

        assertEquals(Arrays.asList("2019"), model.getColumnArray());
        // March is row 2, and with a single column the row holds only 2019's 2f.
        assertEquals(Arrays.asList(2f), model.getyArray().get(2));
    }

    /**
     * Builds one efficiency reading from a day-of-month text, a device name and a value.
     */
    private static MonthEfficiency.Item item(String day, String name, float value) {
        MonthEfficiency.Item item = new MonthEfficiency.Item();
        item.setDay(day);
        item.setName(name);
        item.setValue(value);
        return item;
    }

    @Test
    public void monthEfficiencyBuildsADayByDeviceMatrix() {
        MonthEfficiency efficiency = new MonthEfficiency();
        efficiency.setIntegerList(Arrays.asList(1, 2, 3));
        // Day texts again mix "01" and "3". The row index is the day minus one, so "01" lands in
        // row 0 and "3" in row 2.
        efficiency.setData(new ArrayList<>(Arrays.asList(item("01", "SN1", 1.5f), item("3", "SN2", 2f),
                item("2", "SN1", 0.5f), item("9", "SN1", 7f))));

        MonthEfficiencyViewModel model = new MonthEfficiencyViewModel(efficiency, null);

        assertEquals(Arrays.asList("1", "2", "3"), model.getxArray());
        // Each device name appears once, in the order SN1 then SN2, even though SN1 has three
        // readings.
        assertEquals(Arrays.asList("SN1", "SN2"), model.getSnArray());
        // Day 1 holds SN1's 1.5f, with 0f in the SN2 column because SN2 has no reading on that
        // day.
        assertEquals(Arrays.asList(1.5f, 0f), model.getyArray().get(0));
        assertEquals(Arrays.asList(0.5f, 0f), model.getyArray().get(1));
        assertEquals(Arrays.asList(0f, 2f), model.getyArray().get(2));
        assertEquals(2, model.getColorArray().size());
    }

    @Test
    public void monthEfficiencyKeepsOnlyTheChosenDevices() {
        MonthEfficiency efficiency = new MonthEfficiency();
        efficiency.setIntegerList(Arrays.asList(1));
        efficiency.setData(new ArrayList<>(Arrays.asList(item("1", "SN1", 1f), item("1", "SN2", 2f))));

        // Only SN2 is chosen, so SN1's reading is left out of both the columns and the rows.
        MonthEfficiencyViewModel model = new MonthEfficiencyViewModel(efficiency, Arrays.asList("SN2"));

        assertEquals(Arrays.asList("SN2"), model.getSnArray());
        assertEquals(Arrays.asList(2f), model.getyArray().get(0));
        // The device filter also shrinks the MonthEfficiency's own data list, from two items to
        // the one SN2 item.
        assertEquals(1, efficiency.getData().size());
    }

    @Test
    public void plantEventRowShowsTimeToTheMinuteAndFallsBackToTheCode() {
        PlantEvent event = new PlantEvent();
        event.setEventName("Grid overvoltage");
        event.setEventTime("2019-06-01 12:30:45");
        event.setDeviceSn("SN1");
        event.setEventCode("E101");
        event.setSolution(" Check the grid ");

        PlantEventViewModel row = new PlantEventViewModel(event);

        assertEquals("Grid overvoltage", row.getName());
        // The seconds ":45" are cut, so the time shows only to the minute.
        assertEquals("2019-06-01 12:30", row.getDatetime());
        assertEquals("SN1", row.getNumber());
        // No content is set on the event, so the row falls back to the event code.
        assertEquals("E101", row.getContent());
        // The solution text loses its outer spaces.
        assertEquals("Check the grid", row.getSolutionText());
        // A row built without an event gives an empty content string, not null.
        assertEquals("", new PlantEventViewModel().getContent());
    }

    @Test
    public void inverterRowReadsTheInverterAndPicksAPicture() {
        Inverter inverter = new Inverter();
        inverter.setDeviceSN("INV1");
        inverter.setDeviceStatus("2");
        inverter.setPowerNow(3.2);
        InverterViewModel online = new InverterViewModel("plant-1", inverter);
        assertEquals("INV1", online.getName());
        assertEquals("plant-1", online.getPlantUid());
        // Running power is taken from powerNow, and the delta of 0 requires an exact match.
        assertEquals(3.2, online.getRunningPower(), 0);
        assertEquals("", online.getPicture());
        // Status "2" selects the lit inverter picture. An inverter with no status below gets an
        // empty status text and the gray picture.
        assertEquals(R.drawable.inveter_light, online.getInverterPic());

        Inverter offline = new Inverter();
        InverterViewModel row = new InverterViewModel("plant-1", offline);
        assertEquals("", row.getDeviceStatus());
        assertEquals(R.drawable.inveter_gray, row.getInverterPic());
    }

    @Test
    public void plantPageNeverHandsOutANullList() {
        Plant_javaViewModel page = new Plant_javaViewModel();
        page.setPlant_javaList(null);
        // Setting null leaves an empty list, so callers can iterate without checking for null.
        assertTrue(page.getPlant_javaList().isEmpty());
    }
}
