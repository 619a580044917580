/*
 * Presenter for binding a network card. It checks a card's CCID, checks a device SN, checks a
 * card-to-device binding and saves it, each as one blocking service call on the IO scheduler with
 * results on the main thread. Results go to two optional sub-views set through setters, a CCID
 * view and an SN/GPRS view, while the main view only receives nextSaveDeviceModule. Responses are
 * handed over whole, so the sub-views interpret their contents. Each request has its own
 * subscription field, and onDestroy releases all four.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetCheckCcidResponse;
import com.pelvenix.operation.api.response.GetCheckDeviceModuleResponse;
import com.pelvenix.operation.api.response.GetCheckSNResponse;
import com.pelvenix.operation.api.response.GetSaveDeviceModuleResponse;
import com.pelvenix.operation.service.INetworkCardService;
import com.pelvenix.operation.service.impl.NetworkCardServiceImpl;
import com.pelvenix.operation.ui.view.IAddNetworkCardView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddNetworkCardPresenter extends IPresenter<IAddNetworkCardView> {

    private Subscription checkCcid;
    /**
     * Static, so the last requested CCID is shared across every instance of this presenter and
     * keeps its value after this one is destroyed.
     */
    public static String deviceCcid;   //最近一次校验的ccid
    /**
     * Both sub-views may be null; each callback checks before use, so results arriving without a
     * view are ignored.
     */
    private IAddNetworkCardView.IAddCardCcidView ccidView;
    private IAddNetworkCardView.IAddCardSnGprsView snGprsView;
    private INetworkCardService networkCardService = new NetworkCardServiceImpl();
    private Subscription checkDeviceSn;
    private Subscription saveDeviceModule;
    private Subscription checkDeviceModule;

    public AddNetworkCardPresenter(IAddNetworkCardView iView) {
        super(iView);
    }

    public void setCcidView(IAddNetworkCardView.IAddCardCcidView ccidView) {
        this.ccidView = ccidView;
    }

    public void setSnGprsView(IAddNetworkCardView.IAddCardSnGprsView snGprsView) {
        this.snGprsView = snGprsView;
    }

    public void getCheckCcid(final String ccid) {
        // Recorded before the in-flight check, so deviceCcid holds the latest requested CCID even
        // when this call is dropped because an earlier check is still running.
        deviceCcid = ccid;
        if (checkCcid != null && !checkCcid.isUnsubscribed()) {
            return;
        }

        if (ccidView != null) {
            ccidView.getCheckCcidStarted();
        }
        checkCcid = Observable.fromCallable(new Callable<GetCheckCcidResponse>() {
            @Override
            public GetCheckCcidResponse call() throws Exception {
                return networkCardService.getCheckCcid(ccid);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCheckCcidResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures carry no message; the view only learns that the check did not
                        // complete.
                        if (ccidView != null) {
                            ccidView.getCheckCcidFailed();
                        }
                    }

                    @Override
                    public void onNext(GetCheckCcidResponse response) {
                        if (ccidView != null) {
                            // The whole response goes to the view, which must read its error code
                            // itself; no success check is made here.
                            ccidView.getCheckCcidSuccess(response);
                        }
                    }
                });
    }

    //输入SN校验是否存在
    public void getCheckDeviceSn(final String sn) {
        if (checkDeviceSn != null && !checkDeviceSn.isUnsubscribed()) {
            return;
        }

        if (snGprsView != null) {
            snGprsView.getCheckSnStarted();
        }

        checkDeviceSn = Observable.fromCallable(new Callable<GetCheckSNResponse>() {
            @Override
            public GetCheckSNResponse call() throws Exception {
                return networkCardService.getCheckDeviceSn(sn);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCheckSNResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the throwable to L.e before notifying the view.
                        L.e(e);
                        if (snGprsView != null) {
                            snGprsView.getCheckSnFailed();
                        }
                    }

                    @Override
                    public void onNext(GetCheckSNResponse response) {
                        if (snGprsView != null) {
                            snGprsView.getCheckSnSuccess(response);
                        }
                    }
                });

    }

    //网卡绑定
    public void saveDeviceModuleCard(final String ccid, final String sn, final String moduleSn) {

        // A save already in flight blocks another one, so a repeated tap sends only one binding
        // request.
        if (saveDeviceModule != null && !saveDeviceModule.isUnsubscribed()) {
            return;
        }

        if (snGprsView != null) {
            snGprsView.getSaveDeviceModuleStarted();
        }

        saveDeviceModule = Observable.fromCallable(new Callable<GetSaveDeviceModuleResponse>() {
            @Override
            public GetSaveDeviceModuleResponse call() throws Exception {
                // The CCID, device SN and module SN are sent as given.
                return networkCardService.saveDeviceModuleCard(ccid, sn, moduleSn);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetSaveDeviceModuleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        if (snGprsView != null) {
                            snGprsView.getSaveDeviceModuleFailed();
                        }
                    }

                    @Override
                    public void onNext(GetSaveDeviceModuleResponse response) {
                        if (snGprsView != null) {
                            snGprsView.getSaveDeviceModuleSuccess(response);
                        }
                    }
                });

    }

    /**
     * Forwards straight to the main view; no request is made.
     */
    public void nextSaveDeviceModule() {
        iView.nextSaveDeviceModule();
    }

    public void checkDeviceModuleCard(final String ccid, final String sn, final String moduleSn) {

        if (saveDeviceModule != null && !saveDeviceModule.isUnsubscribed()) {
            return;
        }

        if (snGprsView != null) {
            snGprsView.getCheckDeviceModuleStarted();
        }

        // Stored in checkDeviceModule, which onDestroy releases.
        checkDeviceModule = Observable.fromCallable(new Callable<GetCheckDeviceModuleResponse>() {
            @Override
            public GetCheckDeviceModuleResponse call() throws Exception {
                return networkCardService.checkDeviceModuleCard(ccid, sn, moduleSn);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCheckDeviceModuleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (snGprsView != null) {
                            snGprsView.getCheckDeviceModuleFailed();
                        }
                    }

                    @Override
                    public void onNext(GetCheckDeviceModuleResponse response) {
                        if (snGprsView != null) {
                            snGprsView.getCheckDeviceModuleSuccess(response);
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all four request subscriptions; deviceCcid is static and is left unchanged.
        unSubscribe(saveDeviceModule);
        unSubscribe(checkCcid);
        unSubscribe(checkDeviceSn);
        unSubscribe(checkDeviceModule);

    }

}
