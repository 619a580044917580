/*
 * Collects one device's firmware versions under firmware-id keys and turns them into a map keyed
 * by field name. The serial number and module flag are fixed at construction, and device type and
 * sub type are set later. The setVersionInfo overloads add entries from a parsed inverter, battery
 * or module record. toVersionMap renames each known id, so it reflects only the entries added
 * before it is called.
 */
package com.norverio.connection.upgrade;

import android.text.TextUtils;

import com.norverio.connection.blufi.model.MainInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 存储固件版本信息
 *
 */
public class UpgradeVersionInfo implements Serializable {

    private String sn;                      // 设备SN
    private String deviceType;              // 设备类型
    private String subType;                 // 设备型号

    private boolean isModule;                     // 是否有模块

    // 固件版本信息
    // key: 固件id
    // value: 固件版本号
    private Map<String, String> versionInfo = new HashMap<>();

    public UpgradeVersionInfo(boolean isModule, String sn) {
        this.isModule = isModule;
        this.sn = sn;
    }

    public boolean isModule() {
        return isModule;
    }


    public String getSn() {
        return sn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Returns the field itself rather than a copy, so a caller's puts change what toVersionMap
     * reports.
     */
    public Map<String, String> getVersionInfo() {
        return versionInfo;
    }

    /**
     * At most one of the master and slave control versions is stored: the slave version ("0x00")
     * is stored only when the master value parses to 65535, and a value of 65535 is never stored.
     * Each version string must parse as an int, or parseInt throws NumberFormatException.
     */
    public void setVersionInfo(InverterCommonInfo inverterCommonInfo) {
        if (Integer.parseInt(inverterCommonInfo.getMasterCtrlSoftwareVersion()) != 65535) {
            versionInfo.put("0x01", inverterCommonInfo.getMasterCtrlSoftwareVersion());
        } else if (Integer.parseInt(inverterCommonInfo.getSlaveCtrlSoftwareVersion()) != 65535) {
            versionInfo.put("0x00", inverterCommonInfo.getSlaveCtrlSoftwareVersion());
        }
        if (Integer.parseInt(inverterCommonInfo.getDisplaySoftwareVersion()) != 65535) {
            versionInfo.put("0x03", inverterCommonInfo.getDisplaySoftwareVersion());
        }
    }

    public void setVersionInfo(BmsInfo bmsInfo) {
        if (Integer.parseInt(bmsInfo.getSoftwareVersion()) != 65535) {
            versionInfo.put("0x04", bmsInfo.getSoftwareVersion());
        }
    }

    /**
     * Removes every 'V', 'v' and '.' and stores the result under both "0xF1" and "0xF2", so
     * "V1.0.53" becomes "1053". A blank version adds nothing.
     */
    public void setVersionInfo(MainInfo.ModuleinformationBean moduleBean) {
        if (!TextUtils.isEmpty(moduleBean.getFirmwareversion().trim())) {
            versionInfo.put("0xF2",
                    moduleBean.getFirmwareversion()
                            .replaceAll("V", "")
                            .replaceAll("v", "")
                            .replaceAll("\\.", ""));
            versionInfo.put("0xF1",
                    moduleBean.getFirmwareversion()
                            .replaceAll("V", "")
                            .replaceAll("v", "")
                            .replaceAll("\\.", ""));
        }
    }

    /**
     * Always puts "sn", even when it is null. "type" and "power" are added only when non-empty,
     * and each version field only when its id is present.
     */
    public Map<String, String> toVersionMap() {
        Map<String, String> map = new HashMap<>();
        map.put("sn", sn);
        if (!TextUtils.isEmpty(deviceType)) {
            map.put("type", deviceType);
        }
        if (!TextUtils.isEmpty(subType)) {
            map.put("power", subType);
        }
        if (versionInfo.containsKey("0x01")) {
            map.put("masterControlPanel", versionInfo.get("0x01"));
        }
        if (versionInfo.containsKey("0x00")) {
            map.put("slaveControlPanel ", versionInfo.get("0x00"));
        }
        if (versionInfo.containsKey("0x03")) {
            map.put("displayPanelApp", versionInfo.get("0x03"));
        }
        if (versionInfo.containsKey("0x04")) {
            map.put("bmsPanel", versionInfo.get("0x04"));
        }
        if (versionInfo.containsKey("0xF1")) {
            map.put("modulePartionTable", versionInfo.get("0xF1"));
        }
        if (versionInfo.containsKey("0xF2")) {
            map.put("moduleApp", versionInfo.get("0xF2"));
        }
        return map;
    }

    /**
     * Puts the same fixed version under both module keys, overwriting any entries already there.
     */
    public void setTestData() {
        getVersionInfo().put("0xF2", "10053");
        getVersionInfo().put("0xF1", "10053");
    }

}
