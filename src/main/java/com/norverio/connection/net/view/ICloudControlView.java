/*
 * Callbacks for fetching cloud control data: start, success with one CloudLinkDevice, and failure
 * through getCloudControlField with a message.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.response.CloudLinkDeviceResponse;

public interface ICloudControlView extends IView {
    void getCloudControlStart();

    void getCloudControlSuccess(CloudLinkDeviceResponse.CloudLinkDevice device);

    void getCloudControlField(String errorMsg);
}
