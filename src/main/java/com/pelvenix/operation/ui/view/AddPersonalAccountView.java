/*
 * Callbacks for the requests behind adding a personal account: bank card real-name check, person
 * real-name info, SMS code sending, bank card check and the final save, each with start,
 * failure-message and success hooks.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetBankCardRealNameResponse;
import com.pelvenix.operation.api.response.GetPersonRealNameInfResponse;

public interface AddPersonalAccountView extends IView {

    void bankCardRealNameStart();
    void bankCardRealNameFailed(String message);
    void bankCardRealNameSuccess(GetBankCardRealNameResponse.DataBean dataBeans);

    void getPersonRealNameInfStart();
    void getPersonRealNameInfFailed(String message);
    void getPersonRealNameInfSuccess(GetPersonRealNameInfResponse.DataBean dataBean);

    void sendSMSCodeStart();
    void sendSMSCodeFail(String message);
    void sendSMSCodeSuccess();

    void checkBankCradStart();
    void checkBankCradFailed(String message);
    /**
     * A successful card check yields only the bank name as a string.
     */
    void checkBankCradSuccess(String bankName);

    void savePrivateAccountStart();
    void savePrivateAccountFailed(String message);
    void savePrivateAccountSuccess();
}
