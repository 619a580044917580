/*
 * Holds the latest real-time readings of one device as display strings, each starting as "N/A",
 * and fills them from text frames. Each parse method reads fixed four-character slices of its
 * value string from position 6 onward and passes each slice through LocalUtils helpers. Most
 * readings then get a unit such as V, A, W, Hz, Ah or %, unless the helper gave "N/A". The parse
 * methods share no state, so they can run in any order, and each overwrites only its own group of
 * fields. Getters return whatever the last parse or setter call left, and several fields are
 * written only through their setters.
 */
package com.norverio.connection.ble.bean.StoreDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

/**
 * One instance keeps each reading until a later parse or setter call replaces it; nothing is
 * cleared between frames.
 */
public class BleStoreH1RealTimeDataBean {

    //方向
    private String PV_direction = "N/A";
    /**
     * Battery_direction and Grid_direction are filled through LocalUtils.int16To10, whereas
     * PV_direction and OutPut_direction go through LocalUtils.unit16TO10_int; none of the four
     * gets a unit suffix.
     */
    private String Battery_direction = "N/A";
    private String Grid_direction = "N/A";
    private String OutPut_direction = "N/A";

    //PV
    private String MeterModeSet;
    /**
     * PV1 and PV2 readings are stored with their unit already appended, such as a trailing "V".
     * MeterModeSet above has no default and stays null until setMeterModeSet is called, since no
     * parse method writes it.
     */
    private String PV1Volt = "N/A";
    private String PV1Curr = "N/A";
    private String PV1Power = "N/A";
    private String PV2Volt = "N/A";
    private String PV2Curr = "N/A";
    private String PV2Power = "N/A";

    //电池信息
    private String BatType = "N/A";
    private String BatCapcity = "N/A";
    private String BatVolt = "N/A";
    private String BatCurr = "N/A";
    /**
     * BatCurr1, BatCurr2 and BatTempC are not written by any parse method, so they stay "N/A"
     * unless their setters are used.
     */
    private String BatCurr1 = "N/A";
    private String BatCurr2 = "N/A";
    private String BatPower = "N/A";
    private String BatTempC = "N/A";
    private String BatEnergyPercent = "N/A";

    //负载 各相电压，电流，频率
    private String ROutVolt = "N/A";
    /**
     * The R, S and T load groups are filled only by parseLoadInfo, which writes all fifteen of
     * them in one call.
     */
    private String ROutCurr = "N/A";
    private String ROutFreq = "N/A";
    private String ROutPowerWatt = "N/A";
    private String ROutPowerVA = "N/A";
    private String SOutVolt = "N/A";
    private String SOutCurr = "N/A";
    private String SOutFreq = "N/A";
    private String SOutPowerWatt = "N/A";
    private String SOutPowerVA = "N/A";
    private String TOutVolt = "N/A";
    private String TOutCurr = "N/A";
    private String TOutFreq = "N/A";
    private String TOutPowerWatt = "N/A";
    private String TOutPowerVA = "N/A";

    //Grid 各相电压，电流，频率
    private String RGridVolt = "N/A";
    private String RGridCurr = "N/A";
    private String RGridFreq = "N/A";
    /**
     * The DCI, VA and PF fields of all three grid phases are not set by parseGridPowerInfo and
     * keep "N/A" unless their setters are called.
     */
    private String RGridDCI = "N/A";
    private String RGridPowerWatt = "N/A";
    private String RGridPowerVA = "N/A";
    private String RGridPowerPF = "N/A";
    private String SGridVolt = "N/A";
    private String SGridCurr = "N/A";
    private String SGridFreq = "N/A";
    private String SGridDCI = "N/A";
    private String SGridPowerWatt = "N/A";
    private String SGridPowerVA = "N/A";
    private String SGridPowerPF = "N/A";
    private String TGridVolt = "N/A";
    private String TGridCurr = "N/A";
    private String TGridFreq = "N/A";
    private String TGridDCI = "N/A";
    private String TGridPowerWatt = "N/A";
    private String TGridPowerVA = "N/A";
    private String TGridPowerPF = "N/A";

    //解析PV、电池、电网、负载的功率方向
    public void parseDirectionData(String value) {
        //PV
        PV_direction = LocalUtils.unit16TO10_int(value.substring(6, 10));
        // Characters 0 to 5 are never read, and the four directions come from the consecutive
        // slices 6-10, 10-14, 14-18 and 18-22. The value must hold at least 22 characters, or
        // substring throws StringIndexOutOfBoundsException partway through. For example, a
        // 15-character value updates PV_direction and Battery_direction before failing on the grid
        // slice.
        AppLog.d("PV_direction:" + PV_direction);

        //Battery
        Battery_direction = LocalUtils.int16To10(value.substring(10, 14));
        AppLog.d("Battery_direction:" + Battery_direction);

        //Grid
        Grid_direction = LocalUtils.int16To10(value.substring(14, 18));
        AppLog.d("Grid_direction:" + Grid_direction);

        //OutPut
        OutPut_direction = LocalUtils.unit16TO10_int(value.substring(18, 22));
        AppLog.d("OutPut_direction:" + OutPut_direction);
    }

    /**
     * Reads six slices from 6 to 30, so value needs at least 30 characters. A shorter one throws
     * after updating only the fields whose slices fit: a 20-character value updates PV1Volt,
     * PV1Curr and PV1Power, then fails on substring(18, 22).
     */
    public void parsePvData(String value) {
        PV1Volt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(value.substring(6, 10)));
        // Each reading is built in two steps: the helper result first, then a unit appended only
        // when that result is not the text "N/A". A missing reading therefore shows as plain "N/A"
        // rather than "N/AV".
        PV1Volt = "N/A".equals(PV1Volt) ? "N/A" : PV1Volt + "V";
        AppLog.d("PV1Volt:" + PV1Volt);

        // Currents go through int16To10 and set2PointData, while voltages use unit16TO10_int and
        // set1PointData. Power readings skip the set*PointData step and are suffixed directly.
        PV1Curr = LocalUtils.set2PointData(LocalUtils.int16To10(value.substring(10, 14)));
        PV1Curr = "N/A".equals(PV1Curr) ? "N/A" : PV1Curr + "A";
        AppLog.d("PV1Curr:" + PV1Curr);

        PV1Power = LocalUtils.unit16TO10_int(value.substring(14, 18));
        PV1Power = "N/A".equals(PV1Power) ? "N/A" : PV1Power + "W";
        AppLog.d("PV1Power:" + PV1Power);

        PV2Volt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(value.substring(18, 22)));
        PV2Volt = "N/A".equals(PV2Volt) ? "N/A" : PV2Volt + "V";
        AppLog.d("PV2Volt:" + PV2Volt);

        PV2Curr = LocalUtils.set2PointData(LocalUtils.int16To10(value.substring(22, 26)));
        PV2Curr = "N/A".equals(PV2Curr) ? "N/A" : PV2Curr + "A";
        AppLog.d("PV2Curr:" + PV2Curr);

        PV2Power = LocalUtils.unit16TO10_int(value.substring(26, 30));
        PV2Power = "N/A".equals(PV2Power) ? "N/A" : PV2Power + "W";
        AppLog.d("PV2Power:" + PV2Power);
    }

    //电池类型
    public void parseBatteryTypeData(String value) {
        //Bat type
        BatType = LocalUtils.unit16TO10_int(value.substring(6, 10));
        // Only the slice 6-10 is read, so value needs at least 10 characters; BatType is stored
        // without a unit.
        AppLog.d("BatType:" + BatType);
    }

    //电池容量
    public void parseBatteryCapcityData(String value) {
        //Bat Capcity
        BatCapcity = LocalUtils.int16To10(value.substring(6, 10));
        // Capacity uses int16To10 on slice 6-10 with no set*PointData step, then "Ah" is appended.
        BatCapcity = "N/A".equals(BatCapcity) ? "N/A" : BatCapcity + "Ah";
        AppLog.d("BatCapcity:" + BatCapcity);
    }

    //电池电压、电流、功率、SOC
    public void parseBatteryPower(String value) {
        // Reads slices 6-10, 10-14, 22-26 and 30-34 and leaves 14-22 and 26-30 unread, so value
        // needs at least 34 characters. A value of 26 to 33 characters updates voltage, current
        // and power, then throws on the SOC slice.
        BatVolt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(value.substring(6, 10)));
        BatVolt = "N/A".equals(BatVolt) ? "N/A" : BatVolt + "V";
        AppLog.d("BatVolt:" + BatVolt);

        //Bat Curr
        BatCurr = LocalUtils.set2PointDataS(LocalUtils.int16To10(value.substring(10, 14)));
        // BatCurr uses set2PointDataS, the same helper as the grid currents, whereas the PV
        // currents use set2PointData.
        BatCurr = "N/A".equals(BatCurr) ? "N/A" : BatCurr + "A";
        AppLog.d("BatCurr:" + BatCurr);

        //刷新电池功率的值
        BatPower = LocalUtils.int16To10(value.substring(22, 26));
        // BatPower goes through int16To10 with no set*PointData step, so "W" is appended to the
        // helper's direct result.
        BatPower = "N/A".equals(BatPower) ? "N/A" : BatPower + "W";
        AppLog.d("BatPower:" + BatPower);

        //Bat EnergyPercent  SOC
        BatEnergyPercent = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(value.substring(30, 34)));
        // SOC goes through unit16TO10_int and then set2PointData before "%" is appended.
        BatEnergyPercent = "N/A".equals(BatEnergyPercent) ? "N/A" : BatEnergyPercent + "%";
        AppLog.d("BatEnergyPercent:" + BatEnergyPercent);
    }

    //刷新负载所有相的电流电压频率信息
    public void parseLoadInfo(String value) {
        // Phases are laid out every 24 characters, with R starting at 6, S at 30 and T at 54. Each
        // phase holds voltage, current, frequency, one unread slice, watt and VA; for example, T
        // voltage is 6 + 2 × 24 = 54 to 58. The value must hold at least 78 characters.
        ROutVolt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(value.substring(6, 10)));
        // Unlike the other parse methods, this one logs each reading before its unit is appended,
        // so the log shows the bare helper result.
        AppLog.d("ROutVolt:" + ROutVolt);
        ROutVolt = "N/A".equals(ROutVolt) ? "N/A" : ROutVolt + "V";

        // Load currents go through unit16TO10_int, not the int16To10 and set2PointDataS pair that
        // grid and battery currents use.
        ROutCurr = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(value.substring(10, 14)));
        AppLog.d("ROutCurr:" + ROutCurr);
        ROutCurr = "N/A".equals(ROutCurr) ? "N/A" : ROutCurr + "A";

        ROutFreq = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(value.substring(14, 18)));
        AppLog.d("ROutFreq:" + ROutFreq);
        ROutFreq = "N/A".equals(ROutFreq) ? "N/A" : ROutFreq + "Hz";

        ROutPowerWatt = LocalUtils.unit16TO10_int(value.substring(22, 26));
        AppLog.d("ROutPowerWatt:" + ROutPowerWatt);
        ROutPowerWatt = "N/A".equals(ROutPowerWatt) ? "N/A" : ROutPowerWatt + "W";

        ROutPowerVA = LocalUtils.unit16TO10_int(value.substring(26, 30));
        AppLog.d("ROutPowerVA:" + ROutPowerVA);
        ROutPowerVA = "N/A".equals(ROutPowerVA) ? "N/A" : ROutPowerVA + "W";

        //S
        SOutVolt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(value.substring(30, 34)));
        // S phase slices are the R ones shifted by 24, for example current at 34-38 versus 10-14.
        AppLog.d("SOutVolt:" + SOutVolt);
        SOutVolt = "N/A".equals(SOutVolt) ? "N/A" : SOutVolt + "V";

        SOutCurr = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(value.substring(34, 38)));
        AppLog.d("SOutCurr:" + SOutCurr);
        SOutCurr = "N/A".equals(SOutCurr) ? "N/A" : SOutCurr + "A";

        SOutFreq = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(value.substring(38, 42)));
        AppLog.d("SOutFreq:" + SOutFreq);
        SOutFreq = "N/A".equals(SOutFreq) ? "N/A" : SOutFreq + "Hz";

        SOutPowerWatt = LocalUtils.unit16TO10_int(value.substring(46, 50));
        AppLog.d("SOutPowerWatt:" + SOutPowerWatt);
        SOutPowerWatt = "N/A".equals(SOutPowerWatt) ? "N/A" : SOutPowerWatt + "W";

        SOutPowerVA = LocalUtils.unit16TO10_int(value.substring(50, 54));
        AppLog.d("SOutPowerVA:" + SOutPowerVA);
        SOutPowerVA = "N/A".equals(SOutPowerVA) ? "N/A" : SOutPowerVA + "W";

        //T
        TOutVolt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(value.substring(54, 58)));
        // T phase slices are shifted by 48 from R; TOutPowerVA ends at 78, the last character this
        // method reads.
        AppLog.d("TOutVolt:" + TOutVolt);
        TOutVolt = "N/A".equals(TOutVolt) ? "N/A" : TOutVolt + "V";

        TOutCurr = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(value.substring(58, 62)));
        AppLog.d("TOutCurr:" + TOutCurr);
        TOutCurr = "N/A".equals(TOutCurr) ? "N/A" : TOutCurr + "A";

        TOutFreq = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(value.substring(62, 66)));
        AppLog.d("TOutFreq:" + TOutFreq);
        TOutFreq = "N/A".equals(TOutFreq) ? "N/A" : TOutFreq + "Hz";

        TOutPowerWatt = LocalUtils.unit16TO10_int(value.substring(70, 74));
        AppLog.d("TOutPowerWatt:" + TOutPowerWatt);
        TOutPowerWatt = "N/A".equals(TOutPowerWatt) ? "N/A" : TOutPowerWatt + "W";

        TOutPowerVA = LocalUtils.unit16TO10_int(value.substring(74, 78));
        AppLog.d("TOutPowerVA:" + TOutPowerVA);
        TOutPowerVA = "N/A".equals(TOutPowerVA) ? "N/A" : TOutPowerVA + "W";
    }


    //刷新Grid所有相的电流电压频率信息
    public void parseGridPowerInfo(String value) {
        //R Phase
        RGridVolt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(value.substring(6, 10)));
        // Grid phases are spaced every 28 characters, with R at 6, S at 34 and T at 62. Each phase
        // reads voltage, current and frequency, skips four characters, reads watt power, then
        // skips eight more. For example, T power is 22 + 2 × 28 = 78 to 82, so value needs at
        // least 82 characters.
        AppLog.d("Meter_Grid_Volt1:" + RGridVolt);
        RGridVolt = "N/A".equals(RGridVolt) ? "N/A" : RGridVolt + "V";

        // Grid currents use int16To10 and set2PointDataS, while grid voltage and frequency use
        // unit16TO10_int with set1PointData or set2PointData.
        RGridCurr = LocalUtils.set2PointDataS(LocalUtils.int16To10(value.substring(10, 14)));
        AppLog.d("RGridCurr:" + RGridCurr);
        RGridCurr = "N/A".equals(RGridCurr) ? "N/A" : RGridCurr + "A";

        RGridFreq = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(value.substring(14, 18)));
        AppLog.d("RGridFreq:" + RGridFreq);
        RGridFreq = "N/A".equals(RGridFreq) ? "N/A" : RGridFreq + "Hz";

        // Grid watt power uses int16To10 with no scaling step, unlike the load watt readings,
        // which use unit16TO10_int.
        RGridPowerWatt = LocalUtils.int16To10(value.substring(22, 26));
        AppLog.d("RGridPowerWatt:" + RGridPowerWatt);
        RGridPowerWatt = "N/A".equals(RGridPowerWatt) ? "N/A" : RGridPowerWatt + "W";

        //S Phase
        SGridVolt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(value.substring(34, 38)));
        // S phase slices equal the R ones plus 28, for example voltage at 34-38 versus 6-10.
        AppLog.d("SGridVolt:" + SGridVolt);
        SGridVolt = "N/A".equals(SGridVolt) ? "N/A" : SGridVolt + "V";

        SGridCurr = LocalUtils.set2PointDataS(LocalUtils.int16To10(value.substring(38, 42)));
        AppLog.d("SGridCurr:" + SGridCurr);
        SGridCurr = "N/A".equals(SGridCurr) ? "N/A" : SGridCurr + "A";

        SGridFreq = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(value.substring(42, 46)));
        AppLog.d("SGridFreq:" + SGridFreq);
        SGridFreq = "N/A".equals(SGridFreq) ? "N/A" : SGridFreq + "Hz";

        SGridPowerWatt = LocalUtils.int16To10(value.substring(50, 54));
        AppLog.d("SGridPowerWatt:" + SGridPowerWatt);
        SGridPowerWatt = "N/A".equals(SGridPowerWatt) ? "N/A" : SGridPowerWatt + "W";

        //T Phase
        TGridVolt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(value.substring(62, 66)));
        // T phase slices equal the R ones plus 56; this last group reads up to character 82.
        AppLog.d("TGridVolt:" + TGridVolt);
        TGridVolt = "N/A".equals(TGridVolt) ? "N/A" : TGridVolt + "V";

        TGridCurr = LocalUtils.set2PointDataS(LocalUtils.int16To10(value.substring(66, 70)));
        AppLog.d("TGridCurr:" + TGridCurr);
        TGridCurr = "N/A".equals(TGridCurr) ? "N/A" : TGridCurr + "A";

        TGridFreq = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(value.substring(70, 74)));
        AppLog.d("TGridFreq:" + TGridFreq);
        TGridFreq = "N/A".equals(TGridFreq) ? "N/A" : TGridFreq + "Hz";

        TGridPowerWatt = LocalUtils.int16To10(value.substring(78, 82));
        AppLog.d("TGridPowerWatt:" + TGridPowerWatt);
        TGridPowerWatt = "N/A".equals(TGridPowerWatt) ? "N/A" : TGridPowerWatt + "W";
    }

    public String getMeterModeSet() {
        return MeterModeSet;
    }

    /**
     * Setters store the given text as is, with no unit appended and no "N/A" check. A later parse
     * call overwrites any field that parse method fills.
     */
    public void setMeterModeSet(String meterModeSet) {
        MeterModeSet = meterModeSet;
    }

    /**
     * Returns "N/A" until parseDirectionData or the setter has run.
     */
    public String getPV_direction() {
        return PV_direction;
    }

    public void setPV_direction(String PV_direction) {
        this.PV_direction = PV_direction;
    }

    public String getBattery_direction() {
        return Battery_direction;
    }

    public void setBattery_direction(String battery_direction) {
        Battery_direction = battery_direction;
    }

    public String getGrid_direction() {
        return Grid_direction;
    }

    public void setGrid_direction(String grid_direction) {
        Grid_direction = grid_direction;
    }

    public String getOutPut_direction() {
        return OutPut_direction;
    }

    public void setOutPut_direction(String outPut_direction) {
        OutPut_direction = outPut_direction;
    }

    public String getBatType() {
        return BatType;
    }

    public void setBatType(String batType) {
        BatType = batType;
    }

    public String getBatCapcity() {
        return BatCapcity;
    }

    /**
     * Text stored here is returned unchanged by getBatCapcity, replacing the "Ah"-suffixed form
     * that parseBatteryCapcityData writes.
     */
    public void setBatCapcity(String batCapcity) {
        BatCapcity = batCapcity;
    }

    public String getBatVolt() {
        return BatVolt;
    }

    public void setBatVolt(String batVolt) {
        BatVolt = batVolt;
    }

    public String getBatCurr() {
        return BatCurr;
    }

    public void setBatCurr(String batCurr) {
        BatCurr = batCurr;
    }

    public String getBatCurr1() {
        return BatCurr1;
    }

    public void setBatCurr1(String batCurr1) {
        BatCurr1 = batCurr1;
    }

    public String getBatCurr2() {
        return BatCurr2;
    }

    public void setBatCurr2(String batCurr2) {
        BatCurr2 = batCurr2;
    }

    public String getBatPower() {
        return BatPower;
    }

    public void setBatPower(String batPower) {
        BatPower = batPower;
    }

    public String getBatTempC() {
        return BatTempC;
    }

    public void setBatTempC(String batTempC) {
        BatTempC = batTempC;
    }

    /**
     * Returns the SOC with the "%" that parseBatteryPower appends, or "N/A" if the helper gave
     * that or nothing has parsed yet.
     */
    public String getBatEnergyPercent() {
        return BatEnergyPercent;
    }

    public void setBatEnergyPercent(String batEnergyPercent) {
        BatEnergyPercent = batEnergyPercent;
    }

    public String getROutVolt() {
        return ROutVolt;
    }

    public void setROutVolt(String ROutVolt) {
        this.ROutVolt = ROutVolt;
    }

    public String getROutCurr() {
        return ROutCurr;
    }

    public void setROutCurr(String ROutCurr) {
        this.ROutCurr = ROutCurr;
    }

    public String getROutFreq() {
        return ROutFreq;
    }

    public void setROutFreq(String ROutFreq) {
        this.ROutFreq = ROutFreq;
    }

    public String getROutPowerWatt() {
        return ROutPowerWatt;
    }

    public void setROutPowerWatt(String ROutPowerWatt) {
        this.ROutPowerWatt = ROutPowerWatt;
    }

    public String getROutPowerVA() {
        return ROutPowerVA;
    }

    public void setROutPowerVA(String ROutPowerVA) {
        this.ROutPowerVA = ROutPowerVA;
    }

    public String getRGridVolt() {
        return RGridVolt;
    }

    public void setRGridVolt(String RGridVolt) {
        this.RGridVolt = RGridVolt;
    }

    public String getRGridCurr() {
        return RGridCurr;
    }

    public void setRGridCurr(String RGridCurr) {
        this.RGridCurr = RGridCurr;
    }

    public String getRGridFreq() {
        return RGridFreq;
    }

    public void setRGridFreq(String RGridFreq) {
        this.RGridFreq = RGridFreq;
    }

    public String getRGridDCI() {
        return RGridDCI;
    }

    public void setRGridDCI(String RGridDCI) {
        this.RGridDCI = RGridDCI;
    }

    public String getRGridPowerWatt() {
        return RGridPowerWatt;
    }

    public void setRGridPowerWatt(String RGridPowerWatt) {
        this.RGridPowerWatt = RGridPowerWatt;
    }

    public String getRGridPowerVA() {
        return RGridPowerVA;
    }

    public void setRGridPowerVA(String RGridPowerVA) {
        this.RGridPowerVA = RGridPowerVA;
    }

    public String getRGridPowerPF() {
        return RGridPowerPF;
    }

    public void setRGridPowerPF(String RGridPowerPF) {
        this.RGridPowerPF = RGridPowerPF;
    }

    public String getSGridVolt() {
        return SGridVolt;
    }

    public void setSGridVolt(String SGridVolt) {
        this.SGridVolt = SGridVolt;
    }

    public String getSGridCurr() {
        return SGridCurr;
    }

    public void setSGridCurr(String SGridCurr) {
        this.SGridCurr = SGridCurr;
    }

    public String getSGridFreq() {
        return SGridFreq;
    }

    public void setSGridFreq(String SGridFreq) {
        this.SGridFreq = SGridFreq;
    }

    public String getSGridDCI() {
        return SGridDCI;
    }

    public void setSGridDCI(String SGridDCI) {
        this.SGridDCI = SGridDCI;
    }

    public String getSGridPowerWatt() {
        return SGridPowerWatt;
    }

    public void setSGridPowerWatt(String SGridPowerWatt) {
        this.SGridPowerWatt = SGridPowerWatt;
    }

    public String getSGridPowerVA() {
        return SGridPowerVA;
    }

    public void setSGridPowerVA(String SGridPowerVA) {
        this.SGridPowerVA = SGridPowerVA;
    }

    public String getSGridPowerPF() {
        return SGridPowerPF;
    }

    public void setSGridPowerPF(String SGridPowerPF) {
        this.SGridPowerPF = SGridPowerPF;
    }

    public String getTGridVolt() {
        return TGridVolt;
    }

    public void setTGridVolt(String TGridVolt) {
        this.TGridVolt = TGridVolt;
    }

    public String getTGridCurr() {
        return TGridCurr;
    }

    public void setTGridCurr(String TGridCurr) {
        this.TGridCurr = TGridCurr;
    }

    public String getTGridFreq() {
        return TGridFreq;
    }

    public void setTGridFreq(String TGridFreq) {
        this.TGridFreq = TGridFreq;
    }

    public String getTGridDCI() {
        return TGridDCI;
    }

    public void setTGridDCI(String TGridDCI) {
        this.TGridDCI = TGridDCI;
    }

    public String getTGridPowerWatt() {
        return TGridPowerWatt;
    }

    public void setTGridPowerWatt(String TGridPowerWatt) {
        this.TGridPowerWatt = TGridPowerWatt;
    }

    public String getTGridPowerVA() {
        return TGridPowerVA;
    }

    public void setTGridPowerVA(String TGridPowerVA) {
        this.TGridPowerVA = TGridPowerVA;
    }

    public String getTGridPowerPF() {
        return TGridPowerPF;
    }

    public void setTGridPowerPF(String TGridPowerPF) {
        this.TGridPowerPF = TGridPowerPF;
    }

    /**
     * Returns the voltage with the "V" suffix that parsePvData left, or the initial "N/A".
     */
    public String getPV1Volt() {
        return PV1Volt;
    }

    public void setPV1Volt(String PV1Volt) {
        this.PV1Volt = PV1Volt;
    }

    public String getPV1Curr() {
        return PV1Curr;
    }

    public void setPV1Curr(String PV1Curr) {
        this.PV1Curr = PV1Curr;
    }

    public String getPV1Power() {
        return PV1Power;
    }

    public void setPV1Power(String PV1Power) {
        this.PV1Power = PV1Power;
    }

    public String getPV2Volt() {
        return PV2Volt;
    }

    public void setPV2Volt(String PV2Volt) {
        this.PV2Volt = PV2Volt;
    }

    public String getPV2Curr() {
        return PV2Curr;
    }

    public void setPV2Curr(String PV2Curr) {
        this.PV2Curr = PV2Curr;
    }

    public String getPV2Power() {
        return PV2Power;
    }

    public void setPV2Power(String PV2Power) {
        this.PV2Power = PV2Power;
    }

    public String getSOutVolt() {
        return SOutVolt;
    }

    public void setSOutVolt(String SOutVolt) {
        this.SOutVolt = SOutVolt;
    }

    public String getSOutCurr() {
        return SOutCurr;
    }

    public void setSOutCurr(String SOutCurr) {
        this.SOutCurr = SOutCurr;
    }

    public String getSOutFreq() {
        return SOutFreq;
    }

    public void setSOutFreq(String SOutFreq) {
        this.SOutFreq = SOutFreq;
    }

    public String getSOutPowerWatt() {
        return SOutPowerWatt;
    }

    public void setSOutPowerWatt(String SOutPowerWatt) {
        this.SOutPowerWatt = SOutPowerWatt;
    }

    public String getSOutPowerVA() {
        return SOutPowerVA;
    }

    public void setSOutPowerVA(String SOutPowerVA) {
        this.SOutPowerVA = SOutPowerVA;
    }

    public String getTOutVolt() {
        return TOutVolt;
    }

    public void setTOutVolt(String TOutVolt) {
        this.TOutVolt = TOutVolt;
    }

    public String getTOutCurr() {
        return TOutCurr;
    }

    public void setTOutCurr(String TOutCurr) {
        this.TOutCurr = TOutCurr;
    }

    public String getTOutFreq() {
        return TOutFreq;
    }

    public void setTOutFreq(String TOutFreq) {
        this.TOutFreq = TOutFreq;
    }

    public String getTOutPowerWatt() {
        return TOutPowerWatt;
    }

    public void setTOutPowerWatt(String TOutPowerWatt) {
        this.TOutPowerWatt = TOutPowerWatt;
    }

    public String getTOutPowerVA() {
        return TOutPowerVA;
    }

    /**
     * Whatever is stored here is replaced again by the next parseLoadInfo call.
     */
    public void setTOutPowerVA(String TOutPowerVA) {
        this.TOutPowerVA = TOutPowerVA;
    }
}
