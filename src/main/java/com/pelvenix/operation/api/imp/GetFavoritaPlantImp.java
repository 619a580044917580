/*
 * Loads the user's favorite plants and switches one plant's favorite flag, reporting each outcome
 * to the ImpFavoritePlant view. The list request and the async toggle each call
 * startSetFavoritePlant first, then run the network work on the io scheduler and deliver results
 * on the Android main thread. The synchronous setFavoritePlant does the real toggle, and
 * setFavoritePlant2 wraps it in an Observable. Only error code "0" counts as success; other codes
 * reach a failure callback with a null error and a toast of the server message.
 */
package com.pelvenix.operation.api.imp;

import android.util.Log;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.api.Impview.ImpFavoritePlant;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.presenter.FavoritePlantPresenter;
import com.pelvenix.operation.api.response.GetFavoritaPlantListResponse;
import com.pelvenix.operation.api.response.SimleJPrimitiveResponse;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.viewmodel.Plant_javaViewModel;
import com.pelvenix.operation.utils.L;
import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.IOException;
import java.util.concurrent.Callable;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetFavoritaPlantImp extends BasePresenterImpl implements FavoritePlantPresenter {
    /**
     * View that receives the start, success and failure callbacks; results after the request reach
     * it on the main thread because of observeOn.
     */
    private ImpFavoritePlant impFavoritePlant;
    /**
     * Held only for callers through its accessors; no request method here reads it.
     */
    private boolean isSearchMode = false;

    public GetFavoritaPlantImp(ImpFavoritePlant impFavoritePlant) {
        this.impFavoritePlant = impFavoritePlant;
    }

    public boolean isSearchMode() {
        return isSearchMode;
    }

    public void setSearchMode(boolean searchMode) {
        isSearchMode = searchMode;
    }

    @Override
    public void getFavoritePlant(String depict, String sysLang, String ts) {
        // The start callback fires before the request is built, so the view can show progress
        // before any result arrives.
        impFavoritePlant.startSetFavoritePlant();
        // The request runs on the io scheduler with results observed on the main thread, and its
        // Subscription is passed to the inherited addSubscription.
        addSubscription(JsonHttpClient.getInstence()
                .getJsonApiOperationService()
                .getFavoritePlants(depict, sysLang, ts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetFavoritaPlantListResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d("", "==>>getFavoritePlant: onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("", "==>>getFavoritePlant   onError:" + e);
                        // Transport or parsing failures pass the Throwable here, while rejected
                        // error codes pass null below, so the view can tell the two cases apart.
                        impFavoritePlant.getFavoritePlantField(e);
                    }

                    @Override
                    public void onNext(GetFavoritaPlantListResponse response) {
                        // On code "0" the list, total pages and total count are copied into a
                        // fresh Plant_javaViewModel, so the view receives one object holding both
                        // items and paging data.
                        if (response != null && response.getError_code().equals("0")) {
                            Plant_javaViewModel list = new Plant_javaViewModel();
                            list.setPlant_javaList(response.getList());
                            list.setTotalPage(response.getTotalPage());
                            list.setTotalCount(response.getCount());
                            impFavoritePlant.getFavoritePlant(list);
                        } else {
                            // The message is copied into a final local so the posted Runnable can
                            // read it after onNext returns.
                            final String msg = response.getError_msg();
                            impFavoritePlant.getFavoritePlantField(null);
                            AppContext.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(msg);
                                }
                            });
                        }

                    }
                }));
    }

    @Override
    public SimleJPrimitiveResponse setFavoritePlant(String depict, Plant_java plant_java, String useruid, String isFavorite) throws IOException {
        Response<SimleJPrimitiveResponse> response = JsonHttpClient.getInstence()
                .getJsonApiOperationService()
                .setFavoriteManager(
                        depict,
                        plant_java.getPlantuid(),
                        useruid,
                        isFavorite)
                .execute();
        if (response.body().getError_code().equals("0")) {
            // The local plant changes only when the server accepts the request; isFavorite "1" is
            // stored as "1" and any other value, for example "2", is stored as "0".
            plant_java.setFavorite(isFavorite.equals("1") ? "1" : "0");
        }
        // The body is returned whatever its error code, leaving the caller to check error_code and
        // error_msg.
        return response.body();
    }

    public void setFavoritePlant2(final String passKey, final Plant_java plant,
                                  final String useruid, final String isFavorite) {
        impFavoritePlant.startSetFavoritePlant();
        // fromCallable delays the blocking call until subscription, and subscribeOn moves it onto
        // an io thread.
        Observable.fromCallable(new Callable<SimleJPrimitiveResponse>() {
            @Override
            public SimleJPrimitiveResponse call() throws Exception {
                return setFavoritePlant(passKey, plant,useruid,isFavorite);
            }
        }) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimleJPrimitiveResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // Exceptions thrown by the callable, including IOException, end here, and
                        // the view gets null for both arguments.
                        impFavoritePlant.setFavoritePlantField(null,null);
                    }

                    @Override
                    public void onNext(SimleJPrimitiveResponse response) {
                        if(response!=null&&response.getError_code().equals("0")){
                            // The requested state is handed back so the view can show the new
                            // favorite status.
                            impFavoritePlant.setFavoritePlant(isFavorite);
                        }else{
                            final String msg = response.getError_msg();
                            // Unlike the exception path, a rejected code still passes the
                            // requested isFavorite as the second argument.
                            impFavoritePlant.setFavoritePlantField(null,isFavorite);
                            AppContext.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(msg);
                                }
                            });
                        }
                    }
                });

    }
}
