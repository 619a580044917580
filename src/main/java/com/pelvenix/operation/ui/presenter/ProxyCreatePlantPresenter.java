/*
 * Drives a three-step plant-creation flow carried out on behalf of an end user. The host view
 * passed to the constructor gets the loading signal and is the BaseObserver target, while results
 * go to up to three step views attached later through the attach methods. Each request runs on the
 * io scheduler, delivers on the main thread and is registered with addSubscription. Region lookups
 * and the device serial check report to the first step view, proxyCreatePlant to the second and
 * proxyCreateACPlant to the third, and a response is silently dropped if its step view has not
 * been attached.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.bean.ProxyCreatePlantBean;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.GetProvincesListResponse;
import com.pelvenix.operation.base.BaseObserver;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.AbstractView;
import com.pelvenix.operation.ui.view.IProxyCreatePlantView;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProxyCreatePlantPresenter extends IPresenter<IProxyCreatePlantView> {

    /**
     * Step views are null until attached; each response handler checks its own step view before
     * use.
     */
    private IProxyCreatePlantView.ProxyCreatePlantFragmentOneView mOneView;
    private IProxyCreatePlantView.ProxyCreatePlantFragmentTwoView mTwoView;
    private IProxyCreatePlantView.ProxyCreatePlantFragmentThreeView mThreeView;
    public ProxyCreatePlantPresenter(IProxyCreatePlantView v) {
        super(v);
        this.iView = v;
    }

    /**
     * The cast throws ClassCastException if the view does not implement the first-step interface;
     * attachTwoView and attachThreeView cast the same way for their steps.
     */
    public void attachOneView(AbstractView view){
        mOneView =(IProxyCreatePlantView.ProxyCreatePlantFragmentOneView) view;
    }

    public void attachTwoView(AbstractView view){
        mTwoView =(IProxyCreatePlantView.ProxyCreatePlantFragmentTwoView) view;
    }
    public void attachThreeView(AbstractView view){
        mThreeView =(IProxyCreatePlantView.ProxyCreatePlantFragmentThreeView) view;
    }

    public void getProvinces() {

        // The country code is fixed to "CN" here.
        Subscription subscription = JsonHttpClient.getInstence().getJsonProxyService().proxyLoadProvinces("CN")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetProvincesListResponse>(iView) {
                    @Override
                    protected void next(GetProvincesListResponse response) {
                        if (mOneView == null){
                            return;
                        }
                        // The error code is compared as a string in a null-safe way; a code other
                        // than "0" produces no view call at all.
                        if ("0".equals(response.getError_code())){
                            mOneView.getProvincesSuccess(response.getProvincesList());
                        }
                    }
                });

        // Called after subscribing. Because results are posted to the main thread, a call made on
        // the main thread shows the loading state before any result arrives.
        iView.showGetStarted();
        addSubscription(subscription);

    }

    public void getCitysList(String pid) {
        // Uses the same area endpoint as getAreasList; the two differ only in which step-view
        // callback gets the list, so the parent id decides which level is returned.
        Subscription subscription = JsonHttpClient.getInstence().getJsonProxyService().proxyLoadAreas(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetProvincesListResponse>(iView) {
                    @Override
                    protected void next(GetProvincesListResponse response) {
                        if (mOneView == null){
                            return;
                        }
                        if ("0".equals(response.getError_code())){
                            mOneView.getCitysListSuccess(response.getProvincesList());
                        }
                    }
                });

        iView.showGetStarted();
        addSubscription(subscription);
    }

    public void getAreasList(String parentCode) {
        Subscription subscription = JsonHttpClient.getInstence().getJsonProxyService().proxyLoadAreas(parentCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetProvincesListResponse>(iView) {
                    @Override
                    protected void next(GetProvincesListResponse response) {
                        if (mOneView == null){
                            return;
                        }
                        if ("0".equals(response.getError_code())){
                            mOneView.getAreasListSuccess(response.getProvincesList());
                        }
                    }
                });

        iView.showGetStarted();
        addSubscription(subscription);
    }

    public void checkDeviceSn(String deviceSn) {
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        // The argument order here is token first, then user id.
        Subscription subscription = JsonHttpClient.getInstence().getJsonApiService()
                .checkInverterDeviceSn(token,userUid,deviceSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CheckInverterDeviceSnBean>>(iView) {
                    @Override
                    protected void next(BaseResponse<CheckInverterDeviceSnBean> response) {
                        if (mOneView == null){
                            return;
                        }
                        // On a non-zero code, the server message is shown as a short toast instead
                        // of going to a view callback.
                        if (response.getError_code() == 0){
                            mOneView.getDeviceOrPlantTypeInfo(response.getData());
                        }else {
                            ToastUtils.showShort(response.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }

    public void proxyCreatePlant(ProxyCreatePlantBean proxyCreatePlantBean, String endUserId) {
        // passKey, token and endUserId are put into the map returned by getPlantMap, replacing any
        // entries already stored under those keys.
        Map<String,String> plantMap = proxyCreatePlantBean.getPlantMap();
        String passKey = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        plantMap.put("passKey",passKey);
        plantMap.put("token",token);
        plantMap.put("endUserId",endUserId);

        Subscription subscription = JsonHttpClient.getInstence().getJsonProxyService().proxyCreatePlant(plantMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(iView) {
                    @Override
                    protected void next(BaseResponse response) {
                        if (mTwoView == null){
                            return;
                        }
                        if (response.getError_code() == 0){
                            mTwoView.registerPlantSuccess();
                        }else {
                            mTwoView.registerPlantFailed(response.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);

    }
    /**
     * Sends the same request to the same endpoint as proxyCreatePlant; only the result routing
     * differs, going to the third step view.
     */
    public void proxyCreateACPlant(ProxyCreatePlantBean proxyCreatePlantBean, String endUserId) {
        Map<String,String> plantMap = proxyCreatePlantBean.getPlantMap();
        String passKey = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        plantMap.put("passKey",passKey);
        plantMap.put("token",token);
        plantMap.put("endUserId",endUserId);

        Subscription subscription = JsonHttpClient.getInstence().getJsonProxyService().proxyCreatePlant(plantMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(iView) {
                    @Override
                    protected void next(BaseResponse response) {
                        if (mThreeView == null){
                            return;
                        }
                        if (response.getError_code() == 0){
                            mThreeView.registerPlantSuccess();
                        }else {
                            mThreeView.registerPlantFailed(response.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);

    }
}
