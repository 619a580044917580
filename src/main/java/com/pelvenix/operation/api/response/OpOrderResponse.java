/*
 * Holds the decoded answer for a single operation order: an error code and message and the
 * OperationOrder that Gson builds from the "data" object.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.OperationOrder;

/**
 * One operation order.
 */
public class OpOrderResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when the answer has no "data" key, so check the error code and test for null before
     * reading the order.
     */
    @SerializedName("data")
    private OperationOrder opOrder;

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

    public OperationOrder getOpOrder() {
        return opOrder;
    }

    public void setOpOrder(OperationOrder opOrder) {
        this.opOrder = opOrder;
    }
}
