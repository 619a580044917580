/*
 * Loads energy-storage plant data for an ImpEneryStorage view: the plant list, real-time figures,
 * and monthly and yearly series. Each method follows one pattern: signal the start, issue the
 * request from JsonHttpClient's storage service on the io scheduler, and handle the outcome on the
 * Android main thread. Success unwraps the payload into the matching view callback. Failures go to
 * the matching failure callback, with a Throwable for stream errors and null for rejected
 * responses. The Context is used only to turn the plant-list "no data" code into a readable
 * message.
 */
package com.pelvenix.operation.api.imp;

import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;
import android.content.Context;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.Impview.ImpEneryStorage;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.presenter.EneryStoragePresenter;
import com.pelvenix.operation.api.response.GetStoreRealTimeResponse;
import com.pelvenix.operation.api.response.StoreMonthResponse;
import com.pelvenix.operation.api.response.StorePlantInfoResponse;
import com.pelvenix.operation.api.response.StoreYearResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetStorePlantImp extends BasePresenterImpl implements EneryStoragePresenter {

    /**
     * Used only to resolve the no-data string resource in getStorePlantInfo.
     */
    private Context context;

    /**
     * View that receives every start, success and failure callback. It is set once in the
     * constructor.
     */
    private ImpEneryStorage eneryStorage;

    public GetStorePlantImp(Context context, ImpEneryStorage eneryStorage) {
        this.context = context;
        this.eneryStorage = eneryStorage;
    }

    @Override
    public void getStorePlantInfo(String username, String owerId, String language) {

        // Every request here starts the same way, with getStorePlantStart, whichever data it
        // loads.
        eneryStorage.getStorePlantStart();

        // The third argument sent is the static AppContext.language.
        addSubscription(JsonHttpClient.getInstence().getJsonStorageApiService().getStorePlantInfo(username, owerId, AppContext.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StorePlantInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eneryStorage.getStorePlantInfoField(e);
                    }

                    @Override
                    public void onNext(StorePlantInfoResponse response) {

                        // Three outcomes: "0" passes the plant list to the view, "1" becomes a
                        // Throwable carrying the localized no-data message, and any other code
                        // gives a null failure.
                        if (null != response && response.getError_code().equals("0")) {
                            eneryStorage.getStorePlantInfo(response.getSorePlantList());
                        } else if (response != null && response.getError_code().equals("1")) {
                            // Wrapping the message in a Throwable lets the view reuse its error
                            // path to show text for an empty result, separately from the null
                            // rejected case.
                            eneryStorage.getStorePlantInfoField(new Throwable(context.getResources().getString(R.string.error_msg_no_data)));
                        } else {
                            eneryStorage.getStorePlantInfoField(null);
                        }
                    }
                })
        );
    }

    @Override
    public void getStoreRealTime(String username, String plantid, String language, String time) {
        eneryStorage.getStorePlantStart();
        // Sends username, plantid, language and the static AppContext.language as the four request
        // arguments.
        addSubscription(JsonHttpClient.getInstence().getJsonStorageApiService().getStoreRealTime(username, plantid, language, AppContext.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetStoreRealTimeResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eneryStorage.getStoreRealTimeField(e);
                    }

                    @Override
                    public void onNext(GetStoreRealTimeResponse storeRealTimeResponse) {
                        // The real-time response uses an integer code, compared with 0. On success
                        // the whole response, not an extracted list, goes to the view.
                        if (null != storeRealTimeResponse && storeRealTimeResponse.getRespone_error_code() == 0) {
                            eneryStorage.getStoreRealTime(storeRealTimeResponse);
                        } else {
                            eneryStorage.getStoreRealTimeField(null);
                        }
                    }
                })
        );
    }

    @Override
    public void getStoreMonth(String username, String plantid, String language, String queryDate, String timeZone) {
        eneryStorage.getStorePlantStart();

        // queryDate and timeZone are forwarded as given, and the returned month list goes to the
        // view on code "0".
        addSubscription(JsonHttpClient.getInstence().getJsonStorageApiService().getStoreMonth(username, plantid, language, queryDate, timeZone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoreMonthResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eneryStorage.getStoreMonthField(e);
                    }

                    @Override
                    public void onNext(StoreMonthResponse response) {

                        if (null != response && response.getError_code().equals("0")) {
                            eneryStorage.getStoreMonth(response.getStoreMonthList());
                        } else {
                            eneryStorage.getStoreMonthField(null);
                        }
                    }
                })
        );
    }

    @Override
    public void getStoreYear(String username, String plantid, String language, String startDate, String endDate) {
        eneryStorage.getStorePlantStart();

        // startDate and endDate are forwarded as given, and the year list is unwrapped on code
        // "0".
        addSubscription(JsonHttpClient.getInstence().getJsonStorageApiService().getStoreYear(username, plantid, language, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoreYearResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        eneryStorage.getStoreYearField(e);
                    }

                    @Override
                    public void onNext(StoreYearResponse response) {

                        if (null != response && response.getError_code().equals("0")) {
                            eneryStorage.getStoreYear(response.getStoreYearList());
                        } else {
                            eneryStorage.getStoreYearField(null);
                        }
                    }
                })
        );
    }

    /**
     * The override adds nothing and defers to BasePresenterImpl for ending the subscriptions
     * registered above.
     */
    @Override
    public void unsubcrible() {
        super.unsubcrible();
    }
}
