/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose methods each map to one
 * relative POST path resolved against the base URL of the Retrofit instance that creates it.
 * Callers pass credentials such as passKey and token plus request data on every call, because the
 * interface itself holds no state. Most methods send an application/x-www-form-urlencoded body
 * built from their @Field or @FieldMap arguments. The return type decides the calling style: a
 * Call is run once with execute or enqueue, while an Observable sends its request when subscribed.
 * The converter registered on that Retrofit instance parses each response body into the declared
 * response type.
 */
package com.pelvenix.operation.api;

import com.pelvenix.operation.api.bean.AddVisitorBean;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.bean.DelectSharePlantBean;
import com.pelvenix.operation.api.bean.DelectVisitorBean;
import com.pelvenix.operation.api.bean.SharePlantListBean;
import com.pelvenix.operation.api.bean.VisitorListBean;
import com.pelvenix.operation.api.response.AlipaySignResponse;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.CodeResponse;
import com.pelvenix.operation.api.response.CommitSuggestionResponse;
import com.pelvenix.operation.api.response.DefaultResponse;
import com.pelvenix.operation.api.response.EmailResponse;
import com.pelvenix.operation.api.response.FindAuCitysResponse;
import com.pelvenix.operation.api.response.GetAddModuleResponse;
import com.pelvenix.operation.api.response.GetCodeResponse;
import com.pelvenix.operation.api.response.GetCountryStoreListResponse;
import com.pelvenix.operation.api.response.GetCurrencyListResponse;
import com.pelvenix.operation.api.response.GetDayEfficiencyResponse;
import com.pelvenix.operation.api.response.GetDayEnergyResponse;
import com.pelvenix.operation.api.response.GetDealarPicResponse;
import com.pelvenix.operation.api.response.GetDeleteModuleResponse;
import com.pelvenix.operation.api.response.GetEnergyPreviewInfoResponse;
import com.pelvenix.operation.api.response.GetInvertersResponse;
import com.pelvenix.operation.api.response.GetModuleChartDataResponse;
import com.pelvenix.operation.api.response.GetModuleListResponse;
import com.pelvenix.operation.api.response.GetMonthEfficiencyResponse;
import com.pelvenix.operation.api.response.GetMonthEnergyResponse;
import com.pelvenix.operation.api.response.GetNewAppVersionInfoResponse;
import com.pelvenix.operation.api.response.GetPictureUrlResponse;
import com.pelvenix.operation.api.response.GetPlantInfoResponse;
import com.pelvenix.operation.api.response.GetPlantList_javaResponse;
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.api.response.GetProvincesListResponse;
import com.pelvenix.operation.api.response.GetQuarterCompareResponse;
import com.pelvenix.operation.api.response.GetTotalDataCompareResponse;
import com.pelvenix.operation.api.response.GetTotalEfficiencyResponse;
import com.pelvenix.operation.api.response.GetTotalEnergyResponse;
import com.pelvenix.operation.api.response.GetYearCompareResponse;
import com.pelvenix.operation.api.response.GetYearEfficiencyResponse;
import com.pelvenix.operation.api.response.GetYearEnergyResponse;
import com.pelvenix.operation.api.response.GetZoneListResponse;
import com.pelvenix.operation.api.response.PlantEventsResponse;
import com.pelvenix.operation.api.response.RegisterPlantJsonObject;
import com.pelvenix.operation.api.response.SendPicsResponse;
import com.pelvenix.operation.api.response.SharingPlantResponse;
import com.pelvenix.operation.api.response.SimpleJsonObject;
import com.pelvenix.operation.model.Coupons;
import com.pelvenix.operation.model.PlantCityBean;
import com.pelvenix.operation.model.WarrantyOrderDetail;
import com.pelvenix.operation.model.WarrantyPriceInfo;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit generates the implementation at runtime from these annotations, so each annotation
 * string here is sent to the server exactly as written. Field keys differ in case between methods,
 * for example passkey, passKey and SN against sn, and changing one changes what the server
 * receives. Observable return types need an RxJava call adapter on the Retrofit builder; without
 * it, creating those service methods fails. JsonObject return types need a converter that can
 * produce Gson's JsonObject.
 */
public interface JsonApiService {

    @FormUrlEncoded
    @POST("GetkWhkWpData_Month")
    Call<GetYearEfficiencyResponse> getYearEfficiency(@Field("passkey") String passkey, @Field("itemId") String itemId, @Field("valueDate") String valueDate, @Field("sn") String sn);

    /**
     * Same four fields as the other efficiency and energy queries, sent to the real-time
     * efficiency path and read as the day result type.
     */
    @FormUrlEncoded
    @POST("GetkWhkWpReadtimeData")
    Call<GetDayEfficiencyResponse> getDayEfficiency(@Field("passkey") String passkey, @Field("itemId") String itemId, @Field("valueDate") String valueDate, @Field("sn") String sn);

    /**
     * Day energy query over the same passkey, itemId, valueDate and sn fields, read as
     * GetDayEnergyResponse.
     */
    @FormUrlEncoded
    @POST("GetReadtimeData")
    Call<GetDayEnergyResponse> getDayEnergy(@Field("passkey") String passkey, @Field("itemId") String itemId, @Field("valueDate") String valueDate, @Field("sn") String sn);

    /**
     * Posts to the per-day efficiency path, and the response is parsed as the month result type.
     */
    @FormUrlEncoded
    @POST("GetkWhkWpData_Day")
    Call<GetMonthEfficiencyResponse> getMonthEfficiency(@Field("passkey") String passkey, @Field("itemId") String itemId, @Field("valueDate") String valueDate, @Field("sn") String sn);

    /**
     * Month energy query, using the same field set as the day and year energy queries.
     */
    @FormUrlEncoded
    @POST("GetMonthData")
    Call<GetMonthEnergyResponse> getMonthEnergy(@Field("passkey") String passkey, @Field("itemId") String itemId, @Field("valueDate") String valueDate, @Field("sn") String sn);

    /**
     * Takes no valueDate: only passkey, itemId and sn go to the yearly efficiency path, and the
     * response is read as the total result type.
     */
    @FormUrlEncoded
    @POST("GetkWhkWpData_Year")
    Call<GetTotalEfficiencyResponse> getTotalEfficiency(@Field("passkey") String passkey, @Field("itemId") String itemId, @Field("sn") String sn);

    /**
     * Lifetime energy query, which like the total efficiency query sends no date field.
     */
    @FormUrlEncoded
    @POST("GetTotalData")
    Call<GetTotalEnergyResponse> getTotalEnergy(@Field("passkey") String passkey, @Field("itemId") String itemId, @Field("sn") String sn);

    /**
     * Sends only passkey and itemId, with no sn or date, so the comparison the server returns is
     * scoped by the item alone.
     */
    @FormUrlEncoded
    @POST("GetYearData_Compare")
    Call<GetYearCompareResponse> getYearCompare(@Field("passkey") String passkey, @Field("itemId") String itemId);

    /**
     * Unlike the year and quarter comparisons, this one also sends sn.
     */
    @FormUrlEncoded
    @POST("GetTotalData_Compare")
    Call<GetTotalDataCompareResponse> getTotalCompare(@Field("passkey") String passkey, @Field("itemId") String itemId, @Field("sn") String sn);

    /**
     * Quarter comparison keyed only by passkey and itemId.
     */
    @FormUrlEncoded
    @POST("GetQuarterData_Compare")
    Call<GetQuarterCompareResponse> getQuarterCompare(@Field("passkey") String passkey, @Field("itemId") String itemId);

    /**
     * Year energy query that shares its four fields with the day and month variants.
     */
    @FormUrlEncoded
    @POST("GetYearData")
    Call<GetYearEnergyResponse> getYearEnergy(@Field("passkey") String passkey, @Field("itemId") String itemId, @Field("valueDate") String valueDate, @Field("sn") String sn);

    /**
     * Every map entry becomes one form field, so callers choose the keys. Retrofit rejects a null
     * map, a null key or a null value with an exception instead of skipping it.
     */
    @FormUrlEncoded
    @POST("GetPlantEvents2")
    Call<PlantEventsResponse> getPlantEventList(@FieldMap Map<String, String> map);

    /**
     * Needs no credentials: only the type field is posted.
     */
    @FormUrlEncoded
    @POST("GetLoginADPictures")
    Call<GetPictureUrlResponse> getLoginADPictures(@Field("type") String type);

    /**
     * Needs passkey and userUid as well as type. Its result type differs from the one used by the
     * login and start picture calls.
     */
    @FormUrlEncoded
    @POST("GetDealerADPictures")
    Call<GetDealarPicResponse> getDealerADPictures(@Field("passkey") String passkey, @Field("userUid") String userUid, @Field("type") String type);

    /**
     * Keyed by deviceType, and parsed into the same response type as the login pictures.
     */
    @FormUrlEncoded
    @POST("GetStartPictures")
    Call<GetPictureUrlResponse> getStartPictures(@Field("deviceType") String deviceType);

    @POST("countryList")
    Call<GetCountryStoreListResponse> getCountryList();

    /**
     * Parameterless POST like the country list; the server decides the whole result.
     */
    @POST("GetCurrencyList")
    Call<GetCurrencyListResponse> getCurrencyList();

    /**
     * Binds an email through a caller-built field map. The raw JsonObject return leaves field
     * checks to the caller.
     */
    @FormUrlEncoded
    @POST("user/bindEmail")
    Call<JsonObject> editUserEmail(@FieldMap Map<String, String> map);

    /**
     * The registration fields come entirely from the caller's map, and any null key or value in it
     * makes Retrofit throw before sending.
     */
    @FormUrlEncoded
    @POST("AddUser")
    Call<SimpleJsonObject> addUser(@FieldMap Map<String, String> map);

    /**
     * Caller-built field map, with the untyped JsonObject result left for the caller to inspect.
     */
    @FormUrlEncoded
    @POST("EditUser2")
    Call<JsonObject> editUser2(@FieldMap Map<String, String> map);

    /**
     * Takes a parentCode, so a caller can walk a region hierarchy by passing a code from a
     * previous result.
     */
    @FormUrlEncoded
    @POST("loadProvinces")
    Call<GetProvincesListResponse> loadProvinces(@Field("parentCode") String parentCode);

    /**
     * Same parentCode input and the same response type as loadProvinces, aimed at the areas path.
     */
    @FormUrlEncoded
    @POST("loadAreas")
    Call<GetProvincesListResponse> loadAreas(@Field("parentCode") String parentCode);

    /**
     * Sends the current version string and a project identifier; the server compares them and
     * returns the version information.
     */
    @FormUrlEncoded
    @POST("GetNewVersionInfo")
    Call<GetNewAppVersionInfoResponse> getNewVersionInfo(@Field("currVersion") String currVersion, @Field("project") String project);

    /**
     * Only the serial number is sent. Validity is read from the untyped JsonObject the caller
     * receives.
     */
    @FormUrlEncoded
    @POST("CheckSNCodeValidity")
    Call<JsonObject> CheckSNCode(@Field("sn") String sn);


    /**
     * The Java parameter is named mPassKey, but the form key sent is passKey.
     */
    @FormUrlEncoded
    @POST("getTimeZoneList")
    Call<GetZoneListResponse> getZoneList(@Field("passKey")String mPassKey);

    /**
     * Posts passKey, plantUid and a flat value to SetPublicPlant; what flat selects is up to the
     * server.
     */
    @FormUrlEncoded
    @POST("SetPublicPlant")
    Call<JsonObject> sharePlant(@Field("passKey")String mPassKey, @Field("plantUid")String mPlantUid, @Field("flat")String mFlat);

    /**
     * Paging is sent as strings: pageIndex and pageCount go out exactly as the caller formats
     * them.
     */
    @FormUrlEncoded
    @POST("getPlants3")
    Call<SharingPlantResponse> getPlantList(@Field("passKey")String mPassKey, @Field("userUid")String mUserUid, @Field("pageIndex")String mPageIndex, @Field("pageCount")String mPageCount);

    /**
     * Shares its path and fields with getInverter3List and differs only in returning an
     * Observable, so nothing is sent until it is subscribed.
     */
    @FormUrlEncoded
    @POST("getInverters3")
    Observable<GetInvertersResponse> getInverter3List1(@Field("passKey")String mPassKey, @Field("plantUid")String mPlantUid, @Field("pageIndex")String mPageIndex, @Field("pageCount")String mPageCount);

    /**
     * Call-based twin of getInverter3List1, run with execute or enqueue.
     */
    @FormUrlEncoded
    @POST("getInverters3")
    Call<GetInvertersResponse> getInverter3List(@Field("passKey")String mPassKey, @Field("plantUid")String mPlantUid, @Field("pageIndex")String mPageIndex, @Field("pageCount")String mPageCount);

    /**
     * Looks up by plantUid together with deviceSn, and returns the same response type as the paged
     * plant list.
     */
    @FormUrlEncoded
    @POST("getSiglePlants2")
    Call<SharingPlantResponse> getSiglePlants2(@Field("passKey")String mPassKey, @Field("plantUid")String mPlantUid, @Field("deviceSn")String mDeviceSn);

    /**
     * Shares its path and response type with getPlants4b, so both send whatever fields the
     * caller's map holds.
     */
    @FormUrlEncoded
    @POST("plant/getPlants")
    Call<GetPlantList_javaResponse> getPlantList_java(@FieldMap Map<String, String> map);

    /**
     * Same endpoint as getPlantList_java; only the method name differs.
     */
    @FormUrlEncoded
    @POST("plant/getPlants")
    Call<GetPlantList_javaResponse> getPlants4b(@FieldMap Map<String, String> map);

    /**
     * Observable that posts passKey, plantUid and sn and emits the raw JSON object.
     */
    @FormUrlEncoded
    @POST("GetDeviceInfo")
    Observable<JsonObject> getDeviceInfo(@Field("passKey") String passKey,@Field("plantUid")String mPlantUid,@Field("sn")String mSn);

    /**
     * Sends no passKey: the device token is bound using userUid and type alone.
     */
    @FormUrlEncoded
    @POST("bindingDeviceToken")
    Call<JsonObject> bindingDeviceToken(@Field("userUid")String mUserUid, @Field("deviceToken")String mDeviceToken,@Field("type")String mType);

    /**
     * BaseResponse is generic here, so the converter must produce a list of strings as its
     * payload.
     */
    @FormUrlEncoded
    @POST("alarm/getAlarmNameList")
    Observable<BaseResponse<List<String>>> getAlarmNameList(@Field("passKey")String passKey, @Field("token")String token, @Field("key")String key);

    /**
     * The key order in the body follows the parameter order, starting with token and then passKey.
     */
    @FormUrlEncoded
    @POST("iotPushMessage/closePushMessageForm")
    Call<JsonObject> closePushMessageForm(@Field("token")String token, @Field("passKey")String passKey, @Field("receiveId")String receiveId);

    /**
     * Nine fields, with capitalised keys Power and Aliases next to lowercase ones. Coordinates are
     * passed as strings, so their formatting is whatever the caller supplies.
     */
    @FormUrlEncoded
    @POST("EditDeviceInfo")
    Observable<JsonObject> editDeviceInfo(@Field("passKey") String passKey, @Field("plantUid") String plantUid,
                                          @Field("sn") String serialNumber, @Field("Power") String power, @Field("Aliases") String alias,
                                          @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("address") String address, @Field("street") String street);

    /**
     * Posts token, passKey and deviceSn to device/checkDeviceSn and reads the payload as
     * CheckInverterDeviceSnBean inside a BaseResponse.
     */
    @FormUrlEncoded
    @POST("device/checkDeviceSn")
    Observable<BaseResponse<CheckInverterDeviceSnBean>> checkInverterDeviceSn(@Field("token")String token, @Field("passKey")String passKey, @Field("deviceSn")String deviceSn);

    /**
     * The serial number goes under the uppercase key SN, while the other device calls use sn or
     * deviceSn.
     */
    @FormUrlEncoded
    @POST("DelPlantDevice")
    Call<JsonObject> deleteInverter(@Field("passKey") String passKey, @Field("plantUid") String plantUid,
                                          @Field("SN") String SN);

    /**
     * Sends only passKey and plantUid; the outcome is read from the returned JsonObject.
     */
    @FormUrlEncoded
    @POST("DelPlant")
    Call<JsonObject> deletePlant(@Field("passKey") String passKey, @Field("plantUid") String plantUid);

    /**
     * lstB is posted as one string field, so the caller must put all the picture data into that
     * single value.
     */
    @FormUrlEncoded
    @POST("SendPics")
    Call<SendPicsResponse> sendPics(@Field("passkey") String passkey,@Field("plantUid") String plantUid,@Field("lstB") String lstB);

    /**
     * Requests a payment signature for a warranty order. orderSum is a string, so the amount is
     * sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("warrantyExtension/getAliSign")
    Observable<AlipaySignResponse> alipaySignOfWarranty(@Field("token") String token, @Field("passKey")String passKey, @Field("userUid") String userUid, @Field("orderNo")String orderNo,
                                                        @Field("orderSum") String orderSum);

    /**
     * Same inputs as the other warranty payment signature call plus a type field, and returned
     * through a different response type.
     */
    @FormUrlEncoded
    @POST("warrantyExtension/getWxSign")
    Observable<GetPrepareWechatPayResponse> wechatPaySignOfWarranty(@Field("token") String token, @Field("passKey")String passKey, @Field("userUid") String userUid,
                                                                         @Field("orderNo")String orderNo, @Field("orderSum") String orderSum, @Field("type") String type);

    /**
     * The order fields come from the caller's map. The BaseResponse payload is a String.
     */
    @FormUrlEncoded
    @POST("warrantyExtension/warrantyExtensionOrder")
    Observable<BaseResponse<String>> submitOrderOfWarranty(@FieldMap Map<String, String> map);

    /**
     * pageSize and pageNo are ints, turned into text by the string converter; for example, 20 and
     * 1 are sent as "20" and "1".
     */
    @FormUrlEncoded
    @POST("warrantyExtend/getWarrantyOrderList")
    Observable<BaseResponse<List<WarrantyOrderDetail>>> getWarrantyOrderList(@Field("token") String token, @Field("passKey")String passKey, @Field("pageSize") int pageSize, @Field("pageNo")int pageNo);

    /**
     * Fetches one warranty order by its orderNo.
     */
    @FormUrlEncoded
    @POST("warrantyExtend/getWarrantyOrderInfo")
    Observable<BaseResponse<WarrantyOrderDetail>> getWarrantyOrderInfo(@Field("token") String token, @Field("passKey")String passKey, @Field("orderNo") String orderNo);

    /**
     * terminal is an int form field, sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("warrantyExtend/getWarrantyFeeDeviceTypeList")
    Observable<BaseResponse<WarrantyPriceInfo>> getWarrantyFeeList(@Field("token") String token, @Field("passKey")String passKey, @Field("terminal") int terminal);

    /**
     * Uses a raw BaseResponse, so no payload type is given for the converter.
     */
    @FormUrlEncoded
    @POST("warrantyExtend/delWarrantyOrder")
    Observable<BaseResponse> delWarrantyOrder(@Field("token") String token, @Field("passKey")String passKey, @Field("orderNo") String orderNo);

    /**
     * The Java parameter is named userStatus, but the key sent is useStatus, so the key is what
     * the server sees.
     */
    @FormUrlEncoded
    @POST("coupon/userCouponList")
    Observable<BaseResponse<List<Coupons>>> getCouponsList(@Field("token") String token, @Field("passKey")String passKey, @Field("userUid")String userUid, @Field("useStatus")int userStatus
    , @Field("pageNo")int pageNo, @Field("pageSize") int pageSize);

    /**
     * fullSum is a boxed Double: null leaves the field out, and 100.0 is sent as "100.0".
     */
    @FormUrlEncoded
    @POST("coupon/rechargeCouponList")
    Observable<BaseResponse<List<Coupons>>> getRechargeCouponsList(@Field("token") String token, @Field("passKey")String passKey, @Field("userUid")String userUid, @Field("fullSum")Double fullSum
            , @Field("businessType")int businessType);

    /**
     * Besides nationCode, phone and type, the request carries a timeStamp and a signature that the
     * caller computes.
     */
    @FormUrlEncoded
    @POST("sms/getCode")
    Observable<GetCodeResponse> getCode(@Field("nationCode") String nationCode, @Field("phone") String phone, @Field("timeStamp") String timeStamp, @Field("type") String type, @Field("signature") String signature);

    /**
     * The path has a version prefix. The keys devicesn and plantuid are lowercase here, unlike
     * deviceSn and plantUid elsewhere.
     */
    @FormUrlEncoded
    @POST("4.3/plant/addDevice")
    Call<BaseResponse> addInvertersToPlant(@Field("passKey") String passKey, @Field("devicesn") String devicesn, @Field("plantuid") String plantuid, @Field("power") String power,
                                                                @Field("token") String token,@Field("aliases") String aliases, @Field("address") String address, @Field("street") String street,
                                           @Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * Returns the plant city list as a typed list inside a BaseResponse.
     */
    @FormUrlEncoded
    @POST("4.0/plant/getPlantCityList")
    Call<BaseResponse<List<PlantCityBean>>> getPlantCityList(@Field("passKey") String passKey, @Field("token") String token);

    /**
     * The map values are Objects, and each value is converted to text by Retrofit's string
     * converter before it is encoded.
     */
    @FormUrlEncoded
    @POST("common/findAuCitys")
    Observable<FindAuCitysResponse> findAuCitys(@FieldMap Map<String, Object> map);

    /**
     * Creates a plant from an Object-valued field map and parses the reply as
     * RegisterPlantJsonObject.
     */
    @FormUrlEncoded
    @POST("plant/addPlantV5")
    Observable<RegisterPlantJsonObject> addPlant(@FieldMap Map<String, Object> map);

    /**
     * Shares the field-map style of addPlant but reads the reply as DefaultResponse.
     */
    @FormUrlEncoded
    @POST("plant/editPlantV5")
    Observable<DefaultResponse> editPlant(@FieldMap Map<String, Object> map);

    /**
     * Emits the plant's device serials as an ArrayList of strings.
     */
    @FormUrlEncoded
    @POST("plant/getPlantDeviceSns")
    Observable<BaseResponse<ArrayList<String>>> getPlantDeviceSns(@Field("token") String token, @Field("passKey") String passKey, @Field("plantUid") String plantUid);

    /**
     * Takes eleven filter, sort and paging fields, all strings. A null filter is omitted from the
     * body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("plantShare/sharePlantList")
    Observable<SharePlantListBean> sharePlantList(@Field("passKey") String passKey, @Field("token") String token,
                                                    @Field("plantName") String plantName,
                                                    @Field("snCode") String snCode,
                                                    @Field("systemPowerLeast") String systemPowerLeast,
                                                    @Field("systemPowerMost") String systemPowerMost,
                                                    @Field("runningState") String runningState,
                                                    @Field("type") String type,
                                                    @Field("cityCode") String cityCode,
                                                    @Field("orderByIndex") String orderByIndex,
                                                    @Field("pageNo") String pageNo,
                                                    @Field("pageSize") String pageSize);

    /**
     * Same signature and result type as getPlantCityList, but aimed at the plantShare path.
     */
    @FormUrlEncoded
    @POST("plantShare/getPlantCityList")
    Call<BaseResponse<List<PlantCityBean>>> getSharePlantCityList(@Field("passKey") String passKey, @Field("token") String token);

    /**
     * Paged visitor list for one plant, with pageNo and pageSize passed as strings.
     */
    @FormUrlEncoded
    @POST("plantShare/visitorList")
    Observable<VisitorListBean> visitorList(@Field("passKey") String passKey, @Field("token") String token,
                                                    @Field("plantUid") String plantUid,
                                                    @Field("pageNo") String pageNo,
                                                    @Field("pageSize") String pageSize);

    /**
     * Shares a plant with the user named by targetUserName. visitPlantType and sharePermission are
     * sent as given.
     */
    @FormUrlEncoded
    @POST("plantShare/addVisitor")
    Observable<AddVisitorBean> addVisitor(@Field("passKey") String passKey, @Field("token") String token,
                                                  @Field("plantUid") String plantUid,
                                                  @Field("targetUserName") String targetUserName,
                                                  @Field("visitPlantType") String visitPlantType,
                                                  @Field("sharePermission") String sharePermission);

    /**
     * Deletes a share by shareId. It takes the same fields as deletePlantVisitor and posts to a
     * different path.
     */
    @FormUrlEncoded
    @POST("plantShare/deletePlantShare")
    Observable<DelectSharePlantBean> deletePlantShare(@Field("passKey") String passKey, @Field("token") String token,
                                                          @Field("shareId") String shareId);

    /**
     * Same fields as deletePlantShare, posted to deletePlantVisitor and parsed into its own bean
     * type.
     */
    @FormUrlEncoded
    @POST("plantShare/deletePlantVisitor")
    Observable<DelectVisitorBean> deletePlantVisitor(@Field("passKey") String passKey, @Field("token") String token,
                                                          @Field("shareId") String shareId);

    /**
     * Posts email and code to checkCode4Email and reads the result as EmailResponse.
     */
    @FormUrlEncoded
    @POST("checkCode4Email")
    Call<EmailResponse> checkCode4Email(@Field("email") String email, @Field("code") String code);

    /**
     * Uses the same response type as checkCode4Email, so a caller can send a code with this call
     * and then verify it with that one.
     */
    @FormUrlEncoded
    @POST("sendEmail")
    Call<EmailResponse> smsSendEmail(@Field("email") String email, @Field("type") String type);

    /**
     * Keys such as Channel, ContactInfo, Flats, SugContext and Version are capitalised and must
     * keep that exact spelling.
     */
    @FormUrlEncoded
    @POST("CommitSuggestion")
    Call<CommitSuggestionResponse> commitSuggestion(@Field("passkey") String passkey, @Field("Channel") String Channel, @Field("ContactInfo") String ContactInfo, @Field("Flats")
            String Flats, @Field("SugContext") String SugContext, @Field("Version") String Version, @Field("project") String project);

    /**
     * Checks an SMS code using only the phone and the code, with no signature.
     */
    @FormUrlEncoded
    @POST("sms/checkCode")
    Call<CodeResponse> checkSMSCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * Posts passKey, token and the lowercase plantuid key to the versioned plant info path.
     */
    @FormUrlEncoded
    @POST("4.3/plant/getPlantInfo")
    Call<GetPlantInfoResponse> getPlantInfo(@Field("passKey") String passKey, @Field("token") String token, @Field("plantuid") String plantuid);

    /** 监控点相关 **/
    //获取监控点列表
    @FormUrlEncoded
    @POST("plant/loadMonitor/moduleList")
    Observable<GetModuleListResponse> getModuleList(@Field("passKey")String passKey, @Field("token")String token, @Field("plantUid")String plantUid);

    //添加监控点
    @FormUrlEncoded
    @POST("plant/loadMonitor/addModule")
    Observable<GetAddModuleResponse> addModule(@Field("passKey")String passKey, @Field("token")String token, @Field("plantUid")String plantUid, @Field("moduleSn")String moduleSn);

    //删除监控点
    @FormUrlEncoded
    @POST("plant/loadMonitor/deleteModule")
    Observable<GetDeleteModuleResponse> deleteModule(@Field("passKey")String passKey, @Field("token")String token, @Field("plantUid")String plantUid, @Field("moduleSn")String moduleSn, @Field("password")String password);

    //监控点能量概览
    @FormUrlEncoded
    @POST("plant/loadMonitor/getEnergyPreviewInfo")
    Observable<GetEnergyPreviewInfoResponse> getEnergyPreviewInfo(@Field("passKey")String passKey, @Field("token")String token, @Field("plantUid")String plantUid, @Field("moduleSn")String moduleSn);

    //详情曲线图
    @FormUrlEncoded
    @POST("plant/loadMonitor/getChartData")
    Observable<GetModuleChartDataResponse> getModuleChartData(@Field("passKey")String passKey, @Field("token")String token, @Field("plantUid")String plantUid,
                                                                       @Field("moduleSn")String moduleSn, @Field("chartDateType")String chartDateType,
                                                                       @Field("chartDay")String chartDay, @Field("chartMonth")String chartMonth, @Field("chartYear")String chartYear);
}
