/*
 * Holds the BMS and battery-pack identity read from a device, decoded from a fixed-layout hex
 * string of 80 characters (40 bytes).
 */
package com.norverio.connection.upgrade;

import com.norverio.connection.utils.LocalUtils;

/**
 * BMS升级信息
 */
public class BmsInfo {

    /**
     * BMS版本
     */
    private String bmsType;

    /**
     * BMS SN
     */
    private String bmsSn;

    /**
     * 软件版本
     */
    private String softwareVersion;

    /**
     * 硬件版本
     */
    private String hardwareVersion;

    /**
     * 电池包型号
     */
    private String batType;

    /**
     * 电池包SN
     */
    private String batSn;

    /**
     * Splits the body by fixed hex offsets. The numeric fields become decimal strings, for example
     * "0102" becomes "258". The two serial fields, 16 and 15 bytes long, are decoded from hex to
     * text. A body shorter than 80 characters throws StringIndexOutOfBoundsException, and non-hex
     * digits in a numeric field throw NumberFormatException.
     */
    public static BmsInfo parse(String body) {
        BmsInfo info = new BmsInfo();
        info.bmsType = String.valueOf(Integer.parseInt(body.substring(0, 4), 16));
        info.bmsSn = LocalUtils.convertHexToString(body.substring(4, 36));
        info.softwareVersion = String.valueOf(Integer.parseInt(body.substring(36, 40), 16));
        info.hardwareVersion = String.valueOf(Integer.parseInt(body.substring(40, 44), 16));
        // Unlike the 4-character fields, the battery type spans 6 hex characters, or 3 bytes.
        info.batType = String.valueOf(Integer.parseInt(body.substring(44, 50), 16));
        info.batSn = LocalUtils.convertHexToString(body.substring(50, 80));
        return info;
    }

    public String getBmsType() {
        return bmsType;
    }

    public String getBmsSn() {
        return bmsSn;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getBatType() {
        return batType;
    }

    public String getBatSn() {
        return batSn;
    }
}
