/*
 * Gson reads the pay-preparation reply into flat fields: the error pair plus the values the WeChat
 * pay request takes. All of them sit at the top level rather than under a data key.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The signed parameters the WeChat pay SDK needs for one order.
 */
public class GetPrepareWechatPayResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    @SerializedName("appid")
    private String appid;
    @SerializedName("partnerid")
    private String partnerid;
    @SerializedName("prepayid")
    private String prepayid;
    @SerializedName("noncestr")
    private String noncestr;
    /**
     * package is a Java keyword, so the field is named packageX and the annotation alone ties it
     * to the package key.
     */
    @SerializedName("package")
    private String packageX;
    /**
     * Text, kept as sent, since the value goes into the signed set unchanged.
     */
    @SerializedName("timestamp")
    private String timestamp;
    /**
     * The server computes sign over the other payment values, so each must reach the SDK exactly
     * as received. Changing any of them, the timestamp text included, makes the signature fail.
     */
    @SerializedName("sign")
    private String sign;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
