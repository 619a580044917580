/*
 * Decodes the grid inverter's expert block once, in its constructor, into unchanging display
 * strings that the getters return. Each value is one register picked by its offset from 0x1000. It
 * is kept either as raw decimal text or scaled with LocalUtils' 1-, 2- or 3-decimal formatters to
 * match its unit. Registers the class does not name are skipped, among them offsets 0x00 to 0x08,
 * 0x10, 0x37 and 0x39 to 0x45. The highest register read, 0x46, ends at character 290, so the
 * reply must reach that far.
 */
package com.norverio.connection.ble.bean.GridDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

/**
 * The grid inverter's expert parameters, parsed from the reply to the 71-register read from
 * 0x1000 ("010310000047"), the block the protection, characteristic, power and grid parameter
 * screens all read. Register (offset from 0x1000) and unit of each value:
 * 0x09 function mask (16 binary chars, bit 15 first), 0x0D bus voltage limit 0.1 V,
 * 0x0E/0x0F MPPT voltage high/low 0.1 V, 0x11/0x12 DCI and GFCI limits mA, 0x17/0x18 start and
 * shut-down voltage 0.1 V, 0x19 ISO limit kOhm, 0x1A/0x1B reconnect and error-clear time s,
 * 0x1C power limit 0.1 %, 0x1D reactive mode (2 = negative power factor), 0x1E power factor
 * 0.001, 0x24-0x2C voltage (0.1 V) and frequency (0.01 Hz) limits of levels 1 and 2,
 * 0x2D-0x34 the eight trip times (raw, steps of 20 ms), 0x35/0x36 power adjust coefficients 1 and
 * 2 (0.1), 0x38 coefficient 4 (0.001), 0x46 PV input mode code.
 * The block has the same layout for all grid device types. A reply too short for it throws, so
 * the screens report the read as failed.
 */
public class BleGridExpertModeInfoBean {
    /**
     * All fields are final and set only in the constructor, so a bean either holds every value or
     * was never built.
     */
    private final String FunMask;
    private final String BusVoltHigh;
    private final String MpptVoltHigh;
    private final String MpptVoltLow;
    private final String DCIMax;
    private final String GFCIMax;
    private final String StartVolt;
    private final String ShutDownVolt;
    private final String ISOLimit;
    private final String ReConnTime;
    private final String ErrClrTime;
    private final String PowerLimited;
    private final String ReactiveMode;
    private final String ReactiveValue;
    private final String GridVolt10mHigh;
    private final String GridVoltHigh;
    private final String GridVoltLow;
    private final String GridFreqHigh;
    private final String GridFreqLow;
    private final String GridVoltHigh2;
    private final String GridVoltLow2;
    private final String GridFreqHigh2;
    private final String GridFreqLow2;
    private final String GridVoltHighTripTime;
    private final String GridVoltLowTripTime;
    private final String GridVoltHighTripTime2;
    private final String GridVoltLowTripTime2;
    private final String GridFreqHighTripTime;
    private final String GridFreqLowTripTime;
    private final String GridFreqHighTripTime2;
    private final String GridFreqLowTripTime2;
    private final String PowerAdjCoff1;
    private final String PowerAdjCoff2;
    private final String PowerAdjCoff4;
    private final String PVInputMode;

    /**
     * deviceType appears only in the log line. The first register that fails to parse throws out
     * of the constructor, and no bean is made.
     */
    public BleGridExpertModeInfoBean(int deviceType, String data) {
        // Each value is read from its own fixed offset, so the statements can run in any order
        // without changing the results.
        FunMask = binary16(register(data, 0x09));
        // Voltages keep one decimal: a raw 3600 stands for 360.0 V.
        BusVoltHigh = LocalUtils.set1PointData(String.valueOf(register(data, 0x0D)));
        MpptVoltHigh = LocalUtils.set1PointData(String.valueOf(register(data, 0x0E)));
        MpptVoltLow = LocalUtils.set1PointData(String.valueOf(register(data, 0x0F)));
        // DCI, GFCI, ISO and the two times are already in whole units and stay plain decimals.
        DCIMax = String.valueOf(register(data, 0x11));
        GFCIMax = String.valueOf(register(data, 0x12));
        StartVolt = LocalUtils.set1PointData(String.valueOf(register(data, 0x17)));
        ShutDownVolt = LocalUtils.set1PointData(String.valueOf(register(data, 0x18)));
        ISOLimit = String.valueOf(register(data, 0x19));
        ReConnTime = String.valueOf(register(data, 0x1A));
        ErrClrTime = String.valueOf(register(data, 0x1B));
        PowerLimited = LocalUtils.set1PointData(String.valueOf(register(data, 0x1C)));
        ReactiveMode = String.valueOf(register(data, 0x1D));
        // Three decimals, so a raw 950 is 0.950. Only the magnitude is here; the sign comes from
        // ReactiveMode.
        ReactiveValue = LocalUtils.set3PointData(String.valueOf(register(data, 0x1E)));
        GridVolt10mHigh = LocalUtils.set1PointData(String.valueOf(register(data, 0x24)));
        GridVoltHigh = LocalUtils.set1PointData(String.valueOf(register(data, 0x25)));
        GridVoltLow = LocalUtils.set1PointData(String.valueOf(register(data, 0x26)));
        // Frequencies keep two decimals: a raw 5150 is 51.50 Hz.
        GridFreqHigh = LocalUtils.set2PointData(String.valueOf(register(data, 0x27)));
        GridFreqLow = LocalUtils.set2PointData(String.valueOf(register(data, 0x28)));
        GridVoltHigh2 = LocalUtils.set1PointData(String.valueOf(register(data, 0x29)));
        GridVoltLow2 = LocalUtils.set1PointData(String.valueOf(register(data, 0x2A)));
        GridFreqHigh2 = LocalUtils.set2PointData(String.valueOf(register(data, 0x2B)));
        GridFreqLow2 = LocalUtils.set2PointData(String.valueOf(register(data, 0x2C)));
        // Trip times stay raw step counts, not milliseconds, so a raw 10 means 200 ms.
        GridVoltHighTripTime = String.valueOf(register(data, 0x2D));
        GridVoltLowTripTime = String.valueOf(register(data, 0x2E));
        GridVoltHighTripTime2 = String.valueOf(register(data, 0x2F));
        GridVoltLowTripTime2 = String.valueOf(register(data, 0x30));
        GridFreqHighTripTime = String.valueOf(register(data, 0x31));
        GridFreqLowTripTime = String.valueOf(register(data, 0x32));
        GridFreqHighTripTime2 = String.valueOf(register(data, 0x33));
        GridFreqLowTripTime2 = String.valueOf(register(data, 0x34));
        // Coefficients 1 and 2 keep one decimal and coefficient 4 keeps three; offset 0x37 between
        // them is not read.
        PowerAdjCoff1 = LocalUtils.set1PointData(String.valueOf(register(data, 0x35)));
        PowerAdjCoff2 = LocalUtils.set1PointData(String.valueOf(register(data, 0x36)));
        PowerAdjCoff4 = LocalUtils.set3PointData(String.valueOf(register(data, 0x38)));
        // Kept as the raw code, not turned into a label.
        PVInputMode = String.valueOf(register(data, 0x46));
        AppLog.d("expert mode, device type " + deviceType + ": funMask=" + FunMask + ", powerLimited=" + PowerLimited);
    }

    /**
     * Register n (offset from 0x1000) of the reply; values start after the 6-character header.
     */
    private static int register(String data, int n) {
        // Register 0x09 spans characters 42 to 46; a register past the end of the reply throws
        // StringIndexOutOfBoundsException.
        return Integer.parseInt(data.substring(6 + n * 4, 10 + n * 4), 16);
    }

    private static String binary16(int value) {
        // Masking to 16 bits and padding on the left keep the length at exactly 16, so 5 becomes
        // "0000000000000101".
        StringBuilder sb = new StringBuilder(Integer.toBinaryString(value & 0xFFFF));
        while (sb.length() < 16) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }


    /**
     * Character i of the mask is bit 15 - i of the function register, so bit 0 is the last
     * character.
     */
    public String getFunMask() {
        return FunMask;
    }
    public String getBusVoltHigh() {
        return BusVoltHigh;
    }
    public String getMpptVoltHigh() {
        return MpptVoltHigh;
    }
    public String getMpptVoltLow() {
        return MpptVoltLow;
    }
    public String getDCIMax() {
        return DCIMax;
    }
    public String getGFCIMax() {
        return GFCIMax;
    }
    public String getStartVolt() {
        return StartVolt;
    }
    public String getShutDownVolt() {
        return ShutDownVolt;
    }
    public String getISOLimit() {
        return ISOLimit;
    }
    public String getReConnTime() {
        return ReConnTime;
    }
    public String getErrClrTime() {
        return ErrClrTime;
    }
    /**
     * Percent with one decimal: a raw 1000 gives 100.0.
     */
    public String getPowerLimited() {
        return PowerLimited;
    }
    public String getReactiveMode() {
        return ReactiveMode;
    }
    public String getReactiveValue() {
        return ReactiveValue;
    }
    public String getGridVolt10mHigh() {
        return GridVolt10mHigh;
    }
    public String getGridVoltHigh() {
        return GridVoltHigh;
    }
    public String getGridVoltLow() {
        return GridVoltLow;
    }
    public String getGridFreqHigh() {
        return GridFreqHigh;
    }
    public String getGridFreqLow() {
        return GridFreqLow;
    }
    public String getGridVoltHigh2() {
        return GridVoltHigh2;
    }
    public String getGridVoltLow2() {
        return GridVoltLow2;
    }
    public String getGridFreqHigh2() {
        return GridFreqHigh2;
    }
    public String getGridFreqLow2() {
        return GridFreqLow2;
    }
    /**
     * Raw count of 20 ms steps; multiply by 20 for milliseconds. The other seven trip-time getters
     * work the same way.
     */
    public String getGridVoltHighTripTime() {
        return GridVoltHighTripTime;
    }
    public String getGridVoltLowTripTime() {
        return GridVoltLowTripTime;
    }
    public String getGridVoltHighTripTime2() {
        return GridVoltHighTripTime2;
    }
    public String getGridVoltLowTripTime2() {
        return GridVoltLowTripTime2;
    }
    public String getGridFreqHighTripTime() {
        return GridFreqHighTripTime;
    }
    public String getGridFreqLowTripTime() {
        return GridFreqLowTripTime;
    }
    public String getGridFreqHighTripTime2() {
        return GridFreqHighTripTime2;
    }
    public String getGridFreqLowTripTime2() {
        return GridFreqLowTripTime2;
    }
    public String getPowerAdjCoff1() {
        return PowerAdjCoff1;
    }
    public String getPowerAdjCoff2() {
        return PowerAdjCoff2;
    }
    public String getPowerAdjCoff4() {
        return PowerAdjCoff4;
    }
    /**
     * Raw decimal code of the PV input mode.
     */
    public String getPVInputMode() {
        return PVInputMode;
    }
}
