/*
 * Lists and deletes the visitors of a plant for the logged-in user. Both methods read the uid and
 * token from AuthManager at call time, tell the view a request started, and subscribe to the API
 * observable on the io scheduler with callbacks on the main thread. A response code of "0" means
 * success, while any other code or a thrown error goes to requestError. requestFinish follows only
 * a normal completion. No subscription is kept, so these requests are never cancelled and every
 * repeated call runs.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.bean.DelectVisitorBean;
import com.pelvenix.operation.api.bean.VisitorListBean;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IAuthorizationListView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorizationListPresenter {
    private IAuthorizationListView iView;

    public AuthorizationListPresenter(IAuthorizationListView iView) {
        this.iView = iView;
    }

    public void visitorList(String plantUid, String pageIndex, String pageSize) {
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        iView.requestStart();
        // pageIndex and pageSize are passed through as strings, so the server decides which page
        // comes back.
        JsonHttpClient.getInstence().getJsonApiService().visitorList(userUid, token, plantUid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VisitorListBean>() {
                    @Override
                    public void onCompleted() {
                        iView.requestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // requestError receives the exception's toString, not a server message.
                        iView.requestError(e.toString());
                    }

                    @Override
                    public void onNext(VisitorListBean visitorListBean) {
                        if (visitorListBean.getError_code().equals("0")) {
                            // The whole bean goes to the view unchanged.
                            iView.getVisitorListSuccess(visitorListBean);
                        } else {
                            iView.requestError(visitorListBean.getError_msg());
                        }
                    }
                });
    }

    public void deletePlantVisitor(String visitorId) {
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        iView.requestStart();
        // Deletes by visitor id alone and sends the same user credentials as the list call.
        JsonHttpClient.getInstence().getJsonApiService().deletePlantVisitor(userUid, token, visitorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DelectVisitorBean>() {
                    @Override
                    public void onCompleted() {
                        iView.requestFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.requestError(e.toString());
                    }

                    @Override
                    public void onNext(DelectVisitorBean visitorListBean) {
                        if (visitorListBean.getError_code().equals("0")) {
                            iView.delectVisitorSuccess();
                        } else {
                            iView.requestError(visitorListBean.getError_msg());
                        }
                    }
                });
    }
}
