/*
 * Holds protection parameters for the connected device, shared through one instance that
 * getInstance creates on its first call. A reply string is cut by setCharacterParam or
 * setH2CharacterParam, depending on layout, into fixed 4-character fields converted with
 * LocalUtils.unit16TO10_int. Alongside the values the class keeps min/max bounds as strings.
 * setRange switches these bounds between two fixed sets, and the class itself never checks the
 * values against them. FunMask and safetyModeCtrl are changed only through their setters.
 */
package com.norverio.connection.ble.bean.StoreDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class BleStoreCharacterParamBean {
    /**
     * The field is public and static, so code outside getInstance can also replace or clear the
     * shared instance.
     */
    public static BleStoreCharacterParamBean bleStoreCharacterParamBean;

    public static BleStoreCharacterParamBean getInstance(){
        if (bleStoreCharacterParamBean == null){
            bleStoreCharacterParamBean = new BleStoreCharacterParamBean();
        }
        return bleStoreCharacterParamBean;
    }

    private String FunMask;//功能控制
    private String DCIMax;//直流分量限值

    /**
     * The starting bounds here and below equal the set that setRange(false) writes.
     */
    private String DCIMaxMin = "0";//保护3 直流分量限值
    private String DCIMaxMax = "1000";//保护3 直流分量限值
    private String GFCIMax;//漏电流电流幅值

    private String GFCIMaxMin = "0";//漏电流电流幅值
    private String GFCIMaxMax = "300";//漏电流电流幅值
    private String ReConnTime;//重连时间

    private String reConnTimeMin = "30";//保护2 重连时间
    private String reConnTimeMax = "600";//保护2 重连时间
    private String ErrClrTime;//故障复位时间

    private String errClrTimeMin = "5";//保护2 故障复位时间
    private String errClrTimeMax = "100";//保护2 故障复位时间

    private String safetyModeCtrl;//安规模式控制

    //设置新的范围值
    public void setRange(boolean isNew){
        if (isNew){
            //保护3 直流分量限值
            DCIMaxMin = "50";
            DCIMaxMax = "3000";

            //漏电流电流幅值
            GFCIMaxMin = "30";
            GFCIMaxMax = "500";

            //保护2 重连时间
            reConnTimeMin = "15";
            reConnTimeMax = "600";

            //保护2 故障复位时间
            errClrTimeMin = "5";
            errClrTimeMax = "10000";
        }else {
            //保护3 直流分量限值
            DCIMaxMin = "0";
            DCIMaxMax = "1000";

            //漏电流电流幅值
            GFCIMaxMin = "0";
            GFCIMaxMax = "300";

            //保护2 重连时间
            reConnTimeMin = "30";
            reConnTimeMax = "600";

            //保护2 故障复位时间
            errClrTimeMin = "5";
            errClrTimeMax = "100";
        }
    }

    /**
     * The reply needs at least 50 characters. DCIMax is at 6..10, GFCIMax at 10..14, then 14..42
     * is skipped, ReConnTime is at 42..46 and ErrClrTime at 46..50.
     */
    public void setCharacterParam(String s){
        String length = LocalUtils.unit16TO10_int(s.substring(4, 6));
        AppLog.d("BatParam1 length: " + length);

        // Assigning FunMask its own current value leaves it unchanged, since nothing is read from
        // s for it.
        FunMask =  getFunMask();
        AppLog.d("FunMask: " + FunMask);

        DCIMax = LocalUtils.unit16TO10_int(s.substring(6, 10));
        AppLog.d("DCIMax: " + DCIMax);

        GFCIMax = LocalUtils.unit16TO10_int(s.substring(10, 14));
        AppLog.d("GFCIMax: " + GFCIMax);

        ReConnTime = LocalUtils.unit16TO10_int(s.substring(42, 46));
        AppLog.d("ReConnTime: " + ReConnTime);

        ErrClrTime = LocalUtils.unit16TO10_int(s.substring(46, 50));
        AppLog.d("ErrClrTime: " + ErrClrTime);
    }


    //H2组件
    public void setH2CharacterParam(String s){
        String length = LocalUtils.unit16TO10_int(s.substring(4, 6));
        AppLog.d("BatParam1 length: " + length);

        FunMask =  getFunMask();
        AppLog.d("FunMask: " + FunMask);

        ErrClrTime = LocalUtils.unit16TO10_int(s.substring(6, 10));
        AppLog.d("ErrClrTime: " + ErrClrTime);

        DCIMax = LocalUtils.unit16TO10_int(s.substring(10, 14));
        AppLog.d("DCIMax: " + DCIMax);

        GFCIMax = LocalUtils.unit16TO10_int(s.substring(22, 26));
        AppLog.d("GFCIMax: " + GFCIMax);
    }

    public String getFunMask() {
        return FunMask;
    }

    public void setFunMask(String s) {
        this.FunMask = s;
    }

    public String getDCIMax() {
        return DCIMax;
    }

    public void setDCIMax(String s) {
        this.DCIMax = s;
    }

    public String getReConnTime() {
        return ReConnTime;
    }

    public void setReConnTime(String s) {
        this.ReConnTime = s;
    }

    public String getErrClrTime() {
        return ErrClrTime;
    }

    public void setErrClrTime(String s) {
        this.ErrClrTime = s;
    }

    public String getDCIMaxMin() {
        return DCIMaxMin;
    }

    public void setDCIMaxMin(String s) {
        this.DCIMaxMin = s;
    }

    public String getDCIMaxMax() {
        return DCIMaxMax;
    }

    public void setDCIMaxMax(String s) {
        this.DCIMaxMax = s;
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

    public String getGFCIMax() {
        return GFCIMax;
    }

    public void setGFCIMax(String s) {
        this.GFCIMax = s;
    }

    public String getGFCIMaxMin() {
        return GFCIMaxMin;
    }

    public void setGFCIMaxMin(String s) {
        this.GFCIMaxMin = s;
    }

    public String getGFCIMaxMax() {
        return GFCIMaxMax;
    }

    public void setGFCIMaxMax(String s) {
        this.GFCIMaxMax = s;
    }


    public String getSafetyModeCtrl() {
        return safetyModeCtrl;
    }

    /**
     * The value is logged before it is stored.
     */
    public void setSafetyModeCtrl(String safetyModeCtrl) {
        AppLog.d("setSafetyModeCtrl: " + safetyModeCtrl);
        this.safetyModeCtrl = safetyModeCtrl;
    }
}
