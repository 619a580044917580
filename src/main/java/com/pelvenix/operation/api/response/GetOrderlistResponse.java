/*
 * Gson maps the order-list JSON onto this bean by the @SerializedName keys. The error pair says
 * whether the call worked, data carries this page's orders as MyOrder items, and totalPage gives
 * the number of pages.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.MyOrder;

import java.util.List;

/**
 * A page of the user's data-card recharge orders.
 */
public class GetOrderlistResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the key is missing, and an empty list when the server sends [].
     */
    @SerializedName("data")
    private List<MyOrder> data;
    @SerializedName("totalPage")
    private int totalPage;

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

    public List<MyOrder> getData() {
        return data;
    }

    public void setData(List<MyOrder> data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
