/*
 * Loads the plant list for the map screen and runs plant-name searches, each off the main thread,
 * with results posted back to the Android main thread. Plain loads and searches keep separate
 * subscriptions. Each is guarded only against overlapping calls of its own kind, so a search can
 * start while a load is pending. searchPlantName holds the keyword of the last successful search
 * and is cleared when a plain load starts or search mode is switched off. onDestroy releases both
 * subscriptions.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.resquest.GetPlantList_javaRequest;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.service.IPlantService;
import com.pelvenix.operation.service.impl.PlantServiceImpl;
import com.pelvenix.operation.ui.view.IPlantMapView;
import com.pelvenix.operation.ui.viewmodel.Plant_javaViewModel;
import com.pelvenix.operation.utils.L;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlantMapPresenter extends IPresenter<IPlantMapView> {


    private IPlantService plantService = new PlantServiceImpl();
    private Subscription getPlantsSubscription;
    private Subscription searchPlantsSubscription;

    /**
     * 是否为搜索模式
     */
    private boolean isSearchMode = false;
    /**
     * 搜索的电站名称关键字
     */
    public String searchPlantName;


    public PlantMapPresenter(IPlantMapView view) {
        super(view);
    }

    public boolean isSearchMode() {
        return isSearchMode;
    }

    /**
     * Only leaving search mode clears the keyword; entering it keeps whatever keyword was last
     * set.
     */
    public void setSearchMode(boolean searchMode) {
        isSearchMode = searchMode;
        if(searchMode==false) {
            searchPlantName = "";
        }
    }


    /**
     * Both page values reach the service unchanged. The start callback is shared with searches,
     * while results and errors go to getPlantsSuccess and getPlantsFailed.
     */
    public void getPlantList(final int pageIndex,final int totalPage) {

        if (getPlantsSubscription != null && !getPlantsSubscription.isUnsubscribed()) {
            /*
            It means there is an pending operation.
             */
            return;
        }

        // 取消搜索电站名称
        searchPlantName = "";

        // The keyword is cleared only after the guard passes, so a call rejected as overlapping
        // leaves any previous search keyword in place.
        iView.getPlantsStarted();
        getPlantsSubscription = Observable
                .fromCallable(new Callable<Plant_javaViewModel>() {
                    @Override
                    public Plant_javaViewModel call() throws Exception {
                        // Any exception thrown here is delivered to onError below rather than to
                        // the caller.
                        return plantService.getPlantList(pageIndex,totalPage);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Plant_javaViewModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getPlantsFailed(e);
                    }

                    @Override
                    public void onNext(Plant_javaViewModel plantViewModels) {
                        iView.getPlantsSuccess(plantViewModels);
                    }
                });
    }

    /**
     * The request is built inside the background call, so the current user is read on the io
     * thread. If there is no user, user.getUserUid() throws and the search ends in
     * searchPlantFailed.
     */
    public void searchPlantList(final String platName,final int pageIndex,final int totalPage) {
        if (searchPlantsSubscription != null && !searchPlantsSubscription.isUnsubscribed()) {
            /*
            It means there is an pending operation.
             */
            return;
        }
        iView.getPlantsStarted();
        searchPlantsSubscription = Observable
                .fromCallable(new Callable<Plant_javaViewModel>() {
                    @Override
                    public Plant_javaViewModel call() throws Exception {
                        GetPlantList_javaRequest getPlantList_javaRequest = new GetPlantList_javaRequest();
                        User user = AuthManager.getInstance().getUser();
                        // The user's uid fills both the pass key and the user id of the request.
                        getPlantList_javaRequest.setPassKey(user.getUserUid());
                        getPlantList_javaRequest.setUserId(user.getUserUid());
                        getPlantList_javaRequest.setPlantname(platName);
                        // Page values are sent as decimal strings; for example, pageIndex 2 and
                        // totalPage 10 become "2" and "10".
                        getPlantList_javaRequest.setPageNo(""+pageIndex);
                        getPlantList_javaRequest.setTotalPage(""+totalPage);
                        Map<String, String> requestMap = getPlantList_javaRequest.getRequestMap();
                        return plantService.getPlantList_java(requestMap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Plant_javaViewModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.searchPlantFailed(e);
                    }

                    @Override
                    public void onNext(Plant_javaViewModel plantViewModels) {
                        // The keyword is recorded only on success, before the view is told, so
                        // searchPlantName already holds it while searchPlantSuccess runs.
                        searchPlantName = platName;
                        iView.searchPlantSuccess(plantViewModels);
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Each subscription is released separately because a load and a search may both be
        // pending.
        unSubscribe(getPlantsSubscription);
        unSubscribe(searchPlantsSubscription);
    }
}
