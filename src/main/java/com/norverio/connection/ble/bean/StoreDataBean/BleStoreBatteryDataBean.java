/*
 * Holds storage-battery settings as strings, filled from device reply strings by several parse
 * methods, one per reply layout. Each method cuts fixed 4-character fields at set character
 * offsets and converts them with LocalUtils.unit16TO10_int. Voltage and current fields are also
 * passed through set1PointData. A method writes only its own fields and leaves the rest as they
 * were, so one bean gathers values from several replies. There is no try/catch, so a string too
 * short for a method's offsets throws StringIndexOutOfBoundsException to the caller.
 */
package com.norverio.connection.ble.bean.StoreDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class BleStoreBatteryDataBean {

    //储能电池类型
    private String BatType;//电池类型
    //储能电池参数1
    private String BatCapcity;//电池容量
    /**
     * Written by parseBatteryData1 and parseH2BatteryData1 from offset 18..22, and by
     * parseH2BatteryLithiumData1 from 6..10. It is always stored in its set1PointData form.
     */
    private String BatProtLow;//电池低压告警点
    /**
     * Written by parseBatteryData1 (26..30), parseH2BatteryData1 (10..14) and
     * parseH2BatteryLithiumData1 (14..18), always after set1PointData.
     */
    private String BatLowVolt;//电池放电截止点放电到此电池停止放电
    /**
     * Only parseBatteryData1 writes this field, and it is not passed through set1PointData.
     */
    private String BatDisDepth;//电池放电深度
    private String BatFloatVolt;//电池浮充点电压
    /**
     * Only parseBatteryData1 writes this field, unscaled.
     */
    private String BatFloatTime;//电池浮充时间
    private String BatChgCurrLimit;//电池充电电流限制值
    private String BatDisCurrLimit;//电池放电电流限制值
    //储能电池参数2
    private String ACC_BatSetSOC_H;//电池SOC存储值上限值
    /**
     * This value and ACC_BatSetSOC_H are written only by parseBatteryData2.
     */
    private String ACC_BatSetSOC_L;//电池SOC存储值下限值

    //H2
    private String BatOnGridDisDepth;//电池并网放电下限
    /**
     * This value, BatOnGridDisDepth and BatcharDepth are written only by parseH2BatteryData2.
     */
    private String BatOffGridDisDepth;//电池离网放电下限
    private String BatcharDepth;//电池容量充电上限

    //储能电池SOC保留值
    private String PVChargePercent;//电池SOC保留值


    //解析电池类型数据
    public void parseBatteryTypeData(String data){
        // Reads the same 6..10 field as parseBatteryData1 does, so either reply sets the type.
        // Data shorter than 10 characters throws.
        BatType = LocalUtils.unit16TO10_int(data.substring(6, 10));
        AppLog.d("BatType:" + BatType);
    }

    //解析电池参数1数据
    public void parseBatteryData1(String data){
        // The two-character length at 4..6 is only logged. It is never checked against data, and
        // this method needs at least 50 characters.
        String length = LocalUtils.unit16TO10_int(data.substring(4, 6));
        AppLog.d("长度, length: " + length);

        BatType = LocalUtils.unit16TO10_int(data.substring(6, 10));
        AppLog.d("电池类型,BatType: " + BatType);

        // Capacity is stored unscaled. Characters 14..18 are skipped.
        BatCapcity = LocalUtils.unit16TO10_int(data.substring(10, 14));
        AppLog.d("容量,BatCapcity: " + BatCapcity);

        BatProtLow = LocalUtils.unit16TO10_int(data.substring(18, 22));
        // The converted value is stored first and then replaced by its set1PointData form, so the
        // log line below shows the formatted value. The same two steps repeat for each voltage and
        // current field.
        this.BatProtLow = LocalUtils.set1PointData(BatProtLow);
        AppLog.d("电池低压告警点,BatProtLow: " + BatProtLow);

        // Characters 22..26 are skipped.
        BatLowVolt = LocalUtils.unit16TO10_int(data.substring(26, 30));
        this.BatLowVolt = LocalUtils.set1PointData(BatLowVolt);
        AppLog.d("电池放电截止电压,BatLowVolt: " + BatLowVolt);

        BatDisDepth = LocalUtils.unit16TO10_int(data.substring(30, 34));
        AppLog.d("电池放电深度,BatDisDepth: " + BatDisDepth);

        BatFloatVolt = LocalUtils.unit16TO10_int(data.substring(34, 38));
        this.BatFloatVolt = LocalUtils.set1PointData(BatFloatVolt);
        AppLog.d("电池浮充电压,BatFloatVolt: " + BatFloatVolt);

        BatFloatTime = LocalUtils.unit16TO10_int(data.substring(38, 42));
        AppLog.d("电池浮充时间,BatFloatTime: " + BatFloatTime);

        BatChgCurrLimit = LocalUtils.unit16TO10_int(data.substring(42, 46));
        this.BatChgCurrLimit = LocalUtils.set1PointData(BatChgCurrLimit);
        AppLog.d("电池充电电流限制值,BatChgCurrLimit: " + BatChgCurrLimit);

        BatDisCurrLimit = LocalUtils.unit16TO10_int(data.substring(46, 50));
        this.BatDisCurrLimit = LocalUtils.set1PointData(BatDisCurrLimit);
        AppLog.d("电池放电电流限制值,BatDisCurrLimit: " + BatDisCurrLimit);
    }

    //解析电池参数2数据
    public void parseBatteryData2(String data){
        // Needs at least 14 characters. The two SOC bounds are stored unscaled.
        ACC_BatSetSOC_H = LocalUtils.unit16TO10_int(data.substring(6, 10));
        AppLog.d("电池SOC存储值上限值,ACC_BatSetSOC_H: " + ACC_BatSetSOC_H);

        ACC_BatSetSOC_L = LocalUtils.unit16TO10_int(data.substring(10, 14));
        AppLog.d("电池SOC存储值下限值,ACC_BatSetSOC_L: " + ACC_BatSetSOC_L);
    }

    //H2组件 电池参数1
    public void parseH2BatteryData1(String data){
        // The H2 layout puts the same fields in a different order: float voltage at 6..10, cut-off
        // voltage at 10..14, then 14..18 skipped, alarm voltage, discharge limit, charge limit and
        // capacity. The string needs at least 34 characters.
        String length = LocalUtils.unit16TO10_int(data.substring(4, 6));
        AppLog.d("长度 length: " + length);

        BatFloatVolt = LocalUtils.unit16TO10_int(data.substring(6, 10));
        this.BatFloatVolt = LocalUtils.set1PointData(BatFloatVolt);
        AppLog.d("电池浮充电压,BatFloatVolt : " + BatFloatVolt);

        BatLowVolt = LocalUtils.unit16TO10_int(data.substring(10, 14));
        this.BatLowVolt = LocalUtils.set1PointData(BatLowVolt);
        AppLog.d("电池放电截止电压,BatLowVolt: " + BatLowVolt);

        BatProtLow = LocalUtils.unit16TO10_int(data.substring(18, 22));
        this.BatProtLow = LocalUtils.set1PointData(BatProtLow);
        AppLog.d("电池低压告警点,BatProtLow: " + BatProtLow);


        BatDisCurrLimit = LocalUtils.unit16TO10_int(data.substring(22, 26));
        this.BatDisCurrLimit = LocalUtils.set1PointData(BatDisCurrLimit);
        AppLog.d("电池放电电流限制值,BatDisCurrLimit: " + BatDisCurrLimit);

        BatChgCurrLimit = LocalUtils.unit16TO10_int(data.substring(26, 30));
        this.BatChgCurrLimit = LocalUtils.set1PointData(BatChgCurrLimit);
        AppLog.d("电池充电电流限制值,BatChgCurrLimit: " + BatChgCurrLimit);

        // This overwrites any capacity set by parseBatteryData1 or parseBatteryCapcityData,
        // whichever ran last.
        BatCapcity = LocalUtils.unit16TO10_int(data.substring(30, 34));
        AppLog.d("电池总容量,BatCapcity: " + BatCapcity);
    }

    //H2组件 电池参数2
    public void parseH2BatteryData2(String data){
        String length = LocalUtils.unit16TO10_int(data.substring(4, 6));
        AppLog.d("BleStoreBatteryDataBean length: " + length);

        // Needs at least 18 characters. All three limits are stored unscaled.
        BatOnGridDisDepth = LocalUtils.unit16TO10_int(data.substring(6, 10));
        AppLog.d("电池并网放电下限,BatOnGridDisDepth : " + BatOnGridDisDepth);

        BatOffGridDisDepth = LocalUtils.unit16TO10_int(data.substring(10, 14));
        AppLog.d("电池离网放电下限,BatOffGridDisDepth : " + BatOffGridDisDepth);

        BatcharDepth = LocalUtils.unit16TO10_int(data.substring(14, 18));
        AppLog.d("电池容量充电上限,BatcharDepth : " + BatcharDepth);
    }


    //电池SOC保留值
    public void parseBatterySOCData(String data){
        // Reads one unscaled field at 6..10.
        PVChargePercent = LocalUtils.unit16TO10_int(data.substring(6, 10));
        AppLog.d("电池SOC保留值，PVChargePercent:" + PVChargePercent);
    }

    //电池总容量
    public void parseBatteryCapcityData(String data){

        // Reads only 6..10. This replaces a capacity taken from a longer reply.
        BatCapcity = LocalUtils.unit16TO10_int(data.substring(6, 10));
        AppLog.d("电池容量,BatCapcity: " + BatCapcity);
    }

    //H2组件 电池参数1【锂电池和铅酸电池段位不一样】
    public void parseH2BatteryLithiumData1(String data){
        // Compared with parseH2BatteryData1, the same five voltage and current fields sit at other
        // offsets: alarm voltage at 6..10, float voltage at 10..14, cut-off voltage at 14..18,
        // discharge limit at 18..22 and charge limit at 22..26. Capacity is not read. The string
        // needs at least 26 characters.
        String length = LocalUtils.unit16TO10_int(data.substring(4, 6));
        AppLog.d("长度 length: " + length);

        BatProtLow = LocalUtils.unit16TO10_int(data.substring(6, 10));
        this.BatProtLow = LocalUtils.set1PointData(BatProtLow);
        AppLog.d("电池低压告警点,BatProtLow: " + BatProtLow);

        BatFloatVolt = LocalUtils.unit16TO10_int(data.substring(10, 14));
        this.BatFloatVolt = LocalUtils.set1PointData(BatFloatVolt);
        AppLog.d("电池浮充电压,BatFloatVolt : " + BatFloatVolt);

        BatLowVolt = LocalUtils.unit16TO10_int(data.substring(14, 18));
        this.BatLowVolt = LocalUtils.set1PointData(BatLowVolt);
        AppLog.d("电池放电截止电压,BatLowVolt: " + BatLowVolt);


        BatDisCurrLimit = LocalUtils.unit16TO10_int(data.substring(18, 22));
        this.BatDisCurrLimit = LocalUtils.set1PointData(BatDisCurrLimit);
        AppLog.d("电池放电电流限制值,BatDisCurrLimit: " + BatDisCurrLimit);

        BatChgCurrLimit = LocalUtils.unit16TO10_int(data.substring(22, 26));
        this.BatChgCurrLimit = LocalUtils.set1PointData(BatChgCurrLimit);
        AppLog.d("电池充电电流限制值,BatChgCurrLimit: " + BatChgCurrLimit);
    }

    /**
     * Every getter returns null for a field whose parse method or setter has not run yet.
     */
    public String getBatType() {
        return BatType;
    }

    public void setBatType(String s) {
        this.BatType = s;
    }

    public String getBatCapcity() {
        return BatCapcity;
    }

    public void setBatCapcity(String s) {
        this.BatCapcity = s;
    }

    public String getBatProtLow() {
        return BatProtLow;
    }

    public void setBatProtLow(String s) {
        this.BatProtLow = s;
    }

    public String getBatLowVolt() {
        return BatLowVolt;
    }

    public void setBatLowVolt(String s) {
        this.BatLowVolt = s;
    }

    public String getBatDisDepth() {
        return BatDisDepth;
    }

    public void setBatDisDepth(String s) {
        this.BatDisDepth = s;
    }

    public String getBatFloatVolt() {
        return BatFloatVolt;
    }

    public void setBatFloatVolt(String s) {
        this.BatFloatVolt = s;
    }

    public String getBatFloatTime() {
        return BatFloatTime;
    }

    public void setBatFloatTime(String s) {
        this.BatFloatTime = s;
    }

    public String getBatChgCurrLimit() {
        return BatChgCurrLimit;
    }

    public void setBatChgCurrLimit(String s) {
        this.BatChgCurrLimit = s;
    }

    public String getBatDisCurrLimit() {
        return BatDisCurrLimit;
    }

    public void setBatDisCurrLimit(String s) {
        this.BatDisCurrLimit = s;
    }

    public String getACC_BatSetSOC_H() {
        return ACC_BatSetSOC_H;
    }

    public void setACC_BatSetSOC_H(String s) {
        this.ACC_BatSetSOC_H = s;
    }

    public String getACC_BatSetSOC_L() {
        return ACC_BatSetSOC_L;
    }

    public void setACC_BatSetSOC_L(String s) {
        this.ACC_BatSetSOC_L = s;
    }

    public String getBatOnGridDisDepth() {
        return BatOnGridDisDepth;
    }

    public void setBatOnGridDisDepth(String batOnGridDisDepth) {
        BatOnGridDisDepth = batOnGridDisDepth;
    }

    public String getBatOffGridDisDepth() {
        return BatOffGridDisDepth;
    }

    public void setBatOffGridDisDepth(String batOffGridDisDepth) {
        BatOffGridDisDepth = batOffGridDisDepth;
    }

    public String getBatcharDepth() {
        return BatcharDepth;
    }

    public void setBatcharDepth(String batcharDepth) {
        BatcharDepth = batcharDepth;
    }

    public String getPVChargePercent() {
        return PVChargePercent;
    }

    public void setPVChargePercent(String PVChargePercent) {
        this.PVChargePercent = PVChargePercent;
    }
}
