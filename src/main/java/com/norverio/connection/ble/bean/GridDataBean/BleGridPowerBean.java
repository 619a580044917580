/*
 * Stores one row of an energy history for display; both values are kept as ready-made text, and
 * the bean only sets and returns them, with no parsing.
 */
package com.norverio.connection.ble.bean.GridDataBean;

/**
 * One row of an energy history: a label for the period (day, month or year) and its energy in
 * kWh as display text.
 */
public class BleGridPowerBean {

    private String time;    //时间标签
    private String power;   //发电量 kWh

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }
}
