package com.pelvenix.operation.api;

import com.pelvenix.operation.api.response.AlipaySignResponse;
import com.pelvenix.operation.api.response.GetAddrListResponse;
import com.pelvenix.operation.api.response.GetCheckCcidResponse;
import com.pelvenix.operation.api.response.GetCheckDeviceModuleResponse;
import com.pelvenix.operation.api.response.GetCheckSNResponse;
import com.pelvenix.operation.api.response.GetExpiredCardResponse;
import com.pelvenix.operation.api.response.GetOrderlistResponse;
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.api.response.GetPriceAndYearResponse;
import com.pelvenix.operation.api.response.GetSaveDeviceModuleResponse;
import com.pelvenix.operation.api.response.GetTitleListResponse;
import com.pelvenix.operation.api.response.GetUpdatePayTypeResponse;
import com.pelvenix.operation.api.response.OrderDetailResponse;
import com.pelvenix.operation.api.response.OrderNoResponse;
import com.pelvenix.operation.api.response.SaveInvoiceAddrResponse;
import com.pelvenix.operation.api.response.SaveInvoiceTitleResponse;
import com.pelvenix.operation.api.response.SubmitOrderResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Json接口的支付相关的接口
 */
public interface JsonApiPayService {

    /**
     * 支付宝签名
     */
    @FormUrlEncoded
    @POST("alipay/sign")
    Call<AlipaySignResponse> alipaySign(@Field("orderNo") String orderNo);


    /**
     * 微信支付预支付
     */
    @FormUrlEncoded
    @POST("weixin/topay")
    Call<GetPrepareWechatPayResponse> prepareWechatPay(@Field("orderNo") String orderNo);

    /**
     * 获取发票抬头列表
     */
    @FormUrlEncoded
    @POST("titleList")
    Call<GetTitleListResponse> getTitleList(@Field("userUid") String userUid);


    /**
     * 保存发票抬头
     */
    @FormUrlEncoded
    @POST("saveTitle")
    Call<SaveInvoiceTitleResponse> saveTitle(@FieldMap Map<String, String> params);

    /**
     * 获取地址列表
     */
    @FormUrlEncoded
    @POST("addrList")
    Call<GetAddrListResponse> getaddrList(@Field("userUid") String userUid);

    /**
     * 保存地址
     */
    @FormUrlEncoded
    @POST("saveAddr")
    Call<SaveInvoiceAddrResponse> saveAddr(@Field("userUid") String userUid, @Field("userName") String userName, @Field("userPhone") String userPhone, @Field("detailedAddr") String detailedAddr, @Field("id") String id);

    /**
     * 获取设备价格和订购时间
     */
    @GET("getPriceAndYear")
    Call<GetPriceAndYearResponse> getPriceAndYear();

    /**
     * 获取过期设备列表
     */
    @FormUrlEncoded
    @POST("expireIot")
    Call<GetExpiredCardResponse> getExpiredCardList(@Field("userUid") String userUid, @Field("pageNo") int pageNo, @Field("beginDate") String beginDate, @Field("endDate") String endDate);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("order")
    Call<SubmitOrderResponse> submitOrder(@FieldMap Map<String, String> params);

    /**
     * 获取订购记录列表
     */
    @FormUrlEncoded
    @POST("orderlist")
    Call<GetOrderlistResponse> getOrderlist(@Field("userUid") String userUid, @Field("pageNo") Integer pageNo);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("getOrder")
    Call<OrderDetailResponse> getOrderDetail(@Field("orderNo") String orderNo);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("deleteOrder")
    Call<OrderNoResponse> deleteOrder(@Field("orderNo") String orderNo);


    /**
     * 修改申请支付方式
     */
    @FormUrlEncoded
    @POST("updatePayType")
    Call<GetUpdatePayTypeResponse> updatePayType(@Field("orderNo") String orderNo, @Field("payType") String payType);

    /**
     * 保存设备SN卡
     */
    @FormUrlEncoded
    @POST("saveDeviceModule")
    Call<GetSaveDeviceModuleResponse> saveDeviceModuleCard(@Field("ccid") String ccid, @Field("deviceSn") String deviceSn, @Field("moduleSn") String moduleSn);

    // 验证CCID卡，CCID模块SN卡，设备SN卡

    /**
     * 设备SN卡
     */
    @FormUrlEncoded
    @POST("checkSN")
    Call<GetCheckSNResponse> checkDeviceSnCard(@Field("deviceSn") String deviceSn);

    /**
     * ccid模块卡
     */
    @FormUrlEncoded
    @POST("checkCcid")
    Call<GetCheckCcidResponse> checkCcidCard(@Field("ccid") String ccid);

    /**
     * 设备模块卡
     */
    @FormUrlEncoded
    @POST("checkDeviceModule")
    Call<GetCheckDeviceModuleResponse> checkDeviceModuleCard(@Field("ccid") String ccid, @Field("deviceSn") String deviceSn, @Field("moduleSn") String moduleSn);




}
