/*
 * Holds inverter characteristic parameters parsed from one reply string, plus fixed bounds for
 * three of them. A single shared instance lives in a static field: getInstance creates it on the
 * first call and returns that same object afterwards, so all callers read and write the same
 * fields. setAcCharacterParam fills the parsed fields from fixed character offsets. The Min and
 * Max fields keep their initial values unless their setters change them, and safetyModeCtrl and
 * FunMask change only through their setters.
 */
package com.norverio.connection.ble.bean.AcDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class BleAcCharacteParamBean {
    /**
     * FunMask :
     * DCIMax :
     * DCIMaxMin : 0
     * DCIMaxMax : 3000
     * ReConnTime :
     * reConnTimeMin : 30
     * reConnTimeMax : 600
     * ErrClrTime :
     * errClrTimeMin : 5
     * errClrTimeMax : 100
     * PowerLimited :
     * ReactiveMode :
     * ReactiveValue :
     */

    private String FunMask;
    /**
     * Filled from characters 6 to 10 by setAcCharacterParam. DCIMaxMin and DCIMaxMax below are
     * fixed bounds that parsing never changes, and the same holds for the ReConnTime and
     * ErrClrTime bounds.
     */
    private String DCIMax;
    private String DCIMaxMin="0";
    private String DCIMaxMax="3000";
    private String ReConnTime;
    private String reConnTimeMin="30";
    private String reConnTimeMax="600";
    private String ErrClrTime;
    private String errClrTimeMin="5";
    private String errClrTimeMax="100";
    private String PowerLimited;
    private String ReactiveMode;
    private String ReactiveValue;
    private String safetyModeCtrl;

    /**
     * Public and mutable. setWifiACFeaturePowerBean can replace it or set it to null, and after
     * null the next getInstance builds a fresh object whose parsed fields are all null.
     */
    public static BleAcCharacteParamBean wifiACFeaturePowerBean = null;

    public static BleAcCharacteParamBean getInstance() {
        if (wifiACFeaturePowerBean == null) {
            wifiACFeaturePowerBean = new BleAcCharacteParamBean();
        }
        return wifiACFeaturePowerBean;
    }

    /**
     * Needs at least 62 characters because the last slice ends at 62. Nothing is caught, so a
     * shorter string throws out of substring after the earlier fields were already assigned.
     */
    public void setAcCharacterParam(String data) {
        // Characters 4 to 6 are only logged, never stored.
        AppLog.d("ACBatParam1 length: " + LocalUtils.unit16TO10_int(data.substring(4, 6)));
        // FunMask is read back from itself, so it keeps whatever setFunMask stored and the reply
        // string does not change it.
        String fun = getFunMask();
        FunMask = fun;
        AppLog.d("FunMask: " + FunMask);
        String Max = data.substring(6, 10);
        DCIMax = LocalUtils.unit16TO10_int(Max);
        AppLog.d("DCIMax: " + DCIMax);

        // Characters 10 to 42 are skipped. From here the slices run back to back in four-character
        // steps up to 62.
        String Conn = data.substring(42, 46);
        ReConnTime = LocalUtils.unit16TO10_int(Conn);
        AppLog.d("ReConnTime: " + ReConnTime);
        String ClrTime = data.substring(46, 50);
        ErrClrTime = LocalUtils.unit16TO10_int(ClrTime);
        AppLog.d("ErrClrTime: " + ErrClrTime);
        String limited = data.substring(50, 54);
        PowerLimited = LocalUtils.unit16TO10_int(limited);
        // PowerLimited goes through set1PointData and ReactiveValue below goes through
        // set3PointData. The other fields keep the plain converted value.
        PowerLimited = LocalUtils.set1PointData(PowerLimited);
        AppLog.d("PowerLimited: " + PowerLimited);
        String mode = data.substring(54, 58);
        ReactiveMode = LocalUtils.unit16TO10_int(mode);
        AppLog.d("ReactiveMode: " + ReactiveMode);
        String value = data.substring(58, 62);
        ReactiveValue = LocalUtils.unit16TO10_int(value);
        ReactiveValue = LocalUtils.set3PointData(ReactiveValue);
        AppLog.d("ReactiveValue: " + ReactiveValue);
    }

    public String getFunMask() {
        return FunMask;
    }

    public void setFunMask(String FunMask) {
        this.FunMask = FunMask;
    }

    public String getDCIMax() {
        return DCIMax;
    }

    public void setDCIMax(String DCIMax) {
        this.DCIMax = DCIMax;
    }

    public String getReConnTime() {
        return ReConnTime;
    }

    public void setReConnTime(String ReConnTime) {
        this.ReConnTime = ReConnTime;
    }

    public String getErrClrTime() {
        return ErrClrTime;
    }

    public void setErrClrTime(String ErrClrTime) {
        this.ErrClrTime = ErrClrTime;
    }

    public String getPowerLimited() {
        return PowerLimited;
    }

    public void setPowerLimited(String PowerLimited) {
        this.PowerLimited = PowerLimited;
    }

    public String getReactiveMode() {
        return ReactiveMode;
    }

    public void setReactiveMode(String ReactiveMode) {
        this.ReactiveMode = ReactiveMode;
    }

    public String getReactiveValue() {
        return ReactiveValue;
    }

    public void setReactiveValue(String ReactiveValue) {
        this.ReactiveValue = ReactiveValue;
    }

    public static BleAcCharacteParamBean getWifiACFeaturePowerBean() {
        return wifiACFeaturePowerBean;
    }

    public static void setWifiACFeaturePowerBean(BleAcCharacteParamBean wifiACFeaturePowerBean) {
        BleAcCharacteParamBean.wifiACFeaturePowerBean = wifiACFeaturePowerBean;
    }

    public String getDCIMaxMin() {
        return DCIMaxMin;
    }

    public void setDCIMaxMin(String DCIMaxMin) {
        this.DCIMaxMin = DCIMaxMin;
    }

    public String getDCIMaxMax() {
        return DCIMaxMax;
    }

    public void setDCIMaxMax(String DCIMaxMax) {
        this.DCIMaxMax = DCIMaxMax;
    }


    public String getReConnTimeMin() {
        return reConnTimeMin;
    }

    public void setReConnTimeMin(String reConnTimeMin) {
        this.reConnTimeMin = reConnTimeMin;
    }

    public String getReConnTimeMax() {
        return reConnTimeMax;
    }

    public void setReConnTimeMax(String reConnTimeMax) {
        this.reConnTimeMax = reConnTimeMax;
    }

    public String getErrClrTimeMin() {
        return errClrTimeMin;
    }

    public void setErrClrTimeMin(String errClrTimeMin) {
        this.errClrTimeMin = errClrTimeMin;
    }

    public String getErrClrTimeMax() {
        return errClrTimeMax;
    }

    public void setErrClrTimeMax(String errClrTimeMax) {
        this.errClrTimeMax = errClrTimeMax;
    }

    public String getSafetyModeCtrl() {
        return safetyModeCtrl;
    }

    /**
     * Logs the value and then stores it. Parsing never touches this field.
     */
    public void setSafetyModeCtrl(String safetyModeCtrl) {
        AppLog.d("setSafetyModeCtrl: "+safetyModeCtrl);
        this.safetyModeCtrl = safetyModeCtrl;
    }
}
