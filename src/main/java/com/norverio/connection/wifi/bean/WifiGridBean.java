/*
 * Holds inverter grid-setting parameters decoded from hex-text replies and hands them to callers
 * as strings through a lazily created shared instance. Each of the three parse methods reads fixed
 * character offsets of one reply. setWifiGridParam_Part1 fills the PV, bus, MPPT, current,
 * start-up and first-level grid limits. setWifiGridParam_Part2 fills the second-level limits, trip
 * times and power coefficients, and setWifiGridPVmode fills the PV input mode. Every reply carries
 * a length byte at characters 4–6 that is only logged, so the fixed offsets, not that length,
 * decide what is read. clear drops the shared instance so the next getInstance call builds a fresh
 * one.
 */
package com.norverio.connection.wifi.bean;

import com.norverio.connection.net.response.ExpertBatteryResponse;
import com.norverio.connection.net.response.ExpertProtectionResponse;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

/**
 *   电网设置通信接口
 */

public class WifiGridBean {

    /**
     * Shared instance; null until the first getInstance call, and null again after clear.
     */
    public static WifiGridBean wifiGridBean;
    /**
     * Created with each instance and set to null by clear; no parse method here reads or writes
     * it, and the same holds for protectionParam below.
     */
    ExpertBatteryResponse.PowerBattery powerBattery = new ExpertBatteryResponse.PowerBattery();

    ExpertProtectionResponse.ProtectionParam protectionParam = new ExpertProtectionResponse.ProtectionParam();

    /**
     *页面参数
     */
    String Country             ;
    String SafetyType        ;
    /**
     * Unlike the other parsed fields, this is stored as the raw four hex characters from the
     * reply, with no conversion.
     */
    String FunMask          ;       //功能屏蔽  4位 16进制 无符号
    String PVVoltHigh     ;           //PV输入电压上限
    String PVVoltLow    ;         //PV输入电压下限
    String PVCurrMax    ;            //PV输入电流上限值
    String BusVoltHigh  ;           //母线电压上限
    String MpptVoltHigh ;             //单路MPPT输入电压上限
    String MpptVoltLow ;         //单路MPPT输入电压下限
    String InvCurrMax;           //逆变输出电流上限
    String DCIMax   ;         //直流分量上限
    String GFCIMax ;         //接地故障电流上限

    /**
     * The parse methods never write these four consistency limits; only their setters change them,
     * so they stay null unless a caller sets them.
     */
    String GVConsisMax;          //电网电压绝对值一致性
    String GFConsisMax ;        //电网频率绝对值一致性
    String DCIConsisMax ;           //直流分量绝对值一致性
    String GFCIConsisMax ;          //漏电流绝对值一致性

    String StartVolt     ;     //启动电压
    String ShutDownVolt ;           //关机电压
    String ISOLimit     ;         //绝缘阻抗下限
    String ReConnTime   ;         //重连时间
    String ErrClrTime  ;              //故障清除时间
    String PowerLimited  ;        //最大功率
    String ReactiveMode  ;        //无功工作模式
    String ReactiveValue  ;     //无功设定值
    String GridVolt10mHigh  ;      //电网电压10min平均值上限
    String GridVoltHigh  ;    //电网电压1级上限
    String GridVoltLow  ;    //电网电压1级下限
    String GridFreqHigh  ;    //电网频率1级上限
    String GridFreqLow  ;    //电网频率1级下限


    String GridVoltHigh2 ;    //电网电压2级上限
    String GridVoltLow2  ;    //电网电压2级下限
    String GridFreqHigh2 ;    //电网频率2级上限
    String GridFreqLow2 ;    //电网频率2级下限
    String GridVoltHighTripTime ;    //电网电压1级上限动作时间
    String GridVoltLowTripTime ;    //电网电压1级下限动作时间
    String GridVoltHighTripTime2 ;    //电网电压2级上限动作时间
    String GridVoltLowTripTime2 ;    //电网电压2级下限动作时间
    String GridFreqHighTripTime ;    //电网频率1级上限动作时间
    String GridFreqLowTripTime ;    //电网频率1级下限动作时间
    String GridFreqHighTripTime2 ;    //电网频率2级上限动作时间
    String GridFreqLowTripTime2 ;    //电网频率2级下限动作时间
    String PowerAdjCoff1 ;    //系数epsilon
    String PowerAdjCoff2 ;    //系数p_ub
    String PowerAdjCoff3 ;    //系数p_lb
    String PowerAdjCoff4 ;    //系数ump_en

    //PV输入设置
    String PVInputMode;





    /**
     * Returns the shared instance, creating it on first use or after clear has reset it to null.
     */
    public static WifiGridBean getInstance() {
        if (wifiGridBean == null) {
            wifiGridBean = new WifiGridBean();
        }
        return wifiGridBean;
    }

    /**
     * Decodes a reply of hex characters, two per byte, into the first block of grid settings; the
     * string must hold at least 138 characters or substring throws
     * StringIndexOutOfBoundsException. Most fields are one 16-bit word of four characters run
     * through LocalUtils.unit16TO10_int, and some then pass through a set1/2/3PointData helper.
     * Country and SafetyType are single bytes of two characters.
     */
    public void setWifiGridParam_Part1(String getParam) {
        // Characters 4–6 hold the length byte; it is converted and logged but never checked
        // against the string, so a short reply fails at a later substring call rather than here.
        String strLength = getParam.substring(4, 6);
        String dataLenth = LocalUtils.unit16TO10_int(strLength);
        AppLog.d("WifiGridBean", "Part1 length: " + dataLenth);
        // Data starts at character 6, the fourth byte of the reply; the first four characters are
        // not read.
        Country = LocalUtils.unit16TO10_int(getParam.substring(6, 8));
        AppLog.d("WifiGridBean", "Country: " + Country);

        SafetyType = LocalUtils.unit16TO10_int(getParam.substring(8, 10));
        AppLog.d("WifiGridBean", "SafetyType: " + SafetyType);

        FunMask = getParam.substring(10, 14);
        AppLog.d("WifiGridBean", "FunMask: " + FunMask);
        PVVoltHigh = LocalUtils.unit16TO10_int(getParam.substring(14, 18));
        AppLog.d("WifiGridBean", "PVVoltHigh: " + PVVoltHigh);

        PVVoltLow = LocalUtils.unit16TO10_int(getParam.substring(18, 22));
        AppLog.d("WifiGridBean", "PVVoltLow: " + PVVoltLow);
        PVCurrMax = LocalUtils.unit16TO10_int(getParam.substring(22, 26));
        AppLog.d("WifiGridBean", "PVCurrMax: " + PVCurrMax);
        BusVoltHigh = LocalUtils.unit16TO10_int(getParam.substring(26, 30));
        // The converted word is passed through set1PointData before it is stored, so the field
        // holds that helper's result rather than the plain converted value. The same two-step
        // pattern applies to every field below that calls a set1/2/3PointData helper.
        BusVoltHigh = LocalUtils.set1PointData(BusVoltHigh);
        AppLog.d("WifiGridBean", "BusVoltHigh: " + BusVoltHigh);

        MpptVoltHigh = LocalUtils.unit16TO10_int(getParam.substring(30, 34));
        MpptVoltHigh = LocalUtils.set1PointData(MpptVoltHigh);

        AppLog.d("WifiGridBean", "MpptVoltHigh: " + MpptVoltHigh);
        MpptVoltLow = LocalUtils.unit16TO10_int(getParam.substring(34, 38));
        MpptVoltLow = LocalUtils.set1PointData(MpptVoltLow);
        AppLog.d("WifiGridBean", "MpptVoltLow: " + MpptVoltLow);
        InvCurrMax = LocalUtils.unit16TO10_int(getParam.substring(38, 42));
        AppLog.d("WifiGridBean", "InvCurrMax: " + InvCurrMax);
        DCIMax = LocalUtils.unit16TO10_int(getParam.substring(42, 46));
        AppLog.d("WifiGridBean", "DCIMax: " + DCIMax);
        GFCIMax = LocalUtils.unit16TO10_int(getParam.substring(46, 50));
        AppLog.d("WifiGridBean", "GFCIMax: " + GFCIMax);
        // Characters 50–66, four words after GFCIMax, are skipped; StartVolt begins at a fixed 66,
        // so each offset must be changed on its own if the reply layout moves.
        StartVolt = LocalUtils.unit16TO10_int(getParam.substring(66, 70));
        StartVolt = LocalUtils.set1PointData(StartVolt);
        AppLog.d("WifiGridBean", "StartVolt: " + StartVolt);
        ShutDownVolt = LocalUtils.unit16TO10_int(getParam.substring(70, 74));
        ShutDownVolt = LocalUtils.set1PointData(ShutDownVolt);
        AppLog.d("WifiGridBean", "ShutDownVolt: " + ShutDownVolt);
        ISOLimit = LocalUtils.unit16TO10_int(getParam.substring(74, 78));
        AppLog.d("WifiGridBean", "ISOLimit: " + ISOLimit);
        ReConnTime = LocalUtils.unit16TO10_int(getParam.substring(78, 82));
        AppLog.d("WifiGridBean", "ReConnTime: " + ReConnTime);
        ErrClrTime = LocalUtils.unit16TO10_int(getParam.substring(82, 86));
        AppLog.d("WifiGridBean", "ErrClrTime: " + ErrClrTime);
        PowerLimited = LocalUtils.unit16TO10_int(getParam.substring(86, 90));
        PowerLimited = LocalUtils.set1PointData(PowerLimited);
        AppLog.d("WifiGridBean", "PowerLimited: " + PowerLimited);
        ReactiveMode = LocalUtils.unit16TO10_int(getParam.substring(90, 94));
        AppLog.d("WifiGridBean", "ReactiveMode: " + ReactiveMode);
        ReactiveValue = LocalUtils.unit16TO10_int(getParam.substring(94, 98));
        // ReactiveValue uses set3PointData rather than set1PointData; when editing, keep each
        // field paired with the helper it already uses.
        ReactiveValue = LocalUtils.set3PointData(ReactiveValue);
        AppLog.d("WifiGridBean", "ReactiveValue: " + ReactiveValue);

        // Characters 98–118, five words, are skipped; the grid limits run from 118 to 138, the
        // last character this method reads.
        GridVolt10mHigh = LocalUtils.unit16TO10_int(getParam.substring(118, 122));
        GridVolt10mHigh = LocalUtils.set1PointData(GridVolt10mHigh);
        AppLog.d("WifiGridBean", "GridVolt10mHigh: " + GridVolt10mHigh);
        GridVoltHigh = LocalUtils.unit16TO10_int(getParam.substring(122, 126));
        GridVoltHigh = LocalUtils.set1PointData(GridVoltHigh);
        AppLog.d("WifiGridBean", "GridVoltHigh: " + GridVoltHigh);
        GridVoltLow = LocalUtils.unit16TO10_int(getParam.substring(126, 130));
        GridVoltLow = LocalUtils.set1PointData(GridVoltLow);
        AppLog.d("WifiGridBean", "GridVoltLow: " + GridVoltLow);
        GridFreqHigh = LocalUtils.unit16TO10_int(getParam.substring(130, 134));
        // The two frequency limits use set2PointData, while the voltage limits beside them use
        // set1PointData.
        GridFreqHigh = LocalUtils.set2PointData(GridFreqHigh);
        AppLog.d("WifiGridBean", "GridFreqHigh: " + GridFreqHigh);
        GridFreqLow = LocalUtils.unit16TO10_int(getParam.substring(134, 138));
        GridFreqLow = LocalUtils.set2PointData(GridFreqLow);
        AppLog.d("WifiGridBean", "GridFreqLow: " + GridFreqLow);
    }


    /**
     * Decodes the second reply block and needs at least 70 characters. Like Part1, it reads from
     * character 6 and only logs the length byte at 4–6. Fields are consecutive four-character
     * words with no gaps, from GridVoltHigh2 at 6–10 to PowerAdjCoff4 at 66–70.
     */
    public void setWifiGridParam_Part2(String getParam) {
        String strLength = getParam.substring(4, 6);
        String dataLenth = LocalUtils.unit16TO10_int(strLength);
        AppLog.d("WifiGridBean", "Part2 length: " + dataLenth);


        GridVoltHigh2 = LocalUtils.unit16TO10_int(getParam.substring(6, 10));
        GridVoltHigh2 = LocalUtils.set1PointData(GridVoltHigh2);
        AppLog.d("WifiGridBean", "GridVoltHigh2: " + GridVoltHigh2);
        GridVoltLow2 = LocalUtils.unit16TO10_int(getParam.substring(10, 14));
        GridVoltLow2 = LocalUtils.set1PointData(GridVoltLow2);
        AppLog.d("WifiGridBean", "GridVoltLow2: " + GridVoltLow2);
        GridFreqHigh2 = LocalUtils.unit16TO10_int(getParam.substring(14, 18));
        GridFreqHigh2 = LocalUtils.set2PointData(GridFreqHigh2);
        AppLog.d("WifiGridBean", "GridFreqHigh2: " + GridFreqHigh2);
        GridFreqLow2 = LocalUtils.unit16TO10_int(getParam.substring(18, 22));
        GridFreqLow2 = LocalUtils.set2PointData(GridFreqLow2);
        AppLog.d("WifiGridBean", "GridFreqLow2: " + GridFreqLow2);
        /**
         * 动作时间返回数据 需要*20
         */
        GridVoltHighTripTime = String.valueOf(20 * unit16TOTenInt(getParam.substring(22, 26)));
        AppLog.d("WifiGridBean", "GridVoltHighTripTime: " + GridVoltHighTripTime);
        // Each trip-time word, like the one above, is parsed with unit16TOTenInt and multiplied by
        // 20 before being turned into a string. For example, "0032" gives 50 and is stored as
        // "1000", and a word that fails to parse becomes "0". The largest word, "FFFF", gives
        // 1310700, well inside int range.
        GridVoltLowTripTime = String.valueOf(20 * unit16TOTenInt(getParam.substring(26, 30)));
        AppLog.d("WifiGridBean", "GridVoltLowTripTime: " + GridVoltLowTripTime);
        GridVoltHighTripTime2 = String.valueOf(20 * unit16TOTenInt(getParam.substring(30, 34)));
        AppLog.d("WifiGridBean", "GridVoltHighTripTime2: " + GridVoltHighTripTime2);
        GridVoltLowTripTime2 = String.valueOf(20 * unit16TOTenInt(getParam.substring(34, 38)));
        AppLog.d("WifiGridBean", "GridVoltLowTripTime2: " + GridVoltLowTripTime2);
        GridFreqHighTripTime = String.valueOf(20 * unit16TOTenInt(getParam.substring(38, 42)));
        AppLog.d("WifiGridBean", "GridFreqHighTripTime: " + GridFreqHighTripTime);
        GridFreqLowTripTime = String.valueOf(20 * unit16TOTenInt(getParam.substring(42, 46)));
        AppLog.d("WifiGridBean", "GridFreqLowTripTime: " + GridFreqLowTripTime);
        GridFreqHighTripTime2 = String.valueOf(20 * unit16TOTenInt(getParam.substring(46, 50)));
        AppLog.d("WifiGridBean", "GridFreqHighTripTime2: " + GridFreqHighTripTime2);
        GridFreqLowTripTime2 = String.valueOf(20 * unit16TOTenInt(getParam.substring(50, 54)));
        AppLog.d("WifiGridBean", "GridFreqLowTripTime2: " + GridFreqLowTripTime2);

        // Coefficients 1 and 2 use set1PointData, coefficient 3 keeps the converted word with no
        // helper, and coefficient 4 uses set3PointData.
        PowerAdjCoff1 = LocalUtils.unit16TO10_int(getParam.substring(54, 58));
        PowerAdjCoff1 = LocalUtils.set1PointData(PowerAdjCoff1);
        AppLog.d("WifiGridBean", "PowerAdjCoff1: " + PowerAdjCoff1);
        PowerAdjCoff2 = LocalUtils.unit16TO10_int(getParam.substring(58, 62));
        PowerAdjCoff2 = LocalUtils.set1PointData(PowerAdjCoff2);
        AppLog.d("WifiGridBean", "PowerAdjCoff2: " + PowerAdjCoff2);
        PowerAdjCoff3 = LocalUtils.unit16TO10_int(getParam.substring(62, 66));
        AppLog.d("WifiGridBean", "PowerAdjCoff3: " + PowerAdjCoff3);
        PowerAdjCoff4 = LocalUtils.unit16TO10_int(getParam.substring(66, 70));
        PowerAdjCoff4 = LocalUtils.set3PointData(PowerAdjCoff4);
        AppLog.d("WifiGridBean", "PowerAdjCoff4: " + PowerAdjCoff4);
    }


    /**
     * Parses a hex string with Integer.parseInt in radix 16 and returns 0 whenever parsing throws,
     * e.g. for non-hex characters, an empty string or null; "00FA" returns 250. It yields an int,
     * which the trip-time lines need so they can multiply by 20.
     */
    public int unit16TOTenInt(String param) {
        int result;
        try {
            result = Integer.parseInt(param, 16);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * Reads the PV input mode reply: one word at characters 6–10, so the string needs at least 10
     * characters; the length byte at 4–6 is only logged.
     */
    public void setWifiGridPVmode(String pvmode) {
        String strLength = pvmode.substring(4, 6);
        String dataLenth = LocalUtils.unit16TO10_int(strLength);
        AppLog.d("WifiGridBean", "Part2 length: " + dataLenth);
        PVInputMode = LocalUtils.unit16TO10_int(pvmode.substring(6, 10));
        AppLog.d("WifiGridBean", "PVInputMode: " + PVInputMode);
    }

    /**
     * Sets the shared instance to null and nulls this object's two response holders. The next
     * getInstance call returns a new object with fresh holders, while code still holding this
     * object keeps its parsed strings but sees null holders.
     */
    public void clear() {
        wifiGridBean = null;
        powerBattery = null;
        protectionParam = null;
    }


    /**
     * The getters and setters below read and write the fields directly with no conversion, so a
     * setter stores whatever string it is given next to values the parse methods produced.
     */
    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getSafetyType() {
        return SafetyType;
    }

    public void setSafetyType(String safetyType) {
        SafetyType = safetyType;
    }

    public String getFunMask() {
        return FunMask;
    }

    public void setFunMask(String funMask) {
        FunMask = funMask;
    }

    public String getPVVoltHigh() {
        return PVVoltHigh;
    }

    public void setPVVoltHigh(String PVVoltHigh) {
        this.PVVoltHigh = PVVoltHigh;
    }

    public String getPVVoltLow() {
        return PVVoltLow;
    }

    public void setPVVoltLow(String PVVoltLow) {
        this.PVVoltLow = PVVoltLow;
    }

    public String getPVCurrMax() {
        return PVCurrMax;
    }

    public void setPVCurrMax(String PVCurrMax) {
        this.PVCurrMax = PVCurrMax;
    }

    public String getBusVoltHigh() {
        return BusVoltHigh;
    }

    public void setBusVoltHigh(String busVoltHigh) {
        BusVoltHigh = busVoltHigh;
    }

    public String getMpptVoltHigh() {
        return MpptVoltHigh;
    }

    public void setMpptVoltHigh(String mpptVoltHigh) {
        MpptVoltHigh = mpptVoltHigh;
    }

    public String getMpptVoltLow() {
        return MpptVoltLow;
    }

    public void setMpptVoltLow(String mpptVoltLow) {
        MpptVoltLow = mpptVoltLow;
    }

    public String getInvCurrMax() {
        return InvCurrMax;
    }

    public void setInvCurrMax(String invCurrMax) {
        InvCurrMax = invCurrMax;
    }

    public String getDCIMax() {
        return DCIMax;
    }

    public void setDCIMax(String DCIMax) {
        this.DCIMax = DCIMax;
    }

    public String getGFCIMax() {
        return GFCIMax;
    }

    public void setGFCIMax(String GFCIMax) {
        this.GFCIMax = GFCIMax;
    }

    /**
     * The consistency-limit getters return null unless a setter has filled them, since no parse
     * method writes those fields.
     */
    public String getGVConsisMax() {
        return GVConsisMax;
    }

    public void setGVConsisMax(String GVConsisMax) {
        this.GVConsisMax = GVConsisMax;
    }

    public String getGFConsisMax() {
        return GFConsisMax;
    }

    public void setGFConsisMax(String GFConsisMax) {
        this.GFConsisMax = GFConsisMax;
    }

    public String getDCIConsisMax() {
        return DCIConsisMax;
    }

    public void setDCIConsisMax(String DCIConsisMax) {
        this.DCIConsisMax = DCIConsisMax;
    }

    public String getGFCIConsisMax() {
        return GFCIConsisMax;
    }

    public void setGFCIConsisMax(String GFCIConsisMax) {
        this.GFCIConsisMax = GFCIConsisMax;
    }

    public String getStartVolt() {
        return StartVolt;
    }

    public void setStartVolt(String startVolt) {
        StartVolt = startVolt;
    }

    public String getShutDownVolt() {
        return ShutDownVolt;
    }

    public void setShutDownVolt(String shutDownVolt) {
        ShutDownVolt = shutDownVolt;
    }

    public String getISOLimit() {
        return ISOLimit;
    }

    public void setISOLimit(String ISOLimit) {
        this.ISOLimit = ISOLimit;
    }

    public String getReConnTime() {
        return ReConnTime;
    }

    public void setReConnTime(String reConnTime) {
        ReConnTime = reConnTime;
    }

    public String getErrClrTime() {
        return ErrClrTime;
    }

    public void setErrClrTime(String errClrTime) {
        ErrClrTime = errClrTime;
    }

    public String getPowerLimited() {
        return PowerLimited;
    }

    public void setPowerLimited(String powerLimited) {
        PowerLimited = powerLimited;
    }

    public String getReactiveMode() {
        return ReactiveMode;
    }

    public void setReactiveMode(String reactiveMode) {
        ReactiveMode = reactiveMode;
    }

    public String getReactiveValue() {
        return ReactiveValue;
    }

    public void setReactiveValue(String reactiveValue) {
        ReactiveValue = reactiveValue;
    }

    public String getGridVolt10mHigh() {
        return GridVolt10mHigh;
    }

    public void setGridVolt10mHigh(String gridVolt10mHigh) {
        GridVolt10mHigh = gridVolt10mHigh;
    }

    public String getGridVoltHigh() {
        return GridVoltHigh;
    }

    public void setGridVoltHigh(String gridVoltHigh) {
        GridVoltHigh = gridVoltHigh;
    }

    public String getGridVoltLow() {
        return GridVoltLow;
    }

    public void setGridVoltLow(String gridVoltLow) {
        GridVoltLow = gridVoltLow;
    }

    public String getGridFreqHigh() {
        return GridFreqHigh;
    }

    public void setGridFreqHigh(String gridFreqHigh) {
        GridFreqHigh = gridFreqHigh;
    }

    public String getGridFreqLow() {
        return GridFreqLow;
    }

    public void setGridFreqLow(String gridFreqLow) {
        GridFreqLow = gridFreqLow;
    }

    public String getGridVoltHigh2() {
        return GridVoltHigh2;
    }

    public void setGridVoltHigh2(String gridVoltHigh2) {
        GridVoltHigh2 = gridVoltHigh2;
    }

    public String getGridVoltLow2() {
        return GridVoltLow2;
    }

    public void setGridVoltLow2(String gridVoltLow2) {
        GridVoltLow2 = gridVoltLow2;
    }

    public String getGridFreqHigh2() {
        return GridFreqHigh2;
    }

    public void setGridFreqHigh2(String gridFreqHigh2) {
        GridFreqHigh2 = gridFreqHigh2;
    }

    public String getGridFreqLow2() {
        return GridFreqLow2;
    }

    public void setGridFreqLow2(String gridFreqLow2) {
        GridFreqLow2 = gridFreqLow2;
    }

    /**
     * The trip-time getters return the value already multiplied by 20 in setWifiGridParam_Part2,
     * as a decimal string.
     */
    public String getGridVoltHighTripTime() {
        return GridVoltHighTripTime;
    }

    public void setGridVoltHighTripTime(String gridVoltHighTripTime) {
        GridVoltHighTripTime = gridVoltHighTripTime;
    }

    public String getGridVoltLowTripTime() {
        return GridVoltLowTripTime;
    }

    public void setGridVoltLowTripTime(String gridVoltLowTripTime) {
        GridVoltLowTripTime = gridVoltLowTripTime;
    }

    public String getGridVoltHighTripTime2() {
        return GridVoltHighTripTime2;
    }

    public void setGridVoltHighTripTime2(String gridVoltHighTripTime2) {
        GridVoltHighTripTime2 = gridVoltHighTripTime2;
    }

    public String getGridVoltLowTripTime2() {
        return GridVoltLowTripTime2;
    }

    public void setGridVoltLowTripTime2(String gridVoltLowTripTime2) {
        GridVoltLowTripTime2 = gridVoltLowTripTime2;
    }

    public String getGridFreqHighTripTime() {
        return GridFreqHighTripTime;
    }

    public void setGridFreqHighTripTime(String gridFreqHighTripTime) {
        GridFreqHighTripTime = gridFreqHighTripTime;
    }

    public String getGridFreqLowTripTime() {
        return GridFreqLowTripTime;
    }

    public void setGridFreqLowTripTime(String gridFreqLowTripTime) {
        GridFreqLowTripTime = gridFreqLowTripTime;
    }

    public String getGridFreqHighTripTime2() {
        return GridFreqHighTripTime2;
    }

    public void setGridFreqHighTripTime2(String gridFreqHighTripTime2) {
        GridFreqHighTripTime2 = gridFreqHighTripTime2;
    }

    public String getGridFreqLowTripTime2() {
        return GridFreqLowTripTime2;
    }

    public void setGridFreqLowTripTime2(String gridFreqLowTripTime2) {
        GridFreqLowTripTime2 = gridFreqLowTripTime2;
    }

    public String getPowerAdjCoff1() {
        return PowerAdjCoff1;
    }

    public void setPowerAdjCoff1(String powerAdjCoff1) {
        PowerAdjCoff1 = powerAdjCoff1;
    }

    public String getPowerAdjCoff2() {
        return PowerAdjCoff2;
    }

    public void setPowerAdjCoff2(String powerAdjCoff2) {
        PowerAdjCoff2 = powerAdjCoff2;
    }

    public String getPowerAdjCoff3() {
        return PowerAdjCoff3;
    }

    public void setPowerAdjCoff3(String powerAdjCoff3) {
        PowerAdjCoff3 = powerAdjCoff3;
    }

    public String getPowerAdjCoff4() {
        return PowerAdjCoff4;
    }

    public void setPowerAdjCoff4(String powerAdjCoff4) {
        PowerAdjCoff4 = powerAdjCoff4;
    }

    /**
     * Filled only by setWifiGridPVmode or this setter; the two Part methods leave it unchanged.
     */
    public String getPVInputMode() {
        return PVInputMode;
    }

    public void setPVInputMode(String PVInputMode) {
        this.PVInputMode = PVInputMode;
    }



}
