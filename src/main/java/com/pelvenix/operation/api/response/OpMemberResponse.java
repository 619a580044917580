/*
 * Holds the decoded list of maintenance members: an error code and message plus OpMember entries
 * that Gson builds from the "data" array.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.api.bean.OpMember;

import java.util.List;

/**
 * The maintenance members near an order.
 */
public class OpMemberResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * The key is "data" while the accessors say OpMemberList. The list is null when that key is
     * absent, so callers check for null before iterating.
     */
    @SerializedName("data")
    private List<OpMember> opMemberList;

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

    public List<OpMember> getOpMemberList() {
        return opMemberList;
    }

    public void setOpMemberList(List<OpMember> opMemberList) {
        this.opMemberList = opMemberList;
    }
}
