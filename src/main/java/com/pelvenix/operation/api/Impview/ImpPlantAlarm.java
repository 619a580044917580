/*
 * Declares methods that receive alarm data: overall and per-plant alarm lists, alarm names,
 * descriptions, alarm detail, processing records, saving a process entry and event records. Each
 * result method has a partner taking a Throwable, and getAlarmStart is the only one without such a
 * partner.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.api.response.AlarmDescriptionResponse;
import com.pelvenix.operation.api.response.AlarmDetailResponse;
import com.pelvenix.operation.api.response.AlarmEventRecordResponse;
import com.pelvenix.operation.api.response.AlarmListResponse;
import com.pelvenix.operation.api.response.AlarmTakeRecordResponse;

import java.util.List;

public interface ImpPlantAlarm {
    /**
     * Both this method and getPlantAlarmList receive the same AlarmListResponse type.
     */
    void getAlarmList(AlarmListResponse result);

    void getAlarmListField(Throwable t);

    /**
     * Alarm names arrive as plain strings.
     */
    void getAlarmNameList(List<String> result);

    void getAlarmNameListFaild(Throwable t);



    void getAlarmStart();
    void getDescriptionList(List<AlarmDescriptionResponse.Description> result);
    void getDescriptionListField(Throwable t);



    void getPlantAlarmList(AlarmListResponse result);
    void getPlantAlarmListField(Throwable t);
    /**
     * The only method here with two arguments: the description list and the alarm detail arrive
     * together.
     */
    void getAlarmDetail(List<AlarmDetailResponse.Description> desList,AlarmDetailResponse.AlarmDetail alarm);

    void getAlarmDetailField(Throwable t);

    void getAlarmProcessList(List<AlarmTakeRecordResponse.TakeEventData> result);

    void getAlarmProcessListField(Throwable t);

    /**
     * Success on saving carries no data, so implementations only learn that the save finished.
     */
    void saveAlarmProcess();
    void saveAlarmProcessField(Throwable t);

    /**
     * Event records arrive as a list of nested EventData entries.
     */
    void getAlarmRecordList(List<AlarmEventRecordResponse.EventData> result);

    void getAlarmRecordListField(Throwable t);
}
