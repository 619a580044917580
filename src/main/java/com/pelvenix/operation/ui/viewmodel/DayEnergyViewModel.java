/*
 * Converts a day's energy rows, each a timestamp and a numeric string, into x-axis time labels and
 * float y values for a chart, and keeps the day's sum string as given. All the work happens in the
 * constructor; the getters hand back the lists.
 */
package com.pelvenix.operation.ui.viewmodel;

import android.graphics.Color;

import com.pelvenix.operation.model.DayEnergy;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  转化后的日发电结果
 *
 */

public class DayEnergyViewModel {

    /*
       X轴数据
      */
    private List<String> xTextArray;
    private final ArrayList<String> temTextArray;
    private List<Float> yValueArray;
    private String sum;
    private List<Integer> colorArray;
    private Integer mTime_min;
    private int zeroSum=0;

    /**
     * Each row needs a timestamp at index 0 with HH:mm after character 11 and a parseable float at
     * index 1; otherwise the constructor throws.
     */
    public DayEnergyViewModel(DayEnergy dayEnergy) {
        sum = dayEnergy.getSum();
        Map<Integer, float[]> hashMap = new LinkedTreeMap<>();


        List<List<String>> data = dayEnergy.getData();
        xTextArray = new ArrayList<>();
        temTextArray = new ArrayList<>();
        yValueArray = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<String> row = data.get(i);
            String dateTime = row.get(0);
            //    2016-01-02 00:15:00
            String s = dateTime.substring(11, dateTime.length());
            String[] split = s.split(":");
            Integer integer = Integer.valueOf(split[0]);
            // Holds the minute of the last row processed once the loop ends.
            mTime_min = Integer.valueOf(s.split(":")[1]);
            String number = String.valueOf(mTime_min);
            if ("0".equals(number)) {
                number = "00";
            }

            String number1 = String.valueOf(integer);
            if (number1.length() == 1) {
                number1 = "0" + number1;
            }

            // Example: 2016-01-02 00:15:00 gives 00:15. Labels are not deduplicated; each row adds
            // one.
            xTextArray.add( number1+":"+number );
            float floatValue = Float.valueOf(row.get(1));
            // Counts exact zeros; both 0.0 and -0.0 match.
            if (floatValue == 0) {
                zeroSum = zeroSum + 1;
            }
            yValueArray.add(Float.valueOf(row.get(1)));
        }


        // If every value is zero, the y values are dropped but the x labels stay; for example,
        // three rows of 0 give three labels and no values. Empty data also matches, but clearing
        // then changes nothing.
        if (zeroSum == data.size()) {
            yValueArray.clear();
        }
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

    /**
     * Builds a new single-color list on each call.
     */
    public List<Integer> getColorArray() {
        colorArray=new ArrayList<>();
        colorArray.add(Color.parseColor("#639BED"));
        return colorArray;
    }
}
