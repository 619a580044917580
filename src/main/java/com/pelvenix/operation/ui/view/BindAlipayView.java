package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetPersonRealNameInfResponse;

/**
 * Callbacks for loading a person's real-name info and saving the account binding, each with start,
 * failure-message and success hooks.
 */
public interface BindAlipayView extends IView {
    void getPersonRealNameInfStart();
    void getPersonRealNameInfFailed(String message);
    void getPersonRealNameInfSuccess(GetPersonRealNameInfResponse.DataBean dataBean);

    void saveAlipayStart();
    void saveAlipayFail(String message);
    void saveAlipaySuccess();
}
