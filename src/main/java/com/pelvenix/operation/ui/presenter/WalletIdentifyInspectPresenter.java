/*
 * Handles wallet identity-verification steps for IWalletIdentifyInspectView: sending SMS or email
 * codes, loading company or personal real-name details, checking a received code and checking the
 * wallet payment password. Each method reads the current user's token and uid from AuthManager,
 * calls the matching JSON API endpoint, subscribes on an IO thread and observes on the main
 * thread. Results go through a BaseObserver bound to the view, and success means an integer error
 * code of 0. No field tracks an outstanding request, so every call issues a new one, and each
 * subscription is handed to addSubscription.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.bean.WalletCompanyInfo;
import com.pelvenix.operation.api.bean.WalletPersonInfo;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.WalletCheckPasswordResponse;
import com.pelvenix.operation.base.BaseObserver;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IWalletIdentifyInspectView;
import com.pelvenix.operation.utils.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletIdentifyInspectPresenter extends IPresenter<IWalletIdentifyInspectView> {

    public WalletIdentifyInspectPresenter(IWalletIdentifyInspectView view) {
        super(view);
    }

    /**
     * Credentials are read afresh on each call, so the request uses whichever user AuthManager
     * holds at that moment. getUser() must return a user, or this line throws.
     */
    public void getWalletSendSMSCode (String phoneNumber){
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        // Subscribing here schedules the endpoint call on an IO thread before this method returns.
        Subscription subscription = JsonHttpClient
                .getInstence()
                .getJsonApiOperationService()
                .getWalletSendSMSCode(token,userUid,phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(iView) {
                    @Override
                    protected void next(BaseResponse baseResponse) {
                        // When iView is null at delivery time, the method returns without touching
                        // the view.
                        if (iView == null) return;
                        // A code of 0 means the code was sent. Any other value passes the server's
                        // error_msg to the fail callback.
                        if (baseResponse.getError_code() == 0){
                            iView.getWalletSendSMSCodeSuccess();
                        }else {
                            iView.getWalletSendSMSCodeFail(baseResponse.getError_msg());
                        }
                    }
                });
        // The view is told loading has started once the request is subscribed. The subscription is
        // then registered through addSubscription, which is the only place this presenter passes
        // it.
        iView.showGetStarted();
        addSubscription(subscription);
    }

    /**
     * Follows the same flow as the SMS variant, with the email address as the destination.
     */
    public void getWalletSendEmailCode(String emailNumber){
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription subscription = JsonHttpClient
                .getInstence()
                .getJsonApiOperationService()
                .getWalletSendEmailCode(token,userUid,emailNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(iView) {
                    @Override
                    protected void next(BaseResponse baseResponse) {
                        if (iView == null)return;
                        if (baseResponse.getError_code() == 0){
                            iView.getWalletSendEmailCodeSuccess();
                        }else {
                            iView.getWalletSendEmailCodeFail(baseResponse.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }

    /**
     * Loads company real-name details. On success only the WalletCompanyInfo payload reaches the
     * view.
     */
    public void getCompanyRealNameInf(){
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription subscription = JsonHttpClient
                .getInstence()
                .getJsonApiOperationService()
                .getCompanyRealNameInf(token,userUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WalletCompanyInfo>>(iView) {
                    @Override
                    protected void next(BaseResponse<WalletCompanyInfo> baseResponse) {
                        // Because of observeOn, both the null-view check and the code check run on
                        // the main thread.
                        if (iView == null)return;
                        if (baseResponse.getError_code() == 0){
                            iView.getCompanyRealNameInfSuccess(baseResponse.getData());
                        }else {
                            iView.getCompanyRealNameInfFail(baseResponse.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }

    /**
     * Personal counterpart of getCompanyRealNameInf, delivering a WalletPersonInfo payload.
     */
    public void getPersonRealNameInf() {
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription subscription = JsonHttpClient
                .getInstence()
                .getJsonApiOperationService()
                .getPersonRealNameInf(token, userUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WalletPersonInfo>>(iView) {
                    @Override
                    protected void next(BaseResponse<WalletPersonInfo> baseResponse) {
                        if (iView == null) return;
                        if (baseResponse.getError_code() == 0) {
                            iView.getPersonRealNameInfSuccess(baseResponse.getData());
                        } else {
                            iView.getPersonRealNameInfFail(baseResponse.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }

    /**
     * Submits the received code together with entityType, both passed unchanged to the endpoint.
     * The view learns only pass or fail, plus the error message on failure.
     */
    public void getWalletCheckIdentityCode(int entityType,String code){
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription subscription = JsonHttpClient
                .getInstence()
                .getJsonApiOperationService()
                .getWalletCheckIdentityCode(token,userUid,entityType,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(iView) {
                    @Override
                    protected void next(BaseResponse baseResponse) {
                        if (iView == null )return;
                        if (baseResponse.getError_code() == 0){
                            iView.getWalletCheckIdentitySuccess();
                        }else {
                            iView.getWalletCheckIdentityFail(baseResponse.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }

    /**
     *  钱包验密
     * @param password 钱包支付密码
     */
    public void getWalletCheckPassword(String password) {
        // The password reaches the endpoint only after StringUtils.stringToMD5 has been applied,
        // whereas WalletModifyPasswordPresenter sends its password as given.
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription subscription = JsonHttpClient.getInstence().getJsonApiOperationService()
                .getWalletCheckPassword(token, userUid, StringUtils.stringToMD5(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WalletCheckPasswordResponse>(iView) {
                    @Override
                    protected void next(WalletCheckPasswordResponse response) {
                        if (iView == null) return;
                        if (response.getError_code() == 0) {
                            iView.getWalletCheckPasswordSuccess();
                        } else {
                            // A failure also passes the response's getPasswordErrorTimes() value
                            // alongside the message.
                            iView.getWalletCheckPasswordFail(response.getError_msg(), response.getPasswordErrorTimes());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }
}
