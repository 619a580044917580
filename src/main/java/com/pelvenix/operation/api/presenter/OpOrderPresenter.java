/*
 * Declares order workflow calls. Seven methods take a ready-built okhttp3 RequestBody, so the
 * caller serializes the payload. Reads and the remaining actions take loose string fields, most
 * led by an apikey. Every method returns void. Evaluation has launch and receive variants with
 * identical parameters.
 */
package com.pelvenix.operation.api.presenter;

import okhttp3.RequestBody;

public interface OpOrderPresenter extends BasePresenter {

    /**
     * The interface fixes no field layout for the body; the caller must build it with the fields
     * the receiving side expects.
     */
    void createCheckOpinion(RequestBody body);

    void createOrder(RequestBody body);

    void applicationDrawback(RequestBody body);

    void createOperationResult(RequestBody body);

    void cancelOrder(RequestBody body);

    void createRemarks(RequestBody body);

    /**
     * Paging arrives as strings, so the caller formats the numbers itself, for example "1" for
     * page and "20" for page_size.
     */
    void getMyOpOrderList(String apikey, String user_id, String status, String page, String page_size, String language, String keyword);

    void getOrderByNo(String apikey, String order_no, String saver, String language);

    void register4c(String apikey, String lan, String userId, String phone, String inverterSn, String updateStatus);

    void getOrderDetailLaunch(String order_no, String apikey, String authorization, String saver, String is_get_dict, String language);

    void getOrderDetailReceive(String apikey, String order_no, String saver, String is_get_dict, String order_status, String is_lower_grade);

    void getOrderUserInfo(String apikey,String order_no,String saver,String language,String is_my_fault);

    /**
     * getAliSign and getWxSign both take a language argument twice (language and language2);
     * getWxSign also adds is_my_fault.
     */
    void getAliSign(String apikey, String order_no, String language, String type, String language2);
    void getWxSign(String apikey, String order_no, String language, String type, String language2, String is_my_fault);
    void serviceChargeRate(String key);
    void serviceDataTip(String k);
    void getDeviceBrandList(String token,String lan);
    /**
     * cancelOrderReceive is the seventh method that takes a prebuilt RequestBody.
     */
    void cancelOrderReceive(RequestBody body);
    /**
     * Has the same parameter list as getMyOpOrderList, differing only in name.
     */
    void getWaitForConfirmedList(String apikey, String user_id, String status, String page, String page_size, String language, String keyword);

    /**
     * launchUserEvaluate and receiveUserEvaluate share one signature, so calling the wrong one
     * still compiles; user_type is also passed explicitly.
     */
    void launchUserEvaluate(String apikey, String order_no, String language, String evaluate_score, String evaluate_content, String user_type, String attachment, String saver);
    void receiveUserEvaluate(String apikey, String order_no, String language, String evaluate_score, String evaluate_content, String user_type, String attachment, String saver);
    void receiveOrder(String apikey, String order_no, String language, String receiver_latitude, String receiver_longitude,String  is_get_dict);

}
