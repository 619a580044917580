/*
 * Decodes a hex meter frame into display strings for voltage, current, power, power factor and
 * frequency on up to three phases. Both the constructor and setWIFiMeterDataBean run refreshData,
 * which reads each value at a fixed offset and converts it with LocalUtils helpers. CheckData then
 * either appends a unit to each value or maps it to "N/A". The phases share one layout of 32 hex
 * characters: L1 from 6, L2 from 38 and L3 from 70.
 */
package com.norverio.connection.wifi.bean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class WIFiMeterDataBean{




    /**
     * Each field starts as "N/A" and keeps that text until a parse reaches it.
     */
    private String cT_l1_volt = "N/A";
    private String ct_l1_curr = "N/A";
    private String ct_l1_power = "N/A";
    private String ct_l1_pf = "N/A";
    private String ct_l1_freq = "N/A";
    private String ct_l2_volt = "N/A";
    private String ct_l2_curr = "N/A";
    private String ct_l2_power = "N/A";
    private String ct_l2_pf = "N/A";
    private String ct_l2_freq = "N/A";
    private String ct_l3_volt = "N/A";
    private String ct_l3_curr = "N/A";
    private String ct_l3_power = "N/A";
    private String ct_l3_pf = "N/A";
    private String ct_l3_freq = "N/A";


    public WIFiMeterDataBean(String result) {
        refreshData(result);
    }

    /**
     * Reparses into this existing bean, so fields the new frame does not reach keep their earlier
     * values.
     */
    public void setWIFiMeterDataBean(String result) {
        refreshData(result);
    }

    /**
     * Reads the length at characters 4..6 as hex, then the L1 block. Any exception from a short or
     * malformed result is caught and printed. Fields set before the failure keep their new text,
     * and later ones keep their old text.
     */
    private void refreshData(String result){
        try {
            String datalength1 = result.substring(4, 6);
            // 0x10 equals 16, half of the 32 hex characters from 6 to 38 that the L1 block spans.
            int  datalength = Integer.parseInt(datalength1,16);

            // Voltage, current and power are eight-character fields read with int32To10; voltage
            // and power pass through set2PointData and current through set3PointData.
            String CT_L1_Volt = LocalUtils.set2PointData(LocalUtils.int32To10(result.substring(6, 14)));

            cT_l1_volt = CheckData(CT_L1_Volt, "V");
            AppLog.d(cT_l1_volt);



            String CT_L1_Curr = LocalUtils.set3PointData(LocalUtils.int32To10(result.substring(14, 22)));

            ct_l1_curr = CheckData(CT_L1_Curr, "A");


            String CT_L1_Power = LocalUtils.set2PointData(LocalUtils.int32To10(result.substring(22, 30)));

            ct_l1_power = CheckData(CT_L1_Power, "W");


            // Power factor and frequency are four-character fields read with unit16TO10_int; power
            // factor uses set3PointData and frequency set2PointData.
            String CT_L1_PF = LocalUtils.set3PointData(LocalUtils.unit16TO10_int(result.substring(30, 34)));

            ct_l1_pf = CheckData(CT_L1_PF, "");

            String CT_L1_freq = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(result.substring(34, 38)));

            ct_l1_freq = CheckData(CT_L1_freq, "Hz");
            // a data length of 0x10 carries only the L1 values
            if (datalength == 0x10){
                // After this early return L2 and L3 are untouched. On a reused bean they still
                // show the previous frame's values; on a new bean they stay "N/A".
                return;
            }

            // L2
            String CT_L2_Volt = LocalUtils.set2PointData(LocalUtils.int32To10(result.substring(38, 46)));

            ct_l2_volt = CheckData(CT_L2_Volt, "V");


            String CT_L2_Curr = LocalUtils.set3PointData(LocalUtils.int32To10(result.substring(46, 54)));

            ct_l2_curr = CheckData(CT_L2_Curr, "A");

            String CT_L2_Power = LocalUtils.set2PointData(LocalUtils.int32To10(result.substring(54, 62)));

            ct_l2_power = CheckData(CT_L2_Power, "W");

            String CT_L2_PF = LocalUtils.set3PointData(LocalUtils.unit16TO10_int(result.substring(62, 66)));

            ct_l2_pf = CheckData(CT_L2_PF, "");

            String CT_L2_freq = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(result.substring(66, 70)));

            ct_l2_freq = CheckData(CT_L2_freq, "Hz");

            // L3
            String CT_L3_Volt = LocalUtils.set2PointData(LocalUtils.int32To10(result.substring(70, 78)));

            ct_l3_volt = CheckData(CT_L3_Volt, "V");


            String CT_L3_Curr = LocalUtils.set3PointData(LocalUtils.int32To10(result.substring(78, 86)));

            ct_l3_curr = CheckData(CT_L3_Curr, "A");


            String CT_L3_Power = LocalUtils.set2PointData(LocalUtils.int32To10(result.substring(86, 94)));

            ct_l3_power = CheckData(CT_L3_Power, "W");


            String CT_L3_PF = LocalUtils.set3PointData(LocalUtils.unit16TO10_int(result.substring(94, 98)));

            ct_l3_pf = CheckData(CT_L3_PF, "");

            String CT_L3_freq = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(result.substring(98, 102)));

            ct_l3_freq = CheckData(CT_L3_freq, "Hz");


        }catch (Exception exception){
            exception.printStackTrace();
        }
    }


    /**
     * Maps only the exact strings "N/A" and "0" to "N/A"; anything else gets the unit appended.
     * For example, "230.50" with "V" gives "230.50V", and "0.00" would give "0.00V". The empty
     * unit used for power factor leaves the number unchanged.
     */
    private String CheckData( String value,String dataIndicator) {
        if (value.equals("N/A") || value.equals("0")) {
            value = "N/A";
        }else {
            value = value + dataIndicator;
        }
        return value;
    }

    public String getcT_l1_volt() {
        return cT_l1_volt;
    }

    public void setcT_l1_volt(String cT_l1_volt) {
        this.cT_l1_volt = cT_l1_volt;
    }

    public String getCt_l1_curr() {
        return ct_l1_curr;
    }

    public void setCt_l1_curr(String ct_l1_curr) {
        this.ct_l1_curr = ct_l1_curr;
    }

    public String getCt_l1_power() {
        return ct_l1_power;
    }

    public void setCt_l1_power(String ct_l1_power) {
        this.ct_l1_power = ct_l1_power;
    }

    public String getCt_l1_pf() {
        return ct_l1_pf;
    }

    public void setCt_l1_pf(String ct_l1_pf) {
        this.ct_l1_pf = ct_l1_pf;
    }

    public String getCt_l1_freq() {
        return ct_l1_freq;
    }

    public void setCt_l1_freq(String ct_l1_freq) {
        this.ct_l1_freq = ct_l1_freq;
    }

    public String getCt_l2_volt() {
        return ct_l2_volt;
    }

    public void setCt_l2_volt(String ct_l2_volt) {
        this.ct_l2_volt = ct_l2_volt;
    }

    public String getCt_l2_curr() {
        return ct_l2_curr;
    }

    public void setCt_l2_curr(String ct_l2_curr) {
        this.ct_l2_curr = ct_l2_curr;
    }

    public String getCt_l2_power() {
        return ct_l2_power;
    }

    public void setCt_l2_power(String ct_l2_power) {
        this.ct_l2_power = ct_l2_power;
    }

    public String getCt_l2_pf() {
        return ct_l2_pf;
    }

    public void setCt_l2_pf(String ct_l2_pf) {
        this.ct_l2_pf = ct_l2_pf;
    }

    public String getCt_l2_freq() {
        return ct_l2_freq;
    }

    public void setCt_l2_freq(String ct_l2_freq) {
        this.ct_l2_freq = ct_l2_freq;
    }

    public String getCt_l3_volt() {
        return ct_l3_volt;
    }

    public void setCt_l3_volt(String ct_l3_volt) {
        this.ct_l3_volt = ct_l3_volt;
    }

    public String getCt_l3_curr() {
        return ct_l3_curr;
    }

    public void setCt_l3_curr(String ct_l3_curr) {
        this.ct_l3_curr = ct_l3_curr;
    }

    public String getCt_l3_power() {
        return ct_l3_power;
    }

    public void setCt_l3_power(String ct_l3_power) {
        this.ct_l3_power = ct_l3_power;
    }

    public String getCt_l3_pf() {
        return ct_l3_pf;
    }

    public void setCt_l3_pf(String ct_l3_pf) {
        this.ct_l3_pf = ct_l3_pf;
    }

    public String getCt_l3_freq() {
        return ct_l3_freq;
    }

    public void setCt_l3_freq(String ct_l3_freq) {
        this.ct_l3_freq = ct_l3_freq;
    }


}
