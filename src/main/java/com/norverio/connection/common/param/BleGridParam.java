/*
 * Holds fixed command strings and tag strings for talking to a grid device over BLE. The hex
 * constants are laid out like Modbus RTU requests: slave address 01, function 03 (read registers)
 * or 10 (write multiple registers), a four-digit start register, a four-digit register count and,
 * for writes, a two-digit byte count. The plain-word constants are tags whose value is exactly
 * their own name, so callers can match on a string rather than on the hex frame. The class has no
 * state or methods and is only read.
 */
package com.norverio.connection.common.param;

/**
 * All members are public static final Strings, so their values are compile-time constants. A
 * change here takes effect only in code compiled against the new value.
 */
public class BleGridParam {

    //login协议
    public static final String password_ac = "313233343536";
    public static final String login_authenticated = "login_authenticated";

    //获取数据
    public static final String read_device_type = "01038F00000D"; // 读取设备类型
    public static final String read_realtime_data = "01030100003B";// 读取实时数据
    /**
     * Same start register 0x0100 as read_realtime_data, but with count 0x4B (75) instead of 0x3B
     * (59). The three-phase reply is 16 registers longer.
     */
    public static final String read_realtime_data_three = "01030100004B";// 读取实时数据三项
    /**
     * Reads the single register 0x1037, the same register that write_off and write_on set further
     * down.
     */
    public static final String read_on_off = "010310370001";// 读取开关机

    /**
     * The value is included in the frame: register 0x801B, count 0001, byte count 02, value 0001.
     * The string can be sent as it stands.
     */
    public static final String write_CleanPower = "0110801B0001020001";// 清除总发电数据
    /**
     * These write constants end at the byte count, so the data is not part of the string. The byte
     * count is twice the register count, and exactly that many data bytes must follow. Here 02
     * means one 16-bit value.
     */
    public static final String write_SafetyType = "01101008000102";// 写入电网安规
    public static final String write_ISOLimit = "01101019000102";// 写入ISO
    public static final String write_PowerAdjCoff4 = "01101038000102";// 写入有功功率
    /**
     * Writes three registers from 0x101C: count 0003 and byte count 06.
     */
    public static final String write_PowerLimitedTo3 = "0110101C000306";// 写入功率限制
    public static final String write_ReverseMode = "01101013000102";// 写入回流模式
    public static final String write_ReverseCurrent = "01101015000102";// 写入回流电流
    public static final String write_PV_Mode = "01101046000102";// 写入PV模式
    public static final String write_BusVoltHigh = "0110100D000102";// 写入母线电压
    /**
     * Count 0002 with byte count 04, so two register values must follow, starting at 0x100E.
     */
    public static final String write_Mppt = "0110100E000204";// 写入MPPT
    public static final String write_DCIMax_GFCIMax = "01101011000204";// 写入漏电电流
    public static final String write_WHRITE_FunMaskB = "01101016000102";// 写入一次调频
    public static final String write_Start_ShutDownVolt = "01101017000204";// 写入开关机电压
    /**
     * Five registers from 0x1024, so the byte count is 0x0A (10) and ten data bytes follow.
     */
    public static final String write_10minToGridFreqLow = "0110102400050A";// 写入10分钟电网电压上限
    public static final String write_ReConn_ErrClrTime = "0110101A000204";// 写入电压恢复时间
    public static final String write_FEARTURE_FUNMASK = "01101009000102";// 写入恒流恒压
    public static final String write_FunMask = "01101009000102";// 写入功能掩码
    public static final String write_GridVoltHigh2To5 = "0110102900050A";// 写入电网电压上限2至5
    public static final String write_GridFreqHighTripTime2To5 = "01101033000204";// 写入电网频率上限跳闸时间2至5
    public static final String write_GridVoltLowTripTimeTo5 = "0110102E00050A";// 写入电网电压下限跳闸时间
    public static final String write_REACTIVE_MODE = "0110101D000102";// 写入无功模式
    public static final String write_grid_parameters = "01101035000204";// 写入电网参数

    public static final String read_infomation_device = "01038F00001D";// 读取信息设备
    /**
     * Reads 0x47 (71) registers from 0x1000, covering 0x1000 through 0x1046. That range contains
     * the setting registers the 0x10xx write headers target, up to write_PV_Mode at 0x1046.
     */
    public static final String read_SettingData = "010310000047";// 读取设置数据
    public static final String read_infomation_moudle = "01038F280016";// 读取信息moudle
    public static final String read_inverter_time = "010301370004";// 读取逆变器时间
    /**
     * Four registers at 0x8020 with byte count 08. This matches the four-register count that
     * read_inverter_time uses, though that read starts at 0x0137.
     */
    public static final String write_inverter_time = "01108020000408";// 写入逆变器时间

    public static final String read_current_month_power = "01030A00001F";// 读取当月功率
    public static final String read_current_year_power = "01030A5D0018";// 读取当年功率
    public static final String read_total_year_power = "01030A8D000C ";// 读取一年当年总发功率
    public static final String read_hErrorTime = "01030B00";// 读取错误时间
    public static final String read_Error_count = "010301360001";// 读取错误计数
    public static final String write_StopTime = "01108017000102";// 写入停机时间
    /**
     * Count 0003 from 0x1013 reads 0x1013 through 0x1015, which spans both write_ReverseMode
     * (0x1013) and write_ReverseCurrent (0x1015).
     */
    public static final String read_ReverseModeToReverseCurrent = "010310130003";// 读取回流到回流电流
    /**
     * Reads 0x1009, the register that write_FEARTURE_FUNMASK writes.
     */
    public static final String read_FEARTURE_FUNMASK = "010310090001";// 读取恒流恒压
    public static final String read_MachPower = "010310070001";// 读取机功率
    public static final String read_SafetyType = "010310080001";// 读取安全类型
    public static final String read_FunMaskB = "010310160002";// 读取一次调频
    public static final String read_Ip_Port = "01038F3E0011";// 读取IP端口
    public static final String read_485 = "01038F1D0001";// 读取485

    public static final String write_CleanHistoryRecord = "011080150001020001";// 清除历史记录
    public static final String write_Cleandata = "0110801C0001020001";// 清除数据
    public static final String write_InvertReset = "0110801A0001020001";// 复位逆变器
    public static final String write_RS485_DATA_ATE = "01108014000102";// 写入 RS485 速率

    public static final String read_REACTIVE_MODE = "0103101D0001";// 读取无功模式

    /**
     * Reads 0x5F (95) registers from 0x6004. The count is in lowercase hex, unlike most other
     * frames here.
     */
    public static final String read_R6_realtime_data_three = "01036004005f";// 读取实时数据三项
    public static final String read_R6_inverter_time = "010360000004";// 读取逆变器时间
    public static final String read_R6_Error_count = "0103600F0001";// 读取错误计数
    public static final String read_R6_SafetyType = "010310080001";// 读取安全类型
    public static final String read_R6_hErrorTime = "01030B00";// 读取错误时间

    /**
     * From here on, and in login_authenticated, each plain-word constant holds its own name as its
     * value. Renaming a constant does not change its value, so both must be edited together for
     * them to stay equal.
     */
    public static final String white485 = "white485";// 写入485
    public static final String whiteIP = "whiteIP";// 写入IP端口
    public static final String whiteSafeType = "whiteSafeType";// 写入安全类型
    public static final String whitePvMode = "whitePvMode";// 写入PV模式
    /**
     * A complete frame that writes value 0000 to register 0x1037. write_on differs only in the
     * final value, 0001.
     */
    public static final String write_off = "011010370001020000";// 关机
    public static final String write_on = "011010370001020001";// 开机


    public static final String write_Export_Limitation = "01101014000102";// 写入电网限制


    /**
     * Reads 0x14 (20) registers from 0x8200.
     */
    public static final String GET_4G_APN = "0103820000146DBD";// READ 4G_APN
    /**
     * Addresses the same register 0x8200 that GET_4G_APN reads, with a count of one register.
     */
    public static final String SET_4G_APN = "011082000001";// SET 4G_APN

    /**
     * These tags sit alongside the hex frames as names for operations, not as bytes to send.
     */
    public static final String receive_all = "receive_all";// 读取所有数据
    public static final String readOnOfOff = "readOnOfOff";// 读取OnOff
    public static final String readRealtimeData = "readRealtimeData";// 读取实时数据
    public static final String writeFEARTURE_FUNMASK = "writeFEARTURE_FUNMASK";// 写入恒流恒压
    public static final String whiteTime = "whiteTime";// 写入时间

    public static final String factoryReset = "factoryReset";// 工厂重置


    public static final String readFEARTURE_FUNMASK_KEY = "readFEARTURE_FUNMASK_KEY";// 读取恒流恒压key
    public static final String GET_4G_APN_KEY = "GET_4G_APN_KEY";// READ 4G_APN
    /**
     * Four separate SET keys with distinct values let each stage of an APN write be told apart by
     * its tag.
     */
    public static final String SET_4G_APN_KEY1 = "SET_4G_APN_KEY1";// SET 4G_APN
    public static final String SET_4G_APN_KEY2 = "SET_4G_APN_KEY2";// SET 4G_APN
    public static final String SET_4G_APN_KEY3 = "SET_4G_APN_KEY3";// SET 4G_APN
    public static final String SET_4G_APN_KEY4 = "SET_4G_APN_KEY4";// SET 4G_APN

    public static final String readBasic_device = "readBasic_device";
    public static final String readBasic_module = "readBasic_module";

    public static final String readCurrentMonthPower = "readCurrentMonthPower";
    public static final String readCurrentYearPower = "readCurrentYearPower";
    public static final String readTotalYearPower = "readTotalYearPower";
    public static final String readMachPower = "readMachPower";
    public static final String readInverterTime = "readInverterTime";
    public static final String readErrorData = "readErrorData";
    public static final String readErrorDataCount = "readErrorDataCount";

    /**
     * As with the other tags, the value equals the name, so a lookup by the string
     * "readDeviceType" matches this constant.
     */
    public static final String readDeviceType = "readDeviceType";
    public static final String readExpertMode = "readExpertMode";

    public static final String readSafetyTypeCheck = "readSafetyTypeCheck";
    public static final String readReverseModeToReverseCurrent = "readReverseModeToReverseCurrent";

    public static final String whiteEquipmentMaintain = "whiteEquipmentMaintain";// 写入设备维护

    //READ
    public static final String readREACTIVE_MODE_TYPE = "readREACTIVE_MODE_TYPE";// 读取无功模式类型
    /**
     * The read and write tags for export limitation differ only in their read or write prefix.
     */
    public static final String readExport_Limitation = "readExport_Limitation";// 读取电网限制

    public static final String readIPPort = "readIPPort";// 读取IP PORT
    public static final String readRS485 = "readRS485";// 读取RS485
    public static final String readSafetyType = "readSafetyType";// 读取安全类型


    //WRITE
    public static final String writeREACTIVE_MODE_TYPE = "writeREACTIVE_MODE_TYPE";// 写入无功模式类型
    /**
     * Each write tag in this group shares its suffix with a hex write header above, for example
     * writeMppt and write_Mppt. The tag and the frame are still separate constants, and nothing
     * here links them.
     */
    public static final String writeExport_Limitation = "writeExport_Limitation";// 写入电网限制
    public static final String writeReverseMode = "writeReverseMode";// 写入回流模式
    public static final String writeReverseCurrent = "writeReverseCurrent";// 写入回流电流

    public static final String write10minToGridFreqLow = "write10minToGridFreqLow";// 写入10分钟电网电压上限
    public static final String writeStartShutDownVolt = "writeStartShutDownVolt";// 写入开关机电压
    public static final String writeMppt = "writeMppt";// 写入mppt
    public static final String writeBusVoltHigh = "writeBusVoltHigh";// 写入母线电压
    public static final String writeFunMask = "writeFunMask";// 写入功能掩码
    public static final String writeClearOverloadFault = "writeClearOverloadFault";// 写入清除过载故障
    public static final String writeDCIMaxGFCIMax = "writeDCIMaxGFCIMax";// 写入漏电电流
    public static final String writeISO = "writeISO";// 写入ISO值
    public static final String writePowerAdjCoff4 = "writePowerAdjCoff4";// 写入有功功率
    public static final String writePowerLimitedTo3 = "writePowerLimitedTo3";// 写入功率限制
    public static final String writeReConnErrClrTime = "writeReConnErrClrTime";// 写入电压恢复时间
    public static final String writeGridVoltHigh2To5 = "writeGridVoltHigh2To5";// 写入电网电压上限2至5
    public static final String writeGridVoltLowTripTimeTo5 = "writeGridVoltLowTripTimeTo5";// 写入电网电压下限跳闸时间
    public static final String writeGridFreqHighTripTime2To5 = "writeGridFreqHighTripTime2To5";// 写入电网频率上限跳闸时间2至5
    public static final String writeFunMaskB = "writeFunMaskB";// 写入一次调频
    /**
     * Last write tag. Its hex counterpart, write_grid_parameters, writes two registers from
     * 0x1035.
     */
    public static final String writeGridParameters = "writeGridParameters";// 写入电网参数
}
