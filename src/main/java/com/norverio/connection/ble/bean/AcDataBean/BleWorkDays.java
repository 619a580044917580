/*
 * Holds one time-of-use period as editable text fields, which BleAcWorkDaysBean decodes from the
 * table and encodes back after checking them.
 */
package com.norverio.connection.ble.bean.AcDataBean;

import java.io.Serializable;

/**
 * One charge or discharge period of the time-of-use mode.
 * startTime and endTime are "HH:mm"; power is a percentage of the rated power ("0" to "100");
 * weeks holds 8 '0'/'1' chars, the binary form of the weekday byte: index 7 is Monday, 6
 * Tuesday ... 1 Sunday, index 0 is unused. type is 1 for a charge period and 2 for a discharge
 * period, index its position in its list; both only travel with the bean while it is edited.
 */
public class BleWorkDays implements Serializable {
    private static final long serialVersionUID = -2375530931563358418L;

    private String startTime;
    private String endTime;
    /**
     * Kept by reference: the constructor, setWeeks and getWeeks all share the caller's array, so
     * editing that array edits this period.
     */
    private char[] weeks;
    private String power;
    private int index;
    private int type;

    /**
     * index and type are left at 0, which is neither charge nor discharge, until their setters
     * run.
     */
    public BleWorkDays(String startTime, String endTime, char[] weeks, String power) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.weeks = weeks;
        this.power = power;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public char[] getWeeks() {
        return weeks;
    }

    public void setWeeks(char[] weeks) {
        this.weeks = weeks;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
