/*
 * Turns battery-setting reply strings into String fields that the getters return. Each of the
 * three parse methods reads fixed character offsets of its own reply and fills only its own
 * fields, so a caller can run parseBatteryData1, parseBatteryData2 and parseBatteryProtocol in any
 * order and read the getters afterwards. Every slice is passed through LocalUtils.unit16TO10_int,
 * and several are then passed through LocalUtils.set1PointData before they are stored. Fields that
 * no parser has filled yet stay null, except Battery_protocol.
 */
package com.norverio.connection.ble.bean.AcDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class BleAcBatteryDataBean {

    /**
     * BatType through BatDisCurrLimit are filled by parseBatteryData1, and the ACC_ fields are
     * filled by parseBatteryData2.
     */
    private String BatType;
    private String BatCapcity;
    private String BatProtLow;
    private String BatLowVolt;
    private String BatDisDepth;
    private String BatFloatVolt;
    private String BatFloatTime;
    private String BatChgCurrLimit;
    private String BatDisCurrLimit;
    private String ACC_UserMode;
    private String ACC_EPSEn;
    private String ACC_BatSetSOC_H;
    private String ACC_BatSetSOC_L;
    /**
     * Stays "N/A" until parseBatteryProtocol runs, so unlike the other fields it never reads null.
     */
    private String Battery_protocol = "N/A";

    public BleAcBatteryDataBean() {
        super();
    }

    /**
     * Needs at least 50 characters because the last slice is 46 to 50. A shorter string makes
     * substring throw StringIndexOutOfBoundsException, which is not caught here, so fields
     * assigned before the failing slice keep their new values and later ones keep their old ones.
     */
    public void parseBatteryData1(String data) {
        // Characters 4 to 6 are only logged, never stored.
        AppLog.d("BleAcBatteryDataBean,ACBatParam1 length: " + LocalUtils.unit16TO10_int(data.substring(4, 6)));
        String type = data.substring(6, 10);
        BatType = LocalUtils.unit16TO10_int(type);
        AppLog.d("BleAcBatteryDataBean,BatType: " + BatType);
        String cap = data.substring(10, 14);
        BatCapcity = LocalUtils.unit16TO10_int(cap);
        AppLog.d("BleAcBatteryDataBean,BatCapcity: " + BatCapcity);
        // Characters 14 to 18 are skipped, and this value comes from 18 to 22.
        String prot = data.substring(18, 22);
        BatProtLow = LocalUtils.unit16TO10_int(prot);
        // The converted value goes through set1PointData a second time, as do the other voltage
        // and current fields. BatType, BatCapcity, BatDisDepth and BatFloatTime are stored without
        // it.
        BatProtLow = LocalUtils.set1PointData(BatProtLow);
        AppLog.d("BleAcBatteryDataBean,BatProtLow: " + BatProtLow);
        // Characters 22 to 26 are skipped. From 26 onward the slices run back to back in
        // four-character steps up to 50.
        String low = data.substring(26, 30);
        BatLowVolt = LocalUtils.unit16TO10_int(low);
        BatLowVolt = LocalUtils.set1PointData(BatLowVolt);
        AppLog.d("BleAcBatteryDataBean,BatLowVolt: " + BatLowVolt);
        String depth = data.substring(30, 34);
        BatDisDepth = LocalUtils.unit16TO10_int(depth);
        AppLog.d("BleAcBatteryDataBean,BatDisDepth: " + BatDisDepth);
        String volt = data.substring(34, 38);
        BatFloatVolt = LocalUtils.unit16TO10_int(volt);
        BatFloatVolt = LocalUtils.set1PointData(BatFloatVolt);
        AppLog.d("BleAcBatteryDataBean,BatFloatVolt: " + BatFloatVolt);
        String time = data.substring(38, 42);
        BatFloatTime = LocalUtils.unit16TO10_int(time);
        AppLog.d("BleAcBatteryDataBean,BatFloatTime: " + BatFloatTime);
        String ghcLimit = data.substring(42, 46);
        BatChgCurrLimit = LocalUtils.unit16TO10_int(ghcLimit);
        BatChgCurrLimit = LocalUtils.set1PointData(BatChgCurrLimit);
        AppLog.d("BleAcBatteryDataBean,BatChgCurrLimit: " + BatChgCurrLimit);
        String disCurLimt = data.substring(46, 50);
        BatDisCurrLimit = LocalUtils.unit16TO10_int(disCurLimt);
        BatDisCurrLimit = LocalUtils.set1PointData(BatDisCurrLimit);
        AppLog.d("BleAcBatteryDataBean,BatDisCurrLimit: " + BatDisCurrLimit);

    }

    /**
     * Reads four back-to-back four-character slices from 6 to 22, so the string needs at least 22
     * characters. None of these values passes through set1PointData, and a short string throws out
     * of substring uncaught.
     */
    public void parseBatteryData2(String data) {
        AppLog.d("BleAcBatteryDataBean,ACBatParam2 length: " + LocalUtils.unit16TO10_int(data.substring(4, 6)));
        String UserMode = data.substring(6, 10);
        ACC_UserMode = LocalUtils.unit16TO10_int(UserMode);
        AppLog.d("BleAcBatteryDataBean,ACC_UserMode: " + ACC_UserMode);
        String EPSEn = data.substring(10, 14);
        ACC_EPSEn = LocalUtils.unit16TO10_int(EPSEn);
        AppLog.d("BleAcBatteryDataBean,ACC_EPSEn: " + ACC_EPSEn);
        String setsoc_h = data.substring(14, 18);
        ACC_BatSetSOC_H = LocalUtils.unit16TO10_int(setsoc_h);
        AppLog.d("BleAcBatteryDataBean,ACC_BatSetSOC_H: " + ACC_BatSetSOC_H);
        String setsoc_l = data.substring(18, 22);
        ACC_BatSetSOC_L = LocalUtils.unit16TO10_int(setsoc_l);
        AppLog.d("BleAcBatteryDataBean,ACC_BatSetSOC_L: " + ACC_BatSetSOC_L);
    }

    /**
     * Reads the single slice at characters 6 to 10 and overwrites the "N/A" default.
     */
    public void parseBatteryProtocol(String data) {
        String datas_l = data.substring(6, 10);
            Battery_protocol = LocalUtils.unit16TO10_int(datas_l);
        AppLog.d("BleAcBatteryDataBean,Battery_protocol: " + Battery_protocol);

    }

    public String getBatType() {
        return BatType;
    }

    /**
     * Setters store the value as given, with no conversion, and the next parse call overwrites it.
     */
    public void setBatType(String BatType) {
        this.BatType = BatType;
    }

    public String getBatCapcity() {
        return BatCapcity;
    }

    public void setBatCapcity(String BatCapcity) {
        this.BatCapcity = BatCapcity;
    }

    public String getBatProtLow() {
        return BatProtLow;
    }

    public void setBatProtLow(String BatProtLow) {
        this.BatProtLow = BatProtLow;
    }

    public String getBatLowVolt() {
        return BatLowVolt;
    }

    public void setBatLowVolt(String BatLowVolt) {
        this.BatLowVolt = BatLowVolt;
    }

    public String getBatDisDepth() {
        return BatDisDepth;
    }

    public void setBatDisDepth(String BatDisDepth) {
        this.BatDisDepth = BatDisDepth;
    }

    public String getBatFloatVolt() {
        return BatFloatVolt;
    }

    public void setBatFloatVolt(String BatFloatVolt) {
        this.BatFloatVolt = BatFloatVolt;
    }

    public String getBatFloatTime() {
        return BatFloatTime;
    }

    public void setBatFloatTime(String BatFloatTime) {
        this.BatFloatTime = BatFloatTime;
    }

    public String getBatChgCurrLimit() {
        return BatChgCurrLimit;
    }

    public void setBatChgCurrLimit(String BatChgCurrLimit) {
        this.BatChgCurrLimit = BatChgCurrLimit;
    }

    public String getBatDisCurrLimit() {
        return BatDisCurrLimit;
    }

    public void setBatDisCurrLimit(String BatDisCurrLimit) {
        this.BatDisCurrLimit = BatDisCurrLimit;
    }

    public String getACC_UserMode() {
        return ACC_UserMode;
    }

    public void setACC_UserMode(String ACC_UserMode) {
        this.ACC_UserMode = ACC_UserMode;
    }

    public String getACC_EPSEn() {
        return ACC_EPSEn;
    }

    public void setACC_EPSEn(String ACC_EPSEn) {
        this.ACC_EPSEn = ACC_EPSEn;
    }

    public String getACC_BatSetSOC_H() {
        return ACC_BatSetSOC_H;
    }

    public void setACC_BatSetSOC_H(String ACC_BatSetSOC_H) {
        this.ACC_BatSetSOC_H = ACC_BatSetSOC_H;
    }

    public String getACC_BatSetSOC_L() {
        return ACC_BatSetSOC_L;
    }

    public void setACC_BatSetSOC_L(String ACC_BatSetSOC_L) {
        this.ACC_BatSetSOC_L = ACC_BatSetSOC_L;
    }

    public String getBattery_protocol() {
        return Battery_protocol;
    }

    public void setBattery_protocol(String battery_protocol) {
        Battery_protocol = battery_protocol;
    }
}
