/*
 * Parses one device reply string into six yearly totals, each paired with a year counted back from
 * the current one, and keeps them in a list. The constructor and setData both rebuild that list.
 */
package com.norverio.connection.ble.bean.GridDataBean;

import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BleGridTotalPowerBean {

    private List<BleGridPowerBean> eYearData = new ArrayList<>();

    public BleGridTotalPowerBean(String data) {
        DataChange(data);
    }

    private void DataChange(String data) {
        try {
            eYearData.clear();
            // Slice i covers characters 8i+6 to 8i+14, and its year is the current year minus i.
            // So i=0 reads 6..14 and i=5 reads 46..54. Data shorter than 54 characters, or null,
            // fails inside the try and keeps only the entries added before the failure.
            for (int i = 0; i < 6; i++) {
                String s = data.substring((8 * i) + 6, (8 * i) + 14);
                String total = LocalUtils.unit16TO10_long(s);
                String eYeartotal = LocalUtils.set2PointData(total);
                BleGridPowerBean bean = new BleGridPowerBean();
                String nowYear = Utils.getYearTime(System.currentTimeMillis());
                int y = Integer.parseInt(nowYear) - i;
                bean.setTime(String.valueOf(y));
                bean.setPower(eYeartotal);
                eYearData.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(String data) {
        DataChange(data);
    }

    public List<BleGridPowerBean> getEYealData() {
        return eYearData;
    }

    /**
     * Clearing empties the list this bean held before, including one handed out earlier by
     * getEYealData. The caller's list is then kept as it is, not copied.
     */
    public void setEYealData(List<BleGridPowerBean> list) {
        eYearData.clear();
        eYearData = list;
    }
}
