/*
 * Uploads a new head image through the image service on an IO thread and reports the outcome to
 * the view on the Android main thread. Calls are dropped while an upload is still running.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.service.IImageService;
import com.pelvenix.operation.service.impl.GetImageServiceImpl;
import com.pelvenix.operation.ui.view.IUploadImageView;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadImagePresenter extends IPresenter<IUploadImageView> {

    private Subscription updateHeadImgSubscription;
    private IImageService iImageService = new GetImageServiceImpl();

    public UploadImagePresenter(IUploadImageView iView) {
        super(iView);
    }

    public void updateHeadImg(String img){
        if (updateHeadImgSubscription != null && !updateHeadImgSubscription.isUnsubscribed())
            return;
        iView.updateHeadImgStart();
        updateHeadImgSubscription = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return iImageService.updateHeadImg(img);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Exceptions are not logged here, and the view only learns that the upload failed,
                // with no cause.
                iView.updateHeadImgFailed();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A false result counts as failure, the same as an exception, so the view cannot
                // tell the two apart. A null Boolean would throw on unboxing and also reach
                // onError.
                if (aBoolean) {
                    iView.updateHeadImgSuccess();
                } else {
                    iView.updateHeadImgFailed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(updateHeadImgSubscription);
    }
}
