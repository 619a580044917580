/*
 * Receives a registration result from JSON through Gson, where @SerializedName ties each field to
 * its exact key. The setters return this, so several can be chained.
 */
package com.pelvenix.operation.api.bean;

import com.google.gson.annotations.SerializedName;

public class RegisterData {
    @SerializedName("g_UID")
    private String g_UID;
    @SerializedName("i_ID")
    private String i_ID;
    @SerializedName("i_result")
    private int i_result;

    public String getG_UID() {
        return g_UID;
    }

    public RegisterData setG_UID(String g_UID) {
        this.g_UID = g_UID;
        return this;
    }

    public String getI_ID() {
        return i_ID;
    }

    public RegisterData setI_ID(String i_ID) {
        this.i_ID = i_ID;
        return this;
    }

    public int getI_result() {
        return i_result;
    }

    public RegisterData setI_result(int i_result) {
        this.i_result = i_result;
        return this;
    }

    @Override
    public String toString() {
        return "RegisterData{" +
                "g_UID='" + g_UID + '\'' +
                ", i_ID='" + i_ID + '\'' +
                ", i_result=" + i_result +
                '}';
    }
}
