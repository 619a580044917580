/*
 * Declares alarm list, record, detail, name, process and description queries plus one save call.
 * All return void, and most take a plant uid with a token.
 */
package com.pelvenix.operation.api.presenter;

public interface PlantAlarmPresenter extends BasePresenter {
    void plantAlarmList(String plantUid, String token, String begin_time, String end_time, String language);
    void getAlarmList(String plantUid, String token, String date, String begin_time, String alarmStatus, String alarmType, String language);
    void getAlarmRecordList(String plantUid, String alarm_sn,String language, String token, String alarm_no);
    void getAlarmDetail(String language, String token, String alarm_sn);//查看处理详情
    void getAlarmNameList(String plantUid,String token,String language);
    /**
     * Takes both lan and language as separate arguments.
     */
    void getAlarmProcessList(String alarm_no,String plantUid,String token,String lan,String language);
    /**
     * Needs only a status string, with no token or plant uid.
     */
    void getDescriptionList(String status);
    /**
     * The argument order differs from the lookups: language comes first and alarmNo last.
     */
    void saveAlarmProcess(String language,String plantUid, String token, String content, String alarm_status, String alarmNo);//确认和提交报告
}
