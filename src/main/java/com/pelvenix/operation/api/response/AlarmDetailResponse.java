/*
 * Holds one alarm-detail answer whose payload sits in two top-level keys: the alarm under "data"
 * and its selectable handling descriptions under "descriptionList". Each has its own nested class.
 * Both nested classes implement Serializable, so an AlarmDetail or a Description can be passed
 * through Java serialization while the outer response cannot. Every value is text, and an absent
 * key leaves its field null.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One alarm with its details and the handling descriptions that can be chosen for it.
 */
public class AlarmDetailResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Named detail in Java but read from "data"; a missing "data" leaves it null, so check it
     * before reading its fields.
     */
    @SerializedName("data")
    private AlarmDetail detail;
    /**
     * A sibling of "data" rather than a field inside it, so the descriptions arrive beside the
     * alarm even though AlarmDetail has no list of its own.
     */
    @SerializedName("descriptionList")
    private List<Description> list;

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

    public AlarmDetail getDetail() {
        return detail;
    }

    public void setDetail(AlarmDetail detail) {
        this.detail = detail;
    }

    public List<Description> getList() {
        return list;
    }

    public void setList(List<Description> list) {
        this.list = list;
    }

    /**
     * All eleven fields are strings, including level, state and time, so ordering by level or time
     * needs parsing and null checks. Because every field is a String, serializing an instance
     * cannot fail on a field.
     */
    public static class AlarmDetail implements Serializable {

        @SerializedName("alarmId")
        private String alarmId;
        @SerializedName("alarmCode")
        private String alarmCode;
        @SerializedName("alarmName")
        private String alarmName;
        /**
         * Level and state come as text, so any branching on them compares strings, not numbers.
         */
        @SerializedName("alarmLevel")
        private String alarmLevel;
        @SerializedName("alarmState")
        private String alarmState;
        @SerializedName("alarmTime")
        private String alarmTime;
        /**
         * Free text from the backend, kept as given; it is null when the backend leaves the key
         * out.
         */
        @SerializedName("alarmCauses")
        private String alarmCauses;
        @SerializedName("solutions")
        private String solutions;
        @SerializedName("deviceSn")
        private String deviceSn;
        @SerializedName("plantName")
        private String plantName;
        @SerializedName("plantUid")
        private String plantUid;

        public String getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public String getAlarmCode() {
            return alarmCode;
        }

        public void setAlarmCode(String alarmCode) {
            this.alarmCode = alarmCode;
        }

        public String getAlarmName() {
            return alarmName;
        }

        public void setAlarmName(String alarmName) {
            this.alarmName = alarmName;
        }

        public String getAlarmLevel() {
            return alarmLevel;
        }

        public void setAlarmLevel(String alarmLevel) {
            this.alarmLevel = alarmLevel;
        }

        public String getAlarmState() {
            return alarmState;
        }

        public void setAlarmState(String alarmState) {
            this.alarmState = alarmState;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public String getAlarmCauses() {
            return alarmCauses;
        }

        public void setAlarmCauses(String alarmCauses) {
            this.alarmCauses = alarmCauses;
        }

        public String getSolutions() {
            return solutions;
        }

        public void setSolutions(String solutions) {
            this.solutions = solutions;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getPlantUid() {
            return plantUid;
        }

        public void setPlantUid(String plantUid) {
            this.plantUid = plantUid;
        }
    }

    /**
     * Same shape as AlarmDescriptionResponse.Description but a separate class. The two are not
     * assignable to each other, so a list of one must be mapped to the other field by field.
     */
    public static class Description implements Serializable {

        @SerializedName("descriptionId")
        private String descriptionId;
        @SerializedName("description")
        private String description;

        public String getDescriptionId() {
            return descriptionId;
        }

        public void setDescriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
