/*
 * Builds one generation entry for each month of the current year, up to the current month.
 * DataChange runs from the constructor or setData. It reads the month from the system clock and
 * decodes one 8-character value per month, starting at character 6, through unit16TO10_long. Each
 * value is formatted with set2PointData and labelled by locale, and the list is then reversed so
 * the latest month comes first.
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

public class BleGridCurrentYearPowerBean {

    //当年每个月的发电数据
    private List<BleGridPowerBean> EYealData = new ArrayList<>();
    /**
     * Indexed by month minus one.
     */
    private String[] monthEN = {
            "Jan", "Feb",
            "Mar", "Apr",
            "May", "Jun",
            "Jul", "Aug",
            "Sept", "Oct",
            "Nov", "Dec"};

    public BleGridCurrentYearPowerBean(String data) {
        DataChange(data);

    }

    private void DataChange(String data) {
        try {
            EYealData.clear();
            //只取到当前月份为止 01-12
            long systemTimeMillis = System.currentTimeMillis();
            String date = Utils.getDayTime(systemTimeMillis);
            String[] split = date.split("-");
            // The second dash-separated part of getDayTime sets how many months are read; in the
            // fifth month, five values are read.
            int month = Integer.parseInt(split[1]);
            for (int i = 0; i < month; i++) {
                // Month i+1 is read from 6+8i to 14+8i, so month 2 is at 14–22. The values are
                // twice as wide as the daily ones and are converted as long.
                int index = i * 8;
                String power = LocalUtils.unit16TO10_long(data.substring(6 + index, 14 + index));
                //当月的电量
                String dayElectricity = LocalUtils.set2PointData(power);
                BleGridPowerBean bleGridPowerBean = new BleGridPowerBean();
                if (LangUtil.isChineseEnv()) {
                    bleGridPowerBean.setTime(String.valueOf(i + 1) + LocalAppContext.getAppContext().getString(R.string.local_chart_tv_month));
                } else {
                    bleGridPowerBean.setTime(monthEN[i]);
                }
                bleGridPowerBean.setPower(dayElectricity);
                EYealData.add(bleGridPowerBean);
            }
            //倒序排列
            Collections.reverse(EYealData);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setData(String data) {
        DataChange(data);
    }

    public List<BleGridPowerBean> getEYealData() {
        return EYealData;
    }

    /**
     * Clears the current list before replacing the reference, so a list obtained earlier from
     * getEYealData is emptied.
     */
    public void setEYealData(List<BleGridPowerBean> EYealData) {
        this.EYealData.clear();
        this.EYealData = EYealData;
    }
}
