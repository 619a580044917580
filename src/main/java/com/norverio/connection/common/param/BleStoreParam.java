/*
 * Holds string constants for talking to a device: hex command frames paired with plain-text tag
 * names. Each frame starts with a device byte 01, then function 03 to read or 10 to write, then a
 * four-digit hex register address and a four-digit register count. Write frames then add a byte
 * count equal to twice the register count; the values themselves are not part of the constant. A
 * read and the write for the same setting share an address, so they can be paired by their address
 * digits. Constants marked H2 reach the same kinds of settings at other addresses.
 */
package com.norverio.connection.common.param;

/**
 * Has no constructor or instance members, so every field is read statically.
 */
public class BleStoreParam {

    /**
     * Reads one register at 0x4004, the address right after the four-register time block read by
     * STORE_GET_DEVICE_TIME (0x4000 + 4 = 0x4004).
     */
    public static final String STORE_GET_DEVICE_STATUS = "010340040001";
    /**
     * Tag string, not a frame; the non-hex constants throughout pair up by name with the frames
     * next to them.
     */
    public static final String STORE_DEVICE_STATUS = "STORE_DEVICE_STATUS";

    public static final String STORE_GET_DEVICE_TIME = "010340000004";
    public static final String STORE_DEVICE_TIME = "UPD_STORE_DEVICETIME";
    public static final String STORE_SET_DEVICETIME = "STORE_STORE_SET_DEVICETIME";
    /**
     * Write prefix for four registers at 0x8020; its byte count is 08 because 4 × 2 = 8, and the
     * eight value bytes must follow it.
     */
    public static final String STORE_SEND_DEVICETIME = "01108020000408";//设置时间

    /**
     * Reads 0x11 = 17 registers starting at 0x8F3E.
     */
    public static final String STORE_SEND_GET_SERVERINFO_BLE = "01038F3E0011";
    public static final String STORE_GET_SERVERINFO = "STORE_GET_SERVERINFO";

    /**
     * Reads 0x15 = 21 registers from 0x4031, so it ends at 0x4045.
     */
    public static final String STORE_GET_GRID_info = "010340310015";
    public static final String STORE_GRID_info = "STORE_GRID_info";

    /**
     * Reads 0x12 = 18 registers from 0x4055, ending at 0x4066.
     */
    public static final String STORE_GET_LOAD_INFO = "010340550012";
    public static final String STORE_GET_LOAD_INFO_KEY = "STORE_GET_LOAD_INFO_KEY";

    /**
     * Reads 7 registers, 0x4069 through 0x406F.
     */
    public static final String STORE_GET_BATTERY_REAL = "010340690007";
    public static final String STORE_BATTERY_REAL = "STORE_BATTERY_REAL";

    /**
     * Reads 4 registers from 0x4095.
     */
    public static final String STORE_GET_RUN_direction = "010340950004";
    public static final String STORE_RUN_direction = "STORE_RUN_direction";

    /**
     * Each event page reads 0x32 = 50 registers, and each next page starts 0x32 later, e.g. 0x2400
     * + 0x32 = 0x2432 for the next constant.
     */
    public static final String STORE_GET_EVENT_05 = "010324000032";
    public static final String STORE_GET_EVENT_10 = "010324320032";//偏移量 50
    public static final String STORE_GET_EVENT_15 = "010324640032";
    public static final String STORE_GET_EVENT_20 = "010324960032";
    public static final String STORE_GET_EVENT_25 = "010324C80032";
    public static final String STORE_GET_EVENT_30 = "010324FA0032";
    public static final String STORE_GET_EVENT_35 = "0103252C0032";
    public static final String STORE_GET_EVENT_40 = "0103255E0032";
    public static final String STORE_GET_EVENT_45 = "010325900032";
    public static final String STORE_GET_EVENT_50 = "010325C20032";//偏移量 50
    public static final String STORE_GET_EVENT_55 = "010325F40032";
    public static final String STORE_GET_EVENT_60 = "010326260032";
    public static final String STORE_GET_EVENT_65 = "010326580032";
    public static final String STORE_GET_EVENT_70 = "0103268A0032";
    public static final String STORE_GET_EVENT_75 = "010326BC0032";
    public static final String STORE_GET_EVENT_80 = "010326EE0032";
    public static final String STORE_GET_EVENT_85 = "010327200032";//偏移量 50
    public static final String STORE_GET_EVENT_90 = "010327520032";
    public static final String STORE_GET_EVENT_95 = "010327840032";
    public static final String STORE_GET_EVENT_100 = "010327B60032";

    /**
     * Element n, for n from 1 to 20, is the page starting at 0x2400 + (n − 1) × 0x32. For n = 20
     * that is 0x2400 + 19 × 50 = 0x2400 + 0x3B6 = 0x27B6, matching STORE_GET_EVENT_100. Index 0
     * holds no command, so a page number from 1 to 20 indexes the array directly. Elements 1 to 20
     * equal the named constants above, in order.
     */
    public static final String[] STORE_GET_EVENT_ARRAYs = {"","010324000032",
            "010324320032","010324640032","010324960032","010324C80032","010324FA0032",
            "0103252C0032","0103255E0032","010325900032","010325C20032","010325F40032",
            "010326260032","010326580032","0103268A0032","010326BC0032","010326EE0032",
            "010327200032","010327520032","010327840032","010327B60032"};


    public static final String STORE_DEVICE_EVENT = "STORE_DEVICE_EVENT";
    public static final String STORE_EVENT_WITH_PAGE = "STORE_EVENT_WITH_PAGE";

    /**
     * Same text as STORE_GET_EVENT_05 and as element 1 of the page array.
     */
    public static final String STORE_GET_DEVICEEVENT = "010324000032";

    /**
     * Reads 0x0D = 13 registers, 0x8F00 through 0x8F0C.
     */
    public static final String STORE_GET_DEVICEINFO1 = "01038F00000D";
    public static final String STORE_DEVICEINF01_BASE = "STORE_DEVICEINF01_BASE";

    /**
     * Starts at 0x8F0D, where the first info read stops, and reads 0x10 = 16 registers, through
     * 0x8F1C.
     */
    public static final String STORE_GET_DEVICEINFO02 = "01038F0D0010";
    public static final String STORE_DEVICEINF02_BASE = "STORE_DEVICEINF02_BASE";

    /**
     * Reads 0x16 = 22 registers from 0x8F28.
     */
    public static final String STORE_GET_DEVICEINFO03 = "01038F280016";
    public static final String STORE_DEVICEINF03 = "STORE_DEVICEINF03";

    /**
     * One register at 0x3271; STORE_WRITE_BATTERY_SOC writes that same register with a two-byte
     * value.
     */
    public static final String STORE_GET_BATTERY_SOC = "010332710001";
    public static final String STORE_SET_BATTERY_SOC = "STORE_STORE_SET_BATTERY_SOC";
    public static final String STORE_BATTERY_SOC = "STORE_STORE_BATTERY_SOC";


    public static final String STORE_WRITE_BATTERY_SOC = "01103271000102";
    /**
     * One register at 0x3247, the register STORE_WRITE_USER_MODE writes.
     */
    public static final String STORE_GET_USER_MODE = "010332470001";
    public static final String STORE_READ_USER_MODE = "STORE_READ_USER_MODE";
    public static final String STORE_SET_USER_MODE = "STORE_STORE_SET_USER_MODE";
    public static final String STORE_WRITE_USER_MODE = "01103247000102";


    /**
     * One register at 0x3209, the same register STORE_WRITE_FEATURE_PARAM1 writes.
     */
    public static final String STORE_GET_FEATUREPARAM = "010332090001";
    public static final String STORE_FEATUREPARAM = "STORE_FEATUREPARAM";


    /**
     * Reads 0x0E = 14 registers, 0x3211 through 0x321E. That range holds the two-register writes
     * at 0x3211 (param 2), 0x321A (param 3) and 0x321D (reactive value).
     */
    public static final String STORE_GET_FEATURE_POWER = "01033211000E";
    public static final String STORE_FEATURE_POWER = "STORE_FEATURE_POWER";


    /**
     * Reads 0x2C = 44 registers from 0x3604, which is exactly the span written by the ten
     * time-of-use frames below.
     */
    public static final String STORE_GET_WORK_DAYS = "01033604002C";
    public static final String STORE_WORK_DAYS = "STORE_STORE_WORK_DAYS";


    /**
     * The ten write blocks are contiguous: 0x3604 + 2 = 0x3606, + 3 = 0x3609, then + 5 each up to
     * 0x362C, whose 4 registers end at 0x362F. In total that is 2 + 3 + 7 × 5 + 4 = 44 registers.
     * Each byte count is twice its register count, e.g. 05 gives 0A.
     */
    public static final String STORE_WRITE_TIME_OF_USER_MODE0 = "01103604000204";
    public static final String STORE_WRITE_TIME_OF_USER_MODE1 = "01103606000306";
    public static final String STORE_WRITE_TIME_OF_USER_MODE2 = "0110360900050A";

    public static final String STORE_WRITE_TIME_OF_USER_MODE3 = "0110360E00050A";
    public static final String STORE_WRITE_TIME_OF_USER_MODE4 = "0110361300050A";
    public static final String STORE_WRITE_TIME_OF_USER_MODE5 = "0110361800050A";
    public static final String STORE_WRITE_TIME_OF_USER_MODE6 = "0110361D00050A";
    public static final String STORE_WRITE_TIME_OF_USER_MODE7 = "0110362200050A";
    public static final String STORE_WRITE_TIME_OF_USER_MODE8 = "0110362700050A";
    public static final String STORE_WRITE_TIME_OF_USER_MODE9 = "0110362C000408";


    /**
     * Tag strings numbered 0 to 9 to match the ten time-of-use write frames.
     */
    public static final String STORE_SET_TIME_OF_USER_MODE0 = "STORE_STORE_SET_TIME_OF_USER_MODE0";
    public static final String STORE_SET_TIME_OF_USER_MODE1 = "STORE_STORE_SET_TIME_OF_USER_MODE1";
    public static final String STORE_SET_TIME_OF_USER_MODE2 = "STORE_STORE_SET_TIME_OF_USER_MODE2";
    public static final String STORE_SET_TIME_OF_USER_MODE3 = "STORE_STORE_SET_TIME_OF_USER_MODE3";
    public static final String STORE_SET_TIME_OF_USER_MODE4 = "STORE_STORE_SET_TIME_OF_USER_MODE4";
    public static final String STORE_SET_TIME_OF_USER_MODE5 = "STORE_STORE_SET_TIME_OF_USER_MODE5";
    public static final String STORE_SET_TIME_OF_USER_MODE6 = "STORE_STORE_SET_TIME_OF_USER_MODE6";
    public static final String STORE_SET_TIME_OF_USER_MODE7 = "STORE_STORE_SET_TIME_OF_USER_MODE7";
    public static final String STORE_SET_TIME_OF_USER_MODE8= "STORE_STORE_SET_TIME_OF_USER_MODE8";
    public static final String STORE_SET_TIME_OF_USER_MODE9= "STORE_STORE_SET_TIME_OF_USER_MODE9";


    public static final String STORE_GET_BATTERY_TYPE_KEY_BASIC = "STORE_GET_BATTERY_TYPE_KEY_BASIC";

    /**
     * One register at 0x324A.
     */
    public static final String STORE_GET_BATTERY_TYPE = "0103324A0001";//电池类型
    /**
     * Reads 0x0B = 11 registers, 0x324A through 0x3254. The range spans the capacity (0x324B), low
     * SOC (0x324D), low voltage (0x324F), depth (0x3250) and float voltage (0x3251) writes, plus
     * the two-register charge limit at 0x3253.
     */
    public static final String STORE_GET_BATTERY_TYPE1 = "0103324A000B";//expert模式下的电池类型
    public static final String STORE_GET_BATTERY_TYPE_KEY = "STORE_GET_BATTERY_TYPE_KEY";
    public static final String STORE_BATTERY_TYPE2 = "STORE_BATTERY_TYPE2";
    /**
     * Two registers at 0x3273, the same pair STORE_WRITE_ACC_BatSetSOC_H_L writes.
     */
    public static final String STORE_GET_BATTERY_TYPE2 = "010332730002";


    public static final String STORE_GET_BatteryBrand_KEY = "STORE_GET_BatteryBrand_KEY";
    /**
     * Same text as STORE_GET_Battery_protocol and STORE_H2_GET_BATTERY_TYPE, all reading register
     * 0x363B.
     */
    public static final String STORE_GET_BatteryBrand = "0103363B0001";
    public static final String STORE_SET_BatteryBrand_KEY = "STORE_SET_BatteryBrand_KEY";
    public static final String STORE_SET_BatteryBrand = "0110363B000102";
    public static final String STORE_GET_Battery_protocol_KEY = "STORE_GET_Battery_protocol_KEY";
    public static final String STORE_GET_Battery_protocol = "0103363B0001";
    public static final String STORE_SET_Battery_protocol_KEY = "STORE_SET_Battery_protocol_KEY";
    /**
     * Same text as STORE_SET_BatteryBrand; both write register 0x363B.
     */
    public static final String STORE_SET_Battery_protocol = "0110363B000102";
    public static final String STORE_BATTETRY_CAPACITY = "STORE_BATTETRY_CAPACITY";
    /**
     * Same text as STORE_GET_BATTERY_CAPCITY on the next line.
     */
    public static final String STORE_GET_BATTETRY_CAPACITY = "0103324B0001";//电池容量
    public static final String STORE_GET_BATTERY_CAPCITY = "0103324B0001";//电池容量
    public static final String STORE_GET_BATTERY_CAPCIPY_KEY = "STORE_GET_BATTERY_CAPCIPY_KEY";
    public static final String STORE_SET_BatCapcity_KEY = "STORE_SET_BatCapcity_KEY";
    public static final String STORE_BATTERY_TYPE1 = "STORE_BATTERY_TYPE1_EXPERT";

    /**
     * Writes register 0x324B, the second register of the expert battery-type read.
     */
    public static final String STORE_SET_BatCapcity = "0110324B000102";//电池容量

    public static final String STORE_BATTERY_Lithium_TYPE1 = "STORE_BATTERY_Lithium_TYPE1";//锂电
    public static final String STORE_SET_BatLowVolt_KEY = "STORE_SET_BatLowVolt_KEY";
    public static final String STORE_SET_BatLowVolt = "0110324F000102";//放电下限电压 "地址;写入个数;值个数;值"
    public static final String STORE_SET_BatProtLow_KEY = "STORE_SET_BatProtLow_KEY";
    /**
     * Writes register 0x324D.
     */
    public static final String STORE_SET_BatProtLow = "0110324D000102";//放电下限SOC
    public static final String STORE_SET_BatFloatVolt_KEY = "STORE_SET_BatFloatVolt_KEY";
    /**
     * Writes register 0x3251.
     */
    public static final String STORE_SET_BatFloatVolt = "01103251000102";//浮充电压


    /**
     * One register at 0x3208, the register STORE_SEND_SET_SAFETY writes.
     */
    public static final String STORE_GET_SAFETY_TYPE = "010332080001";//零点校准
    public static final String STORE_SAFETY_TYPE = "STORE_STORE_SAFETY_TYPE";
    public static final String STORE_SEND_SAFETY = "STORE_STORE_SEND_SAFETY";//主动发送 零点校准
    public static final String STORE_SEND_SET_SAFETY = "01103208000102";//零点校准
    public static final String STORE_SafetyModeCtrl = "STORE_SafetyModeCtrl";
    public static final String STORE_WHITE_SafetyModeCtrl = "STORE_WHITE_SafetyModeCtrl";
    /**
     * One register at 0x3276, the register STORE_SET_SafetyModeCtrl writes.
     */
    public static final String STORE_GET_SafetyModeCtrl = "010332760001";
    public static final String STORE_SET_SafetyModeCtrl = "01103276000102";//安防模式

    //历史记录相关
    public static final String STORE_CLEAR_HISTORY = "011080150001020001";//清除  发电量与历史数据  "01108015000102"+高位+低位
    /**
     * Like its neighbours, this frame goes past the byte count 02 and already carries a
     * one-register value 0001.
     */
    public static final String STORE_SEND_CLEARPOWER = "0110801B0001020001";//清除  发电量   "0110801B0001020001"+高位+低位
    public static final String STORE_SEND_CLEARDATA = "0110801C0001020001";//清除  历史数据 "0110801C0001020001"+高位+低位
    public static final String STORE_SEND_INVERTER_RESTART = "0110801A0001020001";//逆变器重新启动  "0110801A0001020001"+高位+低位



    //DRMC0 查询指令
    public static final String STORE_DRMCertification = "DRMCertification";
    /**
     * One register at 0x3277, the register STORE_WRITE_DRMCertification writes.
     */
    public static final String STORE_GET_DRMCertification = "010332770001";
    public static final String STORE_SET_DRMCertification = "STORE_SET_DRMCertification";
    public static final String STORE_WRITE_DRMCertification = "01103277000102";//DRMC0 设置指令

    /**
     * Two registers at 0x3633; the matching write covers the same two registers with 4 bytes.
     */
    public static final String STORE_GET_RS485 = "010336330002";
    public static final String STORE_RS485 = "STORE_RS485";
    public static final String STORE_SET_485PORT = "STORE_SET_485PORT";
    public static final String STORE_WRITE_485PORT = "01103633000204";//02设置

    public static final String STORE_BMS_INFO1 = "STORE_STORE_BMS_INFO1";
    /**
     * Reads 0x50 = 80 registers from 0x8E00.
     */
    public static final String STORE_GET_BMS_INFO1 = "01038E000050"; //锂电BMS信息享
    public static final String STORE_BMS_INFO2 = "STORE_STORE_BMS_INFO2";
    /**
     * Reads 0x50 = 80 registers from 0x8D00.
     */
    public static final String STORE_GET_BMS_INFO2 = "01038D000050"; //锂电BMS信息享

    //放电深度
    public static final String STORE_SET_BAT_DISDEPTH = "STORE_SET_BAT_DISDEPTH";
    /**
     * Writes register 0x3250.
     */
    public static final String STORE_WRITE_BAT_DISDEPTH = "01103250000102"; //电池放电深度

    //电池充放电限流
    public static final String STORE_SET_BAT_CHARGE_DIS_CUEELIMIT = "STORE_SET_BAT_CHARGE_DIS_CUEELIMIT";
    /**
     * Writes the two registers 0x3253 and 0x3254, the last two of the expert battery-type read.
     */
    public static final String STORE_WRITE_BAT_CHARGE_DIS_CUEELIMIT = "01103253000204"; //电池充放电限流

    public static final String STORE_WRITE_ACC_BatSetSOC_H_L = "01103273000204"; //ACC Bat Set SOC_H_L -1541
    public static final String STORE_SET_ACC_BatSetSOC_H_L = "STORE_SET_ACC_BatSetSOC_H_L";

    //USA 功能设置
    public static final String STORE_WRITE_FEATURE_PARAM1 = "01103209000102"; //功能参数设置1
    /**
     * Writes registers 0x3211 and 0x3212, the start of the 14-register feature-power read.
     */
    public static final String STORE_WRITE_FEATURE_PARAM2 = "01103211000204"; //功能参数设置2
    public static final String STORE_WRITE_FEATURE_PARAM3 = "0110321A000204"; //功能参数设置3
    //USA 功能设置(无功功率）
    public static final String STORE_WRITE_ReactiveMode_ReactiveValue = "0110321D000204";
    public static final String STORE_GET_ReactiveMode_ReactiveValue = "0103321D0002";
    public static final String STORE_ReactiveMode_ReactiveValue = "STORE_STORE_ReactiveMode_ReactiveValue";
    public static final String STORE_SET_ReactiveMode_ReactiveValue = "STORE_STORE_SET_ReactiveMode_ReactiveValue";

    //ups应答功能
    public static final String STORE_GET_EPS = "010332720001";
    public static final String STORE_SET_EPS = "01103272000102";
    public static final String STORE_READ_EPS = "STORE_STORE_READ_EPS";
    public static final String STORE_SET_EPS_KEY = "STORE_SET_EPS_KEY";

    //服务器信息
    public static final String STORE_SEND_WRITE_SERVERINFO_BLE_IP = "0110802D0001";
    public static final String STORE_WRITE_SERVERINFO1 = "STORE_WRITE_SERVERINFO1";

    public static final String STORE_SEND_WRITE_SERVERINFO_BLE_PORT = "0110803D000102";
    public static final String STORE_WRITE_SERVERINFO2 = "STORE_WRITE_SERVERINFO2";
    public static final String STORE_WRITE_SERVERINFO3 = "STORE_WRITE_SERVERINFO3";

    public static final String STORE_Meter_enable_KEY = "STORE_Meter_enable_KEY";
    public static final String STORE_GET_PreventReverseFlow_enable_KEY = "STORE_GET_PreventReverseFlow_enable_KEY";
    public static final String STORE_GET_Passive_GridChargePower_KEY = "STORE_GET_Passive_GridChargePower_KEY";
    public static final String STORE_GET_Passive_GridDisChargePower_KEY = "STORE_GET_Passive_GridDisChargePower_KEY";

    //防逆流
    public static final String STORE_GET_Meter_enable = "010336300001";
    public static final String STORE_WHITE_Meter_enable = "01103630000102";
    public static final String STORE_WHITE_Meter_enable_KEY = "STORE_WHITE_Meter_enable_KEY";
    public static final String STORE_GET_PreventReverseFlow_enable = "010336350001";
    public static final String STORE_SET_PreventReverseFlow_enable = "01103635000102";
    public static final String STORE_SET_PreventReverseFlow_enable_KEY = "STORE_SET_PreventReverseFlow_enable_KEY";
    public static final String STORE_GET_Passive_GridChargePower = "010336370001";
    public static final String STORE_WRITE_Passive_GridChargePower = "01103637000102";
    public static final String STORE_WRITE_Passive_GridChargePower_KEY = "STORE_WRITE_Passive_GridChargePower_KEY";
    public static final String STORE_GET_Passive_GridDisChargePower = "010336380001";
    public static final String STORE_WRITE_Passive_GridDisChargePower = "01103638000102";
    public static final String STORE_WRITE_Passive_GridDisChargePower_KEY = "STORE_WRITE_Passive_GridDisChargePower_KEY";


    //EPS Model
    public static final String STORE_WRITE_FEATURE1 = "STORE_WRITE_FEATURE1";
    public static final String STORE_WRITE_FEATURE2 = "STORE_WRITE_FEATURE2";
    public static final String STORE_WRITE_FEATURE3 = "STORE_WRITE_FEATURE3";

    //测试按键
    public static final String STORE_WHRITE_Self_CheckCmd_KEY = "STORE_WHRITE_Self_CheckCmd_KEY";
    /**
     * Writes the command register 0x112E; the state is read from the next register, 0x112F.
     */
    public static final String STORE_WHRITE_Self_CheckCmd = "0110112E000102";
    public static final String STORE_READ_Self_CheckState = "0103112F0001";
    public static final String STORE_READ_Self_CheckState_KEY = "STORE_READ_Self_CheckState_KEY";
    
    /**
     * The eight 9-register reads below start 10 registers apart: 0x1130, 0x113A, 0x1144, 0x114E,
     * 0x1158, 0x1162, 0x116C and 0x1176. In address order they are Ovp1, Ovp2, Uvp1, Uvp2, Ofp1,
     * Ofp2, Ufp1 and Ufp2.
     */
    public static final String STORE_READ_Ovp1_Value = "010311300009";
    public static final String STORE_READ_Ovp1_Value_KEY = "STORE_READ_Ovp1_Value_KEY";
    public static final String STORE_READ_Uvp1_Value = "010311440009";
    public static final String STORE_READ_Uvp1_Value_KEY = "STORE_READ_Uvp1_Value_KEY";
    
    public static final String STORE_READ_Ufp1_Value = "0103116C0009";
    public static final String STORE_READ_Ufp1_Value_KEY = "STORE_READ_Ufp1_Value_KEY";
    public static final String STORE_READ_Ufp2_Value = "010311760009";
    public static final String STORE_READ_Ufp2_Value_KEY = "STORE_READ_Ufp2_Value_KEY";
    
    
    public static final String STORE_READ_Uvp2_Value = "0103114E0009";
    public static final String STORE_READ_Uvp2_Value_KEY = "STORE_READ_Uvp2_Value_KEY";
    public static final String STORE_READ_Ofp1_Value = "010311580009";
    public static final String STORE_READ_Ofp1_Value_KEY = "STORE_READ_Ofp1_Value_KEY";
    public static final String STORE_READ_Ofp2_Value = "010311620009";
    public static final String STORE_READ_Ofp2_Value_KEY = "STORE_READ_Ofp2_Value_KEY";
    public static final String STORE_READ_Ovp2_Value = "0103113A0009";
    public static final String STORE_READ_Ovp2_Value_KEY = "STORE_READ_Ovp2_Value_KEY";
 
    
    //Smart power control 电池保护电压

    public static final String STORE_SET_PROTECT1 = "STORE_SET_PROTECT1";
    public static final String STORE_GET_PROTECT_KEY = "STORE_GET_PROTECT_KEY";
    /**
     * Reads 0x11 = 17 registers, 0x3224 through 0x3234.
     */
    public static final String STORE_GET_PROTECT = "010332240011";
    public static final String STORE_SET_PROTECT2 = "STORE_SET_PROTECT2";
    public static final String STORE_SET_PROTECT3 = "STORE_SET_PROTECT3";
    //设置电池保护部分
    public static final String STORE_SET_PROTECTPARAM1 = "0110322400060C";
    public static final String STORE_SET_PROTECTPARAM2 = "0110322A00060C";
    public static final String STORE_SET_PROTECTPARAM3 = "0110323000050A";

    public static final String STORE_RUN_PV_KEY = "STORE_RUN_PV_KEY";
    /**
     * Reads 0x0C = 12 registers from 0x4071.
     */
    public static final String STORE_RUN_PV = "01034071000C";

    //Export Limitation Control
    public static final String STORE_GET_FeedCtrlPowerLimit = "010332790001";
    public static final String STORE_GET_FeedCtrlPowerLimit_KEY = "STORE_GET_FeedCtrlPowerLimit_KEY";
    public static final String STORE_SET_FeedCtrlPowerLimit = "01103279000102";
    public static final String STORE_SET_FeedCtrlPowerLimit_KEY = "STORE_SET_FeedCtrlPowerLimit_KEY";

    /**
     * Same start, 0x8E00, as STORE_GET_BMS_INFO1, but reads 0x64 = 100 registers instead of 80.
     */
    public static final String STORE_H2_GET_BMS_INFO1 = "01038E000064";
    public static final String STORE_H2_BMS_INFO1 = "STORE_H2_BMS_INFO1";

    //H2EPS
    public static final String STORE_H2_GET_BATTERY_SOC = "010336510001";
    public static final String STORE_H2_WRITE_BATTERY_SOC = "01103651000102";

    /**
     * User mode register for H2: 0x3647, where the other variant uses 0x3247.
     */
    public static final String STORE_H2_GET_USER_MODE = "010336470001";
    public static final String STORE_H2_WRITE_USER_MODE = "01103647000102";

    //H4EPS
    public static final String STORE_H2_GET_BATTERY_TYPE = "0103363B0001";
    /**
     * Reads 7 registers, 0x3653 through 0x3659. They cover the H2 float voltage (0x3653), low
     * voltage (0x3654), low SOC (0x3656), the charge limit pair (0x3657–0x3658) and the lead-acid
     * capacity (0x3659).
     */
    public static final String STORE_H2_GET_BATTERY_TYPE1 = "010336530007";
    /**
     * Reads 3 registers at 0x3644, the same three that STORE_H2_WRITE_ACC_BatSetSOC_H_L writes
     * with 6 bytes.
     */
    public static final String STORE_H2_GET_BATTERY_TYPE2 = "010336440003";

    //H5_EPS
    public static final String STORE_H2_GET_BATTETRY_CAPACITY_lead_acid = "010336590001";
    public static final String STORE_H2_SET_BATTETRY_CAPACITY_lead_acid = "01103659000102";

    //H4_SET_EPS
    public static final String STORE_H2_SET_BATTETRY_CAPACITY_KEY = "STORE_H2_SET_BATTETRY_CAPACITY_KEY";
    /**
     * Reads 5 registers from 0x0534.
     */
    public static final String STORE_H2_GET_BATTERY_TYPE1_Lithium = "010305340005";
    public static final String STORE_H2_GET_BATTERY_TYPE1_Lithium_KEY = "STORE_H2_GET_BATTERY_TYPE1_Lithium_KEY";
    /**
     * One register at 0xA001.
     */
    public static final String STORE_H2_GET_BATTETRY_CAPACITY_Lithium = "0103A0010001";

    //电池充放电限流
    public static final String STORE_H2_WRITE_BAT_CHARGE_DIS_CUEELIMIT = "01103657000204"; //电池充放电限流

    //H2EPS 电池浮充电压
    public static final String STORE_H2_SET_BatFloatVolt = "01103653000102";

    //H2EPS 电池放电下限电压
    public static final String STORE_H2_SET_BatLowVolt = "01103654000102";

    //H2EPS 放电下限SOC
    public static final String STORE_H2_SET_BatProtLow = "01103656000102";

    //H2EPS
    public static final String STORE_H2_WRITE_ACC_BatSetSOC_H_L = "01103644000306"; //ACC Bat Set SOC_H_L -1541
    /**
     * Write and read both address register 0x3446.
     */
    public static final String STORE_H2_SET_EPS = "01103446000102";
    public static final String STORE_H2_GET_EPS = "010334460001";

    //H2 9#-01 USA 零点校准
    public static final String STORE_H2_GET_SAFETY_TYPE = "010334210001";
    public static final String STORE_H2_SEND_SET_SAFETY = "01103421000102";

    //H2 9#-02 USA 安防模式设置
    public static final String STORE_H2_GET_SafetyModeCtrl = "010334450001";
    public static final String STORE_H2_SET_SafetyModeCtrl = "01103445000102";

    //H2 9#-03 USA 功能参数设置1
    public static final String STORE_H2_GET_FEATUREPARAM = "010334080001";
    public static final String STORE_H2_WRITE_FEATURE_PARAM1 = "01103408000102";
    /**
     * Two registers at 0x340D, then one at 0x3411. Both fall inside the 5-register read
     * 0x340D–0x3411 of STORE_H2_GET_FEATURE_POWER.
     */
    public static final String STORE_H2_WRITE_FEATURE_PARAM2 = "0110340D000204";
    public static final String STORE_H2_WRITE_FEATURE_PARAM3 = "01103411000102";


    //H2 9#-05 USA
    public static final String STORE_H2_GET_FEATURE_POWER = "0103340D0005";

    //H2 9#-06 USA Export Limitation Control
    public static final String STORE_H2_GET_FeedCtrlPowerLimit = "0103365A0001";
    public static final String STORE_H2_SET_FeedCtrlPowerLimit = "0110365A000102";
    //H2 电池保护
    public static final String STORE_H2_GET_PROTECT = "010334220011";
    public static final String STORE_H2_SET_PROTECTPARAM1 = "0110342200060C";
    public static final String STORE_H2_SET_PROTECTPARAM2 = "0110342800060C";
    public static final String STORE_H2_SET_PROTECTPARAM3 = "0110342E00050A";


    //H2 USA 无功功率
    public static final String STORE_H2_GET_ReactiveMode_ReactiveValue = "010334160002";
    public static final String STORE_H2_WRITE_ReactiveMode_ReactiveValue = "01103416000204";

    //H2 LED
    public static final String STORE_H2_GET_Led_switch_KEY = "STORE_H2_GET_Led_switch";
    /**
     * One register at 0x8017, read here and written by STORE_H2_SET_Led_switch.
     */
    public static final String STORE_H2_GET_Led_switch = "010380170001";
    public static final String STORE_H2_SET_Led_switch_KEY = "STORE_H2_SET_Led_switch_KEY";
    public static final String STORE_H2_SET_Led_switch = "01108017000102";

    //H2 倒送时间
    public static final String STORE_H2_GET_ReConnTime_KEY = "STORE_H2_GET_ReConnTime_KEY";
    /**
     * One register at 0x3433, read here and written by STORE_H2_SET_ReConnTime.
     */
    public static final String STORE_H2_GET_ReConnTime = "010334330001";
    public static final String STORE_H2_SET_ReConnTime_KEY = "STORE_H2_SET_ReConnTime_KEY";
    public static final String STORE_H2_SET_ReConnTime = "01103433000102";
}
