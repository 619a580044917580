/*
 * Decodes a configuration reply into length, adress and brund strings. The constructor reads them
 * from characters 4–6, 6–8 and 8–10 through unit16TO10_int, and the setters replace them without
 * parsing again.
 */
package com.norverio.connection.ble.bean.GridDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class BleGridConfigRS485Bean {
    private String lenth;
    private String adress;
    private String brund;

    public BleGridConfigRS485Bean(String data) {
        // Input shorter than 10 characters throws inside this try; the object is still
        // constructed, and fields after the failing read stay null.
        try {
            AppLog.d("data: " + data);
            lenth = LocalUtils.unit16TO10_int(data.substring(4, 6));
            AppLog.d("lenth: " + lenth);
            adress = LocalUtils.unit16TO10_int(data.substring(6, 8));
            brund = LocalUtils.unit16TO10_int(data.substring(8, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getBrund() {
        return brund;
    }

    public void setBrund(String brund) {
        this.brund = brund;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getLenth() {
        return lenth;
    }

    public void setLenth(String lenth) {
        this.lenth = lenth;
    }
}
