/*
 * Holds a day number, a select flag and a weekday label, and orders instances by day number so
 * that sorting a list of them works.
 */
package com.norverio.connection.common.bean;

public class WorkingDayBean implements Comparable<WorkingDayBean>{
    int dayNum;
    int select;
    String weekDay;

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    @Override
    public int compareTo(WorkingDayBean workingDayBean) {
        // Sorts ascending by dayNum: this 2 against another 5 gives a negative result, so 2 comes
        // first; a null argument throws.
        Integer otherDayNum = workingDayBean.getDayNum();
        return Integer.valueOf(this.dayNum).compareTo(otherDayNum);
}
}
