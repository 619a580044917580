/*
 * Runs every alarm request through one pattern: call getAlarmStart on the ImpPlantAlarm view,
 * build the call from JsonHttpClient's operation service, run it on the RxJava io scheduler and
 * handle the result on the Android main thread. The alarm-name call is the one exception, and it
 * uses the general service instead. A response whose error code is zero goes to the matching
 * success callback with its payload unwrapped. Any other response goes to the matching failure
 * callback with null, and stream errors reach that same callback with their Throwable. Every
 * subscription is handed to addSubscription from BasePresenterImpl.
 */
package com.pelvenix.operation.api.imp;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.api.Impview.ImpPlantAlarm;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.presenter.PlantAlarmPresenter;
import com.pelvenix.operation.api.response.AlarmDescriptionResponse;
import com.pelvenix.operation.api.response.AlarmDetailResponse;
import com.pelvenix.operation.api.response.AlarmEventRecordResponse;
import com.pelvenix.operation.api.response.AlarmListResponse;
import com.pelvenix.operation.api.response.AlarmTakeRecordResponse;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.SimleJPrimitiveResponse;
import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each method subscribes on its own, and nothing here cancels or orders an earlier request before
 * a new one starts.
 */
public class GetPlantAlarmImp extends BasePresenterImpl implements PlantAlarmPresenter {

    /**
     * The one view that receives every start, success and failure callback. It is set once in the
     * constructor and never replaced.
     */
    private ImpPlantAlarm plantAlarm;

    public GetPlantAlarmImp(ImpPlantAlarm plantAlarm) {
        this.plantAlarm = plantAlarm;
    }

    @Override
    public void plantAlarmList(String plantid, String lastSecceedTime, String lastFailedTime, String pageSize, String pageIndex) {

        // The view is told a request is starting before the call is built and subscribed, so it
        // hears of the start before any result or error.
        plantAlarm.getAlarmStart();
        // subscribeOn(io) keeps the network call off the caller's thread. observeOn(mainThread)
        // makes every Observer method below run on the Android main thread, where the view can be
        // updated.
        addSubscription(JsonHttpClient.getInstence().getJsonApiOperationService().plantAlarmList(plantid, lastSecceedTime, lastFailedTime, pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmListResponse>() {
                    // Nothing is needed on completion because each response is fully handled in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream failures arrive here with a non-null Throwable. A response the
                        // server rejects is reported below with null, which lets the view tell the
                        // two cases apart.
                        plantAlarm.getPlantAlarmListField(e);
                    }

                    @Override
                    public void onNext(AlarmListResponse alarmListResponse) {
                        // The error code is compared as a string. For example, "0" passes the
                        // whole response to the view, while "1" or any other value goes to the
                        // else branch.
                        if (null != alarmListResponse && alarmListResponse.getError_code().equals("0")) {
                            plantAlarm.getPlantAlarmList(alarmListResponse);
                        } else {
                            // This list call shows the server's error_msg as a toast before
                            // reporting failure. getAlarmList below reports failure without a
                            // toast.
                            ToastUtils.showShort(alarmListResponse.getError_msg());
                            plantAlarm.getPlantAlarmListField(null);
                        }
                    }
                })
        );
    }

    @Override
    public void getAlarmList(String plantId, String alarmStatus, String alarmLevel, String beginDate, String endDate, String pageNum, String pageSize) {

        plantAlarm.getAlarmStart();

        addSubscription(JsonHttpClient.getInstence().getJsonApiOperationService().getAlarmList(plantId, alarmStatus, alarmLevel, beginDate, endDate, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        plantAlarm.getAlarmListField(e);
                    }

                    @Override
                    public void onNext(AlarmListResponse alarmListResponse) {

                        // Same check as plantAlarmList, but a rejected response produces only the
                        // null failure callback, with no toast.
                        if (null != alarmListResponse && alarmListResponse.getError_code().equals("0")) {
                            plantAlarm.getAlarmList(alarmListResponse);
                        } else {
                            plantAlarm.getAlarmListField(null);
                        }
                    }
                }));
    }

    @Override
    public void getAlarmDetail(String plantId, String alarmId, String language) {

        plantAlarm.getAlarmStart();

        addSubscription(JsonHttpClient.getInstence().getJsonApiOperationService().getAlarmDetail(plantId, alarmId, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmDetailResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        plantAlarm.getAlarmDetailField(e);
                    }

                    @Override
                    public void onNext(AlarmDetailResponse alarmDetailResponse) {

                        if (null != alarmDetailResponse && alarmDetailResponse.getError_code().equals("0")) {
                            // Both the list and the detail part of one response are passed to the
                            // view in a single callback.
                            plantAlarm.getAlarmDetail(alarmDetailResponse.getList(), alarmDetailResponse.getDetail());
                        } else {
                            plantAlarm.getAlarmDetailField(null);
                        }
                    }
                }));
    }

    @Override
    public void getDescriptionList(String language) {

        plantAlarm.getAlarmStart();

        addSubscription(JsonHttpClient.getInstence().getJsonApiOperationService().getDescriptionList(language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmDescriptionResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        plantAlarm.getDescriptionListField(e);
                    }

                    @Override
                    public void onNext(AlarmDescriptionResponse descriptionResponse) {

                        if (null != descriptionResponse && descriptionResponse.getError_code().equals("0")) {
                            // Only the response's list is handed on, not the response itself.
                            plantAlarm.getDescriptionList(descriptionResponse.getList());
                        } else {
                            plantAlarm.getDescriptionListField(null);
                        }
                    }
                })
        );
    }

    @Override
    public void getAlarmRecordList(String plantId, String beginDate, String endDate, String pageNum, String pageSize) {

        plantAlarm.getAlarmStart();

        addSubscription(JsonHttpClient.getInstence().getJsonApiOperationService().getAlarmRecordList(plantId, beginDate, endDate, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmEventRecordResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        plantAlarm.getAlarmRecordListField(e);
                    }

                    @Override
                    public void onNext(AlarmEventRecordResponse alarmEventRecordResponse) {

                        if (null != alarmEventRecordResponse && alarmEventRecordResponse.getError_code().equals("0")) {
                            // The view gets just the event list. Paging values sent in the request
                            // are not echoed back here.
                            plantAlarm.getAlarmRecordList(alarmEventRecordResponse.getList());
                        } else {
                            plantAlarm.getAlarmRecordListField(null);
                        }
                    }
                })
        );
    }

    @Override
    public void getAlarmProcessList(String plantId, String alarmId, String pageSize, String pageIndex, String language) {

        plantAlarm.getAlarmStart();

        addSubscription(JsonHttpClient.getInstence().getJsonApiOperationService().getAlarmProcessList(plantId, alarmId, pageSize, pageIndex, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlarmTakeRecordResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        plantAlarm.getAlarmProcessListField(e);
                    }

                    @Override
                    public void onNext(AlarmTakeRecordResponse alarmTakeRecordResponse) {

                        if (null != alarmTakeRecordResponse && alarmTakeRecordResponse.getError_code().equals("0")) {
                            // The view gets only the processing-record list from the response.
                            plantAlarm.getAlarmProcessList(alarmTakeRecordResponse.getList());
                        } else {
                            plantAlarm.getAlarmProcessListField(null);
                        }
                    }
                }));
    }

    @Override
    public void saveAlarmProcess(String id_, String alarmId, String content, String usernickname, String bolongplantId, String userId) {

        plantAlarm.getAlarmStart();

        addSubscription(JsonHttpClient.getInstence().getJsonApiOperationService().saveAlarmProcess(id_, alarmId, content, usernickname, bolongplantId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SimleJPrimitiveResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        plantAlarm.saveAlarmProcessField(e);
                    }

                    @Override
                    public void onNext(SimleJPrimitiveResponse simleJPrimitiveResponse) {

                        if (null != simleJPrimitiveResponse && simleJPrimitiveResponse.getError_code().equals("0")) {
                            // A save carries no payload, so success is signalled with no
                            // arguments.
                            plantAlarm.saveAlarmProcess();
                        } else {
                            // The message is copied into a final local so the Runnable below can
                            // read it.
                            final String msg = simleJPrimitiveResponse.getError_msg();
                            // The toast and the failure callback are queued through AppContext's
                            // handler rather than run directly inside onNext, so they happen after
                            // this method returns.
                            AppContext.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(msg);
                                    plantAlarm.saveAlarmProcessField(null);
                                }
                            });

                        }
                    }
                }));
    }

    @Override
    public void getAlarmNameList(String plantId, String alarmType, String language) {

        plantAlarm.getAlarmStart();

        // This request goes through getJsonApiService, not the operation service the other methods
        // use. Its response type is the generic BaseResponse wrapping a string list.
        addSubscription(JsonHttpClient.getInstence().getJsonApiService().getAlarmNameList(plantId, alarmType, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        plantAlarm.getAlarmNameListFaild(e);
                    }

                    @Override
                    public void onNext(BaseResponse<List<String>> response) {


                        // Here the error code is an integer and is compared with 0, unlike the
                        // string "0" checks above.
                        if (null != response && response.getError_code() == 0) {

                            // getData is the list of alarm-name strings, passed to the view
                            // unchanged.
                            plantAlarm.getAlarmNameList(response.getData());

                        } else {
                            // Same queued toast-then-failure sequence as saveAlarmProcess, with
                            // the message captured before posting.
                            final String msg = response.getError_msg();
                            AppContext.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(msg);
                                    plantAlarm.getAlarmNameListFaild(null);
                                }
                            });
                        }
                    }
                }));

    }
}
