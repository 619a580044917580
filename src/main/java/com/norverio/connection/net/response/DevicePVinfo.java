/*
 * Gson target for per-input PV readings. It has no error_code or error_msg of its own, so it fits
 * the data slot of a generic envelope like BaseResponse<T>.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data of device/getDevicePowerDetailList: one entry per PV input of the device.
 */
public class DevicePVinfo {

    /**
     * Holds one entry per input, in the order the server sends them; pvName labels each entry. A
     * missing pvList leaves null, not an empty list.
     */
    @SerializedName("pvList")
    private List<PvBean> pvList;

    public List<PvBean> getPvList() {
        return pvList;
    }

    public void setPvList(List<PvBean> pvList) {
        this.pvList = pvList;
    }

    /**
     * One PV input: its name and voltage (V), current (A) and power (W).
     */
    public static class PvBean {

        /**
         * All four values are text. "512.3" parses to 512.3 with Double.parseDouble, but a null
         * value throws, so check before parsing.
         */
        @SerializedName("pvName")
        private String pvName;
        @SerializedName("pvVolt")
        private String pvVolt;
        @SerializedName("pvCurr")
        private String pvCurr;
        @SerializedName("pvPower")
        private String pvPower;

        public String getPvName() {
            return pvName;
        }

        public void setPvName(String pvName) {
            this.pvName = pvName;
        }

        public String getPvVolt() {
            return pvVolt;
        }

        public void setPvVolt(String pvVolt) {
            this.pvVolt = pvVolt;
        }

        public String getPvCurr() {
            return pvCurr;
        }

        public void setPvCurr(String pvCurr) {
            this.pvCurr = pvCurr;
        }

        public String getPvPower() {
            return pvPower;
        }

        public void setPvPower(String pvPower) {
            this.pvPower = pvPower;
        }
    }
}
