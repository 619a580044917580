/*
 * Looks up a phone number or email by key through the operation service on an IO thread and
 * reports the result to the phone-or-email view on the Android main thread. getPhoneOrEmail skips
 * the call while a previous lookup is still subscribed, and otherwise signals the start first, so
 * the view can react before the response arrives. onDestroy releases the one subscription field.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetPhoneOrEmailResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IPhoneOrEmailView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetPhoneOrEmailPresenter extends IPresenter<IPhoneOrEmailView> {

    private IOperationService operationService = new IOperationServiceImpl();

    private Subscription getPhoneOrEmail;

    public GetPhoneOrEmailPresenter(IPhoneOrEmailView iView) {
        super(iView);
    }

    public void getPhoneOrEmail(final String key) {
        if (getPhoneOrEmail != null) {
            if (!getPhoneOrEmail.isUnsubscribed()) {
                return;
            }
        }
        iView.GetPhoneOrEmailStarted();
        getPhoneOrEmail = Observable.fromCallable(new Callable<GetPhoneOrEmailResponse>() {
            @Override
            public GetPhoneOrEmailResponse call() throws Exception {
                return operationService.getPhoneOrEmail(key);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPhoneOrEmailResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // Thrown errors forward the exception's text to the view.
                        iView.GetPhoneOrEmailFailed(e.toString());
                    }

                    @Override
                    public void onNext(GetPhoneOrEmailResponse response) {
                        // The null check comes first so a missing response takes the failure path
                        // instead of throwing; on success the whole response object, not just its
                        // data, goes to the view.
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.GetPhoneOrEmailSuccess(response);
                        } else {
                            iView.GetPhoneOrEmailFailed("");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getPhoneOrEmail);
    }
}
