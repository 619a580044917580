// Stand-in for the BluFi client library's Wi-Fi scan entry (no registry serves the library): one
// access point the device sees, as BlufiClient reads it from a Wi-Fi list frame.
package com.norverio.connection.blufi.lib.response;

public class BlufiScanResult {
    private String ssid;
    private int rssi;

    public BlufiScanResult(String ssid, int rssi) {
        this.ssid = ssid;
        this.rssi = rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "ssid: " + ssid + ", rssi: " + rssi;
    }
}
