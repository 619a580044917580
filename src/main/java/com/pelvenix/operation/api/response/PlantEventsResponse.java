/*
 * Holds one decoded page of plant events. Its JSON keys all carry the "Respone_" prefix, and the
 * event list is nested one level down inside a DataBean.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.PlantEvent;

import java.util.List;

/**
 * A page of the events of a plant (GetPlantEvents2).
 */
public class PlantEventsResponse {

    /**
     * Gson matches keys exactly, so these fields fill only from keys spelled "Respone_error_code",
     * "Respone_error_msg" and "Respone_data". An answer using plain "error_code" leaves them null.
     */
    @SerializedName("Respone_error_code")
    private String Respone_error_code;
    @SerializedName("Respone_error_msg")
    private String Respone_error_msg;
    @SerializedName("Respone_data")
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reach the events with getData().getPlantEvents(); either step returns null when its key
         * is missing.
         */
        @SerializedName("plantEvents")
        private List<PlantEvent> plantEvents;

        public List<PlantEvent> getPlantEvents() {
            return plantEvents;
        }

        public void setPlantEvents(List<PlantEvent> plantEvents) {
            this.plantEvents = plantEvents;
        }
    }
}
