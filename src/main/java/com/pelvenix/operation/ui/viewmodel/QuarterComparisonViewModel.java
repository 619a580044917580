/*
 * Sums monthly values per year into four quarterly totals and lays them out as grouped-column
 * chart data: one column per selected year, four quarter labels on the x axis and one color per
 * year. All work happens in the constructor, and the getters return the lists built there. The
 * constructor also replaces the map held by the passed QuarterComparison with its filtered copy,
 * so the caller's object changes.
 */
package com.pelvenix.operation.ui.viewmodel;

import com.pelvenix.operation.model.QuarterComparison;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.util.ChartUtils;

public class QuarterComparisonViewModel {
    private List<List<Float>> yArray;
    private List<String> columnArray;
    private List<String> allYearList;
    private List<String> xTextArray;
    private List<Integer> colorArray;

    public QuarterComparisonViewModel(QuarterComparison quarterComparison, List<String> yearCheckedList) {
        // Every year key from the unfiltered map, in the map's own order, kept so a year picker
        // can offer all of them.
        allYearList = new ArrayList<>(quarterComparison.getMap().keySet());
        List<String> selectYearList = new ArrayList<>();
        if (null == yearCheckedList) {
            // Without an explicit choice, the last three keys are taken, the last-listed first;
            // fewer keys give fewer years.
            for (int i = allYearList.size() - 1, j = 1; i >= 0 && j <= 3; i--, j++) {
                selectYearList.add(allYearList.get(i));
            }
        } else {
            selectYearList.addAll(yearCheckedList);
        }

        //原始数据
        Map<String, List<Object[]>> map = quarterComparison.getMap();
        //过滤后添加的Map
        Map<String, List<Object[]>> filterMap = new LinkedTreeMap<>();

        // Years missing from the data are dropped. The filtered map keeps the source map's order,
        // not the selection's order, since LinkedTreeMap iterates in insertion order.
        for (Map.Entry<String, List<Object[]>> entry : map.entrySet()) {
            for (int i = 0; i < selectYearList.size(); i++) {
                if (entry.getKey().equals(selectYearList.get(i))) {
                    filterMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        quarterComparison.setMap(filterMap);

        columnArray = new ArrayList<>();
        xTextArray = new ArrayList<>();
        xTextArray.add("1");
        xTextArray.add("2");
        xTextArray.add("3");
        xTextArray.add("4");

        // Four rows, one per quarter; each row later gets one value per year, in column order.
        yArray = new ArrayList<>();
        yArray.add(new ArrayList<Float>());
        yArray.add(new ArrayList<Float>());
        yArray.add(new ArrayList<Float>());
        yArray.add(new ArrayList<Float>());

        colorArray = new ArrayList<>();
        Map<String, List<Object[]>> map1 = quarterComparison.getMap();
        Map<String, float[]> result = new LinkedTreeMap<>();
        for (Map.Entry<String, List<Object[]>> entry : map1.entrySet()) {
            String key1 = entry.getKey();
            columnArray.add(key1);
            colorArray.add(ChartUtils.nextColor());
            List<Object[]> objects = entry.getValue();
            float[] quarterArray = new float[4];
            for (int i = 0; i < objects.size(); i++) {
                // Element 0 must be the month text and element 1 a Float, or the cast throws.
                String aData = (String) objects.get(i)[0];
                // Zeros are stripped from every month text except "10", so "03" becomes "3". Texts
                // that match no month case fall through and are ignored.
                if(aData.contains("0")&&!aData.equals("10")){
                    aData = aData.replaceAll("0","");
                }
                float a = (float) objects.get(i)[1];
                switch (aData) {
                    case "1":
                    case "2":
                    case "3":
                        quarterArray[0] += a;
                        break;
                    case "4":
                    case "5":
                    case "6":
                        quarterArray[1] += a;
                        break;
                    case "7":
                    case "8":
                    case "9":
                        quarterArray[2] += a;
                        break;
                    case "10":
                    case "11":
                    case "12":
                        quarterArray[3] += a;
                        break;

                }
            }
            result.put(key1, quarterArray);
        }

        // Transposes the per-year quarter arrays. A year with totals [10,0,5,2] in column 1 puts
        // 10 at yArray.get(0).get(1), 0 at yArray.get(1).get(1), and so on.
        for (Map.Entry<String, float[]> entry : result.entrySet()) {
            String key = entry.getKey();
            float[] a = entry.getValue();
            for (int i = 0; i < a.length; i++) {
                yArray.get(i).add(a[i]);
            }
        }
    }

    public List<String> getxTextArray() {
        return xTextArray;
    }

    public List<List<Float>> getyArray() {
        return yArray;
    }

    public List<Integer> getColorArray() {
        return colorArray;
    }

    public List<String> getColumnArray() {
        return columnArray;
    }

    public List<String> getAllYearList() {
        return allYearList;
    }
}
