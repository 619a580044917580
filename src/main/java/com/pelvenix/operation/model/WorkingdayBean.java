/*
 * Holds a day number, a selection value and a weekday label, and orders beans by day number, so
 * sorting a list puts the lowest dayNum first.
 */
package com.pelvenix.operation.model;

public class WorkingdayBean<T> implements Comparable<WorkingdayBean> {
    int dayNum;
    int select;
    String weekDay;
    public WorkingdayBean(){

    }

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
    public int compareTo(WorkingdayBean o) {
        Integer num=o.getDayNum();
        return Integer.valueOf(this.dayNum).compareTo(num);
    }
}
