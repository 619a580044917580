package com.norverio.connection.net.view;

import com.google.gson.JsonObject;
import com.norverio.connection.net.response.InverterConfigBean;

import java.util.List;

/**
 * Unlike the other interfaces in this package, this one does not extend IView. It groups callbacks
 * for device operations: reset, data and power clearing, status, on/off, and timed shutdown. It
 * also covers the periods without communication, clearing that history, and protection settings.
 * Failures arrive as a Throwable rather than as message text, and several successes hand over a
 * raw JsonObject that the receiver must read itself.
 */
public interface ImpDeviceOperationView {

    void startOperation();

    void DeviceOperaField(Throwable throwable);

    void deviceReset(String result);

    void deviceResetField(Throwable throwable);

    /**
     * Receives the raw JsonObject, not a parsed bean, so the receiver picks out the fields it
     * needs.
     */
    void getDeviceStatus(JsonObject result);

    void getDevicePoserStart();

    void cleanDataField(Throwable throwable);

    void cleanData(String result);

    void cleanPowerField(Throwable throwable);

    void cleanPower(String result);

    //获取未通讯记录时间段
    void getTimeInterval(List<String> result);

    //获取未通讯记录时间段失败
    void getTimeIntervalFaild(Throwable throwable);

    //清空未通讯记录
    void clearHistoryRecord(String result);

    //清空未通讯记录失败
    void clearHistoryRecordField(Throwable throwable);

    //设备开关机
    void deviceOnOff(JsonObject result);

    //查询并网保护定时开关机
    void findAssertInfo(InverterConfigBean inverterConfigBean);

    //查询并网保护定时开关机失败
    void findAssertInfoFaild(Throwable throwable);

    // 获取定时开关机模式
    void getTimeShutDown(JsonObject result);

    //发定时开关机模式
    void deviceTimingShutdown(JsonObject result);
}
