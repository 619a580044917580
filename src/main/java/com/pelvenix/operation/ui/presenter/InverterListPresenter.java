/*
 * Loads, deletes, adds and checks inverter devices for a plant screen. Each blocking service call
 * or service observable runs on the IO scheduler, and its result reaches the IInverterListView on
 * the Android main thread. Every operation keeps its own Subscription and returns early while that
 * one is still active, so repeated calls during a request are dropped rather than queued.
 * checkDeviceSn and getPlantDeviceSns share one subscription field and so also block each other. A
 * list load removes duplicate device serials, copies the page into the host activity's list when
 * the context is one of three plant detail activities, then wraps each inverter in a view model.
 */
package com.pelvenix.operation.ui.presenter;

import android.text.TextUtils;

import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.service.IInverterService;
import com.pelvenix.operation.service.impl.InverterServiceImpl;
import com.pelvenix.operation.ui.activity.PlantAcDetailActivity;
import com.pelvenix.operation.ui.activity.PlantGridDetailActivity;
import com.pelvenix.operation.ui.activity.PlantStoreDetailActivity;
import com.pelvenix.operation.ui.view.IInverterListView;
import com.pelvenix.operation.ui.viewmodel.InverterViewModel;
import com.pelvenix.operation.utils.L;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InverterListPresenter extends IPresenter<IInverterListView> {
    /**
     * Every list, delete and add request goes through this one service instance, created with the
     * presenter.
     */
    private IInverterService inverterService = new InverterServiceImpl();

    public InverterListPresenter(IInverterListView iView) {
        super(iView);
    }

    /**
     * Non-null and still subscribed means a list load is in flight; the guard in getInverterList
     * relies on this.
     */
    private Subscription getInverterListSubscription;

    /**
     * Page 1 replaces the host activity's cached list and any other page appends to it. While a
     * load is running, the call returns without telling the view, so the requested page is
     * dropped.
     */
    public void getInverterList(final int page, final String plantUid) {//获取设备列表
        if (getInverterListSubscription != null && !getInverterListSubscription.isUnsubscribed())
            return;
        // Called on the caller's thread before any work is scheduled, so the view can show
        // progress at once.
        iView.getInvertersStarted();
        getInverterListSubscription = Observable.fromCallable(new Callable<List<InverterViewModel>>() {
            @Override
            public List<InverterViewModel> call() throws Exception {
                // Runs inside fromCallable on an IO thread, so the service may block; any
                // exception it throws arrives in onError below.
                List<Inverter> inverterList = inverterService.getInverter3List(plantUid, page);
                // Duplicates are removed before caching and mapping, so the activity list and the
                // view models each see a serial once.
                inverterList = makeInverterList(inverterList);
                // mContext comes from IPresenter. For the three plant detail activities, the page
                // is mirrored into the activity's own list inside this callable: page 1 with 5
                // devices leaves 5, then page 2 with 3 more leaves 8. Other contexts skip this
                // step.
                if (mContext instanceof PlantStoreDetailActivity) {
                    if (page == 1)
                        ((PlantStoreDetailActivity) mContext).getInverterList().clear();
                    ((PlantStoreDetailActivity) mContext).getInverterList().addAll(inverterList);
                } else if (mContext instanceof PlantGridDetailActivity) {
                    if (page == 1)
                        ((PlantGridDetailActivity) mContext).getInverterList().clear();
                    ((PlantGridDetailActivity) mContext).getInverterList().addAll(inverterList);
                } else if (mContext instanceof PlantAcDetailActivity) {
                    if (page == 1)
                        ((PlantAcDetailActivity) mContext).getInverterList().clear();
                    ((PlantAcDetailActivity) mContext).getInverterList().addAll(inverterList);
                }
                // Each inverter is paired with plantUid, which deleteInverter later reads back
                // through getPlantUid.
                List<InverterViewModel> inverters = new ArrayList<>();
                for (Inverter item : inverterList) {
                    inverters.add(new InverterViewModel(plantUid, item));
                }
                return inverters;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<InverterViewModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The error is logged, then the raw Throwable is handed to the view.
                        L.e(error);
                        iView.getInvertersFailed(error);
                    }

                    @Override
                    public void onNext(List<InverterViewModel> inverters) {
                        // Delivers the whole page in one call; onCompleted has nothing to add, so
                        // it stays empty.
                        iView.getInvertersSuccess(inverters);
                    }
                });
    }

    /**
     * Guard shared by checkDeviceSn and getPlantDeviceSns.
     */
    private Subscription checkDeviceSnSubscription;

    /**
     * User uid and token are read before the in-flight guard, so AuthManager must already hold a
     * user even when the call is then dropped.
     */
    public void checkDeviceSn(String deviceSn) {

        String userUid = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();

        if (checkDeviceSnSubscription != null && !checkDeviceSnSubscription.isUnsubscribed())
            return;

        iView.showGetStarted();

        // Here the service returns an Observable itself, so only the threading is applied, not
        // fromCallable.
        checkDeviceSnSubscription = inverterService.checkDeviceSn(token, userUid, deviceSn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<CheckInverterDeviceSnBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure the progress is only hidden; the view gets no error callback
                        // and no message.
                        iView.showGetFinish();
                    }

                    @Override
                    public void onNext(BaseResponse<CheckInverterDeviceSnBean> response) {
                        iView.showGetFinish();
                        // error_code 0 means success and passes the data on. Any other code shows
                        // the server's error_msg as a short toast, and the view gets no data
                        // callback.
                        if (response.getError_code() == 0) {
                            iView.getDeviceOrPlantTypeInfo(response.getData());
                        } else {
                            ToastUtils.showShort(response.getError_msg());
                        }
                    }
                });
    }


    private Subscription deleteInverterSubscription;

    public void deleteInverter(final InverterViewModel inverterViewModel) {
        if (deleteInverterSubscription != null && !deleteInverterSubscription.isUnsubscribed())
            return;
        iView.deleteInverterStarted();
        deleteInverterSubscription = Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Returns an integer status that onNext maps to a view callback.
                return inverterService.delete(inverterViewModel.getPlantUid(), inverterViewModel.getInverter());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        L.e(error);
                        iView.deleteInverterFailed(error);
                    }

                    @Override
                    public void onNext(Integer results) {
                        // A status of 0 passes the same view model back so the view can remove
                        // that item. A status of -2 fails with a Throwable whose message is "-2",
                        // so the view can tell this case apart. Any other value fails with null.
                        if (results == 0) {
                            iView.deleteInverterSuccess(inverterViewModel);
                        } else if (results == -2) {
                            Throwable throwable = new Throwable("-2");
                            iView.deleteInverterFailed(throwable);
                        } else
                            iView.deleteInverterFailed(null);
                    }
                });
    }

    private Subscription addInverterToPlantSubscription;

    /**
     * All eight values are strings, including power, longitude and latitude, and are passed
     * unchanged to the service.
     */
    public void addInverterToPlant(final String devicesn, final String plantuid,
                                   final String power, final String aliases,
                                   final String address, final String street,
                                   final String longitude, final String latitude) {
        if (addInverterToPlantSubscription != null && !addInverterToPlantSubscription.isUnsubscribed())
            return;
        iView.addInverterStarted();
        addInverterToPlantSubscription = Observable.fromCallable(new Callable<BaseResponse>() {
            @Override
            public BaseResponse call() throws Exception {
                return inverterService.addInverterToPlant(devicesn, plantuid, power,
                        aliases, address, street, longitude, latitude);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        L.e(error);
                        iView.addInverterFailed(error);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Success needs error_code 0. Otherwise the toast appears only when
                        // error_msg is non-empty, and addInverterFailed gets null. A thrown error
                        // in onError passes a real Throwable instead.
                        if (response.getError_code() == 0) {
                            iView.addInverterSuccess();
                        } else {
                            if (!TextUtils.isEmpty(response.getError_msg()))
                                ToastUtils.showShort(response.getError_msg());
                            iView.addInverterFailed(null);
                        }
                    }
                });
    }


    /**
     * Uses the same guard field as checkDeviceSn, so while a serial check is pending this call
     * returns without effect, and the reverse also holds.
     */
    public void getPlantDeviceSns(final String plantUid) {

        String userUid = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();

        if (checkDeviceSnSubscription != null && !checkDeviceSnSubscription.isUnsubscribed())
            return;

        iView.showGetStarted();

        checkDeviceSnSubscription = inverterService.getPlantDeviceSns(token, userUid, plantUid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ArrayList<String>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        iView.showGetFinish();
                    }

                    @Override
                    public void onNext(BaseResponse<ArrayList<String>> response) {
                        iView.showGetFinish();
                        if (response.getError_code() == 0) {
                            // On error_code 0 the view receives the plant's list of device serial
                            // strings.
                            iView.getPlantDeviceSnSuccess(response.getData());
                        } else {
                            ToastUtils.showShort(response.getError_msg());
                        }
                    }
                });
    }

    /**
     * Keeps the first inverter for each device serial and preserves order, so serials A, B, A, C
     * give A, B, C. Null input returns null, and an empty list gives a new empty list.
     * List.contains scans the seen serials for every item.
     */
    private List<Inverter> makeInverterList(List<Inverter> inverterList) {
        if (null == inverterList)
            return null;
        List<String> list = new ArrayList<>();
        List<Inverter> resultList = new ArrayList<>();
        for (int i = 0; i < inverterList.size(); i++) {
            if (!list.contains(inverterList.get(i).getDeviceSN())) {
                list.add(inverterList.get(i).getDeviceSN());
                resultList.add(inverterList.get(i));
            }
        }
        return resultList;
    }

    public String getPlantName() {
        return iView.getPlantName();
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the list, delete and add requests are released through
        // IPresenter.unSubscribe.
        super.onDestroy();
        unSubscribe(getInverterListSubscription);
        unSubscribe(deleteInverterSubscription);
        unSubscribe(addInverterToPlantSubscription);
    }
}
