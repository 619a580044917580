/*
 * Copies a label-to-value map into parallel x-label and float y-value lists for a single-series
 * chart, keeping the map's own iteration order and the reported sum; every value must parse as a
 * float.
 */
package com.pelvenix.operation.ui.viewmodel;

import com.pelvenix.operation.model.YearEnergy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YearEnergyViewModel {
    private List<String> xTextArray=new ArrayList<>();
    private List<Float> yValueArray=new ArrayList<>();
    private String sum;
    public YearEnergyViewModel(YearEnergy yearEnergy) {
        for(Map.Entry<String,String> entry:yearEnergy.getData().entrySet()){
            xTextArray.add(entry.getKey());
            yValueArray.add(Float.valueOf(entry.getValue()));
        }
        sum = yearEnergy.getSum();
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
}
