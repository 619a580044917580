/*
 * Shared constants: integer settings-menu type ids, string keys whose values mostly repeat their
 * own names, event-bus message names, and integer codes for permission source, requests and
 * machine or grid modes. SignatureUtil reads several of them when building request parameters.
 */
package com.norverio.connection.utils;

public class LocalConstants {

    /**
     * These TYPE ids are public static but not final, so any code can reassign them and they are
     * not compile-time constants usable as switch case labels; every other member here is final.
     */
    public static int TYPE1_Device_maintenance = 1;
    public static int TYPE2_Initial_Setting = 2;
    public static int TYPE3_Over_volrage_Derating = 3;
    public static int TYPE4_Battery = 4;
    public static int TYPE5_Protection_data = 5;
    public static int TYPE6_Feature_data = 6;
    public static int TYPE7_Power_adjustment = 7;
    public static int TYPE8_Working_Modes = 8;
    public static int TYPE9_Communication_setting = 9;
    public static int TYPE10_DRM_Setting = 10;
    public static int TYPE11_Measuring_device = 11;
    public static int TYPE12_Export_limitation_setting = 12;
    public static int TYPE13_Self_test = 13;
    public static int TYPE14_v_watt_v_var = 14;
    public static int TYPE0_Device_information = 0;
    public static int TYPE88_test = 88;
    public static final String remotePermission = "remotePermission";
    public static final String MENU_ID = "MENU_ID";
    public static final String PSW = "PSW";
    public static final String VALUE = "VALUE";
    public static final String NAME = "name";
    /**
     * Holds the same text that SignatureUtil.signature appends as its key parameter, but that
     * method uses its own literal rather than this field.
     */
    public static final String SALT_KEY = "YOUR_SALT_KEY";
    /**
     * SignatureUtil.getParamMap sends this value as the platform parameter.
     */
    public static final String plantform = "Android";
    public static final String token = "token";
    public static final String baseUrl = "baseUrl";
    public static final String userUid = "userUid";
    /**
     * Used by SignatureUtil.getParamMap as the map key for the project name, as token is for the
     * session token.
     */
    public static final String appProjectName = "appProjectName";
    public static final String mode_set_in = "mode_set_in";
    public static final String PLANT_UID = "PLANT_UID";
    public static final String WorkDays = "BleWorkDays";

    /**
     * event总线：蓝牙与wifi页面切换
     */
    public static final String BLE_PAGE_CHANGE = "BLE_PAGE_CHANGE";
    public static final String BLUFI_GOTO_CONFIG_WIFI_TYPE = "BLUFI_GOTO_CONFIG_WIFI_TYPE";
    public static final String CHECK_DEVICE = "CHECK_DEVICE";
    /**
     * event总线：跳转wifi扫描
     */
    public static final String gotoScanType = "gotoScanType";

    /**
     * 关闭产测门限
     */
    public static final String PSW_EXPORT_LIMITATION = "201561";
    /**
     * 与云端交互的设备类型字段 3代表云端的其它设备，GMS为普通逆变器
     */
    public static final String CloudDeviceType = "CloudDeviceType";
    public static final String CloudDeviceSn = "CloudDeviceSn";

    /**
     * 获取本地权限的方式
     */
    public static final int TYPE_ACCOUNT_NET = 1;
    /**
     * The three permission-source codes 1, 2 and 3 are distinct, so a stored source can be matched
     * back to exactly one of them.
     */
    public static final int TYPE_ADMIN_LOCAL = 2;
    public static final int TYPE_DEALERS_LOCAL = 3;
    /**
     * Wi-Fi退出配置模式，让设备重启
     */
    public static final int wifiDeviceRestart = 11;
    public static final int ACTION_REQUEST_ENABLE = 2;
    public static final int ACCESS_COARSE_LOCATION = 1;
    /**
     * Shares the value 3 with the cloud "other device" type described above CloudDeviceType.
     */
    public static final int OTHER_DEVICE = 3;

    /**
     * 离并网模式，取值范围[2,3,5,6]
     */
    public static final int SINGLE_PHASE_DEVICE = 1;
    public static final int THREE_PHASE_DEVICE = 2;
    public static final int AC_COUPING_MACHINE = 4;
    public static final int STORE_ENERGY_MACHINE = 5;
    /**
     * GRID_SECOND_MACHINE and THREE_PHASE_DEVICE are both 2, so a raw value of 2 cannot tell these
     * two apart without context.
     */
    public static final int GRID_SECOND_MACHINE = 2;
    public static final int GRID_R5_MACHINE = 3;
    public static final int GRID_R6_MACHINE = 6;

    public static final String NO_CONNECTION = "NO_CONNECTION";

    public static final String WIFI = "Wifi";
    public static final String MOBILE = "Mobile";
}
