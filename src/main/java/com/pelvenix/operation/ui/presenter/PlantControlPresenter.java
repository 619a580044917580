/*
 * Fetches a plant's info for an IPlantControlView and opens the plant edit screen. getPlantInfo
 * reports started, runs the blocking IPlantService call on the IO scheduler and answers on the
 * main thread. Its Subscription field stops overlapping requests. update launches
 * UpdatePlantActivity with the presenter's mContext and the given data.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.service.IPlantService;
import com.pelvenix.operation.service.impl.PlantServiceImpl;
import com.pelvenix.operation.ui.register_plant.UpdatePlantActivity;
import com.pelvenix.operation.ui.view.IPlantControlView;
import com.pelvenix.operation.utils.L;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlantControlPresenter extends IPresenter<IPlantControlView> {

    private IPlantService plantService = new PlantServiceImpl();
    private Subscription getPlantInfoSubscription;

    public PlantControlPresenter(IPlantControlView view) {
        super(view);
    }

    public void getPlantInfo(final String plantuid) {
        if (getPlantInfoSubscription != null && !getPlantInfoSubscription.isUnsubscribed()) {
            return;
        }
        iView.getPlantInfoStarted();
        getPlantInfoSubscription = Observable.fromCallable(new Callable<GetPlantInfoResponse>() {
            @Override
            public GetPlantInfoResponse call() throws Exception {
                return plantService.getPlantInfo(plantuid);
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPlantInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // The view receives the throwable itself here, while a server rejection
                        // below passes null, so the argument tells the two failures apart.
                        iView.getPlantInfoFailed(e);
                    }

                    @Override
                    public void onNext(GetPlantInfoResponse response) {
                        if (response.getError_code().equals("0")) {
                            iView.getPlantInfoSuccess(response.getData());
                        } else {
                            iView.getPlantInfoFailed(null);
                            // The server's error message is shown as a short toast from the
                            // presenter, right after the view's failed callback.
                            ToastUtils.showShort(response.getError_msg());
                        }
                    }
                });
    }

    /**
     * Runs on the caller's thread and does not touch the subscription, so it can be called while a
     * fetch is still running.
     */
    public void update(GetPlantInfoResponse.DataBean data) {
        UpdatePlantActivity.launch(mContext,data);
    }

    @Override
    public void onDestroy() {
        unSubscribe(getPlantInfoSubscription);
    }
}
