/*
 * Requests one page of the user's warranty orders and reports the outcome to IWarrantyOrderView.
 * getOrderList reads the token and uid from AuthManager and runs the call on the io scheduler,
 * with delivery on the main thread. It then registers the Subscription with the base presenter.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.base.BaseObserver;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.WarrantyOrderDetail;
import com.pelvenix.operation.ui.view.IWarrantyOrderView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WarrantyOrderListPresenter extends IPresenter<IWarrantyOrderView> {

    public WarrantyOrderListPresenter(IWarrantyOrderView iView) {
        super(iView);
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(int pageNo) {
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        // pageNo goes to the API unchanged with no range check. Calls are not deduplicated, so
        // several pages can be in flight together.
        Subscription getOrderListSubscription = JsonHttpClient.getInstence().getJsonApiService().getWarrantyOrderList( token, userUid,50, pageNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<WarrantyOrderDetail>>>(iView) {
                    @Override
                    protected void next(BaseResponse<List<WarrantyOrderDetail>> entity) {
                        if (entity.getError_code()==0){
                            // The whole response goes to the view, not just its list, so the view
                            // unpacks the data itself.
                            iView.getOrderSuccess(entity);
                        }else{
                            iView.getOrderFailed();
                        }
                    }
                });

        iView.getOrderStarted();
        addSubscription(getOrderListSubscription);
    }
}
