/*
 * Connects an order screen to the order web service. Each request method first calls
 * getMyOpOrderStart on the ImpOpOrder view, then makes one call through the order service from
 * JsonHttpClient. The call runs on an I/O thread and its result is handled on the Android main
 * thread. A reply whose error_code is "0" goes to the view's matching success method. Any other
 * code shows the reply's error_msg as a short toast and calls the matching ...Field method with
 * null. A failure reported through onError reaches that same ...Field method with the throwable,
 * and each subscription made here is handed to the base class through addSubscription.
 */
package com.pelvenix.operation.api.imp;

import com.pelvenix.operation.api.Impview.ImpOpOrder;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.presenter.OpOrderPresenter;
import com.pelvenix.operation.api.response.GetDeviceBrandResponse;
import com.pelvenix.operation.api.response.GetOrderDetailReceiveResponse;
import com.pelvenix.operation.api.response.GetOrderUserInfoResponse;
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.api.response.OpOrderListResponse;
import com.pelvenix.operation.api.response.OpOrderResponse;
import com.pelvenix.operation.api.response.WaitForConfirmedResponse;
import com.google.gson.JsonObject;
import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OpOrderPresenter on top of BasePresenterImpl, whose addSubscription receives every
 * Subscription created below; no result is returned from any method, all outcomes travel back
 * through the view.
 */
public class GetOpOrderImp extends BasePresenterImpl implements OpOrderPresenter {
    /**
     * The single view that receives every start, success and ...Field callback; it is assigned
     * only in the constructor and dereferenced without a check in each request method, so a
     * non-null view must be supplied.
     */
    private ImpOpOrder impOpOrder;

    /**
     * Only stores the view; no request is sent until one of the interface methods below is called.
     */
    public GetOpOrderImp(ImpOpOrder impOpOrder) {
        this.impOpOrder = impOpOrder;
    }

    @Override
    public void getMyOpOrderList(String account, String uid, String orderStatus, String limit, String id, String category, String curPage) {

        // The start callback runs synchronously before the request is built; the result callbacks
        // are delivered through the main-thread scheduler, so when called from the main thread the
        // start is seen before any outcome.
        impOpOrder.getMyOpOrderStart();
        // subscribeOn puts the network call on RxJava's I/O scheduler and observeOn brings onNext
        // and onError back to the Android main thread, which the toast and the view callbacks
        // need; the resulting Subscription goes to addSubscription in the base class.
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().getMyOpOrderList(account, uid, orderStatus, limit, id, category, curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpOrderListResponse>() {
                    // Left empty, so the view learns the outcome only from onNext or onError,
                    // never from completion.
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        // Failures reported by the stream arrive here and the throwable is
                        // forwarded unchanged, whereas a non-"0" code below passes null to the
                        // same callback; a null argument is how the view can tell a
                        // server-reported failure from a stream error.
                        impOpOrder.getMyOpOrderListField(throwable);
                    }

                    public void onNext(OpOrderListResponse data) {

                        // Success needs the code to equal the string "0" exactly: "0" passes,
                        // while "1", "00" or " 0" all take the else branch.
                        if (data != null && data.getError_code().equals("0")) {
                            // The view gets the order list and, as a separate value, the count
                            // carried by the response.
                            impOpOrder.getMyOpOrderList(data.getOpOrderData(), data.getCount());
                        } else {
                            // The toast shows the server's error_msg text first, then the view is
                            // notified with null rather than a throwable.
                            ToastUtils.showShort(data.getError_msg());
                            impOpOrder.getMyOpOrderListField(null);
                        }

                    }
                }));
    }

    @Override

    public void createOrder(RequestBody body) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().createOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.createOrderField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // Gson's getAsString turns a numeric 0 in the JSON into "0" as well, so
                        // both a string and a number zero are accepted; if the key is absent, get
                        // returns null and the call throws, which RxJava's wrapping subscriber
                        // then reports through onError.
                        String errorCode = data.get("error_code").getAsString();
                        // error_msg is read even on success, so the reply needs both keys for
                        // either branch to be reached.
                        String errorMsg = data.get("error_msg").getAsString();


                        // Here the view is notified before the toast appears, the reverse of the
                        // order used by most methods in this class.
                        if (data != null && errorCode.equals("0")) {
                            // The whole reply object is handed over, so extracting order fields
                            // from it is the view's responsibility.
                            impOpOrder.createOrder(data);
                        } else {
                            impOpOrder.createOrderField(null);
                            ToastUtils.showShort(errorMsg);
                        }

                    }
                }));
    }

    @Override
    public void getOrderByNo(String operatorCode, String orderNo, String category, String orderStatus) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().getOrderByNo(operatorCode, orderNo, category, orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpOrderResponse>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        // Stream failures are forwarded with their throwable, as in every other
                        // request method here.
                        impOpOrder.getOrderByNoField(throwable);
                    }

                    public void onNext(OpOrderResponse opOrder) {

                        // Same "0" test as the list request: only an exact string match counts as
                        // success.
                        if (opOrder != null && opOrder.getError_code().equals("0")) {
                            // Only the inner order object reaches the view, not the error fields
                            // around it.
                            impOpOrder.getOrderByNo(opOrder.getOpOrder());
                        } else {
                            // The toast precedes the null failure callback for this request.
                            ToastUtils.showShort(opOrder.getError_msg());
                            impOpOrder.getOrderByNoField(null);
                        }

                    }
                }));

    }

    @Override
    public void receiveOrder(String operatorCode, String operatorTruename, String orderId, String acceptPlatformScale, String acceptOperatorScale, String orderNo) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().receiveOrder(operatorCode, operatorTruename, orderId, acceptPlatformScale, acceptOperatorScale, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.receiveOrderField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // The code and message are read before the success test, so the reply must
                        // carry both keys.
                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();

                        // The raw JsonObject goes to receiveOrder only when the code is exactly
                        // "0".
                        if (data != null && errorCode.equals("0")) {
                            impOpOrder.receiveOrder(data);
                        } else {
                            // A non-"0" code shows the server message and then reports null to
                            // receiveOrderField.
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.receiveOrderField(null);
                        }

                    }
                }));
    }

    @Override
    public void getWaitForConfirmedList(String userId, String uid, String Category, String orderType, String orderStatus, String pageNo, String pageSize) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().getWaitForConfirmedList(userId, uid, Category, orderType, orderStatus, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WaitForConfirmedResponse>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.getWaitForConfirmedListField(throwable);
                    }

                    public void onNext(WaitForConfirmedResponse data) {

                        if (data != null && data.getError_code().equals("0")) {
                            // The second value passed to the view comes from getTotalPage, a page
                            // total, whereas getMyOpOrderList passes the count from its response,
                            // so paging code must not treat the two the same way.
                            impOpOrder.getWaitForConfirmedList(data.getBeanList(), data.getTotalPage());
                        } else {
                            // Shows error_msg and notifies the view with null on any non-"0" code.
                            ToastUtils.showShort(data.getError_msg());
                            impOpOrder.getWaitForConfirmedListField(null);
                        }

                    }
                }));
    }

    @Override
    public void getAliSign(String uid, String orderNo, String orderName, String totalFee, String discount) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().getAliSign(uid, orderNo, orderName, totalFee, discount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.getAliSignField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // Both keys are read up front, so a reply missing either one fails before
                        // the branch is chosen.
                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();

                        // Only an exact "0" forwards the reply to the view.
                        if (data != null && errorCode.equals("0")) {
                            impOpOrder.getAliSign(data);
                        } else {
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.getAliSignField(null);
                        }

                    }
                }));
    }

    @Override
    public void getWxSign(String uid, String totalFee, String orderNo, String orderName, String discount, String categoryCode) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().getWxSign(uid, totalFee, orderNo, orderName, discount, categoryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPrepareWechatPayResponse>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.getWxSignField(throwable);
                    }

                    public void onNext(GetPrepareWechatPayResponse data) {

                        // The code and message come from the typed response getters rather than
                        // from Gson key lookups.
                        String errorCode = data.getError_code();
                        String errorMsg = data.getError_msg();


                        if (data != null && errorCode.equals("0")) {
                            // The whole typed response reaches the view, not a single field
                            // extracted from it.
                            impOpOrder.getWxSign(data);
                        } else {
                            // A non-"0" code shows the message and reports null to getWxSignField.
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.getWxSignField(null);
                        }

                    }
                }));
    }

    @Override
    public void createOperationResult(RequestBody body) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().createOperationResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.createOperationField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // Both fields are read from the raw reply before deciding the branch.
                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();

                        // Success again depends on an exact "0" code string.
                        if (data != null && errorCode.equals("0")) {
                            impOpOrder.createOperationResult(data);
                        } else {
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.createOperationField(null);
                        }

                    }
                }));
    }

    @Override
    public void createCheckOpinion(RequestBody body) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().createCheckOpinion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.createCheckOpinionField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // Reads the code and message with Gson, so the reply must contain both
                        // keys.
                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();

                        if (data != null && errorCode.equals("0")) {
                            // The raw reply object is forwarded whole on success.
                            impOpOrder.createCheckOpinion(data);
                        } else {
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.createCheckOpinionField(null);
                        }

                    }
                }));
    }

    @Override
    public void launchUserEvaluate(String userId, String sysUserId, String orderCode, String score, String reason, String reasonText, String avatarChangeResult, String avatarChangeResultReason) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().launchUserEvaluate(userId, sysUserId, orderCode, score, reason, reasonText, avatarChangeResult, avatarChangeResultReason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.launchUserEvaluateField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // The code and message are extracted first, as in the other JsonObject
                        // handlers.
                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();

                        // Forwards to launchUserEvaluate only on an exact "0".
                        if (data != null && errorCode.equals("0")) {
                            impOpOrder.launchUserEvaluate(data);
                        } else {
                            // On any other code the toast comes first, then
                            // launchUserEvaluateField(null).
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.launchUserEvaluateField(null);
                        }

                    }
                }));
    }

    @Override
    public void getDeviceBrandList(String operatorCode, String orderCode) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().getDeviceBrandList(operatorCode, orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetDeviceBrandResponse>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.getDeviceBrandListField(throwable);
                    }

                    public void onNext(GetDeviceBrandResponse data) {

                        // Read through the typed getters, like getWxSign.
                        String errorCode = data.getError_code();
                        String errorMsg = data.getError_msg();

                        // The list is taken from the response before the code is tested, so it is
                        // read on both paths but forwarded only when the code is "0".
                        List<GetDeviceBrandResponse.BrandBean> deviceBrandList = data.getDeviceBrandList();


                        // The success test here checks only the code string.
                        if (errorCode.equals("0")) {
                            impOpOrder.getDeviceBrandList(deviceBrandList);
                        } else {
                            // Shows error_msg and tells the view with null.
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.getDeviceBrandListField(null);
                        }

                    }
                }));
    }

    @Override
    public void getOrderUserInfo(String operatorCode, String opOrderCode, String myAccount, String myPlantType, String orderStatus) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().getOrderUserInfo(operatorCode, opOrderCode, myAccount, myPlantType, orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetOrderUserInfoResponse>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.getOrderUserInfoField(throwable);
                    }

                    public void onNext(GetOrderUserInfoResponse data) {

                        String errorCode = data.getError_code();
                        String errorMsg = data.getError_msg();

                        // Extracted before the branch, like the brand list above, but passed on
                        // only on success.
                        GetOrderUserInfoResponse.OrderUser opOrderUser = data.getOrderUser();


                        // Only the code decides the outcome here.
                        if (errorCode.equals("0")) {
                            impOpOrder.getOrderUserInfo(opOrderUser);
                        } else {
                            // The failure path shows the server text and passes null to
                            // getOrderUserInfoField.
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.getOrderUserInfoField(null);
                        }

                    }
                }));

    }

    @Override
    public void register4c(String phone, String operatorCode, String countryCode, String serviceCode, String licenseType, String verificationId) {

    }

    @Override
    public void getOrderDetailReceive(String myAccount, String myPlantType, String opOrderCode, String uid, String category, String orderStatus) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().getOrderDetailReceive(myAccount, myPlantType, opOrderCode, uid, category, orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetOrderDetailReceiveResponse>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.getOrderDetailReceiveField(throwable);
                    }

                    public void onNext(GetOrderDetailReceiveResponse data) {

                        // Uses the typed getters for code and message.
                        String errorCode = data.getError_code();
                        String errorMsg = data.getError_msg();


                        // The full response reaches getOrderDetailReceive only on an exact "0".
                        if (errorCode.equals("0")) {
                            impOpOrder.getOrderDetailReceive(data);
                        } else {
                            // Non-"0" codes show the message and report null.
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.getOrderDetailReceiveField(null);
                        }

                    }
                }));
    }

    @Override
    public void getOrderDetailLaunch(String operatorCode, String category, String orderStatus, String opOrderCode, String myAccount, String myPlantType) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().getOrderDetailLaunch(operatorCode, category, orderStatus, opOrderCode, myAccount, myPlantType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetOrderDetailReceiveResponse>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.getOrderDetailLaunchField(throwable);
                    }

                    public void onNext(GetOrderDetailReceiveResponse data) {

                        // Code and message come from the shared response class.
                        String errorCode = data.getError_code();
                        String errorMsg = data.getError_msg();


                        // Success is decided by the code alone.
                        if (errorCode.equals("0")) {
                            impOpOrder.getOrderDetailLaunch(data);
                        } else {
                            // The message is shown, then getOrderDetailLaunchField receives null.
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.getOrderDetailLaunchField(null);
                        }

                    }
                }));
    }

    @Override
    public void receiveUserEvaluate(String userId, String sysUserId, String orderCode, String score, String reason, String reasonText, String avatarChangeResult, String avatarChangeResultReason) {
        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().receiveUserEvaluate(userId, sysUserId, orderCode, score, reason, reasonText, avatarChangeResult, avatarChangeResultReason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.receiveUserEvaluateField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // Both keys are read from the raw reply before the branch.
                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();

                        // Forwards the reply on an exact "0".
                        if (data != null && errorCode.equals("0")) {
                            impOpOrder.receiveUserEvaluate(data);
                        } else {
                            // Otherwise the toast comes first and receiveUserEvaluateField gets
                            // null.
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.receiveUserEvaluateField(null);
                        }

                    }
                }));
    }

    @Override
    public void cancelOrder(RequestBody body) {

        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().cancelOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.cancelOrderField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // Both fields are read through Gson, so the reply must contain them.
                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();


                        // Here the test looks only at the code string.
                        if (errorCode.equals("0")) {
                            impOpOrder.cancelOrder(data);
                        } else {
                            // Shows the server message and then reports null to cancelOrderField.
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.cancelOrderField(null);
                        }

                    }
                }));
    }

    @Override
    public void applicationDrawback(RequestBody body) {

        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().applicationDrawback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.applicationDrawbackField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // The code and message are read first, as in the other JsonObject
                        // handlers.
                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();


                        // Success again requires the exact string "0".
                        if (errorCode.equals("0")) {
                            impOpOrder.applicationDrawback(data);
                        } else {
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.applicationDrawbackField(null);
                        }

                    }
                }));
    }

    @Override
    public void cancelOrderReceive(RequestBody body) {

        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().cancelOrderReceive(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.cancelOrderReceiveField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();


                        // Decides the outcome from the code alone.
                        if (errorCode.equals("0")) {
                            impOpOrder.cancelOrderReceive(data);
                        } else {
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.cancelOrderReceiveField(null);
                        }

                    }
                }));
    }

    @Override
    public void serviceDataTip(String type) {

        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().serviceDataTip(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.serviceDataTipField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // Gson reads both keys before the branch, so both must be present.
                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();


                        // Exact "0" selects the success callback.
                        if (errorCode.equals("0")) {
                            impOpOrder.serviceDataTip(data);
                        } else {
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.serviceDataTipField(null);
                        }

                    }
                }));
    }

    @Override
    public void serviceChargeRate(String type) {

        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().serviceChargeRate(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.serviceChargeRateField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // Code and message are extracted before branching.
                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();


                        // Anything other than "0" leads to the toast and
                        // serviceChargeRateField(null).
                        if (errorCode.equals("0")) {
                            impOpOrder.serviceChargeRate(data);
                        } else {
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.serviceChargeRateField(null);
                        }

                    }
                }));
    }

    @Override
    public void createRemarks(RequestBody body) {

        impOpOrder.getMyOpOrderStart();
        this.addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService().createRemarks(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    public void onCompleted() {

                    }

                    public void onError(Throwable throwable) {

                        impOpOrder.createRemarksField(throwable);
                    }

                    public void onNext(JsonObject data) {

                        // Reads both keys from the raw reply before branching.
                        String errorCode = data.get("error_code").getAsString();
                        String errorMsg = data.get("error_msg").getAsString();


                        // Only an exact "0" forwards the reply to createRemarks.
                        if (errorCode.equals("0")) {
                            impOpOrder.createRemarks(data);
                        } else {
                            // The server message is shown, then the view receives null instead of
                            // a throwable.
                            ToastUtils.showShort(errorMsg);
                            impOpOrder.createRemarksField(null);
                        }

                    }
                }));
    }


}
