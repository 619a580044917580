/*
 * Holds machine time, country and safety-standard codes decoded from reply strings. The
 * constructor and setTime run timeData, which reads the length and date-time fields.
 * setSafeTypeData separately decodes the country and safety codes from another reply. It then
 * looks up the country name in the list returned by SafeTypeUtil. Both parsers catch and log
 * exceptions, keeping fields set before the failure.
 */
package com.norverio.connection.ble.bean.GridDataBean;

import android.content.Context;

import com.norverio.connection.common.bean.SafeTypeBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;

import java.util.List;

public class BleGridDataBean {
    private String Length;  //数据长度
    private String time;    //机器时间
    private String country;         //国家
    private Integer countryCode;    //国家代码
    private Integer safeTypeCode;   //安规代码


    public BleGridDataBean(String gridData) {
        timeData(gridData);
    }

    /**
     * Reads the year from 6–10, then month, day, hour, minute and second two characters each from
     * 10–20. The seconds are decoded only for logging; time stops at minutes.
     */
    private void timeData(String gridData) {
        try {
            AppLog.d("gridData=" + gridData);
            String LengthCode = gridData.substring(4, 6);
            Length = LocalUtils.unit16TO10_int(LengthCode);
            AppLog.d("Length=" + Length);
            String year = LocalUtils.unit16TO10_int(gridData.substring(6, 10));
            AppLog.d("year=" + year);
            String month = LocalUtils.unit16TO10Add0(gridData.substring(10, 12));
            AppLog.d("month=" + month);
            String day = LocalUtils.unit16TO10Add0(gridData.substring(12, 14));
            AppLog.d("day=" + day);
            String hour = LocalUtils.unit16TO10Add0(gridData.substring(14, 16));
            AppLog.d("hour=" + hour);
            String min = LocalUtils.unit16TO10Add0(gridData.substring(16, 18));
            AppLog.d("min=" + min);
            String second = LocalUtils.unit16TO10Add0(gridData.substring(18, 20));
            AppLog.d("ss=" + second);
            time = year + "-" + month + "-" + day + " " + hour + ":" + min;
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    public void setSafeTypeData(Context context, String gridData) {
        try {
            AppLog.d("gridData=" + gridData);
            // The country code is read from 6–8 and the safety code from 8–10; each converted text
            // is then parsed with Integer.parseInt.
            String countryCodeStr = LocalUtils.unit16TO10_int(gridData.substring(6, 8));
            countryCode = Integer.parseInt(countryCodeStr);
            AppLog.d("countryCode=" + countryCode);
            String safetyCodeStr = LocalUtils.unit16TO10_int(gridData.substring(8, 10));
            safeTypeCode = Integer.parseInt(safetyCodeStr);
            AppLog.d("safeTypeCode=" + safeTypeCode);

            List<SafeTypeBean> safeTypeList = SafeTypeUtil.getSafeTypeList(context, null);
            // Matches on the string form of the code. The loop does not break, so when several
            // entries share a code the last one's country wins. With no match, country keeps its
            // earlier value.
            for (int j = 0; j < safeTypeList.size(); j++) {
                if (String.valueOf(countryCode).equals(safeTypeList.get(j).getCountryCode())) {
                    //国家名称
                    country = safeTypeList.get(j).getCountry();
                }
            }
            AppLog.d("country=" + country);
        } catch (Exception e) {
            AppLog.d("Exception=" + e.toString());
        }
    }

    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }


    public String getTime() {
        return time;
    }

    /**
     * Takes a raw reply string, not formatted time text, and parses it again; this also resets
     * Length.
     */
    public void setTime(String time) {
        timeData(time);
    }


    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Integer countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getSafeTypeCode() {
        return safeTypeCode;
    }

    public void setSafeTypeCode(Integer safeTypeCode) {
        this.safeTypeCode = safeTypeCode;
    }
}
