/*
 * Adds two getters that only delegate to the parent's getErrorCode and getErrorMsg, so both names
 * return the same Strings.
 */
package com.pelvenix.operation.api.response;

/**
 * Answer of device/cloudLinkDevice: the connection module's CloudLinkDeviceResponse, with the
 * getter names the main app reads.
 */
public class CloudLinkDeviceResponse extends com.norverio.connection.net.response.CloudLinkDeviceResponse {

    public String getError_code() {
        return getErrorCode();
    }

    public String getError_msg() {
        return getErrorMsg();
    }
}
