/*
 * Gson reads the region reply into the error pair and a list of Provinces_area entries, each
 * holding a code, a name and a parentCode.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The provinces of a country, or the cities or districts below a region code (same JSON as the
 * connection module's GetProvincesListResponse).
 */
public class GetProvincesListResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * The JSON key data maps to provincesList, so the getter is getProvincesList. It is null when
     * the key is missing and empty for [].
     */
    @SerializedName("data")
    private List<Provinces_area> provincesList;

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

    public List<Provinces_area> getProvincesList() {
        return provincesList;
    }

    public void setProvincesList(List<Provinces_area> provincesList) {
        this.provincesList = provincesList;
    }

    public static class Provinces_area {

        /**
         * Codes are strings, so they keep leading zeros and must be compared with equals, not ==.
         */
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;
        /**
         * Kept as text like code. Nothing here matches it to another entry's code, and a missing
         * key leaves null rather than an empty string.
         */
        @SerializedName("parentCode")
        private String parentCode;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }
    }
}
