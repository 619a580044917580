/*
 * Holds a server reply for power regulation, read through Gson: an error code, an error message
 * and a nested RegulationParam taken from the "data" key. RegulationParam keeps power-factor and
 * power-limit settings. Each setting has an add value, a task value, an actual value, min and max
 * bounds and an array of task strings. It also keeps a reactive mode and a creation time. Every
 * value stays a String and nothing is parsed or range-checked here, so any number conversion falls
 * to the caller. NetGridPowerControlView receives the nested RegulationParam on success, so
 * callers usually pass getRegulationParam() onward.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * 电网调度调节实体(主、并机)
 */
public class ExpertRegulationResponse {

    /**
     * Kept as a String rather than an int, so a reply code such as "200" has to be compared as
     * text.
     */
    @SerializedName("error_code")
    String error_code;
    @SerializedName("error_msg")
    String error_msg;
    /**
     * Gson fills this from the JSON object under "data". When the reply has no "data" key, Gson
     * leaves it null, so check it before reading RegulationParam values.
     */
    @SerializedName("data")
    RegulationParam regulationParam;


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

    public RegulationParam getRegulationParam() {
        return regulationParam;
    }

    public void setRegulationParam(RegulationParam regulationParam) {
        this.regulationParam = regulationParam;
    }

    /**
     * Static, so an instance can be created without an enclosing ExpertRegulationResponse object.
     */
    public static class RegulationParam {
        @SerializedName("PFVALUEAdd")
        String PFVALUEAdd;           //功率因数
        @SerializedName("PFVALUETask")
        String PFVALUETask;         //功率因数下发值

        /**
         * The spelling Actural has to match the JSON key exactly. Changing the SerializedName
         * value would leave this field unfilled.
         */
        @SerializedName("PFVALUEActuralvalue")
        String PFVALUEActuralvalue;
        /**
         * A plain array rather than a List. Gson fills it from a JSON array of strings, and it
         * stays null when the key is absent.
         */
        @SerializedName("PFVALUELists")
        String[] PFVALUELists;        //功率因数任务
        @SerializedName("PFVALUEMin")
        String PFVALUEMin;
        /**
         * Min and max are stored as received. Nothing here checks them against each other or
         * against the task value.
         */
        @SerializedName("PFVALUEMax")
        String PFVALUEMax;
        @SerializedName("powerLimitedAdd")
        String powerLimitedAdd;      //功率限制
        @SerializedName("powerLimitedTask")
        String powerLimitedTask;    //功率限制下发值
        /**
         * This field has no SerializedName. Under Gson's default naming, the JSON key is the field
         * name itself, "ReactiveMode" with a capital R, so renaming the field changes which key it
         * reads.
         */
        String ReactiveMode;    //功率模式
        @SerializedName("powerLimitedActuralvalue")
        String powerLimitedActuralvalue;
        @SerializedName("powerLimitedMin")
        String powerLimitedMin;
        @SerializedName("powerLimitedMax")
        String powerLimitedMax;
        @SerializedName("powerLimitedLists")
        String[] powerLimitedLists;   //功率限制任务
        /**
         * Kept as raw text; no date format is parsed or checked here.
         */
        @SerializedName("createTime")
        String createTime;

        public String getReactiveMode() {
            return ReactiveMode;
        }

        /**
         * No this. is needed because the parameter reactiveMode differs in case from the field
         * ReactiveMode, so nothing is shadowed.
         */
        public void setReactiveMode(String reactiveMode) {
            ReactiveMode = reactiveMode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPowerLimitedAdd() {
            return powerLimitedAdd;
        }

        public void setPowerLimitedAdd(String powerLimitedAdd) {
            this.powerLimitedAdd = powerLimitedAdd;
        }

        public String getPowerLimitedTask() {
            return powerLimitedTask;
        }

        public void setPowerLimitedTask(String powerLimitedTask) {
            this.powerLimitedTask = powerLimitedTask;
        }

        /**
         * Returns the stored array itself, not a copy, so a caller that changes its elements
         * changes this object.
         */
        public String[] getPowerLimitedLists() {
            return powerLimitedLists;
        }

        public void setPowerLimitedLists(String[] powerLimitedLists) {
            this.powerLimitedLists = powerLimitedLists;
        }

        public String getPFVALUEAdd() {
            return PFVALUEAdd;
        }

        public void setPFVALUEAdd(String PFVALUEAdd) {
            this.PFVALUEAdd = PFVALUEAdd;
        }

        public String getPFVALUETask() {
            return PFVALUETask;
        }

        public void setPFVALUETask(String PFVALUETask) {
            this.PFVALUETask = PFVALUETask;
        }

        public String getPFVALUEActuralvalue() {
            return PFVALUEActuralvalue;
        }

        public void setPFVALUEActuralvalue(String PFVALUEActuralvalue) {
            this.PFVALUEActuralvalue = PFVALUEActuralvalue;
        }

        /**
         * Like getPowerLimitedLists, this hands back the stored array reference, and it is null if
         * the reply lacked the key.
         */
        public String[] getPFVALUELists() {
            return PFVALUELists;
        }

        public void setPFVALUELists(String[] PFVALUELists) {
            this.PFVALUELists = PFVALUELists;
        }

        public String getPFVALUEMin() {
            return PFVALUEMin;
        }

        public void setPFVALUEMin(String PFVALUEMin) {
            this.PFVALUEMin = PFVALUEMin;
        }

        public String getPowerLimitedActuralvalue() {
            return powerLimitedActuralvalue;
        }

        public void setPowerLimitedActuralvalue(String powerLimitedActuralvalue) {
            this.powerLimitedActuralvalue = powerLimitedActuralvalue;
        }

        public String getPowerLimitedMin() {
            return powerLimitedMin;
        }

        public void setPowerLimitedMin(String powerLimitedMin) {
            this.powerLimitedMin = powerLimitedMin;
        }

        public String getPFVALUEMax() {
            return PFVALUEMax;
        }

        public void setPFVALUEMax(String PFVALUEMax) {
            this.PFVALUEMax = PFVALUEMax;
        }

        public String getPowerLimitedMax() {
            return powerLimitedMax;
        }

        public void setPowerLimitedMax(String powerLimitedMax) {
            this.powerLimitedMax = powerLimitedMax;
        }
    }
}
