/*
 * Sends three kinds of profile edits through the OAuth service: password and alias changes, an
 * email change confirmed with a code, and a nickname update. Each runs the blocking call on the IO
 * scheduler, reports on the Android main thread, and begins by calling editUserStarted. The
 * password and email edits share editUserSubscription, so one running blocks the other. The
 * nickname update has its own subscription and can run alongside them, and onDestroy releases both
 * subscriptions.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.service.IOauthService;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.ui.view.IUserEditView;
import com.pelvenix.operation.utils.L;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserEditPresenter extends IPresenter<IUserEditView> {

    private Subscription editUserSubscription;
    private IOauthService oauthService = new OauthServiceImpl();
    private Subscription updateNickNameSubscription;

    public UserEditPresenter(IUserEditView iView) {
        super(iView);
    }

    public void editUserInfo(String oldPwd, String newPwd, String alias, String email) {
        if (editUserSubscription != null && !editUserSubscription.isUnsubscribed())
            return;

        iView.editUserStarted();
        editUserSubscription = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The service result is a plain Boolean, where true means the edit was accepted.
                return oauthService.editUser2(oldPwd, newPwd, alias, email);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                // The view receives the exception itself on failure, and null when the service
                // answered false, so the view must handle a null cause.
                iView.editUserFailed(e);
            }

            @Override
            public void onNext(Boolean flag) {
                if (flag) {
                    iView.editUserSuccess();
                } else {
                    iView.editUserFailed(null);
                }
            }
        });
    }

    public void editUserEmail(String token, String passKey, String email, String code) {
        if (editUserSubscription != null && !editUserSubscription.isUnsubscribed())
            return;

        iView.editUserStarted();
        // Reuses editUserSubscription, so this email change is skipped while editUserInfo is still
        // running.
        editUserSubscription = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return oauthService.editUserEmail(token, passKey, email, code);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                iView.editUserEmailFailed(e);
            }

            @Override
            public void onNext(Boolean flag) {
                if (flag) {
                    iView.editUserEmailSuccess();
                } else {
                    iView.editUserEmailFailed(null);
                }
            }
        });
    }

    public void updateNickName(String passKey ,String token, String nickName){
        if (updateNickNameSubscription != null && !updateNickNameSubscription.isUnsubscribed())
            return;

        iView.editUserStarted();
        // This call returns the raw Retrofit response, so the presenter reads the result fields
        // from the JSON body itself.
        updateNickNameSubscription = Observable.fromCallable(new Callable<Response<JsonObject>>() {
            @Override
            public Response<JsonObject> call() throws Exception {
                return oauthService.updateNickName(passKey, token, nickName);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Exceptions here are not logged, unlike the other two edits.
                iView.updateNickNameError(e);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                // Reads error_code and error_msg from the body as strings. If the body or either
                // field is missing, the exception thrown here is routed by RxJava to onError and
                // reaches updateNickNameError.
                String error_code = jsonObjectResponse.body().get("error_code").getAsString();
                String error_msg = jsonObjectResponse.body().get("error_msg").getAsString();

                // "0" in error_code means success, and any other value, such as "2", passes
                // error_msg to updateNickNameFailed.
                if ("0".equals(error_code)) {
                    iView.updateNickNameSuccess();
                } else {
                    iView.updateNickNameFailed(error_msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unSubscribe(editUserSubscription);
        unSubscribe(updateNickNameSubscription);
    }
}
