/*
 * Declares the network card calls: expired card listing, CCID and serial checks, binding a card to
 * a device module, and price lookup. It also covers invoice titles and addresses, order
 * submission, payment type change, WeChat and Alipay signing, and closing a push message form.
 * Every method is blocking and throws IOException, which the caller must handle.
 */
package com.pelvenix.operation.service;

import com.pelvenix.operation.api.response.GetCheckCcidResponse;
import com.pelvenix.operation.api.response.GetCheckDeviceModuleResponse;
import com.pelvenix.operation.api.response.GetCheckSNResponse;
import com.pelvenix.operation.api.response.GetExpiredCardResponse;
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.api.response.GetSaveDeviceModuleResponse;
import com.pelvenix.operation.api.response.SaveInvoiceTitleResponse;
import com.pelvenix.operation.model.InvoiceAddr;
import com.pelvenix.operation.model.InvoiceTitle;
import com.pelvenix.operation.model.PriceInfo;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface INetworkCardService {
    /**
     * Takes pageNum for paging plus phone and keyword strings, passed through as given.
     */
    GetExpiredCardResponse getExpiredCardList(String userId, int pageNum, String phone, String keyword)throws IOException;
    GetCheckCcidResponse getCheckCcid(String token) throws IOException;
    GetSaveDeviceModuleResponse saveDeviceModuleCard(String deviceSn,String ccid,String token) throws IOException;
    GetCheckSNResponse getCheckDeviceSn(String sNValue) throws IOException;
    PriceInfo getPriceAndYear() throws IOException;
    List<InvoiceTitle> getTitleList(String token) throws IOException;
    List<InvoiceAddr> getaddrList(String token) throws IOException;
    boolean saveInvoiceAddress(String token,String userId, String address, String tel, String postCode)throws IOException;
    /**
     * saveInvoiceTitle and submitOrder take string maps, so their parameter keys are not checked
     * at compile time.
     */
    SaveInvoiceTitleResponse saveInvoiceTitle(Map<String, String> parMap)throws IOException;
    String submitOrder(Map<String, String> paramMap)throws IOException;
    /**
     * From here on, each order call identifies the order by an orderNo string.
     */
    boolean updatePayType(String orderNo, String payType) throws IOException;
    GetPrepareWechatPayResponse wechatPaySign(String orderNo) throws IOException;
    String alipaySign(String orderNo) throws IOException;
    JsonObject closePushMessageForm(String orderNo, String userId, String orderType) throws IOException;
    GetCheckDeviceModuleResponse checkDeviceModuleCard(String deviceSn,String ccid,String token) throws IOException;
}
