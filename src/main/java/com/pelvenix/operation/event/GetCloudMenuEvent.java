/*
 * Wraps one CloudLinkDevice from the cloud link device response. It is set in the constructor and
 * can be replaced through the setter; nothing checks it for null.
 */
package com.pelvenix.operation.event;

import com.pelvenix.operation.api.response.CloudLinkDeviceResponse;

public class GetCloudMenuEvent {
    private CloudLinkDeviceResponse.CloudLinkDevice linkDevices;

    public GetCloudMenuEvent(CloudLinkDeviceResponse.CloudLinkDevice linkDevices) {
        this.linkDevices = linkDevices;
    }

    public CloudLinkDeviceResponse.CloudLinkDevice getLinkDevices() {
        return linkDevices;
    }

    public void setLinkDevices(CloudLinkDeviceResponse.CloudLinkDevice linkDevices) {
        this.linkDevices = linkDevices;
    }
}
