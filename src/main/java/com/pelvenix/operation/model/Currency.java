/*
 * Gson fills value and text from the same-named JSON keys; both stay null when absent, and the
 * class does no lookup or formatting of the code.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * A currency a plant's price can be given in: value is its code (e.g. "EUR"), text what is
 * shown.
 */
public class Currency {

    @SerializedName("value")
    private String value;
    @SerializedName("text")
    private String text;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
