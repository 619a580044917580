/*
 * Fetches a plant's energy, efficiency, comparison and inverter data from the JSON API and
 * reshapes each response into the chart model objects. Each method sends the current user's uid
 * from AuthManager together with the plant uid, runs the Retrofit call synchronously with
 * execute(), then reads either lists of [key, value] rows or a delimited valueStr from the
 * response body. The energy methods join the optional serial list into one comma-separated filter
 * string, while the efficiency calls and the total comparison send an empty string in that slot.
 * No state is kept between calls, each call blocks its thread, and network IOException is passed
 * to the caller.
 */
package com.pelvenix.operation.ui.chart;

import android.text.TextUtils;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetDayEfficiencyResponse;
import com.pelvenix.operation.api.response.GetDayEnergyResponse;
import com.pelvenix.operation.api.response.GetInvertersResponse;
import com.pelvenix.operation.api.response.GetMonthEfficiencyResponse;
import com.pelvenix.operation.api.response.GetMonthEnergyResponse;
import com.pelvenix.operation.api.response.GetQuarterCompareResponse;
import com.pelvenix.operation.api.response.GetTotalDataCompareResponse;
import com.pelvenix.operation.api.response.GetTotalEfficiencyResponse;
import com.pelvenix.operation.api.response.GetTotalEnergyResponse;
import com.pelvenix.operation.api.response.GetYearCompareResponse;
import com.pelvenix.operation.api.response.GetYearEfficiencyResponse;
import com.pelvenix.operation.api.response.GetYearEnergyResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.DayEfficiency;
import com.pelvenix.operation.model.DayEnergy;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.MonthComparison;
import com.pelvenix.operation.model.MonthEfficiency;
import com.pelvenix.operation.model.MonthEnergy;
import com.pelvenix.operation.model.QuarterComparison;
import com.pelvenix.operation.model.TotalEfficiency;
import com.pelvenix.operation.model.TotalEnergy;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.model.YearComparison;
import com.pelvenix.operation.model.YearEfficiency;
import com.pelvenix.operation.model.YearEnergy;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class PlantChartServiceImpl1 implements IPlantChartService1 {

    @Override
    public DayEnergy getDayEnergyData(String plantUid, List<String> list, String day) throws IOException {
        String sn = "";
        if (null != list) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each serial is followed by a comma, and the trailing comma is trimmed once the loop
            // ends.
            for (int j = 0; j < list.size(); j++) {
                stringBuilder.append(list.get(j));
                stringBuilder.append(",");
            }
            // An empty list leaves the builder empty, so nothing is removed; a null or empty list
            // yields the empty serial string.
            // Example: ["A","B"] gives "A,B".
            if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            sn = stringBuilder.toString();
        }

        // The request needs a user set in AuthManager, because its uid is read here; execute()
        // blocks until the server answers or throws IOException.
        Response<GetDayEnergyResponse> response = JsonHttpClient.getInstence().getJsonApiService().getDayEnergy(
                AuthManager.getInstance().getUser().getUserUid(), plantUid, day, sn).execute();
        DayEnergy dayEnergy = new DayEnergy();
        // The total is stored as text through String.valueOf, whatever numeric type getSUM
        // returns.
        dayEnergy.setSum(String.valueOf(response.body().getResponeData().getSUM()));
        // Only the outer list is new: each inner row is the same list object the response holds.
        List<List<String>> list1 = new ArrayList<>();
        List<List<String>> result = response.body().getResponeData().getValues();
        for (int i = 0; i < result.size(); i++) {
            list1.add(result.get(i));
        }
        dayEnergy.setData(list1);
        return dayEnergy;
    }

    @Override
    public MonthEnergy getMonthEnergyData(String plantUid, List<String> list, String month) throws IOException {
        String sn = "";

        if (null != list) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < list.size(); j++) {
                stringBuilder.append(list.get(j));
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            sn = stringBuilder.toString();
        }

        Response<GetMonthEnergyResponse> response = JsonHttpClient.getInstence().getJsonApiService().getMonthEnergy(
                AuthManager.getInstance().getUser().getUserUid(), plantUid, month, sn).execute();
        MonthEnergy monthEnergy = new MonthEnergy();
        // Gson's LinkedTreeMap iterates in insertion order, so the map keeps the order in which
        // the response listed the values.
        Map<String, String> map = new LinkedTreeMap<>();
        List values = response.body().getResponeData().getValues();
        List keys = response.body().getResponeData().getKeys();
        for (int i = 0; i < values.size(); i++) {
            // Each value row is [key, amount]; the key is turned to text and cut at the first dot,
            // so a key of 5.0 with amount 12.3 is stored as "5" -> "12.3".
            map.put(String.valueOf(((List) values.get(i)).get(0)).split("\\.")[0], "" + ((List) values.get(i)).get(1));
        }

        List<Integer> list1 = new ArrayList<>();
        // A keys row counts only if it has a second element whose text is non-empty; "" + null
        // gives "null", so a null second element still counts. Example: rows [3.0, x] and [4.0,
        // ""] add 3 to the list and skip 4.
        for (int i = 0; i < keys.size(); i++) {
            if (((List) keys.get(i)).size() > 1) {
                if (!TextUtils.isEmpty("" + ((List) keys.get(i)).get(1))) {
                    // Integer.valueOf throws NumberFormatException if the part before the dot is
                    // not an integer.
                    list1.add(Integer.valueOf(String.valueOf(((List) keys.get(i)).get(0)).split("\\.")[0]));
                }
            }
        }
        monthEnergy.setMonthList(list1);
        monthEnergy.setData(map);
        monthEnergy.setSum(String.valueOf(response.body().getResponeData().getSUM()));
        return monthEnergy;
    }

    @Override
    public YearEnergy getYearEnergyData(String plantUid, List<String> list, String year) throws IOException {
        String sn = "";
        if (null != list) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < list.size(); j++) {
                stringBuilder.append(list.get(j));
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            sn = stringBuilder.toString();
        }

        // The year endpoint takes a year-month value, so the first month of the year is sent, the
        // year followed by "-01".
        String yea = year + "-01";

        Response<GetYearEnergyResponse> response = JsonHttpClient.getInstence().getJsonApiService().getYearEnergy(
                AuthManager.getInstance().getUser().getUserUid(), plantUid, yea, sn).execute();
        YearEnergy yearEnergy = new YearEnergy();
        Map<String, String> map = new LinkedTreeMap<>();
        List values = response.body().getResponeData().getValues();
        for (int i = 0; i < values.size(); i++) {
            // Same dot trimming as the month data, so month keys end up as plain integers in text
            // form.
            map.put(String.valueOf(((List) values.get(i)).get(0)).split("\\.")[0], "" + ((List) values.get(i)).get(1));
        }

        yearEnergy.setData(map);
        yearEnergy.setSum(String.valueOf(response.body().getResponeData().getSUM()));
        return yearEnergy;

    }

    @Override
    public TotalEnergy getTotalEnergyData(String plantUid, List<String> list) throws IOException {
        String sn = "";
        if (null != list) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < list.size(); j++) {
                stringBuilder.append(list.get(j));
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            sn = stringBuilder.toString();
        }

        Response<GetTotalEnergyResponse> response = JsonHttpClient.getInstence().getJsonApiService().getTotalEnergy(
                AuthManager.getInstance().getUser().getUserUid(), plantUid, sn).execute();
        TotalEnergy totalEnergy = new TotalEnergy();
        Map<String, String> map = new LinkedTreeMap<>();
        List<List<Object>> values = response.body().getResponeData().getValues();
        for (int i = 0; i < values.size(); i++) {
            // Total keys are kept as the full text of the first element, with no dot trimming,
            // unlike the month and year data.
            map.put("" + values.get(i).get(0), "" + values.get(i).get(1));
        }

        totalEnergy.setData(map);
        totalEnergy.setSum(String.valueOf(response.body().getResponeData().getSUM()));
        return totalEnergy;
    }

    @Override
    public DayEfficiency getDayEfficiencyData(String plantUid, String day) throws IOException {
        Response<GetDayEfficiencyResponse> response = JsonHttpClient.getInstence().getJsonApiService().getDayEfficiency(
                AuthManager.getInstance().getUser().getUserUid(), plantUid, day, "").execute();
        // valueStr holds groups split by "|", each shaped "time#name=value,name=value". Example:
        // "t1#a=1.5,b=2" yields two items at t1 with values 1.5 and 2.0.
        String s = response.body().getResponeData().getValueStr();
        List<DayEfficiency.Item> list = new ArrayList<>();
        // The pipe is escaped because split takes a regular expression, where a bare "|" would
        // match the empty string.
        String[] s1 = s.split("\\|");
        for (String s2 : s1) {
            String[] split2 = s2.split("#");
            String time = split2[0];
            String[] s3 = split2[1].split(",");
            for (String s4 : s3) {
                // Each pair must contain "=" and a group must contain "#", otherwise the index
                // read throws ArrayIndexOutOfBoundsException; Float.valueOf throws
                // NumberFormatException on non-numeric text.
                String[] split = s4.split("=");
                String name = split[0];
                String value = split[1];
                DayEfficiency.Item item = new DayEfficiency.Item();
                item.setTime(time);
                item.setName(name);
                item.setValue(Float.valueOf(value));
                list.add(item);
            }
        }
        DayEfficiency dayEfficiency = new DayEfficiency();
        dayEfficiency.setData(list);
        return dayEfficiency;
    }

    @Override
    public MonthEfficiency getMonthEfficiencyData(String plantUid, String month) throws IOException {
        Response<GetMonthEfficiencyResponse> response = JsonHttpClient.getInstence().getJsonApiService().getMonthEfficiency(
                AuthManager.getInstance().getUser().getUserUid(), plantUid, month, "").execute();
        String valueStr = response.body().getResponeData().getValueStr();
        List<MonthEfficiency.Item> list = new ArrayList<>();
        String[] s1 = valueStr.split("\\|");
        for (String s : s1) {
            // Month groups use "-" between the day and its pairs, shaped
            // "day-name=value,name=value"; only the first two pieces of the split are read.
            String[] split2 = s.split("-");
            String day = split2[0];
            String[] s2 = split2[1].split(",");
            for (String s3 : s2) {
                String[] split = s3.split("=");
                String name = split[0];
                String value = split[1];

                MonthEfficiency.Item item = new MonthEfficiency.Item();
                item.setDay(day);
                item.setName(name);
                item.setValue(Float.valueOf(value));
                list.add(item);
            }
        }

        // Same keys rule as the month energy data: rows with a non-empty second element give their
        // integer first element.
        List keys = response.body().getResponeData().getKeys();
        List<Integer> list1 = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            if (((List) keys.get(i)).size() > 1) {
                if (!TextUtils.isEmpty("" + ((List) keys.get(i)).get(1))) {
                    list1.add(Integer.valueOf(String.valueOf(((List) keys.get(i)).get(0)).split("\\.")[0]));
                }
            }
        }
        MonthEfficiency monthEfficiency = new MonthEfficiency();
        monthEfficiency.setData(list);
        monthEfficiency.setIntegerList(list1);
        return monthEfficiency;
    }

    @Override
    public YearEfficiency getYearEfficiencyData(String plantUid, String year) throws IOException {
        // As with yearly energy, the year is sent as its first month.
        String month = year + "-01";
        Response<GetYearEfficiencyResponse> response = JsonHttpClient.getInstence().getJsonApiService().getYearEfficiency(
                AuthManager.getInstance().getUser().getUserUid(), plantUid, month, "").execute();
        String valueStr = response.body().getResponeData().getValueStr();
        List<YearEfficiency.Item> list = new ArrayList<>();
        String[] s1 = valueStr.split("\\|");
        for (String s : s1) {
            // Yearly groups share the month format, with the part before the dash stored as the
            // item's day.
            String[] split2 = s.split("-");
            String day = split2[0];
            String[] s2 = split2[1].split(",");
            for (String s3 : s2) {
                String[] split = s3.split("=");
                String name = split[0];
                String value = split[1];
                YearEfficiency.Item item = new YearEfficiency.Item();
                item.setDay(day);
                item.setName(name);
                item.setValue(Float.valueOf(value));
                list.add(item);
            }
        }
        YearEfficiency yearEfficiency = new YearEfficiency();
        yearEfficiency.setData(list);
        return yearEfficiency;
    }

    @Override
    public TotalEfficiency getTotalEfficiencyData(String plantUid) throws IOException {
        Response<GetTotalEfficiencyResponse> response = JsonHttpClient.getInstence().getJsonApiService().getTotalEfficiency(
                AuthManager.getInstance().getUser().getUserUid(), plantUid, "").execute();
        String valueStr = response.body().getResponeData().getValueStr();
        List<TotalEfficiency.Item> list = new ArrayList<>();
        String[] s1 = valueStr.split("\\|");
        for (String s : s1) {
            String[] split2 = s.split("-");
            String day = split2[0];
            String[] s2 = split2[1].split(",");
            for (String s3 : s2) {
                String[] split = s3.split("=");
                String name = split[0];
                String value = split[1];
                TotalEfficiency.Item item = new TotalEfficiency.Item();
                item.setDay(day);
                item.setName(name);
                item.setValue(Float.valueOf(value));
                list.add(item);
            }
        }

        List keys = response.body().getResponeData().getKeys();
        List<Integer> list1 = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            // The key is split before the size check, so a row's first element is read even when
            // the row is then skipped.
            String[] s = String.valueOf(((List) keys.get(i)).get(0)).split("\\.");
            if (((List) keys.get(i)).size() > 1) {
                // The contains check drops repeats: keys 3.0 and 3.5 both give 3, which is added
                // once.
                if (!TextUtils.isEmpty("" + ((List) keys.get(i)).get(1)) && !list1.contains(Integer.valueOf(s[0]))) {
                    list1.add(Integer.valueOf(s[0]));
                }
            }
        }
        TotalEfficiency totalEfficiency = new TotalEfficiency();
        totalEfficiency.setData(list);
        totalEfficiency.setIntegerList(list1);
        return totalEfficiency;
    }

    @Override
    public MonthComparison getMonthComparisonData(String plantUid) throws IOException {
        Response<GetYearCompareResponse> response = JsonHttpClient.getInstence().getJsonApiService().getYearCompare(
                AuthManager.getInstance().getUser().getUserUid(), plantUid).execute();
        // valueStr is a comma list of "year-month=value" entries. Example: "A-1=2.5,A-2=3,B-1=4"
        // gives A -> [["1",2.5],["2",3.0]] and B -> [["1",4.0]].
        String valueStr = response.body().getResponeData().getValueStr();
        String[] split = valueStr.split(",");
        Map<String, List<Object[]>> map = new LinkedTreeMap<>();

        for (String s : split) {
            String[] split2 = s.split("=");
            String s1 = split2[0];
            float value = Float.valueOf(split2[1]);
            String year = s1.split("-")[0];
            String mouth = s1.split("-")[1];

            // Entries are grouped per year, creating the list the first time a year appears, so
            // years keep the order they first show up in valueStr.
            List<Object[]> objects = map.get(year);
            if (null == objects) {
                objects = new ArrayList<>();
                map.put(year, objects);
            }
            // The month stays text while the value is boxed as a Float inside the Object array.
            objects.add(new Object[]{mouth, value});
        }
        MonthComparison monthComparison = new MonthComparison();
        monthComparison.setMap(map);
        return monthComparison;

    }

    @Override
    public YearComparison getYearComparisonData(String plantUid) throws IOException {
        // This request sends an empty serial filter.
        Response<GetTotalDataCompareResponse> response = JsonHttpClient.getInstence().getJsonApiService().getTotalCompare(
                AuthManager.getInstance().getUser().getUserUid(), plantUid, "").execute();
        YearComparison yearComparison = new YearComparison();
        Map<String, String> map = new LinkedTreeMap<>();
        List values = response.body().getResponeData().getValues();
        for (int i = 0; i < values.size(); i++) {
            // Year keys get the same dot trimming as the month and year energy data.
            map.put(String.valueOf(((List) values.get(i)).get(0)).split("\\.")[0], "" + ((List) values.get(i)).get(1));
        }
        yearComparison.setData(map);
        yearComparison.setSum(String.valueOf(response.body().getResponeData().getSUM()));

        return yearComparison;

    }

    @Override
    public QuarterComparison getQuarterComparisonData(String plantUid) throws IOException {
        Response<GetQuarterCompareResponse> response = JsonHttpClient.getInstence().getJsonApiService().getQuarterCompare(
                AuthManager.getInstance().getUser().getUserUid(), plantUid).execute();
        // Parsed exactly like the month comparison: the part after the dash, kept in mouth, is
        // whatever period label the quarter response uses.
        String valueStr = response.body().getResponeData().getValueStr();
        String[] split = valueStr.split(",");
        Map<String, List<Object[]>> map = new LinkedTreeMap<>();

        for (String s : split) {
            String[] split2 = s.split("=");
            String s1 = split2[0];
            float value = Float.valueOf(split2[1]);
            String year = s1.split("-")[0];
            String mouth = s1.split("-")[1];

            List<Object[]> objects = map.get(year);
            if (null == objects) {
                objects = new ArrayList<>();
                map.put(year, objects);
            }
            objects.add(new Object[]{mouth, value});
        }
        QuarterComparison quarterComparison = new QuarterComparison();
        quarterComparison.setMap(map);
        return quarterComparison;
    }

    @Override
    public List<Inverter> getInverter3List(String plantUid, int page) throws IOException {
        User user = AuthManager.getInstance().getUser();

        // The page number is sent as text together with a fixed page size of 100.
        Response<GetInvertersResponse> response = JsonHttpClient.getInstence().getJsonApiService().getInverter3List(
                user.getUserUid(), plantUid, String.valueOf(page), "100").execute();
        return response.body().getData().getInverterList();
    }
}
