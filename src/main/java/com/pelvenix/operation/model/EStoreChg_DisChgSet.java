/*
 * Holds one timed charge/discharge setting for an energy-storage device: the setting type, group
 * count, start and end times, weekly cycle mask and minimum buy energy. setBuyPowerRecord is the
 * only setter that does more than store its argument.
 */
package com.pelvenix.operation.model;

/**
 * 获取e-store定时充放电设置参数
 */
public class EStoreChg_DisChgSet {

    /**
     * "chgType": 0, 0表示时间设置 1表示电量设置
     */
    private int chgType;
    /**
     * "setNumber": 1, 设置组数
     */
    private int setNumber;
    /**
     * "startTime": "3-22", 设置的开始时间，用“-”连接的开始及结束时间
     */
    private String startTime;
    /**
     * "endTime": "2-16", 设置的结束时间
     */
    private String endTime;
    /**
     * "cycleTime": "127", //周期功能：主要是供用户设置一定周期后的，
     是否重定时设置，127代表周一～周日，0000 0001: 周日，
     0000 0111，周六和周日。
     */
    private String cycleTime;
    /**
     * "buyPowerRecord": "36000",// 最小购电量，因为逆变器也有最小购电量的设置因为和逆变器寄存器设置单位一致，此处单位为1=0.01Wh
     */
    private String buyPowerRecord;

    public int getChgType() {
        return chgType;
    }

    public void setChgType(int chgType) {
        this.chgType = chgType;
    }

    public int getSetNumber() {
        return setNumber;
    }

    public void setSetNumber(int setNumber) {
        this.setNumber = setNumber;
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

    public String getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
    }

    public String getBuyPowerRecord() {
        return buyPowerRecord;
    }

    /**
     * Strips every upper- and lower-case W so that a watt suffix is removed; for example 36000W or
     * 36000w becomes 36000. Null passes through unchanged, and other letters stay, so 3.6kW
     * becomes 3.6k.
     */
    public void setBuyPowerRecord(String buyPowerRecord) {
        if(buyPowerRecord!=null&&(buyPowerRecord.contains("w")||buyPowerRecord.contains("W"))){
            // replaceAll takes a regular expression, but W and w have no special meaning in one,
            // so each is matched literally.
            buyPowerRecord = buyPowerRecord.replaceAll("W", "");
            buyPowerRecord = buyPowerRecord.replaceAll("w", "");
        }
        this.buyPowerRecord = buyPowerRecord;
    }

    @Override
    public String toString() {
        return "EStoreChg_DisChgSet{" +
                "chgType=" + chgType +
                ", setNumber=" + setNumber +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", cycleTime='" + cycleTime + '\'' +
                ", buyPowerRecord='" + buyPowerRecord + '\'' +
                '}';
    }
}
