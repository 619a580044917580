/*
 * Holds one decoded page of operation orders together with the error code, the message and a count
 * read from the "count" key.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.OperationOrder;

import java.util.List;

/**
 * A page of the user's operation orders with the number of orders.
 */
public class OpOrderListResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when "data" is absent. Its size is the length of this page and need not match count.
     */
    @SerializedName("data")
    private List<OperationOrder> opOrderData;
    /**
     * Kept as text, so it must be parsed before use. Integer.parseInt, for example, throws
     * NumberFormatException on null or non-numeric text.
     */
    @SerializedName("count")
    private String count;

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

    public List<OperationOrder> getOpOrderData() {
        return opOrderData;
    }

    public void setOpOrderData(List<OperationOrder> opOrderData) {
        this.opOrderData = opOrderData;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
