/*
 * Maps the time-zone reply onto a string status pair and a list of Zone objects. Gson builds one
 * Zone per element of the data array and keeps server order.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.Zone;

import java.util.List;

/**
 * The time zones a plant can be in.
 */
public class GetZoneListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * The wire key is data. The list stays null when the key is absent, while an empty array gives
     * an empty list.
     */
    @SerializedName("data")
    private List<Zone> zoneList;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<Zone> getZoneList() {
        return zoneList;
    }

    public void setZoneList(List<Zone> zoneList) {
        this.zoneList = zoneList;
    }
}
