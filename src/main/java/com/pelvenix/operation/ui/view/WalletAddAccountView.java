/*
 * Callbacks for four wallet requests: withdrawing, listing accounts, checking whether a password
 * is set, and checking a password. Each has a Start, a Success and a Fail; the account list
 * success passes a list of DataBean, and the password check failure receives a
 * CheckPasswordResponse rather than a string.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.CheckPasswordResponse;
import com.pelvenix.operation.api.response.GetAccountListResponse;
import com.pelvenix.operation.api.response.GetIfSetPasswordResponse;
import com.pelvenix.operation.api.response.WithdrawResponse;

import java.util.List;

public interface WalletAddAccountView extends IView {

    void withdrawStart();
    void withdrawSuccess(WithdrawResponse response);
    void withdrawFail(String error);

    void getAccountListStart();
    void getAccountListSuccess(List<GetAccountListResponse.DataBean> response);
    void getAccountListFail(String error);

    void getIfSetPasswordStart();
    void getIfSetPasswordSuccess(GetIfSetPasswordResponse response);
    void getIfSetPasswordFail(String error);

    void checkPasswordStart();
    void checkPasswordSuccess();
    void checkPasswordFail(CheckPasswordResponse error);
}
