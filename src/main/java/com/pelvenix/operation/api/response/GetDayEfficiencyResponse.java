/*
 * Maps a reply whose keys carry the Respone_ prefix, unlike the error_code form of most replies
 * here, so it needs its own field names. Respone_data decodes into ResponeData, which holds one
 * packed String.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Per-device yield (kWh/kWp) through one day (GetkWhkWpReadtimeData). valueStr holds
 * "time#sn=value,sn=value|time#...".
 */
public class GetDayEfficiencyResponse {

    @SerializedName("Respone_error_code")
    private String Respone_error_code;
    @SerializedName("Respone_error_msg")
    private String Respone_error_msg;
    @SerializedName("Respone_data")
    private ResponeData responeData;

    public String getRespone_error_code() {
        return Respone_error_code;
    }

    public void setRespone_error_code(String value) {
        this.Respone_error_code = value;
    }

    public String getRespone_error_msg() {
        return Respone_error_msg;
    }

    public void setRespone_error_msg(String value) {
        this.Respone_error_msg = value;
    }

    public ResponeData getResponeData() {
        return responeData;
    }

    public void setResponeData(ResponeData responeData) {
        this.responeData = responeData;
    }

    public static class ResponeData {

        /**
         * This is packed text, not a structure. A reader splits it on '|' for time points, then on
         * '#' for the time, then on ',' and '=' for each device. For example,
         * "t1#A1=0.5,B2=0.7|t2#A1=0.6" gives two time points, the first with two devices.
         */
        @SerializedName("valueStr")
        private String valueStr;

        public String getValueStr() {
            return valueStr;
        }

        public void setValueStr(String valueStr) {
            this.valueStr = valueStr;
        }
    }
}
