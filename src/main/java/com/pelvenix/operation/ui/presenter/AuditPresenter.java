/*
 * Submits personal and company verification requests that carry images. Each method reads the
 * user's uid and token, compresses the chosen image file, decodes it to a bitmap and embeds it as
 * a base64 JPEG data URI, then posts it with a synchronous execute on an io thread. Results return
 * on the main thread to a BaseObserver whose next method checks for error code 0. Each
 * Subscription is passed to addSubscription and also kept in a field, which blocks a repeat
 * submission while one is pending; onDestroy cancels both fields.
 */
package com.pelvenix.operation.ui.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.AuditResponse;
import com.pelvenix.operation.base.BaseObserver;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.AuditView;
import com.pelvenix.operation.utils.Utils;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuditPresenter extends IPresenter<AuditView> {

    public AuditPresenter(AuditView iView) {
        super(iView);
    }

    Subscription personAuditSubscription;

    public void PersonAuditApply(final String idCard, final String realName, final String front, final String back) {
        // Credentials are read before the pending check and captured as finals for the callable.
        final String passkey = AuthManager.getInstance().getUser().getUserUid();
        final String token = AuthManager.getInstance().getUser().getToken();
        if (personAuditSubscription != null && !personAuditSubscription.isUnsubscribed()) {
            return;
        }
        iView.showGetStarted();
        // The assignment inside the argument both stores the subscription in the field tested by
        // the guard above and passes it to addSubscription.
        addSubscription(personAuditSubscription = Observable.fromCallable(new Callable<AuditResponse>() {
            @Override
            public AuditResponse call() throws Exception {
                //压缩
                File frontfile = Utils.Compress(mContext, front);
                File file = Utils.Compress(mContext, back);
                // Compressing and decoding both images happens here on the io thread, which keeps
                // this work off the main thread.
                Bitmap bitmap = BitmapFactory.decodeFile(frontfile.getAbsolutePath());
                Bitmap bitmap1 = BitmapFactory.decodeFile(file.getAbsolutePath());
                // The prefix turns the encoded bytes into a data URI string. Base64.DEFAULT also
                // breaks the output into lines.
                String frontimg = "data:image/jpeg;base64," + Base64.encodeToString(Utils.Bitmap2Bytes(bitmap), Base64.DEFAULT);
                String backimg = "data:image/jpeg;base64," + Base64.encodeToString(Utils.Bitmap2Bytes(bitmap1), Base64.DEFAULT);
                // Recycled only after both images are encoded, because Bitmap2Bytes still reads
                // the pixels. An exception earlier in this method skips these calls.
                bitmap.recycle();
                bitmap1.recycle();
                // execute() blocks this io thread until the reply arrives, and body() is the
                // parsed response handed to the observer.
                return JsonHttpClient.getInstence().getJsonApiOperationService().getPersonAuditApply(passkey, token, idCard, realName, frontimg, backimg).execute().body();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AuditResponse>(iView) {
                    @Override
                    protected void next(AuditResponse auditResponse) {
                        // The error code is compared here as an int with 0. On success the
                        // server's message itself goes to the success callback.
                        if (auditResponse.getError_code() == 0) {
                            iView.personAuditApplySuccess(auditResponse.getError_msg());
                        } else {
                            iView.personAuditApplyFail(auditResponse.getError_msg());
                        }
                    }
                }));
    }

    private Subscription companyAuditSubscription;

    public void companyAuditApply(final String license, final String licenseIMG) {
        final String passkey = AuthManager.getInstance().getUser().getUserUid();
        final String token = AuthManager.getInstance().getUser().getToken();
        if (companyAuditSubscription != null && !companyAuditSubscription.isUnsubscribed()) {
            return;
        }
        iView.showGetStarted();
        addSubscription(companyAuditSubscription = Observable.fromCallable(new Callable<AuditResponse>() {
            @Override
            public AuditResponse call() throws Exception {
                //licenseIMG 压缩
                File file = Utils.Compress(mContext, licenseIMG);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                String licenseIMG = "data:image/jpeg;base64," + Base64.encodeToString(Utils.Bitmap2Bytes(bitmap), Base64.DEFAULT);
                bitmap.recycle();
                return JsonHttpClient.getInstence().getJsonApiOperationService().getCompanyAuditApply(passkey, token, license, licenseIMG).execute().body();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AuditResponse>(iView) {
                    @Override
                    protected void next(AuditResponse auditResponse) {
                        if (auditResponse.getError_code() == 0) {
                            // Success reports getDay() from the response rather than a message.
                            iView.companyAuditApplySuccess(auditResponse.getDay());
                        } else {
                            iView.companyAuditApplyFail(auditResponse.getError_msg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both verification requests if either is still pending.
        unSubscribe(personAuditSubscription);
        unSubscribe(companyAuditSubscription);
    }
}
