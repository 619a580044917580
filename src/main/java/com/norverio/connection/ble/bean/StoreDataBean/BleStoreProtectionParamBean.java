/*
 * Parses one reply holding the 17 grid protection registers into display text and returns the
 * editing limits for each value. setProtectParam stores the model flag and all values in one pass.
 * Every Min/Max getter then picks its bound from that flag, while the value getters return what
 * was parsed. Nothing is read until setProtectParam has run, so before that call every value
 * getter returns null. The limits for H2 and the other model differ only in the lower voltage and
 * frequency bounds.
 */
package com.norverio.connection.ble.bean.StoreDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

/**
 * Grid protection parameters of a storage inverter: the 17 registers read from 0x3224 (0x3422
 * on H2), in this order: 10-minute overvoltage, voltage high, voltage low, frequency high,
 * frequency low (level 1), voltage high 2, voltage low 2, frequency high 2, frequency low 2
 * (level 2), then the eight trip times (voltage high, voltage low, voltage high 2, voltage low 2,
 * frequency high, frequency low, frequency high 2, frequency low 2).
 * Voltages are in 0.1 V, frequencies in 0.01 Hz, trip times in steps of 20 ms and are returned
 * raw (the screen multiplies them by 20). The limits are those the screen accepts: trip times in
 * ms, the H2 (60 Hz grid) model has its own voltage and frequency limits.
 */
public class BleStoreProtectionParamBean {
    /**
     * Selects the limit set for every Min/Max getter; it is assigned before the try, so it changes
     * even when parsing fails.
     */
    private boolean isH2;
    private String gridVolt10mHigh;
    private String voltHigh;
    private String voltLow;
    private String freqHigh;
    private String freqLow;
    private String voltHigh2;
    private String voltLow2;
    private String freqHigh2;
    private String freqLow2;
    private String gridVoltHighTripTime;
    private String gridVoltLowTripTime;
    private String gridVoltHighTripTime2;
    private String gridVoltLowTripTime2;
    private String gridFreqHighTripTime;
    private String gridFreqLowTripTime;
    private String gridFreqHighTripTime2;
    private String gridFreqLowTripTime2;

    /**
     * Expects the hex text of the reply: six hex digits before the first register (slave, function
     * code and byte count of a Modbus read reply), then four digits per register, so 74 characters
     * in all.
     */
    public void setProtectParam(boolean isH2, String data) {
        this.isH2 = isH2;
        // A null or short reply throws inside the try and is only logged. Fields assigned before
        // the throw keep their new values, and the rest keep their old ones.
        try {
            // Voltages go through set1PointData and frequencies through set2PointData, matching
            // their 0.1 V and 0.01 Hz units. For example, a register of 0x0960 (2400) stands for
            // 240.0 V, and one of 0x1388 (5000) stands for 50.00 Hz.
            gridVolt10mHigh = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(6, 10)));
            voltHigh = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(10, 14)));
            voltLow = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(14, 18)));
            freqHigh = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(18, 22)));
            freqLow = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(22, 26)));
            voltHigh2 = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(26, 30)));
            voltLow2 = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(30, 34)));
            freqHigh2 = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(34, 38)));
            freqLow2 = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(38, 42)));
            // Trip times stay as the decimal step count: a register of 0x0005 gives "5", which is
            // 100 ms at 20 ms per step.
            gridVoltHighTripTime = LocalUtils.unit16TO10_int(data.substring(42, 46));
            gridVoltLowTripTime = LocalUtils.unit16TO10_int(data.substring(46, 50));
            gridVoltHighTripTime2 = LocalUtils.unit16TO10_int(data.substring(50, 54));
            gridVoltLowTripTime2 = LocalUtils.unit16TO10_int(data.substring(54, 58));
            gridFreqHighTripTime = LocalUtils.unit16TO10_int(data.substring(58, 62));
            gridFreqLowTripTime = LocalUtils.unit16TO10_int(data.substring(62, 66));
            gridFreqHighTripTime2 = LocalUtils.unit16TO10_int(data.substring(66, 70));
            gridFreqLowTripTime2 = LocalUtils.unit16TO10_int(data.substring(70, 74));
            // Only the level-1 voltages and frequencies are logged.
            AppLog.d("store protection: " + voltHigh + "/" + voltLow + " V, " + freqHigh + "/" + freqLow + " Hz");
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    public String getGridVolt10mHighActuralvalue() {
        return gridVolt10mHigh;
    }

    /**
     * Both branches return the same text, so this range does not depend on the model.
     */
    public String getGridVolt10mHighMin() {
        return isH2 ? "220.0" : "220.0";
    }

    public String getGridVolt10mHighMax() {
        return isH2 ? "276.0" : "276.0";
    }
    public String getVoltHighActuralvalue() {
        return voltHigh;
    }

    public String getVoltHighMin() {
        // Only here and in the level-2 copy does H2 raise the lower bound, to 240.0 V against
        // 220.0 V.
        return isH2 ? "240.0" : "220.0";
    }

    public String getVoltHighMax() {
        return isH2 ? "300.0" : "300.0";
    }
    public String getVoltLowActuralvalue() {
        return voltLow;
    }

    public String getVoltLowMin() {
        return isH2 ? "100.0" : "100.0";
    }

    public String getVoltLowMax() {
        // H2 allows low-voltage settings up to 240.0 V, and the other model up to 230.0 V.
        return isH2 ? "240.0" : "230.0";
    }
    public String getFreqHighActuralvalue() {
        return freqHigh;
    }

    public String getFreqHighMin() {
        // The lower bound is the nominal grid frequency: 60.00 Hz on H2 and 50.00 Hz otherwise.
        return isH2 ? "60.00" : "50.00";
    }

    public String getFreqHighMax() {
        return isH2 ? "66.00" : "66.00";
    }
    public String getFreqLowActuralvalue() {
        return freqLow;
    }

    public String getFreqLowMin() {
        // The bound is 54.00 Hz on H2 and 44.00 Hz otherwise, each 6 Hz below that model's nominal
        // frequency.
        return isH2 ? "54.00" : "44.00";
    }

    public String getFreqLowMax() {
        return isH2 ? "60.00" : "60.00";
    }
    public String getVoltHigh2Acturalvalue() {
        return voltHigh2;
    }

    public String getVoltHigh2Min() {
        // The level-2 bounds repeat the level-1 bounds for the same quantity on each model.
        return isH2 ? "240.0" : "220.0";
    }

    public String getVoltHigh2Max() {
        return isH2 ? "300.0" : "300.0";
    }
    public String getVoltLow2Acturalvalue() {
        return voltLow2;
    }

    public String getVoltLow2Min() {
        return isH2 ? "100.0" : "100.0";
    }

    public String getVoltLow2Max() {
        return isH2 ? "240.0" : "230.0";
    }
    public String getFreqHigh2Acturalvalue() {
        return freqHigh2;
    }

    public String getFreqHigh2Min() {
        return isH2 ? "60.00" : "50.00";
    }

    public String getFreqHigh2Max() {
        return isH2 ? "66.00" : "66.00";
    }
    public String getFreqLow2Acturalvalue() {
        return freqLow2;
    }

    public String getFreqLow2Min() {
        return isH2 ? "54.00" : "44.00";
    }

    public String getFreqLow2Max() {
        return isH2 ? "60.00" : "60.00";
    }
    public String getGridVoltHighTripTimeActuralvalue() {
        return gridVoltHighTripTime;
    }

    /**
     * Trip-time limits are in ms while the value is a raw step count, so the value must be
     * multiplied by 20 before comparing. 20 ms is 1 step, and 600000 ms is 30000 steps.
     */
    public String getGridVoltHighTripTimeMin() {
        return isH2 ? "20" : "20";
    }

    public String getGridVoltHighTripTimeMax() {
        return isH2 ? "600000" : "600000";
    }
    public String getGridVoltLowTripTimeActuralvalue() {
        return gridVoltLowTripTime;
    }

    public String getGridVoltLowTripTimeMin() {
        return isH2 ? "20" : "20";
    }

    public String getGridVoltLowTripTimeMax() {
        return isH2 ? "600000" : "600000";
    }
    public String getGridVoltHighTripTime2Acturalvalue() {
        return gridVoltHighTripTime2;
    }

    public String getGridVoltHighTripTime2Min() {
        return isH2 ? "20" : "20";
    }

    public String getGridVoltHighTripTime2Max() {
        return isH2 ? "600000" : "600000";
    }
    public String getGridVoltLowTripTime2Acturalvalue() {
        return gridVoltLowTripTime2;
    }

    public String getGridVoltLowTripTime2Min() {
        return isH2 ? "20" : "20";
    }

    public String getGridVoltLowTripTime2Max() {
        return isH2 ? "600000" : "600000";
    }
    public String getGridFreqHighTripTimeActuralvalue() {
        return gridFreqHighTripTime;
    }

    public String getGridFreqHighTripTimeMin() {
        return isH2 ? "20" : "20";
    }

    public String getGridFreqHighTripTimeMax() {
        return isH2 ? "600000" : "600000";
    }
    public String getGridFreqLowTripTimeActuralvalue() {
        return gridFreqLowTripTime;
    }

    public String getGridFreqLowTripTimeMin() {
        return isH2 ? "20" : "20";
    }

    public String getGridFreqLowTripTimeMax() {
        return isH2 ? "600000" : "600000";
    }
    public String getGridFreqHighTripTime2Acturalvalue() {
        return gridFreqHighTripTime2;
    }

    public String getGridFreqHighTripTime2Min() {
        return isH2 ? "20" : "20";
    }

    public String getGridFreqHighTripTime2Max() {
        return isH2 ? "600000" : "600000";
    }
    public String getGridFreqLowTripTime2Acturalvalue() {
        return gridFreqLowTripTime2;
    }

    public String getGridFreqLowTripTime2Min() {
        return isH2 ? "20" : "20";
    }

    public String getGridFreqLowTripTime2Max() {
        // All eight trip times share the 20 to 600000 ms range on both models.
        return isH2 ? "600000" : "600000";
    }
}
