/*
 * Converts a label-to-value map into parallel x-label and y-value lists for a single-series chart,
 * and keeps the reported sum.
 */
package com.pelvenix.operation.ui.viewmodel;

import android.graphics.Color;

import com.pelvenix.operation.model.TotalEnergy;
import com.norverio.connection.utils.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TotalEnergyViewModel {
    private List<String> xTextArray=new ArrayList<>();
    private List<Float> yValueArray=new ArrayList<>();
    private String mKey;
    private String sum;
    public TotalEnergyViewModel(TotalEnergy  totalEnergy) {
        for(Map.Entry<String,String> entry:totalEnergy.getData().entrySet()){
            // Labels keep only the text before the first dot, so "3.5" shows as "3".
            if(entry.getKey().contains(".")){
                String s[] = entry.getKey().split("\\.");
                mKey = s[0];
            }else{
                mKey=entry.getKey();
            }
            xTextArray.add(mKey);
            // Each value string must parse as a float, or the constructor throws
            // NumberFormatException.
            yValueArray.add(Float.valueOf(entry.getValue()));
        }
        sum = totalEnergy.getSum();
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

    private List<Integer> colorArray;
    /**
     * Builds a new one-color list on each call and logs the parsed color integer.
     */
    public List<Integer> getColorArray(){
        colorArray=new ArrayList<>();
        AppLog.e("颜色："+Color.parseColor("#639BED"));
        colorArray.add(Color.parseColor("#639BED"));
        return colorArray;
    }
}
