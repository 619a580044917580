/*
 * Holds one decoded error entry. The SerializedName annotations make Gson use the JSON keys
 * platformErrCode for errCode and eventTimeStr for errorTime, rather than the field names. The
 * other two fields keep their own names as keys.
 */
package com.norverio.connection.ble.bean.GridDataBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BleErrorDataList implements Serializable {
    private static final long serialVersionUID = 7247714666746213254L;

    @SerializedName("errName")
    String errName; //错误名称
    /**
     * BleErrorDataBean never fills this field, so it stays null there unless a caller sets it.
     */
    @SerializedName("errorDescription")
    String errorDescription;
    @SerializedName("platformErrCode")
    String errCode; //错误码
    @SerializedName("eventTimeStr")
    String errorTime; //错误时间

    public String getErrName() {
        return errName;
    }

    public void setErrName(String errName) {
        this.errName = errName;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(String errorTime) {
        this.errorTime = errorTime;
    }
}
