/*
 * Holds one answer of the alarm list: the status pair, the alarms as AlarmEvent objects from
 * "data", and three per-state counts that sit beside the list at the top level.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.AlarmEvent;

import java.util.List;

/**
 * A page of alarms with the number of alarms in each state.
 */
public class AlarmListResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Java name list, JSON key "data"; keep the annotation if the field is renamed.
     */
    @SerializedName("data")
    private List<AlarmEvent> list;
    /**
     * The counts are strings, so adding them needs parsing. As ints, "3", "2" and "1" sum to 6,
     * but joined with + they give "321". An absent count is null.
     */
    @SerializedName("untreatedAlarmNum")
    private String untreatedAlarmNum;
    @SerializedName("processingAlarmNum")
    private String processingAlarmNum;
    @SerializedName("closedAlarmNum")
    private String closedAlarmNum;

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

    public List<AlarmEvent> getList() {
        return list;
    }

    public void setList(List<AlarmEvent> list) {
        this.list = list;
    }

    public String getUntreatedAlarmNum() {
        return untreatedAlarmNum;
    }

    public void setUntreatedAlarmNum(String untreatedAlarmNum) {
        this.untreatedAlarmNum = untreatedAlarmNum;
    }

    public String getProcessingAlarmNum() {
        return processingAlarmNum;
    }

    public void setProcessingAlarmNum(String processingAlarmNum) {
        this.processingAlarmNum = processingAlarmNum;
    }

    public String getClosedAlarmNum() {
        return closedAlarmNum;
    }

    public void setClosedAlarmNum(String closedAlarmNum) {
        this.closedAlarmNum = closedAlarmNum;
    }
}
