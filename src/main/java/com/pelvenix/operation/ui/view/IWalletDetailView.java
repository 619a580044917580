/*
 * Callbacks for loading the wallet list: a Started, a Success with the whole
 * GetWalletListResponse, and a Failed with a message.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetWalletListResponse;

public interface IWalletDetailView extends IView {

    void getWalletListStarted();
    void getWalletListSuccess(GetWalletListResponse response);
    void getWalletListFailed(String msg);




}
