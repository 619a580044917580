/*
 * Callbacks for three requests: fetching the deposit, and paying the bond by Alipay or by WeChat.
 * Each has a Started, a Success and a Failed; the WeChat success passes only the response's nested
 * BeanBean.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetDepositResponse;
import com.pelvenix.operation.api.response.WalletPayResponse;
import com.pelvenix.operation.api.response.WalletWeChatPayResponse;

public interface IWalletPaysView  extends IView {

    void getDepositStarted();
    void getDepositSuccess(GetDepositResponse pay);
    void getDepositFailed(String msg);

    void aliPay4BondStarted();
    void aliPay4BondSuccess(WalletPayResponse pay);
    void aliPay4BondFailed(String msg);

    void wxPay4BondStarted();
    void wxPay4BondSuccess(WalletWeChatPayResponse.BeanBean payBean);
    void wxPay4BondFailed(String msg);

}
