/*
 * Fetches the grid home summary for one plant through the JSON operation API and passes its first
 * data entry, or a failure message, to the view. The request runs on an RxJava io thread and its
 * callbacks run on the Android main thread. The stored subscription rejects a new request while
 * one is still pending and is released in onDestroy.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetPlantGridHomeDataResponse;
import com.pelvenix.operation.ui.view.IPlantGridHomeView;
import com.norverio.connection.utils.AppLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlantGridHomeFragmentPresenter extends IPresenter<IPlantGridHomeView> {

    private Subscription getPlantHomeDataSubscription;

    public PlantGridHomeFragmentPresenter(IPlantGridHomeView view) {
        super(view);
    }

    public void getPlantHomeData(String strUserUid, String strToken, String strPlantUid) {
        if (getPlantHomeDataSubscription != null && !getPlantHomeDataSubscription.isUnsubscribed()) {
            return;
        }

        // Signals the view on the caller's thread, before the request is built.
        iView.getPlantHomeDataStarted();

        getPlantHomeDataSubscription = JsonHttpClient
                .getInstence()
                .getJsonApiOperationService()
                .getPlantGridHomeData(
                        strUserUid,
                        strToken,
                        strPlantUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlantGridHomeDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the text of the exception is logged, and the view gets an empty
                        // message, as it does for a null response below.
                        AppLog.e(e.toString());
                        iView.getPlantHomeDataFailed("");
                    }

                    @Override
                    public void onNext(GetPlantGridHomeDataResponse userResponse) {
                        // An error code of "0" marks success, and only the first entry of the data
                        // list is passed on, so an empty list makes get(0) throw.
                        if (userResponse != null && userResponse.getResponeErrorCode().equals("0")) {
                            GetPlantGridHomeDataResponse.ResponeDataBean.DataBean dataBean = userResponse.getResponeData().getData().get(0);
                            iView.getPlantHomeDataSuccess(dataBean);
                        } else {
                            // A null response reports an empty message; otherwise the server's own
                            // error message is passed to the view.
                            iView.getPlantHomeDataFailed(userResponse == null ? "" : userResponse.getResponeErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {

        // Releases a pending request so its callbacks stop reaching the view.
        unSubscribe(getPlantHomeDataSubscription);
    }
}
