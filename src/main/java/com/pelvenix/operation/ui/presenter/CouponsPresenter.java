/*
 * Loads one page of the user's coupons filtered by status, using the logged-in user's token and
 * uid, and reports the list or the server's error message to the coupons view. Each call starts a
 * new request: the subscription is not kept in a field, so there is no in-flight guard, and it is
 * only registered with the base presenter through addSubscription.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.base.BaseObserver;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Coupons;
import com.pelvenix.operation.ui.view.CouponsView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponsPresenter extends IPresenter<CouponsView> {
    public CouponsPresenter(CouponsView iView) {
        super(iView);
    }

    public void getCouponsList(final int pageIndex, final int couponsStatus) {

        String token = AuthManager.getInstance().getUser().getToken();
        final String userUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription s = JsonHttpClient.getInstence().getJsonApiService()
                .getCouponsList(token,userUid,userUid, couponsStatus, pageIndex,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Coupons>>>(iView) {
                    @Override
                    protected void next(BaseResponse<List<Coupons>> response) {
                        // Error code 0 means success; couponsStatus is passed back with the data
                        // so the view learns which status the page was requested for.
                        if (response.getError_code() == 0) {

                            iView.getCouponsListSuccess(response.getData(),couponsStatus);
                        } else {
                            iView.getCouponsListFail(response.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(s);
    }

}
