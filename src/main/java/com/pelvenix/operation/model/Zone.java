/*
 * Pairs a zone's display name with its windowsId, both read from JSON through Gson under keys that
 * match the field names.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

public class Zone {
    @SerializedName("name")
    private String name;

    @SerializedName("windowsId")
    private String windowsId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWindowsId() {
        return windowsId;
    }

    public void setWindowsId(String windowsId) {
        this.windowsId = windowsId;
    }
}
