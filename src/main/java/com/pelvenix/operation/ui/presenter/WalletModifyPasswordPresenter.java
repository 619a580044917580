/*
 * Sends a new wallet payment password for the logged-in user and reports the result to
 * IWalletModifyPasswordView. It follows the same pattern as the identity-inspection presenter:
 * token and uid from AuthManager, the call on an IO thread, results through a BaseObserver.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.base.BaseObserver;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IWalletModifyPasswordView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletModifyPasswordPresenter extends IPresenter<IWalletModifyPasswordView> {
    public WalletModifyPasswordPresenter(IWalletModifyPasswordView view) {
        super(view);
    }

    /**
     * 修改钱包密码
     * @param password 钱包支付密码
     */
    public void getWalletModifyPassword(String password){
        // Token and uid come from the current AuthManager user at call time. The password is
        // forwarded exactly as passed in, with no hashing in this method.
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription subscription = JsonHttpClient
                .getInstence()
                .getJsonApiOperationService()
                .getWalletModifyPassword(token,userUid,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(iView) {
                    @Override
                    protected void next(BaseResponse baseResponse) {
                        if (iView == null)return;
                        // An error code of 0 reports success; otherwise the server's error_msg
                        // goes to the fail callback. Nothing reaches the view when iView is null.
                        if (baseResponse.getError_code() == 0){
                            iView.getWalletModifyPasswordSuccess();
                        }else {
                            iView.getWalletModifyPasswordFail(baseResponse.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }
}
