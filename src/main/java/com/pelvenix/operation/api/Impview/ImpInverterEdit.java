/*
 * Extends AbstractView with one pair of methods: one receiving a CloudLinkDeviceResponse, the
 * other a Throwable.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.api.response.CloudLinkDeviceResponse;
import com.pelvenix.operation.ui.view.AbstractView;

public interface ImpInverterEdit extends AbstractView {
    void getCloudLinkDevice(CloudLinkDeviceResponse responseBody);

    void getCloudLinkDeviceField(Throwable throwable);
}
