/*
 * Holds one answer of an alarm's handling history: the status pair and a list of TakeEventData
 * read from "data". Each record gives, as text, when, by whom and with which description the alarm
 * was handled, the state recorded with it, and a remark.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the handling history of an alarm.
 */
public class AlarmTakeRecordResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when "data" is missing and empty for an empty array.
     */
    @SerializedName("data")
    private List<TakeEventData> list;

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

    public List<TakeEventData> getList() {
        return list;
    }

    public void setList(List<TakeEventData> list) {
        this.list = list;
    }

    /**
     * Serializable, so one record can be passed through Java serialization; all its fields are
     * strings, so that cannot fail on a field.
     */
    public static class TakeEventData implements Serializable {

        @SerializedName("handleDate")
        private String handleDate;
        @SerializedName("handleBy")
        private String handleBy;
        @SerializedName("handleDescription")
        private String handleDescription;
        /**
         * The state recorded with this entry, kept as text; compare it as a string.
         */
        @SerializedName("alarmState")
        private String alarmState;
        /**
         * Optional text; null when the backend leaves the key out.
         */
        @SerializedName("remark")
        private String remark;

        public String getHandleDate() {
            return handleDate;
        }

        public void setHandleDate(String handleDate) {
            this.handleDate = handleDate;
        }

        public String getHandleBy() {
            return handleBy;
        }

        public void setHandleBy(String handleBy) {
            this.handleBy = handleBy;
        }

        public String getHandleDescription() {
            return handleDescription;
        }

        public void setHandleDescription(String handleDescription) {
            this.handleDescription = handleDescription;
        }

        public String getAlarmState() {
            return alarmState;
        }

        public void setAlarmState(String alarmState) {
            this.alarmState = alarmState;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
