/*
 * Turns fixed-layout response strings into ready-to-show text for PV, battery, grid, load and
 * flow-direction readings, keeping the latest values in its fields until they are read through the
 * getters. Each parse method slices fixed character ranges from the string it receives, passes
 * each slice to a LocalUtils conversion and, for most readings, a LocalUtils formatting step, then
 * logs the value and appends a unit. Each method fills its own group of fields, so the methods can
 * be called in any order and any number of times, and each call overwrites only its own group.
 * Every field starts as "N/A" except MeterModeSet, which starts as null. The setters store a
 * string as given, with none of the unit handling the parse methods apply.
 */
package com.norverio.connection.ble.bean.AcDataBean;

import android.content.Context;

import com.norverio.connection.R;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class BleAcAS1RealTimeDataBean {

    /**
     * Flow-direction values are stored as the plain converted number strings, with no unit added.
     * A screen that reads them must interpret the numbers itself.
     */
    private String PV_direction = "N/A";
    private String Battery_direction = "N/A";
    private String Grid_direction = "N/A";
    private String OutPut_direction = "N/A";


    /**
     * Unlike every other field, this one has no "N/A" default, so getMeterModeSet returns null
     * until a parseMeterModeData call succeeds.
     */
    private String MeterModeSet;

    /**
     * PV readings for three channels. Only the volt, current and watt fields are written by
     * parsePvData. The VA, power-factor and frequency fields keep "N/A" unless a caller sets them
     * some other way.
     */
    private String Meter_Pv_Volt1 = "N/A";
    private String Meter_Pv_Curr1 = "N/A";
    private String Meter_Pv_PowerWatt1 = "N/A";
    private String Meter_Pv_PowerVA1 = "N/A";
    private String Meter_Pv_PowerFactor1 = "N/A";
    private String Meter_Pv_Freq1 = "N/A";

    private String Meter_Pv_Volt2 = "N/A";
    private String Meter_Pv_Curr2 = "N/A";
    private String Meter_Pv_PowerWatt2 = "N/A";
    private String Meter_Pv_PowerVA2 = "N/A";
    private String Meter_Pv_PowerFactor2 = "N/A";
    private String Meter_Pv_Freq2 = "N/A";

    private String Meter_Pv_Volt3 = "N/A";
    private String Meter_Pv_Curr3 = "N/A";
    private String Meter_Pv_PowerWatt3 = "N/A";
    private String Meter_Pv_PowerVA3 = "N/A";
    private String Meter_Pv_PowerFactor3 = "N/A";
    private String Meter_Pv_Freq3 = "N/A";

    /**
     * Per-battery readings for five slots. parseBatteryBaseInfo writes the voltage, current and
     * cycle-count fields of all five slots. The SOC, SOH and temperature fields are not assigned
     * anywhere in this class, so they stay "N/A".
     */
    private String BatNum = "N/A";
    private String Bat1SOC = "N/A";
    private String Bat1SOH = "N/A";
    private String Bat1Voltage = "N/A";
    private String Bat1Current = "N/A";
    private String Bat1Temperature = "N/A";
    private String Bat1CycleNum = "N/A";
    private String Bat2SOC = "N/A";
    private String Bat2SOH = "N/A";
    private String Bat2Voltage = "N/A";
    private String Bat2Current = "N/A";
    private String Bat2Temperature = "N/A";
    private String Bat2CycleNum = "N/A";
    private String Bat3SOC = "N/A";
    private String Bat3SOH = "N/A";
    private String Bat3Voltage = "N/A";
    private String Bat3Current = "N/A";
    private String Bat3Temperature = "N/A";
    private String Bat3CycleNum = "N/A";
    private String Bat4SOC = "N/A";
    private String Bat4SOH = "N/A";
    private String Bat4Voltage = "N/A";
    private String Bat4Current = "N/A";
    private String Bat4Temperature = "N/A";
    private String Bat4CycleNum = "N/A";
    private String Bat5SOC = "N/A";
    private String Bat5SOH = "N/A";
    private String Bat5Voltage = "N/A";
    private String Bat5Current = "N/A";
    private String Bat5Temperature = "N/A";
    private String Bat5CycleNum = "N/A";

    /**
     * Aggregate battery values. BatPower and BatEnergyPercent come from parseBatteryPower, and
     * TotalBatteryPower comes from parseBatteryPower2. BatTempC is never assigned here.
     */
    private String BatPower = "N/A";
    private String BatTempC = "N/A";
    private String BatEnergyPercent = "N/A";
    private String TotalBatteryPower = "N/A";

    /**
     * Of the energy counters, only the two Total_ fields are filled, by parseBatteryChgEnergy. The
     * Today, Month and Year fields keep their "N/A" default.
     */
    private String Today_BatChgEnergy = "N/A";
    private String Month_BatChgEnergy = "N/A";
    private String Year_BatChgEnergy = "N/A";
    private String Total_BatChgEnergy = "N/A";
    private String Today_BatDisEnergy = "N/A";
    private String Month_BatDisEnergy = "N/A";
    private String Year_BatDisEnergy = "N/A";
    private String Total_BatDisEnergy = "N/A";

    private String SysTotalLoadWatt = "N/A";

    /**
     * Grid meter readings for three channels. parseGridPowerInfo fills volt, current, watt and
     * frequency for each channel. VA and power factor are not parsed.
     */
    private String Meter_Grid_Volt1 = "N/A";
    private String Meter_Grid_Curr1 = "N/A";
    private String Meter_Grid_PowerWatt1 = "N/A";
    private String Meter_Grid_PowerVA1 = "N/A";
    private String Meter_Grid_PowerFactor1 = "N/A";
    private String Meter_Grid_Freq1 = "N/A";
    private String Meter_Grid_Volt2 = "N/A";
    private String Meter_Grid_Curr2 = "N/A";
    private String Meter_Grid_PowerWatt2 = "N/A";
    private String Meter_Grid_PowerVA2 = "N/A";
    private String Meter_Grid_PowerFactor2 = "N/A";
    private String Meter_Grid_Freq2 = "N/A";
    private String Meter_Grid_Volt3 = "N/A";
    private String Meter_Grid_Curr3 = "N/A";
    private String Meter_Grid_PowerWatt3 = "N/A";
    private String Meter_Grid_PowerVA3 = "N/A";
    private String Meter_Grid_PowerFactor3 = "N/A";
    private String Meter_Grid_Freq3 = "N/A";


    /**
     * Reads the four characters at offsets 6 to 10. It is the only parse method wrapped in
     * try/catch, so a string shorter than 10 characters is logged and leaves MeterModeSet
     * unchanged instead of throwing.
     */
    public void parseMeterModeData(String data) {
        try {
            MeterModeSet = LocalUtils.unit16TO10_int(data.substring(6, 10));
            AppLog.d("MeterModeSet:" + MeterModeSet);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Needs at least 22 characters. It reads four consecutive 4-character fields starting at
     * offset 6. PV and output go through unit16TO10_int, while battery and grid go through
     * int16To10. A short string throws StringIndexOutOfBoundsException partway through, leaving
     * the earlier directions updated and the later ones not.
     */
    public void parseDirectionData(String data) {
        PV_direction = LocalUtils.unit16TO10_int(data.substring(6, 10));
        AppLog.d("PV_direction:" + PV_direction);
        Battery_direction = LocalUtils.int16To10(data.substring(10, 14));
        AppLog.d("Battery_direction:" + Battery_direction);
        Grid_direction = LocalUtils.int16To10(data.substring(14, 18));
        AppLog.d("Grid_direction:" + Grid_direction);
        OutPut_direction = LocalUtils.unit16TO10_int(data.substring(18, 22));
        AppLog.d("OutPut_direction:" + OutPut_direction);

    }


    /**
     * Each channel occupies a 24-character block starting at 6 + 24*(n-1): voltage at the block
     * start, current 4 characters later, watts 8 characters later. For channel 2 the base is 30,
     * so voltage is 30..34, current 34..38 and watts 38..42. The string must be at least 66
     * characters long. There is no try/catch, so a short string throws after updating the channels
     * that fit.
     */
    public void parsePvData(String data) {
        Meter_Pv_Volt1 = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(6, 10)));
        AppLog.d("Meter_Pv_Volt1:" + Meter_Pv_Volt1);
        // The log above shows the value before the unit is added. A converted value equal to "N/A"
        // is stored without a unit, so the UI never shows "N/AV".
        Meter_Pv_Volt1 = "N/A".equals(Meter_Pv_Volt1) ? "N/A" : Meter_Pv_Volt1 + "V";

        // Current goes through int16To10 rather than unit16TO10_int before set2PointDataS. Voltage
        // and current therefore use different conversion helpers and are not interchangeable.
        Meter_Pv_Curr1 = LocalUtils.set2PointDataS(LocalUtils.int16To10(data.substring(10, 14)));
        AppLog.d("Meter_Pv_Curr1:" + Meter_Pv_Curr1);
        Meter_Pv_Curr1 = "N/A".equals(Meter_Pv_Curr1) ? "N/A" : Meter_Pv_Curr1 + "A";

        // Watts are stored as the converted integer string with no decimal formatting step, unlike
        // voltage and current.
        Meter_Pv_PowerWatt1 = LocalUtils.int16To10(data.substring(14, 18));
        AppLog.d("Meter_Pv_PowerWatt1:" + Meter_Pv_PowerWatt1);
        Meter_Pv_PowerWatt1 = "N/A".equals(Meter_Pv_PowerWatt1) ? "N/A" : Meter_Pv_PowerWatt1 + "W";

        Meter_Pv_Volt2 = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(30, 34)));
        AppLog.d("Meter_Pv_Volt2:" + Meter_Pv_Volt2);
        Meter_Pv_Volt2 = "N/A".equals(Meter_Pv_Volt2) ? "N/A" : Meter_Pv_Volt2 + "V";

        Meter_Pv_Curr2 = LocalUtils.set2PointDataS(LocalUtils.int16To10(data.substring(34, 38)));
        AppLog.d("Meter_Pv_Curr2:" + Meter_Pv_Curr2);
        Meter_Pv_Curr2 = "N/A".equals(Meter_Pv_Curr2) ? "N/A" : Meter_Pv_Curr2 + "A";

        Meter_Pv_PowerWatt2 = LocalUtils.int16To10(data.substring(38, 42));
        AppLog.d("Meter_Pv_PowerWatt2:" + Meter_Pv_PowerWatt2);
        Meter_Pv_PowerWatt2 = "N/A".equals(Meter_Pv_PowerWatt2) ? "N/A" : Meter_Pv_PowerWatt2 + "W";

        Meter_Pv_Volt3 = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(54, 58)));
        AppLog.d("Meter_Pv_Volt3:" + Meter_Pv_Volt3);
        Meter_Pv_Volt3 = "N/A".equals(Meter_Pv_Volt3) ? "N/A" : Meter_Pv_Volt3 + "V";

        Meter_Pv_Curr3 = LocalUtils.set2PointDataS(LocalUtils.int16To10(data.substring(58, 62)));
        AppLog.d("Meter_Pv_Curr3:" + Meter_Pv_Curr3);
        Meter_Pv_Curr3 = "N/A".equals(Meter_Pv_Curr3) ? "N/A" : Meter_Pv_Curr3 + "A";

        Meter_Pv_PowerWatt3 = LocalUtils.int16To10(data.substring(62, 66));
        AppLog.d("Meter_Pv_PowerWatt3:" + Meter_Pv_PowerWatt3);
        Meter_Pv_PowerWatt3 = "N/A".equals(Meter_Pv_PowerWatt3) ? "N/A" : Meter_Pv_PowerWatt3 + "W";
    }


    /**
     * Stores the value as a bare string with no unit. The other parse methods never read BatNum,
     * so it does not limit how many battery slots parseBatteryBaseInfo fills.
     */
    public void parseBatteryNum(String data) {
        BatNum = LocalUtils.unit16TO10_int(data.substring(6, 10));
        AppLog.d("BatNum:" + BatNum);

    }

    /**
     * Battery n's block starts at 14 + 24*(n-1): voltage at the block start, current 4 characters
     * later, cycle count 12 characters later. For battery 3 the base is 62, giving voltage 62..66,
     * current 66..70 and cycles 74..78. All five slots are parsed on every call, so the string
     * must be at least 126 characters long or an exception stops the method mid-way. The context
     * is needed only to fetch the localized cycle suffix.
     */
    public void parseBatteryBaseInfo(Context context, String data) {

        Bat1Voltage = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(14, 18)));
        AppLog.d("Bat1Voltage:" + Bat1Voltage);
        Bat1Voltage = "N/A".equals(Bat1Voltage) ? "N/A" : Bat1Voltage + "V";

        Bat1Current = LocalUtils.set2PointDataS(LocalUtils.int16To10(data.substring(18, 22)));
        AppLog.d("Bat1Current:" + Bat1Current);
        Bat1Current = "N/A".equals(Bat1Current) ? "N/A" : Bat1Current + "A";


        // The cycle count gets no decimal formatting. Its suffix comes from the string resource
        // R.string.local_times, so the visible text follows the device locale, whereas the other
        // units are fixed ASCII.
        Bat1CycleNum = LocalUtils.unit16TO10_int(data.substring(26, 30));
        AppLog.d("Bat1CycleNum:" + Bat1CycleNum);
        Bat1CycleNum = "N/A".equals(Bat1CycleNum) ? "N/A" : Bat1CycleNum + context.getString(R.string.local_times);


        Bat2Voltage = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(38, 42)));
        AppLog.d("Bat2Voltage:" + Bat2Voltage);
        Bat2Voltage = "N/A".equals(Bat2Voltage) ? "N/A" : Bat2Voltage + "V";

        Bat2Current = LocalUtils.set2PointDataS(LocalUtils.int16To10(data.substring(42, 46)));
        AppLog.d("Bat2Current:" + Bat2Current);
        Bat2Current = "N/A".equals(Bat2Current) ? "N/A" : Bat2Current + "A";

        Bat2CycleNum = LocalUtils.unit16TO10_int(data.substring(50, 54));
        AppLog.d("Bat2CycleNum:" + Bat2CycleNum);
        Bat2CycleNum = "N/A".equals(Bat2CycleNum) ? "N/A" : Bat2CycleNum + context.getString(R.string.local_times);


        Bat3Voltage = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(62, 66)));
        AppLog.d("Bat3Voltage:" + Bat3Voltage);
        Bat3Voltage = "N/A".equals(Bat3Voltage) ? "N/A" : Bat3Voltage + "V";

        Bat3Current = LocalUtils.set2PointDataS(LocalUtils.int16To10(data.substring(66, 70)));
        AppLog.d("Bat3Current:" + Bat3Current);
        Bat3Current = "N/A".equals(Bat3Current) ? "N/A" : Bat3Current + "A";


        Bat3CycleNum = LocalUtils.unit16TO10_int(data.substring(74, 78));
        AppLog.d("Bat3CycleNum:" + Bat3CycleNum);
        Bat3CycleNum = "N/A".equals(Bat3CycleNum) ? "N/A" : Bat3CycleNum + context.getString(R.string.local_times);


        Bat4Voltage = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(86, 90)));
        AppLog.d("Bat4Voltage:" + Bat4Voltage);
        Bat4Voltage = "N/A".equals(Bat4Voltage) ? "N/A" : Bat4Voltage + "V";

        Bat4Current = LocalUtils.set2PointDataS(LocalUtils.int16To10(data.substring(90, 94)));
        AppLog.d("Bat4Current:" + Bat4Current);
        Bat4Current = "N/A".equals(Bat4Current) ? "N/A" : Bat4Current + "A";


        Bat4CycleNum = LocalUtils.unit16TO10_int(data.substring(98, 102));
        AppLog.d("Bat4CycleNum:" + Bat4CycleNum);
        Bat4CycleNum = "N/A".equals(Bat4CycleNum) ? "N/A" : Bat4CycleNum + context.getString(R.string.local_times);


        // The last slot ends at offset 126, which sets the minimum string length for the whole
        // method.
        Bat5Voltage = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(110, 114)));
        AppLog.d("Bat5Voltage:" + Bat5Voltage);
        Bat5Voltage = "N/A".equals(Bat5Voltage) ? "N/A" : Bat5Voltage + "V";

        Bat5Current = LocalUtils.set2PointDataS(LocalUtils.int16To10(data.substring(114, 118)));
        AppLog.d("Bat5Current:" + Bat5Current);
        Bat5Current = "N/A".equals(Bat5Current) ? "N/A" : Bat5Current + "A";

        Bat5CycleNum = LocalUtils.unit16TO10_int(data.substring(122, 126));
        AppLog.d("Bat5CycleNum:" + Bat5CycleNum);
        Bat5CycleNum = "N/A".equals(Bat5CycleNum) ? "N/A" : Bat5CycleNum + context.getString(R.string.local_times);

    }


    /**
     * Power is read from offsets 6..10 and the percentage from 14..18. Characters 10..14 are
     * skipped. The percentage goes through set2PointData, not the set2PointDataS variant used for
     * currents.
     */
    public void parseBatteryPower(String data) {
        BatPower = LocalUtils.int16To10(data.substring(6, 10));
        AppLog.d("BatPower:" + BatPower);
        BatPower = "N/A".equals(BatPower) ? "N/A" : BatPower + "W";
        BatEnergyPercent = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(14, 18)));
        AppLog.d("BatEnergyPercent:" + BatEnergyPercent);
        BatEnergyPercent = "N/A".equals(BatEnergyPercent) ? "N/A" : BatEnergyPercent + "%";
    }

    /**
     * Writes only TotalBatteryPower, from the same offsets 6..10 that parseBatteryPower uses for
     * BatPower. Calling the wrong one of these two methods for a given response would fill the
     * other field.
     */
    public void parseBatteryPower2(String data) {
        TotalBatteryPower = LocalUtils.int16To10(data.substring(6, 10));
        AppLog.d("TotalBatteryPower:" + TotalBatteryPower);
        TotalBatteryPower = "N/A".equals(TotalBatteryPower) ? "N/A" : TotalBatteryPower + "W";
    }


    /**
     * Unlike every other field, these two read 8-character slices (30..38 and 62..70) through
     * int32To10, then pass the result to set2PointData and append "kWh". The string must hold at
     * least 70 characters. If the discharge slice is out of range, the charge total is already
     * updated when the exception is thrown.
     */
    public void parseBatteryChgEnergy(String data) {
        Total_BatChgEnergy = LocalUtils.set2PointData(LocalUtils.int32To10(data.substring(30, 38)));
        AppLog.d("Total_BatChgEnergy:" + Total_BatChgEnergy);
        Total_BatChgEnergy = "N/A".equals(Total_BatChgEnergy) ? "N/A" : Total_BatChgEnergy + "kWh";
        Total_BatDisEnergy = LocalUtils.set2PointData(LocalUtils.int32To10(data.substring(62, 70)));
        AppLog.d("Total_BatDisEnergy:" + Total_BatDisEnergy);
        Total_BatDisEnergy = "N/A".equals(Total_BatDisEnergy) ? "N/A" : Total_BatDisEnergy + "kWh";
    }


    /**
     * Reads the single 4-character field at 6..10 and stores it with a "W" suffix. The log label
     * does not match the field name, so search the log by its label text when tracing this value.
     */
    public void parseLoadInfo(String data) {
        SysTotalLoadWatt = LocalUtils.int16To10(data.substring(6, 10));
        AppLog.d("Total_BatChgEnergy:" + SysTotalLoadWatt);
        SysTotalLoadWatt = "N/A".equals(SysTotalLoadWatt) ? "N/A" : SysTotalLoadWatt + "W";
    }


    /**
     * Each grid channel uses a 24-character block at 6 + 24*(n-1): voltage at the block start,
     * current +4, watts +8, frequency +20. For channel 3 the base is 54, giving 54..58, 58..62,
     * 62..66 and frequency 74..78. Frequency goes through set2PointData. At least 78 characters
     * are needed, and there is no exception handling.
     */
    public void parseGridPowerInfo(String data) {
        Meter_Grid_Volt1 = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(6, 10)));
        AppLog.d("Meter_Grid_Volt1:" + Meter_Grid_Volt1);
        Meter_Grid_Volt1 = "N/A".equals(Meter_Grid_Volt1) ? "N/A" : Meter_Grid_Volt1 + "V";

        Meter_Grid_Curr1 = LocalUtils.set2PointDataS(LocalUtils.int16To10(data.substring(10, 14)));
        AppLog.d("Meter_Grid_Curr1:" + Meter_Grid_Curr1);
        Meter_Grid_Curr1 = "N/A".equals(Meter_Grid_Curr1) ? "N/A" : Meter_Grid_Curr1 + "A";

        Meter_Grid_PowerWatt1 = LocalUtils.int16To10(data.substring(14, 18));
        AppLog.d("Meter_Grid_PowerWatt1:" + Meter_Grid_PowerWatt1);
        Meter_Grid_PowerWatt1 = "N/A".equals(Meter_Grid_PowerWatt1) ? "N/A" : Meter_Grid_PowerWatt1 + "W";

        // The 8 characters between watts and frequency in each block are not read. Frequency keeps
        // two-decimal formatting and the "Hz" suffix.
        Meter_Grid_Freq1 = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(26, 30)));
        AppLog.d("Meter_Grid_Freq1:" + Meter_Grid_Freq1);
        Meter_Grid_Freq1 = "N/A".equals(Meter_Grid_Freq1) ? "N/A" : Meter_Grid_Freq1 + "Hz";

        Meter_Grid_Volt2 = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(30, 34)));
        AppLog.d("Meter_Grid_Volt2:" + Meter_Grid_Volt2);
        Meter_Grid_Volt2 = "N/A".equals(Meter_Grid_Volt2) ? "N/A" : Meter_Grid_Volt2 + "V";

        Meter_Grid_Curr2 = LocalUtils.set2PointDataS(LocalUtils.int16To10(data.substring(34, 38)));
        AppLog.d("Meter_Grid_Curr2:" + Meter_Grid_Curr2);
        Meter_Grid_Curr2 = "N/A".equals(Meter_Grid_Curr2) ? "N/A" : Meter_Grid_Curr2 + "A";

        Meter_Grid_PowerWatt2 = LocalUtils.int16To10(data.substring(38, 42));
        AppLog.d("Meter_Grid_PowerWatt2:" + Meter_Grid_PowerWatt2);
        Meter_Grid_PowerWatt2 = "N/A".equals(Meter_Grid_PowerWatt2) ? "N/A" : Meter_Grid_PowerWatt2 + "W";

        Meter_Grid_Freq2 = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(50, 54)));
        AppLog.d("Meter_Grid_Freq2:" + Meter_Grid_Freq2);
        Meter_Grid_Freq2 = "N/A".equals(Meter_Grid_Freq2) ? "N/A" : Meter_Grid_Freq2 + "Hz";

        Meter_Grid_Volt3 = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(54, 58)));
        AppLog.d("Meter_Grid_Volt3:" + Meter_Grid_Volt3);
        Meter_Grid_Volt3 = "N/A".equals(Meter_Grid_Volt3) ? "N/A" : Meter_Grid_Volt3 + "V";

        Meter_Grid_Curr3 = LocalUtils.set2PointDataS(LocalUtils.int16To10(data.substring(58, 62)));
        AppLog.d("Meter_Grid_Curr3:" + Meter_Grid_Curr3);
        Meter_Grid_Curr3 = "N/A".equals(Meter_Grid_Curr3) ? "N/A" : Meter_Grid_Curr3 + "A";

        Meter_Grid_PowerWatt3 = LocalUtils.int16To10(data.substring(62, 66));
        AppLog.d("Meter_Grid_PowerWatt3:" + Meter_Grid_PowerWatt3);
        Meter_Grid_PowerWatt3 = "N/A".equals(Meter_Grid_PowerWatt3) ? "N/A" : Meter_Grid_PowerWatt3 + "W";

        Meter_Grid_Freq3 = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(74, 78)));
        AppLog.d("Meter_Grid_Freq3:" + Meter_Grid_Freq3);
        Meter_Grid_Freq3 = "N/A".equals(Meter_Grid_Freq3) ? "N/A" : Meter_Grid_Freq3 + "Hz";
    }


    /**
     * The accessors below return the stored display strings unchanged. A getter returns "N/A" (or
     * null for MeterModeSet) until the matching parse method has run.
     */
    public String getPV_direction() {
        return PV_direction;
    }

    /**
     * Setters bypass the "N/A" check and the unit suffix. A caller writing through them must
     * supply the final display text, or the UI will show a bare number next to values that carry
     * units.
     */
    public void setPV_direction(String PV_direction) {
        this.PV_direction = PV_direction;
    }

    public String getBattery_direction() {
        return Battery_direction;
    }

    public void setBattery_direction(String battery_direction) {
        Battery_direction = battery_direction;
    }

    public String getGrid_direction() {
        return Grid_direction;
    }

    public void setGrid_direction(String grid_direction) {
        Grid_direction = grid_direction;
    }

    public String getOutPut_direction() {
        return OutPut_direction;
    }

    public void setOutPut_direction(String outPut_direction) {
        OutPut_direction = outPut_direction;
    }


    /**
     * Returns null, not "N/A", before parseMeterModeData succeeds, so callers that compare or
     * display it need a null check.
     */
    public String getMeterModeSet() {
        return MeterModeSet;
    }

    public void setMeterModeSet(String meterModeSet) {
        MeterModeSet = meterModeSet;
    }

    /**
     * PV getters return text such as a number plus "V", "A" or "W", or the bare "N/A" placeholder.
     */
    public String getMeter_Pv_Volt1() {
        return Meter_Pv_Volt1;
    }

    public void setMeter_Pv_Volt1(String meter_Pv_Volt1) {
        Meter_Pv_Volt1 = meter_Pv_Volt1;
    }

    public String getMeter_Pv_Curr1() {
        return Meter_Pv_Curr1;
    }

    public void setMeter_Pv_Curr1(String meter_Pv_Curr1) {
        Meter_Pv_Curr1 = meter_Pv_Curr1;
    }

    public String getMeter_Pv_PowerWatt1() {
        return Meter_Pv_PowerWatt1;
    }

    public void setMeter_Pv_PowerWatt1(String meter_Pv_PowerWatt1) {
        Meter_Pv_PowerWatt1 = meter_Pv_PowerWatt1;
    }

    public String getMeter_Pv_Volt2() {
        return Meter_Pv_Volt2;
    }

    public void setMeter_Pv_Volt2(String meter_Pv_Volt2) {
        Meter_Pv_Volt2 = meter_Pv_Volt2;
    }

    public String getMeter_Pv_Curr2() {
        return Meter_Pv_Curr2;
    }

    public void setMeter_Pv_Curr2(String meter_Pv_Curr2) {
        Meter_Pv_Curr2 = meter_Pv_Curr2;
    }

    public String getMeter_Pv_PowerWatt2() {
        return Meter_Pv_PowerWatt2;
    }

    public void setMeter_Pv_PowerWatt2(String meter_Pv_PowerWatt2) {
        Meter_Pv_PowerWatt2 = meter_Pv_PowerWatt2;
    }

    public String getMeter_Pv_Volt3() {
        return Meter_Pv_Volt3;
    }

    public void setMeter_Pv_Volt3(String meter_Pv_Volt3) {
        Meter_Pv_Volt3 = meter_Pv_Volt3;
    }

    public String getMeter_Pv_Curr3() {
        return Meter_Pv_Curr3;
    }

    public void setMeter_Pv_Curr3(String meter_Pv_Curr3) {
        Meter_Pv_Curr3 = meter_Pv_Curr3;
    }

    public String getMeter_Pv_PowerWatt3() {
        return Meter_Pv_PowerWatt3;
    }

    public void setMeter_Pv_PowerWatt3(String meter_Pv_PowerWatt3) {
        Meter_Pv_PowerWatt3 = meter_Pv_PowerWatt3;
    }

    /**
     * Returns the bare converted count string with no unit, or "N/A".
     */
    public String getBatNum() {
        return BatNum;
    }

    public void setBatNum(String batNum) {
        BatNum = batNum;
    }

    /**
     * Battery getters return values built by parseBatteryBaseInfo. The cycle-count values carry a
     * localized suffix, so comparing them against fixed text depends on the locale.
     */
    public String getBat1Voltage() {
        return Bat1Voltage;
    }

    public void setBat1Voltage(String bat1Voltage) {
        Bat1Voltage = bat1Voltage;
    }

    public String getBat1Current() {
        return Bat1Current;
    }

    public void setBat1Current(String bat1Current) {
        Bat1Current = bat1Current;
    }

    public String getBat1CycleNum() {
        return Bat1CycleNum;
    }

    public void setBat1CycleNum(String bat1CycleNum) {
        Bat1CycleNum = bat1CycleNum;
    }

    public String getBat2Voltage() {
        return Bat2Voltage;
    }

    public void setBat2Voltage(String bat2Voltage) {
        Bat2Voltage = bat2Voltage;
    }

    public String getBat2Current() {
        return Bat2Current;
    }

    public void setBat2Current(String bat2Current) {
        Bat2Current = bat2Current;
    }

    public String getBat2CycleNum() {
        return Bat2CycleNum;
    }

    public void setBat2CycleNum(String bat2CycleNum) {
        Bat2CycleNum = bat2CycleNum;
    }

    public String getBat3Voltage() {
        return Bat3Voltage;
    }

    public void setBat3Voltage(String bat3Voltage) {
        Bat3Voltage = bat3Voltage;
    }

    public String getBat3Current() {
        return Bat3Current;
    }

    public void setBat3Current(String bat3Current) {
        Bat3Current = bat3Current;
    }

    public String getBat3CycleNum() {
        return Bat3CycleNum;
    }

    public void setBat3CycleNum(String bat3CycleNum) {
        Bat3CycleNum = bat3CycleNum;
    }

    public String getBat4Voltage() {
        return Bat4Voltage;
    }

    public void setBat4Voltage(String bat4Voltage) {
        Bat4Voltage = bat4Voltage;
    }

    public String getBat4Current() {
        return Bat4Current;
    }

    public void setBat4Current(String bat4Current) {
        Bat4Current = bat4Current;
    }

    public String getBat4CycleNum() {
        return Bat4CycleNum;
    }

    public void setBat4CycleNum(String bat4CycleNum) {
        Bat4CycleNum = bat4CycleNum;
    }

    public String getBat5Voltage() {
        return Bat5Voltage;
    }

    public void setBat5Voltage(String bat5Voltage) {
        Bat5Voltage = bat5Voltage;
    }

    public String getBat5Current() {
        return Bat5Current;
    }

    public void setBat5Current(String bat5Current) {
        Bat5Current = bat5Current;
    }

    public String getBat5CycleNum() {
        return Bat5CycleNum;
    }

    public void setBat5CycleNum(String bat5CycleNum) {
        Bat5CycleNum = bat5CycleNum;
    }

    /**
     * Returns watts with a "W" suffix as set by parseBatteryPower, not by parseBatteryPower2.
     */
    public String getBatPower() {
        return BatPower;
    }

    public void setBatPower(String batPower) {
        BatPower = batPower;
    }

    public String getBatEnergyPercent() {
        return BatEnergyPercent;
    }

    public void setBatEnergyPercent(String batEnergyPercent) {
        BatEnergyPercent = batEnergyPercent;
    }

    /**
     * Returns the kWh total derived from the 8-character slice at 30..38.
     */
    public String getTotal_BatChgEnergy() {
        return Total_BatChgEnergy;
    }

    public void setTotal_BatChgEnergy(String total_BatChgEnergy) {
        Total_BatChgEnergy = total_BatChgEnergy;
    }

    public String getTotal_BatDisEnergy() {
        return Total_BatDisEnergy;
    }

    public void setTotal_BatDisEnergy(String total_BatDisEnergy) {
        Total_BatDisEnergy = total_BatDisEnergy;
    }

    /**
     * Returns watts from parseLoadInfo with a "W" suffix, or "N/A".
     */
    public String getSysTotalLoadWatt() {
        return SysTotalLoadWatt;
    }

    public void setSysTotalLoadWatt(String sysTotalLoadWatt) {
        SysTotalLoadWatt = sysTotalLoadWatt;
    }

    /**
     * Grid getters return the strings built in parseGridPowerInfo, with units V, A, W or Hz, or
     * "N/A" if parsing never reached that channel.
     */
    public String getMeter_Grid_Volt1() {
        return Meter_Grid_Volt1;
    }

    public void setMeter_Grid_Volt1(String meter_Grid_Volt1) {
        Meter_Grid_Volt1 = meter_Grid_Volt1;
    }

    public String getMeter_Grid_Curr1() {
        return Meter_Grid_Curr1;
    }

    public void setMeter_Grid_Curr1(String meter_Grid_Curr1) {
        Meter_Grid_Curr1 = meter_Grid_Curr1;
    }

    public String getMeter_Grid_PowerWatt1() {
        return Meter_Grid_PowerWatt1;
    }

    public void setMeter_Grid_PowerWatt1(String meter_Grid_PowerWatt1) {
        Meter_Grid_PowerWatt1 = meter_Grid_PowerWatt1;
    }

    public String getMeter_Grid_Freq1() {
        return Meter_Grid_Freq1;
    }

    public void setMeter_Grid_Freq1(String meter_Grid_Freq1) {
        Meter_Grid_Freq1 = meter_Grid_Freq1;
    }

    public String getMeter_Grid_Volt2() {
        return Meter_Grid_Volt2;
    }

    public void setMeter_Grid_Volt2(String meter_Grid_Volt2) {
        Meter_Grid_Volt2 = meter_Grid_Volt2;
    }

    public String getMeter_Grid_Curr2() {
        return Meter_Grid_Curr2;
    }

    public void setMeter_Grid_Curr2(String meter_Grid_Curr2) {
        Meter_Grid_Curr2 = meter_Grid_Curr2;
    }

    public String getMeter_Grid_PowerWatt2() {
        return Meter_Grid_PowerWatt2;
    }

    public void setMeter_Grid_PowerWatt2(String meter_Grid_PowerWatt2) {
        Meter_Grid_PowerWatt2 = meter_Grid_PowerWatt2;
    }

    public String getMeter_Grid_Freq2() {
        return Meter_Grid_Freq2;
    }

    public void setMeter_Grid_Freq2(String meter_Grid_Freq2) {
        Meter_Grid_Freq2 = meter_Grid_Freq2;
    }

    public String getMeter_Grid_Volt3() {
        return Meter_Grid_Volt3;
    }

    public void setMeter_Grid_Volt3(String meter_Grid_Volt3) {
        Meter_Grid_Volt3 = meter_Grid_Volt3;
    }

    public String getMeter_Grid_Curr3() {
        return Meter_Grid_Curr3;
    }

    public void setMeter_Grid_Curr3(String meter_Grid_Curr3) {
        Meter_Grid_Curr3 = meter_Grid_Curr3;
    }

    public String getMeter_Grid_PowerWatt3() {
        return Meter_Grid_PowerWatt3;
    }

    public void setMeter_Grid_PowerWatt3(String meter_Grid_PowerWatt3) {
        Meter_Grid_PowerWatt3 = meter_Grid_PowerWatt3;
    }

    public String getMeter_Grid_Freq3() {
        return Meter_Grid_Freq3;
    }

    public void setMeter_Grid_Freq3(String meter_Grid_Freq3) {
        Meter_Grid_Freq3 = meter_Grid_Freq3;
    }

    /**
     * Filled only by parseBatteryPower2, and independent of BatPower even though both read the
     * same offsets of their respective responses.
     */
    public String getTotalBatteryPower() {
        return TotalBatteryPower;
    }

    public void setTotalBatteryPower(String totalBatteryPower) {
        TotalBatteryPower = totalBatteryPower;
    }
}
