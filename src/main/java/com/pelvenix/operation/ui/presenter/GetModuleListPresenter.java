/*
 * Loads the module list of one plant for the current user from the JSON API and hands it to the
 * module list view. getModuleList returns early while an earlier load is still subscribed;
 * otherwise it signals the start, issues the request on the IO scheduler and reports on the
 * Android main thread. onDestroy releases the stored subscription.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetModuleListResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IGetModuleListView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetModuleListPresenter extends IPresenter<IGetModuleListView> {


    /**
     * Non-null and still subscribed means a load is running; after the response or error RxJava
     * unsubscribes it, reopening the guard in getModuleList.
     */
    private Subscription getModuleListSubscribe;


    public GetModuleListPresenter(IGetModuleListView iView) {
        super(iView);
    }

    public void getModuleList(String plantUid) {
        if (getModuleListSubscribe != null) {
            if (!getModuleListSubscribe.isUnsubscribed()) {
                return;
            }
        }
        iView.getModuleListStart();
        getModuleListSubscribe = JsonHttpClient.getInstence()
                .getJsonApiService()
                .getModuleList(AuthManager.getInstance().getUser().getUserUid(),
                        AuthManager.getInstance().getUser().getToken(),
                        plantUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetModuleListResponse>()
                {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getModuleListFailed("");
                    }

                    @Override
                    public void onNext(GetModuleListResponse response) {
                        // Error code "0" passes the response's data to the view; any other code
                        // passes the server's error message.
                        if (response.getErrorCode().equals("0")) {
                            iView.getModuleListSuccess(response.getData());
                        } else {
                            iView.getModuleListFailed(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getModuleListSubscribe);
    }
}
