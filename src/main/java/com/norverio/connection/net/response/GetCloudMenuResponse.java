/*
 * Gson reads the menu reply into the error fields and into a list of integer lists taken from
 * data, nested exactly as in the JSON.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of oppersonal/getCloudMenu: the remote menu ids the account may use, grouped in lists.
 */
public class GetCloudMenuResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * This is null if data is absent. Inner lists and their Integer elements can also be null, so
     * unboxing an element to int may throw NullPointerException.
     */
    @SerializedName("data")
    private List<List<Integer>> data;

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

    public List<List<Integer>> getData() {
        return data;
    }

    public void setData(List<List<Integer>> data) {
        this.data = data;
    }
}
