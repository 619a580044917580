/*
 * Binds the inverter-page answer. The error pair sits at the top level and the inverters are one
 * level down, so a reader goes from the response to InverterData and then to its list of Inverter.
 * Gson fills every level from the SerializedName keys.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.Inverter;

import java.util.List;

/**
 * A page of the inverters of a plant (getInverters3).
 */
public class GetInvertersResponse {

    /**
     * The fields keep the JSON's snake case, so the accessors are getError_code and getError_msg
     * rather than the camel-case pair most other responses use.
     */
    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    @SerializedName("data")
    private InverterData data;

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

    public InverterData getData() {
        return data;
    }

    public void setData(InverterData data) {
        this.data = data;
    }

    /**
     * The data object needs its own type only because the list sits under the inverterList key
     * inside data, not as data itself.
     */
    public static class InverterData {

        /**
         * Null when the key is absent; an empty JSON array gives an empty list.
         */
        @SerializedName("inverterList")
        private List<Inverter> inverterList;

        public List<Inverter> getInverterList() {
            return inverterList;
        }

        public void setInverterList(List<Inverter> inverterList) {
            this.inverterList = inverterList;
        }
    }
}
