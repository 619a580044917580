/*
 * Declares the callbacks for two record requests, launchUserOpRecord and getCompanyOpRecord. Each
 * has a Started, a Success taking its typed response, and a Failed taking a message string.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetCompanyOpRecordResponse;
import com.pelvenix.operation.api.response.GetlaunchUserOpRecordResponse;

public interface IServiceProviderRecordsView extends IView {

    void launchUserOpRecordStarted();
    void launchUserOpRecordSuccess(GetlaunchUserOpRecordResponse response);
    void launchUserOpRecordFailed(String msg);

    void getCompanyOpRecordStarted();
    void getCompanyOpRecordSuccess(GetCompanyOpRecordResponse response);
    void getCompanyOpRecordFailed(String msg);

}
