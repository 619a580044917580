/*
 * Declares blocking calls that fetch chart and table data for one plant: efficiency for a year,
 * month, day or in total; energy for the same periods; month, quarter and year comparisons; and an
 * inverter list. Every method may throw IOException, which callers must handle. The energy calls
 * also take a list of serial numbers, which the efficiency and comparison calls do not.
 */
package com.pelvenix.operation.ui.chart;

import com.pelvenix.operation.model.DayEfficiency;
import com.pelvenix.operation.model.DayEnergy;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.MonthComparison;
import com.pelvenix.operation.model.MonthEfficiency;
import com.pelvenix.operation.model.MonthEnergy;
import com.pelvenix.operation.model.QuarterComparison;
import com.pelvenix.operation.model.TotalEfficiency;
import com.pelvenix.operation.model.TotalEnergy;
import com.pelvenix.operation.model.YearComparison;
import com.pelvenix.operation.model.YearEfficiency;
import com.pelvenix.operation.model.YearEnergy;

import java.io.IOException;
import java.util.List;

/**
 * Callers depend only on this contract; this interface neither fixes how results are produced nor
 * which thread they run on.
 */
public interface IPlantChartService1 {

    /**
     * 某个电站的年度效率图表和表格数据
     */
    YearEfficiency getYearEfficiencyData(String PlantID, String year) throws IOException;

    /**
     * 某个电站的月度效率图表和表格数据
     */
    MonthEfficiency getMonthEfficiencyData(String PlantID, String year) throws IOException;

    /**
     * 某个电站的当天效率图表和表格数据
     */
    DayEfficiency getDayEfficiencyData(String PlantID, String date) throws IOException;

    /**
     * 某个电站总体效率图表和表格数据
     */
    TotalEfficiency getTotalEfficiencyData(String PlantID) throws IOException;

    /**
     * 某个电站的年度产能图表和表格数据
     */
    YearEnergy getYearEnergyData(String PlantID, List<String> snList, String year) throws IOException;

    /**
     * 某个电站的月度产能图表和表格数据
     */
    MonthEnergy getMonthEnergyData(String PlantID, List<String> snList, String year) throws IOException;

    /**
     * 某个电站的当天产能图表和表格数据
     */
    DayEnergy getDayEnergyData(String PlantID, List<String> snList, String date) throws IOException;

    /**
     * 某个电站总体产能图表和表格数据
     */
    TotalEnergy getTotalEnergyData(String PlantID, List<String> snList) throws IOException;

    /**
     * 当月产能和上月产能的对比数据
     */
    MonthComparison getMonthComparisonData(String PlantID) throws IOException;

    /**
     * 上年产能和本年度产能的对比
     */
    YearComparison getYearComparisonData(String PlantID) throws IOException;

    /**
     * 当季产能和上季产能的对比数据
     */
    QuarterComparison getQuarterComparisonData(String PlantID) throws IOException;

    /**
     * 获取指定电站底下的逆变器3
     */
    List<Inverter> getInverter3List(String plantId, int type) throws IOException;
}
