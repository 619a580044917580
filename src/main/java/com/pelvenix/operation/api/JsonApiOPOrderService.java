/*
 * Declares the Retrofit calls for the maintenance-order marketplace: listing device brands,
 * creating, listing, fetching, accepting, cancelling and refunding orders, paying through Alipay
 * or WeChat signing, evaluating each party, reading settings values and registering an account.
 * Calls take one of two forms: form-encoded methods whose Java parameters become named fields, and
 * @Body methods where the caller builds the whole RequestBody, including its content type. Every
 * method returns an RxJava 1 Observable, so no request is sent until subscription. Most form calls
 * take token before passKey, the reverse of the device-control service. Because every parameter is
 * a String, swapping two arguments compiles without error.
 */
package com.pelvenix.operation.api;

import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.GetDeviceBrandResponse;
import com.pelvenix.operation.api.response.GetOrderDetailReceiveResponse;
import com.pelvenix.operation.api.response.GetOrderUserInfoResponse;
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.api.response.OpMemberResponse;
import com.pelvenix.operation.api.response.OpOrderListResponse;
import com.pelvenix.operation.api.response.OpOrderResponse;
import com.pelvenix.operation.api.response.SimpleJsonObject;
import com.pelvenix.operation.api.response.WaitForConfirmedResponse;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each method's path is resolved against the base URL of the Retrofit instance that creates this
 * interface, so the same declarations work against whatever host that instance targets.
 */
public interface JsonApiOPOrderService {
    /**
     * Fields declared in an interface are implicitly public, static and final, so the modifiers
     * here are redundant. The value is a compile-time constant shared by every implementer.
     */
    public static final String ASHX = "";

    /**
     * Only the session pair is sent, with token first. The server matches fields by name, so Java
     * argument order matters only to callers.
     */
    @FormUrlEncoded
    @POST("opOrder/getDeviceBrandList")
    Observable<GetDeviceBrandResponse> getDeviceBrandList(@Field("token") String token, @Field("passKey") String passKey);

    @POST("opOrder/createOrder")
    Observable<JsonObject> createOrder(@Body RequestBody requestbody);

    /**
     * Several Java names differ from the wire names: userId is sent as userUid, orderStatus as
     * status and pageNum as pageNo. Paging values and the plantName filter all travel as strings.
     */
    @FormUrlEncoded
    @POST("opOrder/getOperationList")
    Observable<OpOrderListResponse> getMyOpOrderList(@Field("token") String token, @Field("passKey") String passKey, @Field("userUid") String userId, @Field("status") String orderStatus, @Field("pageNo") String pageNum, @Field("pageSize") String pageSize, @Field("plantName") String plantName);

    /**
     * 获取订单详情,并发单
     */
    @FormUrlEncoded
    @POST("opOrder/getOrderDetailLaunch")
    Observable<GetOrderDetailReceiveResponse> getOrderDetailLaunch(@Field("token") String token, @Field("passKey") String passKey, @Field("launchUserId") String launchUserId,
                                                                   @Field("orderNo") String orderNo, @Field("latitude") String latitude, @Field("longitude") String longitude);

    /**
     * Looks up one order by orderNo for the given user, who is sent as userUid. The reply is bound
     * to OpOrderResponse, unlike the Launch and Receive detail calls, which share
     * GetOrderDetailReceiveResponse.
     */
    @FormUrlEncoded
    @POST("opOrder/getOrderByNo")
    Observable<OpOrderResponse> getOrderByNo(@Field("token") String token, @Field("passKey") String passKey, @Field("userUid") String userId, @Field("orderNo") String orderNo);

    /**
     * Unlike its neighbours, this sends passKey without a token. It pages orders awaiting
     * confirmation for launchUserId, sending the caller's latitude and longitude with the request.
     */
    @FormUrlEncoded
    @POST("opReceive/getWaitForConfirmedList")
    Observable<WaitForConfirmedResponse> getWaitForConfirmedList(@Field("passKey") String passKey, @Field("launchUserId") String launchUserId,
                                                                 @Field("orderNo") String orderNo, @Field("latitude") String latitude, @Field("longitude") String longitude,
                                                                 @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);


    /**
     * 接单人服务市场，获取接单人发单详情
     *
     * @param passKey
     * @param receiveId 市场接单人ID
     * @param orderNo
     * @param latitude
     * @param longitude
     * @return
     */
    @FormUrlEncoded
    @POST("opOrder/getOrderDetailReceive")
    Observable<GetOrderDetailReceiveResponse> getOrderDetailReceive(@Field("token") String token, @Field("passKey") String passKey, @Field("receiveUserId") String receiveId,
                                         @Field("orderNo") String orderNo, @Field("latitude") String latitude, @Field("longitude") String longitude);



    /**
     * Sends a caller-built body, the same way createOrder does. The refund details are entirely up
     * to whoever constructs the RequestBody.
     */
    @POST("opOrder/applicationDrawback")
    Observable<JsonObject> applicationDrawback(@Body RequestBody requestbody);



    //+================wallet

    @FormUrlEncoded
    @POST("opUserWallet/getOrderUserInfo")
    Observable<GetOrderUserInfoResponse> getOrderUserInfo(@Field("token") String token, @Field("passKey") String passKey, @Field("userId") String userId,
                                                          @Field("latitude") String latitude, @Field("longitude") String longitude);


    /**
     * 服务市场接单
     *
     * @param passKey
     * @param receiveUserId 接单人ID
     * @param orderNo
     * @param price         维护价格
     * @param estimateTime  预计到达时间
     * @return
     */
    @FormUrlEncoded
    @POST("opReceive/receiveOrder")
    Observable<JsonObject> receiveOrder(@Field("token") String token, @Field("passKey") String passKey, @Field("receiveUserId") String receiveUserId,
                                           @Field("orderNo") String orderNo, @Field("price") String price, @Field("estimateTime") String estimateTime);

    /**
     * 计算两点之间的距离
     *
     * @param originLatitude
     * @param originLongitude
     * @param destinationLatitude
     * @param destinationLongitude
     * @return
     */
    @FormUrlEncoded
    @POST("opOrder/getDistance")
    Observable<JsonObject> getDistance(@Field("token") String token, @Field("passKey") String passKey, @Field("originLatitude") String originLatitude,
                                           @Field("originLongitude") String originLongitude, @Field("destinationLatitude") String destinationLatitude,
                                           @Field("destinationLongitude") String destinationLongitude);


    /**
     * 分页查询接单人
     */
    @FormUrlEncoded
    @POST("partnerOffice/userList")
    Observable<OpMemberResponse> getOpMemberList(@Field("token") String token, @Field("passKey") String passKey, @Field("latitude") String latitude,
                                                 @Field("longitude") String longitude, @Field("keyword") String keyword, @Field("provinceCode") String provinceCode,
                                                 @Field("cityCode") String cityCode, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);


    /**
     * The parameter name createParam has no effect on the request. Whatever body the caller builds
     * is posted unchanged to cancelOrderReceive.
     */
    @POST("opOrder/cancelOrderReceive")
    Observable<JsonObject> cancelOrderReceive(@Body RequestBody createParam);


    /**
     * This path is separate from cancelOrderReceive above. The two take the same argument type, so
     * a wrong choice still compiles and only fails at the server.
     */
    @POST("opOrder/cancelOrder")
    Observable<JsonObject> cancelOrder(@Body RequestBody requestbody);

    // ==================运维订单评价，完成回单类型
    @POST("opOrder/createOperationResult")
    Observable<JsonObject> createOperationResult(@Body RequestBody requestBody);

    /**
     * Follows the same raw-body pattern as createOperationResult above, with the remark payload
     * built by the caller.
     */
    @POST("opOrder/createRemarks")
    Observable<JsonObject> createRemarks(@Body RequestBody requestBody);

    /**
     * Also raw-body. The check opinion is serialized entirely by the caller, so the method
     * signature places no limits on its fields.
     */
    @POST("opOrder/createCheckOpinion")
    Observable<JsonObject> createCheckOpinion(@Body RequestBody requestBody);


    /**
     * The Java parameter price is sent as payPrice. The signed result comes back as a raw
     * JsonObject, whereas getWxSign below is bound to a typed response.
     */
    @FormUrlEncoded
    @POST("opOrder/getAliSign")
    Observable<JsonObject> getAliSign(@Field("token") String token, @Field("passKey") String passKey,
                                              @Field("orderNo") String orderNo, @Field("receiveId") String receiveId, @Field("payPrice") String price);

    /**
     * Takes the same fields as getAliSign plus a type field. The reply is parsed into
     * GetPrepareWechatPayResponse, the same class JsonApiPayService.prepareWechatPay returns.
     */
    @FormUrlEncoded
    @POST("opOrder/getWxSign")
    Observable<GetPrepareWechatPayResponse> getWxSign(@Field("token") String token, @Field("passKey") String passKey,
                                                      @Field("orderNo") String orderNo, @Field("receiveId") String receiveId,
                                                      @Field("payPrice") String price, @Field("type") String type);

    /**
     * 运维工程师对租户评价
     */
    @FormUrlEncoded
    @POST("opOrder/receiveUserEvaluate")
    Observable<JsonObject> receiveUserEvaluate(@Field("token") String token, @Field("passKey") String passKey,
                                                   @Field("receiveUserId") String receiveUserId, @Field("orderNo") String orderNo,
                                                   @Field("cAttitudeLevel") String cAttitudeLevel,
                                                   @Field("cReasonableLevel") String cReasonableLevel,
                                                   @Field("cDescribeLevel") String cDescribeLevel,
                                                   @Field("cQualityLevel") String cQualityLevel);

    /**
     * 租户对维护工程师评价
     */
    @FormUrlEncoded
    @POST("opOrder/launchUserEvaluate")
    Observable<JsonObject> launchUserEvaluate(@Field("token") String token, @Field("passKey") String passKey,
                                                  @Field("launchUserId") String launchUserId, @Field("orderNo") String orderNo,
                                                  @Field("bSpeedLevel") String bSpeedLevel, @Field("bQualityLevel") String bQualityLevel,
                                                  @Field("bAttitudeLevel") String bAttitudeLevel,
                                                  @Field("bSatisfiedLevel") String bSatisfiedLevel);

    /**
     * 获取是否强制完善账户信息
     */
    @FormUrlEncoded
    @POST("opSettings/getData")
    Observable<BaseResponse<Integer>> getIsForceCompleteAccountInfo(@Field("key") String key);



    /**
     * 获取服务费率
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST("opSettings/getData")
    Observable<JsonObject> serviceChargeRate(@Field("key") String key);

    /**
     * This is the third method on opSettings/getData, after getIsForceCompleteAccountInfo and
     * serviceChargeRate. Only the key value tells the calls apart on the wire. What the server
     * returns for a given key must fit the declared type: an Integer payload for the
     * force-complete check, and any JSON object here.
     */
    @FormUrlEncoded
    @POST("opSettings/getData")
    Observable<JsonObject> serviceDataTip(@Field("key") String key);

    /**
     * Field names are sent exactly as written, with capitals as in Email, Phone and PassWord. No
     * token or passKey is sent, so registration works without a session. The path has no folder
     * prefix, unlike the opOrder calls.
     */
    @FormUrlEncoded
    @POST("register4c")
    Observable<SimpleJsonObject> register4c(@Field("type") String type, @Field("Email") String Email, @Field("Phone") String Phone, @Field("PassWord") String PassWord, @Field("phoneCode") String phoneCode, @Field("code") String code);

}
