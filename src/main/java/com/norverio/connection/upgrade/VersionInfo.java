/*
 * Holds a firmware id and its version string; each instance is one row of the list shown by
 * VersionInfoAdapter.
 */
package com.norverio.connection.upgrade;

/**
 * 设备固件版本实体
 *
 */
public class VersionInfo {

    private String firmwareId;      // 固件id
    private String firmwareVer;     // 固件版本号

    public VersionInfo(String firmwareId, String firmwareVer) {
        this.firmwareId = firmwareId;
        this.firmwareVer = firmwareVer;
    }

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public String getFirmwareId() {
        return firmwareId;
    }
}
