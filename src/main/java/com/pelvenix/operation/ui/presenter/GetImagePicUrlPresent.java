package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.service.IImageService;
import com.pelvenix.operation.service.impl.GetImageServiceImpl;
import com.pelvenix.operation.ui.view.IImageUrlsView;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for device-token binding, unread-notice checks and unread-alarm counts.
 */
public class GetImagePicUrlPresent extends IPresenter<IImageUrlsView> {

    private IImageService iImageService = new GetImageServiceImpl();

    private Subscription getNotReadNoticeCountSubscription;

    private Subscription getDealeradImageSubscription;


    public GetImagePicUrlPresent(IImageUrlsView iView) {
        super(iView);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Shares its guard with getNotReadAlarm, so an alarm request still running blocks token
     * binding.
     */
    public void bindingDeviceToken(
        final String userUid, final String deviceToken, final String type) {
        if (getDealeradImageSubscription != null) {
            if (!getDealeradImageSubscription.isUnsubscribed()) {
                return;
            }
        }
        iView.getUrlsListStart();
        getDealeradImageSubscription =
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    JsonObject response =
                        iImageService.bindingDeviceToken(userUid, deviceToken, type);
                    // The response key is read exactly as "Respone_error_code"; if it is missing,
                    // get returns null and the call fails, reaching onError.
                    return response.get("Respone_error_code").getAsString();
                }
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.bindingDeviceTokenField(e);
                    }

                    @Override
                    public void onNext(String response) {
                        iView.bindingDeviceToken(response);
                    }
                });
    }

    /**
     * Guarded by its own subscription, independent of the other two requests.
     */
    public void getNotReadNoticeCount() {
        if (getNotReadNoticeCountSubscription != null) {
            if (!getNotReadNoticeCountSubscription.isUnsubscribed()) {
                return;
            }
        }
        iView.getNotReadNoticeCountStart();
        getNotReadNoticeCountSubscription =
            Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return iImageService.getNotReadNoticeCount();
                }
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getNotReadNoticeCountField(e);
                    }

                    @Override
                    public void onNext(Boolean hasNotRead) {
                        iView.getNotReadNoticeCountSuccess(hasNotRead);
                    }
                });
    }

    /**
     * No in-flight guard; it overwrites the shared subscription, so onDestroy can only cancel the
     * latest of these or the token bind.
     */
    public void getNotReadAlarm(final String token, final String passKey, final String useruid,
        final String eventTime) {
        getDealeradImageSubscription =
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    JsonObject response =
                            iImageService.getNotReadAlarm(token, passKey, useruid, eventTime);
                    // A non-zero error code yields null; in this RxJava version fromCallable emits
                    // that null, so the view receives null for "no count".
                    if (response.get("error_code").getAsString().equals("0")) {
                        return response.get("count").getAsString();
                    } else {
                        return null;
                    }
                }
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getNotReadAlarmField(e);
                    }

                    @Override
                    public void onNext(String response) {
                        iView.getNotReadAlarm(response);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are released; an alarm request that was overwritten is no longer referenced
        // and is not cancelled here.
        unSubscribe(getDealeradImageSubscription);
        unSubscribe(getNotReadNoticeCountSubscription);
    }

}
