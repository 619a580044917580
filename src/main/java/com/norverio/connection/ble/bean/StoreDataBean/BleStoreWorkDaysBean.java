/*
 * Adds parsing of the EPS enable flag to the inherited work-mode parser; parseEpsData keeps the
 * first register after the six-digit reply header as decimal text.
 */
package com.norverio.connection.ble.bean.StoreDataBean;

import com.norverio.connection.ble.bean.AcDataBean.BleAcWorkDaysBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

/**
 * Work mode of a storage inverter: the same user mode, backup SOC and time-of-use table as the
 * AC-coupled one, plus the emergency power (EPS) switch.
 */
public class BleStoreWorkDaysBean extends BleAcWorkDaysBean {

    private String ACC_EPSEn;   //应急电源使能 "1" 开

    public void parseEpsData(String data) {
        // A reply shorter than ten characters throws here, and nothing in this method catches it.
        ACC_EPSEn = LocalUtils.unit16TO10_int(data.substring(6, 10));
        AppLog.d("ACC_EPSEn=" + ACC_EPSEn);
    }

    public String getACC_EPSEn() {
        return ACC_EPSEn;
    }
}
