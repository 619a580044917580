/*
 * Declares the chart queries for one station: lifetime, year, month and day energy, which take a
 * list of device UIDs to narrow the devices; efficiency over the same periods; and quarter, month
 * and year comparisons, which take the station UID alone. Every query declares IOException, so
 * each caller must handle or pass on a failed fetch.
 */
package com.pelvenix.operation.service;

import com.pelvenix.operation.model.DayEfficiency;
import com.pelvenix.operation.model.DayEnergy;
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

public interface IPlantChartService {
    /**
     * Energy queries take the device UID list after the station UID, and the period string comes
     * last.
     */
    TotalEnergy getTotalEnergyData(String stationUid, List<String> deviceUids) throws IOException;

    TotalEfficiency getTotalEfficiencyData(String stationUid) throws IOException;

    YearEnergy getYearEnergyData(String stationUid, List<String> deviceUids, String year) throws IOException;

    MonthEnergy getMonthEnergyData(String stationUid, List<String> deviceUids, String month) throws IOException;

    DayEnergy getDayEnergyData(String stationUid, List<String> deviceUids, String day) throws IOException;

    /**
     * Efficiency queries take no device list, so they cover the station as a whole.
     */
    MonthEfficiency getMonthEfficiencyData(String stationUid, String month) throws IOException;

    DayEfficiency getDayEfficiencyData(String stationUid, String day) throws IOException;

    YearEfficiency getYearEfficiencyData(String stationUid, String year) throws IOException;

    /**
     * Comparison queries take no period argument.
     */
    QuarterComparison getQuarterComparisonData(String stationUid) throws IOException;

    MonthComparison getMonthComparisonData(String stationUid) throws IOException;

    YearComparison getYearComparisonData(String stationUid) throws IOException;

}
