/*
 * Drives the server requests for adding a personal bank account: sending an SMS code, looking up a
 * card's bank, loading the user's real-name data, checking a card against name and phone, and
 * saving the account. Each public method tells the view it has started, runs one blocking service
 * call on the io scheduler through Observable.fromCallable, and hands the result to the view on
 * the Android main thread, treating an error code of "0" as success. Each request keeps its
 * Subscription in its own field, which lets a method drop a repeat call while its request is
 * pending and lets onDestroy cancel what is still running.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.CheckBankCradResponse;
import com.pelvenix.operation.api.response.GetBankCardRealNameResponse;
import com.pelvenix.operation.api.response.GetPersonRealNameInfResponse;
import com.pelvenix.operation.api.response.SavePrivateAccountResponse;
import com.pelvenix.operation.api.response.SendCodeResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.AddPersonalAccountView;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddPersonalAccountPresenter extends IPresenter<AddPersonalAccountView> {
    /**
     * Performs the blocking network calls. It is built once in the constructor and is called only
     * from inside the callables below, which run on io threads.
     */
    private IOperationService iOperationService;
    /**
     * One Subscription per operation. A field keeps its value after its request has ended, so
     * every guard below tests isUnsubscribed as well as null.
     */
    private Subscription sendSMSCodeSubscription;
    private Subscription checkBankCradSubscription;
    private Subscription savePrivateAccountSubscription;
    private Subscription getPersonRealNameInfSubscription;
    private Subscription bankCardRealNameSubscription;

    public AddPersonalAccountPresenter(AddPersonalAccountView iView) {
        super(iView);
        iOperationService = new IOperationServiceImpl();
    }

    public void sendSMSCode(final String phone, final String appProjectName) {
        // Drops the call while an earlier SMS request is still pending. RxJava's subscribe
        // unsubscribes once onError or onCompleted has run, so the next call after a result goes
        // through.
        if (sendSMSCodeSubscription != null && !sendSMSCodeSubscription.isUnsubscribed()) {
            return;
        }
        // Sits after the guard, so the view is told a request started only when one is really
        // sent.
        iView.sendSMSCodeStart();
        sendSMSCodeSubscription = Observable.fromCallable(new Callable<SendCodeResponse>() {
            @Override
            public SendCodeResponse call() throws Exception {
                // fromCallable defers this blocking call until subscription, on the io scheduler
                // chosen below. Any exception it throws reaches onError instead of the caller.
                return iOperationService.sendCode(phone, appProjectName);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SendCodeResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the service call ends here. The view gets an empty
                        // message because there is no response to read one from.
                        iView.sendSMSCodeFail("");
                    }

                    @Override
                    public void onNext(SendCodeResponse sendCodeResponse) {
                        // A null response, or any code other than "0", counts as failure. The null
                        // test comes first, so getErrorMsg is read only from a real response.
                        if (sendCodeResponse != null && sendCodeResponse.getErrorCode().equals("0")) {
                            iView.sendSMSCodeSuccess();
                        } else {
                            iView.sendSMSCodeFail(sendCodeResponse != null ? sendCodeResponse.getErrorMsg() : "");
                        }
                    }
                });

    }

    public void checkBankCrad(final String bankAccount) {
        // This request has no pending check. Each call starts a new lookup and overwrites
        // checkBankCradSubscription, so onDestroy can reach only the most recent one.
        iView.checkBankCradStart();
        checkBankCradSubscription = Observable.fromCallable(new Callable<CheckBankCradResponse>() {
            @Override
            public CheckBankCradResponse call() throws Exception {
                return iOperationService.checkBankCrad(bankAccount);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckBankCradResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.checkBankCradFailed("");
                    }

                    @Override
                    public void onNext(CheckBankCradResponse checkBankCradResponse) {
                        if (checkBankCradResponse != null && checkBankCradResponse.getErrorCode().equals("0")) {
                            // On success only the bank name from the response goes to the view.
                            iView.checkBankCradSuccess(checkBankCradResponse.getBankName());
                        } else {
                            iView.checkBankCradFailed(checkBankCradResponse != null ? checkBankCradResponse.getErrorMsg() : "");
                        }
                    }
                });
    }
    public void savePrivateAccount(final String name, final String bankAccount, final String bankCardName, final String bankPhone, final String smsCode) {
        // Uses the same pending guard as sendSMSCode, so repeated save calls send one request
        // until the first one ends.
        if (savePrivateAccountSubscription != null && !savePrivateAccountSubscription.isUnsubscribed()) {
            return;
        }
        iView.savePrivateAccountStart();
        savePrivateAccountSubscription = Observable.fromCallable(new Callable<SavePrivateAccountResponse>() {
            @Override
            public SavePrivateAccountResponse call() throws Exception {
                // The five method arguments are captured as finals so the anonymous callable can
                // read them on the io thread, and they go to the service unchanged.
                return iOperationService.savePrivateAccount(name,bankAccount,bankCardName,bankPhone,smsCode);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SavePrivateAccountResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.savePrivateAccountFailed("");
                    }

                    @Override
                    public void onNext(SavePrivateAccountResponse savePrivateAccountResponse) {
                        // Uses the same rule as the other requests: the call succeeds only if the
                        // response is non-null and its code is "0". Otherwise the view gets the
                        // server's message, or an empty one when there is no response.
                        if (savePrivateAccountResponse != null && savePrivateAccountResponse.getErrorCode().equals("0")) {
                            iView.savePrivateAccountSuccess();
                        } else {
                            iView.savePrivateAccountFailed(savePrivateAccountResponse != null ? savePrivateAccountResponse.getErrorMsg() : "");
                        }
                    }
                });
    }

    public void getPersonRealNameInf() {
        if (getPersonRealNameInfSubscription != null && !getPersonRealNameInfSubscription.isUnsubscribed()) {
            return;
        }
        iView.getPersonRealNameInfStart();
        getPersonRealNameInfSubscription = Observable.fromCallable(new Callable<GetPersonRealNameInfResponse>() {
            @Override
            public GetPersonRealNameInfResponse call() throws Exception {
                return iOperationService.getPersonRealNameInf();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPersonRealNameInfResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getPersonRealNameInfFailed("");
                    }

                    @Override
                    public void onNext(GetPersonRealNameInfResponse getPersonRealNameInfResponse) {
                        if (getPersonRealNameInfResponse != null && getPersonRealNameInfResponse.getErrorCode().equals("0")) {
                            // getData() is passed on as returned, so the view receives whatever
                            // real-name data the server sent.
                            iView.getPersonRealNameInfSuccess(getPersonRealNameInfResponse.getData());
                        } else {
                            iView.getPersonRealNameInfFailed(getPersonRealNameInfResponse != null ? getPersonRealNameInfResponse.getErrorMsg() : "");
                        }
                    }
                });
    }
    public void bankCardRealName(final String bankAccount, final String name, final String bankPhone) {
        // Uses the same pending guard as the other requests, so a second check with new values is
        // ignored until the first one ends.
        if (bankCardRealNameSubscription != null && !bankCardRealNameSubscription.isUnsubscribed()) {
            return;
        }
        iView.bankCardRealNameStart();
        bankCardRealNameSubscription = Observable.fromCallable(new Callable<GetBankCardRealNameResponse>() {
            @Override
            public GetBankCardRealNameResponse call() throws Exception {
                // Runs the card real-name check on an io thread with the three values the caller
                // passed.
                return iOperationService.bankCardRealName(bankAccount,name,bankPhone);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetBankCardRealNameResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.bankCardRealNameFailed("");
                    }

                    @Override
                    public void onNext(GetBankCardRealNameResponse bankCardRealNameResponse) {
                        // On code "0" the response data goes to the success callback. Any other
                        // code passes the server's message to bankCardRealNameFailed.
                        if (bankCardRealNameResponse != null && bankCardRealNameResponse.getErrorCode().equals("0")) {
                            iView.bankCardRealNameSuccess(bankCardRealNameResponse.getData());
                        } else {
                            iView.bankCardRealNameFailed(bankCardRealNameResponse.getErrorMsg());
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any of the five requests still running, so no callback reaches a destroyed view.
        // A field whose request was never started is still null when it is handed to unSubscribe.
        unSubscribe(sendSMSCodeSubscription);
        unSubscribe(checkBankCradSubscription);
        unSubscribe(savePrivateAccountSubscription);
        unSubscribe(getPersonRealNameInfSubscription);
        unSubscribe(bankCardRealNameSubscription);
    }

}
