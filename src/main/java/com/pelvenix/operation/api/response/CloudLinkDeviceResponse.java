package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of device/cloudLinkDevice: the device the user may open remotely (same JSON as the
 * connection module's CloudLinkDeviceResponse).
 */
public class CloudLinkDeviceResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    @SerializedName("data")
    private CloudLinkDevice linkDevices;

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

    public CloudLinkDevice getLinkDevices() {
        return linkDevices;
    }

    public void setLinkDevices(CloudLinkDevice linkDevices) {
        this.linkDevices = linkDevices;
    }

    /**
     * isNewAPI 0 opens the fixed remote menu, any other value the server-driven menus; type is
     * the device family: "0" grid, "1" and "3" storage.
     */
    public static class CloudLinkDevice {

        @SerializedName("deviceSn")
        private String deviceSn;
        @SerializedName("type")
        private String type;
        @SerializedName("isNewAPI")
        private int isNewAPI;
        @SerializedName("showDisclaimer")
        private int showDisclaimer;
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
