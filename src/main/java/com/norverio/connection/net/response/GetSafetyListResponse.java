/*
 * Gson maps the JSON reply of the safety list request onto this class: error_code and error_msg
 * come over as text, and data is typed as Object. Because of that, Gson builds data from plain
 * collections, with JSON objects as maps, arrays as lists and numbers as Double, and never from
 * SafetyParam. SafetyParam describes one entry of those lists, so a screen that wants it has to
 * convert each map itself. The @SerializedName values, not the field names, tie each field to its
 * JSON key, so a field can be renamed freely as long as its annotation keeps the server's key.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of deviceSetting/getSafetyList. data is kept untyped: Gson fills it as a map from a group
 * name to the list of safety standards of that group, and the screens read the entries from it.
 */
public class GetSafetyListResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Declared as Object so data of any shape is accepted. A reply without data leaves it null,
     * and callers must cast it to the map type before reading it.
     */
    @SerializedName("data")
    private Object jsonObject;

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

    public Object getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(Object jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * One safety standard of one country, with the country named in Chinese and in English.
     */
    public static class SafetyParam {

        /**
         * All six fields stay null when their key is missing from an entry; nothing here checks
         * them.
         */
        @SerializedName("countryCn")
        private String countryCn;
        @SerializedName("countryCode")
        private String countryCode;
        @SerializedName("countryEn")
        private String countryEn;
        @SerializedName("model")
        private String model;
        @SerializedName("safetyCode")
        private String safetyCode;
        @SerializedName("safetyName")
        private String safetyName;

        public String getCountryCn() {
            return countryCn;
        }

        public void setCountryCn(String countryCn) {
            this.countryCn = countryCn;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryEn() {
            return countryEn;
        }

        public void setCountryEn(String countryEn) {
            this.countryEn = countryEn;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSafetyCode() {
            return safetyCode;
        }

        public void setSafetyCode(String safetyCode) {
            this.safetyCode = safetyCode;
        }

        public String getSafetyName() {
            return safetyName;
        }

        public void setSafetyName(String safetyName) {
            this.safetyName = safetyName;
        }
    }
}
