package com.norverio.connection.net.api;

import com.google.gson.JsonObject;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.response.CloudLinkDeviceResponse;
import com.norverio.connection.net.response.DeviceBaseInfoResponse;
import com.norverio.connection.net.response.DeviceEventInfoResponse;
import com.norverio.connection.net.response.DevicePVinfo;
import com.norverio.connection.net.response.DeviceRunInfoResponse;
import com.norverio.connection.net.response.ExpertBatteryResponse;
import com.norverio.connection.net.response.ExpertFeatureResponse;
import com.norverio.connection.net.response.ExpertModeParamResponse;
import com.norverio.connection.net.response.ExpertProtectionResponse;
import com.norverio.connection.net.response.ExpertRegulationResponse;
import com.norverio.connection.net.response.GetCheckRemotePermissionResponse;
import com.norverio.connection.net.response.GetCloudMenuResponse;
import com.norverio.connection.net.response.GetFirmwareInfoResponse;
import com.norverio.connection.net.response.GetGridParaResponse;
import com.norverio.connection.net.response.GetLeafMenuResponse;
import com.norverio.connection.net.response.GetNewAppVersionInfoResponse;
import com.norverio.connection.net.response.GetNonLeafMenuResponse;
import com.norverio.connection.net.response.GetParaComponentListResponse;
import com.norverio.connection.net.response.GetParaRemoteSettingCommonDataListResponse;
import com.pelvenix.operation.api.response.GetProvincesListResponse;
import com.norverio.connection.net.response.GetSafetyListResponse;
import com.norverio.connection.net.response.IPAndPortResponse;
import com.norverio.connection.net.response.InverterConfigBean;
import com.pelvenix.operation.api.response.LoginResponse;
import com.norverio.connection.net.response.RS485Response;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface JsonApiService {

    /**
     * 校验系统参数菜单密码
     *
     * @param passKey    String
     * @param token    String
     * @param parentId  String
     * @param pwd String
     * @param plantuid    String
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("app/remoteset/paraBaseSetttingSolar/checkMenuPwd")
    Observable<BaseResponse> checkMenuPwd(
            @Field("passKey") String passKey,
            @Field("token") String token,
            @Field("parentId") String parentId,
            @Field("pwd") String pwd,
            @Field("plantuid") String plantuid
    );

    /**
     * 校验远程控制权限
     *
     * @param passKey    String
     * @param token      String
     * @param plantUid   String
     * @param deviceSn  String
     * @param timeStamp  String
     * @param plantuid   String
     * @return GetCheckRemotePermissionResponse
     */
    @FormUrlEncoded
    @POST("plantShare/checkRemotePermission")
    Call<GetCheckRemotePermissionResponse> checkRemotePermission(
            @Field("passKey") String passKey,
            @Field("token") String token,
            @Field("plantUid") String plantUid,
            @Field("deviceSn") String deviceSn,
            @Field("timeStamp") String timeStamp,
            @Field("plantuid") String plantuid
    );

    /**
     * 清除数据
     *
     * @param passKey           String
     * @param token             String
     * @param deviceSN          String
     * @param isWifiOrBluetooth String
     * @param plantuid          String
     * @return JsonObject
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/cleanData")
    Observable<JsonObject> cleanData(@Field("passKey") String passKey,
                                     @Field("token") String token,
                                     @Field("deviceSN") String deviceSN,
                                     @Field("isWifiOrBluetooth") String isWifiOrBluetooth,
                                     @Field("plantuid") String plantuid);

    /**
     * 发电量清零
     *
     * @param passKey           String
     * @param token             String
     * @param deviceSN          String
     * @param isWifiOrBluetooth String
     * @param plantuid          String
     * @return JsonObject
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/cleanPower")
    Observable<JsonObject> cleanPower(@Field("passKey") String passKey,
                                      @Field("token") String token,
                                      @Field("deviceSN") String deviceSN,
                                      @Field("isWifiOrBluetooth") String isWifiOrBluetooth,
                                      @Field("plantuid") String plantuid);

    /**
     * 清除历史记录
     *
     * @param passKey           String
     * @param token             String
     * @param deviceSN          String
     * @param isWifiOrBluetooth String
     * @param plantuid          String
     * @return JsonObject
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/clearHistoryRecord")
    Observable<JsonObject> clearHistoryRecord(@Field("passKey") String passKey,
                                              @Field("token") String token,
                                              @Field("deviceSN") String deviceSN,
                                              @Field("isWifiOrBluetooth") String isWifiOrBluetooth,
                                              @Field("plantuid") String plantuid);

    /**
     * 设置通讯配置(IP和端口)
     *
     * @param passKey   String
     * @param token     String
     * @param deviceSN  String
     * @param ip        String
     * @param port      String
     * @param plantuid  String
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/comConfSetting")
    Observable<BaseResponse> comConfSetting(@Field("passKey") String passKey,
                                            @Field("token") String token,
                                            @Field("deviceSN") String deviceSN,
                                            @Field("ip") String ip,
                                            @Field("port") String port,
                                            @Field("plantuid") String plantuid);


    /**
     * 设备开关机
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param onOff    String
     * @param plantuid String
     * @return JsonObject
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/deviceOnOff")
    Observable<JsonObject> deviceOnOff(@Field("passKey") String passKey,
                                       @Field("token") String token,
                                       @Field("deviceSN") String deviceSN,
                                       @Field("onOff") String onOff,
                                       @Field("plantuid") String plantuid);

    /**
     * 设备复位
     *
     * @param passKey           String
     * @param token             String
     * @param deviceSN          String
     * @param isWifiOrBluetooth String
     * @param plantuid          String
     * @return JsonObject
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/deviceReset")
    Observable<JsonObject> deviceReset(@Field("passKey") String passKey,
                                       @Field("token") String token,
                                       @Field("deviceSN") String deviceSN,
                                       @Field("isWifiOrBluetooth") String isWifiOrBluetooth,
                                       @Field("plantuid") String plantuid);

    /**
     * 设置设备定时关机
     *
     * @param passKey   String
     * @param token     String
     * @param deviceSN  String
     * @param minute    String
     * @param plantuid  String
     * @return JsonObject
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/deviceTimingShutdown")
    Observable<JsonObject> deviceTimingShutdown(@Field("passKey") String passKey,
                                                @Field("token") String token,
                                                @Field("deviceSN") String deviceSN,
                                                @Field("minute") String minute,
                                                @Field("plantuid") String plantuid);

    /**
     * 获取设备资产详情
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return BaseResponse<InverterConfigBean>
     */
    @FormUrlEncoded
    @POST("deviceAssert/findAssertInfo")
    Observable<BaseResponse<InverterConfigBean>> findAssertInfo(@Field("passKey") String passKey,
                                                                @Field("token") String token,
                                                                @Field("deviceSN") String deviceSN,
                                                                @Field("plantuid") String plantuid);

    /**
     * 获取特性参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return ExpertFeatureResponse
     */
    @FormUrlEncoded
    @POST("deviceSetting/findCharacterTask")
    Observable<ExpertFeatureResponse> findCharacterTask(@Field("passKey") String passKey,
                                                        @Field("token") String token,
                                                        @Field("deviceSN") String deviceSN,
                                                        @Field("plantuid") String plantuid);

    /**
     * 获取电站模式参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return ExpertModeParamResponse
     */
    @FormUrlEncoded
    @POST("deviceSetting/findModelTask")
    Observable<ExpertModeParamResponse> findModelTask(@Field("passKey") String passKey,
                                                                @Field("token") String token,
                                                                @Field("deviceSN") String deviceSN,
                                                                @Field("plantuid") String plantuid);

    /**
     * 获取系统参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSn String
     * @param commAddress String
     * @param menuId   String
     * @param componentId String
     * @param plantuid String
     * @return GetParaComponentListResponse
     */
    @FormUrlEncoded
    @POST("app/remoteset/paraBaseSetttingSolar/findParaRemoteSettingComponentList")
    Observable<GetParaComponentListResponse> findParaRemoteSettingComponentList(@Field("passKey") String passKey,
                                                                                @Field("token") String token,
                                                                                @Field("deviceSn") String deviceSn,
                                                                                @Field("commAddress") String commAddress,
                                                                                @Field("menuId") String menuId,
                                                                                @Field("componentId") String componentId,
                                                                                @Field("plantuid") String plantuid);

    /**
     * 获取电池参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return ExpertBatteryResponse
     */
    @FormUrlEncoded
    @POST("deviceSetting/findPowerBatteryTask")
    Observable<ExpertBatteryResponse> findPowerBatteryTask(@Field("passKey") String passKey,
                                                           @Field("token") String token,
                                                           @Field("deviceSN") String deviceSN,
                                                           @Field("plantuid") String plantuid);

    /**
     * 获取调节参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return ExpertRegulationResponse
     */
    @FormUrlEncoded
    @POST("deviceSetting/findPowerRegulationTask")
    Observable<ExpertRegulationResponse> findPowerRegulationTask(@Field("passKey") String passKey,
                                                                 @Field("token") String token,
                                                                 @Field("deviceSN") String deviceSN,
                                                                 @Field("plantuid") String plantuid);

    /**
     * 获取保护参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return ExpertProtectionResponse
     */
    @FormUrlEncoded
    @POST("deviceSetting/findProtectionTask")
    Observable<ExpertProtectionResponse> findProtectionTask(@Field("passKey") String passKey,
                                                            @Field("token") String token,
                                                            @Field("deviceSN") String deviceSN,
                                                            @Field("plantuid") String plantuid);

    /**
     * 获取设备云连接信息
     *
     * @param passKey           String
     * @param token             String
     * @param deviceSN          String
     * @param plantuid          String
     * @param isSupportCommonApi String
     * @return CloudLinkDeviceResponse
     */
    @FormUrlEncoded
    @POST("device/cloudLinkDevice")
    Call<CloudLinkDeviceResponse> getCloudLinkDevice(@Field("passKey") String passKey,
                                                     @Field("token") String token,
                                                     @Field("deviceSN") String deviceSN,
                                                     @Field("plantuid") String plantuid,
                                                     @Field("isSupportCommonApi") String isSupportCommonApi);

    /**
     * 获取云端菜单列表
     *
     * @param passKey   String
     * @param token     String
     * @param type      String
     * @param plantuid  String
     * @return GetCloudMenuResponse
     */
    @FormUrlEncoded
    @POST("oppersonal/getCloudMenu")
    Call<GetCloudMenuResponse> getCloudMenu(@Field("passKey") String passKey,
                                            @Field("token") String token,
                                            @Field("type") String type,
                                            @Field("plantuid") String plantuid);

    /**
     * 获取通讯配置(IP和端口)
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return IPAndPortResponse
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/getComConfSetting")
    Observable<IPAndPortResponse> getComConfSetting(@Field("passKey") String passKey,
                                                    @Field("token") String token,
                                                    @Field("deviceSN") String deviceSN,
                                                    @Field("plantuid") String plantuid);

    /**
     * 获取设备基本信息
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return DeviceBaseInfoResponse
     */
    @FormUrlEncoded
    @POST("device/getDeviceBaseInfo")
    Observable<DeviceBaseInfoResponse> getDeviceBaseInfo(
            @Field("passKey") String passKey,
            @Field("token") String token,
            @Field("deviceSN") String deviceSN,
            @Field("plantuid") String plantuid);

    /**
     * 获取设备事件信息
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param pageNo   int
     * @param plantuid String
     * @return DeviceEventInfoResponse
     */
    @FormUrlEncoded
    @POST("device/getDeviceEventInfo")
    Observable<DeviceEventInfoResponse> getDeviceEventInfo(@Field("passKey") String passKey,
                                                           @Field("token") String token,
                                                           @Field("deviceSN") String deviceSN,
                                                           @Field("pageNo") int pageNo,
                                                           @Field("plantuid") String plantuid);

    /**
     * 获取pv列表
     *
     * @param passKey   String
     * @param token     String
     * @param deviceSN  String
     * @param type      String
     * @param plantuid  String
     * @return BaseResponse<DevicePVinfo>
     */
    @FormUrlEncoded
    @POST("device/getDevicePowerDetailList")
    Observable<BaseResponse<DevicePVinfo>> getDevicePowerDetailList(@Field("passKey") String passKey,
                                                                    @Field("token") String token,
                                                                    @Field("deviceSN") String deviceSN,
                                                                    @Field("type") String type,
                                                                    @Field("plantuid") String plantuid);

    /**
     * 获取设备功率信息
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return BaseResponse<JsonObject>
     */
    @FormUrlEncoded
    @POST("device/getDevicePowerInfo")
    Observable<BaseResponse<JsonObject>> getDevicePowerInfo(@Field("passKey") String passKey,
                                                            @Field("token") String token,
                                                            @Field("deviceSN") String deviceSN,
                                                            @Field("plantuid") String plantuid);
    /**
     * 查询设备运行参数
     */
    @FormUrlEncoded
    @POST("device/getDeviceRunInfo")
    Observable<DeviceRunInfoResponse> getDeviceRunInfo(@Field("passKey")String passKey,
                                                         @Field("token")String token,
                                                         @Field("deviceSN")String deviceSN,
                                                         @Field("plantuid")String plantuid);

    /**
     * 获取电网参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return GetGridParaResponse
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/getGridPara")
    Observable<GetGridParaResponse> getGridPara(@Field("passKey") String passKey,
                                                @Field("token") String token,
                                                @Field("deviceSN") String deviceSN,
                                                @Field("plantuid") String plantuid);

    /**
     * 获取系统参数的叶子菜单
     *
     * @param passKey   String
     * @param token     String
     * @param deviceSn  String
     * @param parentId  String
     * @param localDate String
     * @param value     String
     * @param plantuid  String
     * @return GetLeafMenuResponse
     */
    @FormUrlEncoded
    @POST("app/remoteset/paraBaseSetttingSolar/getLeafMenu")
    Observable<GetLeafMenuResponse> getLeafMenu(@Field("passKey") String passKey,
                                                @Field("token") String token,
                                                @Field("deviceSn") String deviceSn,
                                                @Field("parentId") String parentId,
                                                @Field("localDate") String localDate,
                                                @Field("value") String value,
                                                @Field("plantuid") String plantuid
    );

    /**
     * 检查更新
     *
     * @param currVersion 当前版本
     * @param project     项目名称
     */
    @FormUrlEncoded
    @POST("GetNewVersionInfo")
    Observable<GetNewAppVersionInfoResponse> getNewVersionInfo(@Field("currVersion") String currVersion,
                                                               @Field("project") String project,
                                                               @Field("plantuid") String plantuid);

    /**
     * 获取系统参数的非叶子菜单
     *
     * @param passKey   String
     * @param token     String
     * @param deviceSn  String
     * @param parentId  String
     * @param localDate String
     * @param plantuid  String
     * @return GetNonLeafMenuResponse
     */
    @FormUrlEncoded
    @POST("app/remoteset/paraBaseSetttingSolar/getNonLeafMenu")
    Observable<GetNonLeafMenuResponse> getNonLeafMenu(@Field("passKey") String passKey,
                                                      @Field("token") String token,
                                                      @Field("deviceSn") String deviceSn,
                                                      @Field("parentId") String parentId,
                                                      @Field("localDate") String localDate,
                                                      @Field("plantuid") String plantuid
    );

    /**
     * 获取系统参数详情
     *
     * @param passKey   String
     * @param token     String
     * @param deviceSn  String
     * @param menuId    String
     * @param index     String
     * @param preKey    String
     * @param plantuid  String
     * @return GetParaRemoteSettingCommonDataListResponse
     */
    @FormUrlEncoded
    @POST("app/remoteset/paraBaseSetttingSolar/getParaRemoteSettingCommonDataList")
    Observable<GetParaRemoteSettingCommonDataListResponse> getParaRemoteSettingCommonDataList(@Field("passKey") String passKey,
                                                                       @Field("token") String token,
                                                                       @Field("deviceSn") String deviceSn,
                                                                       @Field("menuId") String menuId,
                                                                       @Field("index") String index,
                                                                       @Field("preKey") String preKey,
                                                                       @Field("plantuid") String plantuid);

    /**
     * 获取RS485设置
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return RS485Response
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/getRs485Setting")
    Observable<RS485Response> getRs485Setting(@Field("passKey") String passKey,
                                              @Field("token") String token,
                                              @Field("deviceSN") String deviceSN,
                                              @Field("plantuid") String plantuid);

    /**
     * 安规列表
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return GetSafetyListResponse
     */
    @FormUrlEncoded
    @POST("deviceSetting/getSafetyList")
    Observable<GetSafetyListResponse> getSafetyList(@Field("passKey") String passKey,
                                                    @Field("token") String token,
                                                    @Field("deviceSN") String deviceSN,
                                                    @Field("plantuid") String plantuid);

    /**
     * 获取时间间隔列表
     *
     * @param plantuid String
     * @return BaseResponse<List<String>>
     */
    @FormUrlEncoded
    @POST("deviceAssert/getTimeInterval")
    Observable<BaseResponse<List<String>>> getTimeInterval(@Field("plantuid") String plantuid);

    /**
     * 获取设备定时关机时间
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param plantuid String
     * @return JsonObject
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/getTimeShutDown")
    Observable<JsonObject> getTimeShutDown(@Field("passKey") String passKey,
                                           @Field("token") String token,
                                           @Field("deviceSN") String deviceSN,
                                           @Field("plantuid") String plantuid);

    /**
     * 设置电站并网参数
     *
     * @param passKey     String
     * @param token       String
     * @param deviceSN    String
     * @param countyCode  String
     * @param safetyCode  String
     * @param timeStr     String
     * @param plantuid    String
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/gridParaSetting")
    Observable<BaseResponse> gridParaSetting(@Field("passKey") String passKey,
                                             @Field("token") String token,
                                             @Field("deviceSN") String deviceSN,
                                             @Field("countyCode") String countyCode,
                                             @Field("safetyCode") String safetyCode,
                                             @Field("timeStr") String timeStr,
                                             @Field("plantuid") String plantuid);

    /**
     * 获取省集合
     */
    @FormUrlEncoded
    @POST("loadAreas")
    Call<GetProvincesListResponse> loadAreas(@Field("parentCode") String parentCode);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("oppersonal/login4B")
    Observable<LoginResponse> login(@Field("loginName") String loginName,
                                    @Field("password") String password);

    /**
     * 获取固件信息
     *
     * @return GetFirmwareInfoResponse
     */
    @FormUrlEncoded
    @POST("firmware/paraFirmware/firmwave")
    Observable<GetFirmwareInfoResponse> requestFirmwareInfo(@FieldMap Map<String, Object> map,
                                                            @Field("plantuid") String plantuid);

    /**
     * RS485设置
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param baudRate String
     * @param commAdd  String
     * @param plantuid String
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("deviceMaintenance/rs485Setting")
    Observable<BaseResponse> rs485Setting(@Field("passKey") String passKey,
                                          @Field("token") String token,
                                          @Field("deviceSN") String deviceSN,
                                          @Field("baudRate") String baudRate,
                                          @Field("commAdd") String commAdd,
                                          @Field("plantuid") String plantuid);

    /**
     * 保存特性参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param params   Map<String, String>
     * @param plantuid String
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("deviceSetting/saveCharacter")
    Observable<BaseResponse> saveCharacter(@Field("passKey") String passKey,
                                           @Field("token") String token,
                                           @Field("deviceSN") String deviceSN,
                                           @FieldMap Map<String, String> params,
                                           @Field("plantuid") String plantuid);

    /**
     * 保存通用系统参数
     *
     * @param passKey           String
     * @param token             String
     * @param deviceSn          String
     * @param commAddress       String
     * @param transferId        String
     * @param componentId       String
     * @param value             String
     * @param plantuid          String
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("app/remoteset/paraBaseSetttingSolar/saveCommonParaRemoteSetting")
    Observable<BaseResponse> saveCommonParaRemoteSetting(@Field("passKey") String passKey,
                                                   @Field("token") String token,
                                                   @Field("deviceSn") String deviceSn,
                                                   @Field("commAddress") String commAddress,
                                                   @Field("value") String value,
                                                   @Field("transferId") String transferId,
                                                   @Field("componentId") String componentId,
                                                   @Field("plantuid") String plantuid);

    /**
     * 保存电站模式参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param params   Map<String, String>
     * @param plantuid String
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("deviceSetting/saveModel")
    Observable<BaseResponse> saveModel(@Field("passKey") String passKey,
                                       @Field("token") String token,
                                       @Field("deviceSN") String deviceSN,
                                       @FieldMap Map<String, String> params,
                                       @Field("plantuid") String plantuid);

    /**
     * 保存电池参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param params   Map<String, String>
     * @param plantuid String
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("deviceSetting/savePowerBattery")
    Observable<BaseResponse> savePowerBattery(@Field("passKey") String passKey,
                                              @Field("token") String token,
                                              @Field("deviceSN") String deviceSN,
                                              @FieldMap Map<String, String> params,
                                              @Field("plantuid") String plantuid);

    /**
     * 保存调节参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param params   Map<String, String>
     * @param plantuid String
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("deviceSetting/savePowerRegulation")
    Observable<BaseResponse> savePowerRegulation(@Field("passKey") String passKey,
                                                 @Field("token") String token,
                                                 @Field("deviceSN") String deviceSN,
                                                 @FieldMap Map<String, String> params,
                                                 @Field("plantuid") String plantuid);

    /**
     * 保存保护参数
     *
     * @param passKey  String
     * @param token    String
     * @param deviceSN String
     * @param params   Map<String, String>
     * @param plantuid String
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("deviceSetting/saveProtection")
    Observable<BaseResponse> saveProtection(@Field("passKey") String passKey,
                                            @Field("token") String token,
                                            @Field("deviceSN") String deviceSN,
                                            @FieldMap Map<String, String> params,
                                            @Field("plantuid") String plantuid);

    /**
     * 保存特殊系统参数
     *
     * @param passKey           String
     * @param token             String
     * @param deviceSn          String
     * @param commAddress       String
     * @param transferId        String
     * @param value             String
     * @param componentId       String
     * @param plantuid          String
     * @return BaseResponse
     */
    @FormUrlEncoded
    @POST("/app/remoteset/paraBaseSetttingSolar/saveSpecialParaRemoteSetting")
    Observable<BaseResponse> saveSpecialParaRemoteSetting(@Field("passKey") String passKey,
                                                          @Field("token") String token,
                                                          @Field("deviceSn") String deviceSn,
                                                          @Field("commAddress") String commAddress,
                                                          @Field("value") String value,
                                                          @Field("transferId") String transferId,
                                                          @Field("componentId") String componentId,
                                                          @Field("plantuid") String plantuid);
}
