/*
 * Declares the methods that receive results for operation orders: registration, payment signing
 * through two providers, order detail, cancel, evaluation, receive, remarks, refund, check
 * opinion, lookup by number, creation, user info, order lists, device brands and service charge
 * rate. Most success methods take a Gson JsonObject or a typed response and sit directly beside a
 * failure method taking a Throwable.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.api.response.GetDeviceBrandResponse;
import com.pelvenix.operation.api.response.GetOrderDetailReceiveResponse;
import com.pelvenix.operation.api.response.GetOrderUserInfoResponse;
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.api.response.SimpleJsonObject;
import com.pelvenix.operation.api.response.WaitForConfirmedResponse;
import com.pelvenix.operation.model.OperationOrder;
import com.google.gson.JsonObject;

import java.util.List;

public interface ImpOpOrder {
    void register4c(SimpleJsonObject result);

    /**
     * The failure case here receives an int code instead of a Throwable.
     */
    void register4cField(int code);

    /**
     * The WeChat signing method receives a typed GetPrepareWechatPayResponse, while the Alipay one
     * below receives a raw JsonObject.
     */
    void getWxSign(GetPrepareWechatPayResponse tocken);

    void getWxSignField(Throwable t);

    void getAliSign(JsonObject result);

    void getAliSignField(Throwable t);

    /**
     * Launched and received order detail share the same GetOrderDetailReceiveResponse type.
     */
    void getOrderDetailLaunch(GetOrderDetailReceiveResponse responseBody);
    void getOrderDetailLaunchField(Throwable t);

    void getOrderDetailReceive(GetOrderDetailReceiveResponse responseBody);
    void getOrderDetailReceiveField(Throwable t);
    void cancelOrderReceive(JsonObject result);
    void cancelOrderReceiveField(Throwable t);

    void cancelOrder(JsonObject result);
    void cancelOrderField(Throwable t);

    void receiveUserEvaluate(JsonObject result);
    void receiveUserEvaluateField(Throwable t);

    void launchUserEvaluate(JsonObject result);
    void launchUserEvaluateField(Throwable t);

    void serviceDataTip(JsonObject result);
    void serviceDataTipField(Throwable t);

    void receiveOrder(JsonObject result);
    void receiveOrderField(Throwable t);

    void createRemarks(JsonObject result);
    void createRemarksField(Throwable t);

    void applicationDrawback(JsonObject result);
    void applicationDrawbackField(Throwable t);

    void createCheckOpinion(JsonObject result);
    void createCheckOpinionField(Throwable t);

    /**
     * Lookup by number returns a parsed OperationOrder instead of a JsonObject.
     */
    void getOrderByNo(OperationOrder order);
    void getOrderByNoField(Throwable t);

    void createOperationResult(JsonObject result);
    /**
     * This failure method pairs with createOperationResult above, even though the names differ.
     */
    void createOperationField(Throwable t);

    void createOrder(JsonObject result);
    void createOrderField(Throwable t);

    void getOrderUserInfo(GetOrderUserInfoResponse.OrderUser userInfo);
    void getOrderUserInfoField(Throwable t);

    /**
     * The only no-argument method in this interface.
     */
    void getMyOpOrderStart();
    /**
     * The list methods receive a String result alongside the parsed list, so implementations get
     * both.
     */
    void getMyOpOrderList(List<OperationOrder> orders,String result);
    void getMyOpOrderListField(Throwable t);
    void getWaitForConfirmedList(List<WaitForConfirmedResponse.ComfirmedBean> comfirmedBeans,String result);
    void getWaitForConfirmedListField(Throwable t);
    void getDeviceBrandList(List<GetDeviceBrandResponse.BrandBean> brand);
    void getDeviceBrandListField(Throwable t);
    void serviceChargeRate(JsonObject result);
    void serviceChargeRateField(Throwable t);
}
