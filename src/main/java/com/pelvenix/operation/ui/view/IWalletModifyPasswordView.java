/*
 * Success and failure callbacks for changing the wallet password; failure passes a message.
 */
package com.pelvenix.operation.ui.view;

/**
 * 修改密码view基类
 */
public interface IWalletModifyPasswordView extends AbstractView {
    void getWalletModifyPasswordSuccess();
    void getWalletModifyPasswordFail(String msg);
}
