/*
 * Deletes owned or shared plants, shares plants and forwards plant updates to the view. Each
 * network call runs on an RxJava io thread and reports back on the Android main thread.
 * deletePlant and deleteSharePlant share one subscription field, so only one delete of either kind
 * can be pending at a time, while sharing has its own field. Every failure path calls the view's
 * failed callback, passing the throwable for exceptions and null when the call finishes without
 * success. onDestroy releases both subscriptions.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.bean.DelectSharePlantBean;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.service.IPlantService;
import com.pelvenix.operation.service.impl.PlantServiceImpl;
import com.pelvenix.operation.ui.view.IPlantOperationView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlantOperationPresenter extends IPresenter<IPlantOperationView> {

    private IPlantService plantService = new PlantServiceImpl();

    private Subscription
            deletePlantsSubscription, sharePlantsSubscription;

    public PlantOperationPresenter(IPlantOperationView view) {
        super(view);
    }

    /**
     * Success is reported with the same Plant_java that was passed in, so the view knows which
     * plant the delete applied to.
     */
    public void deletePlant(final Plant_java Plant_java) {

        if (deletePlantsSubscription != null && !deletePlantsSubscription.isUnsubscribed()) {
            return;
        }
        iView.deletePlantStarted();

        deletePlantsSubscription = Observable
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {

                        return plantService.deletePlant(Plant_java);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.deletePlantFailed(e);
                    }

                    @Override
                    public void onNext(Boolean isSharePlantRes) {
                        // A false result is reported as a failure with no throwable, which keeps a
                        // refused delete apart from an exception.
                        if (isSharePlantRes) {
                            iView.deletePlantSuccess(Plant_java);
                        } else {
                            iView.deletePlantFailed(null);
                        }
                    }
                });
    }


    /**
     * Unlike deletePlant, this calls the JSON API directly with the plant's share id instead of
     * going through the plant service.
     */
    public void deleteSharePlant(final Plant_java Plant_java) {

        if (deletePlantsSubscription != null && !deletePlantsSubscription.isUnsubscribed()) {
            return;
        }
        iView.deletePlantStarted();

        // The current user's uid and token are read on the caller's thread, before the request is
        // built.
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        // The subscription is stored in deletePlantsSubscription, so the guard above sees it, and
        // onDestroy cancels it.
        deletePlantsSubscription = JsonHttpClient.getInstence().getJsonApiService()
                .deletePlantShare(
                        userUid,
                        token,
                        Plant_java.getShareId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DelectSharePlantBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the view without being logged, unlike the other error
                        // callbacks in this presenter.
                        iView.deletePlantFailed(e);
                    }

                    @Override
                    public void onNext(DelectSharePlantBean delectSharePlantBean) {
                        // An error code of "0" means the share was removed; any other code is
                        // reported as a failure with a null throwable.
                        if (delectSharePlantBean.getError_code().equals("0")) {
                            iView.deletePlantSuccess(Plant_java);
                        } else
                            iView.deletePlantFailed(null);
                    }
                });

    }


    /**
     * The type string is handed to the service and passed back unchanged to sharePlantSuccess.
     */
    public void sharePlant(final Plant_java plant, final String type) {

        if (sharePlantsSubscription != null && !sharePlantsSubscription.isUnsubscribed()) {
            return;
        }
        iView.sharePlantStarted();

        sharePlantsSubscription = Observable
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // Concatenating with an empty string leaves a non-null type as it is and
                        // turns null into the text "null".
                        return plantService.sharePlant(plant, "" + type);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.sharePlantFailed(e);
                    }

                    @Override
                    public void onNext(Boolean isSharePlantRes) {
                        // A false result becomes a failure with a null throwable, the same
                        // convention the delete paths use.
                        if (isSharePlantRes) {
                            iView.sharePlantSuccess(type);
                        } else {
                            iView.sharePlantFailed(null);
                        }
                    }
                });
    }

    /**
     * Runs synchronously on the caller's thread, with no background work or subscription.
     */
    public void update(Plant_java plant) {
        iView.updatePlant(plant);
    }


    @Override
    public void onDestroy() {
        // Releases whichever delete or share call is still pending; the shared delete field covers
        // both kinds of delete.
        unSubscribe(deletePlantsSubscription);
        unSubscribe(sharePlantsSubscription);
    }
}
