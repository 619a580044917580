/*
 * Holds the parsed reply of the work-mode query. error_code and error_msg sit beside a "data"
 * object that Gson turns into ModeParam by reflection. Every switch and time period arrives as
 * text, and any key the server leaves out stays null. Only allowSellPower and antiReflux carry a
 * pending Task value beside the current one. The other settings hold current values only, so the
 * reply cannot show a pending change for them.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of deviceSetting/findModelTask: the energy (work) mode settings of a storage device.
 */
public class ExpertModeParamResponse {

    /**
     * Text, not an int, so a JSON number such as 0 becomes "0" and is compared as a string.
     */
    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when data is absent or sent as null, so callers check getModeParam before reading any
     * setting.
     */
    @SerializedName("data")
    private ModeParam modeParam;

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

    public ModeParam getModeParam() {
        return modeParam;
    }

    public void setModeParam(ModeParam modeParam) {
        this.modeParam = modeParam;
    }

    /**
     * Switches are "1" on and "0" off. chargeTimeN/dischargeTimeN are the timed grid-charging and
     * battery-discharging periods as "HH:mm-HH:mm", empty when unused.
     */
    public static class ModeParam {

        /**
         * Switch values compare as text, so the on test is "1".equals(value). Putting the constant
         * on the left means a null from a missing key gives false instead of a
         * NullPointerException.
         */
        @SerializedName("allowSellPowerActuralvalue")
        private String allowSellPowerActuralvalue;
        @SerializedName("allowSellPowerTask")
        private String allowSellPowerTask;
        /**
         * antiReflux has its own current and task pair, independent of allowSellPower. Nothing
         * here stops both from being "1" at once.
         */
        @SerializedName("antiRefluxActuralvalue")
        private String antiRefluxActuralvalue;
        @SerializedName("antiRefluxTask")
        private String antiRefluxTask;
        /**
         * dropCut, meterAddress, gridCharge and batDischarge have no Task field, so this reply
         * carries only their current values.
         */
        @SerializedName("dropCutActuralvalue")
        private String dropCutActuralvalue;
        @SerializedName("meterAddressActuralvalue")
        private String meterAddressActuralvalue;
        @SerializedName("gridChargeActuralvalue")
        private String gridChargeActuralvalue;
        @SerializedName("batDischargeActuralvalue")
        private String batDischargeActuralvalue;
        /**
         * A period such as "08:00-12:00" splits at its single '-' into a start of 08:00 and an end
         * of 12:00. An unused slot is an empty string with no '-', so splitting it yields one
         * part, not two.
         */
        @SerializedName("chargeTime1")
        private String chargeTime1;
        @SerializedName("chargeTime2")
        private String chargeTime2;
        @SerializedName("chargeTime3")
        private String chargeTime3;
        /**
         * The three discharge slots use the same format as the charge slots. Nothing here checks
         * that slots do not overlap, or that an end time comes after its start.
         */
        @SerializedName("dischargeTime1")
        private String dischargeTime1;
        @SerializedName("dischargeTime2")
        private String dischargeTime2;
        @SerializedName("dischargeTime3")
        private String dischargeTime3;
        /**
         * Raw text, like the createTime in the characteristic reply, and not parsed into a date.
         */
        @SerializedName("createTime")
        private String createTime;

        public String getAllowSellPowerActuralvalue() {
            return allowSellPowerActuralvalue;
        }

        public void setAllowSellPowerActuralvalue(String allowSellPowerActuralvalue) {
            this.allowSellPowerActuralvalue = allowSellPowerActuralvalue;
        }

        public String getAllowSellPowerTask() {
            return allowSellPowerTask;
        }

        public void setAllowSellPowerTask(String allowSellPowerTask) {
            this.allowSellPowerTask = allowSellPowerTask;
        }

        public String getAntiRefluxActuralvalue() {
            return antiRefluxActuralvalue;
        }

        public void setAntiRefluxActuralvalue(String antiRefluxActuralvalue) {
            this.antiRefluxActuralvalue = antiRefluxActuralvalue;
        }

        public String getAntiRefluxTask() {
            return antiRefluxTask;
        }

        public void setAntiRefluxTask(String antiRefluxTask) {
            this.antiRefluxTask = antiRefluxTask;
        }

        public String getDropCutActuralvalue() {
            return dropCutActuralvalue;
        }

        public void setDropCutActuralvalue(String dropCutActuralvalue) {
            this.dropCutActuralvalue = dropCutActuralvalue;
        }

        public String getMeterAddressActuralvalue() {
            return meterAddressActuralvalue;
        }

        public void setMeterAddressActuralvalue(String meterAddressActuralvalue) {
            this.meterAddressActuralvalue = meterAddressActuralvalue;
        }

        public String getGridChargeActuralvalue() {
            return gridChargeActuralvalue;
        }

        public void setGridChargeActuralvalue(String gridChargeActuralvalue) {
            this.gridChargeActuralvalue = gridChargeActuralvalue;
        }

        public String getBatDischargeActuralvalue() {
            return batDischargeActuralvalue;
        }

        public void setBatDischargeActuralvalue(String batDischargeActuralvalue) {
            this.batDischargeActuralvalue = batDischargeActuralvalue;
        }

        /**
         * Returns the slot text as received. Empty means unused, while null means the key was
         * missing from the reply.
         */
        public String getChargeTime1() {
            return chargeTime1;
        }

        public void setChargeTime1(String chargeTime1) {
            this.chargeTime1 = chargeTime1;
        }

        public String getChargeTime2() {
            return chargeTime2;
        }

        public void setChargeTime2(String chargeTime2) {
            this.chargeTime2 = chargeTime2;
        }

        public String getChargeTime3() {
            return chargeTime3;
        }

        public void setChargeTime3(String chargeTime3) {
            this.chargeTime3 = chargeTime3;
        }

        public String getDischargeTime1() {
            return dischargeTime1;
        }

        public void setDischargeTime1(String dischargeTime1) {
            this.dischargeTime1 = dischargeTime1;
        }

        public String getDischargeTime2() {
            return dischargeTime2;
        }

        public void setDischargeTime2(String dischargeTime2) {
            this.dischargeTime2 = dischargeTime2;
        }

        public String getDischargeTime3() {
            return dischargeTime3;
        }

        public void setDischargeTime3(String dischargeTime3) {
            this.dischargeTime3 = dischargeTime3;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
