/*
 * Declares one void lookup by cloud serial, display name and plant id, with a token.
 */
package com.pelvenix.operation.api.presenter;

public interface EditInverterPresenter extends BasePresenter{
    void getCloudLinkDevice(String cloudDeviceSn, String disName, String plant_id, String token);
}
