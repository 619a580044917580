/*
 * Success and failure callback pairs for wallet identity steps: sending email and SMS codes,
 * checking identity and password, and loading person or company real-name info. It extends
 * AbstractView rather than IView and declares no Started callbacks.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.bean.WalletCompanyInfo;
import com.pelvenix.operation.api.bean.WalletPersonInfo;

public interface IWalletIdentifyInspectView extends AbstractView {

    void getWalletSendEmailCodeSuccess();
    void getWalletSendEmailCodeFail(String err);
    void getWalletSendSMSCodeSuccess();
    void getWalletSendSMSCodeFail(String err);
    void getWalletCheckIdentitySuccess();
    void getWalletCheckIdentityFail(String err);
    void getWalletCheckPasswordSuccess();
    void getWalletCheckPasswordFail(String err, int i);
    void getPersonRealNameInfSuccess(WalletPersonInfo inf);
    void getPersonRealNameInfFail(String err);
    void getCompanyRealNameInfSuccess(WalletCompanyInfo inf);
    void getCompanyRealNameInfFail(String err);
}
