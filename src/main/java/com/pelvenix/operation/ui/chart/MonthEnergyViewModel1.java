/*
 * Turns a MonthEnergy result into parallel label and value lists for a single-series chart. Each
 * month becomes one label. Months missing from the data map plot as zero, and when every month is
 * missing the value list is emptied so the chart shows nothing.
 */
package com.pelvenix.operation.ui.chart;

import android.graphics.Color;

import com.pelvenix.operation.model.MonthEnergy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MonthEnergyViewModel1 {
    private String sum;
    private List<Float> yValueArray;
    private List<String> xTextArray;
    private List<Integer> colorArray;
    /**
     * Number of months absent from the data map. It is compared against the month count to detect
     * a chart with no data.
     */
    private int count;

    /**
     * Labels and map lookups both use String.valueOf of each month entry, so the data map's keys
     * must match that string form. For example, months [1,2,3] and data {"2":"5.5"} give labels
     * ["1","2","3"], values [0,5.5,0] and count 2.
     */
    public MonthEnergyViewModel1(MonthEnergy energy) {
        this.sum = energy.getSum();
        xTextArray = new ArrayList<>();
        yValueArray = new ArrayList<>();
        Map<String, String> data = energy.getData();
        List monthList = energy.getMonthList();
        count = 0;
        for (int j = 0; j < monthList.size(); j++) {
            xTextArray.add(String.valueOf(monthList.get(j)));
            if(!data.containsKey(String.valueOf(monthList.get(j)))){
                yValueArray.add(0f);
                count ++;
            }else{
                // Float.valueOf throws NumberFormatException if a present value is not numeric,
                // and the constructor fails.
                yValueArray.add(Float.valueOf(data.get(String.valueOf(monthList.get(j)))));
            }
        }
        // no data for any month: leave the chart empty
        if(count == monthList.size()){
            // Labels stay populated, so the value list can end up shorter than the label list. An
            // empty month list also reaches this branch, since a count of 0 equals a size of 0.
            yValueArray.clear();
        }
    }

    public String getSum() {
        return sum;
    }

    public List<Float> getyValueArray() {
        return yValueArray;
    }

    public List<String> getxTextArray() {
        return xTextArray;
    }

    /**
     * Builds a fresh one-entry list on each call, so every series uses the same single bar color.
     */
    public List<Integer> getColorArray(){
        colorArray = new ArrayList<>();
        colorArray.add(Color.parseColor("#639BED"));
        return colorArray;
    }

}
