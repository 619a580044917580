/*
 * Gson target for one device's latest live readings: the error_code, error_msg and data keys, with
 * data parsed into a single DeviceRunInfo. Every reading stays the text the server sent, so
 * callers parse it themselves, and any key absent from the JSON leaves its field null. Fields are
 * matched by their @SerializedName strings, not by Java names or accessors. Renaming a getter has
 * no effect on parsing, while changing one of those strings silently stops that value from being
 * filled.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of device/getDeviceRunInfo: the latest run data of one device.
 */
public class DeviceRunInfoResponse {

    /**
     * Success is the text "0". Test it as "0".equals(getError_code()) so that a missing code,
     * which leaves this null, counts as failure instead of throwing.
     */
    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * The JSON key is data but the Java name is deviceRunInfo, and only the annotation links them.
     * This is null when the server sends no data, so check it before reading any value.
     */
    @SerializedName("data")
    private DeviceRunInfo deviceRunInfo;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Returns the same object Gson built; nothing is copied. Every caller sees the same field
     * values.
     */
    public DeviceRunInfo getDeviceRunInfo() {
        return deviceRunInfo;
    }

    public void setDeviceRunInfo(DeviceRunInfo deviceRunInfo) {
        this.deviceRunInfo = deviceRunInfo;
    }

    /**
     * Values arrive as text in their units (V, A, W, VA, Hz, kWh, degrees C). Prefix r, s and t name
     * the three phases. batType "1" is a lithium battery, any other value lead-acid. runStatus is the
     * running state: "1" online, "2" fault, "3" offline.
     */
    public static class DeviceRunInfo {

        /**
         * The three PV inputs share one layout: a voltage, an input current and four string
         * currents. A reading such as "512.3" becomes 512.3 through Double.parseDouble, while a
         * null field throws NullPointerException and non-numeric text throws
         * NumberFormatException, so guard before parsing.
         */
        @SerializedName("pV1Volt")
        private String pV1Volt;
        @SerializedName("pV1Curr")
        private String pV1Curr;
        /**
         * pV1StrCurr1 to pV1StrCurr4 are four separate currents under input 1. Nothing in this
         * class ties them to pV1Curr, so don't assume they add up to it.
         */
        @SerializedName("pV1StrCurr1")
        private String pV1StrCurr1;
        @SerializedName("pV1StrCurr2")
        private String pV1StrCurr2;
        @SerializedName("pV1StrCurr3")
        private String pV1StrCurr3;
        @SerializedName("pV1StrCurr4")
        private String pV1StrCurr4;
        /**
         * Input 2 repeats input 1's six keys with the pV2 prefix. Any key the server leaves out
         * stays null.
         */
        @SerializedName("pV2Volt")
        private String pV2Volt;
        @SerializedName("pV2Curr")
        private String pV2Curr;
        @SerializedName("pV2StrCurr1")
        private String pV2StrCurr1;
        @SerializedName("pV2StrCurr2")
        private String pV2StrCurr2;
        @SerializedName("pV2StrCurr3")
        private String pV2StrCurr3;
        @SerializedName("pV2StrCurr4")
        private String pV2StrCurr4;
        /**
         * Input 3 completes the set. Adding a fourth input would take six new fields whose
         * annotation strings match the server's keys exactly.
         */
        @SerializedName("pV3Volt")
        private String pV3Volt;
        @SerializedName("pV3Curr")
        private String pV3Curr;
        @SerializedName("pV3StrCurr1")
        private String pV3StrCurr1;
        @SerializedName("pV3StrCurr2")
        private String pV3StrCurr2;
        @SerializedName("pV3StrCurr3")
        private String pV3StrCurr3;
        @SerializedName("pV3StrCurr4")
        private String pV3StrCurr4;
        /**
         * The grid side gives four readings per phase: voltage, current, frequency and active
         * power. Each phase carries its own frequency rather than one shared value.
         */
        @SerializedName("rGridVolt")
        private String rGridVolt;
        @SerializedName("rGridCurr")
        private String rGridCurr;
        @SerializedName("rGridFreq")
        private String rGridFreq;
        /**
         * The grid side reports only active power in W; unlike the output side, it has no VA
         * field.
         */
        @SerializedName("rGridPowerWatt")
        private String rGridPowerWatt;
        /**
         * Phase s repeats the r grid group key for key.
         */
        @SerializedName("sGridVolt")
        private String sGridVolt;
        @SerializedName("sGridCurr")
        private String sGridCurr;
        @SerializedName("sGridFreq")
        private String sGridFreq;
        @SerializedName("sGridPowerWatt")
        private String sGridPowerWatt;
        /**
         * Phase t closes the grid group. gridTotalPowerWatt further down is a separate server
         * value, not a sum formed here.
         */
        @SerializedName("tGridVolt")
        private String tGridVolt;
        @SerializedName("tGridCurr")
        private String tGridCurr;
        @SerializedName("tGridFreq")
        private String tGridFreq;
        @SerializedName("tGridPowerWatt")
        private String tGridPowerWatt;
        /**
         * The output side has five keys per phase, one more than the grid: voltage, current,
         * apparent power, active power and frequency.
         */
        @SerializedName("rOutVolt")
        private String rOutVolt;
        @SerializedName("rOutCurr")
        private String rOutCurr;
        /**
         * Apparent power in VA sits beside active power in W, and nothing here derives one from
         * the other. A caller wanting the power factor divides them: 900 W over 1000 VA gives 0.9.
         */
        @SerializedName("rOutPowerVA")
        private String rOutPowerVA;
        @SerializedName("rOutPowerWatt")
        private String rOutPowerWatt;
        @SerializedName("rOutFreq")
        private String rOutFreq;
        /**
         * Phase s repeats the same five output keys.
         */
        @SerializedName("sOutVolt")
        private String sOutVolt;
        @SerializedName("sOutCurr")
        private String sOutCurr;
        @SerializedName("sOutPowerVA")
        private String sOutPowerVA;
        @SerializedName("sOutPowerWatt")
        private String sOutPowerWatt;
        @SerializedName("sOutFreq")
        private String sOutFreq;
        /**
         * Phase t closes the output group with the same five keys.
         */
        @SerializedName("tOutVolt")
        private String tOutVolt;
        @SerializedName("tOutCurr")
        private String tOutCurr;
        @SerializedName("tOutPowerVA")
        private String tOutPowerVA;
        @SerializedName("tOutPowerWatt")
        private String tOutPowerWatt;
        @SerializedName("tOutFreq")
        private String tOutFreq;
        /**
         * Test with "1".equals(batType), which puts a null batType on the lead-acid side of the
         * rule above instead of throwing.
         */
        @SerializedName("batType")
        private String batType;
        /**
         * The key string batCapicity must stay exactly as written, because Gson matches it
         * character for character against the JSON key.
         */
        @SerializedName("batCapicity")
        private String batCapicity;
        @SerializedName("batVolt")
        private String batVolt;
        /**
         * Battery voltage, current and power arrive as three separate texts. This class fixes no
         * sign convention for the current or power.
         */
        @SerializedName("batCurr")
        private String batCurr;
        @SerializedName("batPower")
        private String batPower;
        /**
         * Match "1", "2" and "3" with equals. A null or any other value matches none of the three
         * states.
         */
        @SerializedName("runStatus")
        private String runStatus;
        /**
         * The server sends the PV total as one value; it is not summed from the three inputs here.
         */
        @SerializedName("pVTotalPower")
        private String pVTotalPower;
        @SerializedName("gridTotalPowerWatt")
        private String gridTotalPowerWatt;
        /**
         * todayEnergy and totalEnergy are separate server counters. Nothing here checks that
         * today's value stays below the total.
         */
        @SerializedName("todayEnergy")
        private String todayEnergy;
        @SerializedName("totalEnergy")
        private String totalEnergy;
        /**
         * A negative temperature arrives as text such as "-5.0", which Double.parseDouble accepts.
         */
        @SerializedName("innerTemp")
        private String innerTemp;

        /**
         * Each accessor is just get or set plus the field name, which gives forms such as
         * getpV1Volt and getrGridVolt. Gson does not use them.
         */
        public String getpV1Volt() {
            return pV1Volt;
        }

        public void setpV1Volt(String pV1Volt) {
            this.pV1Volt = pV1Volt;
        }

        public String getpV1Curr() {
            return pV1Curr;
        }

        public void setpV1Curr(String pV1Curr) {
            this.pV1Curr = pV1Curr;
        }

        public String getpV1StrCurr1() {
            return pV1StrCurr1;
        }

        public void setpV1StrCurr1(String pV1StrCurr1) {
            this.pV1StrCurr1 = pV1StrCurr1;
        }

        public String getpV1StrCurr2() {
            return pV1StrCurr2;
        }

        public void setpV1StrCurr2(String pV1StrCurr2) {
            this.pV1StrCurr2 = pV1StrCurr2;
        }

        public String getpV1StrCurr3() {
            return pV1StrCurr3;
        }

        public void setpV1StrCurr3(String pV1StrCurr3) {
            this.pV1StrCurr3 = pV1StrCurr3;
        }

        public String getpV1StrCurr4() {
            return pV1StrCurr4;
        }

        public void setpV1StrCurr4(String pV1StrCurr4) {
            this.pV1StrCurr4 = pV1StrCurr4;
        }

        public String getpV2Volt() {
            return pV2Volt;
        }

        public void setpV2Volt(String pV2Volt) {
            this.pV2Volt = pV2Volt;
        }

        public String getpV2Curr() {
            return pV2Curr;
        }

        public void setpV2Curr(String pV2Curr) {
            this.pV2Curr = pV2Curr;
        }

        public String getpV2StrCurr1() {
            return pV2StrCurr1;
        }

        public void setpV2StrCurr1(String pV2StrCurr1) {
            this.pV2StrCurr1 = pV2StrCurr1;
        }

        public String getpV2StrCurr2() {
            return pV2StrCurr2;
        }

        public void setpV2StrCurr2(String pV2StrCurr2) {
            this.pV2StrCurr2 = pV2StrCurr2;
        }

        public String getpV2StrCurr3() {
            return pV2StrCurr3;
        }

        public void setpV2StrCurr3(String pV2StrCurr3) {
            this.pV2StrCurr3 = pV2StrCurr3;
        }

        public String getpV2StrCurr4() {
            return pV2StrCurr4;
        }

        public void setpV2StrCurr4(String pV2StrCurr4) {
            this.pV2StrCurr4 = pV2StrCurr4;
        }

        public String getpV3Volt() {
            return pV3Volt;
        }

        public void setpV3Volt(String pV3Volt) {
            this.pV3Volt = pV3Volt;
        }

        public String getpV3Curr() {
            return pV3Curr;
        }

        public void setpV3Curr(String pV3Curr) {
            this.pV3Curr = pV3Curr;
        }

        public String getpV3StrCurr1() {
            return pV3StrCurr1;
        }

        public void setpV3StrCurr1(String pV3StrCurr1) {
            this.pV3StrCurr1 = pV3StrCurr1;
        }

        public String getpV3StrCurr2() {
            return pV3StrCurr2;
        }

        public void setpV3StrCurr2(String pV3StrCurr2) {
            this.pV3StrCurr2 = pV3StrCurr2;
        }

        public String getpV3StrCurr3() {
            return pV3StrCurr3;
        }

        public void setpV3StrCurr3(String pV3StrCurr3) {
            this.pV3StrCurr3 = pV3StrCurr3;
        }

        public String getpV3StrCurr4() {
            return pV3StrCurr4;
        }

        public void setpV3StrCurr4(String pV3StrCurr4) {
            this.pV3StrCurr4 = pV3StrCurr4;
        }

        public String getrGridVolt() {
            return rGridVolt;
        }

        public void setrGridVolt(String rGridVolt) {
            this.rGridVolt = rGridVolt;
        }

        public String getrGridCurr() {
            return rGridCurr;
        }

        public void setrGridCurr(String rGridCurr) {
            this.rGridCurr = rGridCurr;
        }

        public String getrGridFreq() {
            return rGridFreq;
        }

        public void setrGridFreq(String rGridFreq) {
            this.rGridFreq = rGridFreq;
        }

        public String getrGridPowerWatt() {
            return rGridPowerWatt;
        }

        public void setrGridPowerWatt(String rGridPowerWatt) {
            this.rGridPowerWatt = rGridPowerWatt;
        }

        public String getsGridVolt() {
            return sGridVolt;
        }

        public void setsGridVolt(String sGridVolt) {
            this.sGridVolt = sGridVolt;
        }

        public String getsGridCurr() {
            return sGridCurr;
        }

        public void setsGridCurr(String sGridCurr) {
            this.sGridCurr = sGridCurr;
        }

        public String getsGridFreq() {
            return sGridFreq;
        }

        public void setsGridFreq(String sGridFreq) {
            this.sGridFreq = sGridFreq;
        }

        public String getsGridPowerWatt() {
            return sGridPowerWatt;
        }

        public void setsGridPowerWatt(String sGridPowerWatt) {
            this.sGridPowerWatt = sGridPowerWatt;
        }

        public String gettGridVolt() {
            return tGridVolt;
        }

        public void settGridVolt(String tGridVolt) {
            this.tGridVolt = tGridVolt;
        }

        public String gettGridCurr() {
            return tGridCurr;
        }

        public void settGridCurr(String tGridCurr) {
            this.tGridCurr = tGridCurr;
        }

        public String gettGridFreq() {
            return tGridFreq;
        }

        public void settGridFreq(String tGridFreq) {
            this.tGridFreq = tGridFreq;
        }

        public String gettGridPowerWatt() {
            return tGridPowerWatt;
        }

        public void settGridPowerWatt(String tGridPowerWatt) {
            this.tGridPowerWatt = tGridPowerWatt;
        }

        public String getrOutVolt() {
            return rOutVolt;
        }

        public void setrOutVolt(String rOutVolt) {
            this.rOutVolt = rOutVolt;
        }

        public String getrOutCurr() {
            return rOutCurr;
        }

        public void setrOutCurr(String rOutCurr) {
            this.rOutCurr = rOutCurr;
        }

        public String getrOutPowerVA() {
            return rOutPowerVA;
        }

        public void setrOutPowerVA(String rOutPowerVA) {
            this.rOutPowerVA = rOutPowerVA;
        }

        public String getrOutPowerWatt() {
            return rOutPowerWatt;
        }

        public void setrOutPowerWatt(String rOutPowerWatt) {
            this.rOutPowerWatt = rOutPowerWatt;
        }

        public String getrOutFreq() {
            return rOutFreq;
        }

        public void setrOutFreq(String rOutFreq) {
            this.rOutFreq = rOutFreq;
        }

        public String getsOutVolt() {
            return sOutVolt;
        }

        public void setsOutVolt(String sOutVolt) {
            this.sOutVolt = sOutVolt;
        }

        public String getsOutCurr() {
            return sOutCurr;
        }

        public void setsOutCurr(String sOutCurr) {
            this.sOutCurr = sOutCurr;
        }

        public String getsOutPowerVA() {
            return sOutPowerVA;
        }

        public void setsOutPowerVA(String sOutPowerVA) {
            this.sOutPowerVA = sOutPowerVA;
        }

        public String getsOutPowerWatt() {
            return sOutPowerWatt;
        }

        public void setsOutPowerWatt(String sOutPowerWatt) {
            this.sOutPowerWatt = sOutPowerWatt;
        }

        public String getsOutFreq() {
            return sOutFreq;
        }

        public void setsOutFreq(String sOutFreq) {
            this.sOutFreq = sOutFreq;
        }

        public String gettOutVolt() {
            return tOutVolt;
        }

        public void settOutVolt(String tOutVolt) {
            this.tOutVolt = tOutVolt;
        }

        public String gettOutCurr() {
            return tOutCurr;
        }

        public void settOutCurr(String tOutCurr) {
            this.tOutCurr = tOutCurr;
        }

        public String gettOutPowerVA() {
            return tOutPowerVA;
        }

        public void settOutPowerVA(String tOutPowerVA) {
            this.tOutPowerVA = tOutPowerVA;
        }

        public String gettOutPowerWatt() {
            return tOutPowerWatt;
        }

        public void settOutPowerWatt(String tOutPowerWatt) {
            this.tOutPowerWatt = tOutPowerWatt;
        }

        public String gettOutFreq() {
            return tOutFreq;
        }

        public void settOutFreq(String tOutFreq) {
            this.tOutFreq = tOutFreq;
        }

        /**
         * Returns the raw text, with no mapping to a battery kind.
         */
        public String getBatType() {
            return batType;
        }

        public void setBatType(String batType) {
            this.batType = batType;
        }

        public String getBatCapicity() {
            return batCapicity;
        }

        public void setBatCapicity(String batCapicity) {
            this.batCapicity = batCapicity;
        }

        public String getBatVolt() {
            return batVolt;
        }

        public void setBatVolt(String batVolt) {
            this.batVolt = batVolt;
        }

        public String getBatCurr() {
            return batCurr;
        }

        public void setBatCurr(String batCurr) {
            this.batCurr = batCurr;
        }

        public String getBatPower() {
            return batPower;
        }

        public void setBatPower(String batPower) {
            this.batPower = batPower;
        }

        /**
         * Returns the raw state text; the view decides how to show it.
         */
        public String getRunStatus() {
            return runStatus;
        }

        public void setRunStatus(String runStatus) {
            this.runStatus = runStatus;
        }

        public String getpVTotalPower() {
            return pVTotalPower;
        }

        public void setpVTotalPower(String pVTotalPower) {
            this.pVTotalPower = pVTotalPower;
        }

        public String getGridTotalPowerWatt() {
            return gridTotalPowerWatt;
        }

        public void setGridTotalPowerWatt(String gridTotalPowerWatt) {
            this.gridTotalPowerWatt = gridTotalPowerWatt;
        }

        public String getTodayEnergy() {
            return todayEnergy;
        }

        public void setTodayEnergy(String todayEnergy) {
            this.todayEnergy = todayEnergy;
        }

        public String getTotalEnergy() {
            return totalEnergy;
        }

        public void setTotalEnergy(String totalEnergy) {
            this.totalEnergy = totalEnergy;
        }

        public String getInnerTemp() {
            return innerTemp;
        }

        public void setInnerTemp(String innerTemp) {
            this.innerTemp = innerTemp;
        }
    }
}
