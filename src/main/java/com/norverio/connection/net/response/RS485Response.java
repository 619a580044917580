/*
 * Holds an RS485 settings reply through Gson. It keeps an error code and message, with the "data"
 * object mapped into an RS485Param that has a communication address and a baud rate, both as
 * strings.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

public class RS485Response {

    /**
     * data : {"commAdd":"1","baudRate":"1","_id":"5c5917d38dfc6733359d3317"}
     * error_code : 200
     * error_msg : OK
     */

    @SerializedName("error_code")
    String error_code;
    @SerializedName("error_msg")
    String error_msg;
    /**
     * Filled from the JSON "data" key and left null when the reply lacks it.
     */
    @SerializedName("data")
    RS485Param rs485Param;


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

    public RS485Param getRs485Param() {
        return rs485Param;
    }

    public void setRs485Param(RS485Param rs485Param) {
        this.rs485Param = rs485Param;
    }

    /**
     * A non-static inner class, so creating one directly in code needs an enclosing RS485Response,
     * in the form outer.new RS485Param().
     */
    public class RS485Param {
        @SerializedName("commAdd")
        String commAdd;

        /**
         * Kept as text, as in the sample above, where "1" comes as a string; callers must parse it
         * themselves.
         */
        @SerializedName("baudRate")
        String baudRate;

        public String getCommAdd() {
            return commAdd;
        }

        public void setCommAdd(String commAdd) {
            this.commAdd = commAdd;
        }

        public String getBaudRate() {
            return baudRate;
        }

        public void setBaudRate(String baudRate) {
            this.baudRate = baudRate;
        }
    }
}
