/*
 * Holds one plant's summary figures as they arrive in JSON. Gson fills each String field from the
 * key named in its @SerializedName, and the getters and setters hand the raw strings back
 * unchanged. Every power, energy, earnings and direction value stays a String, so callers do any
 * number parsing and unit handling. A second construction path reads 24 of the 38 fields from an
 * Android Parcel in a fixed order. The 14 month and year fields are left out of that path.
 */
package com.pelvenix.operation.api.bean;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The class implements Serializable without a serialVersionUID, so the runtime derives one from
 * the class's shape. Adding, removing or renaming fields changes that value, and instances
 * serialized before the change then fail to deserialize. There is no no-arg constructor, so Gson
 * allocates instances without running any constructor. Every field whose key is absent from the
 * JSON stays null.
 */
public class StorePlant implements Serializable {
    /**
     * Key case is mixed. This key and the E*, direction and R* keys are capitalised, while the
     * income, earnings and energy keys start lower-case. The annotation string, not the field
     * name, must match the server's key exactly.
     */
    @SerializedName("Power")
    String Power;
    @SerializedName("todayIncome")
    String TodayIncome;
    @SerializedName("todayEarnings")
    String TodayEarnings;
    @SerializedName("totalIncome")
    String TotalIncome;
    @SerializedName("totalEarnings")
    String TotalEarnings;
    @SerializedName("totalTree")
    String TotalTree;
    @SerializedName("totalReduction")
    String TotalReduction;
    @SerializedName("monthEarnings")
    String MonthEarnings;
    @SerializedName("yearEarnings")
    String YearEarnings;
    /**
     * The fields keyed EMonth through EFeedinYear are filled only from JSON or their setters. The
     * same holds for the month and year earnings fields; the Parcel constructor skips all of them.
     */
    @SerializedName("EMonth")
    String EMonth;
    @SerializedName("EPVMonth")
    String EPVMonth;
    @SerializedName("ESelfConsumpMonth")
    String ESelfConsumpMonth;
    @SerializedName("EFeedinMonth")
    String EFeedinMonth;
    @SerializedName("EYear")
    String EYear;
    @SerializedName("EPVYear")
    String EPVYear;
    @SerializedName("ESelfConsumpYear")
    String ESelfConsumpYear;
    @SerializedName("EFeedinYear")
    String EFeedinYear;
    @SerializedName("BatPower")
    String BatPower;
    /**
     * The four direction fields are kept as the raw strings the server sends. Nothing here maps
     * them to an enum or a number.
     */
    @SerializedName("BatteryDirection")
    String BatteryDirection;
    @SerializedName("PVDirection")
    String PVDirection;
    @SerializedName("GridDirection")
    String GridDirection;
    @SerializedName("OutPutDirection")
    String OutPutDirection;
    @SerializedName("totalSellEnergy")
    String TotalSellEnergy;
    @SerializedName("todaySellEnergy")
    String TodaySellEnergy;
    @SerializedName("totalSelfConsumpEnergy")
    String TotalSelfConsumpEnergy;
    @SerializedName("todaySelfConsumpEnergy")
    String TodaySelfConsumpEnergy;
    @SerializedName("totalFeedInEnergy")
    String TotalFeedInEnergy;
    @SerializedName("todayFeedInEnergy")
    String TodayFeedInEnergy;
    @SerializedName("totalPVEnergy")
    String TotalPVEnergy;
    @SerializedName("todayPVEnergy")
    String TodayPVEnergy;
    /**
     * These two keys carry their unit in the name. Because the fields are Strings, Gson stores a
     * JSON number such as 1500 as the text "1500", and callers must parse it.
     */
    @SerializedName("RGridPowerWatt")
    String RGridPowerWatt;
    @SerializedName("ROutPowerVA")
    String ROutPowerVA;
    @SerializedName("todayPeakValleyEarnings")
    String TodayPeakValleyEarnings;
    @SerializedName("totalPeakValleyEarnings")
    String TotalPeakValleyEarnings;
    @SerializedName("monthPeakValleyEarnings")
    String MonthPeakValleyEarnings;
    @SerializedName("monthTotalEarnings")
    String MonthTotalEarnings;
    @SerializedName("yearPeakValleyEarnings")
    String YearPeakValleyEarnings;
    @SerializedName("yearTotalEarnings")
    String YearTotalEarnings;

    /**
     * Reads 24 strings strictly in this sequence and assigns each one to the next field. Parcel
     * values carry no names, so the writer must have written the same fields in the same order; a
     * swapped pair would silently land in the wrong fields. For example, the first string becomes
     * OutPutDirection and the twelfth becomes TodaySelfConsumpEnergy. The 14 month and year fields
     * are not read and remain null on this path.
     */
    protected StorePlant(Parcel in) {
        OutPutDirection = in.readString();
        TotalIncome = in.readString();
        TotalEarnings = in.readString();
        Power = in.readString();
        TodaySellEnergy = in.readString();
        TotalSelfConsumpEnergy = in.readString();
        TotalFeedInEnergy = in.readString();
        BatteryDirection = in.readString();
        TotalPVEnergy = in.readString();
        TotalReduction = in.readString();
        TodayFeedInEnergy = in.readString();
        TodaySelfConsumpEnergy = in.readString();
        PVDirection = in.readString();
        TodayPeakValleyEarnings = in.readString();
        TodayPVEnergy = in.readString();
        TotalTree = in.readString();
        ROutPowerVA = in.readString();
        TodayIncome = in.readString();
        RGridPowerWatt = in.readString();
        TotalSellEnergy = in.readString();
        TodayEarnings = in.readString();
        TotalPeakValleyEarnings = in.readString();
        GridDirection = in.readString();
        BatPower = in.readString();
    }

    /**
     * The accessors from here down to the yearly totals cover the 14 fields the Parcel constructor
     * skips. Like all the accessors, they return and store strings with no parsing, trimming or
     * null checks.
     */
    public String getMonthEarnings() {
        return MonthEarnings;
    }

    public void setMonthEarnings(String monthEarnings) {
        MonthEarnings = monthEarnings;
    }

    public String getEMonth() {
        return EMonth;
    }

    /**
     * The parameter shadows the field, hence the explicit this. The same pattern appears wherever
     * a parameter keeps the field's capitalised name.
     */
    public void setEMonth(String EMonth) {
        this.EMonth = EMonth;
    }

    public String getEPVMonth() {
        return EPVMonth;
    }

    public void setEPVMonth(String EPVMonth) {
        this.EPVMonth = EPVMonth;
    }

    public String getESelfConsumpMonth() {
        return ESelfConsumpMonth;
    }

    public void setESelfConsumpMonth(String ESelfConsumpMonth) {
        this.ESelfConsumpMonth = ESelfConsumpMonth;
    }

    public String getEFeedinMonth() {
        return EFeedinMonth;
    }

    public void setEFeedinMonth(String EFeedinMonth) {
        this.EFeedinMonth = EFeedinMonth;
    }

    public String getMonthPeakValleyEarnings() {
        return MonthPeakValleyEarnings;
    }

    public void setMonthPeakValleyEarnings(String monthPeakValleyEarnings) {
        MonthPeakValleyEarnings = monthPeakValleyEarnings;
    }

    public String getMonthTotalEarnings() {
        return MonthTotalEarnings;
    }

    public void setMonthTotalEarnings(String monthTotalEarnings) {
        MonthTotalEarnings = monthTotalEarnings;
    }

    public String getYearEarnings() {
        return YearEarnings;
    }

    public void setYearEarnings(String yearEarnings) {
        YearEarnings = yearEarnings;
    }

    public String getEYear() {
        return EYear;
    }

    public void setEYear(String EYear) {
        this.EYear = EYear;
    }

    public String getEPVYear() {
        return EPVYear;
    }

    public void setEPVYear(String EPVYear) {
        this.EPVYear = EPVYear;
    }

    public String getESelfConsumpYear() {
        return ESelfConsumpYear;
    }

    public void setESelfConsumpYear(String ESelfConsumpYear) {
        this.ESelfConsumpYear = ESelfConsumpYear;
    }

    public String getEFeedinYear() {
        return EFeedinYear;
    }

    public void setEFeedinYear(String EFeedinYear) {
        this.EFeedinYear = EFeedinYear;
    }

    public String getYearPeakValleyEarnings() {
        return YearPeakValleyEarnings;
    }

    public void setYearPeakValleyEarnings(String yearPeakValleyEarnings) {
        YearPeakValleyEarnings = yearPeakValleyEarnings;
    }

    public String getYearTotalEarnings() {
        return YearTotalEarnings;
    }

    public void setYearTotalEarnings(String yearTotalEarnings) {
        YearTotalEarnings = yearTotalEarnings;
    }

    /**
     * From here on, the accessors cover the 24 fields that the Parcel constructor also fills.
     */
    public String getOutPutDirection() {
        return OutPutDirection;
    }

    public void setOutPutDirection(String outPutDirection) {
        OutPutDirection = outPutDirection;
    }

    public String getTotalIncome() {
        return TotalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        TotalIncome = totalIncome;
    }

    public String getTotalEarnings() {
        return TotalEarnings;
    }

    public void setTotalEarnings(String totalEarnings) {
        TotalEarnings = totalEarnings;
    }

    public String getPower() {
        return Power;
    }

    public void setPower(String power) {
        Power = power;
    }

    public String getTodaySellEnergy() {
        return TodaySellEnergy;
    }

    public void setTodaySellEnergy(String todaySellEnergy) {
        TodaySellEnergy = todaySellEnergy;
    }

    public String getTotalSelfConsumpEnergy() {
        return TotalSelfConsumpEnergy;
    }

    public void setTotalSelfConsumpEnergy(String totalSelfConsumpEnergy) {
        TotalSelfConsumpEnergy = totalSelfConsumpEnergy;
    }

    public String getTotalFeedInEnergy() {
        return TotalFeedInEnergy;
    }

    public void setTotalFeedInEnergy(String totalFeedInEnergy) {
        TotalFeedInEnergy = totalFeedInEnergy;
    }

    public String getBatteryDirection() {
        return BatteryDirection;
    }

    public void setBatteryDirection(String batteryDirection) {
        BatteryDirection = batteryDirection;
    }

    public String getTotalPVEnergy() {
        return TotalPVEnergy;
    }

    public void setTotalPVEnergy(String totalPVEnergy) {
        TotalPVEnergy = totalPVEnergy;
    }

    public String getTotalReduction() {
        return TotalReduction;
    }

    public void setTotalReduction(String totalReduction) {
        TotalReduction = totalReduction;
    }

    public String getTodayFeedInEnergy() {
        return TodayFeedInEnergy;
    }

    public void setTodayFeedInEnergy(String todayFeedInEnergy) {
        TodayFeedInEnergy = todayFeedInEnergy;
    }

    public String getTodaySelfConsumpEnergy() {
        return TodaySelfConsumpEnergy;
    }

    public void setTodaySelfConsumpEnergy(String todaySelfConsumpEnergy) {
        TodaySelfConsumpEnergy = todaySelfConsumpEnergy;
    }

    public String getPVDirection() {
        return PVDirection;
    }

    public void setPVDirection(String PVDirection) {
        this.PVDirection = PVDirection;
    }

    /**
     * Peak-valley earnings come in today, month, year and total variants. Only the today and total
     * variants come through the Parcel path.
     */
    public String getTodayPeakValleyEarnings() {
        return TodayPeakValleyEarnings;
    }

    public void setTodayPeakValleyEarnings(String todayPeakValleyEarnings) {
        TodayPeakValleyEarnings = todayPeakValleyEarnings;
    }

    public String getTodayPVEnergy() {
        return TodayPVEnergy;
    }

    public void setTodayPVEnergy(String todayPVEnergy) {
        TodayPVEnergy = todayPVEnergy;
    }

    public String getTotalTree() {
        return TotalTree;
    }

    public void setTotalTree(String totalTree) {
        TotalTree = totalTree;
    }

    public String getROutPowerVA() {
        return ROutPowerVA;
    }

    public void setROutPowerVA(String ROutPowerVA) {
        this.ROutPowerVA = ROutPowerVA;
    }

    public String getTodayIncome() {
        return TodayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        TodayIncome = todayIncome;
    }

    public String getRGridPowerWatt() {
        return RGridPowerWatt;
    }

    public void setRGridPowerWatt(String RGridPowerWatt) {
        this.RGridPowerWatt = RGridPowerWatt;
    }

    public String getTotalSellEnergy() {
        return TotalSellEnergy;
    }

    public void setTotalSellEnergy(String totalSellEnergy) {
        TotalSellEnergy = totalSellEnergy;
    }

    public String getTodayEarnings() {
        return TodayEarnings;
    }

    public void setTodayEarnings(String todayEarnings) {
        TodayEarnings = todayEarnings;
    }

    public String getTotalPeakValleyEarnings() {
        return TotalPeakValleyEarnings;
    }

    public void setTotalPeakValleyEarnings(String totalPeakValleyEarnings) {
        TotalPeakValleyEarnings = totalPeakValleyEarnings;
    }

    public String getGridDirection() {
        return GridDirection;
    }

    public void setGridDirection(String gridDirection) {
        GridDirection = gridDirection;
    }

    public String getBatPower() {
        return BatPower;
    }

    public void setBatPower(String batPower) {
        BatPower = batPower;
    }

}
