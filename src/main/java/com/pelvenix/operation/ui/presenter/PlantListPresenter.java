/*
 * Looks up a single plant for a user, plant and device serial off the main thread and hands it to
 * the view as a PlantViewModel. getSiglePlant signals the start and runs the service lookup on an
 * RxJava io thread. It then returns to the Android main thread for the success or failure
 * callback. The one subscription field guards against overlapping lookups and is released in
 * onDestroy.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.model.Plant;
import com.pelvenix.operation.service.IPlantService;
import com.pelvenix.operation.service.impl.PlantServiceImpl;
import com.pelvenix.operation.ui.view.IPlantListView;
import com.pelvenix.operation.ui.viewmodel.PlantViewModel;
import com.pelvenix.operation.utils.L;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlantListPresenter extends IPresenter<IPlantListView> {

    private IPlantService plantService = new PlantServiceImpl();

    /**
     * This is pending only while a lookup runs; once the stream ends, RxJava marks it unsubscribed
     * and a new lookup may start.
     */
    private Subscription
            getPlantsSubscription;

    public PlantListPresenter(IPlantListView view) {
        super(view);
    }

    public void getSiglePlant(final String userUid,final String plantUid, final String deviceSn) {

        if (getPlantsSubscription != null && !getPlantsSubscription.isUnsubscribed()) {
            /*
            It means there is an pending operation.
             */
            return;
        }

        iView.getPlantsStarted();
        getPlantsSubscription = Observable
                .fromCallable(new Callable<PlantViewModel>() {
                    @Override
                    public PlantViewModel call() throws Exception {
                        // The service returns a list even though one plant is wanted, and only its
                        // first element is used.
                        List<Plant> plant_java = plantService.getSiglePlant2List(userUid,plantUid,deviceSn);
                        // An empty list still yields a view model, built from null, so the view
                        // receives it through onNext rather than an error.
                        return new PlantViewModel(plant_java.isEmpty()?null:plant_java.get(0));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PlantViewModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // Exceptions from the service call or the view model constructor end up
                        // here.
                        iView.getPlantsFailed(e);
                    }

                    @Override
                    public void onNext(PlantViewModel plantViewModels) {
                        iView.getSinglePlantsSuccess(plantViewModels);
                    }
               });
    }


    @Override
    public void onDestroy() {
        unSubscribe(getPlantsSubscription);
    }

}
