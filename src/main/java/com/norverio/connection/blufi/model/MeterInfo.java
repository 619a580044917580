/*
 * Data model that Gson fills from a JSON document holding a list of meters under the key "meter
 * list". Each entry becomes a MeterlistBean with identity fields, per-phase voltage, current and
 * power, and totals and frequency, all kept as strings. Binding goes through the @SerializedName
 * keys, many of which contain spaces. Those strings must match the JSON exactly, while the Java
 * field names can change freely.
 */
package com.norverio.connection.blufi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeterInfo {

    /**
     * If this key is missing, Gson leaves the field null rather than an empty list, so callers
     * must check for null before iterating.
     */
    @SerializedName("meter list")
    private List<MeterlistBean> meterlist;

    public List<MeterlistBean> getMeterlist() {
        return meterlist;
    }

    public void setMeterlist(List<MeterlistBean> meterlist) {
        this.meterlist = meterlist;
    }

    /**
     * Must stay static: Gson cannot deserialize a non-static inner class, because its constructor
     * needs an enclosing MeterInfo instance.
     */
    public static class MeterlistBean {

        @SerializedName("name")
        private String name;
        @SerializedName("model")
        private String model;
        @SerializedName("type")
        private String type;
        /**
         * The field name differs from the JSON key addr; the accessors follow the field, so
         * getRs485addr returns the value read from addr.
         */
        @SerializedName("addr")
        private String rs485addr;
        /**
         * Readings are Strings, so Gson stores a JSON number as its text, e.g. 230.5 becomes
         * "230.5". Parse the value before doing arithmetic.
         */
        @SerializedName("L1 voltage")
        private String L1voltage;
        @SerializedName("L1 current")
        private String L1current;
        @SerializedName("L1 power")
        private String L1power;
        @SerializedName("L2 voltage")
        private String L2voltage;
        @SerializedName("L2 current")
        private String L2current;
        @SerializedName("L2 power")
        private String L2power;
        @SerializedName("L3 voltage")
        private String L3voltage;
        @SerializedName("L3 current")
        private String L3current;
        @SerializedName("L3 power")
        private String L3power;
        /**
         * Read directly from its own key; nothing here sums the three phase powers.
         */
        @SerializedName("total power")
        private String totalpower;
        @SerializedName("import energy")
        private String importenergy;
        @SerializedName("export energy")
        private String exportenergy;
        /**
         * As with every reading, a key missing from the JSON leaves this field null.
         */
        @SerializedName("frequency")
        private String frequency;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRs485addr() {
            return rs485addr;
        }

        public void setRs485addr(String rs485addr) {
            this.rs485addr = rs485addr;
        }

        public String getL1voltage() {
            return L1voltage;
        }

        /**
         * The parameter shadows the field of the same name, so this is needed to assign the field.
         */
        public void setL1voltage(String L1voltage) {
            this.L1voltage = L1voltage;
        }

        public String getL1current() {
            return L1current;
        }

        public void setL1current(String L1current) {
            this.L1current = L1current;
        }

        public String getL1power() {
            return L1power;
        }

        public void setL1power(String L1power) {
            this.L1power = L1power;
        }

        public String getL2voltage() {
            return L2voltage;
        }

        public void setL2voltage(String L2voltage) {
            this.L2voltage = L2voltage;
        }

        public String getL2current() {
            return L2current;
        }

        public void setL2current(String L2current) {
            this.L2current = L2current;
        }

        public String getL2power() {
            return L2power;
        }

        public void setL2power(String L2power) {
            this.L2power = L2power;
        }

        public String getL3voltage() {
            return L3voltage;
        }

        public void setL3voltage(String L3voltage) {
            this.L3voltage = L3voltage;
        }

        public String getL3current() {
            return L3current;
        }

        public void setL3current(String L3current) {
            this.L3current = L3current;
        }

        public String getL3power() {
            return L3power;
        }

        public void setL3power(String L3power) {
            this.L3power = L3power;
        }

        public String getTotalpower() {
            return totalpower;
        }

        public void setTotalpower(String totalpower) {
            this.totalpower = totalpower;
        }

        public String getImportenergy() {
            return importenergy;
        }

        public void setImportenergy(String importenergy) {
            this.importenergy = importenergy;
        }

        public String getExportenergy() {
            return exportenergy;
        }

        public void setExportenergy(String exportenergy) {
            this.exportenergy = exportenergy;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }
    }
}
