/*
 * An immutable label and value pair whose toString is the label, so a list adapter that draws
 * items by toString shows the label while the value stays behind for sending.
 */
package com.norverio.connection.common.bean;

/**
 * A choice shown in a list: the text the user sees and the value sent for it.
 */
public class DataCommonBean {
    private String name;
    private String value;

    public DataCommonBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
