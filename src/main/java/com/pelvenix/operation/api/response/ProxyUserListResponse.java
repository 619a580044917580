/*
 * Holds one decoded page of end users: an error code and message plus ProxyUserBean entries read
 * from the "data" array.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.api.bean.ProxyUserBean;

import java.util.List;

/**
 * A page of the end users of a distributor or installer.
 */
public class ProxyUserListResponse {

    /**
     * An int here, unlike the text codes of the other answers. A missing key reads as 0, and Gson
     * accepts a quoted number but throws JsonSyntaxException on non-numeric text.
     */
    @SerializedName("error_code")
    private int error_code;
    @SerializedName("error_msg")
    private String error_msg;
    @SerializedName("data")
    private List<ProxyUserBean> proxyUserList;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<ProxyUserBean> getProxyUserList() {
        return proxyUserList;
    }

    public void setProxyUserList(List<ProxyUserBean> proxyUserList) {
        this.proxyUserList = proxyUserList;
    }
}
