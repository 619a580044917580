/*
 * Declares the contract between a plant chart screen and the code that loads its data. The caller
 * reads the current request from the view: plant id, selected ChooseMode, year and serial-number
 * lists, efficiency serial number and displayed date. It then reports progress through paired
 * callbacks. Each data kind gets a Started call followed by either a success or a failure call.
 * Day, month and year energy and efficiency use separate Pre and Next success calls. Total energy,
 * total efficiency and the comparisons have a single success call.
 */
package com.pelvenix.operation.ui.chart;

import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.ui.view.IView;
import com.pelvenix.operation.ui.viewmodel.DayEfficiencyViewModel;
import com.pelvenix.operation.ui.viewmodel.DayEnergyViewModel;
import com.pelvenix.operation.ui.viewmodel.MonthComparisonViewModel;
import com.pelvenix.operation.ui.viewmodel.MonthEfficiencyViewModel;
import com.pelvenix.operation.ui.viewmodel.QuarterComparisonViewModel;
import com.pelvenix.operation.ui.viewmodel.TotalEfficiencyViewModel;
import com.pelvenix.operation.ui.viewmodel.TotalEnergyViewModel;
import com.pelvenix.operation.ui.viewmodel.YearEfficiencyViewModel;

import java.util.List;

public interface IPlantChartView1 extends IView {
    /**
     * Selects which chart the caller should load. NONE means nothing is selected yet. The
     * comparison, energy and efficiency groups each have their own callback set below.
     */
    enum ChooseMode {
        NONE,  //null状态
        COMPRISONMONTH,  //月比较月
        COMPRISONQUARTER, //季度比较季度
        COMPRISONYEAR,  //年比较年
        ENERGYDAY,  //默认当天
        ENERGYMONTH, //默认当月
        ENERGYYEAR, //默认当年
        ENERGYTOTAL, //默认全部
        EFFICIENCY_DAY,//效率
        EFFICIENCY_MONTH,
        EFFICIENCY_YEAR,
        EFFICIENCY_TOTAL
    }

    String getPlantId();

    /**
     * Read by the caller to decide which of the request and callback groups below applies.
     */
    ChooseMode getChooseMode();

    List<String> getYearList();

    List<String> getSnList();

    List<String> getSnEfficiencyList();

    /**
     * Serial number used for the efficiency requests, one entry of getSnEfficiencyList.
     */
    String getEfficencySn();

    String getShowDate();

    /**
     * A Started call precedes each load. Exactly one success or failure call should follow it, so
     * the view can end any loading state it began here.
     */
    void getDayEnergyStarted();

    /**
     * Pre and Next deliver the same view model type, letting the view tell apart data for the
     * previous and next period.
     */
    void getDayEnergyPreSuccess(DayEnergyViewModel viewModel);

    /**
     * Energy, comparison and inverter failures carry the Throwable, while the efficiency failures
     * below take no argument and give the view no cause to show.
     */
    void getDayEnergyFailed(Throwable t);

    void getDayEnergyNextSuccess(DayEnergyViewModel viewModel);

    void getMonthEnergyStarted();

    void getMonthEnergyPreSuccess(MonthEnergyViewModel1 viewModel);

    void getMonthEnergyFailed(Throwable t);

    void getMonthEnergyNextSuccess(MonthEnergyViewModel1 viewModel);

    void getYearEnergyStarted();

    void getYearEnergyPreSuccess(YearEnergyViewModel1 viewModel);

    void getYearEnergyFailed(Throwable t);

    void getYearEnergyNextSuccess(YearEnergyViewModel1 viewModel);

    void getTotalEnergyStarted();

    void getTotalEnergySuccess(TotalEnergyViewModel viewModel);

    void getTotalEnergyFailed(Throwable t);

    void getQuarterComparisonStarted();

    void getQuarterComparisonSuccess(QuarterComparisonViewModel viewModel);

    void getQuarterComparisonFailed(Throwable t);

    void getMonthComparisonStarted();

    void getMonthComparisonSuccess(MonthComparisonViewModel viewModel);

    void getMonthComparisonFailed(Throwable t);

    void getYearComparisonStarted();

    void getYearComparisonSuccess(YearComparisonViewModel viewModel);

    void getYearComparisonFailed(Throwable t);

    void getDayEfficiencyStart();

    void getDayEfficiencyPreSuccess(DayEfficiencyViewModel viewModel);

    /**
     * Unlike the energy group, efficiency failure reports no cause.
     */
    void getDayEfficiencyFailed();

    void getDayEfficiencySuccess(DayEfficiencyViewModel viewModel);

    void getMonthEfficiencyStart();

    void getMonthEfficiencyPreSuccess(MonthEfficiencyViewModel viewModel);

    void getMonthEfficiencySuccess(MonthEfficiencyViewModel viewModel);

    void getMonthEfficiencyFailed();

    void getYearEfficiencyStart();

    void getYearEfficiencyPreSuccess(YearEfficiencyViewModel viewModel);

    void getYearEfficiencySuccess(YearEfficiencyViewModel viewModel);

    void getYearEfficiencyFailed();


    void getTotalEfficiencyStart();

    void getTotalEfficiencySuccess(TotalEfficiencyViewModel viewModel);

    void getTotalEfficiencyFailed();

    /**
     * Inverter results arrive as a plain list of Inverter models, separate from the chart modes.
     */
    void getInvertersStarted();

    void getInvertersSuccess(List<Inverter> inverterData);

    void getInvertersFailed(Throwable t);
}
