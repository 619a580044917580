/*
 * Builds one generation entry for each day of the current month, up to today. DataChange runs from
 * the constructor or setData. It reads the day of month from the system clock and decodes one
 * 4-character value per day, starting at character 6. Each value is formatted with set2PointData
 * and labelled by locale, and the list is then reversed so the newest day comes first.
 */
package com.norverio.connection.ble.bean.GridDataBean;

import com.norverio.connection.R;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.LangUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BleGridCurrentMonthPowerBean {

    //当月的每一天的发电数据
    private List<BleGridPowerBean> EToday = new ArrayList<>();
    /**
     * Indexed by day minus one; 31 labels cover any month.
     */
    private String[] dayEN = {
            "1st", "2nd",
            "3rd", "4th",
            "5th", "6th",
            "7th", "8th",
            "9th", "10th",
            "11th", "12th",
            "13th", "14th",
            "15th", "16th",
            "17th", "18th",
            "19th", "20th",
            "21st", "22nd",
            "23rd", "24th",
            "25th", "26th",
            "27th", "28th",
            "29th", "30th",
            "31st"};

    public BleGridCurrentMonthPowerBean(String data) {
        DataChange(data);
    }

    private void DataChange(String data) {
        try {
            // Clearing keeps repeated setData calls from appending to the earlier days.
            EToday.clear();
            //只取到当天为止的天数 01-31
            long systemTimeMillis = System.currentTimeMillis();
            String date = Utils.getDayTime(systemTimeMillis);
            String[] split = date.split("-");
            // Takes the third dash-separated part of getDayTime as the day; for example, on day 3
            // only three values are read.
            int days = Integer.parseInt(split[2]);
            for (int i = 0; i < days; i++) {
                // Day i+1 is read from 6+4i to 10+4i, so day 1 is at 6–10 and day 3 at 14–18.
                int index = i * 4;
                String power = LocalUtils.unit16TO10_int(data.substring(6 + index, 10 + index));
                String dayElectricity = LocalUtils.set2PointData(power);
                BleGridPowerBean bleGridPowerBean = new BleGridPowerBean();
                // In a Chinese locale the label is the day number plus the local_ble_day string;
                // otherwise it comes from dayEN.
                if (LangUtil.isChineseEnv()) {
                    bleGridPowerBean.setTime(String.valueOf(i + 1) + LocalAppContext.getAppContext().getString(R.string.local_ble_day));
                } else {
                    bleGridPowerBean.setTime(dayEN[i]);
                }
                bleGridPowerBean.setPower(dayElectricity);
                EToday.add(bleGridPowerBean);
            }
            //倒序排列
            Collections.reverse(EToday);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(String data) {
        DataChange(data);
    }

    public List<BleGridPowerBean> getEToday() {
        return EToday;
    }

    /**
     * Clears the current list before swapping in the new reference, so a list obtained earlier
     * from getEToday is emptied.
     */
    public void setEToday(List<BleGridPowerBean> EToday) {
        this.EToday.clear();
        this.EToday = EToday;
    }
}
