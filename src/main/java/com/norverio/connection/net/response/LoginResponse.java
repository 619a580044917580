package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of oppersonal/login4B.
 */
public class LoginResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    @SerializedName("token")
    private String token;
    @SerializedName("bean")
    private BeanBean bean;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public BeanBean getBean() {
        return bean;
    }

    public void setBean(BeanBean bean) {
        this.bean = bean;
    }

    /**
     * cloudUserType is the kind of account, kept as the local device type.
     */
    public static class BeanBean {

        @SerializedName("userUid")
        private String userUid;
        @SerializedName("cloudUserType")
        private String cloudUserType;

        public String getUserUid() {
            return userUid;
        }

        public void setUserUid(String userUid) {
            this.userUid = userUid;
        }

        public String getCloudUserType() {
            return cloudUserType;
        }

        public void setCloudUserType(String cloudUserType) {
            this.cloudUserType = cloudUserType;
        }
    }
}
