/*
 * Holds two kinds of string constants: hex command strings beginning 0103 (read) or 0110 (write),
 * and plain key strings that label a request or its result. Read strings are twelve hex digits:
 * the prefix, a four-digit start and a four-digit count. Write strings are fourteen digits and end
 * in a two-digit length equal to twice the count, as 0002 followed by 04. A read and a write for
 * the same setting share the four digits after the prefix; 010333770001 and 01103377000102 both
 * carry 3377.
 */
package com.norverio.connection.common.param;

public class BleAcAs1Param {
    public static final String AC_AS1_GET_DEVICE_STATUS="010340040001";
    public static final String AC_AS1_DEVICE_STATUS="AC_AS1_DEVICE_STATUS";

    //TotalLoadPower
    public static final String AC_AS1_GET_SysTotalLoadWatt="010340A00001";
    public static final String AC_AS1_SysTotalLoadWatt="AC_AS1_SysTotalLoadWatt";

    //BatteryChargePower
    public static final String AC_AS1_GET_TotalBatteryPower="010340A60001";
    public static final String AC_AS1_TotalBatteryPower="AC_AS1_TotalBatteryPower";

    // 逆流运行方式
    public static final String AC_AS1_GET_RUN_direction="010340950004";
    /**
     * Its read takes count 0004 from 4095, unlike the single-unit reads around it.
     */
    public static final String AC_AS1_RUN_direction="AC_AS1_RUN_direction";

    //MeterModeSet
    public static final String AC_AS1_GET_MeterModeSet="010340300001";
    public static final String AC_AS1_MeterModeSet="AC_AS1_MeterModeSet";

    //gridConnect
    public static final String AC_AS1_GET_GRID_info="0103A03D0012";
    /**
     * Count 0012 is 18. AC_AS1_GET_Meter_Pv_info below reads the same 18 from A054, so the spans
     * end at A04E and A065 without overlap.
     */
    public static final String AC_AS1_GRID_info="AC_AS1_GRID_info";

    //读取电表PV灯
    public static final String AC_AS1_GET_Meter_Pv_info="0103A0540012";
    public static final String AC_AS1_Meter_Pv_info="AC_AS1_Meter_Pv_info";

    //battery : number   capacity   soc   voltage   temperature   current
    public static final String AC_AS1_GET_BATTERY_NUM="0103A0000001";
    /**
     * Count 001E is 30 in decimal, read from A00C, while the line above reads a single unit at
     * A000.
     */
    public static final String AC_AS1_GET_BATTERY_DATA="0103A00C001E";
    public static final String AC_AS1_BATTERY_NUM="AC_AS1_BATTERY_NUM";
    public static final String AC_AS1_BATTERY_DATA="AC_AS1_BATTERY_DATA";

    //读取real一部分
    public static final String AC_AS1_GET_BATTERY_REAL="0103406D0003";
    public static final String AC_AS1_BATTERY_REAL="AC_AS1_BATTERY_REAL";

    //放电电量
    public static final String AC_AS1_GET_BATTERY_ChgEnergy="010340C70010";
    /**
     * Its read takes count 0010, sixteen units, from 40C7.
     */
    public static final String AC_AS1_BATTERY_ChgEnergy="AC_AS1_BATTERY_ChgEnergy";
    /**
     * Key values here mix the UDP_ prefix and none, so a key's text cannot be derived from its
     * constant name.
     */
    public static final String AC_SET_BATTERY_SOC="UDP_AC_SET_BATTERY_SOC";
    public static final String AC_GET_BATTERY_SOC="010333770001";
    public static final String AC_WRITE_BATTERY_SOC="01103377000102";
    public static final String AC_BATTERY_SOC="UDP_AC_BATTERY_SOC";

    public static final String AC_SET_BAT_DISDEPTH = "AC_SET_BAT_DISDEPTH";
    public static final String AC_WRITE_BAT_DISDEPTH = "01103350000102";

    public static final String AC_SET_ACC_BatSetSOC_H_L = "AC_SET_ACC_BatSetSOC_H_L";
    /**
     * Count 0002 gives a trailing length of 04, so this write spans 3373 and 3374.
     */
    public static final String AC_WRITE_ACC_BatSetSOC_H_L = "01103373000204";

    public static final String AC_WRITE_BAT_CHARGE_DIS_CUEELIMIT = "01103353000204";
    public static final String AC_SET_BAT_CHARGE_DIS_CUEELIMIT = "AC_SET_BAT_CHARGE_DIS_CUEELIMIT";

    /**
     * 设置通讯  485
     */

    public static final String AC_WRITE_485PORT = "01103633000204";
    /**
     * The matching read, AC_GET_RS485, uses the same 3633 with count 0002, so the read and the
     * write cover the same span.
     */
    public static final String AC_SET_485PORT = "UDP_WRITE_485PORT";

    public static final String AC_SAFETY_TYPE = "UDP_AC_SAFETY_TYPE";
    /**
     * Safety type is read at 3308 and written by AC_SEND_SET_SAFETY at the same 3308.
     */
    public static final String read_ac_SafetyType = "010333080001";//读取安规类型
    public static final String AC_GET_SafetyModeCtrl = "010333760001";//read SafetyMode
    public static final String AC_SET_SafetyModeCtrl = "01103376000102";//write SafetyMode
    public static final String AC_SafetyModeCtrl = "AC_SafetyModeCtrl";
    public static final String AC_WHITE_SafetyModeCtrl = "AC_WHITE_SafetyModeCtrl";
    /**
     * Device time is written at 8020 but read by AC_GET_DEVICETIME at 4000, both with count 0004,
     * so the two do not share a start.
     */
    public static final String AC_SEND_DEVICETIME = "01108020000408";//发送设备时间
    public static final String AC_SET_DEVICETIME = "UDP_AC_SET_DEVICETIME";
    public static final String AC_SEND_SAFETY = "UDP_AC_SEND_SAFETY";//发送安规类型
    public static final String AC_SEND_SET_SAFETY = "01103308000102";

    /**
     * DRM is read at 4018 but written at 8027, so this pair does not share digits as most pairs
     * here do.
     */
    public static final String AC_GET_DRM = "010340180001";//read DRM0
    public static final String AC_WRITE_DRM = "01108027000102";
    public static final String AC_DRM = "UDP_AC_DRM";
    public static final String AC_SET_DRM = "UDP_AC_SET_DRM";

    /**
     * Read and written at 3378 with count 0001, the same pattern as the safety-mode pair at 3376.
     */
    public static final String AC_GET_DRMCertification = "010333780001";//DRMCertification Mode3
    public static final String AC_WRITE_DRMCertification = "01103378000102";
    public static final String AC_DRMCertification = "DRMCertification";
    public static final String AC_SET_DRMCertification = "AC_SET_DRMCertification";

    /**
     * Shares start 3371 with AC_GET_USER_EPS and AC_WRITE_USER_MODE, differing only in count: 0004
     * here, 0002 and 0001 there.
     */
    public static final String AC_GET_BATTERY_TYPE2 = "010333710004";//电池类型2    获取battery capacity等
    /**
     * Count 000B is 11, spanning 334A through 3354, which includes 334B, read alone by
     * AC_GET_BATTETRY_CAPACITY.
     */
    public static final String AC_GET_BATTERY_TYPE1 = "0103334A000B";//另一套电池类型获取battery capacity等

    public static final String AC_BATTERY_TYPE1_EXPERT = "AC_BATTERY_TYPE1_EXPERT";
    public static final String AC_BATTERY_TYPE2 = "AC_BATTERY_TYPE2";


    //读取电池类型
    public static final String AC_GET_Battery_protocol = "0103363B0001";
    public static final String AC_SET_Battery_protocol = "0110363B000102";
    public static final String AC_GET_Battery_protocol_KEY = "AC_GET_Battery_protocol_KEY";
    public static final String AC_SET_Battery_protocol_KEY = "AC_SET_Battery_protocol_KEY";

    //查询是否是白牌定制版(功率设置)
    public static final String AC_GET_Meter_enable = "010336300001";
    //作为电表显示
    public static final String AC_WHITE_Meter_enable = "01103630000102";
    //模式选择1表示meter模式
    public static final String AC_WHITE_Meter_enable_KEY = "AC_WHITE_Meter_enable_KEY";
    //模式选择表示电表
    public static final String AC_Meter_enable_KEY = "AC_Meter_enable_KEY";
    //主动并网
    public static final String AC_GET_Passive_GridChargePower = "010336370001";
    /**
     * Charge power sits at 3637 and discharge power at the next start, 3638, each read and written
     * one unit at a time.
     */
    public static final String AC_WRITE_Passive_GridChargePower = "01103637000102";
    public static final String AC_GET_Passive_GridChargePower_KEY = "AC_GET_Passive_GridChargePower_KEY";
    public static final String AC_WRITE_Passive_GridChargePower_KEY = "AC_WRITE_Passive_GridChargePower_KEY";

    public static final String AC_GET_Passive_GridDisChargePower = "010336380001";
    public static final String AC_WRITE_Passive_GridDisChargePower = "01103638000102";
    public static final String AC_GET_Passive_GridDisChargePower_KEY = "AC_GET_Passive_GridDisChargePower_KEY";
    public static final String AC_WRITE_Passive_GridDisChargePower_KEY = "AC_WRITE_Passive_GridDisChargePower_KEY";


    public static final String AC_GET_RS485 = "010336330002";
    public static final String AC_RS485 = "UDP_GRID_RS485";


    /**
     * Count 0064 is 100 in decimal; the four AC_BMS_INFO1 to AC_BMS_INFO4 keys below have no
     * command string of their own.
     */
    public static final String AC_GET_BMS_INFO = "01038E000064";
    public static final String AC_BMS_INFO = "UDP_AC_BMS_INFO";

    public static final String AC_BMS_INFO1 = "UDP_AC_BMS_INFO1";

    public static final String AC_BMS_INFO2 = "UDP_AC_BMS_INFO2";

    public static final String AC_BMS_INFO3 = "UDP_AC_BMS_INFO3";

    public static final String AC_BMS_INFO4 = "UDP_AC_BMS_INFO4";


    public static final String AC_GET_BATTETRY_CAPACITY = "0103334B0001";//获取battery capacity
    public static final String AC_BATTETRY_CAPACITY = "UDP_AC_BATTETRY_CAPACITY";

    public static final String AC_GET_USER_EPS = "010333710002";//用户EPS
    public static final String AC_READ_USER_EPS = "UDP_AC_READ_USER_EPS";


    /**
     * Starts at 8F1D, exactly where AC_GET_DEVICEINFO02 ends: 8F0D plus 0010 is 8F1D.
     */
    public static final String AC_GET_BAT_NUM = "01038F1D0001";
    public static final String AC_BAT_NUM = "UDP_AC_BAT_NUM";


    /**
     * Read and write both cover 331D with count 0002, and the write ends in length 04.
     */
    public static final String AC_GET_ReactiveMode_ReactiveValue = "0103331D0002";
    public static final String AC_WRITE_ReactiveMode_ReactiveValue = "0110331D000204";

    public static final String AC_ReactiveMode_ReactiveValue = "UDP_AC_ReactiveMode_ReactiveValue";
    public static final String AC_SET_ReactiveMode_ReactiveValue = "UDP_AC_SET_ReactiveMode_ReactiveValue";

    /**
     * Count 002C is 44, which equals the ten time-slot writes below laid end to end from 3604: 2 +
     * 3 + 5×7 + 4 = 44, so one read spans every slot.
     */
    public static final String AC_GET_WORK_DAYS = "01033604002C";

    public static final String AC_WORK_DAYS = "UDP_AC_WORK_DAYS";

    /**
     * Each UDP_AC_SET_TIME_OF_USER_MODEn key matches by number the AC_WRITE_TIME_OF_USER_MODEn
     * command below.
     */
    public static final String AC_SET_TIME_OF_USER_MODE0 = "UDP_AC_SET_TIME_OF_USER_MODE0";
    public static final String AC_SET_TIME_OF_USER_MODE1 = "UDP_AC_SET_TIME_OF_USER_MODE1";
    public static final String AC_SET_TIME_OF_USER_MODE2 = "UDP_AC_SET_TIME_OF_USER_MODE2";
    public static final String AC_SET_TIME_OF_USER_MODE3 = "UDP_AC_SET_TIME_OF_USER_MODE3";
    public static final String AC_SET_TIME_OF_USER_MODE4 = "UDP_AC_SET_TIME_OF_USER_MODE4";
    public static final String AC_SET_TIME_OF_USER_MODE5 = "UDP_AC_SET_TIME_OF_USER_MODE5";
    public static final String AC_SET_TIME_OF_USER_MODE6 = "UDP_AC_SET_TIME_OF_USER_MODE6";
    public static final String AC_SET_TIME_OF_USER_MODE7 = "UDP_AC_SET_TIME_OF_USER_MODE7";
    public static final String AC_SET_TIME_OF_USER_MODE8 = "UDP_AC_SET_TIME_OF_USER_MODE8";
    public static final String AC_SET_TIME_OF_USER_MODE9 = "UDP_AC_SET_TIME_OF_USER_MODE9";

    /**
     * Each write begins where the previous one ends: 3604 plus 0002 is 3606, 3606 plus 0003 is
     * 3609, 3609 plus 0005 is 360E, and so on up to 362C with count 0004, which ends at 3630.
     */
    public static final String AC_WRITE_TIME_OF_USER_MODE0 = "01103604000204";
    public static final String AC_WRITE_TIME_OF_USER_MODE1 = "01103606000306";
    public static final String AC_WRITE_TIME_OF_USER_MODE2 = "0110360900050A";
    public static final String AC_WRITE_TIME_OF_USER_MODE3 = "0110360E00050A";
    public static final String AC_WRITE_TIME_OF_USER_MODE4 = "0110361300050A";
    public static final String AC_WRITE_TIME_OF_USER_MODE5 = "0110361800050A";
    public static final String AC_WRITE_TIME_OF_USER_MODE6 = "0110361D00050A";
    public static final String AC_WRITE_TIME_OF_USER_MODE7 = "0110362200050A";
    public static final String AC_WRITE_TIME_OF_USER_MODE8 = "0110362700050A";
    public static final String AC_WRITE_TIME_OF_USER_MODE9 = "0110362C000408";

    /**
     * Writes one unit at 3371, the start also read by AC_GET_USER_EPS and AC_GET_BATTERY_TYPE2.
     */
    public static final String AC_WRITE_USER_MODE = "01103371000102";//write 用户模式
    public static final String AC_SET_USER_MODE = "UDP_AC_SET_USER_MODE";

    /**
     * 8F00 plus count 000D is 8F0D, where AC_GET_DEVICEINFO02 starts, so the two reads cover one
     * unbroken span.
     */
    public static final String AC_GET_DEVICEINFO1 = "01038F00000D";
    public static final String AC_DEVICEINF01_BASE = "UDP_AC_DEVICEINF01_BASE";

    public static final String AC_GET_DEVICEINFO02 = "01038F0D0010";
    public static final String AC_DEVICEINF02_BASE = "UDP_AC_DEVICEINF02_BASE";

    /**
     * Starts at 8F28 with count 0016, which is 22, leaving a gap after the single unit that
     * AC_GET_BAT_NUM reads at 8F1D.
     */
    public static final String AC_GET_DEVICEINFO03 = "01038F280016";
    public static final String AC_DEVICEINF03 = "UDP_AC_DEVICEINF03";


    /**
     * Count 0004 from 4000 ends at 4003, just before 4004, which AC_AS1_GET_DEVICE_STATUS reads.
     */
    public static final String AC_GET_DEVICETIME = "010340000004";
    public static final String AC_DEVICETIME = "UPD_AC_DEVICETIME";


}
