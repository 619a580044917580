/*
 * Callbacks for a single apply request: failure passes a message, and success passes the full
 * response.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.ApplyResponse;

/**
 * 退预押页面
 */

public interface IOpMarginView extends IView {
    //申请退预押
    void applyStarted();
    void applyFailed(String msg);
    void applySuccess(ApplyResponse applyResponse);
}
