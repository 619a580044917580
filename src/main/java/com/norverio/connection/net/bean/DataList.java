/*
 * Holds one option of a choice item as Gson parses it, plus a select flag that the multi-choice
 * list sets and reads.
 */
package com.norverio.connection.net.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a choice item: the name shown, the value sent, the component it brings along and
 * its index; select marks it chosen in a multi-choice list.
 */
public class DataList {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;
    @SerializedName("componentId")
    private String componentId;
    /**
     * Kept as text, like value, so any numeric use has to parse it.
     */
    @SerializedName("index")
    private String index;
    /**
     * Defaults to false when absent from the JSON; NetMultiSelectAdapter flips it on taps and
     * counts it for select-all.
     */
    @SerializedName("select")
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
