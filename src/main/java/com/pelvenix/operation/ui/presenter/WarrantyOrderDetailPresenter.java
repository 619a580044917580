/*
 * Loads one warranty order's details and deletes warranty orders for the logged-in user through
 * the JSON API service. Both methods take the token and uid from AuthManager and run the request
 * on the io scheduler, delivering on the main thread. Error_code 0 goes to the view's success
 * callback and anything else to its failure callback. The subscriptions are registered with the
 * base presenter through addSubscription, and neither method blocks a repeated call.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.base.BaseObserver;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.WarrantyOrderDetail;
import com.pelvenix.operation.service.IOrderService;
import com.pelvenix.operation.service.impl.OrderServiceImpl;
import com.pelvenix.operation.ui.view.IWarrantyOrderDetailView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 保修期详情
 */
public class WarrantyOrderDetailPresenter extends IPresenter<IWarrantyOrderDetailView> {
    private IOrderService orderService = new OrderServiceImpl();
    private Subscription deleteOrderSubscription;

    public WarrantyOrderDetailPresenter(IWarrantyOrderDetailView iView) {
        super(iView);
    }

    public void getOrderDetailList(String orderId) {
        // Assumes a logged-in user, since getUser() is dereferenced without a check.
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription getOrderDetailListSubscription = JsonHttpClient.getInstence().getJsonApiService().getWarrantyOrderInfo(token, userUid, orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WarrantyOrderDetail>>(iView) {
                    @Override
                    public void onError(Throwable e) {
                        // Transport errors first go through BaseObserver's own handling and then
                        // also report getOrderDetailFailed. The view therefore gets the same
                        // failure callback whether the request threw or the server returned a
                        // non-zero code.
                        super.onError(e);
                        iView.getOrderDetailFailed();
                    }

                    @Override
                    protected void next(BaseResponse<WarrantyOrderDetail> entity) {
                        if (entity.getError_code()==0){
                            iView.getOrderDetailSuccess(entity.getData());
                        }else{
                            iView.getOrderDetailFailed();
                        }
                    }
                });

        // Runs after subscribe; because results are posted to the main thread, a caller on the
        // main thread sees this before the outcome.
        iView.getOrderDetailStarted();
        addSubscription(getOrderDetailListSubscription);
    }

    public void deleteOrder(String orderNo) {
        String token = AuthManager.getInstance().getUser().getToken();
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        Subscription deleteOrderSubscription =JsonHttpClient.getInstence().getJsonApiService().delWarrantyOrder(token, userUid, orderNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new BaseObserver<BaseResponse>(iView){
                            @Override
                            protected void next(BaseResponse entity) {
                                if (entity.getError_code()==0){
                                    iView.deleteOrderSuccess();
                                }else{
                                    iView.deleteOrderFailed();
                                }
                            }
                        });
        iView.deleteOrderStarted();
        addSubscription(deleteOrderSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(this.deleteOrderSubscription);
    }
}
