/*
 * Runs plant searches, plant-list queries and city-list lookups for a search screen. Each request
 * runs off the main thread on the io scheduler, and results come back on the main thread to
 * ISearchPlantView callbacks. Every request method shares one subscription slot,
 * searchPlantSubscription, so a call made while an earlier request is still pending returns at
 * once without telling the view. searchPlant records its filter arguments only after a non-empty
 * result, and loadMore reuses those recorded filters with a new page. onDestroy cancels whatever
 * request is held in the shared slot.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.bean.SharePlantListBean;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.PlantCityBean;
import com.pelvenix.operation.service.IPlantService;
import com.pelvenix.operation.service.impl.PlantServiceImpl;
import com.pelvenix.operation.ui.view.ISearchPlantView;
import com.pelvenix.operation.ui.viewmodel.Plant_javaViewModel;
import com.pelvenix.operation.utils.L;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlantSearchPresenter extends IPresenter<ISearchPlantView> {

    /**
     * Service behind the blocking calls of searchPlant, getPlants4b and the two city-list methods;
     * it is invoked inside fromCallable, so it runs on the io thread.
     */
    private IPlantService plantService = new PlantServiceImpl();
    /**
     * Single slot shared by all request methods; while it holds a subscription that is not yet
     * unsubscribed, every new request is dropped. RxJava 1 subscribers unsubscribe after onError
     * or onCompleted, which frees the slot again.
     */
    private Subscription searchPlantSubscription;

    /**
     * Filters of the last search that returned at least one plant. They are written only in
     * searchPlant's success branch and read back by loadMore, and they stay null until the first
     * such search.
     */
    private String name;
    private String SN;
    private String capacityMin;
    private String capacityMax;
    private String country;
    private String provinceCode;
    private String cnCityCode;
    private String areaCode;
    private String city;
    private String status;
    private String invert_status;//逆变器状态
    private String runningState;
    private String orderByIndex;

    public PlantSearchPresenter(ISearchPlantView v) {
        super(v);
    }

    /**
     * Searches plants with the given filters and page. The view gets searchPlantsStarted, then
     * either searchPlantsSuccess with the model or searchPlantsFailed. An empty page counts as a
     * failure with a null cause, so a caller paging past the last results sees
     * searchPlantsFailed(null).
     */
    public void searchPlant(final String name, final String SN, final String capacityMin, final String capacityMax,
                            final String country, final String provinceCode, final String cnCityCode, final String areaCode,
                            final String city, final String status, final String invert_status, final String runningState,
                            final String orderByIndex, final int currentPage, final int pageSize) {
        // Drops the call while another request on the shared slot is in flight. No started or
        // failed callback is sent, so a loadMore fired during a running search is simply lost.
        if (null != searchPlantSubscription && !searchPlantSubscription.isUnsubscribed()) {
            return;
        }

        iView.searchPlantsStarted();

        //请求数据
        searchPlantSubscription = Observable.fromCallable(new Callable<Plant_javaViewModel>() {
            @Override
            public Plant_javaViewModel call() throws Exception {
                // Runs on the io thread and uses the final parameters captured by the callable,
                // not the stored filter fields.
                Plant_javaViewModel listResponse = plantService.searchPlant(name, SN, capacityMin, capacityMax, country, provinceCode,
                        cnCityCode, areaCode, city, status, invert_status, runningState, orderByIndex, currentPage, pageSize);

                // A list of size 0 is turned into null, which RxJava 1 passes to onNext as an
                // ordinary value, and onNext then reports it as a failure. A null response from
                // the service takes the same route.
                if (null != listResponse && listResponse.getPlant_javaList().size() == 0) {
                    return null;
                }

                return listResponse;
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Plant_javaViewModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                // Any exception thrown inside the callable arrives here on the main thread and is
                // passed to the view as the failure cause.
                iView.searchPlantsFailed(e);
            }

            @Override
            public void onNext(Plant_javaViewModel listResponse) {
                if (null == listResponse) {
                    iView.searchPlantsFailed(null);
                } else {
                    // Filters are stored only here, after a non-empty result. Example: a search
                    // for name A succeeds, then a search for name B returns no plants; the fields
                    // still hold A, so loadMore keeps paging through A's results.
                    PlantSearchPresenter.this.name = name;
                    PlantSearchPresenter.this.SN = SN;
                    PlantSearchPresenter.this.capacityMin = capacityMin;
                    PlantSearchPresenter.this.capacityMax = capacityMax;
                    PlantSearchPresenter.this.country = country;
                    PlantSearchPresenter.this.provinceCode = provinceCode;
                    PlantSearchPresenter.this.cnCityCode = cnCityCode;
                    PlantSearchPresenter.this.areaCode = areaCode;
                    PlantSearchPresenter.this.city = city;
                    PlantSearchPresenter.this.status = status;
                    PlantSearchPresenter.this.invert_status = invert_status;
                    PlantSearchPresenter.this.runningState = runningState;
                    PlantSearchPresenter.this.orderByIndex = orderByIndex;
                    iView.searchPlantsSuccess(listResponse);
                }
            }
        });
    }
    /**
     * Queries the plant list with a second parameter set. It uses the same shared slot and started
     * callback as searchPlant but reports through getPlants4bSuccess and getPlants4bFaild, and it
     * stores nothing for loadMore.
     */
    public void getPlants4b(final String plantname, final String snCode, final String systempower, final String systemPowerLeast, final String systemPowerMost, final String owner, final String countryCode, final String provinceCode, final String cityCode, final String countyCode, final String runningState, final String type, final String orderByIndex, final String pageNo, final String pageSize) {
        if (null != searchPlantSubscription && !searchPlantSubscription.isUnsubscribed()) {
            return;
        }
        iView.searchPlantsStarted();
        searchPlantSubscription = Observable.fromCallable(new Callable<Plant_javaViewModel>() {
            @Override
            public Plant_javaViewModel call() throws Exception {
                Plant_javaViewModel listResponse = plantService.getPlants4b(plantname, snCode, systempower, systemPowerLeast, systemPowerMost, owner, countryCode, provinceCode, cityCode, countyCode, runningState, type, orderByIndex, pageNo, pageSize);

                // Unlike searchPlant, only a null list counts as failure here; an empty list is
                // delivered to getPlants4bSuccess.
                if (null != listResponse && listResponse.getPlant_javaList() == null) {
                    return null;
                }
                    return listResponse;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Plant_javaViewModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // The exception is logged but not passed on; the view receives null as the
                        // cause.
                        iView.getPlants4bFaild(null);
                    }

                    @Override
                    public void onNext(Plant_javaViewModel listResponse) {
                        if (null == listResponse) {
                            iView.getPlants4bFaild(null);
                        } else {
                            iView.getPlants4bSuccess(listResponse);
                        }
                    }
                });
    }
    /**
     * Fetches shared plants straight from the JSON API service rather than through plantService,
     * with the result typed as SharePlantListBean.
     */
    public void getSharePlants(final String plantName, final String snCode, final String systempower, final String systemPowerLeast, final String systemPowerMost, final String owner, final String countryCode, final String provinceCode, final String cityCode, final String countyCode, final String runningState, final String type, final String orderByIndex, final String pageNo, final String pageSize){
        // This checks the shared slot and stores its own subscription there, so it blocks later
        // requests while pending and onDestroy cancels it.
        if (null != searchPlantSubscription && !searchPlantSubscription.isUnsubscribed()) {
            return;
        }
        iView.searchPlantsStarted();
        // User id and token come from the currently logged-in user at call time and are read on
        // the calling thread before the request is built.
        final String userUid=AuthManager.getInstance().getUser().getUserUid();
        final String token= AuthManager.getInstance().getUser().getToken();
        searchPlantSubscription = JsonHttpClient.getInstence().getJsonApiService()
                .sharePlantList(userUid,token,plantName,snCode,systemPowerLeast,systemPowerMost,runningState,type,cityCode,orderByIndex,pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SharePlantListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other request methods, this path does not log the error.
                        iView.getPlants4bFaild(null);
                    }

                    @Override
                    public void onNext(SharePlantListBean listBean) {
                        // The error code is compared as a string; any value other than "0" is
                        // reported through getPlants4bFaild(null).
                        if(listBean.getError_code().equals("0")){
                            if (null == listBean) {
                                iView.getPlants4bFaild(null);
                            } else {
                                iView.getSharePlantsSuccess(listBean);
                            }
                        }else{
                            iView.getPlants4bFaild(null);
                        }

                    }
                });

    }

    /**
     * Requests another page with the stored filters. currentPage and pageSize are not stored, so
     * the caller supplies them each time. Before any successful search, every filter sent is null.
     */
    public void loadMore(int currentPage,int pageSize) {

        // Running state and sort order are sent as stored from the last successful search, so
        // paging keeps the values the first search used for them.
        searchPlant(name, SN, capacityMin, capacityMax, country, provinceCode, cnCityCode, areaCode, city, status,invert_status,runningState,orderByIndex,currentPage,pageSize);
    }

    /**
     * Loads the city list using the passKey and token the caller supplies, sharing the slot and
     * started callback with the searches. An empty list becomes null and is reported through
     * getPlantCityListFaild.
     */
    public void getPlantCityList(final String passKey, final String token) {

        if (null != searchPlantSubscription && !searchPlantSubscription.isUnsubscribed()) {

            return;
        }

        iView.searchPlantsStarted();

        //请求数据
        searchPlantSubscription = Observable.fromCallable(new Callable<List<PlantCityBean>>() {
            @Override
            public List<PlantCityBean> call() throws Exception {
                List<PlantCityBean> listResponse = plantService.getPlantCityList(passKey,token);

                if (null != listResponse && listResponse.size() == 0) {
                    return null;
                }

                return listResponse;
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<PlantCityBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                // An exception here goes to getPlants4bFaild rather than getPlantCityListFaild, so
                // the view learns of it through the plant-list failure callback.
                iView.getPlants4bFaild(null);
            }

            @Override
            public void onNext(List<PlantCityBean> listResponse) {
                if (null == listResponse) {
                    iView.getPlantCityListFaild(null);
                } else {
                    iView.getPlantCityList(listResponse);
                }
            }
        });
    }
    /**
     * Same flow as getPlantCityList but calls the service's shared-plant city list; results and
     * failures go to the same view callbacks.
     */
    public void getSharePlantCityList(final String passKey, final String token) {

        if (null != searchPlantSubscription && !searchPlantSubscription.isUnsubscribed()) {

            return;
        }

        iView.searchPlantsStarted();

        //请求数据
        searchPlantSubscription = Observable.fromCallable(new Callable<List<PlantCityBean>>() {
            @Override
            public List<PlantCityBean> call() throws Exception {
                List<PlantCityBean> listResponse = plantService.getSharePlantCityList(passKey,token);

                if (null != listResponse && listResponse.size() == 0) {
                    return null;
                }

                return listResponse;
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<PlantCityBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                iView.getPlants4bFaild(null);
            }

            @Override
            public void onNext(List<PlantCityBean> listResponse) {
                if (null == listResponse) {
                    iView.getPlantCityListFaild(null);
                } else {
                    iView.getPlantCityList(listResponse);
                }
            }
        });
    }
    /**
     * Only forwards to the view; no stored filter or subscription is touched.
     */
    public void resetPage() {
        iView.resetPage();
    }

    @Override
    public void onDestroy() {
        // Only the shared slot is released. The getSharePlants request is stored there as well.
        unSubscribe(searchPlantSubscription);
    }
}
