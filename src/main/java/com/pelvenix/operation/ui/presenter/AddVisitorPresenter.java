/*
 * Sends one add-visitor request for a plant, using the logged-in user's uid and token from
 * AuthManager, and reports start, success, error and finish to the view. The API observable runs
 * on the io scheduler and calls back on the main thread. No Subscription is kept, so nothing
 * cancels the request when the view goes away.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.bean.AddVisitorBean;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IAddVisitorView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddVisitorPresenter {
    private IAddVisitorView iView;

    public AddVisitorPresenter(IAddVisitorView iView) {
        this.iView = iView;
    }

    public void addVisitor(String plantUid, String visitorName) {
        // Credentials are read at call time, and getUser() must return a user here.
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        iView.requestStart();
        JsonHttpClient.getInstence().getJsonApiService().addVisitor(userUid, token, plantUid,
                visitorName,"1","1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddVisitorBean>() {
                    @Override
                    public void onCompleted() {
                        // Runs only after a normal end, never after onError, so the view must
                        // treat requestError as the end of the request too.
                        iView.requestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.requestError(e.toString());
                    }

                    @Override
                    public void onNext(AddVisitorBean addVisitorBean) {
                        // A code of "0" means success. Any other code sends the server's error
                        // message through requestError.
                        if (addVisitorBean.getError_code().equals("0")) {
                            iView.addVisitorSuccess();
                        } else {
                            iView.requestError(addVisitorBean.getError_msg());
                        }
                    }
                });
    }
}
