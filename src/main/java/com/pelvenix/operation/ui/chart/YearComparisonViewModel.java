/*
 * Turns a YearComparison into bar-chart inputs for chosen years: x labels, y values, the total, a
 * fixed palette and the lists of available and chosen years. The constructor picks the requested
 * years, or the last two keys when none are given, replaces the model's data with only those
 * entries, then reads labels and values back from the filtered map in its iteration order.
 */
package com.pelvenix.operation.ui.chart;

import android.graphics.Color;

import com.pelvenix.operation.model.YearComparison;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class YearComparisonViewModel {

    private List<String> xTextArray;

    private List<Float> yValueArray;
    private String sum;
    private List<Integer> colorArray;
    private List<String> allYearList;//能选择的年份
    private List<String> chooseYearList = new ArrayList<>();//已经选中的年份

    public YearComparisonViewModel(YearComparison yearComparison,List<String> list) {


        // Taken before filtering, so it lists every year in the response, not only the chosen
        // ones.
        allYearList = new ArrayList<>(yearComparison.getData().keySet());
        List<String> list1 = new ArrayList<>();
        if (null == list) {
            // without a selection, take the last two years
            int count = 1;
            // Walks backwards from the end of the key list: keys [A, B, C] give list1 [C, B]; a
            // single key gives just that key.
            for (int i = allYearList.size() - 1; i >= 0; i--) {
                if (count <= 2) {
                    list1.add(allYearList.get(i));
                    count = count + 1;
                } else {
                    break;
                }
            }

        } else {
            list1.addAll(list);
        }


        Map<String, String> data = yearComparison.getData();
        Map<String, String> data1 = new LinkedTreeMap<>();

        // The outer loop runs over the data, so chosen years follow the data's order, not the
        // request's; requested years missing from the data are dropped, and a year requested twice
        // is added to chooseYearList twice.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            for (int i = 0;i < list1.size();i++) {
                if (entry.getKey().equals(list1.get(i))) {
                    data1.put(entry.getKey(), entry.getValue());
                    chooseYearList.add(entry.getKey());
                }
            }
        }
        // The caller's YearComparison is changed in place, so a later view model built from the
        // same object sees only these years.
        yearComparison.setData(data1);


        xTextArray = new ArrayList<>();
        yValueArray = new ArrayList<>();


        for (Map.Entry<String, String> entry : yearComparison.getData().entrySet()) {

            xTextArray.add(entry.getKey());
            // Float.valueOf throws NumberFormatException if a value is not numeric text.
            yValueArray.add(Float.valueOf(entry.getValue()));

        }
        sum = yearComparison.getSum();


    }


    public List<String> getxTextArray() {
        return xTextArray;
    }

    public List<Float> getyValueArray() {
        return yValueArray;
    }

    public String getSum() {
        return sum;
    }

    public List<String> getAllYearList() {
        return allYearList;
    }


    public List<Integer> getColorArray() {
        // The list is rebuilt on every call, giving six colours in a fixed order.
        colorArray = new ArrayList<>();
        colorArray.add(Color.parseColor("#63B4D5"));
        colorArray.add(Color.parseColor("#FDD000"));
        colorArray.add(Color.parseColor("#9CD855"));
        colorArray.add(Color.parseColor("#FF7D6D"));
        colorArray.add(Color.parseColor("#639BED"));
        colorArray.add(Color.parseColor("#D98DEF"));

        return colorArray;
    }

    public List<String> getChooseYearList() {
        // The list is reversed in place, so each call flips its order again: odd calls return it
        // reversed, even calls in data order.
        Collections.reverse(chooseYearList);
        return chooseYearList;
    }
}
