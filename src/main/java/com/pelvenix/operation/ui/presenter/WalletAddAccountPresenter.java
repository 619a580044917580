/*
 * Drives a wallet screen that fetches the account list, checks whether a payment password is set,
 * verifies the password and submits a withdrawal. Each of the four requests runs a blocking
 * IOperationService call on an IO thread. Each reports to WalletAddAccountView on the main thread
 * through a Start callback, then a Success or Fail callback. The four Subscription fields are
 * independent, so different requests may overlap, but a second request of the same kind is ignored
 * while the first is outstanding. All four are released in onDestroy.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.CheckPasswordResponse;
import com.pelvenix.operation.api.response.GetAccountListResponse;
import com.pelvenix.operation.api.response.GetIfSetPasswordResponse;
import com.pelvenix.operation.api.response.WithdrawResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.WalletAddAccountView;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletAddAccountPresenter extends IPresenter<WalletAddAccountView> {

    private IOperationService iOperationService = new IOperationServiceImpl();

    /**
     * There is one field per request type. Each marks its method's request as in flight and is the
     * handle that onDestroy releases.
     */
    private Subscription getAccountListSubscription;
    private Subscription withdrawSubscription;
    private Subscription checkPasswordSubscription;
    private Subscription getIfSetPasswordSubscription;


    public WalletAddAccountPresenter(WalletAddAccountView view) {
        super(view);
    }

    /**
     * Fills the account list. Success passes only the data payload; failure passes the server
     * message, or an empty string when the call threw.
     */
    public void getAccountList() {
        if (getAccountListSubscription != null && !getAccountListSubscription.isUnsubscribed()) {
            return;
        }
        iView.getAccountListStart();
        getAccountListSubscription = Observable.fromCallable(new Callable<GetAccountListResponse>() {
            @Override
            public GetAccountListResponse call() throws Exception {
                return iOperationService.getAccountList();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAccountListResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getAccountListFail("");
                    }

                    @Override
                    public void onNext(GetAccountListResponse response) {
                        // The server reports success with the error code "0". Any other code, for
                        // example "1", routes to getAccountListFail with the response's message.
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getAccountListSuccess(response.getData());
                        } else {
                            iView.getAccountListFail(response.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * Sends money, id and password to the service unchanged, as strings. They are declared final
     * because the callable captures them and runs later on an IO thread. A repeat call while a
     * withdrawal is pending is ignored by the guard below, so only one submission goes out at a
     * time.
     */
    public void withdraw(final String money, final String id, final String password){
        if (withdrawSubscription != null && !withdrawSubscription.isUnsubscribed()) {
            return;
        }
        iView.withdrawStart();
        withdrawSubscription = Observable.fromCallable(new Callable<WithdrawResponse>() {
            @Override
            public WithdrawResponse call() throws Exception {
                return iOperationService.withdraw(money, id, password);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WithdrawResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.withdrawFail("");
                    }

                    @Override
                    public void onNext(WithdrawResponse response) {
                        if (response != null && response.getErrorCode().equals("0")) {
                            // Success hands the whole response to the view, not just its data.
                            iView.withdrawSuccess(response);
                        } else {
                            iView.withdrawFail(response.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Verifies the given password. The view receives only a pass or fail signal, plus the response
     * object on a server rejection.
     */
    public void checkPassword(final String password) {
        if (checkPasswordSubscription != null && !checkPasswordSubscription.isUnsubscribed()) {
            return;
        }
        iView.checkPasswordStart();
        checkPasswordSubscription = Observable.fromCallable(new Callable<CheckPasswordResponse>() {
            @Override
            public CheckPasswordResponse call() throws Exception {
                return iOperationService.checkPassword(password);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckPasswordResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown exception yields checkPasswordFail(null), while a server
                        // rejection passes the response. The view must therefore accept both a
                        // null and a populated argument.
                        iView.checkPasswordFail(null);
                    }

                    @Override
                    public void onNext(CheckPasswordResponse checkPasswordResponse) {
                        if (checkPasswordResponse != null && checkPasswordResponse.getErrorCode().equals("0")) {
                            iView.checkPasswordSuccess();
                        } else {
                            iView.checkPasswordFail(checkPasswordResponse);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as UserInfoPresenter.getIfSetPassword, but uses this presenter's own
     * subscription field, so the two presenters never block each other's requests.
     */
    public void getIfSetPassword() {
        if (getIfSetPasswordSubscription != null && !getIfSetPasswordSubscription.isUnsubscribed()) {
            return;
        }
        iView.getIfSetPasswordStart();
        getIfSetPasswordSubscription = Observable.fromCallable(new Callable<GetIfSetPasswordResponse>() {
            @Override
            public GetIfSetPasswordResponse call() throws Exception {
                return iOperationService.getIfSetPassword();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetIfSetPasswordResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getIfSetPasswordFail("");
                    }

                    @Override
                    public void onNext(GetIfSetPasswordResponse response) {
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getIfSetPasswordSuccess(response);
                        } else {
                            iView.getIfSetPasswordFail(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first. Then every subscription is passed to unSubscribe, including
        // ones never started that are still null.
        super.onDestroy();
        unSubscribe(getAccountListSubscription);
        unSubscribe(withdrawSubscription);
        unSubscribe(checkPasswordSubscription);
        unSubscribe(getIfSetPasswordSubscription);
    }
}
