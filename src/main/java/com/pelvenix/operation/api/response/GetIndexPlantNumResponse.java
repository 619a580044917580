/*
 * Holds a parsed plant summary: Gson binds data, error_code and error_msg, and DataBean gives
 * plant counts by state plus a total capacity. Values are stored exactly as sent; nothing here
 * derives or checks them.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * 文件描述：请求电站数据的响应体
 */
public class GetIndexPlantNumResponse {

    /**
     * Null when the reply has no data key, so check it before reading counts.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class DataBean {

        /**
         * Counts are ints, so a missing key reads as 0; nothing checks that totalPlantNum equals
         * alarmPlantNum plus normalPlantNum plus offlinePlantNum, e.g. 3, 5 and 1 with a total of
         * 10 are kept as they arrive.
         */
        @SerializedName("alarmPlantNum")
        private int alarmPlantNum;
        @SerializedName("normalPlantNum")
        private int normalPlantNum;
        @SerializedName("offlinePlantNum")
        private int offlinePlantNum;
        /**
         * The only double in DataBean; no unit is attached to it here.
         */
        @SerializedName("totalCapacity")
        private double totalCapacity;
        @SerializedName("totalPlantNum")
        private int totalPlantNum;

        public double getTotalCapacity() {
            return totalCapacity;
        }

        public void setTotalCapacity(double totalCapacity) {
            this.totalCapacity = totalCapacity;
        }

        public int getTotalPlantNum() {
            return totalPlantNum;
        }

        public void setTotalPlantNum(int totalPlantNum) {
            this.totalPlantNum = totalPlantNum;
        }

        public int getNormalPlantNum() {
            return normalPlantNum;
        }

        public void setNormalPlantNum(int normalPlantNum) {
            this.normalPlantNum = normalPlantNum;
        }

        public int getAlarmPlantNum() {
            return alarmPlantNum;
        }

        public void setAlarmPlantNum(int alarmPlantNum) {
            this.alarmPlantNum = alarmPlantNum;
        }

        public int getOfflinePlantNum() {
            return offlinePlantNum;
        }

        public void setOfflinePlantNum(int offlinePlantNum) {
            this.offlinePlantNum = offlinePlantNum;
        }
    }
}
