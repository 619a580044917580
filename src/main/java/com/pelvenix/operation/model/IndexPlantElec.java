/*
 * Gson model for a plant's total, today's and this month's energy figures as doubles. A key
 * missing from the JSON leaves 0.0, so an absent figure and a zero figure look the same.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

public class IndexPlantElec {
    /**
     * Units are whatever the server sends; nothing here converts them.
     */
    @SerializedName("totalEnergy")
    private double totalEnergy;

    @SerializedName("todayEnergy")
    private double todayEnergy;

    @SerializedName("monthEnergy")
    private double monthEnergy;

    public double getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(double totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public double getTodayEnergy() {
        return todayEnergy;
    }

    public void setTodayEnergy(double todayEnergy) {
        this.todayEnergy = todayEnergy;
    }

    public double getMonthEnergy() {
        return monthEnergy;
    }

    public void setMonthEnergy(double monthEnergy) {
        this.monthEnergy = monthEnergy;
    }
}
