/*
 * Builds the per-day data for a one-month column chart from a list of device energy records. The
 * constructor picks one of two record lists, makes day labels "01" up to the month's length, and
 * collects serial numbers in order of first appearance. It then groups the records by device and,
 * for each day, gathers the matching daily values. Results are held in lists exposed by getters
 * and setters. When neither input list has records, every list stays empty.
 */
package com.pelvenix.operation.ui.chart;

import com.pelvenix.operation.api.response.GetkWhkWpData_DayResponseAc;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.util.ChartUtils;

public class GetkWhkWpData_DayViewModelAc {
    /**
     * Day-of-month labels, zero-padded to two digits.
     */
    private List<String> xTextArray = new ArrayList<>();

    /**
     * One color per day label, filled in the day loop.
     */
    List<Integer> colorArray = new ArrayList<>();

    /**
     * Distinct device serial numbers, in the order first seen in the records.
     */
    private List<String> snArray = new ArrayList<>();

    /**
     * Records grouped per device; index i matches snArray index i.
     */
    List<List<GetkWhkWpData_DayResponseAc.EfficiencyData>> totailDatas = new ArrayList<>();

    /**
     * One list per day, not per device: each inner list holds the values of all records dated that
     * day, in device order.
     */
    List<List<Float>> listY = new ArrayList<>();

    List<GetkWhkWpData_DayResponseAc.EfficiencyData> Datas, tempDatas;


    public GetkWhkWpData_DayViewModelAc(List<GetkWhkWpData_DayResponseAc.EfficiencyData> datas, List<GetkWhkWpData_DayResponseAc.EfficiencyData> dcdatas, int type, String dateStr, List<String> snNames) {
        // Type 0 prefers the first list and type 1 the second; otherwise the first list with at
        // least one record is used.
        if (type == 0 && datas.size() > 0) {
            this.Datas = datas;
        } else if (type == 1 && dcdatas.size() > 0) {
            this.Datas = dcdatas;
        } else if (datas.size() > 0) {
            this.Datas = datas;
        } else if (dcdatas.size() > 0) {
            this.Datas = dcdatas;
        }
        if (Datas == null || Datas.size() < 1) {
            return;
        }

        // dateStr must have at least a year and a month separated by "-", such as "2024-02";
        // otherwise the index 1 lookup throws.
        String year = dateStr.split("-")[0];
        String month = dateStr.split("-")[1];
        int dayNum;
        //每一天为X轴
        //获取当月天数
        boolean isleap = Utils.isLeapYear(Integer.parseInt(year));
        // The month is compared as a two-digit string, for example "02".
        boolean isFebruary = "02".contains(month);
        String[] arrDay1 = new String[]{"01", "03", "05", "07", "08", "10", "12"}; //31天
        boolean has31Days = false;
        for (int i = 0; i < 7; i++) {
            if (arrDay1[i].contains(month)) {
                has31Days = true;
                break;
            }
        }
        // Example: "2024-02" is a leap February, so dayNum is 29 and labels run "01" to "29";
        // "2023-04" matches no 31-day entry, giving 30.
        if (isleap && isFebruary) {
            dayNum = 29;
        } else if (!isleap && isFebruary) {
            dayNum = 28;
        } else {
            if (has31Days) {
                dayNum = 31;
            } else {
                dayNum = 30;
            }
        }
        for (int i = 1; i <= dayNum; i++) {
            // Pads 1 to 9 with a leading zero so labels match the padded record dates below.
            String dStr = i < 10 ? "0" + i : i + "";
            xTextArray.add(dStr + "");
        }
        //设备信息
        for (int j = 0; j < Datas.size(); j++) {
            String sn = String.valueOf(Datas.get(j).getDeviceSN());
            if (!snArray.contains(sn)) {
                snArray.add(sn);
            }
        }
        //获取设备对应数据
        int k;
        for (k = 0; k < snArray.size(); k++) {
            tempDatas = new ArrayList<>();
            // Uses equals on the serial, so grouping is exact and each record lands in the group
            // of its own device.
            for (int t = 0; t < Datas.size(); t++) {
                String str = snArray.get(k);
                if (str.equals(Datas.get(t).getDeviceSN())) {
                    tempDatas.add(Datas.get(t));
                }
            }
            totailDatas.add(tempDatas);
        }
        if (totailDatas == null || totailDatas.size() < 1) {
            return;
        }
        //设置每个设备对应的日期和数据
        for (int l = 0; l < xTextArray.size(); l++) {
            List<Float> tempY = new ArrayList<>();
            for (int i = 0; i < totailDatas.size(); i++) {
                for (int j = 0; j < totailDatas.get(i).size(); j++) {
                    // The record's date field is padded below to two digits, so "5" becomes "05"
                    // and matches label "05".
                    String rDate = totailDatas.get(i).get(j).getDataTime().getDate();
                    // An empty value counts as 0; any other text must parse as a float, or
                    // parseFloat throws out of the constructor.
                    Float eday = totailDatas.get(i).get(j).getEToday().isEmpty() ? 0 : Float.parseFloat(totailDatas.get(i).get(j).getEToday());

                    String xTextArray1 = xTextArray.get(l);
                    if (rDate.length() < 2) {
                        rDate = "0" + rDate;
                    }
                    // Each record whose date matches this label adds one value, so a day with no
                    // records gets an empty list.
                    if (xTextArray1.contains(rDate)) {
                        tempY.add(eday);
                    }

                }

            }
            // A color is added for every day, so colorArray ends up with dayNum entries.
            int actionColor = ChartUtils.nextColor();
            colorArray.add(actionColor);
            listY.add(tempY);
        }
        AppLog.d("listY:" + listY.size());

    }

    public List<String> getxTextArray() {
        return xTextArray;
    }

    public void setxTextArray(List<String> xTextArray) {
        this.xTextArray = xTextArray;
    }

    public List<String> getSnArray() {
        return snArray;
    }

    public void setSnArray(List<String> snArray) {
        this.snArray = snArray;
    }

    public List<List<Float>> getListY() {
        return listY;
    }

    public void setListY(List<List<Float>> listY) {
        this.listY = listY;
    }

    public List<Integer> getColorArray() {
        return colorArray;
    }

    public void setColorArray(List<Integer> colorArray) {
        this.colorArray = colorArray;
    }
}
