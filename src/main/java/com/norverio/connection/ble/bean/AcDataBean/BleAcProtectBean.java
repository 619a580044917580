/*
 * Decodes one hex-encoded grid protection frame into seventeen string fields and repackages them,
 * with fixed lower and upper bounds, as an ExpertProtectionResponse.ProtectionParam. A single
 * shared instance comes from getInstance(). setProtectParam must run first to fill the fields, and
 * getACProtectionParam then copies them into the one ProtectionParam object the bean holds.
 * clear() drops both the shared instance and that object, so later work has to go through
 * getInstance() again to get a fresh bean.
 */
package com.norverio.connection.ble.bean.AcDataBean;

import android.util.Log;

import com.norverio.connection.net.response.ExpertProtectionResponse;
import com.norverio.connection.utils.LocalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the last decoded protection values. It is used as a shared instance, though the public
 * constructor still allows separate copies.
 */
public class BleAcProtectBean {
    public static BleAcProtectBean wifiACProtectBean;

    /**
     * Creates the instance on the first call and returns that same one until clear() resets the
     * static field to null.
     */
    public static BleAcProtectBean getInstance() {
        if (wifiACProtectBean == null) {
            wifiACProtectBean = new BleAcProtectBean();
        }
        return wifiACProtectBean;
    }

    /**
     * Every call to getACProtectionParam overwrites and returns this one object, so lists returned
     * earlier share it and see later writes.
     */
    ExpertProtectionResponse.ProtectionParam protectionParam = new ExpertProtectionResponse.ProtectionParam();

    /**
     * Every field stays null until setProtectParam or its setter assigns it, and
     * getACProtectionParam passes a null through unchanged.
     */
    String GridVolt10mHigh;       //10分钟最高电压限值 UINT16   0.1V
    String GridVoltHigh;
    String GridVoltLow;
    String GridFreqHigh;
    String GridFreqLow;
    String GridVoltHigh2;      //电网过电压限值       UINT16    0.1V
    String GridVoltLow2;            //电网欠电压限值  UINT16    0.1V
    String GridFreqHigh2;      //电网过频率限值            UINT16    0.01Hz
    String GridFreqLow2;            //电网低频率限值  UINT16    0.01Hz
    /**
     * The trip time fields are stored exactly as LocalUtils.unit16TO10_int returns them, with no
     * decimal scaling.
     */
    String GridVoltHighTripTime;
    String GridVoltLowTripTime;
    String GridVoltHighTripTime2;
    String GridVoltLowTripTime2;
    String GridFreqHighTripTime;
    String GridFreqLowTripTime;
    String GridFreqHighTripTime2;
    String GridFreqLowTripTime2;

    /**
     * Expects a hex string of at least 74 characters, otherwise substring throws
     * StringIndexOutOfBoundsException. Characters 4–5 are read only for the log. After that, each
     * field takes the next 4 hex characters (one 16-bit word) starting at index 6. Seventeen words
     * fill indices 6 to 73, which gives 6 + 17 × 4 = 74. A null dataInfo fails at the first
     * substring.
     */
    public void setProtectParam(String dataInfo) {
        Log.d("WifiACBatteryBean", "dataInfo : " + dataInfo);
        Log.d("WifiACBatteryBean", "ACBatParam1 length: " + LocalUtils.unit16TO10_int(dataInfo.substring(4, 6)));
        // Voltage words go through set1PointData, matching the 0.1 V unit in the field comments: a
        // raw word of 2600 stands for 260.0 V.
        GridVolt10mHigh = LocalUtils.unit16TO10_int(dataInfo.substring(6, 10));
        GridVolt10mHigh=LocalUtils.set1PointData(GridVolt10mHigh);
        Log.d("WifiACBatteryBean", "GridVolt10mHigh: " + GridVolt10mHigh);

        GridVoltHigh = LocalUtils.unit16TO10_int(dataInfo.substring(10, 14));
        GridVoltHigh=LocalUtils.set1PointData(GridVoltHigh);
        Log.d("WifiACBatteryBean", "GridVoltHigh: " + GridVoltHigh);

        GridVoltLow = LocalUtils.unit16TO10_int(dataInfo.substring(14, 18));
        GridVoltLow=LocalUtils.set1PointData(GridVoltLow);
        Log.d("WifiACBatteryBean", "GridVoltLow: " + GridVoltLow);

        // Frequency words go through set2PointData, matching the 0.01 Hz unit: a raw word of 5000
        // stands for 50.00 Hz.
        GridFreqHigh = LocalUtils.unit16TO10_int(dataInfo.substring(18, 22));
        GridFreqHigh=LocalUtils.set2PointData(GridFreqHigh);
        Log.d("WifiACBatteryBean", "GridFreqHigh: " + GridFreqHigh);

        GridFreqLow = LocalUtils.unit16TO10_int(dataInfo.substring(22, 26));
        GridFreqLow=LocalUtils.set2PointData(GridFreqLow);
        Log.d("WifiACBatteryBean", "GridFreqLow: " + GridFreqLow);

        // The second voltage and frequency limits follow the same layout and scaling as the first
        // set, in the next four words, at indices 26 to 41.
        GridVoltHigh2 = LocalUtils.unit16TO10_int(dataInfo.substring(26, 30));
        GridVoltHigh2=LocalUtils.set1PointData(GridVoltHigh2);
        Log.d("WifiACBatteryBean", "GridVoltHigh2: " + GridVoltHigh2);

        GridVoltLow2 = LocalUtils.unit16TO10_int(dataInfo.substring(30, 34));
        GridVoltLow2=LocalUtils.set1PointData(GridVoltLow2);
        Log.d("WifiACBatteryBean", "GridVoltLow2: " + GridVoltLow2);

        GridFreqHigh2 = LocalUtils.unit16TO10_int(dataInfo.substring(34, 38));
        GridFreqHigh2=LocalUtils.set2PointData(GridFreqHigh2);
        Log.d("WifiACBatteryBean", "GridFreqHigh2: " + GridFreqHigh2);

        GridFreqLow2 = LocalUtils.unit16TO10_int(dataInfo.substring(38, 42));
        GridFreqLow2=LocalUtils.set2PointData(GridFreqLow2);
        Log.d("WifiACBatteryBean", "GridFreqLow2: " + GridFreqLow2);

        // From index 42, eight consecutive words hold the trip times. The order is voltage high,
        // low, high2, low2, then frequency high, low, high2, low2, each 4 characters wide.
        GridVoltHighTripTime = LocalUtils.unit16TO10_int(dataInfo.substring(42, 46));
        Log.d("WifiACBatteryBean", "GridVoltHighTripTime: " + GridVoltHighTripTime);

        GridVoltLowTripTime = LocalUtils.unit16TO10_int(dataInfo.substring(46, 50));
        Log.d("WifiACBatteryBean", "GridVoltLowTripTime: " + GridVoltLowTripTime);

        GridVoltHighTripTime2 = LocalUtils.unit16TO10_int(dataInfo.substring(50, 54));
        Log.d("WifiACBatteryBean", "GridVoltHighTripTime2: " + GridVoltHighTripTime2);

        GridVoltLowTripTime2 = LocalUtils.unit16TO10_int(dataInfo.substring(54, 58));
        Log.d("WifiACBatteryBean", "GridVoltLowTripTime2: " + GridVoltLowTripTime2);

        GridFreqHighTripTime = LocalUtils.unit16TO10_int(dataInfo.substring(58, 62));
        Log.d("WifiACBatteryBean", "GridFreqHighTripTime: " + GridFreqHighTripTime);

        GridFreqLowTripTime = LocalUtils.unit16TO10_int(dataInfo.substring(62, 66));
        Log.d("WifiACBatteryBean", "GridFreqLowTripTime: " + GridFreqLowTripTime);

        GridFreqHighTripTime2 = LocalUtils.unit16TO10_int(dataInfo.substring(66, 70));
        Log.d("WifiACBatteryBean", "GridFreqHighTripTime2: " + GridFreqHighTripTime2);

        // This last word ends at index 74, so characters past that point are ignored.
        GridFreqLowTripTime2 = LocalUtils.unit16TO10_int(dataInfo.substring(70, 74));
        Log.d("WifiACBatteryBean", "GridFreqLowTripTime2: " + GridFreqLowTripTime2);


    }

    /**
     * Parses a hex string into an int, for example "0A28" gives 2600. Any parse failure returns 0,
     * including null, empty or non-hex input, so callers cannot tell a failure from a real "0000"
     * word.
     */
    public int unit16TO10_Int(String data) {
        try {
            return Integer.parseInt(data, 16);
        } catch (Exception e) {
            // not a hex number: fall back to 0
        }
        return 0;
    }


    /**
     * Needs protectionParam to be non-null, which clear() ends. Fills the shared object with the
     * current decoded strings plus fixed bounds, and returns a new list holding just that one
     * element.
     */
    public List<ExpertProtectionResponse.ProtectionParam> getACProtectionParam() {

        List<ExpertProtectionResponse.ProtectionParam> acProtectList = new ArrayList<>();

        protectionParam.setGridVolt10mHighActuralvalue(getGridVolt10mHigh());
        // Bounds are constant strings, not read from the device. The voltage limits here use
        // whole-number bounds such as 240 to 280, while the actual values are scaled decimal
        // strings.
        protectionParam.setGridVolt10mHighMin("240");
        protectionParam.setGridVolt10mHighMax("280");

        protectionParam.setVoltHighActuralvalue(getGridVoltHigh());
        protectionParam.setVoltHighMin("240");
        protectionParam.setVoltHighMax("280");

        protectionParam.setVoltLowActuralvalue(getGridVoltLow());
        // Low voltage limits use the range 100 to 220, separate from the 240 to 280 range used for
        // the high limits.
        protectionParam.setVoltLowMin("100");
        protectionParam.setVoltLowMax("220");

        protectionParam.setFreqHighActuralvalue(getGridFreqHigh());
        // Both frequency-high limits use bounds 50 to 65, and both frequency-low limits use 45 to
        // 65.
        protectionParam.setFreqHighMin("50");
        protectionParam.setFreqHighMax("65");

        protectionParam.setFreqLowActuralvalue(getGridFreqLow());
        protectionParam.setFreqLowMin("45");
        protectionParam.setFreqLowMax("65");

        protectionParam.setVoltHigh2Acturalvalue(getGridVoltHigh2());
        protectionParam.setVoltHigh2Min("240");
        protectionParam.setVoltHigh2Max("280");

        protectionParam.setVoltLow2Acturalvalue(getGridVoltLow2());
        protectionParam.setVoltLow2Min("100");
        protectionParam.setVoltLow2Max("220");

        protectionParam.setFreqHigh2Acturalvalue(getGridFreqHigh2());
        protectionParam.setFreqHigh2Min("50");
        protectionParam.setFreqHigh2Max("65");

        protectionParam.setFreqLow2Acturalvalue(getGridFreqLow2());
        protectionParam.setFreqLow2Min("45");
        protectionParam.setFreqLow2Max("65");

        protectionParam.setGridVoltHighTripTimeActuralvalue(getGridVoltHighTripTime());
        // Every trip time uses the same bounds, 20 to 1000000, which are compared against the raw
        // unscaled word.
        protectionParam.setGridVoltHighTripTimeMin("20");
        protectionParam.setGridVoltHighTripTimeMax("1000000");

        protectionParam.setGridVoltLowTripTimeActuralvalue(getGridVoltLowTripTime());
        protectionParam.setGridVoltLowTripTimeMin("20");
        protectionParam.setGridVoltLowTripTimeMax("1000000");

        protectionParam.setGridVoltHighTripTime2Acturalvalue(getGridVoltHighTripTime2());
        protectionParam.setGridVoltHighTripTime2Min("20");
        protectionParam.setGridVoltHighTripTime2Max("1000000");

        protectionParam.setGridVoltLowTripTime2Acturalvalue(getGridVoltLowTripTime2());
        protectionParam.setGridVoltLowTripTime2Min("20");
        protectionParam.setGridVoltLowTripTime2Max("1000000");

        protectionParam.setGridFreqHighTripTimeActuralvalue(getGridFreqHighTripTime());
        protectionParam.setGridFreqHighTripTimeMin("20");
        protectionParam.setGridFreqHighTripTimeMax("1000000");

        protectionParam.setGridFreqLowTripTimeActuralvalue(getGridFreqLowTripTime());
        protectionParam.setGridFreqLowTripTimeMin("20");
        protectionParam.setGridFreqLowTripTimeMax("1000000");

        protectionParam.setGridFreqHighTripTime2Acturalvalue(getGridFreqHighTripTime2());
        protectionParam.setGridFreqHighTripTime2Min("20");
        protectionParam.setGridFreqHighTripTime2Max("1000000");

        protectionParam.setGridFreqLowTripTime2Acturalvalue(getGridFreqLowTripTime2());
        protectionParam.setGridFreqLowTripTime2Min("20");
        protectionParam.setGridFreqLowTripTime2Max("1000000");

        // Only one ProtectionParam is ever added, so the list size is always 1.
        acProtectList.add(protectionParam);

        return acProtectList;
    }

    /**
     * Resets the static reference so the next getInstance() call builds a new bean. Callers still
     * holding the old bean keep its string fields, but its protectionParam is now null.
     */
    public void clear(){
        wifiACProtectBean = null;
        protectionParam = null;
    }


    /**
     * Getters return the stored strings exactly as they are. After setProtectParam these are the
     * scaled voltages and frequencies and the raw trip times.
     */
    public String getGridVolt10mHigh() {
        return GridVolt10mHigh;
    }

    /**
     * Setters store the given string with no scaling or checks, so a value set here must already
     * be in the same form setProtectParam would produce.
     */
    public void setGridVolt10mHigh(String gridVolt10mHigh) {
        GridVolt10mHigh = gridVolt10mHigh;
    }

    public String getGridVoltHigh() {
        return GridVoltHigh;
    }

    public void setGridVoltHigh(String gridVoltHigh) {
        GridVoltHigh = gridVoltHigh;
    }

    public String getGridVoltLow() {
        return GridVoltLow;
    }

    public void setGridVoltLow(String gridVoltLow) {
        GridVoltLow = gridVoltLow;
    }

    public String getGridFreqHigh() {
        return GridFreqHigh;
    }

    public void setGridFreqHigh(String gridFreqHigh) {
        GridFreqHigh = gridFreqHigh;
    }

    public String getGridFreqLow() {
        return GridFreqLow;
    }

    public void setGridFreqLow(String gridFreqLow) {
        GridFreqLow = gridFreqLow;
    }

    public String getGridVoltHigh2() {
        return GridVoltHigh2;
    }

    public void setGridVoltHigh2(String gridVoltHigh2) {
        GridVoltHigh2 = gridVoltHigh2;
    }

    public String getGridVoltLow2() {
        return GridVoltLow2;
    }

    public void setGridVoltLow2(String gridVoltLow2) {
        GridVoltLow2 = gridVoltLow2;
    }

    public String getGridFreqHigh2() {
        return GridFreqHigh2;
    }

    public void setGridFreqHigh2(String gridFreqHigh2) {
        GridFreqHigh2 = gridFreqHigh2;
    }

    public String getGridFreqLow2() {
        return GridFreqLow2;
    }

    public void setGridFreqLow2(String gridFreqLow2) {
        GridFreqLow2 = gridFreqLow2;
    }

    /**
     * Trip time getters return the raw decimal string, with no unit scaling applied.
     */
    public String getGridVoltHighTripTime() {
        return GridVoltHighTripTime;
    }

    public void setGridVoltHighTripTime(String gridVoltHighTripTime) {
        GridVoltHighTripTime = gridVoltHighTripTime;
    }

    public String getGridVoltLowTripTime() {
        return GridVoltLowTripTime;
    }

    public void setGridVoltLowTripTime(String gridVoltLowTripTime) {
        GridVoltLowTripTime = gridVoltLowTripTime;
    }

    public String getGridVoltHighTripTime2() {
        return GridVoltHighTripTime2;
    }

    public void setGridVoltHighTripTime2(String gridVoltHighTripTime2) {
        GridVoltHighTripTime2 = gridVoltHighTripTime2;
    }

    public String getGridVoltLowTripTime2() {
        return GridVoltLowTripTime2;
    }

    public void setGridVoltLowTripTime2(String gridVoltLowTripTime2) {
        GridVoltLowTripTime2 = gridVoltLowTripTime2;
    }

    public String getGridFreqHighTripTime() {
        return GridFreqHighTripTime;
    }

    public void setGridFreqHighTripTime(String gridFreqHighTripTime) {
        GridFreqHighTripTime = gridFreqHighTripTime;
    }

    public String getGridFreqLowTripTime() {
        return GridFreqLowTripTime;
    }

    public void setGridFreqLowTripTime(String gridFreqLowTripTime) {
        GridFreqLowTripTime = gridFreqLowTripTime;
    }

    public String getGridFreqHighTripTime2() {
        return GridFreqHighTripTime2;
    }

    public void setGridFreqHighTripTime2(String gridFreqHighTripTime2) {
        GridFreqHighTripTime2 = gridFreqHighTripTime2;
    }

    public String getGridFreqLowTripTime2() {
        return GridFreqLowTripTime2;
    }

    /**
     * Like the other setters, this replaces what the last setProtectParam decoded, until the next
     * frame overwrites it again.
     */
    public void setGridFreqLowTripTime2(String gridFreqLowTripTime2) {
        GridFreqLowTripTime2 = gridFreqLowTripTime2;
    }
}
