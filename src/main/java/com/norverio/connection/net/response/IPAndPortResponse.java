/*
 * Gson maps the communication settings reply onto this class: the status pair error_code and
 * error_msg, plus data, which becomes an IPParam holding the address and port. Both values are
 * kept as text exactly as the server sends them, so a caller that needs the port as a number has
 * to parse it.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of deviceMaintenance/getComConfSetting: the server address the device reports to.
 */
public class IPAndPortResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when the reply has no data object, so check it before reading the address.
     */
    @SerializedName("data")
    private IPParam ipParam;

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

    public IPParam getIpParam() {
        return ipParam;
    }

    public void setIpParam(IPParam ipParam) {
        this.ipParam = ipParam;
    }

    public static class IPParam {

        @SerializedName("ip")
        private String ip;
        @SerializedName("port")
        private String port;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }
    }
}
