/*
 * Loads one page of events for a plant off the main thread and reports the outcome to the view
 * held by the base presenter. getPlantEventList tells the view a load has started, then runs the
 * service call on an RxJava io thread. It wraps each PlantEvent in a PlantEventViewModel and
 * delivers the list or the error back on the Android main thread. The single subscription field
 * both blocks overlapping loads and is released in onDestroy.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.model.PlantEvent;
import com.pelvenix.operation.service.IPlantService;
import com.pelvenix.operation.service.impl.PlantServiceImpl;
import com.pelvenix.operation.ui.view.IPlantEventView;
import com.pelvenix.operation.ui.viewmodel.PlantEventViewModel;
import com.pelvenix.operation.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlantEventPresenter extends IPresenter<IPlantEventView> {

    private IPlantService plantService = new PlantServiceImpl();
    /**
     * This is non-null and not yet unsubscribed only while a load is in flight; RxJava marks it
     * unsubscribed once the stream ends, which lets getPlantEventList start again.
     */
    private Subscription getIPlantEventSubscription;

    public PlantEventPresenter(IPlantEventView view) {
        super(view);
    }

    public void getPlantEventList(final int pageIndex, final String plantUid, final String lang) {

        if (getIPlantEventSubscription != null && !getIPlantEventSubscription.isUnsubscribed()) {
            /*
            It means there is an pending operation.
             */
            return;
        }

        // Runs on the caller's thread before any work is queued, and is skipped for calls rejected
        // by the guard above.
        iView.getPlantEventsStarted();
        getIPlantEventSubscription = Observable
                .fromCallable(new Callable<List<PlantEventViewModel>>() {
                    @Override
                    public List<PlantEventViewModel> call() throws Exception {
                        // Any exception from the service, including a null list reaching the loop
                        // below, ends the stream in onError instead of onNext.
                        List<PlantEvent> plantEvent_java = plantService.getPlantEvents(plantUid,pageIndex,lang);
                        List<PlantEventViewModel> plantEventViewModels = new ArrayList<>();
                        for (PlantEvent event : plantEvent_java) {
                            plantEventViewModels.add(new PlantEventViewModel(event));
                        }
                        return plantEventViewModels;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PlantEventViewModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getPlantEventsFailed(e);
                    }

                    @Override
                    public void onNext(List<PlantEventViewModel> plantViewModels) {
                        iView.getPlantEventsSuccess(plantViewModels);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a pending load so its callbacks stop reaching the view; the field is still null
        // if no load ever started.
        unSubscribe(getIPlantEventSubscription);
    }
}
