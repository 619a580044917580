/*
 * Gson target for a device's descriptive data: the error_code, error_msg and data envelope, with
 * data parsed into one DataBean. All eight values are text taken as sent, and none is parsed or
 * checked here. A key absent from the reply leaves its field null, and a missing data leaves the
 * whole DataBean null.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of device/getDeviceBaseInfo.
 */
public class DeviceBaseInfoResponse {

    /**
     * Success is the text "0". Test it with "0".equals(getErrorCode()) so that a null code fails
     * instead of throwing.
     */
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    @SerializedName("data")
    private DataBean data;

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
     * Device base information: model, rating, firmware versions and the communication module.
     */
    public static class DataBean {

        /**
         * This is the serial the server reports. Nothing here compares it with the serial the
         * request was made for.
         */
        @SerializedName("deviceSn")
        private String deviceSn;
        @SerializedName("deviceModel")
        private String deviceModel;
        /**
         * Text, so Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on text that is not a number; guard before parsing.
         */
        @SerializedName("ratedPower")
        private String ratedPower;
        /**
         * The three version strings are kept verbatim. Compare them for equality only, because as
         * text "10" sorts before "9".
         */
        @SerializedName("masterVersion")
        private String masterVersion;
        @SerializedName("slaveVersion")
        private String slaveVersion;
        @SerializedName("displayVersion")
        private String displayVersion;
        /**
         * moduleSn and moduleVersion describe the communication module, apart from the device's
         * own serial and versions.
         */
        @SerializedName("moduleSn")
        private String moduleSn;
        @SerializedName("moduleVersion")
        private String moduleVersion;

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getRatedPower() {
            return ratedPower;
        }

        public void setRatedPower(String ratedPower) {
            this.ratedPower = ratedPower;
        }

        public String getMasterVersion() {
            return masterVersion;
        }

        public void setMasterVersion(String masterVersion) {
            this.masterVersion = masterVersion;
        }

        public String getSlaveVersion() {
            return slaveVersion;
        }

        public void setSlaveVersion(String slaveVersion) {
            this.slaveVersion = slaveVersion;
        }

        public String getDisplayVersion() {
            return displayVersion;
        }

        public void setDisplayVersion(String displayVersion) {
            this.displayVersion = displayVersion;
        }

        public String getModuleSn() {
            return moduleSn;
        }

        public void setModuleSn(String moduleSn) {
            this.moduleSn = moduleSn;
        }

        public String getModuleVersion() {
            return moduleVersion;
        }

        public void setModuleVersion(String moduleVersion) {
            this.moduleVersion = moduleVersion;
        }
    }
}
