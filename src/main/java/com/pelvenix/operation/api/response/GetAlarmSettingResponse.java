/*
 * Maps the alarm settings reply through Gson into a status code, a message and one BeanBean
 * holding four switch values as text.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The alarm push settings of the user: app push on/off and per level "Y"/"N".
 */
public class GetAlarmSettingResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * The JSON key is data, stored in a field named bean.
     */
    @SerializedName("data")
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

    public BeanBean getBean() {
        return bean;
    }

    public void setBean(BeanBean bean) {
        this.bean = bean;
    }

    /**
     * All four values are strings, not booleans, so compare with "Y".equals(value) to keep a null
     * from throwing.
     */
    public static class BeanBean {

        @SerializedName("appIsOpen")
        private String appIsOpen;
        @SerializedName("appUrgent")
        private String appUrgent;
        /**
         * The key is spelled appImpoart in the JSON, and the annotation must match that exact
         * spelling or the field stays null.
         */
        @SerializedName("appImpoart")
        private String appImpoart;
        @SerializedName("appOrdinary")
        private String appOrdinary;

        /**
         * Returns null if the key was missing; an absent value is not the same as "N".
         */
        public String getAppIsOpen() {
            return appIsOpen;
        }

        public void setAppIsOpen(String appIsOpen) {
            this.appIsOpen = appIsOpen;
        }

        public String getAppUrgent() {
            return appUrgent;
        }

        public void setAppUrgent(String appUrgent) {
            this.appUrgent = appUrgent;
        }

        public String getAppImpoart() {
            return appImpoart;
        }

        public void setAppImpoart(String appImpoart) {
            this.appImpoart = appImpoart;
        }

        public String getAppOrdinary() {
            return appOrdinary;
        }

        public void setAppOrdinary(String appOrdinary) {
            this.appOrdinary = appOrdinary;
        }
    }
}
