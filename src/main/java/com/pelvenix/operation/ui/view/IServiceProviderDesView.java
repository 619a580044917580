/*
 * Declares two groups of screen callbacks, one for a service company's detail and one for
 * aunchUserDetail. Each group has a Started, a Success taking the typed response, and a Failed
 * taking a message string.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetServiceCompanyDetailResponse;
import com.pelvenix.operation.api.response.GetlaunchUserDetailResponse;

public interface IServiceProviderDesView extends IView {

    void getServiceCompanyDetailStarted();
    void getServiceCompanyDetailSuccess(GetServiceCompanyDetailResponse response);
    void getServiceCompanyDetailFailed(String msg);

    void aunchUserDetailStarted();
    void aunchUserDetailSuccess(GetlaunchUserDetailResponse response);
    void aunchUserDetailFailed(String msg);

}
