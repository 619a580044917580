/*
 * Gson reads the component-list reply into error_code, error_msg and a list of MenuMetaListBean
 * items taken from data, in the order the server lists them.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;
import com.norverio.connection.net.bean.MenuMetaListBean;

import java.util.List;

/**
 * Answer of findParaRemoteSettingComponentList: the sub-items a chosen option brings along.
 */
public class GetParaComponentListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * This is null when the reply has no data key, so a caller must guard before iterating. The
     * items' contents come from MenuMetaListBean.
     */
    @SerializedName("data")
    private List<MenuMetaListBean> data;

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

    public List<MenuMetaListBean> getData() {
        return data;
    }

    public void setData(List<MenuMetaListBean> data) {
        this.data = data;
    }
}
