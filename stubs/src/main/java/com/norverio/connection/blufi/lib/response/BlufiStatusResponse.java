// Stand-in for the BluFi client library's device status response (no registry serves the library):
// the Wi-Fi state the device reports (op mode, station connection, the station settings it holds).
package com.norverio.connection.blufi.lib.response;

public class BlufiStatusResponse {
    private int opMode = -1;
    /** 0 = the station is connected to its router, anything else = not connected. */
    private int staConnectionStatus = -1;
    private int softAPConnectionCount = -1;
    private String staBSSID;
    private String staSSID;
    private String staPassword;

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    public int getStaConnectionStatus() {
        return staConnectionStatus;
    }

    public void setStaConnectionStatus(int staConnectionStatus) {
        this.staConnectionStatus = staConnectionStatus;
    }

    public boolean isStaConnectWifi() {
        return staConnectionStatus == 0;
    }

    public int getSoftAPConnectionCount() {
        return softAPConnectionCount;
    }

    public void setSoftAPConnectionCount(int softAPConnectionCount) {
        this.softAPConnectionCount = softAPConnectionCount;
    }

    public String getStaBSSID() {
        return staBSSID;
    }

    public void setStaBSSID(String staBSSID) {
        this.staBSSID = staBSSID;
    }

    public String getStaSSID() {
        return staSSID;
    }

    public void setStaSSID(String staSSID) {
        this.staSSID = staSSID;
    }

    public String getStaPassword() {
        return staPassword;
    }

    public void setStaPassword(String staPassword) {
        this.staPassword = staPassword;
    }

    /** A readable summary of the fields the device sent, one per line. */
    public String generateValidInfo() {
        StringBuilder info = new StringBuilder();
        info.append("OpMode: ").append(opMode).append('\n');
        info.append("Station connection status: ").append(staConnectionStatus).append('\n');
        if (softAPConnectionCount >= 0) {
            info.append("SoftAP connection count: ").append(softAPConnectionCount).append('\n');
        }
        if (staBSSID != null) {
            info.append("Station BSSID: ").append(staBSSID).append('\n');
        }
        if (staSSID != null) {
            info.append("Station SSID: ").append(staSSID).append('\n');
        }
        if (staPassword != null) {
            info.append("Station password: ").append(staPassword).append('\n');
        }
        return info.toString();
    }
}
