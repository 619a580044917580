/*
 * Callbacks for three separate home-page requests, each with a start, a detail-free failure and a
 * success. The two count requests hand over whole response objects, while the power and energy
 * request hands over a model object instead.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetIndexAlarmNumResponse;
import com.pelvenix.operation.api.response.GetIndexPlantNumResponse;
import com.pelvenix.operation.model.IndexPlantElec;

/**
 * 操作者首页
 */

public interface IOperationView extends IView {
    //获取电站数量
    void getIndexPlantNumStarted();
    void getIndexPlantNumFailed();
    void getIndexPlantNumSuccess(GetIndexPlantNumResponse getIndexPlantNumResponse);
    //获取告警数量
    void getIndexAlarmNumStarted();
    void getIndexAlarmNumFailed();
    void getIndexAlarmNumSuccess(GetIndexAlarmNumResponse getIndexAlarmNumResponse);
    //获取电站总功率和电量
    void getIndexPlantElecStarted();
    void getIndexPlantElecFailed();
    void getIndexPlantElecSuccess(IndexPlantElec indexPlantElec);
}
