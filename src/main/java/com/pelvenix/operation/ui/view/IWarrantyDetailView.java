/*
 * Started, success and failure callbacks for a device's warranty; failure carries no message.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.model.WarrantyDetail;

public interface IWarrantyDetailView extends IView{

    void getDeviceWarrantyStarted();
    void getDeviceWarrantySuccess(WarrantyDetail detail);
    void getDeviceWarrantyFailed();

}
