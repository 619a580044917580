/*
 * Holds the parsed form of a JSON reply with the same outer shape as the grid variant, "data" plus
 * "error_code" and "error_msg", but whose DataBean carries a wider set of readings. Gson fills the
 * private fields by reflection using the @SerializedName keys, so parsing never touches the
 * accessors. The annotation strings are what tie each field to the wire format. Values are split
 * between String fields, which stay null when absent, and double or int fields, which fall back to
 * 0.0 or 0. A caller must therefore treat the two kinds differently when telling a missing value
 * from a real one.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

public class DeviceRunInfoV2StoreResponse {
    /**
     * Null when the reply has no "data" key or sends null for it, so guard before reading any
     * value from it.
     */
    @SerializedName("data")
    private DataBean data;
    /**
     * String typed, so a JSON number code arrives as its text; for example 0 becomes "0".
     */
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Static, so Gson builds it through the implicit no-argument constructor without an enclosing
     * instance. Unlike the grid DataBean, it holds bat, Out, GridPowerWatt and energy values and
     * no StrCurr entries.
     */
    public static class DataBean {
        /**
         * The bat values are String, so a JSON number such as 52.1 is kept as the text "52.1" and
         * must be parsed before any arithmetic.
         */
        @SerializedName("batCurr")
        private String batCurr;
        @SerializedName("batPower")
        private String batPower;
        @SerializedName("batVolt")
        private String batVolt;
        /**
         * Primitive double, so a missing key or a JSON null leaves 0.0. A quoted number such as
         * "3.5" is still parsed to 3.5, while text that is not a number makes Gson throw during
         * parsing. The key is matched literally as spelled here.
         */
        @SerializedName("comsumeEnergy")
        private double comsumeEnergy;
        /**
         * diff1 and diff2 follow the same double rules: both read 0.0 when the reply omits them,
         * which cannot be told apart from a reported zero.
         */
        @SerializedName("diff1")
        private double diff1;
        @SerializedName("diff2")
        private double diff2;
        @SerializedName("feedinEnergy")
        private double feedinEnergy;
        /**
         * Each of pV1, pV2 and pV3 carries Curr, Power and Volt as String, with no StrCurr entries
         * as in the grid variant.
         */
        @SerializedName("pV1Curr")
        private String pV1Curr;
        @SerializedName("pV1Power")
        private String pV1Power;
        @SerializedName("pV1Volt")
        private String pV1Volt;
        @SerializedName("pV2Curr")
        private String pV2Curr;
        @SerializedName("pV2Power")
        private String pV2Power;
        @SerializedName("pV2Volt")
        private String pV2Volt;
        @SerializedName("pV3Curr")
        private String pV3Curr;
        @SerializedName("pV3Power")
        private String pV3Power;
        @SerializedName("pV3Volt")
        private String pV3Volt;
        /**
         * Another double, so its getter returns 0.0 both for an absent key and for a true zero,
         * the same as comsumeEnergy, feedinEnergy and sellEnergy.
         */
        @SerializedName("pvEnergy")
        private double pvEnergy;
        @SerializedName("rGridCurr")
        private String rGridCurr;
        @SerializedName("rGridFreq")
        private String rGridFreq;
        /**
         * The grid groups add a PowerWatt value to Curr, Freq and Volt; all four stay String and
         * are null when missing.
         */
        @SerializedName("rGridPowerWatt")
        private String rGridPowerWatt;
        @SerializedName("rGridVolt")
        private String rGridVolt;
        /**
         * The rOut, sOut and tOut groups carry Curr, Freq, PowerVA and Volt, all as String, keyed
         * with the same lower-case first letter as the grid groups.
         */
        @SerializedName("rOutCurr")
        private String rOutCurr;
        @SerializedName("rOutFreq")
        private String rOutFreq;
        @SerializedName("rOutPowerVA")
        private String rOutPowerVA;
        @SerializedName("rOutVolt")
        private String rOutVolt;
        /**
         * The only int here. An absent key or a JSON null leaves 0, and a quoted integer such as
         * "2" parses to 2. A fraction such as 1.5 makes Gson throw a JsonSyntaxException.
         */
        @SerializedName("runStatus")
        private int runStatus;
        @SerializedName("sGridCurr")
        private String sGridCurr;
        @SerializedName("sGridFreq")
        private String sGridFreq;
        @SerializedName("sGridPowerWatt")
        private String sGridPowerWatt;
        @SerializedName("sGridVolt")
        private String sGridVolt;
        @SerializedName("sOutCurr")
        private String sOutCurr;
        @SerializedName("sOutFreq")
        private String sOutFreq;
        @SerializedName("sOutPowerVA")
        private String sOutPowerVA;
        @SerializedName("sOutVolt")
        private String sOutVolt;
        /**
         * A double like the other energy totals above; nothing in this class relates it to the
         * other energy fields.
         */
        @SerializedName("sellEnergy")
        private double sellEnergy;
        @SerializedName("tGridCurr")
        private String tGridCurr;
        @SerializedName("tGridFreq")
        private String tGridFreq;
        @SerializedName("tGridPowerWatt")
        private String tGridPowerWatt;
        @SerializedName("tGridVolt")
        private String tGridVolt;
        @SerializedName("tOutCurr")
        private String tOutCurr;
        @SerializedName("tOutFreq")
        private String tOutFreq;
        @SerializedName("tOutPowerVA")
        private String tOutPowerVA;
        @SerializedName("tOutVolt")
        private String tOutVolt;
        /**
         * Unlike the double energy fields, these two totals are String, so an absent key gives
         * null rather than 0.0. Callers must parse the text, for example "120.4" to 120.4.
         */
        @SerializedName("totalBatChgEnergy")
        private String totalBatChgEnergy;
        @SerializedName("totalBatDisEnergy")
        private String totalBatDisEnergy;
        /**
         * Raw text from the reply; no date parsing happens here.
         */
        @SerializedName("updateTime")
        private String updateTime;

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

        public String getBatVolt() {
            return batVolt;
        }

        public void setBatVolt(String batVolt) {
            this.batVolt = batVolt;
        }

        /**
         * Returns 0.0 when the reply omitted comsumeEnergy, so a zero here does not prove the
         * server sent one.
         */
        public double getComsumeEnergy() {
            return comsumeEnergy;
        }

        public void setComsumeEnergy(double comsumeEnergy) {
            this.comsumeEnergy = comsumeEnergy;
        }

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

        public double getFeedinEnergy() {
            return feedinEnergy;
        }

        public void setFeedinEnergy(double feedinEnergy) {
            this.feedinEnergy = feedinEnergy;
        }

        /**
         * Accessors upper-case the field's first letter (pV1Curr becomes getPV1Curr). Gson binds
         * fields, not these methods, so renaming one never changes the JSON key.
         */
        public String getPV1Curr() {
            return pV1Curr;
        }

        public void setPV1Curr(String pV1Curr) {
            this.pV1Curr = pV1Curr;
        }

        public String getPV1Power() {
            return pV1Power;
        }

        public void setPV1Power(String pV1Power) {
            this.pV1Power = pV1Power;
        }

        public String getPV1Volt() {
            return pV1Volt;
        }

        public void setPV1Volt(String pV1Volt) {
            this.pV1Volt = pV1Volt;
        }

        public String getPV2Curr() {
            return pV2Curr;
        }

        public void setPV2Curr(String pV2Curr) {
            this.pV2Curr = pV2Curr;
        }

        public String getPV2Power() {
            return pV2Power;
        }

        public void setPV2Power(String pV2Power) {
            this.pV2Power = pV2Power;
        }

        public String getPV2Volt() {
            return pV2Volt;
        }

        public void setPV2Volt(String pV2Volt) {
            this.pV2Volt = pV2Volt;
        }

        public String getPV3Curr() {
            return pV3Curr;
        }

        public void setPV3Curr(String pV3Curr) {
            this.pV3Curr = pV3Curr;
        }

        public String getPV3Power() {
            return pV3Power;
        }

        public void setPV3Power(String pV3Power) {
            this.pV3Power = pV3Power;
        }

        public String getPV3Volt() {
            return pV3Volt;
        }

        public void setPV3Volt(String pV3Volt) {
            this.pV3Volt = pV3Volt;
        }

        public double getPvEnergy() {
            return pvEnergy;
        }

        public void setPvEnergy(double pvEnergy) {
            this.pvEnergy = pvEnergy;
        }

        public String getRGridCurr() {
            return rGridCurr;
        }

        public void setRGridCurr(String rGridCurr) {
            this.rGridCurr = rGridCurr;
        }

        public String getRGridFreq() {
            return rGridFreq;
        }

        public void setRGridFreq(String rGridFreq) {
            this.rGridFreq = rGridFreq;
        }

        public String getRGridPowerWatt() {
            return rGridPowerWatt;
        }

        public void setRGridPowerWatt(String rGridPowerWatt) {
            this.rGridPowerWatt = rGridPowerWatt;
        }

        public String getRGridVolt() {
            return rGridVolt;
        }

        public void setRGridVolt(String rGridVolt) {
            this.rGridVolt = rGridVolt;
        }

        public String getROutCurr() {
            return rOutCurr;
        }

        public void setROutCurr(String rOutCurr) {
            this.rOutCurr = rOutCurr;
        }

        public String getROutFreq() {
            return rOutFreq;
        }

        public void setROutFreq(String rOutFreq) {
            this.rOutFreq = rOutFreq;
        }

        public String getROutPowerVA() {
            return rOutPowerVA;
        }

        public void setROutPowerVA(String rOutPowerVA) {
            this.rOutPowerVA = rOutPowerVA;
        }

        public String getROutVolt() {
            return rOutVolt;
        }

        public void setROutVolt(String rOutVolt) {
            this.rOutVolt = rOutVolt;
        }

        /**
         * Returns 0 both for a reported status of 0 and for a missing runStatus key.
         */
        public int getRunStatus() {
            return runStatus;
        }

        public void setRunStatus(int runStatus) {
            this.runStatus = runStatus;
        }

        public String getSGridCurr() {
            return sGridCurr;
        }

        public void setSGridCurr(String sGridCurr) {
            this.sGridCurr = sGridCurr;
        }

        public String getSGridFreq() {
            return sGridFreq;
        }

        public void setSGridFreq(String sGridFreq) {
            this.sGridFreq = sGridFreq;
        }

        public String getSGridPowerWatt() {
            return sGridPowerWatt;
        }

        public void setSGridPowerWatt(String sGridPowerWatt) {
            this.sGridPowerWatt = sGridPowerWatt;
        }

        public String getSGridVolt() {
            return sGridVolt;
        }

        public void setSGridVolt(String sGridVolt) {
            this.sGridVolt = sGridVolt;
        }

        public String getSOutCurr() {
            return sOutCurr;
        }

        public void setSOutCurr(String sOutCurr) {
            this.sOutCurr = sOutCurr;
        }

        public String getSOutFreq() {
            return sOutFreq;
        }

        public void setSOutFreq(String sOutFreq) {
            this.sOutFreq = sOutFreq;
        }

        public String getSOutPowerVA() {
            return sOutPowerVA;
        }

        public void setSOutPowerVA(String sOutPowerVA) {
            this.sOutPowerVA = sOutPowerVA;
        }

        public String getSOutVolt() {
            return sOutVolt;
        }

        public void setSOutVolt(String sOutVolt) {
            this.sOutVolt = sOutVolt;
        }

        public double getSellEnergy() {
            return sellEnergy;
        }

        public void setSellEnergy(double sellEnergy) {
            this.sellEnergy = sellEnergy;
        }

        public String getTGridCurr() {
            return tGridCurr;
        }

        public void setTGridCurr(String tGridCurr) {
            this.tGridCurr = tGridCurr;
        }

        public String getTGridFreq() {
            return tGridFreq;
        }

        public void setTGridFreq(String tGridFreq) {
            this.tGridFreq = tGridFreq;
        }

        public String getTGridPowerWatt() {
            return tGridPowerWatt;
        }

        public void setTGridPowerWatt(String tGridPowerWatt) {
            this.tGridPowerWatt = tGridPowerWatt;
        }

        public String getTGridVolt() {
            return tGridVolt;
        }

        public void setTGridVolt(String tGridVolt) {
            this.tGridVolt = tGridVolt;
        }

        public String getTOutCurr() {
            return tOutCurr;
        }

        public void setTOutCurr(String tOutCurr) {
            this.tOutCurr = tOutCurr;
        }

        public String getTOutFreq() {
            return tOutFreq;
        }

        public void setTOutFreq(String tOutFreq) {
            this.tOutFreq = tOutFreq;
        }

        public String getTOutPowerVA() {
            return tOutPowerVA;
        }

        public void setTOutPowerVA(String tOutPowerVA) {
            this.tOutPowerVA = tOutPowerVA;
        }

        public String getTOutVolt() {
            return tOutVolt;
        }

        public void setTOutVolt(String tOutVolt) {
            this.tOutVolt = tOutVolt;
        }

        /**
         * Unlike the double getters, this may return null when the reply left the key out.
         */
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
         * Returns the text as received, or null if updateTime was absent.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
