// Stand-in for the BluFi client library's configure parameters (no registry serves the library):
// the station / soft-AP settings BluFiConfigActivity fills and BlufiClient.configure sends.
package com.norverio.connection.blufi.lib.params;

public class BlufiConfigureParams {
    /** 1 = station, 2 = soft-AP, 3 = station + soft-AP (0 = none). */
    private int opMode;
    private String staBSSID;
    private byte[] staSSIDBytes;
    private String staPassword;
    private int softAPSecurity;
    private String softAPSSID;
    private String softAPPassword;
    private int softAPChannel;
    private int softAPMaxConnection;

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    public String getStaBSSID() {
        return staBSSID;
    }

    public void setStaBSSID(String staBSSID) {
        this.staBSSID = staBSSID;
    }

    public byte[] getStaSSIDBytes() {
        return staSSIDBytes;
    }

    public void setStaSSIDBytes(byte[] staSSIDBytes) {
        this.staSSIDBytes = staSSIDBytes;
    }

    public String getStaPassword() {
        return staPassword;
    }

    public void setStaPassword(String staPassword) {
        this.staPassword = staPassword;
    }

    public int getSoftAPSecurity() {
        return softAPSecurity;
    }

    public void setSoftAPSecurity(int softAPSecurity) {
        this.softAPSecurity = softAPSecurity;
    }

    public String getSoftAPSSID() {
        return softAPSSID;
    }

    public void setSoftAPSSID(String softAPSSID) {
        this.softAPSSID = softAPSSID;
    }

    public String getSoftAPPassword() {
        return softAPPassword;
    }

    public void setSoftAPPAssword(String softAPPassword) {
        this.softAPPassword = softAPPassword;
    }

    public int getSoftAPChannel() {
        return softAPChannel;
    }

    public void setSoftAPChannel(int softAPChannel) {
        this.softAPChannel = softAPChannel;
    }

    public int getSoftAPMaxConnection() {
        return softAPMaxConnection;
    }

    public void setSoftAPMaxConnection(int softAPMaxConnection) {
        this.softAPMaxConnection = softAPMaxConnection;
    }
}
