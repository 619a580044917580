/*
 * Decodes a configuration reply in the constructor into length, IP text and port. Length comes
 * from characters 4–6, the IP from the 64 characters 6–70 through convertHexToString, and the port
 * from 70–74.
 */
package com.norverio.connection.ble.bean.GridDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class BleGridConfigIPPortBean {
    private String ip;
    private String port;
    private String lenth;

    public BleGridConfigIPPortBean(String data) {
        // Input that is too short throws inside this try; fields set before the failing step keep
        // their values, and the rest stay null.
        try {
            lenth = LocalUtils.unit16TO10_int(data.substring(4, 6));
            AppLog.d("lenth=" + lenth);
            ip = LocalUtils.convertHexToString(data.substring(6, 70));
            AppLog.d("ip=" + ip);
            port = LocalUtils.unit16TO10_int(data.substring(70, 74));
            AppLog.d("port=" + port);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getLenth() {
        return lenth;
    }

    public void setLenth(String lenth) {
        this.lenth = lenth;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
