/*
 * Declares the view contract for the multi-mode plant energy chart. The loading code reads the
 * request parameters from getters: plant, serial number, years, mode, date, type, time string and
 * dimension. It brackets each load with getChartDataStart and getChartDataFinish. Results arrive
 * as chart beans per mode. Energy comparisons use ChartMutilCompartBean, except the year
 * comparison, which uses ChartMutilsCompartYearBean. getChartDataIsNull reports a load that
 * returned no data. Inverter lookups have their own Started, success and failure callbacks.
 */
package com.pelvenix.operation.ui.chart;

import com.pelvenix.operation.api.response.GetInvertersResponse;
import com.pelvenix.operation.ui.view.IView;

import java.util.List;

public interface IPlantEnergyChartView extends IView {
    /**
     * Same choices as IPlantChartView1.ChooseMode, but with underscore constant names. The two
     * enums are distinct types, so values cannot be passed between the interfaces.
     */
    enum ChooseMode {
        NONE,  //null状态
        COMPRISONMONTH,  //月比较月
        COMPRISONQUARTER, //季度比较季度
        COMPRISONYEAR,  //年比较年
        ENERGY_DAY,  //默认当天
        ENERGY_MONTH, //默认当月
        ENERGY_YEAR, //默认当年
        ENERTY_TOTAL, //默认全部
        EFFICIENCY_DAY,
        EFFICIENCY_MONTH,
        EFFICIENCY_YEAR,
        EFFICIENCY_TOTAL,
    }

    String getPlantId();
    String getSn();
    String getYears();
    ChooseMode getChooseMode();
    List<String> getSnList();
    List<String> getYearList();
    List<String> getSnEfficiencyList();
    String getShowDate();
    String getType();
    String getEfficencySn();
    String getPlantType();
    String getTimeStr();
    /**
     * Returned as an int, unlike the other request parameters, which are strings.
     */
    int getDimension();

    /**
     * Marks the start of a chart load of any mode. getChartDataFinish marks its end.
     */
    void getChartDataStart();

    void getDefaultEnergyDayPreSuccess(ChartMutilDataBean chartMutilDataBean);

    void getDefaultEnergyDayNextSuccess(ChartMutilDataBean chartMutilDataBean);

    void getDefaultEnergyMonthPreSuccess(ChartMutilDataBean chartMutilDataBean);

    void getDefaultEnergyMonthNextSuccess(ChartMutilDataBean chartMutilDataBean);

    void getDefaultEnergyYearPreSuccess(ChartMutilDataBean chartMutilDataBean);

    void getDefaultEnergyYearNextSuccess(ChartMutilDataBean chartMutilDataBean);

    void getDefaultEnergyTotalSuccess(ChartMutilDataBean chartMutilDataBean);

    /**
     * The month and quarter comparisons share ChartMutilCompartBean. The year comparison uses a
     * different bean type.
     */
    void getComparisonQuarterSuccess(ChartMutilCompartBean chartMutilDataBean);

    void getComparisonMonthSuccess(ChartMutilCompartBean chartMutilDataBean);

    void getComparisonYearSuccess(ChartMutilsCompartYearBean chartMutilDataBean);

    void getDayEfficiencyPreSuccess(ChartMutilDataBean chartMutilDataBean);

    void getDayEfficiencySuccess(ChartMutilDataBean chartMutilDataBean);

    void getMonthEfficiencyPreSuccess(ChartMutilDataBean chartMutilDataBean);

    void getMonthEfficiencySuccess(ChartMutilDataBean chartMutilDataBean);

    void getYearEfficiencyPreSuccess(ChartMutilDataBean chartMutilDataBean);

    void getYearEfficiencySuccess(ChartMutilDataBean chartMutilDataBean);

    void getTotalEfficiencySuccess(ChartMutilDataBean chartMutilDataBean);

    void getInvertersStarted();

    /**
     * Inverter data here is the response's nested InverterData, and failure is reported as a
     * message string, not a Throwable.
     */
    void getInvertersSuccess(GetInvertersResponse.InverterData inverterData);

    void getInvertersFailed(String errorMessage);

    /**
     * Reported when a load succeeded but produced nothing to chart.
     */
    void getChartDataIsNull();

    void getChartDataFinish();
}
