/*
 * Carries one snapshot of a device's energy flow: a wrapper with data, error_code and error_msg,
 * and a DataBean of power readings, direction values, battery state, a device serial and two long
 * timestamps. No JSON annotations are present, so a mapper that binds by field name sees the names
 * as written, including error_code, error_msg and batCapcity. Both classes implement Serializable,
 * so a whole response can go through Java serialization. Nothing is computed or validated; every
 * member is plain field access.
 */
package com.pelvenix.operation.api.response;

import java.io.Serializable;

/**
 * 文件描述：设备能流图的请求响应体
 */
public class GetDeviceEnergyViewInfoResponse implements Serializable {

    private DataBean data;
    /**
     * The accessors are named getErrorCode and setErrorCode while the field keeps the underscore
     * form, so a mapper reading fields and one reading bean properties would see different names.
     */
    private String error_code;
    private String error_msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorCode() {
        return error_code;
    }

    public void setErrorCode(String error_code) {
        this.error_code = error_code;
    }

    public String getErrorMsg() {
        return error_msg;
    }

    public void setErrorMsg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * This nested class implements Serializable, so Java serialization of the outer response
     * also covers data when it is non-null.
     */
    public static class DataBean implements Serializable {

        /**
         * Power readings and direction values are all doubles here, unlike the int direction
         * fields of GetEnergyPreviewInfoResponse, so fractional direction values are kept as
         * given.
         */
        private double backupLoadPower;
        /**
         * batCapcity and batEnergyPercent describe battery state rather than a flow; neither has a
         * matching direction field.
         */
        private double batCapcity;
        /**
         * Most flows come as a power and direction pair sharing a prefix, e.g. batConsumpPower
         * with batConsumpDirection and gridPower with gridDirection; the two are independent
         * fields and nothing here keeps them consistent.
         */
        private double batConsumpDirection;
        private double batConsumpPower;
        private double batEnergyPercent;
        private double batGridDirection;
        private double batGridPower;
        private double batteryDirection;
        private double batteryPower;
        /**
         * Held as a long so values past int range survive; no unit or conversion is applied, and 0
         * is also the value before anything is set.
         */
        private long dataTime;
        /**
         * Device serial as a plain string; null until set.
         */
        private String devicesn;
        /**
         * gridChargePower has no direction counterpart, unlike gridPower and gridConsumpPower.
         */
        private double gridChargePower;
        private double gridConsumpDirection;
        private double gridConsumpPower;
        private double gridDirection;
        private double gridPower;
        /**
         * inputOutputDirection and loadDirection have no power field with the same prefix;
         * totalLoadPower and backupLoadPower in turn have no direction of their own.
         */
        private double inputOutputDirection;
        private double loadDirection;
        private double pvChargeDirection;
        private double pvChargePower;
        private double pvConsumpDirection;
        private double pvConsumpPower;
        private double pvDirection;
        private double pvGridDirection;
        private double pvGridPower;
        /**
         * pvPower and solarPower are separate values with no relation enforced between them.
         */
        private double pvPower;
        private double solarPower;
        private double totalLoadPower;
        /**
         * A second long timestamp, set independently of dataTime; nothing orders the two.
         */
        private long updateDate;

        public double getBackupLoadPower() {
            return backupLoadPower;
        }

        public void setBackupLoadPower(double backupLoadPower) {
            this.backupLoadPower = backupLoadPower;
        }

        public double getBatCapcity() {
            return batCapcity;
        }

        public void setBatCapcity(double batCapcity) {
            this.batCapcity = batCapcity;
        }

        public double getBatConsumpDirection() {
            return batConsumpDirection;
        }

        public void setBatConsumpDirection(double batConsumpDirection) {
            this.batConsumpDirection = batConsumpDirection;
        }

        public double getBatConsumpPower() {
            return batConsumpPower;
        }

        public void setBatConsumpPower(double batConsumpPower) {
            this.batConsumpPower = batConsumpPower;
        }

        public double getBatEnergyPercent() {
            return batEnergyPercent;
        }

        public void setBatEnergyPercent(double batEnergyPercent) {
            this.batEnergyPercent = batEnergyPercent;
        }

        public double getBatGridDirection() {
            return batGridDirection;
        }

        public void setBatGridDirection(double batGridDirection) {
            this.batGridDirection = batGridDirection;
        }

        public double getBatGridPower() {
            return batGridPower;
        }

        public void setBatGridPower(double batGridPower) {
            this.batGridPower = batGridPower;
        }

        public double getBatteryDirection() {
            return batteryDirection;
        }

        public void setBatteryDirection(double batteryDirection) {
            this.batteryDirection = batteryDirection;
        }

        public double getBatteryPower() {
            return batteryPower;
        }

        public void setBatteryPower(double batteryPower) {
            this.batteryPower = batteryPower;
        }

        public long getDataTime() {
            return dataTime;
        }

        public void setDataTime(long dataTime) {
            this.dataTime = dataTime;
        }

        public String getDevicesn() {
            return devicesn;
        }

        public void setDevicesn(String devicesn) {
            this.devicesn = devicesn;
        }

        public double getGridChargePower() {
            return gridChargePower;
        }

        public void setGridChargePower(double gridChargePower) {
            this.gridChargePower = gridChargePower;
        }

        public double getGridConsumpDirection() {
            return gridConsumpDirection;
        }

        public void setGridConsumpDirection(double gridConsumpDirection) {
            this.gridConsumpDirection = gridConsumpDirection;
        }

        public double getGridConsumpPower() {
            return gridConsumpPower;
        }

        public void setGridConsumpPower(double gridConsumpPower) {
            this.gridConsumpPower = gridConsumpPower;
        }

        public double getGridDirection() {
            return gridDirection;
        }

        public void setGridDirection(double gridDirection) {
            this.gridDirection = gridDirection;
        }

        public double getGridPower() {
            return gridPower;
        }

        public void setGridPower(double gridPower) {
            this.gridPower = gridPower;
        }

        public double getInputOutputDirection() {
            return inputOutputDirection;
        }

        public void setInputOutputDirection(double inputOutputDirection) {
            this.inputOutputDirection = inputOutputDirection;
        }

        public double getLoadDirection() {
            return loadDirection;
        }

        public void setLoadDirection(double loadDirection) {
            this.loadDirection = loadDirection;
        }

        public double getPvChargeDirection() {
            return pvChargeDirection;
        }

        public void setPvChargeDirection(double pvChargeDirection) {
            this.pvChargeDirection = pvChargeDirection;
        }

        public double getPvChargePower() {
            return pvChargePower;
        }

        public void setPvChargePower(double pvChargePower) {
            this.pvChargePower = pvChargePower;
        }

        public double getPvConsumpDirection() {
            return pvConsumpDirection;
        }

        public void setPvConsumpDirection(double pvConsumpDirection) {
            this.pvConsumpDirection = pvConsumpDirection;
        }

        public double getPvConsumpPower() {
            return pvConsumpPower;
        }

        public void setPvConsumpPower(double pvConsumpPower) {
            this.pvConsumpPower = pvConsumpPower;
        }

        public double getPvDirection() {
            return pvDirection;
        }

        public void setPvDirection(double pvDirection) {
            this.pvDirection = pvDirection;
        }

        public double getPvGridDirection() {
            return pvGridDirection;
        }

        public void setPvGridDirection(double pvGridDirection) {
            this.pvGridDirection = pvGridDirection;
        }

        public double getPvGridPower() {
            return pvGridPower;
        }

        public void setPvGridPower(double pvGridPower) {
            this.pvGridPower = pvGridPower;
        }

        public double getPvPower() {
            return pvPower;
        }

        public void setPvPower(double pvPower) {
            this.pvPower = pvPower;
        }

        public double getSolarPower() {
            return solarPower;
        }

        public void setSolarPower(double solarPower) {
            this.solarPower = solarPower;
        }

        public double getTotalLoadPower() {
            return totalLoadPower;
        }

        public void setTotalLoadPower(double totalLoadPower) {
            this.totalLoadPower = totalLoadPower;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }
    }
}
