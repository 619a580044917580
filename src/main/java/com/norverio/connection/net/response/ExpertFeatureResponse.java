/*
 * Holds the parsed reply of the characteristic-parameter query. Gson fills error_code and
 * error_msg on the outer object and turns the nested "data" object into FeatureParam, setting
 * fields by reflection rather than through the setters. Every value arrives as a String, numbers
 * included, so callers parse and compare values themselves. Any key the server leaves out stays
 * null. Most parameters come as four fields (current value, lower bound, upper bound and pending
 * task value), which callers read together through the matching getters.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of deviceSetting/findCharacterTask: the characteristic parameters.
 */
public class ExpertFeatureResponse {

    /**
     * Stored as a String, so a JSON number such as 0 is read by Gson's String handling as "0".
     * Success checks therefore compare text, not an int.
     */
    @SerializedName("error_code")
    private String error_code;
    /**
     * Stays null when the reply has no error_msg key. Nothing here puts a default text in its
     * place.
     */
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Filled from the "data" key. If the server sends null or leaves the key out, getFeatureParam
     * returns null. If data is a JSON array or plain string instead of an object, Gson fails the
     * whole parse rather than leaving this field empty.
     */
    @SerializedName("data")
    private FeatureParam featureParam;

    /**
     * Returns the code text exactly as received, with no trimming or parsing.
     */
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
     * Every parameter value is read through this object, so a null here means none of them is
     * available. The same instance is returned on each call, so changes made through its setters
     * are seen by every holder of this response.
     */
    public FeatureParam getFeatureParam() {
        return featureParam;
    }

    /**
     * Replaces the whole parameter set at once. Getters called afterwards read the new object, not
     * the one Gson built.
     */
    public void setFeatureParam(FeatureParam featureParam) {
        this.featureParam = featureParam;
    }

    /**
     * Actual value, range and pending task value per parameter. funMask is a string of "0"/"1", one
     * character per function word. phase "1" marks a single-phase device. createTime is the time of
     * the last setting task.
     */
    public static class FeatureParam {

        /**
         * Kept as text rather than parsed into bits, so a character index picks a function word.
         * For "0110", index 1 is '1' and index 3 is '0'.
         */
        @SerializedName("funMaskActuralvalue")
        private String funMaskActuralvalue;
        /**
         * All four mpptVoltHigh fields describe one parameter. Min and Max are text too, so a
         * range check needs both parsed as numbers first. Compared as strings, "95" sorts after
         * "100".
         */
        @SerializedName("mpptVoltHighActuralvalue")
        private String mpptVoltHighActuralvalue;
        @SerializedName("mpptVoltHighMin")
        private String mpptVoltHighMin;
        @SerializedName("mpptVoltHighMax")
        private String mpptVoltHighMax;
        /**
         * While a setting is pending, this can hold a different value from
         * mpptVoltHighActuralvalue. It is null when the reply has no such key, and on its own it
         * does not give the current value.
         */
        @SerializedName("mpptVoltHighTask")
        private String mpptVoltHighTask;
        /**
         * mpptVoltLow has its own separate range. No code here keeps its values below or apart
         * from the mpptVoltHigh ones.
         */
        @SerializedName("mpptVoltLowActuralvalue")
        private String mpptVoltLowActuralvalue;
        @SerializedName("mpptVoltLowMin")
        private String mpptVoltLowMin;
        @SerializedName("mpptVoltLowMax")
        private String mpptVoltLowMax;
        @SerializedName("mpptVoltLowTask")
        private String mpptVoltLowTask;
        /**
         * The DCIMax and GFCIMax keys start with capitals, and the SerializedName must keep that
         * case exactly. Gson matches keys case-sensitively, so a lowercase key from the server
         * would leave these fields null.
         */
        @SerializedName("DCIMaxActuralvalue")
        private String DCIMaxActuralvalue;
        @SerializedName("DCIMaxMin")
        private String DCIMaxMin;
        @SerializedName("DCIMaxMax")
        private String DCIMaxMax;
        @SerializedName("DCIMaxTask")
        private String DCIMaxTask;
        /**
         * Same four-field layout as DCIMax, with its own bounds. A value that fits the DCIMax
         * range is not thereby inside this one.
         */
        @SerializedName("GFCIMaxActuralvalue")
        private String GFCIMaxActuralvalue;
        @SerializedName("GFCIMaxMin")
        private String GFCIMaxMin;
        @SerializedName("GFCIMaxMax")
        private String GFCIMaxMax;
        @SerializedName("GFCIMaxTask")
        private String GFCIMaxTask;
        /**
         * reConnTime and errClrTime follow the same four-field layout. Their values stay as
         * unconverted text, so any unit handling and numeric checks belong to the caller.
         */
        @SerializedName("reConnTimeActuralvalue")
        private String reConnTimeActuralvalue;
        @SerializedName("reConnTimeMin")
        private String reConnTimeMin;
        @SerializedName("reConnTimeMax")
        private String reConnTimeMax;
        @SerializedName("reConnTimeTask")
        private String reConnTimeTask;
        /**
         * Each errClrTime field is independent of the reConnTime ones. Filling one group never
         * fills or checks the other.
         */
        @SerializedName("errClrTimeActuralvalue")
        private String errClrTimeActuralvalue;
        @SerializedName("errClrTimeMin")
        private String errClrTimeMin;
        @SerializedName("errClrTimeMax")
        private String errClrTimeMax;
        @SerializedName("errClrTimeTask")
        private String errClrTimeTask;
        /**
         * startVolt and shutDownVolt are separate ranges. Nothing here ties one to the other, so
         * each pair of bounds applies only to its own parameter.
         */
        @SerializedName("startVoltActuralvalue")
        private String startVoltActuralvalue;
        @SerializedName("startVoltMin")
        private String startVoltMin;
        @SerializedName("startVoltMax")
        private String startVoltMax;
        @SerializedName("startVoltTask")
        private String startVoltTask;
        /**
         * Parsed exactly like startVolt. The fields share no state, so an absent shutDownVolt key
         * leaves only these four fields null.
         */
        @SerializedName("shutDownVoltActuralvalue")
        private String shutDownVoltActuralvalue;
        @SerializedName("shutDownVoltMin")
        private String shutDownVoltMin;
        @SerializedName("shutDownVoltMax")
        private String shutDownVoltMax;
        @SerializedName("shutDownVoltTask")
        private String shutDownVoltTask;
        /**
         * The digit 4 is part of the key itself. The field name and SerializedName must match the
         * JSON key exactly, so they stay as written.
         */
        @SerializedName("powerAdjCoff4Acturalvalue")
        private String powerAdjCoff4Acturalvalue;
        @SerializedName("powerAdjCoff4Min")
        private String powerAdjCoff4Min;
        @SerializedName("powerAdjCoff4Max")
        private String powerAdjCoff4Max;
        @SerializedName("powerAdjCoff4Task")
        private String powerAdjCoff4Task;
        /**
         * PVInputMode has only a current value and a task value, with no Min or Max, so this reply
         * gives no bounds for it. Its keys also start with capitals and must keep that case.
         */
        @SerializedName("PVInputModeActuralvalue")
        private String PVInputModeActuralvalue;
        @SerializedName("PVInputModeTask")
        private String PVInputModeTask;
        /**
         * Compared as text. A JSON number 1 still arrives as "1" through Gson's String handling,
         * but "01" or " 1" would not equal "1".
         */
        @SerializedName("phase")
        private String phase;
        /**
         * Raw text with no date parsing, so its format is whatever the server sends.
         */
        @SerializedName("createTime")
        private String createTime;

        /**
         * Returns the mask unchanged. Indexing past its length throws
         * StringIndexOutOfBoundsException, and a missing key gives null rather than an empty
         * string.
         */
        public String getFunMaskActuralvalue() {
            return funMaskActuralvalue;
        }

        public void setFunMaskActuralvalue(String funMaskActuralvalue) {
            this.funMaskActuralvalue = funMaskActuralvalue;
        }

        public String getMpptVoltHighActuralvalue() {
            return mpptVoltHighActuralvalue;
        }

        public void setMpptVoltHighActuralvalue(String mpptVoltHighActuralvalue) {
            this.mpptVoltHighActuralvalue = mpptVoltHighActuralvalue;
        }

        public String getMpptVoltHighMin() {
            return mpptVoltHighMin;
        }

        public void setMpptVoltHighMin(String mpptVoltHighMin) {
            this.mpptVoltHighMin = mpptVoltHighMin;
        }

        public String getMpptVoltHighMax() {
            return mpptVoltHighMax;
        }

        public void setMpptVoltHighMax(String mpptVoltHighMax) {
            this.mpptVoltHighMax = mpptVoltHighMax;
        }

        public String getMpptVoltHighTask() {
            return mpptVoltHighTask;
        }

        public void setMpptVoltHighTask(String mpptVoltHighTask) {
            this.mpptVoltHighTask = mpptVoltHighTask;
        }

        public String getMpptVoltLowActuralvalue() {
            return mpptVoltLowActuralvalue;
        }

        public void setMpptVoltLowActuralvalue(String mpptVoltLowActuralvalue) {
            this.mpptVoltLowActuralvalue = mpptVoltLowActuralvalue;
        }

        public String getMpptVoltLowMin() {
            return mpptVoltLowMin;
        }

        public void setMpptVoltLowMin(String mpptVoltLowMin) {
            this.mpptVoltLowMin = mpptVoltLowMin;
        }

        public String getMpptVoltLowMax() {
            return mpptVoltLowMax;
        }

        public void setMpptVoltLowMax(String mpptVoltLowMax) {
            this.mpptVoltLowMax = mpptVoltLowMax;
        }

        public String getMpptVoltLowTask() {
            return mpptVoltLowTask;
        }

        public void setMpptVoltLowTask(String mpptVoltLowTask) {
            this.mpptVoltLowTask = mpptVoltLowTask;
        }

        public String getDCIMaxActuralvalue() {
            return DCIMaxActuralvalue;
        }

        public void setDCIMaxActuralvalue(String DCIMaxActuralvalue) {
            this.DCIMaxActuralvalue = DCIMaxActuralvalue;
        }

        public String getDCIMaxMin() {
            return DCIMaxMin;
        }

        public void setDCIMaxMin(String DCIMaxMin) {
            this.DCIMaxMin = DCIMaxMin;
        }

        public String getDCIMaxMax() {
            return DCIMaxMax;
        }

        public void setDCIMaxMax(String DCIMaxMax) {
            this.DCIMaxMax = DCIMaxMax;
        }

        public String getDCIMaxTask() {
            return DCIMaxTask;
        }

        public void setDCIMaxTask(String DCIMaxTask) {
            this.DCIMaxTask = DCIMaxTask;
        }

        public String getGFCIMaxActuralvalue() {
            return GFCIMaxActuralvalue;
        }

        public void setGFCIMaxActuralvalue(String GFCIMaxActuralvalue) {
            this.GFCIMaxActuralvalue = GFCIMaxActuralvalue;
        }

        public String getGFCIMaxMin() {
            return GFCIMaxMin;
        }

        public void setGFCIMaxMin(String GFCIMaxMin) {
            this.GFCIMaxMin = GFCIMaxMin;
        }

        public String getGFCIMaxMax() {
            return GFCIMaxMax;
        }

        public void setGFCIMaxMax(String GFCIMaxMax) {
            this.GFCIMaxMax = GFCIMaxMax;
        }

        public String getGFCIMaxTask() {
            return GFCIMaxTask;
        }

        public void setGFCIMaxTask(String GFCIMaxTask) {
            this.GFCIMaxTask = GFCIMaxTask;
        }

        public String getReConnTimeActuralvalue() {
            return reConnTimeActuralvalue;
        }

        public void setReConnTimeActuralvalue(String reConnTimeActuralvalue) {
            this.reConnTimeActuralvalue = reConnTimeActuralvalue;
        }

        public String getReConnTimeMin() {
            return reConnTimeMin;
        }

        public void setReConnTimeMin(String reConnTimeMin) {
            this.reConnTimeMin = reConnTimeMin;
        }

        public String getReConnTimeMax() {
            return reConnTimeMax;
        }

        public void setReConnTimeMax(String reConnTimeMax) {
            this.reConnTimeMax = reConnTimeMax;
        }

        public String getReConnTimeTask() {
            return reConnTimeTask;
        }

        public void setReConnTimeTask(String reConnTimeTask) {
            this.reConnTimeTask = reConnTimeTask;
        }

        public String getErrClrTimeActuralvalue() {
            return errClrTimeActuralvalue;
        }

        public void setErrClrTimeActuralvalue(String errClrTimeActuralvalue) {
            this.errClrTimeActuralvalue = errClrTimeActuralvalue;
        }

        public String getErrClrTimeMin() {
            return errClrTimeMin;
        }

        public void setErrClrTimeMin(String errClrTimeMin) {
            this.errClrTimeMin = errClrTimeMin;
        }

        public String getErrClrTimeMax() {
            return errClrTimeMax;
        }

        public void setErrClrTimeMax(String errClrTimeMax) {
            this.errClrTimeMax = errClrTimeMax;
        }

        public String getErrClrTimeTask() {
            return errClrTimeTask;
        }

        public void setErrClrTimeTask(String errClrTimeTask) {
            this.errClrTimeTask = errClrTimeTask;
        }

        public String getStartVoltActuralvalue() {
            return startVoltActuralvalue;
        }

        public void setStartVoltActuralvalue(String startVoltActuralvalue) {
            this.startVoltActuralvalue = startVoltActuralvalue;
        }

        public String getStartVoltMin() {
            return startVoltMin;
        }

        public void setStartVoltMin(String startVoltMin) {
            this.startVoltMin = startVoltMin;
        }

        public String getStartVoltMax() {
            return startVoltMax;
        }

        public void setStartVoltMax(String startVoltMax) {
            this.startVoltMax = startVoltMax;
        }

        public String getStartVoltTask() {
            return startVoltTask;
        }

        public void setStartVoltTask(String startVoltTask) {
            this.startVoltTask = startVoltTask;
        }

        public String getShutDownVoltActuralvalue() {
            return shutDownVoltActuralvalue;
        }

        public void setShutDownVoltActuralvalue(String shutDownVoltActuralvalue) {
            this.shutDownVoltActuralvalue = shutDownVoltActuralvalue;
        }

        public String getShutDownVoltMin() {
            return shutDownVoltMin;
        }

        public void setShutDownVoltMin(String shutDownVoltMin) {
            this.shutDownVoltMin = shutDownVoltMin;
        }

        public String getShutDownVoltMax() {
            return shutDownVoltMax;
        }

        public void setShutDownVoltMax(String shutDownVoltMax) {
            this.shutDownVoltMax = shutDownVoltMax;
        }

        public String getShutDownVoltTask() {
            return shutDownVoltTask;
        }

        public void setShutDownVoltTask(String shutDownVoltTask) {
            this.shutDownVoltTask = shutDownVoltTask;
        }

        /**
         * Returns the raw text. Calling Double.parseDouble on null or on an empty string throws,
         * so callers deal with both before converting.
         */
        public String getPowerAdjCoff4Acturalvalue() {
            return powerAdjCoff4Acturalvalue;
        }

        public void setPowerAdjCoff4Acturalvalue(String powerAdjCoff4Acturalvalue) {
            this.powerAdjCoff4Acturalvalue = powerAdjCoff4Acturalvalue;
        }

        public String getPowerAdjCoff4Min() {
            return powerAdjCoff4Min;
        }

        public void setPowerAdjCoff4Min(String powerAdjCoff4Min) {
            this.powerAdjCoff4Min = powerAdjCoff4Min;
        }

        public String getPowerAdjCoff4Max() {
            return powerAdjCoff4Max;
        }

        public void setPowerAdjCoff4Max(String powerAdjCoff4Max) {
            this.powerAdjCoff4Max = powerAdjCoff4Max;
        }

        public String getPowerAdjCoff4Task() {
            return powerAdjCoff4Task;
        }

        public void setPowerAdjCoff4Task(String powerAdjCoff4Task) {
            this.powerAdjCoff4Task = powerAdjCoff4Task;
        }

        public String getPVInputModeActuralvalue() {
            return PVInputModeActuralvalue;
        }

        public void setPVInputModeActuralvalue(String PVInputModeActuralvalue) {
            this.PVInputModeActuralvalue = PVInputModeActuralvalue;
        }

        /**
         * Null whenever the reply has no pending PVInputMode value. A null here does not mean the
         * current mode is null.
         */
        public String getPVInputModeTask() {
            return PVInputModeTask;
        }

        public void setPVInputModeTask(String PVInputModeTask) {
            this.PVInputModeTask = PVInputModeTask;
        }

        public String getPhase() {
            return phase;
        }

        public void setPhase(String phase) {
            this.phase = phase;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Setters change only this in-memory object. Nothing in these classes sends a value back
         * to the server.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
