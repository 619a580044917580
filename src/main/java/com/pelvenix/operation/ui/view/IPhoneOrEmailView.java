/*
 * Callbacks for a phone-or-email lookup: success passes the whole response, and failure passes a
 * message.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetPhoneOrEmailResponse;

public interface IPhoneOrEmailView extends IView {
    void GetPhoneOrEmailStarted();
    void GetPhoneOrEmailFailed(String msg);
    void GetPhoneOrEmailSuccess(GetPhoneOrEmailResponse getPhoneOrEmailResponse);
}
