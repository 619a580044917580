/*
 * Backs the main screen with a login-state check, logout through AuthManager, and a server query
 * asking whether the user must complete account information. That query's subscription goes to
 * addSubscription instead of a dedicated field, so repeated calls are not de-duplicated. The
 * answer reaches the view on the main thread as a boolean, or as a failure message.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.base.BaseObserver;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IMainView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends IPresenter<IMainView> {

    public MainPresenter(IMainView iView) {
        super(iView);
    }

    /**
     * The empty override means whatever the base class does in onCreate is skipped for this
     * presenter.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Logged in here means only that AuthManager holds a non-null user; the token is not checked.
     */
    public boolean isLogin() {
        return AuthManager.getInstance().getUser() != null;
    }

    public void logout() {
        AuthManager.getInstance().logout();
    }

    /**
     * 是否强制补全个人信息
     */
    public void getIsForceCompleteAccountInfo() {
        Observable<BaseResponse<Integer>> observable = JsonHttpClient.getInstence().getJsonApiOPOrderService().getIsForceCompleteAccountInfo("isForceCompleteInfo");
        addSubscription(
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<Integer>>(iView) {
                            @Override
                            protected void next(BaseResponse<Integer> res) {
                                // Returns quietly if the presenter has no view by the time the
                                // response arrives.
                                if (iView == null) return;
                                if (res.getError_code() == 0) {
                                    // Only a data value of exactly 1 yields true; 0 or 2 both give
                                    // false, and a null data value would throw when unboxed for
                                    // the comparison.
                                    iView.getIsForceCompleteAccountInfoSuccess(res.getData() == 1);
                                } else {
                                    iView.getIsForceCompleteAccountInfoFail(res.getError_msg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base observer handles the error first, and then the view
                                // gets the exception's text.
                                super.onError(e);
                                iView.getIsForceCompleteAccountInfoFail(e.toString());
                            }

                        })
        );
    }
}
