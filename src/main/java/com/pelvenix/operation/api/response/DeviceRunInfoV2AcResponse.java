/*
 * Maps the live-readings reply for one inverter onto Java fields through Gson. The outer object
 * carries the status code, the message and a DataBean, and DataBean holds one flat field per JSON
 * key. Nearly every reading is kept as the text the backend sent, so callers parse it themselves
 * and must cope with non-numeric values. Only runStatus, isAS1, diff1, diff2, sellEnergy and
 * feedinEnergy are typed as numbers. Nothing is computed here: the getters return exactly what
 * Gson wrote, and the setters replace a value as given.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Real-time data of an AC-coupled inverter. Readings are text as the backend sends them, "N/A"
 * where the device gives none; diff1/diff2 and the energies are numbers for the plant energy
 * flow.
 */
public class DeviceRunInfoV2AcResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the reply has no data key or has a JSON null there, so callers must check it
     * before reading any reading.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Returns the code text as Gson set it, or null if the key was missing.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder of one snapshot. Keys match JSON names case-sensitively, so "PV1Volt" and
     * "pv1Volt" are different keys, and a key spelled any other way by the backend leaves its
     * field at the default.
     */
    public static class DataBean {

        /**
         * Stored as received with no date parsing, so its format is whatever the backend sends.
         */
        @SerializedName("updateTime")
        private String updateTime;
        /**
         * An int, so a missing key leaves 0 and 0 cannot be told apart from absent. A text value
         * that is not a whole number makes Gson fail the whole parse.
         */
        @SerializedName("runStatus")
        private int runStatus;
        /**
         * Also an int, which reads 0 when the key is missing.
         */
        @SerializedName("isAS1")
        private int isAS1;
        /**
         * Unlike sellEnergy and feedinEnergy, these two energies are text, so a value such as
         * "N/A" is accepted here and must be handled wherever it is parsed.
         */
        @SerializedName("pvEnergy")
        private String pvEnergy;
        @SerializedName("comsumeEnergy")
        private String comsumeEnergy;
        /**
         * diff1 and diff2 are doubles. A number or numeric string parses, but text such as "N/A"
         * raises a parse error for the whole reply, and a missing key leaves 0.0.
         */
        @SerializedName("diff1")
        private double diff1;
        @SerializedName("diff2")
        private double diff2;
        /**
         * Follows the same double rules as diff1: absent means 0.0, so a zero here does not prove
         * the backend reported zero.
         */
        @SerializedName("sellEnergy")
        private double sellEnergy;
        @SerializedName("feedinEnergy")
        private double feedinEnergy;
        /**
         * Three PV inputs, each with voltage, current and power, all as text. A JSON number in one
         * of these fields is read as its literal text, so 230.5 becomes "230.5".
         */
        @SerializedName("PV1Volt")
        private String PV1Volt;
        @SerializedName("PV1Curr")
        private String PV1Curr;
        @SerializedName("PV1Power")
        private String PV1Power;
        @SerializedName("PV2Volt")
        private String PV2Volt;
        @SerializedName("PV2Curr")
        private String PV2Curr;
        @SerializedName("PV2Power")
        private String PV2Power;
        @SerializedName("PV3Volt")
        private String PV3Volt;
        @SerializedName("PV3Curr")
        private String PV3Curr;
        @SerializedName("PV3Power")
        private String PV3Power;
        /**
         * Grid readings come in three groups prefixed R, S and T, each with Volt, Curr, PowerWatt
         * and Freq, all as text.
         */
        @SerializedName("RGridVolt")
        private String RGridVolt;
        @SerializedName("RGridCurr")
        private String RGridCurr;
        @SerializedName("RGridPowerWatt")
        private String RGridPowerWatt;
        @SerializedName("RGridFreq")
        private String RGridFreq;
        @SerializedName("SGridVolt")
        private String SGridVolt;
        @SerializedName("SGridCurr")
        private String SGridCurr;
        @SerializedName("SGridPowerWatt")
        private String SGridPowerWatt;
        @SerializedName("SGridFreq")
        private String SGridFreq;
        @SerializedName("TGridVolt")
        private String TGridVolt;
        @SerializedName("TGridCurr")
        private String TGridCurr;
        @SerializedName("TGridPowerWatt")
        private String TGridPowerWatt;
        @SerializedName("TGridFreq")
        private String TGridFreq;
        /**
         * Output readings exist only for R and S, with power keyed PowerVA instead of PowerWatt.
         * There is no T output group, so any TOut keys in the reply are dropped, since Gson skips
         * keys that have no field.
         */
        @SerializedName("ROutVolt")
        private String ROutVolt;
        @SerializedName("ROutCurr")
        private String ROutCurr;
        @SerializedName("ROutPowerVA")
        private String ROutPowerVA;
        @SerializedName("ROutFreq")
        private String ROutFreq;
        @SerializedName("SOutVolt")
        private String SOutVolt;
        @SerializedName("SOutCurr")
        private String SOutCurr;
        @SerializedName("SOutPowerVA")
        private String SOutPowerVA;
        @SerializedName("SOutFreq")
        private String SOutFreq;
        /**
         * sysTotalLoadWatt, meterNum and batNum are text too, so even the counts arrive as
         * strings. Parse batNum before using it as a number.
         */
        @SerializedName("sysTotalLoadWatt")
        private String sysTotalLoadWatt;
        @SerializedName("meterNum")
        private String meterNum;
        @SerializedName("batNum")
        private String batNum;
        /**
         * Pack-level battery readings, separate from the per-slot bat1 to bat5 fields below.
         */
        @SerializedName("batVolt")
        private String batVolt;
        @SerializedName("batCurr")
        private String batCurr;
        @SerializedName("batPower")
        private String batPower;
        @SerializedName("batEnergyPercent")
        private String batEnergyPercent;
        /**
         * No value check happens here; whatever text the backend sends is kept.
         */
        @SerializedName("batterydirection")
        private String batterydirection;
        /**
         * Charge and discharge totals, kept as text like the other readings.
         */
        @SerializedName("totalBatChgEnergy")
        private String totalBatChgEnergy;
        @SerializedName("totalBatDisEnergy")
        private String totalBatDisEnergy;
        /**
         * Five fixed battery slots, each with voltage, current and cycle count. Slots the reply
         * does not fill stay null, so check each one before showing it rather than relying on
         * batNum alone.
         */
        @SerializedName("bat1Voltage")
        private String bat1Voltage;
        @SerializedName("bat1Current")
        private String bat1Current;
        @SerializedName("bat1CycleNum")
        private String bat1CycleNum;
        @SerializedName("bat2Voltage")
        private String bat2Voltage;
        @SerializedName("bat2Current")
        private String bat2Current;
        @SerializedName("bat2CycleNum")
        private String bat2CycleNum;
        @SerializedName("bat3Voltage")
        private String bat3Voltage;
        @SerializedName("bat3Current")
        private String bat3Current;
        @SerializedName("bat3CycleNum")
        private String bat3CycleNum;
        @SerializedName("bat4Voltage")
        private String bat4Voltage;
        @SerializedName("bat4Current")
        private String bat4Current;
        @SerializedName("bat4CycleNum")
        private String bat4CycleNum;
        /**
         * The last slot. Keys for any further battery in the reply would have no field and would
         * be ignored.
         */
        @SerializedName("bat5Voltage")
        private String bat5Voltage;
        @SerializedName("bat5Current")
        private String bat5Current;
        @SerializedName("bat5CycleNum")
        private String bat5CycleNum;

        /**
         * The accessors below only read or write the matching field. None of them parses, trims or
         * replaces "N/A".
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns 0 both for a reported 0 and for a missing key.
         */
        public int getRunStatus() {
            return runStatus;
        }

        public void setRunStatus(int runStatus) {
            this.runStatus = runStatus;
        }

        public int getIsAS1() {
            return isAS1;
        }

        public void setIsAS1(int isAS1) {
            this.isAS1 = isAS1;
        }

        public String getPvEnergy() {
            return pvEnergy;
        }

        public void setPvEnergy(String pvEnergy) {
            this.pvEnergy = pvEnergy;
        }

        public String getComsumeEnergy() {
            return comsumeEnergy;
        }

        public void setComsumeEnergy(String comsumeEnergy) {
            this.comsumeEnergy = comsumeEnergy;
        }

        /**
         * Primitive getters never return null, unlike the String getters, which do for missing
         * keys.
         */
        public double getDiff1() {
            return diff1;
        }

        public void setDiff1(double diff1) {
            this.diff1 = diff1;
        }

        public double getDiff2() {
            return diff2;
        }

        public void setDiff2(double diff2) {
            this.diff2 = diff2;
        }

        /**
         * Returns the raw double, so any rounding for display is left to the caller.
         */
        public double getSellEnergy() {
            return sellEnergy;
        }

        public void setSellEnergy(double sellEnergy) {
            this.sellEnergy = sellEnergy;
        }

        public double getFeedinEnergy() {
            return feedinEnergy;
        }

        public void setFeedinEnergy(double feedinEnergy) {
            this.feedinEnergy = feedinEnergy;
        }

        /**
         * Getters return the raw text, which may be null or "N/A". For example,
         * Double.parseDouble("N/A") throws NumberFormatException, so convert with care.
         */
        public String getPV1Volt() {
            return PV1Volt;
        }

        /**
         * Setters store the reference as given, with no validation.
         */
        public void setPV1Volt(String value) {
            this.PV1Volt = value;
        }

        public String getPV1Curr() {
            return PV1Curr;
        }

        public void setPV1Curr(String value) {
            this.PV1Curr = value;
        }

        public String getPV1Power() {
            return PV1Power;
        }

        public void setPV1Power(String value) {
            this.PV1Power = value;
        }

        public String getPV2Volt() {
            return PV2Volt;
        }

        public void setPV2Volt(String value) {
            this.PV2Volt = value;
        }

        public String getPV2Curr() {
            return PV2Curr;
        }

        public void setPV2Curr(String value) {
            this.PV2Curr = value;
        }

        public String getPV2Power() {
            return PV2Power;
        }

        public void setPV2Power(String value) {
            this.PV2Power = value;
        }

        public String getPV3Volt() {
            return PV3Volt;
        }

        public void setPV3Volt(String value) {
            this.PV3Volt = value;
        }

        public String getPV3Curr() {
            return PV3Curr;
        }

        public void setPV3Curr(String value) {
            this.PV3Curr = value;
        }

        public String getPV3Power() {
            return PV3Power;
        }

        public void setPV3Power(String value) {
            this.PV3Power = value;
        }

        /**
         * Phase getters follow the R, S, T order of the fields. None of them sums phases, so a
         * three-phase total must be added up by the caller after parsing each value.
         */
        public String getRGridVolt() {
            return RGridVolt;
        }

        public void setRGridVolt(String value) {
            this.RGridVolt = value;
        }

        public String getRGridCurr() {
            return RGridCurr;
        }

        public void setRGridCurr(String value) {
            this.RGridCurr = value;
        }

        public String getRGridPowerWatt() {
            return RGridPowerWatt;
        }

        public void setRGridPowerWatt(String value) {
            this.RGridPowerWatt = value;
        }

        public String getRGridFreq() {
            return RGridFreq;
        }

        public void setRGridFreq(String value) {
            this.RGridFreq = value;
        }

        public String getSGridVolt() {
            return SGridVolt;
        }

        public void setSGridVolt(String value) {
            this.SGridVolt = value;
        }

        public String getSGridCurr() {
            return SGridCurr;
        }

        public void setSGridCurr(String value) {
            this.SGridCurr = value;
        }

        public String getSGridPowerWatt() {
            return SGridPowerWatt;
        }

        public void setSGridPowerWatt(String value) {
            this.SGridPowerWatt = value;
        }

        public String getSGridFreq() {
            return SGridFreq;
        }

        public void setSGridFreq(String value) {
            this.SGridFreq = value;
        }

        public String getTGridVolt() {
            return TGridVolt;
        }

        public void setTGridVolt(String value) {
            this.TGridVolt = value;
        }

        public String getTGridCurr() {
            return TGridCurr;
        }

        public void setTGridCurr(String value) {
            this.TGridCurr = value;
        }

        public String getTGridPowerWatt() {
            return TGridPowerWatt;
        }

        public void setTGridPowerWatt(String value) {
            this.TGridPowerWatt = value;
        }

        public String getTGridFreq() {
            return TGridFreq;
        }

        public void setTGridFreq(String value) {
            this.TGridFreq = value;
        }

        /**
         * Output getters cover only R and S, matching the fields.
         */
        public String getROutVolt() {
            return ROutVolt;
        }

        public void setROutVolt(String value) {
            this.ROutVolt = value;
        }

        public String getROutCurr() {
            return ROutCurr;
        }

        public void setROutCurr(String value) {
            this.ROutCurr = value;
        }

        public String getROutPowerVA() {
            return ROutPowerVA;
        }

        public void setROutPowerVA(String value) {
            this.ROutPowerVA = value;
        }

        public String getROutFreq() {
            return ROutFreq;
        }

        public void setROutFreq(String value) {
            this.ROutFreq = value;
        }

        public String getSOutVolt() {
            return SOutVolt;
        }

        public void setSOutVolt(String value) {
            this.SOutVolt = value;
        }

        public String getSOutCurr() {
            return SOutCurr;
        }

        public void setSOutCurr(String value) {
            this.SOutCurr = value;
        }

        public String getSOutPowerVA() {
            return SOutPowerVA;
        }

        public void setSOutPowerVA(String value) {
            this.SOutPowerVA = value;
        }

        public String getSOutFreq() {
            return SOutFreq;
        }

        public void setSOutFreq(String value) {
            this.SOutFreq = value;
        }

        public String getSysTotalLoadWatt() {
            return sysTotalLoadWatt;
        }

        public void setSysTotalLoadWatt(String sysTotalLoadWatt) {
            this.sysTotalLoadWatt = sysTotalLoadWatt;
        }

        public String getMeterNum() {
            return meterNum;
        }

        public void setMeterNum(String meterNum) {
            this.meterNum = meterNum;
        }

        public String getBatNum() {
            return batNum;
        }

        public void setBatNum(String batNum) {
            this.batNum = batNum;
        }

        /**
         * Pack-level getters return text; parsing and units are up to the caller.
         */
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
         * Returns text; nothing here limits the value to the 0 to 100 range.
         */
        public String getBatEnergyPercent() {
            return batEnergyPercent;
        }

        public void setBatEnergyPercent(String batEnergyPercent) {
            this.batEnergyPercent = batEnergyPercent;
        }

        public String getBatterydirection() {
            return batterydirection;
        }

        public void setBatterydirection(String batterydirection) {
            this.batterydirection = batterydirection;
        }

        public String getTotalBatChgEnergy() {
            return totalBatChgEnergy;
        }

        public void setTotalBatChgEnergy(String totalBatChgEnergy) {
            this.totalBatChgEnergy = totalBatChgEnergy;
        }

        public String getTotalBatDisEnergy() {
            return totalBatDisEnergy;
        }

        public void setTotalBatDisEnergy(String totalBatDisEnergy) {
            this.totalBatDisEnergy = totalBatDisEnergy;
        }

        /**
         * Slot getters take no index, so walking the five slots means calling each named getter in
         * turn.
         */
        public String getBat1Voltage() {
            return bat1Voltage;
        }

        public void setBat1Voltage(String bat1Voltage) {
            this.bat1Voltage = bat1Voltage;
        }

        public String getBat1Current() {
            return bat1Current;
        }

        public void setBat1Current(String bat1Current) {
            this.bat1Current = bat1Current;
        }

        public String getBat1CycleNum() {
            return bat1CycleNum;
        }

        public void setBat1CycleNum(String bat1CycleNum) {
            this.bat1CycleNum = bat1CycleNum;
        }

        public String getBat2Voltage() {
            return bat2Voltage;
        }

        public void setBat2Voltage(String bat2Voltage) {
            this.bat2Voltage = bat2Voltage;
        }

        public String getBat2Current() {
            return bat2Current;
        }

        public void setBat2Current(String bat2Current) {
            this.bat2Current = bat2Current;
        }

        public String getBat2CycleNum() {
            return bat2CycleNum;
        }

        public void setBat2CycleNum(String bat2CycleNum) {
            this.bat2CycleNum = bat2CycleNum;
        }

        public String getBat3Voltage() {
            return bat3Voltage;
        }

        public void setBat3Voltage(String bat3Voltage) {
            this.bat3Voltage = bat3Voltage;
        }

        public String getBat3Current() {
            return bat3Current;
        }

        public void setBat3Current(String bat3Current) {
            this.bat3Current = bat3Current;
        }

        public String getBat3CycleNum() {
            return bat3CycleNum;
        }

        public void setBat3CycleNum(String bat3CycleNum) {
            this.bat3CycleNum = bat3CycleNum;
        }

        public String getBat4Voltage() {
            return bat4Voltage;
        }

        public void setBat4Voltage(String bat4Voltage) {
            this.bat4Voltage = bat4Voltage;
        }

        public String getBat4Current() {
            return bat4Current;
        }

        public void setBat4Current(String bat4Current) {
            this.bat4Current = bat4Current;
        }

        public String getBat4CycleNum() {
            return bat4CycleNum;
        }

        public void setBat4CycleNum(String bat4CycleNum) {
            this.bat4CycleNum = bat4CycleNum;
        }

        public String getBat5Voltage() {
            return bat5Voltage;
        }

        public void setBat5Voltage(String bat5Voltage) {
            this.bat5Voltage = bat5Voltage;
        }

        public String getBat5Current() {
            return bat5Current;
        }

        public void setBat5Current(String bat5Current) {
            this.bat5Current = bat5Current;
        }

        public String getBat5CycleNum() {
            return bat5CycleNum;
        }

        public void setBat5CycleNum(String bat5CycleNum) {
            this.bat5CycleNum = bat5CycleNum;
        }
    }
}
