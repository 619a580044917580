/*
 * Gson parses an answer whose status sits under Respone_error_code and Respone_error_msg and whose
 * plants sit one level down, in Respone_data.plant, so callers reach them through
 * getData().getPlant().
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.Plant;

import java.util.List;

/**
 * Plants in the old plant format (getPlants3, getSiglePlants2).
 */
public class SharingPlantResponse {

    @SerializedName("Respone_error_code")
    private String respone_error_code;
    @SerializedName("Respone_error_msg")
    private String respone_error_msg;
    /**
     * Null when Respone_data is absent, so check it before calling getPlant().
     */
    @SerializedName("Respone_data")
    private DataBean data;

    public String getRespone_error_code() {
        return respone_error_code;
    }

    public void setRespone_error_code(String respone_error_code) {
        this.respone_error_code = respone_error_code;
    }

    public String getRespone_error_msg() {
        return respone_error_msg;
    }

    public void setRespone_error_msg(String respone_error_msg) {
        this.respone_error_msg = respone_error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper for the Respone_data object; its only key read is plant, a list of Plant.
     */
    public static class DataBean {

        @SerializedName("plant")
        private List<Plant> plant;

        public List<Plant> getPlant() {
            return plant;
        }

        public void setPlant(List<Plant> plant) {
            this.plant = plant;
        }
    }
}
