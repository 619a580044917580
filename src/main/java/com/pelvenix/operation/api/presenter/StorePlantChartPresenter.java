/*
 * Declares chart data queries for store plants and devices across realtime, day, month, quarter,
 * year and total spans. Separate AC methods are keyed by a chain uid and a device serial. Compare
 * variants take dateFirst, dateSecond and a list of chart index ids. The _operation variants use
 * argument lists that differ from their counterparts, and three of them key by device serial and
 * type instead of plant and store. All return void.
 */
package com.pelvenix.operation.api.presenter;

import java.util.List;

public interface StorePlantChartPresenter extends BasePresenter {
    void getStorePlantDayData(String plantUid, String storeSn, String date, String token, String lan, String energyUnit);
    /**
     * power_unit and chartIndexId are single strings here, while the kWhkWp and compare methods
     * take a List<String> of index ids.
     */
    void getTotalData(String plantuid, String storeSn, String token, String language, String power_unit, String chartIndexId);
    /**
     * dateFirst and dateSecond are the two periods to compare; chartIndexIds is passed once as a
     * single list for both.
     */
    void getTotalData_Compare(String plantUid, String storeSn, String dateFirst, String dateSecond, String token, String lan, List<String> chartIndexIds);
    void getTotalData_Compare_operation(String deviceSn, String type, String dateFirst, String dateSecond, String token, List<String> chartIndexIds);
    void getkWhkWpData_Month_operation(String deviceSn, String type, String date, String energyUnit, String token, String language, List<String> index);
    void getYearData(String plantuid, String storeSn,String date,String index,String token,String language,String power_unit);
    void getQuarterData_Compare(String plantUid, String storeSn, String dateFirst, String dateSecond, String token, String lan, List<String> chartIndexIds);
    void getQuarterData_Compare_operation(String deviceSn, String type, String dateFirst, String dateSecond, String token, List<String> chartIndexIds);
    /**
     * getStoreMonthData, getStoreYearData and getStoreTotalData match the EneryMixPlantPresenter
     * signatures apart from the lower-case first letter.
     */
    void getStoreMonthData(String plantUid, String storeSn, String date, String end_time, String token, String lan);
    void getStoreYearData(String plantUid, String storeSn, String date, String token, String language, String energyUnit);
    void getStoreTotalData(String plantUid, String storeSn, String token, String language,  String energyUnit);
    /**
     * Differs from EneryMixPlantPresenter.GetStoreReadtimeData by the trailing energyUnit argument
     * as well as the lower-case name.
     */
    void getStoreReadtimeData(String plantUid, String storeSn, String date, String begin_time, String token, String lan, String energyUnit);
    //交流耦合
    void getACReadtimeData(String chainUid, String deviceSn, String date, String begin_time, String token, String lan);
    /**
     * Like getACReadtimeData, the month, total and year AC methods follow the store method
     * argument lists, with chainUid and deviceSn in place of plantUid and storeSn.
     */
    void getACMonthData(String chainUid, String deviceSn, String date, String end_time, String token, String lan);
    void getACTotalData(String chainUid, String deviceSn, String token, String language,  String energyUnit);
    void getACYearData(String chainUid, String deviceSn, String date, String token, String language, String energyUnit);
    /**
     * index is a List<String> of chart index ids, as in the other kWhkWp methods, and power_unit
     * is a separate string.
     */
    void getkWhkWpReadtimeData(String plantuid, String storeSn, String date,String time, String token, String language, String power_unit, List<String> index);
    void getkWhkWpReadtimeData_operation(String plantuid, String storeSn, String date,String time, String token, String language,  List<String> index);
    /**
     * Takes date, time and day together with the index list, but no power unit.
     */
    void getkWhkWpData_Day(String plantuid, String storeSn, String date,String time,String day,String token, String language, List<String> index);
    void getkWhkWpData_Day_operation(String plantuid, String storeSn, String date,String time,String day,String token, List<String> index);
    void getkWhkWpData_Month(String plantuid, String storeSn, String date,String time,String token, String language, String power_unit, List<String> index);
    void getkWhkWpData_Year(String plantuid, String storeSn, String date,String token,String language,String power_unit, List<String> index);
    void getkWhkWpData_Year_operation(String plantuid, String storeSn, String date,String token, String language, List<String> index);
    void getYearData_Compare(String plantUid, String storeSn, String dateFirst, String dateSecond,  String token, String lan, List<String> chartIndexIds);
    /**
     * Unlike getYearData_Compare, it takes only dateFirst, with no second date.
     */
    void getYearData_Compare_operation(String plantUid, String storeSn, String dateFirst,String token, String lan, List<String> chartIndexIds);
    void getStoreDayData(String plantUid, String storeSn, String begin_time, String date, String dateValue, String token, String lan);
}
