/*
 * Holds one answer of an alarm's event history: the status pair and a list of EventData read from
 * the "data" key. EventData is Serializable, so a single event can be passed through Java
 * serialization.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the event history of an alarm.
 */
public class AlarmEventRecordResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Java name list, JSON key "data"; null if the key is missing and empty for an empty array.
     */
    @SerializedName("data")
    private List<EventData> list;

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

    public List<EventData> getList() {
        return list;
    }

    public void setList(List<EventData> list) {
        this.list = list;
    }

    public static class EventData implements Serializable {

        /**
         * Number, time and text of an event are all strings. Ordering events by eventNo as text
         * puts "10" before "9", so parse it for numeric order.
         */
        @SerializedName("eventNo")
        private String eventNo;
        @SerializedName("eventTime")
        private String eventTime;
        @SerializedName("eventInfo")
        private String eventInfo;

        public String getEventNo() {
            return eventNo;
        }

        public void setEventNo(String eventNo) {
            this.eventNo = eventNo;
        }

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public String getEventInfo() {
            return eventInfo;
        }

        public void setEventInfo(String eventInfo) {
            this.eventInfo = eventInfo;
        }
    }
}
