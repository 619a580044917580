/*
 * Holds one answer of the alarm-description list: the status pair and the choices, which Gson
 * reads from the "data" key into Description items. The items are Serializable but the wrapper is
 * not, so only a single choice, or a serializable list of them, can be passed through Java
 * serialization.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Handling descriptions the user can pick from when processing an alarm.
 */
public class AlarmDescriptionResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * The field is named list but the JSON key is "data"; keep the annotation if the field is
     * renamed.
     */
    @SerializedName("data")
    private List<Description> list;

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

    public List<Description> getList() {
        return list;
    }

    public void setList(List<Description> list) {
        this.list = list;
    }

    public static class Description implements Serializable {

        /**
         * Id and text of one choice, both kept as strings and null when their keys are absent.
         */
        @SerializedName("descriptionId")
        private String descriptionId;
        @SerializedName("description")
        private String description;

        public String getDescriptionId() {
            return descriptionId;
        }

        public void setDescriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
