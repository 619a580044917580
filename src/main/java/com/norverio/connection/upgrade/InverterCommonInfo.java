/*
 * Holds an inverter's identity and firmware and hardware versions, decoded from a Modbus reply in
 * hex. parse reads fixed offsets after a 6-character header. The raw device type stays a hex
 * string, and it alone decides whether a battery count follows the version fields. The upgrade
 * list screen reads this type and battery count to decide whether to read BMS data next.
 */
package com.norverio.connection.upgrade;

import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;

/**
 * 逆变器公共升级信息
 */
public class InverterCommonInfo {

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 物模型
     */
    private String subType;

    /**
     * 通信协议版本
     */
    private String commProVersion;

    /**
     * 设备SN
     */
    private String sn;

    /**
     * Eps SN
     */
    private String pcCode;

    /**
     * 显示板软件版本
     */
    private String displaySoftwareVersion;

    /**
     * 主控板软件版本
     */
    private String masterCtrlSoftwareVersion;

    /**
     * 从控板软件版本
     */
    private String slaveCtrlSoftwareVersion;

    /**
     * 显示板硬件版本
     */
    private String displayBoardHardwareVersion;

    /**
     * 主控板硬件版本
     */
    private String ctrlBoardHardwareVersion;

    /**
     * 电源板硬件版本
     */
    private String powerBoardHardwareVersion;

    /**
     * 电池数量
     */
    private String batNum;


    /**
     * Offsets are in hex characters, two per byte. The device type is kept raw, for example
     * "0054". Subtype, protocol and the six version fields are 4-character values turned into
     * decimal, so "000A" gives "10". The two serial fields are 20 bytes each, with whitespace
     * removed before hex-to-text decoding. A body shorter than 122 characters, or 126 for the
     * battery types, throws StringIndexOutOfBoundsException.
     */
    public static InverterCommonInfo parse(String body) {
        InverterCommonInfo inverterCommonInfo = new InverterCommonInfo();
        inverterCommonInfo.deviceType = body.substring(6, 10);
        inverterCommonInfo.subType = String.valueOf(Integer.parseInt(body.substring(10, 14), 16));
        inverterCommonInfo.commProVersion = String.valueOf(Integer.parseInt(body.substring(14, 18), 16));
        inverterCommonInfo.sn = LocalUtils.convertHexToString(body.substring(18, 58).replaceAll("\\s*", "").trim());
        inverterCommonInfo.pcCode = LocalUtils.convertHexToString(body.substring(58, 98).replaceAll("\\s*", "").trim());
        inverterCommonInfo.displaySoftwareVersion = String.valueOf(Integer.parseInt(body.substring(98, 102), 16));
        inverterCommonInfo.masterCtrlSoftwareVersion = String.valueOf(Integer.parseInt(body.substring(102, 106), 16));
        inverterCommonInfo.slaveCtrlSoftwareVersion = String.valueOf(Integer.parseInt(body.substring(106, 110), 16));
        inverterCommonInfo.displayBoardHardwareVersion = String.valueOf(Integer.parseInt(body.substring(110, 114), 16));
        inverterCommonInfo.ctrlBoardHardwareVersion = String.valueOf(Integer.parseInt(body.substring(114, 118), 16));
        inverterCommonInfo.powerBoardHardwareVersion = String.valueOf(Integer.parseInt(body.substring(118, 122), 16));

        // Only device type classes 4 and 5 carry a battery count after the version fields. For all
        // other types batNum stays null.
        int type = DeviceTypeUtil.getDeviceType(inverterCommonInfo.deviceType);
        if (type == 4 || type == 5) {
            inverterCommonInfo.batNum = String.valueOf(Integer.parseInt(body.substring(122, 126), 16));
        }
        return inverterCommonInfo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSubType() {
        return subType;
    }

    public String getCommProVersion() {
        return commProVersion;
    }

    public String getSn() {
        return sn;
    }

    public String getPcCode() {
        return pcCode;
    }

    public String getDisplaySoftwareVersion() {
        return displaySoftwareVersion;
    }

    public String getMasterCtrlSoftwareVersion() {
        return masterCtrlSoftwareVersion;
    }

    public String getSlaveCtrlSoftwareVersion() {
        return slaveCtrlSoftwareVersion;
    }

    public String getDisplayBoardHardwareVersion() {
        return displayBoardHardwareVersion;
    }

    public String getCtrlBoardHardwareVersion() {
        return ctrlBoardHardwareVersion;
    }

    public String getPowerBoardHardwareVersion() {
        return powerBoardHardwareVersion;
    }

    public String getBatNum() {
        return batNum;
    }
}
