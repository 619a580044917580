/*
 * Declares the operations app's main blocking service calls: codes and notices, warranty data,
 * home counts, launch users and service companies, accounts and real-name checks, alarm settings,
 * bond payments, wallet, withdrawal, deposit, bank branches and maintained plants. Each method
 * returns a response or model object and throws IOException. Some also declare Exception, which
 * forces callers to catch the general type. Only sendCode, getPhoneOrEmail and getCloudMenu take a
 * token parameter.
 */
package com.pelvenix.operation.service;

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
import com.pelvenix.operation.api.response.GetFloatingActivityResponse;
import com.pelvenix.operation.api.response.GetIfSetPasswordResponse;
import com.pelvenix.operation.api.response.GetIndexAlarmNumResponse;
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
import com.pelvenix.operation.api.response.GetWindowsActivityResponse;
import com.pelvenix.operation.api.response.GetlaunchUserDetailResponse;
import com.pelvenix.operation.api.response.GetlaunchUserOpRecordResponse;
import com.pelvenix.operation.api.response.OpOrderResponse;
import com.pelvenix.operation.api.response.SaveAlipayResponse;
import com.pelvenix.operation.api.response.SavePrivateAccountResponse;
import com.pelvenix.operation.api.response.SavePublicAccountResponse;
import com.pelvenix.operation.api.response.SendCodeResponse;
import com.pelvenix.operation.api.response.WalletPayResponse;
import com.pelvenix.operation.api.response.WalletWeChatPayResponse;
import com.pelvenix.operation.api.response.WithdrawResponse;
import com.pelvenix.operation.model.IndexPlantElec;
import com.pelvenix.operation.model.WarrantyDetail;
import com.pelvenix.operation.model.WarrantyListData;

import java.io.IOException;

public interface IOperationService {

    /**
     * phoneOrEmail is one string, so the same call serves either target.
     */
    SendCodeResponse sendCode(String token, String phoneOrEmail) throws IOException;

    OpOrderResponse getOrderByNo(String orderNo)throws IOException;
    /**
     * Also declares Exception, so a caller must catch Exception, not just IOException.
     * getWarrantyList, getDeviceWarranty, getIndexPlantElec, getIndexPlantNum, getIndexAlarmNum,
     * loginOut and getAlarmSetting do the same.
     */
    GetNoticeListResponse getNoticeList(int pageNum) throws IOException, Exception;

    GetNoticeInfoResponse getNoticeInfo(String noticeId)throws IOException;

    GetPhoneOrEmailResponse getPhoneOrEmail(String token) throws IOException;

    GetCloudMenuResponse getCloudMenu(String token) throws IOException;

    /**
     * Pages by pageNum for the given userId. Like getDeviceWarranty and getIndexPlantElec, it
     * returns a model type rather than a response wrapper.
     */
    WarrantyListData getWarrantyList(String userId, int pageNum) throws IOException, Exception;

    //单体质保详情
    WarrantyDetail getDeviceWarranty(String sn) throws IOException, Exception;

    IndexPlantElec getIndexPlantElec() throws IOException, Exception;

    //获取管理电站数
    GetIndexPlantNumResponse getIndexPlantNum() throws IOException, Exception;

    GetIndexAlarmNumResponse getIndexAlarmNum() throws IOException, Exception;

    /**
     * Takes launchUserID as a String, while launchUserOpRecord below pages by a boxed Integer
     * pageNum and a brandId.
     */
    GetlaunchUserDetailResponse aunchUserDetail(String launchUserID) throws IOException;

    GetlaunchUserOpRecordResponse launchUserOpRecord(String brandId, Integer pageNum) throws IOException;

    GetWindowsActivityResponse getWindowsActivity() throws IOException;

    GetFloatingActivityResponse getFloatingActivity() throws IOException;

    GetUserInfoResponse getUserInfo() throws IOException;

    GetAccountListResponse getAccountList() throws IOException;

    /**
     * savePrivateAccount and savePublicAccount take the same five strings; they differ only in
     * which call is chosen and which response type comes back.
     */
    SavePrivateAccountResponse savePrivateAccount(String bankName, String bankNo, String name
            , String provinceName, String cityName) throws IOException;

    SavePublicAccountResponse savePublicAccount(String bankName, String bankNo, String name
            , String provinceName, String cityName) throws IOException;

    SaveAlipayResponse saveAlipay(String alipayAcount, String name) throws IOException;

    GetProvinceListResponse getProvinces() throws IOException;

    GetCompanyRealNameInfResponse getCompanyRealNameInf() throws IOException;

    GetPersonRealNameInfResponse getPersonRealNameInf() throws IOException;

    /**
     * Pages by a boxed Integer like launchUserOpRecord, unlike the int pageNum of getNoticeList
     * and getWalletList.
     */
    GetCompanyOpRecordResponse getCompanyOpRecord(String companyId, Integer pageNum) throws IOException;

    GetServiceCompanyDetailResponse getServiceCompanyDetail(String companyId) throws IOException;

    /**
     * Mixes int ids and page size with two boxed Double values, logo and lag, which are passed as
     * given.
     */
    GetOpOfficeListResponse getOpOfficeList(int areaUserId, int pageSize, int userId, int plantId, Double logo, Double lag) throws IOException;

    CheckPasswordResponse checkPassword(String newOldPwd) throws IOException;

    boolean loginOut() throws IOException, Exception;

    /**
     * Returns the nested BeanBean of GetAlarmSettingResponse, not the whole response.
     */
    GetAlarmSettingResponse.BeanBean getAlarmSetting() throws IOException, Exception;

    //电站报警设置
    boolean alarmSetting(String userAlarmState, String alarmEmailState, String nodeService, String upRated) throws IOException;

    GetCheckUserIfRemindIotRenewResponse checkUserIfRemindIotRenew() throws IOException;

    /**
     * aliPay4Bond and wxPay4Bond both key on orderNo but return different response types for the
     * two payment routes.
     */
    WalletPayResponse aliPay4Bond(String orderNo) throws IOException;

    WalletWeChatPayResponse wxPay4Bond(String orderNo) throws IOException;

    GetIfSetPasswordResponse getIfSetPassword() throws IOException;

    /**
     * amount is passed as a String, so its format is left to the caller and the implementation.
     */
    WithdrawResponse withdraw(String amount, String moneyPassword, String code) throws IOException;

    GetAreaQueryResponse getCitysList(String areaId) throws IOException;

    /**
     * Each ListBean of the returned page is the input that the WalletDetailModel constructor turns
     * into display strings.
     */
    GetWalletListResponse getWalletList(int pageNum) throws IOException;

    /**
     * propose_price is a boxed Double, unlike the int id.
     */
    ApplyResponse apply(Double propose_price, int id) throws IOException;

    GetDepositResponse getDeposit() throws IOException;

    CheckBankCradResponse checkBankCrad(String bankNo) throws IOException;

    //银行卡实名认证
    GetBankCardRealNameResponse bankCardRealName(String cardNo, String card_owner, String parentBranchId) throws IOException;

    GetBankListResponse getBankList() throws IOException;

    /**
     * isPublicAccount is an int flag, while every other criterion is a string.
     */
    GetBranchResponse getBranch(String bankId, String areaId, String branchName, String bankAccountName, String companyId, int isPublicAccount) throws IOException;

    /**
     * Pages with both pageNum and pageSize; type is an int code.
     */
    GetMaintainPlantListResponse getMaintainPlantList(String userId, String name, int type, int pageNum, int pageSize) throws IOException;
}
