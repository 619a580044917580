/*
 * A scan result record that can be built empty and filled through setters, or built at once. It is
 * Serializable, so it can be put into an Intent or Bundle as an extra and passed between screens.
 */
package com.norverio.connection.common.bean;

import java.io.Serializable;

/**
 * A Wi-Fi network found by a scan: the name, the access point's address, its security
 * (e.g. "[WPA2-PSK-CCMP][ESS]") and the signal level in dBm.
 */
public class WifiBean implements Serializable {
    private String ssid;
    private String bssid;
    /**
     * The security flags as the scan gave them, one bracketed group per feature; nothing here
     * parses them.
     */
    private String capabilities;
    /**
     * Signal level in dBm, a negative number where nearer to zero is stronger, so -50 is a
     * stronger signal than -80.
     */
    private int level;

    /**
     * Needed so an instance can be created first and filled by the setters.
     */
    public WifiBean() {
    }

    public WifiBean(String ssid, String bssid, String capabilities, int level) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.capabilities = capabilities;
        this.level = level;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
