/*
 * Cloud-link reply with the same error_code, error_msg and data keys as BaseResponse, but with
 * camel-case accessors: callers read getErrorCode() here and getError_code() there. data maps onto
 * one CloudLinkDevice and is null when the key is missing or JSON null.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of device/cloudLinkDevice: the device the user may open remotely.
 */
public class CloudLinkDeviceResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    @SerializedName("data")
    private CloudLinkDevice linkDevices;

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

    public CloudLinkDevice getLinkDevices() {
        return linkDevices;
    }

    public void setLinkDevices(CloudLinkDevice linkDevices) {
        this.linkDevices = linkDevices;
    }

    /**
     * isNewAPI 0 opens the fixed remote menu, any other value the server-driven menus. type is the
     * device family: "0" grid, "1" and "3" storage. showDisclaimer 1 with a disclaimerUrl asks the user
     * to accept the disclaimer first.
     */
    public static class CloudLinkDevice {

        @SerializedName("deviceSn")
        private String deviceSn;
        /**
         * Compare type as text with equals. A null type matches none of the device families.
         */
        @SerializedName("type")
        private String type;
        /**
         * This is an int, so a missing or null isNewAPI key leaves it at its default 0, the value
         * that picks the fixed remote menu.
         */
        @SerializedName("isNewAPI")
        private int isNewAPI;
        /**
         * Gets the same default: without the key, showDisclaimer is 0, not the 1 the disclaimer
         * step needs, whatever disclaimerUrl holds.
         */
        @SerializedName("showDisclaimer")
        private int showDisclaimer;
        /**
         * Can be null even when showDisclaimer is 1, so check both before opening it.
         */
        @SerializedName("disclaimerUrl")
        private String disclaimerUrl;

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIsNewAPI() {
            return isNewAPI;
        }

        public void setIsNewAPI(int isNewAPI) {
            this.isNewAPI = isNewAPI;
        }

        public int getShowDisclaimer() {
            return showDisclaimer;
        }

        public void setShowDisclaimer(int showDisclaimer) {
            this.showDisclaimer = showDisclaimer;
        }

        public String getDisclaimerUrl() {
            return disclaimerUrl;
        }

        public void setDisclaimerUrl(String disclaimerUrl) {
            this.disclaimerUrl = disclaimerUrl;
        }
    }
}
