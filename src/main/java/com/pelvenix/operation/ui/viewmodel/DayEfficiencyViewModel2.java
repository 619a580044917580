/*
 * Turns a day's efficiency items into chart data while keeping each value as the string the item
 * carries, with no numeric parsing of values. The constructor filters items by name, derives HH:mm
 * labels from every timestamp, groups the kept values per name into parallel series lists and
 * assigns one color per series. The getters return those lists directly. The passed DayEfficiency2
 * has its data replaced with the kept items.
 */
package com.pelvenix.operation.ui.viewmodel;

import com.pelvenix.operation.model.DayEfficiency2;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.util.ChartUtils;

/**
 *  转化后的日能效结果
 */

public   class DayEfficiencyViewModel2 {

    /**
     * HH:mm labels of all items, deduplicated, in order of first appearance.
     */
    private List<String> xArray ;
    /**
     * Per-name value strings; entry n belongs to the name at snArray index n and to the color at
     * colorArray index n.
     */
    private List<List<String>> yArray;
    private List<Integer> colorArray ;
    private List<String> snArray ;

    private List<String> xTime;


    /**
     * strings names the series to keep, and null keeps every name. Each timestamp must be at least
     * 11 characters long, with a numeric hour and minute after the date, or the constructor
     * throws.
     */
    public DayEfficiencyViewModel2(DayEfficiency2 dayEfficiency, List<String> strings) {



        List<String> isName=new ArrayList<>();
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
            // With null, isKey copies isName, so every item passes the filter below.
            if(strings==null) {
                for (int j=0;j<isName.size();j++){
                        isKey.add(isName.get(j));
                }
            }
            else{

                isKey.addAll(strings);
            }




        List<DayEfficiency2.Item> datas = dayEfficiency.getData();
        List<DayEfficiency2.Item> data=new ArrayList<>();

        //遍历时间
        for (int i1 = 0; i1 < datas.size(); i1++) {

            for (int i2=0;i2<isKey.size();i2++) {

                // Each matching key adds the item again, so a name listed twice in strings gives
                // its items twice.
                if(datas.get(i1).getName().equals(isKey.get(i2))){
                    data.add(datas.get(i1));
                }

            }

                        // Worked example: 2016-01-02 09:30:00 is cut to 09:30:00. Hour 9 is padded
                        // back to 09 and minute 30 stays 30, giving the label 09:30. Minute 00
                        // parses to 0 and is written as 00.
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
        // Replaces the caller's data with the filtered list before the grouping loop, which reads
        // it back through getData.
        dayEfficiency.setData(data);

        // Gson's LinkedTreeMap keeps insertion order, so names iterate in the order they first
        // appear among the kept items.
        Map<String, Map> hashMap = new LinkedTreeMap<>();
        Map<String, Map> map = new LinkedTreeMap<>();

        for (int i = 0; i < dayEfficiency.getData().size(); i++) {
            DayEfficiency2.Item item = dayEfficiency.getData().get(i);
            Map<String, String> timeMap = hashMap.get(item.getName());
            if (timeMap == null) {
                timeMap = new LinkedTreeMap<>();
                hashMap.put(item.getName(), timeMap);
            }
            // When the same name and time occur twice, the later value wins.
            timeMap.put(item.getTime(), item.getValue());
        }
        for (Map.Entry<String, Map> entry : hashMap.entrySet()) {
            Map<Integer, String []> arrMap = new LinkedTreeMap<>();
            List<String> list=new ArrayList<>();
            for (Map.Entry<String, String> entry1 : ((Map<String, String>) entry.getValue()).entrySet()) {

                String dateTime = entry1.getKey();
                //    2016-01-02 00:15:00
                String s = dateTime.substring(11, dateTime.length());
                String[] split = s.split(":");
                Integer integer = Integer.valueOf(split[0]);
                Integer integer1 = Integer.valueOf(s.split(":")[1]);

                String v = entry1.getValue();
                list.add(entry1.getValue());
                // Hour-keyed arrays of six string slots for minutes 0 to 50 in steps of ten; for
                // example, 10:40 fills slot 4. Unset slots stay null, and any other minute fills
                // no slot.
                String[] ha = arrMap.get(integer);

                if (ha == null) {
                    ha = new String[6];
                    arrMap.put(integer, ha);
                }
                switch (integer1) {
                    case 0:
                        ha[0] = v;
                        break;
                    case 10:
                        ha[1] = v;
                        break;
                    case 20:
                        ha[2] = v;
                        break;
                    case 30:
                        ha[3] = v;
                        break;
                    case 40:
                        ha[4] = v;
                        break;
                    case 50:
                        ha[5] = v;
                        break;
                }
            }

            yArray.add(list);
            map.put(entry.getKey(), arrMap);

        }
        // Series names and colors are added in the same order as yArray, with one
        // ChartUtils.nextColor() per name.
        for (Map.Entry<String, Map> stringListEntry : map.entrySet()) {
            snArray.add(stringListEntry.getKey());
            colorArray.add(ChartUtils.nextColor());
        }

    }

    public List<String> getxArray() {
        return xArray;
    }

    public List<List<String>> getyArray() {
        return yArray;
    }

    public List<Integer> getColorArray() {
        return colorArray;
    }

    public List<String> getSnArray() {
        return snArray;
    }

}
