/*
 * Gson fills the version-check answer. Respone_data carries the newest build, the error code is an
 * int and the message is text. All build details are strings, so comparing versions or reading the
 * force flag means string work on the reader's side.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The newest app version (GetNewVersionInfo), same JSON as the connection module's answer.
 */
public class GetNewAppVersionInfoResponse {

    /**
     * Null when the key is missing, which leaves no build details to read.
     */
    @SerializedName("Respone_data")
    private ResponeDataBean responeData;
    /**
     * An int here, while most other responses keep the code as a String. A missing key leaves 0,
     * and a non-numeric code in the JSON makes Gson throw JsonSyntaxException.
     */
    @SerializedName("Respone_error_code")
    private int responeErrorCode;
    @SerializedName("Respone_error_msg")
    private String responeErrorMsg;

    public ResponeDataBean getResponeData() {
        return responeData;
    }

    public void setResponeData(ResponeDataBean responeData) {
        this.responeData = responeData;
    }

    public int getResponeErrorCode() {
        return responeErrorCode;
    }

    public void setResponeErrorCode(int responeErrorCode) {
        this.responeErrorCode = responeErrorCode;
    }

    public String getResponeErrorMsg() {
        return responeErrorMsg;
    }

    public void setResponeErrorMsg(String responeErrorMsg) {
        this.responeErrorMsg = responeErrorMsg;
    }

    /**
     * platform and versionnumber of the newest build, forceUpdate "1" when the update is
     * required, downloadurl the APK address and Characteristic the change notes.
     */
    public static class ResponeDataBean {

        /**
         * The platform name is text; this class does not compare it with the running platform.
         */
        @SerializedName("platform")
        private String platform;
        /**
         * Version as text, so compare it part by part. As plain strings, "1.10" sorts before
         * "1.9", but split on '.' and parsed, 10 > 9 puts 1.10 after 1.9.
         */
        @SerializedName("versionnumber")
        private String versionnumber;
        /**
         * Test it with "1".equals(forceUpdate), which is also false when the key is missing and
         * the field stays null.
         */
        @SerializedName("forceUpdate")
        private String forceUpdate;
        /**
         * Taken exactly as the server sends it; this class does no checking of the address.
         */
        @SerializedName("downloadurl")
        private String downloadurl;
        /**
         * The capitalised field and key keep the JSON spelling, while the setter takes a plain
         * value parameter.
         */
        @SerializedName("Characteristic")
        private String Characteristic;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getVersionnumber() {
            return versionnumber;
        }

        public void setVersionnumber(String versionnumber) {
            this.versionnumber = versionnumber;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public String getCharacteristic() {
            return Characteristic;
        }

        public void setCharacteristic(String value) {
            this.Characteristic = value;
        }
    }
}
