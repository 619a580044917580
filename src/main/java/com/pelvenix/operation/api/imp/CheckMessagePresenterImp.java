/*
 * Checks an SMS or email verification code through the verify API service and reports the outcome
 * to an ImpCheckMessage view. Both methods follow one shape. They first tell the view a check has
 * started, then run a blocking Retrofit call on the io scheduler inside Observable.fromCallable,
 * and finally deliver the response body or the error on the Android main thread.
 */
package com.pelvenix.operation.api.imp;

import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;
import android.content.Context;

import com.pelvenix.operation.api.Impview.ImpCheckMessage;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.presenter.CheckMessagePresenter;
import com.pelvenix.operation.api.response.CodeResponse;
import com.pelvenix.operation.api.response.EmailResponse;
import com.pelvenix.operation.utils.Utils;

import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckMessagePresenterImp extends BasePresenterImpl implements CheckMessagePresenter {

    ImpCheckMessage impCheckMessage;

    Context context;

    public CheckMessagePresenterImp(Context context, ImpCheckMessage impCheckMessage) {
        this.impCheckMessage = impCheckMessage;
        this.context = context;

    }

    @Override
    public void checkSMSCode(final String phone, final String code) {

        // This runs synchronously on the caller's thread before the request is scheduled, so the
        // view's start callback always comes before its result or error callback.
        impCheckMessage.startCheckMessage();
        Observable.fromCallable(new Callable<CodeResponse>() {
            @Override
            public CodeResponse call() throws Exception {
                Utils.isChineseEnv();
                Call<CodeResponse> call = JsonHttpClient.getInstence().getVerifyApiService().checkSMSCode(phone, code);

                // execute blocks, which is why the callable is subscribed on Schedulers.io. A
                // network IOException thrown here arrives in onError below.
                Response<CodeResponse> response = call.execute();

                // Retrofit's body() is null when the HTTP status is not successful. Such a
                // response therefore reaches onNext as null rather than onError, and
                // checkSMSCodeResult must handle null.
                return response.body();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CodeResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                impCheckMessage.checkSMSCodeField(e);
            }

            @Override
            public void onNext(CodeResponse codeResponse) {
                impCheckMessage.checkSMSCodeResult(codeResponse);
            }
        });

    }

    @Override
    public void checkEmailCode(final String email, final String code) {
        impCheckMessage.startCheckMessage();
        Observable.fromCallable(new Callable<EmailResponse>() {
            @Override
            public EmailResponse call() throws Exception {
                Utils.isChineseEnv();
                Call<EmailResponse> call = JsonHttpClient.getInstence().getVerifyApiService().checkCode4Email(email, code);

                Response<EmailResponse> response = call.execute();

                // The same null-body rule applies here, so checkEmailCodeResult can receive null
                // for an unsuccessful HTTP status.
                return response.body();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EmailResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                impCheckMessage.checkEmailCodeField(e);
            }

            @Override
            public void onNext(EmailResponse codeResponse) {
                impCheckMessage.checkEmailCodeResult( codeResponse);

            }
        });
    }
}
