/*
 * Parses a short RS485 configuration reply in the constructor into three String fields, passing
 * each slice through LocalUtils.unit16TO10_int.
 */
package com.norverio.connection.ble.bean.AcDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class BleAcConfigRS485Bean {

    private String lenth;
    private String adress;
    private String brund;

    /**
     * Reads characters 4 to 6, 6 to 10 and 10 to 14. Any exception, such as a null string or one
     * shorter than 14 characters, is printed and swallowed, so the object is still built and the
     * fields not yet reached stay null.
     */
    public BleAcConfigRS485Bean(String data) {
        super();
        try {
            AppLog.d("data: " + data);
            String len = data.substring(4, 6);
            lenth = (LocalUtils.unit16TO10_int(len));
            AppLog.d("lenth: " + lenth);
            String adres = data.substring(6, 10);
            adress = (LocalUtils.unit16TO10_int(adres));
            AppLog.d("adress: " + adress);
            String bro = data.substring(10, 14);
            brund = (LocalUtils.unit16TO10_int(bro));
            AppLog.d("brund: " + brund);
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
