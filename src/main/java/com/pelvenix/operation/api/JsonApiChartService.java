/*
 * Declares the Retrofit endpoints the app calls to fetch plant and storage chart series,
 * comparison and efficiency figures, and device parameters, and to push parameter settings back.
 * Every method is a form-encoded POST: each @Field argument becomes one body key, and the declared
 * Observable element type tells the configured converter what to parse the JSON reply into. The
 * paths fall into groups by prefix: 4.0/plant, deviceChart, store, jing, coupling and paraTask,
 * plus a few with no prefix. Most groups authenticate with a passkey field, the chart groups add a
 * token, and paraTask identifies the device only by serial number. The methods share no state and
 * need no call order, so a caller picks the one whose path and result type fit its screen.
 */
package com.pelvenix.operation.api;

import com.pelvenix.operation.api.response.DeviceBatteryParamResponse;
import com.pelvenix.operation.api.response.DevicePatternParamResponse;
import com.pelvenix.operation.api.response.DeviceRemoteParamResponse;
import com.pelvenix.operation.api.response.GetDayEfficiencyResponse;
import com.pelvenix.operation.api.response.GetMonthEfficiencyResponse;
import com.pelvenix.operation.api.response.GetMutliDayDataResponse;
import com.pelvenix.operation.api.response.GetMutliMonthDataResponse;
import com.pelvenix.operation.api.response.GetMutliYearDataResponse;
import com.pelvenix.operation.api.response.GetQuarterData_CompareResponse;
import com.pelvenix.operation.api.response.GetStoreMonthDataResponse;
import com.pelvenix.operation.api.response.GetStorePlantDayDataResponse;
import com.pelvenix.operation.api.response.GetStoreRealTimeResponse;
import com.pelvenix.operation.api.response.GetStoreTotailDataResponse;
import com.pelvenix.operation.api.response.GetStoreYearDataResponse;
import com.pelvenix.operation.api.response.GetTotalData_CompareResponse;
import com.pelvenix.operation.api.response.GetTotalEfficiencyResponse;
import com.pelvenix.operation.api.response.GetYearData_CompareResponse;
import com.pelvenix.operation.api.response.GetYearEfficiencyResponse;
import com.pelvenix.operation.api.response.GetkWhkWpData_DayResponse;
import com.pelvenix.operation.api.response.GetkWhkWpData_DayResponseAc;
import com.pelvenix.operation.api.response.GetkWhkWpData_MonthResponse;
import com.pelvenix.operation.api.response.GetkWhkWpData_MonthResponseAc;
import com.pelvenix.operation.api.response.GetkWhkWpData_YearResponse;
import com.pelvenix.operation.api.response.GetkWhkWpData_YearResponse_Ac;
import com.pelvenix.operation.api.response.GetkWhkWpReadtimeDataResponse;
import com.pelvenix.operation.api.response.GetkWhkWpReadtimeDataResponseAc;
import com.pelvenix.operation.api.response.SimpleJsonObject;
import com.pelvenix.operation.api.response.StoreMonthResponse;
import com.pelvenix.operation.api.response.StorePlantInfoResponse;
import com.pelvenix.operation.api.response.StoreYearResponse;
import com.pelvenix.operation.ui.chart.ChartMutilCompartBean;
import com.pelvenix.operation.ui.chart.ChartMutilDataBean;
import com.pelvenix.operation.ui.chart.ChartMutilsCompartYearBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation from these annotations through create(); with the RxJava call
 * adapter, each returned Observable sends its request when subscribed (again on every new
 * subscription) and emits one parsed body or an error.
 */
public interface JsonApiChartService {
    String ASHX = "";
    String STORE = "store/";
    String JING = "jing/";


    String PARATASK = "paraTask/";

    /**
     * Posts to a path with no leading slash, so Retrofit resolves it against the base URL's path.
     * Wire keys are passKey with a capital K, token, and plantuid in lower case; the int dateType
     * goes out as its decimal text, for example 2 becomes "2".
     */
    @FormUrlEncoded
    @POST("4.0/plant/getPlantEnergyCompareData")
    Observable<ChartMutilCompartBean> getPlantEnergyCompareData(@Field("passKey") String passKey,
                                                                @Field("token") String token,
                                                                @Field("plantuid") String plantUid,
                                                                @Field("yearArr") String yearArr,
                                                                @Field("dateType") int dateType);

    /**
     * Sends exactly the same request as getPlantEnergyCompareData and only parses the reply into a
     * different bean. The Java names plantKey, yearKey and dateKey do not reach the wire; the body
     * carries plantuid, yearArr and dateType.
     */
    @FormUrlEncoded
    @POST("4.0/plant/getPlantEnergyCompareData")
    Observable<ChartMutilsCompartYearBean> getPlantEnergyCompareYearData(@Field("passKey") String passKey,
                                                                         @Field("token") String token,
                                                                         @Field("plantuid") String plantKey,
                                                                         @Field("yearArr") String yearKey,
                                                                         @Field("dateType") int dateKey);


    @FormUrlEncoded
    @POST("store/GetStorePlantDayData")
    Observable<GetStorePlantDayDataResponse> getStorePlantDayData(@Field("passkey") String passKey,
                                                                  @Field("itemId") String itemId,
                                                                  @Field("valueDate") String date,
                                                                  @Field("seq") String seq,
                                                                  @Field("sn") String sn,
                                                                  @Field("language") String language);

    /**
     * Although named for days, this posts to jing/GetStoreMonthData and parses a multi-month
     * response, so the path, not the method name, decides which series the server returns. Unlike
     * the store/ month call, it adds deviceType ahead of itemId.
     */
    @FormUrlEncoded
    @POST("jing/GetStoreMonthData")
    Observable<GetMutliMonthDataResponse> getStoreDayData(@Field("passkey") String passKey,
                                                          @Field("deviceType") String deviceType,
                                                          @Field("itemId") String itemId,
                                                          @Field("valueDate") String date,
                                                          @Field("seq") String seq,
                                                          @Field("sn") String sn,
                                                          @Field("language") String language);

    /**
     * Takes the same seven fields in the same order as the jing month and real-time calls, so a
     * caller can switch period by changing only the method it invokes.
     */
    @FormUrlEncoded
    @POST("jing/GetStoreYearData")
    Observable<GetMutliYearDataResponse> getYearData(@Field("passkey") String passKey,
                                                     @Field("deviceType") String deviceType,
                                                     @Field("itemId") String itemId,
                                                     @Field("valueDate") String date,
                                                     @Field("seq") String seq,
                                                     @Field("sn") String sn,
                                                     @Field("language") String language);

    /**
     * jing
     */
    @FormUrlEncoded
    @POST("jing/GetStoreReadtimeData")
    Observable<GetMutliDayDataResponse> getStoreReadtimeData(@Field("passkey") String passKey,
                                                             @Field("deviceType") String deviceType,
                                                             @Field("itemId") String itemId,
                                                             @Field("valueDate") String date,
                                                             @Field("seq") String seq,
                                                             @Field("sn") String sn,
                                                             @Field("language") String language);

    /**
     * This deviceChart group authenticates with passKey plus token instead of passkey and seq. It
     * shares ChartMutilDataBean with the power chart call, so one parsing path can handle both
     * replies; the type string is the only field the power call lacks.
     */
    @FormUrlEncoded
    @POST("deviceChart/getStoreEnergyChartDataV2")
    Observable<ChartMutilDataBean> getStoreEnergyChartData(@Field("passKey") String passKey,
                                                           @Field("token") String token,
                                                           @Field("timeStr") String timeStr,
                                                           @Field("sn") String sn,
                                                           @Field("type") String type);

    /**
     * Same fields as the energy chart request except type; timeStr and sn pass through unchanged.
     */
    @FormUrlEncoded
    @POST("deviceChart/getStorePowerChartDataV2")
    Observable<ChartMutilDataBean> getStorePowerChartData(@Field("passKey") String passKey,
                                                          @Field("token") String token,
                                                          @Field("timeStr") String timeStr,
                                                          @Field("sn") String sn);

    /**
     * The store/getStoreTime path feeds StorePlantInfoResponse and sends no passkey. Retrofit
     * writes each key exactly as given, so DeviceSN here, deviceSn in other calls and sn elsewhere
     * are three different form keys.
     */
    @FormUrlEncoded
    @POST("store/getStoreTime")
    Observable<StorePlantInfoResponse> getStorePlantInfo(@Field("plantUid") String plantUid,
                                                         @Field("DeviceSN") String sn,
                                                         @Field("language") String language);

    /**
     * The begintime and endtime bounds are plain strings, so nothing here checks their format or
     * that the start comes before the end.
     */
    @FormUrlEncoded
    @POST("store/getStoreMonth")
    Observable<StoreMonthResponse> getStoreMonth(@Field("plantUid") String plantUid,
                                                 @Field("DeviceSN") String sn,
                                                 @Field("begintime") String beginTime,
                                                 @Field("endtime") String endtime,
                                                 @Field("language") String language);

    /**
     * The parameter spelled bgintime is still sent under the key begintime; only the annotation
     * value reaches the server.
     */
    @FormUrlEncoded
    @POST("store/getStoreYear")
    Observable<StoreYearResponse> getStoreYear(@Field("plantUid") String plantUid,
                                               @Field("DeviceSN") String sn,
                                               @Field("begintime") String bgintime,
                                               @Field("endtime") String endtime,
                                               @Field("language") String language);


    /**
     * Unlike the other store/ data calls, deviceSn comes before passkey. Because every argument is
     * a String, swapping them still compiles and sends the serial as the passkey.
     */
    @FormUrlEncoded
    @POST("store/GetStoreRealTime")
    Observable<GetStoreRealTimeResponse> getStoreRealTime(@Field("deviceSn") String deviceSn,
                                                          @Field("passkey") String passKey,
                                                          @Field("seq") String seq,
                                                          @Field("language") String language);

    /**
     * Carries no valueDate field, unlike the store/ day, month and year calls. The response type
     * is shared with the jing/ and coupling/ totals, so all three replies parse the same way.
     */
    @FormUrlEncoded
    @POST("store/GetStoreTotalData")
    Observable<GetStoreTotailDataResponse> getStoreTotalData(@Field("passkey") String passKey,
                                                             @Field("itemId") String itemId,
                                                             @Field("seq") String seq,
                                                             @Field("sn") String sn,
                                                             @Field("language") String language);

    /**
     * Same request as the store/ total except for the jing/ prefix and an extra deviceType field
     * before itemId.
     */
    @FormUrlEncoded
    @POST("jing/GetStoreTotalData")
    Observable<GetStoreTotailDataResponse> getTotalData(@Field("passkey") String passKey,
                                                        @Field("deviceType") String deviceType,
                                                        @Field("itemId") String itemId,
                                                        @Field("seq") String seq,
                                                        @Field("sn") String sn,
                                                        @Field("language") String language);

    /**
     * Parses into GetStoreMonthDataResponse, which differs from the multi-month type that the
     * jing/ month path at getStoreDayData returns, even though both path names end in
     * GetStoreMonthData.
     */
    @FormUrlEncoded
    @POST("store/GetStoreMonthData")
    Observable<GetStoreMonthDataResponse> getStoreMonthData(@Field("passkey") String passKey,
                                                            @Field("itemId") String itemId,
                                                            @Field("valueDate") String date,
                                                            @Field("seq") String seq,
                                                            @Field("sn") String sn,
                                                            @Field("language") String language);

    /**
     * Shares its field list with the store/ month call; only the path and the response type
     * differ.
     */
    @FormUrlEncoded
    @POST("store/GetStoreYearData")
    Observable<GetStoreYearDataResponse> getStoreYearData(@Field("passkey") String passKey,
                                                          @Field("itemId") String itemId,
                                                          @Field("valueDate") String date,
                                                          @Field("seq") String seq,
                                                          @Field("sn") String sn,
                                                          @Field("language") String language);

    /**
     * 获取季度对比数据
     */

    @FormUrlEncoded
    @POST("store/GetQuarterData_Compare")
    Observable<GetQuarterData_CompareResponse> getQuarterData_Compare(@Field("passkey") String passKey,
                                                                      @Field("itemId") String itemId,
                                                                      @Field("deviceType") String deviceType,
                                                                      @Field("seq") String seq,
                                                                      @Field("years") String dates,
                                                                      @Field("language") String language);

    /**
     * 获取一段时间设备的总发电
     */
    @FormUrlEncoded
    @POST("store/GetTotalData_Compare")
    Observable<GetTotalData_CompareResponse> getTotalData_Compare(@Field("passkey") String passKey,
                                                                  @Field("itemId") String itemId,
                                                                  @Field("deviceType") String deviceType,
                                                                  @Field("seq") String seq,
                                                                  @Field("sn") String sn,
                                                                  @Field("language") String language);

    /**
     * The years argument travels as one form value, so a caller comparing several years has to
     * join them into a single string before the call.
     */
    @FormUrlEncoded
    @POST("store/GetYearData_Compare")
    Observable<GetYearData_CompareResponse> getYearData_Compare(@Field("passkey") String passKey,
                                                                @Field("itemId") String itemId,
                                                                @Field("deviceType") String deviceType,
                                                                @Field("seq") String seq,
                                                                @Field("years") String years,
                                                                @Field("language") String language);

    /**
     * 获取通讯盒实时发电量
     */

    @FormUrlEncoded
    @POST("GetkWhkWpReadtimeData")
    Observable<GetDayEfficiencyResponse> getDayEfficiency(@Field("passkey") String passKey,
                                                          @Field("itemId") String itemId,
                                                          @Field("valueDate") String valueDate,
                                                          @Field("sn") String sn);


    /**
     * This prefix-free group sends only passkey, itemId, valueDate and sn, without seq, deviceType
     * or language. The method named for month efficiency posts to GetkWhkWpData_Day, so the path
     * determines the data returned.
     */
    @FormUrlEncoded
    @POST("GetkWhkWpData_Day")
    Observable<GetMonthEfficiencyResponse> getMonthEfficiency(@Field("passkey") String passKey,
                                                              @Field("itemId") String itemId,
                                                              @Field("valueDate") String valueDate,
                                                              @Field("sn") String sn);


    /**
     * The method named for year efficiency posts to GetkWhkWpData_Month; check the path before
     * assuming which granularity comes back.
     */
    @FormUrlEncoded
    @POST("GetkWhkWpData_Month")
    Observable<GetYearEfficiencyResponse> getYearEfficiency(@Field("passkey") String passKey,
                                                            @Field("itemId") String itemId,
                                                            @Field("valueDate") String valueDate,
                                                            @Field("sn") String sn);

    /**
     * Has no valueDate field, so the reply depends only on passkey, itemId and sn.
     */
    @FormUrlEncoded
    @POST("GetkWhkWpData_Year")
    Observable<GetTotalEfficiencyResponse> getTotalEfficiency(@Field("passkey") String passKey,
                                                              @Field("itemId") String itemId,
                                                              @Field("sn") String sn);


    /**
     * 获取远程参数
     */
    @FormUrlEncoded
    @POST("paraTask/findDeviceParam")
    Observable<DeviceRemoteParamResponse> getDeviceRemoteParam(@Field("deviceSn") String deviceSn);

    /**
     * Like the remote-parameter read, this sends deviceSn as its only body field, with no passkey
     * or token in the form.
     */
    @FormUrlEncoded
    @POST("paraTask/findDeviceBatteryParam")
    Observable<DeviceBatteryParamResponse> getDeviceBatteryParam(@Field("deviceSn") String deviceSn);

    /**
     * A third paraTask read with the same single deviceSn field; only the path and result type set
     * it apart from the battery read.
     */
    @FormUrlEncoded
    @POST("paraTask/findDevicePatternParam")
    Observable<DevicePatternParamResponse> getDevicePatternParam(@Field("deviceSn") String deviceSn);

    /**
     * The userUid and deviceSn keys come first, and each map entry is appended as another form
     * pair. Retrofit throws IllegalArgumentException when building the request if the map, a key
     * or a value is null, and a map key of userUid or deviceSn would send that key twice.
     */
    @FormUrlEncoded
    @POST("paraTask/powerSetting")
    Observable<SimpleJsonObject> settingRemoteParam(@Field("userUid") String userUid,
                                                    @Field("deviceSn") String deviceSn,
                                                    @FieldMap Map<String, String> params);


    /**
     * Same request shape as settingRemoteParam; only the paraTask/batterySetting path differs, and
     * the reply parses into SimpleJsonObject.
     */
    @FormUrlEncoded
    @POST("paraTask/batterySetting")
    Observable<SimpleJsonObject> settingBattery(@Field("userUid") String userUid,
                                                @Field("deviceSn") String deviceSn,
                                                @FieldMap Map<String, String> params);

    /**
     * Same shape again, posted to paraTask/patternSetting; the map supplies every setting beyond
     * user and device.
     */
    @FormUrlEncoded
    @POST("paraTask/patternSetting")
    Observable<SimpleJsonObject> settingPattern(@Field("userUid") String userUid,
                                                @Field("deviceSn") String deviceSn,
                                                @FieldMap Map<String, String> params);

    //AC电站
    @FormUrlEncoded
    @POST("coupling/GetStoreReadtimeData")
    Observable<GetMutliDayDataResponse> getACReadtimeData(@Field("passkey") String passKey,
                                                          @Field("deviceType") String deviceType,
                                                          @Field("itemId") String itemId,
                                                          @Field("valueDate") String date,
                                                          @Field("seq") String seq,
                                                          @Field("sn") String sn);

    /**
     * Matches the jing/ month request field for field except language, which no coupling/ call
     * sends.
     */
    @FormUrlEncoded
    @POST("coupling/GetStoreMonthData")
    Observable<GetMutliMonthDataResponse> getACMonthData(@Field("passkey") String passKey,
                                                         @Field("deviceType") String deviceType,
                                                         @Field("itemId") String itemId,
                                                         @Field("valueDate") String date,
                                                         @Field("seq") String seq,
                                                         @Field("sn") String sn);

    /**
     * Same fields as the coupling/ real-time and month calls, with the multi-year response type.
     */
    @FormUrlEncoded
    @POST("coupling/GetStoreYearData")
    Observable<GetMutliYearDataResponse> getACYearData(@Field("passkey") String passKey,
                                                       @Field("deviceType") String deviceType,
                                                       @Field("itemId") String itemId,
                                                       @Field("valueDate") String date,
                                                       @Field("seq") String seq,
                                                       @Field("sn") String sn);

    /**
     * The coupling/ total omits valueDate and language and reuses the store total response type.
     */
    @FormUrlEncoded
    @POST("coupling/GetStoreTotalData")
    Observable<GetStoreTotailDataResponse> getACTotalData(@Field("passkey") String passKey,
                                                          @Field("deviceType") String deviceType,
                                                          @Field("itemId") String itemId,
                                                          @Field("seq") String seq,
                                                          @Field("sn") String sn);

    /**
     * Unlike the store/ quarter compare, this sends neither language nor sn; years again goes as a
     * single string.
     */
    @FormUrlEncoded
    @POST("coupling/GetQuarterData_Compare_operation")
    Observable<GetQuarterData_CompareResponse> getQuarterData_Compare_operation(@Field("passkey") String passKey,
                                                                                @Field("itemId") String itemId,
                                                                                @Field("deviceType") String deviceType,
                                                                                @Field("seq") String seq,
                                                                                @Field("years") String dates);

    /**
     * Mirrors the store/ year compare without language and parses into the same response type.
     */
    @FormUrlEncoded
    @POST("coupling/GetYearData_Compare_operation")
    Observable<GetYearData_CompareResponse> getYearData_Compare_operation(@Field("passkey") String passKey,
                                                                          @Field("itemId") String itemId,
                                                                          @Field("deviceType") String deviceType,
                                                                          @Field("seq") String seq,
                                                                          @Field("years") String years);

    /**
     * Keeps sn but drops language compared with the store/ total compare, and shares its response
     * type.
     */
    @FormUrlEncoded
    @POST("coupling/GetTotalData_Compare_operation")
    Observable<GetTotalData_CompareResponse> getTotalData_Compare_operation(@Field("passkey") String passKey,
                                                                            @Field("itemId") String itemId,
                                                                            @Field("deviceType") String deviceType,
                                                                            @Field("seq") String seq,
                                                                            @Field("sn") String sn);

    /**
     * Returns the Ac variant of the day response; the field list matches the store/
     * GetkWhkWpData_Day call exactly, so only path and parse type distinguish the two.
     */
    @FormUrlEncoded
    @POST("coupling/GetkWhkWpData_Day_operation")
    Observable<GetkWhkWpData_DayResponseAc> getkWhkWpData_Day_operation(@Field("passkey") String passKey,
                                                                        @Field("itemId") String itemId,
                                                                        @Field("deviceType") String deviceType,
                                                                        @Field("valueDate") String valueDate,
                                                                        @Field("seq") String seq,
                                                                        @Field("sn") String sn);


    /**
     * Same six fields as the day call, parsed into the Ac month response.
     */
    @FormUrlEncoded
    @POST("coupling/GetkWhkWpData_Month_operation")
    Observable<GetkWhkWpData_MonthResponseAc> getkWhkWpData_Month_operation(@Field("passkey") String passKey,
                                                                            @Field("itemId") String itemId,
                                                                            @Field("deviceType") String deviceType,
                                                                            @Field("valueDate") String valueDate,
                                                                            @Field("seq") String seq,
                                                                            @Field("sn") String sn);

    /**
     * Omits valueDate like the store/ year counterpart and parses into the _Ac year type.
     */
    @FormUrlEncoded
    @POST("coupling/GetkWhkWpData_Year_operation")
    Observable<GetkWhkWpData_YearResponse_Ac> getkWhkWpData_Year_operation(@Field("passkey") String passKey,
                                                                           @Field("itemId") String itemId,
                                                                           @Field("deviceType") String deviceType,
                                                                           @Field("seq") String seq,
                                                                           @Field("sn") String sn);


    /**
     * Real-time counterpart of the coupling/ day and month calls, with identical fields and the Ac
     * real-time response type.
     */
    @FormUrlEncoded
    @POST("coupling/GetkWhkWpReadtimeData_operation")
    Observable<GetkWhkWpReadtimeDataResponseAc> getkWhkWpReadtimeData_operation(@Field("passkey") String passKey,
                                                                                @Field("itemId") String itemId,
                                                                                @Field("deviceType") String deviceType,
                                                                                @Field("valueDate") String valueDate,
                                                                                @Field("seq") String seq,
                                                                                @Field("sn") String sn);

    /**
     * The store/ kWh/kWp group takes the same fields as its coupling/ _operation counterparts but
     * parses into the response types without the Ac suffix. The year call sends no valueDate.
     */
    @FormUrlEncoded
    @POST("store/GetkWhkWpData_Year")
    Observable<GetkWhkWpData_YearResponse> getkWhkWpData_Year(@Field("passkey") String passKey,
                                                              @Field("itemId") String itemId,
                                                              @Field("deviceType") String deviceType,
                                                              @Field("seq") String seq,
                                                              @Field("sn") String sn);


    /**
     * Month request for the store/ group; valueDate sits between deviceType and seq, the same
     * position as in the coupling/ month call.
     */
    @FormUrlEncoded
    @POST("store/GetkWhkWpData_Month")
    Observable<GetkWhkWpData_MonthResponse> getkWhkWpData_Month(@Field("passkey") String passKey,
                                                                @Field("itemId") String itemId,
                                                                @Field("deviceType") String deviceType,
                                                                @Field("valueDate") String valueDate,
                                                                @Field("seq") String seq,
                                                                @Field("sn") String sn);


    /**
     * Day request for the store/ group, field for field the same as the coupling/ day call.
     */
    @FormUrlEncoded
    @POST("store/GetkWhkWpData_Day")
    Observable<GetkWhkWpData_DayResponse> getkWhkWpData_Day(@Field("passkey") String passKey,
                                                            @Field("itemId") String itemId,
                                                            @Field("deviceType") String deviceType,
                                                            @Field("valueDate") String valueDate,
                                                            @Field("seq") String seq,
                                                            @Field("sn") String sn);


    /**
     * Real-time request for the store/ group; it differs from the prefix-free
     * GetkWhkWpReadtimeData call by adding deviceType and seq.
     */
    @FormUrlEncoded
    @POST("store/GetkWhkWpReadtimeData")
    Observable<GetkWhkWpReadtimeDataResponse> getkWhkWpReadtimeData(@Field("passkey") String passKey,
                                                                    @Field("itemId") String itemId,
                                                                    @Field("deviceType") String deviceType,
                                                                    @Field("valueDate") String valueDate,
                                                                    @Field("seq") String seq,
                                                                    @Field("sn") String sn);


}
