/*
 * Reads one power-flow answer: the status pair and a PowerFlow built from "data". For each of the
 * four sides (PV, grid, battery and load), PowerFlow holds a power value and a separate direction.
 * A reader needs both fields of a side, since the power alone does not say which way it flows.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The power flow of an AC-coupled plant: power of each side in W and the direction of each
 * flow (1 in, -1 out, 0 none).
 */
public class DevicePowerFlowResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when "data" is missing, so check it before reading any side.
     */
    @SerializedName("data")
    private PowerFlow powerFlow;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public PowerFlow getPowerFlow() {
        return powerFlow;
    }

    public void setPowerFlow(PowerFlow powerFlow) {
        this.powerFlow = powerFlow;
    }

    /**
     * Not Serializable, unlike the alarm items, so it cannot go through Java serialization as it
     * stands.
     */
    public static class PowerFlow {

        /**
         * Doubles that default to 0.0 when a key is absent, so a missing value reads the same as
         * no power.
         */
        @SerializedName("pvPower")
        private double pvPower;
        @SerializedName("gridPower")
        private double gridPower;
        @SerializedName("batteryPower")
        private double batteryPower;
        @SerializedName("loadPower")
        private double loadPower;
        /**
         * Direction ints default to 0, meaning none, when a key is absent. For example, gridPower
         * 800.0 with gridDirection -1 reads as 800 W flowing out, while the same 800.0 with
         * direction 0 reads as no flow.
         */
        @SerializedName("pvDirection")
        private int pvDirection;
        @SerializedName("gridDirection")
        private int gridDirection;
        @SerializedName("batteryDirection")
        private int batteryDirection;
        @SerializedName("loadDirection")
        private int loadDirection;

        public double getPvPower() {
            return pvPower;
        }

        public void setPvPower(double pvPower) {
            this.pvPower = pvPower;
        }

        public double getGridPower() {
            return gridPower;
        }

        public void setGridPower(double gridPower) {
            this.gridPower = gridPower;
        }

        public double getBatteryPower() {
            return batteryPower;
        }

        public void setBatteryPower(double batteryPower) {
            this.batteryPower = batteryPower;
        }

        public double getLoadPower() {
            return loadPower;
        }

        public void setLoadPower(double loadPower) {
            this.loadPower = loadPower;
        }

        public int getPvDirection() {
            return pvDirection;
        }

        public void setPvDirection(int pvDirection) {
            this.pvDirection = pvDirection;
        }

        public int getGridDirection() {
            return gridDirection;
        }

        public void setGridDirection(int gridDirection) {
            this.gridDirection = gridDirection;
        }

        public int getBatteryDirection() {
            return batteryDirection;
        }

        public void setBatteryDirection(int batteryDirection) {
            this.batteryDirection = batteryDirection;
        }

        public int getLoadDirection() {
            return loadDirection;
        }

        public void setLoadDirection(int loadDirection) {
            this.loadDirection = loadDirection;
        }
    }
}
