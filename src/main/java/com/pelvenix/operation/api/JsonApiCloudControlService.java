package com.pelvenix.operation.api;

import com.norverio.connection.net.response.DevicePVinfo;
import com.norverio.connection.net.response.InverterConfigBean;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.CloudLinkDeviceResponse;
import com.norverio.connection.net.response.DeviceBaseInfoResponse;
import com.norverio.connection.net.response.DeviceEventInfoResponse;
import com.norverio.connection.net.response.DeviceRunInfoResponse;
import com.norverio.connection.net.response.ExpertBatteryResponse;
import com.norverio.connection.net.response.ExpertFeatureResponse;
import com.norverio.connection.net.response.ExpertModeParamResponse;
import com.norverio.connection.net.response.ExpertProtectionResponse;
import com.norverio.connection.net.response.ExpertRegulationResponse;
import com.norverio.connection.net.response.GetGridParaResponse;
import com.norverio.connection.net.response.GetSafetyListResponse;
import com.norverio.connection.net.response.IPAndPortResponse;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;
import com.norverio.connection.net.response.RS485Response;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Json接口的逆变器配置相关的接口
 */
public interface JsonApiCloudControlService {

    /**
     * Resolves a device serial against a plant, adding plantuid and the isSupportCommonApi flag to
     * the usual session fields. All five values are plain strings sent as given; Retrofit leaves a
     * field out of the form when its value is null rather than sending an empty entry. The reply
     * is parsed straight into CloudLinkDeviceResponse, not wrapped in BaseResponse.
     */
    @FormUrlEncoded
    @POST("device/cloudLinkDevice")
    Observable<CloudLinkDeviceResponse> getCloudLinkDevice(@Field("passKey") String passKey,
                                                           @Field("token") String token, @Field("deviceSN") String deviceSn,
                                                           @Field("plantuid") String plantuid, @Field("isSupportCommonApi") String isSupportCommonApi);


    //+++++++++++++++++逆变器配置接口++++++++++++++++++++++++++++
    @FormUrlEncoded
    @POST("deviceAssert/findAssertInfo")
    Observable<BaseResponse<InverterConfigBean>> findAssertInfo(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSn);

    /**
     * 获取时间间隔列表
     * @return
     */
    @POST("deviceAssert/getTimeInterval")
    Observable<BaseResponse<List<String>>> getTimeInterval();


    //+++++++++++++++租户首页固定头部接口++++++++++++++++++++++++++++
    /**
     * 设备基本信息接口
     * @param passKey
     * @param token
     * @param sn
     * @return
     */
    @FormUrlEncoded
    @POST("device/getDeviceBaseInfo")
    Observable<DeviceBaseInfoResponse> getDeviceBaseInfo(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String sn);


    /**
     * 查询设备运行实时数据
     * @return
     */
    @FormUrlEncoded
    @POST("device/getDeviceRunInfo")
    Observable<DeviceRunInfoResponse> getDeviceRunInfo(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSn);

    /**
     * 故障信息
     * @param passKey
     * @param token
     * @param sn
     * @return
     */
    @FormUrlEncoded
    @POST("device/getDeviceEventInfo")
    Observable<DeviceEventInfoResponse> getDeviceEventInfo(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String sn, @Field("pageNo") String pageNo);
    //------------租户首页固定头部接口------------------------------

    //+++++++++++++++公共接口++++++++++++++++++++++++++++
    /**
     * 清除历史数据接口
     * @param passKey
     * @param token
     * @param deviceSn
     * @param isWifiOrBluetooth
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/clearHistoryRecord")
    Observable<JsonObject> clearHistoryRecord(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSn, @Field("isWifiOrBluetooth") String isWifiOrBluetooth);

    /**
     * 清除电量
     * @param passKey
     * @param token
     * @param deviceSn
     * @param isWifiOrBluetooth
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/cleanPower")
    Observable<JsonObject> cleanPower(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSn, @Field("isWifiOrBluetooth") String isWifiOrBluetooth);

    /**
     * 删除数据
     * @param passKey
     * @param token
     * @param deviceSn
     * @param isWifiOrBluetooth
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/cleanData")
    Observable<JsonObject> cleanData(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSn, @Field("isWifiOrBluetooth") String isWifiOrBluetooth);

    /**
     * 获取设备信息
     * @param passKey
     * @param token
     * @param deviceSN
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/getDeviceStatus")
    Observable<JsonObject> getDeviceStatus(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);


    /**
     * 设备重启
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/deviceReset")
    Observable<JsonObject> deviceReset(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN, @Field("isWifiOrBluetooth") String isWifiOrBluetooth);


    /**
     * The BaseResponse envelope is typed, but its payload stays an untyped JsonObject, so callers
     * must pull power values out by key name and handle keys the server leaves out. Compare
     * getDevicePowerDetailList below, whose payload is bound to DevicePVinfo and which adds a type
     * field that selects the detail list.
     */
    @FormUrlEncoded
    @POST("device/getDevicePowerInfo")
    Observable<BaseResponse<JsonObject>> getDevicePowerInfo(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSn);

    /**
     * 获取设备功率明细列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("device/getDevicePowerDetailList")
    Observable<BaseResponse<DevicePVinfo>> getDevicePowerDetailList(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN,@Field("type") String type);

    /**
     * Unlike the device calls around it, this sends no passKey, token or deviceSN, only a key and
     * a type. It can therefore be called before a session exists, and the reply is left as a raw
     * JsonObject for the caller to interpret.
     */
    @FormUrlEncoded
    @POST("device/getDeviceOrPlantTypeInfo")
    Observable<JsonObject> getDeviceOrPlantTypeInfo(@Field("key") String key, @Field("type") String type);



//+++++++++++++++公共接口++++++++++++++++++++++++++++

//+++++++++++++++维护接口++++++++++++++++++++++++++++

    /**
     * RS485设置
     *
     * @param baudRate
     * @param commAdd
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/rs485Setting")
    Observable<JsonObject> rs485Setting(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN,
                                        @Field("baudRate") String baudRate, @Field("commAdd") String commAdd);

    /**
     * 获取RS485设置基本信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/getRs485Setting")
    Observable<RS485Response> getRs485Setting(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);

    /**
     * 获取IP和port地址
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/getComConfSetting")
    Observable<IPAndPortResponse> getComConfSetting(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);

    /**
     * COM网络设置
     *
     * @param ip
     * @param port
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/comConfSetting")
    Observable<JsonObject> comConfSetting(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN, @Field("ip") String ip, @Field("port") String port);

    /**
     * 逆变器基本信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("device/getDeviceBaseInfo")
    Observable<InverterBaseInfoResponse> getInverterBaseInfo(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);

    /**
     * 查询后显示安规列表
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/getSafetyList")
    Observable<GetSafetyListResponse> getSafetyList(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);


    /**
     * 并网参数设置
     *
     * @param countyCode
     * @param safetyCode
     * @param timeStr
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/gridParaSetting")
    Observable<JsonObject> gridParaSetting(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN,
                                           @Field("countyCode") String countyCode, @Field("safetyCode") String safetyCode, @Field("timeStr") String timeStr);

    /**
     * 获取并网参数设置当前数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/getGridPara")
    Observable<GetGridParaResponse> getGridPara(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);

    /**
     * 定时关机
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/deviceTimingShutdown")
    Observable<JsonObject> deviceTimingShutdown(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN, @Field("minute") String minute);

    /**
     * 获取定时关机设置
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/getTimeShutDown")
    Observable<JsonObject> getTimeShutDown(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);

//+++++++++++++++维护接口++++++++++++++++++++++++++++

//+++++++++++++++运维接口++++++++++++++++++++++++++++
    /**
     * 专家模式保存修改
     *
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/saveProtection")
    Observable<JsonObject> saveProtection(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN, @FieldMap Map<String, String> fields);


    /**
     * 查询后运行保护设置
     *
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/findProtectionTask")
    Observable<ExpertProtectionResponse> findProtectionTask(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);


    /**
     * 专家模式电网调节
     *
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/savePowerRegulation")
    Observable<JsonObject> savePowerRegulation(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN, @FieldMap Map<String, String> fields);


    /**
     * 查询后功率调节
     *
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/findPowerRegulationTask")
    Observable<ExpertRegulationResponse> findPowerRegulationTask(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);


    /**
     * 专家模式电池设置
     *
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/savePowerBattery")
    Observable<JsonObject> savePowerBattery(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN, @FieldMap Map<String, String> fields);

    /**
     * 查询后电池设置
     *
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/findPowerBatteryTask")
    Observable<ExpertBatteryResponse> findPowerBatteryTask(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);

    /**
     * 负载模式设置
     *
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/saveModel")
    Observable<JsonObject> saveModel(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN, @FieldMap Map<String, String> fields);

    /**
     * 查询后负载模式设置
     *
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/findModelTask")
    Observable<ExpertModeParamResponse> findModelTask(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);

    /**
     * 特征参数设置
     *
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/saveCharacter")
    Observable<JsonObject> saveCharacter(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN, @FieldMap Map<String, String> fields);

    /**
     * 查询后特征参数设置
     *
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/findCharacterTask")
    Observable<ExpertFeatureResponse> findCharacterTask(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);


    /**
     * 开关机/上下电
     *
     * @return
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/deviceOnOff")
    Observable<JsonObject> deviceOnOff(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN, @Field("onOff") String onOff);

    /**
     * 查询下安规
     *
     * @return
     */
    @FormUrlEncoded
    @POST("deviceSetting/getIfDeviceValue")
    Observable<JsonObject> getIfDeviceValue(@Field("passKey") String passKey, @Field("token") String token, @Field("deviceSN") String deviceSN);
}
