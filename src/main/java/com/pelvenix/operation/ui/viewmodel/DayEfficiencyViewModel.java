/*
 * Turns a day's efficiency items, each a name, a timestamp and a value, into chart series. The
 * constructor does all the work: it picks which names to keep, builds time-of-day labels for the x
 * axis, groups the kept values per name into one list per series, and gives each series its name
 * and a color. The getters return the built lists directly. The input object's data is replaced by
 * the kept items.
 */
package com.pelvenix.operation.ui.viewmodel;

import com.pelvenix.operation.model.DayEfficiency;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.util.ChartUtils;

/**
 *  转化后的日能效结果
 */

public   class DayEfficiencyViewModel {

    /**
     * Distinct HH:mm labels taken from every input item, kept or not, in first-seen order.
     */
    private List<String> xArray ;
    /**
     * One value list per kept name, in the same order as snArray and colorArray.
     */
    private List<List<Float>> yArray;
    private List<Integer> colorArray ;
    private List<String> snArray ;
    /**
     * Total passed in by the caller; the constructor does not compute it.
     */
    private int sum;

    private List<String> xTime;


    /**
     * strings lists the names to keep, or is null to keep every name; i is stored as sum. The
     * constructor throws if a timestamp is shorter than 11 characters or if its hour or minute is
     * not a number.
     */
    public DayEfficiencyViewModel(DayEfficiency dayEfficiency, List<String> strings, int i) {

        sum = i;

        List<String> isName=new ArrayList<>();
        // Distinct names in input order; used only when strings is null.
        for (int j=0;j<dayEfficiency.getData().size();j++){
            if (!isName.contains(dayEfficiency.getData().get(j).getName())){
                isName.add(dayEfficiency.getData().get(j).getName());
            }
        }


        xArray =new ArrayList<>() ;
        yArray =new ArrayList<>();
        colorArray=new ArrayList<>() ;
        snArray = new ArrayList<>();

        xTime=new ArrayList<>();

        List<String> isKey=new ArrayList<>();
            if(strings==null) {
                for (int j=0;j<isName.size();j++){
                        isKey.add(isName.get(j));
                }
            }
            else{

                isKey.addAll(strings);
            }




        List<DayEfficiency.Item> datas = dayEfficiency.getData();
        List<DayEfficiency.Item> data=new ArrayList<>();

        //遍历时间
        for (int i1 = 0; i1 < datas.size(); i1++) {

            for (int i2=0;i2<isKey.size();i2++) {

                // An item is added once for each key it equals, so a name repeated in strings adds
                // its items more than once.
                if(datas.get(i1).getName().equals(isKey.get(i2))){
                    data.add(datas.get(i1));
                }

            }

                        // Labels come from all items, not only kept ones. Example: 2016-01-02
                        // 00:15:00 gives s = 00:15:00; hour 0 is padded to 00 and minute 15 stays
                        // 15, giving the label 00:15. A zero minute is written 00, so 07:00:00
                        // gives 07:00.
                        String dateTime = datas.get(i1).getTime();
                        //    2016-01-02 00:15:00
                        String s = dateTime.substring(11, dateTime.length());
                        String[] split = s.split(":");
                        Integer integer = Integer.valueOf(split[0]);
                        String s1 = s.split(":")[1];
                        String number = String.valueOf(Integer.valueOf(s1));
                        if ("0".equals(number)) {
                            number = "00";
                        }

                        String number1 = String.valueOf(integer);
                        if (number1.length() == 1) {
                            number1 = "0" + number1;
                        }
                        if (!xTime.contains(number1 + ":" + number)) {
                            xTime.add(number1 + ":" + number);
                        }


        }
        xArray.addAll(xTime);
        // Mutates the caller's object: from here on getData returns only the kept items, which the
        // grouping below reads.
        dayEfficiency.setData(data);

        // Gson's LinkedTreeMap iterates in insertion order, so series follow the order in which
        // names first appear among the kept items.
        Map<String, Map> hashMap = new LinkedTreeMap<>();
        Map<String, Map> map = new LinkedTreeMap<>();

        for (int k = 0; k < dayEfficiency.getData().size(); k++) {
            DayEfficiency.Item item = dayEfficiency.getData().get(k);
            Map<String, Float> timeMap = hashMap.get(item.getName());
            if (timeMap == null) {
                timeMap = new LinkedTreeMap<>();
                hashMap.put(item.getName(), timeMap);
            }
            // A second item with the same name and timestamp overwrites the first value.
            timeMap.put(item.getTime(), item.getValue());
        }
        for (Map.Entry<String, Map> entry : hashMap.entrySet()) {
            Map<Integer, float[]> arrMap = new LinkedTreeMap<>();
            List<Float> list=new ArrayList<>();
            for (Map.Entry<String, Float> entry1 : ((Map<String, Float>) entry.getValue()).entrySet()) {

                String dateTime = entry1.getKey();
                //    2016-01-02 00:15:00
                String s = dateTime.substring(11, dateTime.length());
                String[] split = s.split(":");
                Integer integer = Integer.valueOf(split[0]);
                Integer integer1 = Integer.valueOf(s.split(":")[1]);

                float v = entry1.getValue();
                list.add(entry1.getValue());
                // Buckets values by hour into six slots for minutes 0, 10, ..., 50. For example,
                // 13:20 goes to slot 2 of hour 13. A minute such as 15 matches no case and fills
                // no slot, though its value is still in list.
                float[] floats = arrMap.get(integer);

                if (floats == null) {
                    floats = new float[6];
                    arrMap.put(integer, floats);
                }
                switch (integer1) {
                    case 0:
                        floats[0] = v;
                        break;
                    case 10:
                        floats[1] = v;
                        break;
                    case 20:
                        floats[2] = v;
                        break;
                    case 30:
                        floats[3] = v;
                        break;
                    case 40:
                        floats[4] = v;
                        break;
                    case 50:
                        floats[5] = v;
                        break;
                }
            }

            yArray.add(list);
            map.put(entry.getKey(), arrMap);

        }
        // snArray takes names in the same order in which yArray got their lists, and each series
        // gets the next color from ChartUtils.
        for (Map.Entry<String, Map> stringListEntry : map.entrySet()) {
            snArray.add(stringListEntry.getKey());
            colorArray.add(ChartUtils.nextColor());
        }

    }

    public List<String> getxArray() {
        return xArray;
    }

    public List<List<Float>> getyArray() {
        return yArray;
    }

    public List<Integer> getColorArray() {
        return colorArray;
    }

    public List<String> getSnArray() {
        return snArray;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
