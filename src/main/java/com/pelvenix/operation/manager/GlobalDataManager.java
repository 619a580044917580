/*
 * Holds app-wide lists of country stores, zones and currencies that are loaded from the server.
 * getInstance lazily creates the single shared instance. init starts three independent background
 * requests on RxJava's io scheduler. When a request returns a non-empty list, its contents replace
 * those of the matching field. The getters hand out the held list objects, which start empty and
 * keep their previous contents if a request fails or returns nothing.
 */
package com.pelvenix.operation.manager;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetNewAppVersionInfoResponse;
import com.pelvenix.operation.helper.UIHelper;
import com.pelvenix.operation.model.CountryStore;
import com.pelvenix.operation.model.Currency;
import com.pelvenix.operation.model.Zone;
import com.norverio.connection.common.update.UpdateAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

public class GlobalDataManager {

    private static GlobalDataManager globalDataManager;

    /**
     * Synchronized so that two threads calling this for the first time cannot each create an
     * instance.
     */
    public static synchronized GlobalDataManager getInstance() {
        if ( globalDataManager == null ){
            globalDataManager = new GlobalDataManager();
        }
        return globalDataManager;
    }

    /**
     * These lists are refilled in place by init, so references that the getters returned earlier
     * stay current after a refresh.
     */
    private List<CountryStore> countryStoreList = new ArrayList<>();
    private List<Zone> zoneList = new ArrayList<>();
    private List<Currency> currencyList = new ArrayList<>();

    private GetNewAppVersionInfoResponse.ResponeDataBean result; //版本检测信息
    private UpdateAlertDialog mAlertDialog; //检测更新对话框

    private UIHelper mUiHelper;

    public List<CountryStore> getCountryStoreList() {
        return countryStoreList;
    }

    /**
     * Swaps in the caller's list object, so a later init refresh clears and fills that list rather
     * than the one held before.
     */
    public void setCountryStoreList(List<CountryStore> countryStoreList) {
        this.countryStoreList = countryStoreList;
    }

    /**
     * Returns at once, because each fetch runs on an io thread. The fetches run in no fixed order
     * relative to each other or to readers. Calling init again starts three more requests.
     */
    public void init(){

        //获取国家列表
        Observable.fromCallable(new Callable<List<CountryStore>>() {
            @Override
            public List<CountryStore> call() throws Exception {
                // Any exception thrown inside this blocking call is delivered to onError below.
                return JsonHttpClient.getInstence()
                        .getJsonApiService()
                        .getCountryList()
                        .execute()
                        .body()
                        .getCountryList();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<CountryStore>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The error is ignored and there is no retry, so the country list keeps
                    // whatever it held before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CountryStore> countryStoreList) {
                        // A null or empty result is skipped so that it cannot wipe a list loaded
                        // earlier.
                        if(countryStoreList==null || countryStoreList.isEmpty())
                            return;

                        //更新数据
                        GlobalDataManager.this.countryStoreList.clear();
                        GlobalDataManager.this.countryStoreList.addAll(countryStoreList);

                    }
                });

        //获取时区列表
        Observable.fromCallable(new Callable<List<Zone>>() {
            @Override
            public List<Zone> call() throws Exception {
                // Follows the same fetch-then-replace pattern as the country list, with the same
                // error handling.
                return JsonHttpClient.getInstence()
                        .getJsonApiService()
                        .getZoneList("")
                        .execute()
                        .body().getZoneList();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<Zone>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Zone> zoneList) {
                        if(zoneList==null || zoneList.isEmpty())
                            return;

                        GlobalDataManager.this.zoneList.clear();
                        GlobalDataManager.this.zoneList.addAll(zoneList);
                    }
                });

        //获取货币列表
        Observable.fromCallable(new Callable<List<Currency>>() {
            @Override
            public List<Currency> call() throws Exception {
                return JsonHttpClient.getInstence()
                        .getJsonApiService()
                        .getCurrencyList()
                        .execute()
                        .body()
                        .getCurrencyList();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<Currency>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Currency> currencyList) {
                        // The same guard as the other lists: a null or empty currency reply leaves
                        // the current contents unchanged.
                        if (currencyList == null || currencyList.isEmpty())
                            return;

                        GlobalDataManager.this.currencyList.clear();
                        GlobalDataManager.this.currencyList.addAll(currencyList);
                    }
                });
    }

    /**
     * This list is empty until the zone fetch started by init has delivered data.
     */
    public List<Zone> getZoneList() {
        return zoneList;
    }

    /**
     * This list is empty until the currency fetch started by init has delivered data.
     */
    public List<Currency> getCurrencyList() {
        return currencyList;
    }
}
