/*
 * Expands a YearEnergy's month map into chart slots numbered from 1 up to at least 12, with zero
 * for each month the response leaves out.
 */
package com.pelvenix.operation.ui.chart;

import android.graphics.Color;

import com.pelvenix.operation.model.YearEnergy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YearEnergyViewModel1 {


    private List<String> xTextArray;

    private List<Float> yValueArray;
    private String sum;
    private List<Integer> colorArray;


    public YearEnergyViewModel1(YearEnergy yearEnergy) {
        xTextArray = new ArrayList<>();
        yValueArray = new ArrayList<>();
        // fill months without data with zero, up to 12
        int index = 1;
        for (Map.Entry<String, String> entry : yearEnergy.getData().entrySet()) {
            // Keys must parse as integers and are expected ascending, since only gaps in front of
            // each key are filled. Example: {"3":"5.2","5":"1"} gives values 0, 0, 5.2, 0, 1, then
            // zeros through 12.
            int day = Integer.parseInt(entry.getKey());
            while (index < day) {
                xTextArray.add(index + "");
                yValueArray.add(0f);
                index++;
            }
            xTextArray.add(entry.getKey());
            yValueArray.add(Float.valueOf(entry.getValue()));
            // The index moves past the month just added, so the next key's gap starts right after
            // it.
            index++;

        }

        // Pads the months after the last key; with no data at all this yields twelve zero slots.
        while (index <= 12) {
            xTextArray.add(index + "");
            yValueArray.add(0f);
            index++;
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


    public List<Integer> getColorArray() {
        // One colour, rebuilt on each call, used for every bar.
        colorArray = new ArrayList<>();
        colorArray.add(Color.parseColor("#639BED"));
        return colorArray;
    }

}
