/*
 * Gson maps the permission-check reply onto error_code, error_msg and a DataBean taken from data,
 * whose only value is the int remotePermission.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of plantShare/checkRemotePermission for a shared plant.
 */
public class GetCheckRemotePermissionResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * This is null when the reply carries no data object. It must be checked before
     * getRemotePermission is called.
     */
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
     * remotePermission: the remote-control authority the user has on the device.
     */
    public static class DataBean {

        /**
         * This is a primitive int, so a missing key or a JSON null leaves 0 rather than null.
         * Absence then cannot be told apart from an explicit 0.
         */
        @SerializedName("remotePermission")
        private int remotePermission;

        public int getRemotePermission() {
            return remotePermission;
        }

        public void setRemotePermission(int remotePermission) {
            this.remotePermission = remotePermission;
        }
    }
}
