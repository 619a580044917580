/*
 * Gson target for one device's battery and grid power settings: the error_code, error_msg and data
 * envelope, with data parsed into a PowerBattery. Each field is text exactly as sent, and the
 * class checks nothing. Keeping a new value between its Min and Max, and comparing it with Task,
 * is up to the caller. A key absent from the reply leaves its field null, and that includes the
 * Min, Max or Task of any parameter.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of deviceSetting/findPowerBatteryTask. Every parameter comes as its actual value, its
 * allowed range (Min/Max) and the value of a setting task still pending on the device (Task).
 */
public class ExpertBatteryResponse {

    /**
     * Success is the text "0". Use "0".equals(getError_code()) so that a null code counts as
     * failure.
     */
    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * The key data is linked to powerBattery only by the annotation. It is null when the reply
     * carries no data.
     */
    @SerializedName("data")
    private PowerBattery powerBattery;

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

    public PowerBattery getPowerBattery() {
        return powerBattery;
    }

    public void setPowerBattery(PowerBattery powerBattery) {
        this.powerBattery = powerBattery;
    }

    /**
     * powerAdjCoff1/2 are the grid power parameters (derating start and recovery point); the bat*
     * values are the battery settings. batType "0" is lead-acid, whose parameters are user settable.
     */
    public static class PowerBattery {

        /**
         * Each ranged parameter is a set of four keys: Acturalvalue, Min, Max and Task. To test a
         * typed value, parse Min and Max and accept it when Min ≤ value ≤ Max; with Min "0" and
         * Max "100", "100" passes and "100.1" fails. A null bound cannot be parsed, so check it
         * first.
         */
        @SerializedName("powerAdjCoff1Acturalvalue")
        private String powerAdjCoff1Acturalvalue;
        @SerializedName("powerAdjCoff1Min")
        private String powerAdjCoff1Min;
        @SerializedName("powerAdjCoff1Max")
        private String powerAdjCoff1Max;
        /**
         * When Task differs from Acturalvalue, the value in force is not yet the one the pending
         * task asks for.
         */
        @SerializedName("powerAdjCoff1Task")
        private String powerAdjCoff1Task;
        /**
         * Parameter 2 has its own bounds. Nothing here keeps it consistent with parameter 1.
         */
        @SerializedName("powerAdjCoff2Acturalvalue")
        private String powerAdjCoff2Acturalvalue;
        @SerializedName("powerAdjCoff2Min")
        private String powerAdjCoff2Min;
        @SerializedName("powerAdjCoff2Max")
        private String powerAdjCoff2Max;
        @SerializedName("powerAdjCoff2Task")
        private String powerAdjCoff2Task;
        /**
         * batType has only an actual value and a task, with no Min or Max, so it is a choice, not
         * a range. Test it with "0".equals(...), which treats a null type as not lead-acid.
         */
        @SerializedName("batTypeActuralvalue")
        private String batTypeActuralvalue;
        @SerializedName("batTypeTask")
        private String batTypeTask;
        /**
         * Battery capacity uses the full four-key layout, so it can be checked against its range.
         */
        @SerializedName("batCapacityActuralvalue")
        private String batCapacityActuralvalue;
        @SerializedName("batCapacityMin")
        private String batCapacityMin;
        @SerializedName("batCapacityMax")
        private String batCapacityMax;
        @SerializedName("batCapacityTask")
        private String batCapacityTask;
        /**
         * batWakeUp, like batType, has no range keys, so the range check does not apply to it.
         */
        @SerializedName("batWakeUpActuralvalue")
        private String batWakeUpActuralvalue;
        @SerializedName("batWakeUpTask")
        private String batWakeUpTask;
        /**
         * Float voltage uses the four-key layout.
         */
        @SerializedName("batFloatVoltActuralvalue")
        private String batFloatVoltActuralvalue;
        @SerializedName("batFloatVoltMin")
        private String batFloatVoltMin;
        @SerializedName("batFloatVoltMax")
        private String batFloatVoltMax;
        @SerializedName("batFloatVoltTask")
        private String batFloatVoltTask;
        /**
         * The charge current limit uses the four-key layout, with its own bounds independent of
         * the voltage settings.
         */
        @SerializedName("batChgCurrLimitActuralvalue")
        private String batChgCurrLimitActuralvalue;
        @SerializedName("batChgCurrLimitMin")
        private String batChgCurrLimitMin;
        @SerializedName("batChgCurrLimitMax")
        private String batChgCurrLimitMax;
        @SerializedName("batChgCurrLimitTask")
        private String batChgCurrLimitTask;
        /**
         * Discharge depth uses the four-key layout.
         */
        @SerializedName("batDisDepthActuralvalue")
        private String batDisDepthActuralvalue;
        @SerializedName("batDisDepthMin")
        private String batDisDepthMin;
        @SerializedName("batDisDepthMax")
        private String batDisDepthMax;
        @SerializedName("batDisDepthTask")
        private String batDisDepthTask;
        /**
         * Low voltage uses the four-key layout. Its bounds come separately from those of the
         * over-voltage setting below, and nothing here orders the two.
         */
        @SerializedName("batLowVoltActuralvalue")
        private String batLowVoltActuralvalue;
        @SerializedName("batLowVoltMin")
        private String batLowVoltMin;
        @SerializedName("batLowVoltMax")
        private String batLowVoltMax;
        @SerializedName("batLowVoltTask")
        private String batLowVoltTask;
        /**
         * Over voltage uses the four-key layout. Any rule that it stay above the low-voltage
         * setting must be enforced by the caller.
         */
        @SerializedName("batOverVoltActuralvalue")
        private String batOverVoltActuralvalue;
        @SerializedName("batOverVoltMin")
        private String batOverVoltMin;
        @SerializedName("batOverVoltMax")
        private String batOverVoltMax;
        @SerializedName("batOverVoltTask")
        private String batOverVoltTask;
        /**
         * The low protection setting is the last four-key set, with bounds of its own.
         */
        @SerializedName("batProtLowActuralvalue")
        private String batProtLowActuralvalue;
        @SerializedName("batProtLowMin")
        private String batProtLowMin;
        @SerializedName("batProtLowMax")
        private String batProtLowMax;
        @SerializedName("batProtLowTask")
        private String batProtLowTask;
        /**
         * Kept as text in whatever format the server sends; it is never parsed here.
         */
        @SerializedName("createTime")
        private String createTime;

        /**
         * Accessors keep the key spelling, so searching for a JSON key also finds its getter and
         * setter.
         */
        public String getPowerAdjCoff1Acturalvalue() {
            return powerAdjCoff1Acturalvalue;
        }

        public void setPowerAdjCoff1Acturalvalue(String powerAdjCoff1Acturalvalue) {
            this.powerAdjCoff1Acturalvalue = powerAdjCoff1Acturalvalue;
        }

        public String getPowerAdjCoff1Min() {
            return powerAdjCoff1Min;
        }

        public void setPowerAdjCoff1Min(String powerAdjCoff1Min) {
            this.powerAdjCoff1Min = powerAdjCoff1Min;
        }

        public String getPowerAdjCoff1Max() {
            return powerAdjCoff1Max;
        }

        public void setPowerAdjCoff1Max(String powerAdjCoff1Max) {
            this.powerAdjCoff1Max = powerAdjCoff1Max;
        }

        public String getPowerAdjCoff1Task() {
            return powerAdjCoff1Task;
        }

        public void setPowerAdjCoff1Task(String powerAdjCoff1Task) {
            this.powerAdjCoff1Task = powerAdjCoff1Task;
        }

        public String getPowerAdjCoff2Acturalvalue() {
            return powerAdjCoff2Acturalvalue;
        }

        public void setPowerAdjCoff2Acturalvalue(String powerAdjCoff2Acturalvalue) {
            this.powerAdjCoff2Acturalvalue = powerAdjCoff2Acturalvalue;
        }

        public String getPowerAdjCoff2Min() {
            return powerAdjCoff2Min;
        }

        public void setPowerAdjCoff2Min(String powerAdjCoff2Min) {
            this.powerAdjCoff2Min = powerAdjCoff2Min;
        }

        public String getPowerAdjCoff2Max() {
            return powerAdjCoff2Max;
        }

        public void setPowerAdjCoff2Max(String powerAdjCoff2Max) {
            this.powerAdjCoff2Max = powerAdjCoff2Max;
        }

        public String getPowerAdjCoff2Task() {
            return powerAdjCoff2Task;
        }

        public void setPowerAdjCoff2Task(String powerAdjCoff2Task) {
            this.powerAdjCoff2Task = powerAdjCoff2Task;
        }

        public String getBatTypeActuralvalue() {
            return batTypeActuralvalue;
        }

        public void setBatTypeActuralvalue(String batTypeActuralvalue) {
            this.batTypeActuralvalue = batTypeActuralvalue;
        }

        public String getBatTypeTask() {
            return batTypeTask;
        }

        public void setBatTypeTask(String batTypeTask) {
            this.batTypeTask = batTypeTask;
        }

        public String getBatCapacityActuralvalue() {
            return batCapacityActuralvalue;
        }

        public void setBatCapacityActuralvalue(String batCapacityActuralvalue) {
            this.batCapacityActuralvalue = batCapacityActuralvalue;
        }

        public String getBatCapacityMin() {
            return batCapacityMin;
        }

        public void setBatCapacityMin(String batCapacityMin) {
            this.batCapacityMin = batCapacityMin;
        }

        public String getBatCapacityMax() {
            return batCapacityMax;
        }

        public void setBatCapacityMax(String batCapacityMax) {
            this.batCapacityMax = batCapacityMax;
        }

        public String getBatCapacityTask() {
            return batCapacityTask;
        }

        public void setBatCapacityTask(String batCapacityTask) {
            this.batCapacityTask = batCapacityTask;
        }

        public String getBatWakeUpActuralvalue() {
            return batWakeUpActuralvalue;
        }

        public void setBatWakeUpActuralvalue(String batWakeUpActuralvalue) {
            this.batWakeUpActuralvalue = batWakeUpActuralvalue;
        }

        public String getBatWakeUpTask() {
            return batWakeUpTask;
        }

        public void setBatWakeUpTask(String batWakeUpTask) {
            this.batWakeUpTask = batWakeUpTask;
        }

        public String getBatFloatVoltActuralvalue() {
            return batFloatVoltActuralvalue;
        }

        public void setBatFloatVoltActuralvalue(String batFloatVoltActuralvalue) {
            this.batFloatVoltActuralvalue = batFloatVoltActuralvalue;
        }

        public String getBatFloatVoltMin() {
            return batFloatVoltMin;
        }

        public void setBatFloatVoltMin(String batFloatVoltMin) {
            this.batFloatVoltMin = batFloatVoltMin;
        }

        public String getBatFloatVoltMax() {
            return batFloatVoltMax;
        }

        public void setBatFloatVoltMax(String batFloatVoltMax) {
            this.batFloatVoltMax = batFloatVoltMax;
        }

        public String getBatFloatVoltTask() {
            return batFloatVoltTask;
        }

        public void setBatFloatVoltTask(String batFloatVoltTask) {
            this.batFloatVoltTask = batFloatVoltTask;
        }

        public String getBatChgCurrLimitActuralvalue() {
            return batChgCurrLimitActuralvalue;
        }

        public void setBatChgCurrLimitActuralvalue(String batChgCurrLimitActuralvalue) {
            this.batChgCurrLimitActuralvalue = batChgCurrLimitActuralvalue;
        }

        public String getBatChgCurrLimitMin() {
            return batChgCurrLimitMin;
        }

        public void setBatChgCurrLimitMin(String batChgCurrLimitMin) {
            this.batChgCurrLimitMin = batChgCurrLimitMin;
        }

        public String getBatChgCurrLimitMax() {
            return batChgCurrLimitMax;
        }

        public void setBatChgCurrLimitMax(String batChgCurrLimitMax) {
            this.batChgCurrLimitMax = batChgCurrLimitMax;
        }

        public String getBatChgCurrLimitTask() {
            return batChgCurrLimitTask;
        }

        public void setBatChgCurrLimitTask(String batChgCurrLimitTask) {
            this.batChgCurrLimitTask = batChgCurrLimitTask;
        }

        public String getBatDisDepthActuralvalue() {
            return batDisDepthActuralvalue;
        }

        public void setBatDisDepthActuralvalue(String batDisDepthActuralvalue) {
            this.batDisDepthActuralvalue = batDisDepthActuralvalue;
        }

        public String getBatDisDepthMin() {
            return batDisDepthMin;
        }

        public void setBatDisDepthMin(String batDisDepthMin) {
            this.batDisDepthMin = batDisDepthMin;
        }

        public String getBatDisDepthMax() {
            return batDisDepthMax;
        }

        public void setBatDisDepthMax(String batDisDepthMax) {
            this.batDisDepthMax = batDisDepthMax;
        }

        public String getBatDisDepthTask() {
            return batDisDepthTask;
        }

        public void setBatDisDepthTask(String batDisDepthTask) {
            this.batDisDepthTask = batDisDepthTask;
        }

        public String getBatLowVoltActuralvalue() {
            return batLowVoltActuralvalue;
        }

        public void setBatLowVoltActuralvalue(String batLowVoltActuralvalue) {
            this.batLowVoltActuralvalue = batLowVoltActuralvalue;
        }

        public String getBatLowVoltMin() {
            return batLowVoltMin;
        }

        public void setBatLowVoltMin(String batLowVoltMin) {
            this.batLowVoltMin = batLowVoltMin;
        }

        public String getBatLowVoltMax() {
            return batLowVoltMax;
        }

        public void setBatLowVoltMax(String batLowVoltMax) {
            this.batLowVoltMax = batLowVoltMax;
        }

        public String getBatLowVoltTask() {
            return batLowVoltTask;
        }

        public void setBatLowVoltTask(String batLowVoltTask) {
            this.batLowVoltTask = batLowVoltTask;
        }

        public String getBatOverVoltActuralvalue() {
            return batOverVoltActuralvalue;
        }

        public void setBatOverVoltActuralvalue(String batOverVoltActuralvalue) {
            this.batOverVoltActuralvalue = batOverVoltActuralvalue;
        }

        public String getBatOverVoltMin() {
            return batOverVoltMin;
        }

        public void setBatOverVoltMin(String batOverVoltMin) {
            this.batOverVoltMin = batOverVoltMin;
        }

        public String getBatOverVoltMax() {
            return batOverVoltMax;
        }

        public void setBatOverVoltMax(String batOverVoltMax) {
            this.batOverVoltMax = batOverVoltMax;
        }

        public String getBatOverVoltTask() {
            return batOverVoltTask;
        }

        public void setBatOverVoltTask(String batOverVoltTask) {
            this.batOverVoltTask = batOverVoltTask;
        }

        public String getBatProtLowActuralvalue() {
            return batProtLowActuralvalue;
        }

        public void setBatProtLowActuralvalue(String batProtLowActuralvalue) {
            this.batProtLowActuralvalue = batProtLowActuralvalue;
        }

        public String getBatProtLowMin() {
            return batProtLowMin;
        }

        public void setBatProtLowMin(String batProtLowMin) {
            this.batProtLowMin = batProtLowMin;
        }

        public String getBatProtLowMax() {
            return batProtLowMax;
        }

        public void setBatProtLowMax(String batProtLowMax) {
            this.batProtLowMax = batProtLowMax;
        }

        public String getBatProtLowTask() {
            return batProtLowTask;
        }

        public void setBatProtLowTask(String batProtLowTask) {
            this.batProtLowTask = batProtLowTask;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
