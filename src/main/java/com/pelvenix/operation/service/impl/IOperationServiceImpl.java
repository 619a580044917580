/*
 * Implements the operation service as blocking Retrofit calls made through the shared JSON client,
 * reading the current user's uid, token or id from the AuthManager singleton on every call. The
 * methods from getIndexPlantElec through getNoticeInfo check the envelope's error code: "0" yields
 * the body or a part of it, and any other code posts the server message as a toast through
 * noticeError and yields null or false. The remaining methods return the raw response body without
 * checking it, so their callers must inspect the error code themselves. Each execute() blocks
 * until the HTTP exchange finishes, so these methods belong on a background thread, and
 * noticeError moves the toast onto the application handler.
 */
package com.pelvenix.operation.service.impl;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.AlarmSettingResponse;
import com.pelvenix.operation.api.response.ApplyResponse;
import com.pelvenix.operation.api.response.CheckBankCradResponse;
import com.pelvenix.operation.api.response.CheckPasswordResponse;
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
import com.pelvenix.operation.api.response.GetDepositResponse;
import com.pelvenix.operation.api.response.GetDeviceWarrantyResponse;
import com.pelvenix.operation.api.response.GetFloatingActivityResponse;
import com.pelvenix.operation.api.response.GetIfSetPasswordResponse;
import com.pelvenix.operation.api.response.GetIndexAlarmNumResponse;
import com.pelvenix.operation.api.response.GetIndexPlantElecResponse;
import com.pelvenix.operation.api.response.GetIndexPlantNumResponse;
import com.pelvenix.operation.api.response.GetMaintainPlantListResponse;
import com.pelvenix.operation.api.response.GetNoticeInfoResponse;
import com.pelvenix.operation.api.response.GetNoticeListResponse;
import com.pelvenix.operation.api.response.GetOpOfficeListResponse;
import com.pelvenix.operation.api.response.GetPersonRealNameInfResponse;
import com.pelvenix.operation.api.response.GetPhoneOrEmailResponse;
import com.pelvenix.operation.api.response.GetProvinceListResponse;
import com.pelvenix.operation.api.response.GetServiceCompanyDetailResponse;
import com.pelvenix.operation.api.response.GetUserInfoResponse;
import com.pelvenix.operation.api.response.GetWalletListResponse;
import com.pelvenix.operation.api.response.GetWarrantyListResponse;
import com.pelvenix.operation.api.response.GetWindowsActivityResponse;
import com.pelvenix.operation.api.response.GetlaunchUserDetailResponse;
import com.pelvenix.operation.api.response.GetlaunchUserOpRecordResponse;
import com.pelvenix.operation.api.response.LogoutResponse;
import com.pelvenix.operation.api.response.OpOrderResponse;
import com.pelvenix.operation.api.response.SaveAlipayResponse;
import com.pelvenix.operation.api.response.SavePrivateAccountResponse;
import com.pelvenix.operation.api.response.SavePublicAccountResponse;
import com.pelvenix.operation.api.response.SendCodeResponse;
import com.pelvenix.operation.api.response.WalletPayResponse;
import com.pelvenix.operation.api.response.WalletWeChatPayResponse;
import com.pelvenix.operation.api.response.WithdrawResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.IndexPlantElec;
import com.pelvenix.operation.model.WarrantyDetail;
import com.pelvenix.operation.model.WarrantyListData;
import com.pelvenix.operation.service.IOperationService;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.IOException;

import retrofit2.Response;

public class IOperationServiceImpl implements IOperationService {

    @Override
    public IndexPlantElec getIndexPlantElec() throws Exception {
        // Sends uid then token. On code "0" it unwraps the data payload instead of returning the
        // envelope. Retrofit's body() is null for a non-2xx status, so getErrorCode() would then
        // throw a NullPointerException to the caller instead of showing a toast.
        GetIndexPlantElecResponse body = JsonHttpClient.getInstence().getJsonApiOperationService().getIndexPlantElec(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
        if ("0".equals(body.getErrorCode())){
            return  body.getData();
        }
        // The failure path only queues a toast, so callers detect failure solely by the null
        // return.
        noticeError(body.getErrorMsg());
        return null;
    }

    @Override
    public GetIndexPlantNumResponse getIndexPlantNum() throws Exception {
        // Unlike getIndexPlantElec, success returns the whole response, so callers read the counts
        // from the envelope.
        GetIndexPlantNumResponse body = JsonHttpClient.getInstence().getJsonApiOperationService().getIndexPlantNum(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
        if ("0".equals(body.getErrorCode())){
            return body;
        }
        noticeError(body.getErrorMsg());
        return null;
    }

    @Override
    public GetIndexAlarmNumResponse getIndexAlarmNum() throws Exception {
        GetIndexAlarmNumResponse body = JsonHttpClient.getInstence().getJsonApiOperationService().getIndexAlarmNum(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
        if ("0".equals(body.getErrorCode())){
            return  body;
        }
        noticeError(body.getErrorMsg());
        return null;
    }

    @Override
    public WarrantyListData getWarrantyList(String keyWord, int page) throws Exception {
        // The keyword and page number go to the server unchanged. Success yields the page object
        // rather than the full response.
        GetWarrantyListResponse body = JsonHttpClient.getInstence().getJsonApiOperationService().getWarrantyList(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), keyWord, page).execute().body();
        if ("0".equals(body.getErrorCode())){
            return  body.getPage();
        }
        noticeError(body.getErrorMsg());
        return null;
    }

    @Override
    public WarrantyDetail getDeviceWarranty(String deviceSn) throws Exception {
        // Looks up warranty data for one device serial and returns just its bean.
        GetDeviceWarrantyResponse body = JsonHttpClient.getInstence().getJsonApiOperationService().getDeviceWarranty(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), deviceSn).execute().body();
        if ("0".equals(body.getErrorCode())){
            return  body.getBean();
        }
        noticeError(body.getErrorMsg());
        return null;
    }

    @Override
    public GetAlarmSettingResponse.BeanBean getAlarmSetting() throws Exception {
        GetAlarmSettingResponse body = JsonHttpClient.getInstence().getJsonApiOperationService().getAlarmSetting(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
        if ("0".equals(body.getErrorCode())){
            return body.getBean();
        }
        noticeError(body.getErrorMsg());
        return null;
    }

    @Override
    public boolean alarmSetting(String alarmType, String smsValue, String emailValue, String voiceValue) throws IOException {
        // The literal "APP" sits between the credentials and the alarm type. The argument order
        // must match the API interface's parameter order exactly. The method reports only success
        // or failure, and a failure also shows the server message.
        AlarmSettingResponse body = JsonHttpClient.getInstence().getJsonApiOperationService().alarmSetting(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), "APP", alarmType, smsValue, emailValue, voiceValue).execute().body();
        if ("0".equals(body.getErrorCode())){
            return true;
        }
        noticeError(body.getErrorMsg());
        return false;
    }

    @Override
    public boolean loginOut() throws Exception {
        // Logout sends only the uid, with no token. A non-"0" code returns false without a toast,
        // unlike the other checked methods.
        Response<LogoutResponse> execute = JsonHttpClient.getInstence().getJsonApiOperationService().logout(AuthManager.getInstance().getUser().getUserUid()).execute();
        if ("0".equals(execute.body().getErrorCode())){
            return true;
        }
        return false;
    }

    @Override
    public GetNoticeListResponse getNoticeList(int page) throws Exception {
        // Token comes before uid here, the reverse of the calls above. Retrofit binds arguments by
        // position, so swapping them would send each value under the other's name.
        GetNoticeListResponse body = JsonHttpClient.getInstence().getJsonApiOperationService().getNoticeList(AuthManager.getInstance().getUser().getToken(), AuthManager.getInstance().getUser().getUserUid(), page).execute().body();
        if ("0".equals(body.getErrorCode())){
            return body;
        }
        noticeError(body.getErrorMsg());
        return null;
    }

    @Override
    public GetNoticeInfoResponse getNoticeInfo(String noticeId) throws IOException {
        // execute() sits outside the try, so an IOException from the network still propagates to
        // the caller.
        GetNoticeInfoResponse body = JsonHttpClient.getInstence().getJsonApiOperationService().getNoticeInfo(AuthManager.getInstance().getUser().getToken(), AuthManager.getInstance().getUser().getUserUid(), noticeId).execute().body();
        // Only this method guards the envelope check. A null body or any other runtime failure is
        // printed and turns into a null return instead of escaping.
        try {
            if ("0".equals(body.getErrorCode())){
                return body;
            }
            noticeError(body.getErrorMsg());
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public GetMaintainPlantListResponse getMaintainPlantList(String stationName, String sn, int page, int order, int orderMark) throws IOException {
        // Token first, then the session uid passed twice. The search filters, page and both
        // ordering values are forwarded as given. The raw body is returned with no error-code
        // check.
        return JsonHttpClient.getInstence().getJsonApiOperationService().getMaintainPlantList(AuthManager.getInstance().getUser().getToken(), AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getUserUid(), stationName, sn, page, order, orderMark).execute().body();
    }

    @Override
    public GetCompanyOpRecordResponse getCompanyOpRecord(String opCompanyUid, Integer page) throws IOException {
        // Page size is fixed at 10 records per request.
        return JsonHttpClient.getInstence().getJsonApiOperationService().getCompanyOpRecord(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), opCompanyUid, page, 10).execute().body();
    }

    @Override
    public GetServiceCompanyDetailResponse getServiceCompanyDetail(String opCompanyUid) throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().getServiceCompanyDetail(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), opCompanyUid).execute().body();
    }

    @Override
    public GetDepositResponse getDeposit() throws IOException {
        // Sends none of the user's credentials, so this call does not read the AuthManager user.
        return JsonHttpClient.getInstence().getJsonApiOperationService().getDeposit("").execute().body();
    }

    @Override
    public WalletWeChatPayResponse wxPay4Bond(String depositNum) throws IOException {
        // The deposit payments use getUserId() rather than getUserUid(), with the token first.
        return JsonHttpClient.getInstence().getJsonApiOperationService().wxPay4Bond(AuthManager.getInstance().getUser().getToken(), AuthManager.getInstance().getUser().getUserId(), depositNum).execute().body();
    }

    @Override
    public WalletPayResponse aliPay4Bond(String depositNum) throws IOException {
        // Same argument layout as wxPay4Bond. Only the endpoint and the response type differ.
        return JsonHttpClient.getInstence().getJsonApiOperationService().aliPay4Bond(AuthManager.getInstance().getUser().getToken(), AuthManager.getInstance().getUser().getUserId(), depositNum).execute().body();
    }

    @Override
    public GetOpOfficeListResponse getOpOfficeList(int startNum, int endNum, int page, int pageSize, Double longitude, Double latitude) throws IOException {
        // Uid and token, then the range bounds, paging values and coordinates, forwarded in that
        // order.
        return JsonHttpClient.getInstence().getJsonApiOperationService().getOpOfficeList(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), startNum, endNum, page, pageSize, longitude, latitude).execute().body();
    }

    @Override
    public ApplyResponse apply(Double money, int type) throws IOException {
        // Identifies the user by getUserId() like the deposit payments, placed after the token.
        return JsonHttpClient.getInstence().getJsonApiOperationService().apply(AuthManager.getInstance().getUser().getToken(), AuthManager.getInstance().getUser().getUserId(), money, type).execute().body();
    }

    @Override
    public GetWalletListResponse getWalletList(int page) throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().getWalletList(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), page).execute().body();
    }

    @Override
    public GetlaunchUserDetailResponse aunchUserDetail(String launchCompanyUid) throws IOException {
        // Forwards to the launchUserDetail endpoint and returns its body unchanged.
        return JsonHttpClient.getInstence().getJsonApiOperationService().launchUserDetail(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), launchCompanyUid).execute().body();
    }

    @Override
    public GetlaunchUserOpRecordResponse launchUserOpRecord(String launchCompanyUid, Integer page) throws IOException {
        // Uses the same fixed page size of 10 as getCompanyOpRecord.
        return JsonHttpClient.getInstence().getJsonApiOperationService().launchUserOpRecord(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), launchCompanyUid, page, 10).execute().body();
    }

    @Override
    public GetWindowsActivityResponse getWindowsActivity() throws IOException {
        // Token before uid, as in the notice calls.
        return JsonHttpClient.getInstence().getJsonApiOperationService().getWindowsActivity(AuthManager.getInstance().getUser().getToken(), AuthManager.getInstance().getUser().getUserUid()).execute().body();
    }

    @Override
    public GetFloatingActivityResponse getFloatingActivity() throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().getFloatingActivity(AuthManager.getInstance().getUser().getToken(), AuthManager.getInstance().getUser().getUserUid()).execute().body();
    }

    @Override
    public GetPhoneOrEmailResponse getPhoneOrEmail(String userAccount) throws IOException {
        // Needs only the account string and the app language. It never touches the AuthManager
        // user, so it does not depend on a logged-in session.
        return JsonHttpClient.getInstence().getJsonApiOperationService().getPhoneOrEmail(userAccount, AppContext.language).execute().body();
    }

    @Override
    public OpOrderResponse getOrderByNo(String orderNo) throws IOException {
        // Token, then the session uid twice, then the order number, mirroring
        // getMaintainPlantList.
        return JsonHttpClient.getInstence().getJsonApiOperationService().getOrderByNo(AuthManager.getInstance().getUser().getToken(), AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getUserUid(), orderNo).execute().body();
    }

    @Override
    public GetUserInfoResponse getUserInfo() throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().getUserInfo(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
    }

    @Override
    public GetAccountListResponse getAccountList() throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().getAccountList(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
    }

    @Override
    public WithdrawResponse withdraw(String userId, String totalValue, String code) throws IOException {
        // The userId argument is sent separately from the session uid that authenticates the call.
        return JsonHttpClient.getInstence().getJsonApiOperationService().withdraw(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), userId, totalValue, code).execute().body();
    }

    @Override
    public SaveAlipayResponse saveAlipay(String alipayType, String alipay) throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().saveAlipay(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), alipayType, alipay).execute().body();
    }

    @Override
    public SavePrivateAccountResponse savePrivateAccount(String type, String bankAccount, String bankName, String bankHead, String bankCode) throws IOException {
        // Takes the same parameter list as savePublicAccount. Only the endpoint chosen separates
        // private accounts from public ones.
        return JsonHttpClient.getInstence().getJsonApiOperationService().savePrivateAccount(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), type, bankAccount, bankName, bankHead, bankCode).execute().body();
    }

    @Override
    public SavePublicAccountResponse savePublicAccount(String type, String bankAccount, String bankName, String bankHead, String bankCode) throws IOException {
        // Mirrors savePrivateAccount argument for argument against a different endpoint.
        return JsonHttpClient.getInstence().getJsonApiOperationService().savePublicAccount(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), type, bankAccount, bankName, bankHead, bankCode).execute().body();
    }

    @Override
    public SendCodeResponse sendCode(String userAccount, String codeType) throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().sendCode(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), userAccount, codeType).execute().body();
    }

    @Override
    public CheckBankCradResponse checkBankCrad(String bankNo) throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().checkBankCrad(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), bankNo).execute().body();
    }

    @Override
    public GetPersonRealNameInfResponse getPersonRealNameInf() throws IOException {
        // Calls the endpoint variant named getPersonRealNameInf2.
        return JsonHttpClient.getInstence().getJsonApiOperationService().getPersonRealNameInf2(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
    }

    @Override
    public GetCompanyRealNameInfResponse getCompanyRealNameInf() throws IOException {
        // Calls the endpoint variant named getCompanyRealNameInf2.
        return JsonHttpClient.getInstence().getJsonApiOperationService().getCompanyRealNameInf2(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
    }

    @Override
    public GetBranchResponse getBranch(String bankId, String provinceCode, String cityCode, String bankBranchName, String userId, int page) throws IOException {
        // The page number is turned into text by string concatenation, so page 3 is sent as "3".
        return JsonHttpClient.getInstence().getJsonApiOperationService().getBranch(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), bankId, provinceCode, cityCode, bankBranchName, userId, page + "").execute().body();
    }

    @Override
    public CheckPasswordResponse checkPassword(String password) throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().checkPassword(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), password).execute().body();
    }

    @Override
    public GetIfSetPasswordResponse getIfSetPassword() throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().getIfSetPassword(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
    }

    @Override
    public GetBankListResponse getBankList() throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().getBankList(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
    }

    @Override
    public GetProvinceListResponse getProvinces() throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().getProvinceList(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
    }

    @Override
    public GetAreaQueryResponse getCitysList(String parentAreaId) throws IOException {
        // Cities are fetched as the child areas of the given parent area id.
        return JsonHttpClient.getInstence().getJsonApiOperationService().getAreaQuery(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), parentAreaId).execute().body();
    }

    @Override
    public GetBankCardRealNameResponse bankCardRealName(String userId, String bankNo, String userName) throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().bankCardRealName(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), userId, bankNo, userName).execute().body();
    }

    @Override
    public GetCloudMenuResponse getCloudMenu(String watch) throws IOException {
        // The watch value is forwarded unchanged after the credentials.
        return JsonHttpClient.getInstence().getJsonApiOperationService().getCloudMenu(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), watch).execute().body();
    }

    @Override
    public GetCheckUserIfRemindIotRenewResponse checkUserIfRemindIotRenew() throws IOException {
        return JsonHttpClient.getInstence().getJsonApiOperationService().checkUserIfRemindIotRenew(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken()).execute().body();
    }

    /**
     * Posts the toast through the AppContext handler, so the request methods can call this from
     * whatever thread ran execute(). The lambda-free anonymous Runnable captures errorMsg, which
     * works because the parameter is effectively final.
     */
    private void noticeError(String errorMsg) {
        AppContext.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(errorMsg);
            }
        });
    }
}
