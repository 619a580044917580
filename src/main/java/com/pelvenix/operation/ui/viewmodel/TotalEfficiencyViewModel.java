/*
 * Builds a multi-series chart matrix of values per device name over a list of integer x positions,
 * showing the first ten devices by default or else the given selection. The constructor filters
 * the item list and replaces the data held by the passed TotalEfficiency with the filtered list.
 * It then maps each device to a row of values aligned with the x labels and transposes those rows
 * into yArray, indexed as x position then device. snArray and colorArray are filled in the same
 * device order, so index i in each refers to the same series.
 */
package com.pelvenix.operation.ui.viewmodel;

import com.pelvenix.operation.model.TotalEfficiency;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.util.ChartUtils;

public class TotalEfficiencyViewModel {
    public List<String> getxArray() {
        return xArray;
    }

    public List<List<Float>> getyArray() {
        return yArray;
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
    /**
     * Total passed in by the caller; it is stored and exposed unchanged.
     */
    private int sum;
    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
    public TotalEfficiencyViewModel(TotalEfficiency totalEfficiency, List<String> selectList, int sum) {
        this.sum=sum;
        //过滤数据源
        //所有设备号
        List<String> SNs = new ArrayList<>();
        for (int i = 0; i < totalEfficiency.getData().size(); i++) {
            String sn = totalEfficiency.getData().get(i).getName();
            if (!SNs.contains(sn)) {
                SNs.add(sn);
            }
        }
        List<String> tempList = new ArrayList<>();
        //展示的SN个数
        if (null == selectList) {
            // Default selection: the first ten distinct names, in data order.
            for (int i = 0, j = 1; i < SNs.size() && j <= 10; i++, j++) {
                tempList.add(SNs.get(i));
            }
        } else {
            tempList.addAll(selectList);
        }
        //过滤后的数据
        List<TotalEfficiency.Item> filterItems = new ArrayList<>();
        List<TotalEfficiency.Item> items = totalEfficiency.getData();
        // Items keep their original order; an item is added once for each equal entry in the
        // selection list.
        for(int i=0;i<items.size();i++)
            for(int j=0;j<tempList.size();j++){
                if(items.get(i).getName().equals(tempList.get(j))){
                    filterItems.add(items.get(i));
                }
            }
        totalEfficiency.setData(filterItems);

        yArray = new ArrayList<>();
        colorArray = new ArrayList<>();
        snArray = new ArrayList<>();
        xArray = new ArrayList<>();
        for (int i = 0; i < totalEfficiency.getIntegerList().size(); i++) {
            xArray.add(String.valueOf(totalEfficiency.getIntegerList().get(i)));
        }
         Map<String, List<Float>> snCollectionHashMap = new LinkedTreeMap<>();
        for (int i = 0; i < totalEfficiency.getData().size(); i++) {
            TotalEfficiency.Item efficiency = totalEfficiency.getData().get(i);
            List<Float> dataArray = snCollectionHashMap.get(efficiency.getName());
            if (dataArray == null) {
                dataArray = new ArrayList<>();
                //创建与X轴数据个数相同的Y轴数据
                for (int j = 0; j < xArray.size(); j++) {
                    dataArray.add(0f);
                }
                snCollectionHashMap.put(efficiency.getName(), dataArray);
            }
            //在对应的下标添值
            for (int j = 0; j < xArray.size(); j++) {
                // A day matches when its text equals the decimal form of an x value. Days with no
                // match are dropped, and a later item for the same device and day overwrites an
                // earlier one.
                if (efficiency.getDay().equals(xArray.get(j))) {
                    dataArray.set(j, efficiency.getValue());
                }
            }
        }
        //构造yArray矩阵
        for (int i = 0; i < totalEfficiency.getIntegerList().size(); i++) {
            List<Float> temList = new ArrayList<>(snCollectionHashMap.size());
            for (int j = 0; j < snCollectionHashMap.size(); j++) {
                temList.add(0f);
            }
            yArray.add(temList);
        }
        int i = 0;
        // Example: items (A,"1",5) and (B,"2",7) with x values [1,2] give rows A=[5,0] and
        // B=[0,7], which become yArray [[5,0],[0,7]].
        for (Map.Entry<String, List<Float>> entry : snCollectionHashMap.entrySet()) {
            String key = entry.getKey();
            snArray.add(key);
            colorArray.add(ChartUtils.nextColor());
            List<Float> floatList = entry.getValue();
            for (int j = 0; j < floatList.size(); j++) {
                try {
                    yArray.get(j).set(i, floatList.get(j));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            i++;
        }
    }
}
