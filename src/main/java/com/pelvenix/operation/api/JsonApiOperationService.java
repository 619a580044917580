/*
 * Declares the Retrofit endpoints the operation app posts to. Each method maps one relative path
 * to a form-encoded POST whose @Field parameters become body keys, sent with exactly the names and
 * casing written here. Callers get an implementation from Retrofit.create, which resolves these
 * paths against the Retrofit instance's base URL. They then execute or enqueue the returned Call,
 * or subscribe to the returned rx Observable. Most calls carry passKey and/or token fields; login,
 * loginBySms and loginByDemo take neither, and several paths are declared more than once with
 * different argument orders or response types.
 */
package com.pelvenix.operation.api;

import com.pelvenix.operation.api.bean.WalletCompanyInfo;
import com.pelvenix.operation.api.bean.WalletPersonInfo;
import com.pelvenix.operation.api.response.AlarmDescriptionResponse;
import com.pelvenix.operation.api.response.AlarmDetailResponse;
import com.pelvenix.operation.api.response.AlarmEventRecordResponse;
import com.pelvenix.operation.api.response.AlarmListResponse;
import com.pelvenix.operation.api.response.AlarmSettingResponse;
import com.pelvenix.operation.api.response.AlarmTakeRecordResponse;
import com.pelvenix.operation.api.response.ApplyResponse;
import com.pelvenix.operation.api.response.AuditResponse;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.CheckBankCradResponse;
import com.pelvenix.operation.api.response.CheckPasswordResponse;
import com.pelvenix.operation.api.response.DeviceRunInfoV2AcResponse;
import com.pelvenix.operation.api.response.DeviceRunInfoV2GridResponse;
import com.pelvenix.operation.api.response.DeviceRunInfoV2StoreResponse;
import com.pelvenix.operation.api.response.GetAccountListResponse;
import com.pelvenix.operation.api.response.GetAlarmSettingResponse;
import com.pelvenix.operation.api.response.GetAreaQueryResponse;
import com.pelvenix.operation.api.response.GetBankCardRealNameResponse;
import com.pelvenix.operation.api.response.GetBankListResponse;
import com.pelvenix.operation.api.response.GetBranchResponse;
import com.pelvenix.operation.api.response.GetCheckUserIfRemindIotRenewResponse;
import com.norverio.connection.net.response.GetCloudMenuResponse;
import com.pelvenix.operation.api.response.GetCompanyOpRecordResponse;
import com.pelvenix.operation.api.response.GetCompanyRealNameInfResponse;
import com.pelvenix.operation.api.response.GetDefaultStorePriceInfoResponse;
import com.pelvenix.operation.api.response.GetDepositResponse;
import com.pelvenix.operation.api.response.GetDeviceEnergyViewInfoResponse;
import com.pelvenix.operation.api.response.GetDeviceWarrantyResponse;
import com.pelvenix.operation.api.response.GetFavoritaPlantListResponse;
import com.pelvenix.operation.api.response.GetFloatingActivityResponse;
import com.pelvenix.operation.api.response.GetIfSetPasswordResponse;
import com.pelvenix.operation.api.response.GetIndexAlarmNumResponse;
import com.pelvenix.operation.api.response.GetIndexPlantElecResponse;
import com.pelvenix.operation.api.response.GetIndexPlantNumResponse;
import com.pelvenix.operation.api.response.GetMaintainPlantListResponse;
import com.pelvenix.operation.api.response.GetNotReadNoticeCountResponse;
import com.pelvenix.operation.api.response.GetNoticeInfoResponse;
import com.pelvenix.operation.api.response.GetNoticeListResponse;
import com.pelvenix.operation.api.response.GetOpOfficeListResponse;
import com.pelvenix.operation.api.response.GetPersonRealNameInfResponse;
import com.pelvenix.operation.api.response.GetPhoneOrEmailResponse;
import com.pelvenix.operation.api.response.GetPlantGridHomeDataResponse;
import com.pelvenix.operation.api.response.GetPlantHomeDetailResponse;
import com.pelvenix.operation.api.response.GetProvinceListResponse;
import com.pelvenix.operation.api.response.GetServiceCompanyDetailResponse;
import com.pelvenix.operation.api.response.GetStoreDeviceDetailResponse;
import com.pelvenix.operation.api.response.GetStorePlantEnergyDetailResponse;
import com.pelvenix.operation.api.response.GetUserInfoResponse;
import com.pelvenix.operation.api.response.GetWalletListResponse;
import com.pelvenix.operation.api.response.GetWarrantyListResponse;
import com.pelvenix.operation.api.response.GetWindowsActivityResponse;
import com.pelvenix.operation.api.response.GetlaunchUserDetailResponse;
import com.pelvenix.operation.api.response.GetlaunchUserOpRecordResponse;
import com.pelvenix.operation.api.response.HelpContentListResponse;
import com.pelvenix.operation.api.response.HelpTitleResponse;
import com.pelvenix.operation.api.response.LoginResponse;
import com.pelvenix.operation.api.response.LogoutResponse;
import com.pelvenix.operation.api.response.OpOrderResponse;
import com.pelvenix.operation.api.response.SaveAlipayResponse;
import com.pelvenix.operation.api.response.SavePrivateAccountResponse;
import com.pelvenix.operation.api.response.SavePublicAccountResponse;
import com.pelvenix.operation.api.response.SendCodeResponse;
import com.pelvenix.operation.api.response.SimleJPrimitiveResponse;
import com.pelvenix.operation.api.response.UpdateHeadImgResponse;
import com.pelvenix.operation.api.response.WalletCheckPasswordResponse;
import com.pelvenix.operation.api.response.WalletPayResponse;
import com.pelvenix.operation.api.response.WalletWeChatPayResponse;
import com.pelvenix.operation.api.response.WithdrawResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Methods returning rx.Observable work only when an RxJava 1 call adapter is registered on the
 * Retrofit instance. A returned Call can be executed or enqueued once; clone it to send the same
 * request again. Response objects come from the instance's converter, so the methods typed with
 * Gson's JsonObject need a Gson-based converter to parse the body.
 */
public interface JsonApiOperationService {
    public static final String ASHX = "";

    @FormUrlEncoded
    @POST("iot/checkUserIfRemindIotRenew")
    Call<GetCheckUserIfRemindIotRenewResponse> checkUserIfRemindIotRenew(@Field("passKey") String pass, @Field("token") String token);

    /**
     * pageNo is a boxed Integer, so passing null omits the key entirely. The user key is lowercase
     * useruid here, while getOrderByNo and getMaintainPlantList send userUid, and the server
     * receives whichever casing is written.
     */
    @FormUrlEncoded
    @POST("sysNotice/getNoticeList")
    Call<GetNoticeListResponse> getNoticeList(@Field("token") String token, @Field("useruid") String useruid, @Field("pageNo") Integer pageNo);

    /**
     * 未读消息数量
     *
     * @param token
     * @param useruid
     * @return
     */
    @FormUrlEncoded
    @POST("sysNotice/getNotReadNoticeCount")
    Call<GetNotReadNoticeCountResponse> getNotReadNoticeCount(@Field("token") String token, @Field("useruid") String useruid);

    /**
     * 未读消息包括系统消息和告警信息
     *
     * @param token
     * @param useruid
     * @return
     */

    @FormUrlEncoded
    @POST("sysNotice/getNotReadAlarmMessageCount")
    Call<JsonObject> getNotReadAlarm(@Field("token") String token, @Field("passKey") String passKey, @Field("useruid") String useruid, @Field("eventTime") String eventTime);

    @POST("article/sortList")
    Observable<HelpTitleResponse> getHelpTitle();

    /**
     * The Java parameter typeName travels under the key articleSort. pageNo is a String, so the
     * caller formats the page itself: page 1 is passed as "1".
     */
    @FormUrlEncoded
    @POST("article/articleList")
    Observable<HelpContentListResponse> getarticleList(@Field("pageNo") String pageNo, @Field("articleSort") String typeName);

    /**
     * 获取消息详情
     *
     * @param token
     * @param useruid
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("sysNotice/getNoticeInfo")
    Call<GetNoticeInfoResponse> getNoticeInfo(@Field("token") String token, @Field("useruid") String useruid, @Field("id") String id);

    /**
     * Although the name starts with get, this posts a new nickName. The result is a raw Gson
     * JsonObject rather than a typed response, so the caller reads its fields by name.
     */
    @FormUrlEncoded
    @POST("user/updateNickName")
    Call<JsonObject> getUpdateNickName(@Field("passKey") String passKey, @Field("token") String token, @Field("nickName") String nickName);

    /**
     * Reads the current alarm settings with the same two session fields that alarmSetting below
     * sends alongside the new values.
     */
    @FormUrlEncoded
    @POST("personal/getAlarmSetting")
    Call<GetAlarmSettingResponse> getAlarmSetting(@Field("passKey") String pass, @Field("token") String token);

    @FormUrlEncoded
    @POST("personal/alarmSetting")
    Call<AlarmSettingResponse> alarmSetting(@Field("passKey") String pass, @Field("token") String token, @Field("type") String type, @Field("appOrdinary") String appOrdinary, @Field("appImpoart") String appImpoart, @Field("appUrgent") String appUrgent, @Field("appIsOpen") String appIsOpen);

    /**
     * Takes token before passKey, the reverse of the methods that lead with passKey. Both are
     * Strings, so swapped positional arguments still compile but send each value under the other
     * key.
     */
    @FormUrlEncoded
    @POST("opOrder/getOrderByNo")
    Call<OpOrderResponse> getOrderByNo(@Field("token") String token, @Field("passKey") String passKey, @Field("userUid") String userUid, @Field("orderNo") String orderNo);

    /**
     * getIndexAlarmNum, getIndexPlantElec and getIndexPlantNum post the same two-field body of
     * passKey then token, differing only in path and response type.
     */
    @FormUrlEncoded
    @POST("home/getIndexAlarmNum")
    Call<GetIndexAlarmNumResponse> getIndexAlarmNum(@Field("passKey") String pass, @Field("token") String token);

    @FormUrlEncoded
    @POST("home/getIndexPlantElec")
    Call<GetIndexPlantElecResponse> getIndexPlantElec(@Field("passKey") String pass, @Field("token") String token);

    @FormUrlEncoded
    @POST("home/getIndexPlantNum")
    Call<GetIndexPlantNumResponse> getIndexPlantNum(@Field("passKey") String pass, @Field("token") String token);

    /**
     * Sends a type field next to the session fields. Its response class comes from a different
     * package than the other responses in this interface.
     */
    @FormUrlEncoded
    @POST("oppersonal/getCloudMenu")
    Call<GetCloudMenuResponse> getCloudMenu(@Field("passKey") String pass, @Field("token") String token, @Field("type") String type);

    /**
     * Posts to oppersonal/userInfo with passKey first, like the other oppersonal calls.
     */
    @FormUrlEncoded
    @POST("oppersonal/userInfo")
    Call<GetUserInfoResponse> getUserInfo(@Field("passKey") String pass, @Field("token") String token);

    /**
     * Every filter and paging value is a String. Passing null for alarmState, alarmLevel or
     * alarmName leaves that key out of the request rather than sending an empty string.
     * plantAlarmList parses into the same AlarmListResponse.
     */
    @FormUrlEncoded
    @POST("alarm/alarmList")
    Observable<AlarmListResponse> getAlarmList(@Field("passKey") String pass, @Field("token") String token, @Field("alarmState") String alarmState, @Field("alarmLevel") String alarmLevel, @Field("alarmName") String alarmName, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * Sends no token, only passKey, the plant id under lowercase plantuid, useruid, and the
     * favorite flag as a String.
     */
    @FormUrlEncoded
    @POST("plant/favoriteManager")
    Call<SimleJPrimitiveResponse> setFavoriteManager(@Field("passKey") String pass, @Field("plantuid") String plantUid, @Field("useruid") String useruid, @Field("isFavorite") String isFavorite);


    /**
     * The image goes as the String field headImgFile inside a form-encoded body, not as a
     * multipart part, so the caller must hand over the image already turned into text.
     */
    @FormUrlEncoded
    @POST("personal/updateHeadImg")
    Call<UpdateHeadImgResponse> updateHeadImg(@Field("passKey") String pass, @Field("token") String token, @Field("headImgFile") String headImgFile);


    /**
     * Sends the serial under DeviceSN with a capital D, while getDeviceWarranty uses deviceSN.
     * pageNo is a primitive int, so unlike the Integer page fields it is always present, even when
     * 0.
     */
    @FormUrlEncoded
    @POST("personal/warrantyList")
    Call<GetWarrantyListResponse> getWarrantyList(@Field("passKey") String pass, @Field("token") String token, @Field("DeviceSN") String deviceSN, @Field("pageNo") int pageNo);

    /**
     * 设备保修详情页
     *
     * @param pass
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("personal/getDeviceWarranty")
    Call<GetDeviceWarrantyResponse> getDeviceWarranty(@Field("passKey") String pass, @Field("token") String token, @Field("deviceSN") String deviceSN);

    /**
     * 获取默认安装费
     */
    @FormUrlEncoded
    @POST("opSettings/getDefaultStorePriceInfo")
    Call<GetDefaultStorePriceInfoResponse> getDefaultStorePriceInfo(@Field("lang") String lang);
    /**
     * All paging, sort and type values are boxed and are omitted when null. longitude and latitude
     * are Doubles converted through their string form, so 120.5 is sent as "120.5".
     */
    @FormUrlEncoded
    @POST("opOffice/list")
    Call<GetOpOfficeListResponse> getOpOfficeList(@Field("passKey") String pass, @Field("token") String token, @Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize, @Field("orderBy") Integer orderBy, @Field("type") Integer type, @Field("longitude") Double longitude, @Field("latitude") Double latitude);

    /**
     * Session fields come token first, then passKey, as in getFloatingActivity.
     */
    @FormUrlEncoded
    @POST("activity/getWindowsActivity")
    Call<GetWindowsActivityResponse> getWindowsActivity(@Field("token") String token, @Field("passKey") String passKey);

    /**
     * Posts to opSettings/getData with only key and lang, so it needs no session values.
     */
    @FormUrlEncoded
    @POST("opSettings/getData")
    Call<GetPhoneOrEmailResponse> getPhoneOrEmail(@Field("key") String key, @Field("lang") String lang);

    /**
     * Sends only passKey, with no token field.
     */
    @FormUrlEncoded
    @POST("personal/logout")
    Call<LogoutResponse> logout(@Field("passKey") String pass);

    /**
     * Posts to oppersonal/login4B. The password string is form URL encoded and sent as given,
     * since nothing in this interface transforms it.
     */
    @FormUrlEncoded
    @POST("oppersonal/login4B")
    Call<LoginResponse> login(@Field("loginName") String loginName, @Field("password") String password);

    /**
     * clientType is a free String chosen by the caller and sent as is next to phone and code.
     */
    @FormUrlEncoded
    @POST("oppersonal/loginBySms")
    Call<LoginResponse> loginBySms(@Field("phone") String phone, @Field("code") String code, @Field("clientType") String clientType);

    /**
     * timeStamp and signature are both computed by the caller and sent as plain form fields. This
     * path sits under personal, unlike the two oppersonal login calls.
     */
    @FormUrlEncoded
    @POST("personal/loginByDemo")
    Call<LoginResponse> loginByDemo(@Field("timeStamp") String timeStamp, @Field("signature") String signature);


    /**
     * Pages through records for one companyUserId, the same id getServiceCompanyDetail takes. Null
     * pageNo or pageSize drops that key.
     */
    @FormUrlEncoded
    @POST("opWarehouse/companyOpRecord")
    Call<GetCompanyOpRecordResponse> getCompanyOpRecord(@Field("passKey") String pass, @Field("token") String token, @Field("companyUserId") String companyUserId, @Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize);

    /**
     * Carries both a mobile/smsCode pair and an email/emailCode pair. The caller can pass null for
     * the pair it does not use, which Retrofit then leaves out of the body.
     */
    @FormUrlEncoded
    @POST("opRetrievePwd")
    Call<JsonObject> opRetrievePwd(@Field("validateType") String validateType, @Field("mobile") String mobile, @Field("smsCode") String smsCode, @Field("email") String email, @Field("emailCode") String emailCode, @Field("newPassword") String newPassword);


    /**
     * Lists the wallet's settlement accounts with the usual passKey and token pair.
     */
    @FormUrlEncoded
    @POST("wallet/getAccountList")
    Call<GetAccountListResponse> getAccountList(@Field("passKey") String pass, @Field("token") String token);

    /**
     * 列表
     */
    @FormUrlEncoded
    @POST("wallet/getBankList")
    Call<GetBankListResponse> getBankList(@Field("passKey") String pass, @Field("token") String token);


    /**
     * 省列表
     */
    @FormUrlEncoded
    @POST("wallet/getProvinceList")
    Call<GetProvinceListResponse> getProvinceList(@Field("passKey") String pass, @Field("token") String token);

    /**
     * Same argument order and body shape as getWindowsActivity, differing only in path and
     * response type.
     */
    @FormUrlEncoded
    @POST("activity/getFloatActivity")
    Call<GetFloatingActivityResponse> getFloatingActivity(@Field("token") String token, @Field("passKey") String passKey);

    /**
     * Takes the companyUserId also used by getCompanyOpRecord.
     */
    @FormUrlEncoded
    @POST("opWarehouse/serviceCompanyDetail")
    Call<GetServiceCompanyDetailResponse> getServiceCompanyDetail(@Field("passKey") String pass, @Field("token") String token, @Field("companyUserId") String companyUserId);

    /**
     * 开户行列表
     */
    @FormUrlEncoded
    @POST("wallet/getBranch")
    Call<GetBranchResponse> getBranch(@Field("passKey") String pass, @Field("token") String token, @Field("province") String prinvice, @Field("city") String city, @Field("district") String district, @Field("bankName") String bankName, @Field("bankCard") String bankCard, @Field("pageNo") String pageNo);

    /**
     * Sends one parentId beside the session fields, and its value is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("wallet/getAreaQuery")
    Call<GetAreaQueryResponse> getAreaQuery(@Field("passKey") String pass, @Field("token") String token, @Field("parentId") String parentId);


    /**
     * 添加结算账户
     */
    @FormUrlEncoded
    @POST("wallet/savePrivateAccount")
    Call<SavePrivateAccountResponse> savePrivateAccount(@Field("passKey") String pass, @Field("token") String token, @Field("accountName") String accountName, @Field("account") String account, @Field("bankName") String bankName, @Field("phone") String phone, @Field("code") String code);

    /**
     * Unlike savePrivateAccount, this sends openingBank and openingBankCode in place of phone and
     * code.
     */
    @FormUrlEncoded
    @POST("wallet/savePublicAccount")
    Call<SavePublicAccountResponse> savePublicAccount(@Field("passKey") String pass, @Field("token") String token, @Field("accountName") String accountName, @Field("account") String account, @Field("bankName") String bankName, @Field("openingBank") String openingBank, @Field("openingBankCode") String openingBankCode);


    /**
     * 添加本人支付宝号
     */
    @FormUrlEncoded
    @POST("wallet/saveAlipay")
    Call<SaveAlipayResponse> saveAlipay(@Field("passKey") String pass, @Field("token") String token, @Field("accountName") String accountName, @Field("account") String account);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("pay/aliPay4Bond")
    Call<WalletPayResponse> aliPay4Bond(@Field("token") String token, @Field("userId") String userId, @Field("totalFee") String totalFee);

    /**
     * Same token, userId and totalFee body as aliPay4Bond, differing only in path. totalFee is a
     * String, so the caller fixes its formatting, for example "100.00".
     */
    @FormUrlEncoded
    @POST("pay/aliPay4Recharge")
    Call<WalletPayResponse> aliPay4Recharge(@Field("token") String token, @Field("userId") String userId, @Field("totalFee") String totalFee);

    /**
     * Posts to user4B/submitCompanyCertify. licenseImg is a String field, so the image reference
     * or data arrives as text.
     */
    @FormUrlEncoded
    @POST("user4B/submitCompanyCertify")
    Call<AuditResponse> getCompanyAuditApply(@Field("passKey") String pass, @Field("token") String token, @Field("regNumber") String regNumber, @Field("licenseImg") String licenseImg);

    /**
     * 验证银行卡号是否是本人
     */
    @FormUrlEncoded
    @POST("wallet/checkBankCrad")
    Call<CheckBankCradResponse> checkBankCrad(@Field("passKey") String pass, @Field("token") String token, @Field("account") String account);

    /**
     * Sends account, accountName and phone together, next to the session fields.
     */
    @FormUrlEncoded
    @POST("wallet/bankCardRealName")
    Call<GetBankCardRealNameResponse> bankCardRealName(@Field("passKey") String pass, @Field("token") String token, @Field("account") String account, @Field("accountName") String accountName, @Field("phone") String phone);

    /**
     * Shares wallet/checkPassword with getWalletCheckPassword, which sends token first and returns
     * an Observable of WalletCheckPasswordResponse.
     */
    @FormUrlEncoded
    @POST("wallet/checkPassword")
    Call<CheckPasswordResponse> checkPassword(@Field("passKey") String pass, @Field("token") String token, @Field("password") String password);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("wallet/sendCode")
    Call<SendCodeResponse> sendCode(@Field("passKey") String pass, @Field("token") String token, @Field("phone") String phone, @Field("appProjectName") String appProjectName);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("wallet/withdraw")
    Call<WithdrawResponse> withdraw(@Field("passKey") String pass, @Field("token") String token, @Field("price") String price, @Field("bankId") String bankId, @Field("password") String password);

    /**
     * 获取缴费信息
     */
    @FormUrlEncoded
    @POST("opSettings/deposit")
    Call<GetDepositResponse> getDeposit(@Field("") String s);


    /**
     * Shares its path with getCompanyRealNameInf below. This variant returns a Call and takes
     * passKey first; the other returns an Observable of BaseResponse<WalletCompanyInfo> with token
     * first. Swapping the two String arguments compiles but sends them under the wrong keys. The
     * getPersonRealNameInf pair follows the same pattern.
     */
    @FormUrlEncoded
    @POST("wallet/getCompanyRealNameInf")
    Call<GetCompanyRealNameInfResponse> getCompanyRealNameInf2(@Field("passKey") String pass, @Field("token") String token);

    /**
     * 企业实名认证信息
     */
    @FormUrlEncoded
    @POST("wallet/getCompanyRealNameInf")
    Observable<BaseResponse<WalletCompanyInfo>> getCompanyRealNameInf(@Field("token") String token, @Field("passKey") String pass);

    /**
     * 人实名认证信息
     */
    @FormUrlEncoded
    @POST("wallet/getPersonRealNameInf")
    Call<GetPersonRealNameInfResponse> getPersonRealNameInf2(@Field("passKey") String pass, @Field("token") String token);

    /**
     * 人实名认证信息
     */
    @FormUrlEncoded
    @POST("wallet/getPersonRealNameInf")
    Observable<BaseResponse<WalletPersonInfo>> getPersonRealNameInf(@Field("token") String token, @Field("passKey") String pass);

    /**
     * 个人认证申请
     */
    @FormUrlEncoded
    @POST("opPersonAudit/apply")
    Call<AuditResponse> getPersonAuditApply(@Field("passKey") String pass, @Field("token") String token, @Field("idCard") String idCard, @Field("realName") String realName, @Field("idCardFrontImg") String idCardFrontImg, @Field("idCardBackImg") String idCardBackImg);

    /**
     * Returns raw BaseResponse without a type argument, so any payload is untyped.
     * getWalletModifyPassword, getWalletCheckIdentityCode and getWalletSendSMSCode do the same.
     */
    @FormUrlEncoded
    @POST("wallet/sendEmail")
    Observable<BaseResponse> getWalletSendEmailCode(@Field("token") String token, @Field("passKey") String pass, @Field("email") String email);

    /**
     * Despite the name, the path is wallet/message, parsed as GetIfSetPasswordResponse.
     */
    @FormUrlEncoded
    @POST("wallet/message")
    Call<GetIfSetPasswordResponse> getIfSetPassword(@Field("passKey") String pass, @Field("token") String token);

    /**
     * Sends the new password as a plain field with token first.
     */
    @FormUrlEncoded
    @POST("wallet/modifyPassword")
    Observable<BaseResponse> getWalletModifyPassword(@Field("token") String token, @Field("passKey") String pass, @Field("password") String password);

    /**
     * Same endpoint and fields as checkPassword but with token first and an Observable result.
     */
    @FormUrlEncoded
    @POST("wallet/checkPassword")
    Observable<WalletCheckPasswordResponse> getWalletCheckPassword(@Field("token") String token, @Field("passKey") String pass, @Field("password") String password);

    /**
     * type is a primitive int, so it is always present in the body, even as 0.
     */
    @FormUrlEncoded
    @POST("wallet/checkIdentity")
    Observable<BaseResponse> getWalletCheckIdentityCode(@Field("token") String token, @Field("passKey") String pass, @Field("type") int type, @Field("code") String code);

    /**
     * Hits the same wallet/sendCode path as sendCode but has no appProjectName parameter, so that
     * key never appears in this request.
     */
    @FormUrlEncoded
    @POST("wallet/sendCode")
    Observable<BaseResponse> getWalletSendSMSCode(@Field("token") String token, @Field("passKey") String pass, @Field("phone") String phone);

    /**
     * 钱包详情
     */
    @FormUrlEncoded
    @POST("personal/walletList")
    Call<GetWalletListResponse> getWalletList(@Field("passKey") String pass, @Field("token") String token, @Field("pageNo") Integer pageNo);

    /**
     * Returns WalletWeChatPayResponse, while wxPay4Recharge, with an identical body, is parsed as
     * WalletPayResponse, so the two WeChat calls yield different types.
     */
    @FormUrlEncoded
    @POST("pay/wxPay4Bond")
    Call<WalletWeChatPayResponse> wxPay4Bond(@Field("token") String token, @Field("userId") String userId, @Field("totalFee") String totalFee);

    /**
     * Body matches aliPay4Recharge, so only the path decides which payment channel is requested.
     */
    @FormUrlEncoded
    @POST("pay/wxPay4Recharge")
    Call<WalletPayResponse> wxPay4Recharge(@Field("token") String token, @Field("userId") String userId, @Field("totalFee") String totalFee);

    /**
     * The path has no leading slash, so Retrofit appends it, including the 4.3 segment, to the
     * base URL's path. getStorePlantEnergyDetail does the same with 4.0.
     */
    @FormUrlEncoded
    @POST("4.3/plant/getDeviceEnergyViewInfo")
    Observable<GetDeviceEnergyViewInfoResponse> getDeviceEnergyViewInfo(@Field("passKey") String pass, @Field("token") String token, @Field("deviceSn") String deviceSn);

    /**
     * Sends no token; the user is identified by passKey and lowercase useruid. pageNo is a String.
     */
    @FormUrlEncoded
    @POST("plant/getFavoritePlants")
    Observable<GetFavoritaPlantListResponse> getFavoritePlants(@Field("passKey") String pass, @Field("useruid") String useruid,@Field("pageNo") String pageNo);

    /**
     * Narrows the alarm list to one plantuid and parses into the same response type as
     * getAlarmList.
     */
    @FormUrlEncoded
    @POST("alarm/plantAlarmList")
    Observable<AlarmListResponse> plantAlarmList(@Field("passKey") String pass, @Field("token") String token, @Field("plantuid") String plantuid, @Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * Posts passKey, token and launchUserId, the same id launchUserOpRecord pages through.
     */
    @FormUrlEncoded
    @POST("opWarehouse/launchUserDetail")
    Call<GetlaunchUserDetailResponse> launchUserDetail(@Field("passKey") String pass, @Field("token") String token,@Field("launchUserId") String launchUserId);

    /**
     * pageNo and pageSize are boxed Integers here, whereas the alarm lists take them as Strings.
     */
    @FormUrlEncoded
    @POST("opWarehouse/launchUserOpRecord")
    Call<GetlaunchUserOpRecordResponse> launchUserOpRecord(@Field("passKey") String pass, @Field("token") String token,@Field("launchUserId") String launchUserId,@Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize);

    /**
     * Fetches one alarm by alarmId. getAlarmProcessList and getAlarmRecordList page through
     * records for the same id.
     */
    @FormUrlEncoded
    @POST("alarm/alarmDetail")
    Observable<AlarmDetailResponse> getAlarmDetail(@Field("passKey") String pass, @Field("token") String token,@Field("alarmId") String alarmId);

    /**
     * Paging values are Strings, as in the other alarm calls.
     */
    @FormUrlEncoded
    @POST("alarm/alarmProcessList")
    Observable<AlarmTakeRecordResponse> getAlarmProcessList(@Field("passKey") String pass, @Field("token") String token,@Field("alarmId") String alarmId,@Field("pageNo") String pageNo,@Field("pageSize") String pageSize);

    /**
     * Same argument shape as getAlarmProcessList but parsed as AlarmEventRecordResponse.
     */
    @FormUrlEncoded
    @POST("alarm/alarmRecordList")
    Observable<AlarmEventRecordResponse> getAlarmRecordList(@Field("passKey") String pass, @Field("token") String token,@Field("alarmId") String alarmId,@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * Sends only alarmState, with no session fields.
     */
    @FormUrlEncoded
    @POST("alarm/descriptionList")
    Observable<AlarmDescriptionResponse> getDescriptionList(@Field("alarmState") String alarmState);

    /**
     * Posts alarmId, alarmState, descriptionId and remark with the session fields. A null
     * descriptionId or remark is left out of the body.
     */
    @FormUrlEncoded
    @POST("alarm/saveAlarmProcess")
    Observable<SimleJPrimitiveResponse> saveAlarmProcess(@Field("passKey") String pass, @Field("token") String token, @Field("alarmId")String alarmId,@Field("alarmState") String alarmState, @Field("descriptionId")String descriptionId,@Field("remark") String remark);

    /**
     * plantuid sits between passKey and token here, so positional callers must follow this order.
     */
    @FormUrlEncoded
    @POST("4.0/plant/getStorePlantEnergyDetail")
    Observable<GetStorePlantEnergyDetailResponse> getStorePlantEnergyDetail(@Field("passKey") String pass, @Field("plantuid") String plantuid, @Field("token") String token, @Field("dateType") String dateType);

    /**
     * The device serial is sent under the key sn.
     */
    @FormUrlEncoded
    @POST("deviceV2/getStoreDeviceDetail")
    Observable<GetStoreDeviceDetailResponse> getStoreDeviceDetail(@Field("passKey") String pass, @Field("token") String token, @Field("sn") String sn);

    /**
     * price is a Double sent through its string form, so 12.5 becomes "12.5", and 1.0E7 becomes
     * "1.0E7". type is a boxed Integer and is omitted when null.
     */
    @FormUrlEncoded
    @POST("opWithdrawal/apply")
    Call<ApplyResponse> apply(@Field("token") String token, @Field("userId") String userId, @Field("price") Double price, @Field("type") Integer type);

    /**
     * The path is the single segment getSiglePlants2, and the plant key here is camelCase
     * plantUid.
     */
    @FormUrlEncoded
    @POST("getSiglePlants2")
    Observable<GetPlantGridHomeDataResponse> getPlantGridHomeData(@Field("passKey") String pass, @Field("plantUid")String plantUid,@Field("deviceSn") String deviceSn);

    /**
     * getDeviceRunInfoV2Grid, getDeviceRunInfoV2Ac and getDeviceRunInfoV2Store post an identical
     * body to the same path. Only the response type differs, so the caller picks the method that
     * matches the payload it expects.
     */
    @FormUrlEncoded
    @POST("device/getDeviceRunInfoV2")
    Observable<DeviceRunInfoV2GridResponse> getDeviceRunInfoV2Grid(@Field("passKey") String pass, @Field("token") String token, @Field("deviceSN") String sn, @Field("localDate") String date);

    /**
     * Same request as getDeviceRunInfoV2Grid; the body is parsed as DeviceRunInfoV2AcResponse.
     */
    @FormUrlEncoded
    @POST("device/getDeviceRunInfoV2")
    Observable<DeviceRunInfoV2AcResponse> getDeviceRunInfoV2Ac(@Field("passKey") String pass, @Field("token") String token, @Field("deviceSN") String sn, @Field("localDate") String date);

    /**
     * Same request again; the body is parsed as DeviceRunInfoV2StoreResponse.
     */
    @FormUrlEncoded
    @POST("device/getDeviceRunInfoV2")
    Observable<DeviceRunInfoV2StoreResponse> getDeviceRunInfoV2Store(@Field("passKey") String pass, @Field("token") String token, @Field("deviceSN") String sn, @Field("localDate") String date);

    /**
     * Takes the plant id under lowercase plantuid, as getStorePlantEnergyDetail does.
     */
    @FormUrlEncoded
    @POST("home/getPlantHomeDetail")
    Observable<GetPlantHomeDetailResponse> getPlantHomeDetail(@Field("passKey") String pass, @Field("token") String token, @Field("plantuid") String plantuid);

    /**
     * latitude comes before longitude, and both are Strings, the reverse order and a different
     * type from getOpOfficeList's Doubles. orderByIndex and the paging fields are boxed and
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("opOrderDetail/getMaintainPlantList")
    Call<GetMaintainPlantListResponse> getMaintainPlantList(@Field("token") String token, @Field("passKey") String passKey, @Field("userUid") String userUid, @Field("latitude") String latitude,@Field("longitude") String longitude, @Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize,@Field("orderByIndex") Integer orderByIndex);
}
