/*
 * Holds the parsed form of a JSON reply that nests a flat set of readings under a "data" key, next
 * to "error_code" and "error_msg". Gson fills the private fields directly by reflection, matching
 * each key named in @SerializedName. The getters and setters therefore play no part in parsing, so
 * Java names may change freely while the annotation strings may not. The nested DataBean carries
 * the readings, almost all as String, with runStatus the only numeric field. The data field stays
 * null whenever the reply lacks that key or sends null for it.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

public class DeviceRunInfoV2GridResponse {
    /**
     * Null when the JSON has no "data" key or sends null for it, so guard before reading any value
     * through getData().
     */
    @SerializedName("data")
    private DataBean data;
    /**
     * Kept as String, so a numeric code in the JSON such as 0 arrives as the text "0", and
     * comparisons must be made against strings.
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
     * Declared static, so Gson creates it through its implicit no-argument constructor with no
     * enclosing instance needed. Any key missing from the JSON leaves its field at the Java
     * default: null for each String and 0 for runStatus.
     */
    public static class DataBean {
        /**
         * Readings come in three groups, pV1, pV2 and pV3, each with a Curr, four numbered StrCurr
         * values and a Volt. A JSON number such as 5.2 is stored as the text "5.2", so callers
         * must parse it before doing arithmetic.
         */
        @SerializedName("pV1Curr")
        private String pV1Curr;
        @SerializedName("pV1StrCurr1")
        private String pV1StrCurr1;
        @SerializedName("pV1StrCurr2")
        private String pV1StrCurr2;
        @SerializedName("pV1StrCurr3")
        private String pV1StrCurr3;
        @SerializedName("pV1StrCurr4")
        private String pV1StrCurr4;
        @SerializedName("pV1Volt")
        private String pV1Volt;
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
        @SerializedName("pV2Volt")
        private String pV2Volt;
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
        @SerializedName("pV3Volt")
        private String pV3Volt;
        /**
         * The rGrid, sGrid and tGrid groups each carry Curr, Freq and Volt, keyed in the JSON
         * exactly as the annotations spell them, including the lower-case first letter.
         */
        @SerializedName("rGridCurr")
        private String rGridCurr;
        @SerializedName("rGridFreq")
        private String rGridFreq;
        @SerializedName("rGridVolt")
        private String rGridVolt;
        /**
         * The only primitive field here. An absent key and a JSON null both leave 0, so a reported
         * status of 0 cannot be told apart from no status. A value such as 1.5, or a non-numeric
         * string, makes Gson throw during parsing.
         */
        @SerializedName("runStatus")
        private int runStatus;
        @SerializedName("sGridCurr")
        private String sGridCurr;
        @SerializedName("sGridFreq")
        private String sGridFreq;
        @SerializedName("sGridVolt")
        private String sGridVolt;
        @SerializedName("tGridCurr")
        private String tGridCurr;
        @SerializedName("tGridFreq")
        private String tGridFreq;
        @SerializedName("tGridVolt")
        private String tGridVolt;
        /**
         * Kept as the raw text the server sends; nothing here parses it into a date or time type.
         */
        @SerializedName("updateTime")
        private String updateTime;

        /**
         * Accessor names upper-case the field's first letter, so pV1Curr becomes getPV1Curr. Gson
         * ignores these methods and binds fields, so renaming a getter never changes which JSON
         * key is read.
         */
        public String getPV1Curr() {
            return pV1Curr;
        }

        public void setPV1Curr(String pV1Curr) {
            this.pV1Curr = pV1Curr;
        }

        public String getPV1StrCurr1() {
            return pV1StrCurr1;
        }

        public void setPV1StrCurr1(String pV1StrCurr1) {
            this.pV1StrCurr1 = pV1StrCurr1;
        }

        public String getPV1StrCurr2() {
            return pV1StrCurr2;
        }

        public void setPV1StrCurr2(String pV1StrCurr2) {
            this.pV1StrCurr2 = pV1StrCurr2;
        }

        public String getPV1StrCurr3() {
            return pV1StrCurr3;
        }

        public void setPV1StrCurr3(String pV1StrCurr3) {
            this.pV1StrCurr3 = pV1StrCurr3;
        }

        public String getPV1StrCurr4() {
            return pV1StrCurr4;
        }

        public void setPV1StrCurr4(String pV1StrCurr4) {
            this.pV1StrCurr4 = pV1StrCurr4;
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

        public String getPV2StrCurr1() {
            return pV2StrCurr1;
        }

        public void setPV2StrCurr1(String pV2StrCurr1) {
            this.pV2StrCurr1 = pV2StrCurr1;
        }

        public String getPV2StrCurr2() {
            return pV2StrCurr2;
        }

        public void setPV2StrCurr2(String pV2StrCurr2) {
            this.pV2StrCurr2 = pV2StrCurr2;
        }

        public String getPV2StrCurr3() {
            return pV2StrCurr3;
        }

        public void setPV2StrCurr3(String pV2StrCurr3) {
            this.pV2StrCurr3 = pV2StrCurr3;
        }

        public String getPV2StrCurr4() {
            return pV2StrCurr4;
        }

        public void setPV2StrCurr4(String pV2StrCurr4) {
            this.pV2StrCurr4 = pV2StrCurr4;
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

        public String getPV3StrCurr1() {
            return pV3StrCurr1;
        }

        public void setPV3StrCurr1(String pV3StrCurr1) {
            this.pV3StrCurr1 = pV3StrCurr1;
        }

        public String getPV3StrCurr2() {
            return pV3StrCurr2;
        }

        public void setPV3StrCurr2(String pV3StrCurr2) {
            this.pV3StrCurr2 = pV3StrCurr2;
        }

        public String getPV3StrCurr3() {
            return pV3StrCurr3;
        }

        public void setPV3StrCurr3(String pV3StrCurr3) {
            this.pV3StrCurr3 = pV3StrCurr3;
        }

        public String getPV3StrCurr4() {
            return pV3StrCurr4;
        }

        public void setPV3StrCurr4(String pV3StrCurr4) {
            this.pV3StrCurr4 = pV3StrCurr4;
        }

        public String getPV3Volt() {
            return pV3Volt;
        }

        public void setPV3Volt(String pV3Volt) {
            this.pV3Volt = pV3Volt;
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

        public String getRGridVolt() {
            return rGridVolt;
        }

        public void setRGridVolt(String rGridVolt) {
            this.rGridVolt = rGridVolt;
        }

        /**
         * Returns 0 both for a reported status of 0 and for a reply without runStatus, as traced
         * at the field.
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

        public String getSGridVolt() {
            return sGridVolt;
        }

        public void setSGridVolt(String sGridVolt) {
            this.sGridVolt = sGridVolt;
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

        public String getTGridVolt() {
            return tGridVolt;
        }

        public void setTGridVolt(String tGridVolt) {
            this.tGridVolt = tGridVolt;
        }

        /**
         * Returns the same raw text as received, or null when the reply omitted updateTime.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
