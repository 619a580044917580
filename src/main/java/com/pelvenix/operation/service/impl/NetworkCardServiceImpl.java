/*
 * Wraps the network-card, invoice and payment endpoints. Every call goes through the pay API of
 * the shared JsonHttpClient singleton, except closePushMessageForm, which uses the general API.
 * Each method blocks on Retrofit's execute(), so it must run off the Android main thread, and
 * network failures reach the caller as IOException. Most methods return the parsed body unchanged.
 * A few unwrap a single field (data or sign), or reduce the error code to a boolean. The class
 * keeps no state, so one instance can serve any number of calls.
 */
package com.pelvenix.operation.service.impl;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.AlipaySignResponse;
import com.pelvenix.operation.api.response.GetAddrListResponse;
import com.pelvenix.operation.api.response.GetCheckCcidResponse;
import com.pelvenix.operation.api.response.GetCheckDeviceModuleResponse;
import com.pelvenix.operation.api.response.GetCheckSNResponse;
import com.pelvenix.operation.api.response.GetExpiredCardResponse;
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.api.response.GetPriceAndYearResponse;
import com.pelvenix.operation.api.response.GetSaveDeviceModuleResponse;
import com.pelvenix.operation.api.response.GetTitleListResponse;
import com.pelvenix.operation.api.response.GetUpdatePayTypeResponse;
import com.pelvenix.operation.api.response.SaveInvoiceAddrResponse;
import com.pelvenix.operation.api.response.SaveInvoiceTitleResponse;
import com.pelvenix.operation.api.response.SubmitOrderResponse;
import com.pelvenix.operation.model.InvoiceAddr;
import com.pelvenix.operation.model.InvoiceTitle;
import com.pelvenix.operation.model.PriceInfo;
import com.pelvenix.operation.service.INetworkCardService;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class NetworkCardServiceImpl implements INetworkCardService {
    @Override
    public GetExpiredCardResponse getExpiredCardList(String token, int page, String passKey, String userUid) throws IOException {
        // The whole response comes back, so the caller reads both the list and the error status.
        // Retrofit's body() is null when the HTTP status is not successful, and that null is
        // returned as is.
        return JsonHttpClient.getInstence().getJsonApiPayService().getExpiredCardList(token, page,passKey,userUid).execute().body();
    }

    @Override
    public PriceInfo getPriceAndYear() throws IOException {
        // Only the data payload is returned. getData() is called directly on body(), so this
        // expects a successful HTTP status.
        return JsonHttpClient.getInstence().getJsonApiPayService().getPriceAndYear().execute().body().getData();
    }

    @Override
    public String submitOrder(Map<String, String> params) throws IOException {
        // The caller's params map is sent as built. Only the data string is returned, and the rest
        // of the body, including any error code, is dropped.
        return JsonHttpClient.getInstence().getJsonApiPayService().submitOrder(params).execute().body().getData();
    }

    @Override
    public String alipaySign(String orderNo) throws IOException {
        // Returns just the sign string for the given order number. All other response fields are
        // discarded.
        return JsonHttpClient.getInstence().getJsonApiPayService().alipaySign(orderNo).execute().body().getSign();
    }

    @Override
    public List<InvoiceAddr> getaddrList(String orderNo) throws IOException {
        // Unwraps the address list from the data field, so callers never see the response's error
        // fields.
        return JsonHttpClient.getInstence().getJsonApiPayService().getaddrList(orderNo).execute().body().getData();
    }

    @Override
    public List<InvoiceTitle> getTitleList(String orderNo) throws IOException {
        return JsonHttpClient.getInstence().getJsonApiPayService().getTitleList(orderNo).execute().body().getData();
    }

    @Override
    public SaveInvoiceTitleResponse saveInvoiceTitle(Map<String, String> params) throws IOException {
        // The full response is returned here, so the caller checks the save result itself.
        return JsonHttpClient.getInstence().getJsonApiPayService().saveTitle(params).execute().body();
    }

    @Override
    public boolean saveInvoiceAddress(String name, String mobile, String provinceCityDistrict, String address, String zip) throws IOException {
        SaveInvoiceAddrResponse response =  JsonHttpClient.getInstence().getJsonApiPayService()
                .saveAddr(name, mobile, provinceCityDistrict, address, zip).execute().body();
        // The error code is compared as a string, so only the exact text "0" means success.
        // Because the literal is the receiver, a null code gives false rather than an exception.
        if ("0".equals(response.getErrorCode())){
            return true;
        }
        return false;
    }

    @Override
    public boolean updatePayType(String orderNo, String payType) throws IOException {
        GetUpdatePayTypeResponse updatePayTypeResponse = JsonHttpClient.getInstence().getJsonApiPayService()
                .updatePayType(orderNo, payType).execute().body();
        // This response carries a numeric error code, unlike saveInvoiceAddress, so success is a
        // plain int comparison with 0.
        return updatePayTypeResponse.getErrorCode() == 0;
    }

    @Override
    public GetPrepareWechatPayResponse wechatPaySign(String orderNo) throws IOException {
        // The whole response is returned so the caller can read every field needed to start the
        // payment.
        return JsonHttpClient.getInstence().getJsonApiPayService().prepareWechatPay(orderNo).execute().body();
    }

    //输入ccid
    @Override
    public GetCheckCcidResponse getCheckCcid(String modulesn) throws IOException {
        // Sends the module serial number and returns the full check response for the caller to
        // inspect.
        return JsonHttpClient.getInstence().getJsonApiPayService().checkCcidCard(modulesn).execute().body();
    }

    //输入设备序列号获取ccid
    @Override
    public GetCheckSNResponse getCheckDeviceSn(String deviceSn) throws IOException {
        return JsonHttpClient.getInstence().getJsonApiPayService().checkDeviceSnCard(deviceSn).execute().body();
    }

    //绑定
    @Override
    public GetSaveDeviceModuleResponse saveDeviceModuleCard(String deviceSn, String ccid, String moduleSn) throws IOException {
        // The three identifiers are sent in the order deviceSn, ccid, moduleSn. Swapping arguments
        // would not fail at compile time because all three are strings.
        return JsonHttpClient.getInstence().getJsonApiPayService().saveDeviceModuleCard(deviceSn,ccid,moduleSn).execute().body();
    }

    @Override
    public GetCheckDeviceModuleResponse checkDeviceModuleCard(String deviceSn, String ccid, String moduleSn) throws IOException {
        // Takes the same three identifiers, in the same order, as saveDeviceModuleCard.
        return JsonHttpClient.getInstence().getJsonApiPayService().checkDeviceModuleCard(deviceSn, ccid, moduleSn).execute().body();
    }

    @Override
    public JsonObject closePushMessageForm(String pushId, String userUid, String token) throws IOException {
        // Goes through the general API service, not the pay service, and returns the raw Gson
        // JsonObject without any status check.
        return JsonHttpClient.getInstence().getJsonApiService().closePushMessageForm(pushId,userUid, token).execute().body();
    }
}
