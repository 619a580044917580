/*
 * Lays out per-device values over twelve fixed x positions, 1 to 12, for a multi-series chart,
 * showing the first six devices unless a selection is given. The constructor filters the passed
 * YearEfficiency's items to the chosen devices and stores that list back into it. It groups each
 * device's values by their day text and writes them into yArray, indexed as position then device.
 * colorArray gets one generated color per device in the constructor, and getyArray adds more
 * colors each time it is called.
 */
package com.pelvenix.operation.ui.viewmodel;

import android.graphics.Color;

import com.pelvenix.operation.model.YearEfficiency;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.util.ChartUtils;

public class YearEfficiencyViewModel {
    public List<String> getxArray() {
        return xArray;
    }

    private List<List<Float>> yArray;
    private List<String> xArray;

    public List<Integer> getColorArray() {
        return colorArray;
    }

    public List<String> getSnArray() {
        return snArray;
    }

    private List<Integer> colorArray;
    private List<String> snArray;
    private int sum;
    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
    public YearEfficiencyViewModel(YearEfficiency yearEfficiency, List<String> selectList, int sum) {
        this.sum=sum;
        //过滤数据源
        //所有设备号
        List<String> SNs = new ArrayList<>();
        for (int i = 0; i < yearEfficiency.getData().size(); i++) {
            String sn = yearEfficiency.getData().get(i).getName();
            if (!SNs.contains(sn)) {
                SNs.add(sn);
            }
        }
        List<String> tempList = new ArrayList<>();
        //展示的SN个数
        if (null == selectList) {
            // Default selection: at most the first six distinct names, in data order.
            for (int i = 0, j = 1; i < SNs.size() && j <= 6; i++, j++) {
                tempList.add(SNs.get(i));
            }
        } else {
            tempList.addAll(selectList);
        }
        //过滤后的数据
        List<YearEfficiency.Item> filterItems = new ArrayList<>();
        List<YearEfficiency.Item> items = yearEfficiency.getData();
        for(int i=0;i<items.size();i++)
            for(int j=0;j<tempList.size();j++){
                if(items.get(i).getName().equals(tempList.get(j))){
                    filterItems.add(items.get(i));
                }
            }
        yearEfficiency.setData(filterItems);



        yArray = new ArrayList<>();
        colorArray = new ArrayList<>();
        snArray = new ArrayList<>();
        xArray = new ArrayList<>();
        // Reads the first filtered item's day, or 1 when the filtered data is empty; the text must
        // parse as an integer.
        Integer currentDay = yearEfficiency.getData().isEmpty() ? 1 : Integer.valueOf(yearEfficiency.getData().get(0).getDay());
        // Labels are always the twelve texts "1" to "12", whatever the data holds.
        for (int i = 1; i <= 12; i++) {
            xArray.add(String.valueOf(i));
        }
        // For each device, a map from day text to value; when a day repeats for one device, the
        // last value is kept.
        Map<String, Map<String,Float>> snCollectionHashMap = new LinkedTreeMap<>();
        for (int i = 0; i < yearEfficiency.getData().size(); i++) {
            YearEfficiency.Item efficiency = yearEfficiency.getData().get(i);
            Map<String,Float> dataArray = snCollectionHashMap.get(efficiency.getName());
            if (dataArray == null) {
                dataArray = new LinkedTreeMap<>();
                snCollectionHashMap.put(efficiency.getName(), dataArray);
            }
            //在对应的下标添值
            dataArray.put(efficiency.getDay(),efficiency.getValue());

        }
        //构造yArray矩阵


        for (int i = 1; i <= 12; i++) {
            // Twelve rows, one per position, each with a zero per device.
            List<Float> temList = new ArrayList<>(snCollectionHashMap.size());
            for (int j = 0; j < snCollectionHashMap.size(); j++) {
                temList.add(0f);
            }
            yArray.add(temList);
        }
        int i = 0;
        for (Map.Entry<String, Map<String,Float>> entry : snCollectionHashMap.entrySet()) {
            String key = entry.getKey();
            snArray.add(key);
            colorArray.add(ChartUtils.nextColor());
            Map<String,Float> floatList = entry.getValue();

            // Rows before the first filtered item's day are set to zero for every device, for
            // example rows 0 and 1 when that day is "3".
            if(currentDay>1){
                int index =0;
                for(int j=0;j<currentDay-1;j++){
                    yArray.get(index).set(i,0f);
                    index++;
                }
            }

            for (Map.Entry<String,Float> entry1:floatList.entrySet()){
                String number=entry1.getKey();
                try {
                    // A day text "3" lands in row 2. Texts that are not integers, or that fall
                    // outside 1 to 12, throw; the exception is printed, the entry is skipped, and
                    // that row stays at zero.
                    int index= Integer.valueOf(number.toString())-1;
                    Float m=floatList.get(number);
                    yArray.get(index).set(i,m);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            i++;
        }
        }
    /**
     * Besides returning the matrix, each call appends twelve fixed colors after the per-device
     * ones, so the size of getColorArray's list depends on how many times this has been called.
     */
    public List<List<Float>> getyArray(){
        colorArray.add(Color.parseColor("#68C1B6"));
        colorArray.add(Color.parseColor("#FF7D6D"));
        colorArray.add(Color.parseColor("#7B95BB"));
        colorArray.add(Color.parseColor("#9CD855"));
        colorArray.add(Color.parseColor("#F3BE1B"));
        colorArray.add(Color.parseColor("#68C1B6"));
        colorArray.add(Color.parseColor("#FF7D6D"));
        colorArray.add(Color.parseColor("#7B95BB"));
        colorArray.add(Color.parseColor("#9CD855"));
        colorArray.add(Color.parseColor("#F3BE1B"));
        colorArray.add(Color.parseColor("#68C1B6"));
        colorArray.add(Color.parseColor("#FF7D6D"));

        return yArray;
    }
}
