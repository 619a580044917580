/*
 * Decodes the realtime-data string of a grid device into named String fields and keeps them for
 * the screens that read them through getters. setRealtimeData and setR6RealtimeData each read one
 * fixed layout by character offsets and write into the same fields. Neither method clears old
 * values first, so each field shows whatever the most recent parse or setter last wrote. Each raw
 * slice goes through a LocalUtils helper before it is stored. Whether the per-string PV currents
 * are read depends on the current grid device bean from the BleDataManager singleton.
 */
package com.norverio.connection.ble.bean.GridDataBean;

import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;

/**
 * All fields are Strings that already hold display text, such as values with units or "N/A", so
 * callers show them without converting them. Instances are mutable and unsynchronized, so a parse
 * on one thread and a read on another can see a mix of old and new values.
 */
public class BleGridRealTimeBean {
    /**
     * Filled from a four-character slice: at offset 6 by setRealtimeData and at offset 66 by
     * setR6RealtimeData. Both pass it through LocalUtils.unit16TO10_int.
     */
    private String runStatus;
    private String AC1_V;
    private String AC1_A;
    private String AC1_Hz;
    private String AC2_V;
    private String AC2_A;
    private String AC2_Hz;
    private String AC3_V;
    private String AC3_A;
    private String AC3_Hz;
    private String PV1_V;
    private String PV1_A;
    private String PV2_V;
    private String PV2_A;
    private String PV3_V;
    private String PV3_A;
    /**
     * PV4 voltage and current are written only by setR6RealtimeData or by their setters, never by
     * setRealtimeData. After only that parser has run, they stay null or keep an older value.
     */
    private String PV4_V;
    private String PV4_A;
    /**
     * Sixteen per-string current slots, four for each PV input. They change only when the device
     * check in a parser passes. Otherwise they keep earlier contents.
     */
    private String pv1StrCurr1;
    private String pv1StrCurr2;
    private String pv1StrCurr3;
    private String pv1StrCurr4;
    private String pv2StrCurr1;
    private String pv2StrCurr2;
    private String pv2StrCurr3;
    private String pv2StrCurr4;
    private String pv3StrCurr1;
    private String pv3StrCurr2;
    private String pv3StrCurr3;
    private String pv3StrCurr4;
    private String pv4StrCurr1;
    private String pv4StrCurr2;
    private String pv4StrCurr3;
    private String pv4StrCurr4;
    /**
     * The two parsers fill this from fields of different width: four characters through
     * unit16TO10_int, or eight through int32To10.
     */
    private String currentPower;
    private String PF;

    /**
     * Both parsers send the converted energy value through set2PointData before storing it.
     * Today's value comes from a four-character slice in one layout and an eight-character slice
     * in the other.
     */
    private String TodayEnergy;
    private String MonthEnergy;
    private String YearEnergy;
    private String TotalEnergy;
    /**
     * Always produced by LocalUtils.checkErrData from a four-character slice, at offset 222 or 50
     * depending on the parser.
     */
    private String errorCount;

    /**
     * Reads the layout by absolute character offsets, in the order the fields appear in the
     * string. The string must be at least 226 characters long for all the common fields, and 306
     * when the string-current branch runs. A shorter string stops the method at the first slice
     * that no longer fits.
     */
    public void setRealtimeData(String data) {
        try {
            // The length byte is only logged. It is never compared with data.length(), and the
            // offsets below do not depend on it.
            String dataLength = data.substring(4, 6);
            AppLog.d("dataLength=" + dataLength);
            AppLog.d("length=" + LocalUtils.unit16TO10_int(dataLength));
            runStatus = LocalUtils.unit16TO10_int(data.substring(6, 10));
            AppLog.d("runStatus=" + runStatus);
            // PV inputs sit 12 characters apart: PV1 starts at 34, PV2 at 46 and PV3 at 58.
            // Voltage is at the base and current at base+4. The four characters after each pair
            // (42 to 46, for example) are skipped. This layout has no PV4 here.
            String tempPv1_V = data.substring(34, 38);
            AppLog.d("pv1v=" + tempPv1_V);
            PV1_V = LocalUtils.getInverterData(tempPv1_V, "V");
            AppLog.d("PV1_V=" + PV1_V);
            String tempPv1_A = data.substring(38, 42);
            AppLog.d("pv1a=" + tempPv1_A);
            PV1_A = LocalUtils.getInverterData(tempPv1_A, "A");
            AppLog.d("PV1_A=" + PV1_A);
            String tempPv2_V = data.substring(46, 50);
            AppLog.d("pv2v=" + tempPv2_V);
            PV2_V = LocalUtils.getInverterData(tempPv2_V, "V");
            AppLog.d("PV2_V=" + PV2_V);
            String tempPv2_A = data.substring(50, 54);
            AppLog.d("pv2a=" + tempPv2_A);
            PV2_A = LocalUtils.getInverterData(tempPv2_A, "A");
            AppLog.d("PV2_A=" + PV2_A);
            String tempPv3_V = data.substring(58, 62);
            AppLog.d("pv3v=" + tempPv3_V);
            PV3_V = LocalUtils.getInverterData(tempPv3_V, "V");
            AppLog.d("PV3_V=" + PV3_V);
            String tempPv3_A = data.substring(62, 66);
            AppLog.d("pv3a=" + tempPv3_A);
            PV3_A = LocalUtils.getInverterData(tempPv3_A, "A");
            AppLog.d("PV3_A=" + PV3_A);
            // Power comes from 82 to 86 and PF from 90 to 94. Both are converted to a plain number
            // with no unit helper, unlike the voltages and currents around them.
            String tempCurrentPower = data.substring(82, 86);
            AppLog.d("power=" + tempCurrentPower);
            currentPower = LocalUtils.unit16TO10_int(tempCurrentPower);
            AppLog.d("currentPower=" + currentPower);
            PF = LocalUtils.unit16TO10_int(data.substring(90, 94));
            AppLog.d("PF=" + PF);
            // AC phases sit 24 characters apart, starting at 94, 118 and 142. Each starts with
            // three consecutive four-character fields: voltage, current, frequency.
            // getInverterData gets the unit label "V", "A" or "Hz" to go with each one.
            String tempAc1_V = data.substring(94, 98);
            AppLog.d("ac1v=" + tempAc1_V);
            AC1_V = LocalUtils.getInverterData(tempAc1_V, "V");
            AppLog.d("AC1_V=" + AC1_V);
            String tempAc1_A = data.substring(98, 102);
            AppLog.d("ac1a=" + tempAc1_A);
            AC1_A = LocalUtils.getInverterData(tempAc1_A, "A");
            AppLog.d("AC1_A=" + AC1_A);
            String tempAc1_hz = data.substring(102, 106);
            AppLog.d("ac1hz=" + tempAc1_hz);
            AC1_Hz = LocalUtils.getInverterData(tempAc1_hz, "Hz");
            AppLog.d("AC1_Hz=" + AC1_Hz);
            String temAc2_V = data.substring(118, 122);
            AppLog.d("ac2v=" + temAc2_V);
            AC2_V = LocalUtils.getInverterData(temAc2_V, "V");
            AppLog.d("AC2_V=" + AC2_V);
            String tempAc2_A = data.substring(122, 126);
            AppLog.d("ac2a=" + tempAc2_A);
            AC2_A = LocalUtils.getInverterData(tempAc2_A, "A");
            AppLog.d("AC2_A=" + AC2_A);
            String tempAc2_hz = data.substring(126, 130);
            AppLog.d("ac2hz=" + tempAc2_hz);
            AC2_Hz = LocalUtils.getInverterData(tempAc2_hz, "Hz");
            AppLog.d("AC2_Hz=" + AC2_Hz);
            String tempAc3_V = data.substring(142, 146);
            AppLog.d("ac3v=" + tempAc3_V);
            AC3_V = LocalUtils.getInverterData(tempAc3_V, "V");
            AppLog.d("AC3_V=" + AC3_V);
            String tempAc3_A = data.substring(146, 150);
            AppLog.d("ac3a=" + tempAc3_A);
            AC3_A = LocalUtils.getInverterData(tempAc3_A, "A");
            AppLog.d("AC3_A=" + AC3_A);
            String tempAc3_hz = data.substring(150, 154);
            AppLog.d("ac3hz=" + tempAc3_hz);
            AC3_Hz = LocalUtils.getInverterData(tempAc3_hz, "Hz");
            AppLog.d("AC3_Hz=" + AC3_Hz);
            // Today takes four characters, while month, year and total each take eight characters,
            // placed back to back from 186 to 210.
            String tempTodayEnergy = data.substring(182, 186);
            AppLog.d("todayEnergy=" + tempTodayEnergy);
            TodayEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(tempTodayEnergy));
            AppLog.d("TodayEnergy=" + TodayEnergy);
            String tempMonthEnergy = data.substring(186, 194);
            AppLog.d("monthEnergy=" + tempMonthEnergy);
            MonthEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(tempMonthEnergy));
            AppLog.d("MonthEnergy=" + MonthEnergy);
            String tempYearEnergy = data.substring(194, 202);
            AppLog.d("yearEnergy=" + tempYearEnergy);
            YearEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(tempYearEnergy));
            AppLog.d("YearEnergy=" + YearEnergy);
            String tempTotalEnergy = data.substring(202, 210);
            AppLog.d("totalEnergy=" + tempTotalEnergy);
            TotalEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(tempTotalEnergy));
            AppLog.d("TotalEnergy=" + TotalEnergy);
            String tempErrCount = data.substring(222, 226);
            AppLog.d("tempErrorCount=" + tempErrCount);
            errorCount = LocalUtils.checkErrData(tempErrCount);
            AppLog.d("errorCount=" + errorCount);
            // Runs only after every common field above is already stored, so a failure in the
            // device lookup still leaves those values updated. The branch runs when the phase
            // check returns 2 or the subtype reports string currents. When neither holds, all
            // sixteen string-current fields keep their previous values.
            if (DeviceTypeUtil.checkDevicePhase(BleDataManager.getInstance().getGridDeviceBean().getDeviceType()) == 2
                    || LocalUtils.hasPvStrCurr(BleDataManager.getInstance().getGridDeviceBean().getSubType())) {
                // Slot k of PV input N is read at 242 + 16*(N-1) + 4*(k-1). For example, PV3
                // string 2 is at 242 + 32 + 4 = 278, giving substring(278, 282). The last slot
                // ends at 306.
                String strCurr = LocalUtils.unit16TO10_int(data.substring(242, 246));
                AppLog.d("PV1组串电流1=" + strCurr);
                pv1StrCurr1 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                strCurr = LocalUtils.unit16TO10_int(data.substring(246, 250));
                pv1StrCurr2 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV1组串电流2=" + pv1StrCurr2);
                strCurr = LocalUtils.unit16TO10_int(data.substring(250, 254));
                pv1StrCurr3 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV1组串电流3=" + pv1StrCurr3);
                strCurr = LocalUtils.unit16TO10_int(data.substring(254, 258));
                pv1StrCurr4 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV1组串电流4=" + pv1StrCurr4);
                strCurr = LocalUtils.unit16TO10_int(data.substring(258, 262));
                pv2StrCurr1 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV2组串电流1=" + pv2StrCurr1);
                strCurr = LocalUtils.unit16TO10_int(data.substring(262, 266));
                pv2StrCurr2 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV2组串电流2=" + pv2StrCurr2);
                strCurr = LocalUtils.unit16TO10_int(data.substring(266, 270));
                pv2StrCurr3 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV2组串电流3=" + pv2StrCurr3);
                strCurr = LocalUtils.unit16TO10_int(data.substring(270, 274));
                pv2StrCurr4 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV2组串电流4=" + pv2StrCurr4);
                strCurr = LocalUtils.unit16TO10_int(data.substring(274, 278));
                pv3StrCurr1 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV3组串电流1=" + pv3StrCurr1);
                strCurr = LocalUtils.unit16TO10_int(data.substring(278, 282));
                pv3StrCurr2 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV3组串电流2=" + pv3StrCurr2);
                strCurr = LocalUtils.unit16TO10_int(data.substring(282, 286));
                pv3StrCurr3 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV3组串电流3=" + pv3StrCurr3);
                strCurr = LocalUtils.unit16TO10_int(data.substring(286, 290));
                pv3StrCurr4 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV3组串电流4=" + pv3StrCurr4);
                strCurr = LocalUtils.unit16TO10_int(data.substring(290, 294));
                pv4StrCurr1 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV4组串电流1=" + pv4StrCurr1);
                strCurr = LocalUtils.unit16TO10_int(data.substring(294, 298));
                pv4StrCurr2 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV4组串电流2=" + pv4StrCurr2);
                strCurr = LocalUtils.unit16TO10_int(data.substring(298, 302));
                pv4StrCurr3 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV4组串电流3=" + pv4StrCurr3);
                strCurr = LocalUtils.unit16TO10_int(data.substring(302, 306));
                pv4StrCurr4 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                AppLog.d("PV4组串电流4=" + pv4StrCurr4);
            }
        } catch (Exception e) {
            // Every exception lands here, including a short or null string, and nothing is rolled
            // back. For example, a 200-character string updates TodayEnergy and MonthEnergy
            // (slices end at 186 and 194). substring(194, 202) then throws, so YearEnergy,
            // TotalEnergy, errorCount and the string currents keep their old values.
            e.printStackTrace();
            AppLog.e("R5DeviceInfoBean=" + e);
        }
    }

    /**
     * Handles a second layout in which the energy totals come first and PV4 is included. Offsets
     * are absolute and independent of those in setRealtimeData. A full parse with string currents
     * needs at least 370 characters.
     */
    public void setR6RealtimeData(String data) {
        try {
            // The four energy counters are eight characters each, packed from 6 to 38 in the order
            // total, year, month, today. This is the reverse of setRealtimeData, and they go
            // through unit16TO10_long rather than the int variant.
            String tempTotal = data.substring(6, 14);
            AppLog.d("totalEnergy=" + tempTotal);
            TotalEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_long(tempTotal));
            AppLog.d("TotalEnergy=" + TotalEnergy);
            String tempYearEnergy = data.substring(14, 22);
            AppLog.d("yearEnergy=" + tempYearEnergy);
            YearEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_long(tempYearEnergy));
            AppLog.d("YearEnergy=" + YearEnergy);
            String tempMonthEnergy = data.substring(22, 30);
            AppLog.d("monthEnergy=" + tempMonthEnergy);
            MonthEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_long(tempMonthEnergy));
            AppLog.d("MonthEnergy=" + MonthEnergy);
            String tempTodayEnergy = data.substring(30, 38);
            AppLog.d("todayEnergy=" + tempTodayEnergy);
            TodayEnergy = LocalUtils.set2PointData(LocalUtils.unit16TO10_long(tempTodayEnergy));
            AppLog.d("TodayEnergy=" + TodayEnergy);
            // The error slice sits at 50 to 54. Characters between 38 and 50 and between 54 and 66
            // are skipped.
            String errCount = data.substring(50, 54);
            AppLog.d("tempErrorCount=" + errCount);
            errorCount = LocalUtils.checkErrData(errCount);
            AppLog.d("errorCount=" + errorCount);

            // runStatus is read after the energy and error fields here, at 66, while
            // setRealtimeData reads it first at 6.
            runStatus = LocalUtils.unit16TO10_int(data.substring(66, 70));
            AppLog.d("runStatus=" + runStatus);
            String tempCurPower = data.substring(106, 114);
            AppLog.d("power=" + tempCurPower);
            // Power spans eight characters and goes through int32To10, and PF goes through
            // int16To10. The other parser uses unit16TO10_int for both, so the same field can come
            // out of a different conversion depending on which method filled it.
            currentPower = LocalUtils.int32To10(tempCurPower);
            AppLog.d("currentPower=" + currentPower);
            PF = LocalUtils.int16To10(data.substring(122, 126));
            AppLog.d("PF=" + PF);

            // AC phases keep the 24-character spacing: they start at 126, 150 and 174, which is
            // the other layout shifted by 32. The voltage, current and frequency order is the
            // same.
            String tempAc1V = data.substring(126, 130);
            AppLog.d("ac1v=" + tempAc1V);
            AC1_V = LocalUtils.getInverterData(tempAc1V, "V");
            AppLog.d("AC1_V=" + AC1_V);
            String tempAc1Curr = data.substring(130, 134);
            AppLog.d("ac1a=" + tempAc1Curr);
            AC1_A = LocalUtils.getInverterData(tempAc1Curr, "A");
            AppLog.d("AC1_A=" + AC1_A);
            String tempAc1Hz = data.substring(134, 138);
            AppLog.d("ac1hz=" + tempAc1Hz);
            AC1_Hz = LocalUtils.getInverterData(tempAc1Hz, "Hz");
            AppLog.d("AC1_Hz=" + AC1_Hz);
            String tempAc2V = data.substring(150, 154);
            AppLog.d("ac2v=" + tempAc2V);
            AC2_V = LocalUtils.getInverterData(tempAc2V, "V");
            AppLog.d("AC2_V=" + AC2_V);
            String tempAc2Curr = data.substring(154, 158);
            AppLog.d("ac2a=" + tempAc2Curr);
            AC2_A = LocalUtils.getInverterData(tempAc2Curr, "A");
            AppLog.d("AC2_A=" + AC2_A);
            String tempAc2Hz = data.substring(158, 162);
            AppLog.d("ac2hz=" + tempAc2Hz);
            AC2_Hz = LocalUtils.getInverterData(tempAc2Hz, "Hz");
            AppLog.d("AC2_Hz=" + AC2_Hz);
            String tempAc3V = data.substring(174, 178);
            AppLog.d("ac3v=" + tempAc3V);
            AC3_V = LocalUtils.getInverterData(tempAc3V, "V");
            AppLog.d("AC3_V=" + AC3_V);
            String tempAc3Curr = data.substring(178, 182);
            AppLog.d("ac3a=" + tempAc3Curr);
            AC3_A = LocalUtils.getInverterData(tempAc3Curr, "A");
            AppLog.d("AC3_A=" + AC3_A);
            String tempAc3Hz = data.substring(182, 186);
            AppLog.d("ac3hz=" + tempAc3Hz);
            AC3_Hz = LocalUtils.getInverterData(tempAc3Hz, "Hz");
            AppLog.d("AC3_Hz=" + AC3_Hz);
            // PV inputs keep the 12-character spacing from 266: PV1 at 266, PV2 at 278, PV3 at
            // 290, PV4 at 302. The current is read 4 characters after each voltage.
            String tempPv1_V = data.substring(266, 270);
            AppLog.d("pv1v=" + tempPv1_V);
            PV1_V = LocalUtils.getInverterData(tempPv1_V, "V");
            AppLog.d("PV1_V=" + PV1_V);
            String tempPv1_A = data.substring(270, 274);
            AppLog.d("pv1a=" + tempPv1_A);
            PV1_A = LocalUtils.getInverterData(tempPv1_A, "A");
            AppLog.d("PV1_A=" + PV1_A);
            String tempPv2_V = data.substring(278, 282);
            AppLog.d("pv2v=" + tempPv2_V);
            PV2_V = LocalUtils.getInverterData(tempPv2_V, "V");
            AppLog.d("PV2_V=" + PV2_V);
            String tempPv2_A = data.substring(282, 286);
            AppLog.d("pv2a=" + tempPv2_A);
            PV2_A = LocalUtils.getInverterData(tempPv2_A, "A");
            AppLog.d("PV2_A=" + PV2_A);
            String tempPv3_V = data.substring(290, 294);
            AppLog.d("pv3v=" + tempPv3_V);
            PV3_V = LocalUtils.getInverterData(tempPv3_V, "V");
            AppLog.d("PV3_V=" + PV3_V);
            String tempPv3_A = data.substring(294, 298);
            AppLog.d("pv3a=" + tempPv3_A);
            PV3_A = LocalUtils.getInverterData(tempPv3_A, "A");
            AppLog.d("PV3_A=" + PV3_A);
            String tempPv4_V = data.substring(302, 306);
            AppLog.d("pv4v=" + tempPv4_V);
            PV4_V = LocalUtils.getInverterData(tempPv4_V, "V");
            AppLog.d("PV4_V=" + PV4_V);
            String tempPv4_A = data.substring(306, 310);
            AppLog.d("pv4a=" + tempPv4_A);
            PV4_A = LocalUtils.getInverterData(tempPv4_A, "A");
            AppLog.d("PV4_A=" + PV4_A);
            // Only the phase check decides here. Unlike setRealtimeData, the subtype is not
            // consulted. When the check fails, the string-current fields keep whatever an earlier
            // parse or setter left.
            if (DeviceTypeUtil.checkDevicePhase(BleDataManager.getInstance().getGridDeviceBean().getDeviceType()) == 2) {
                // Only two slots per PV input are read. Slot k of input N is at 338 + 8*(N-1) +
                // 4*(k-1). For example, PV3 string 2 is at 338 + 16 + 4 = 358, giving
                // substring(358, 362). The last slice ends at 370.
                String strCurr = LocalUtils.unit16TO10_int(data.substring(338, 342));
                AppLog.d("PV1组串电流1=" + strCurr);// 分辨率0.01
                pv1StrCurr1 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));
                strCurr = LocalUtils.unit16TO10_int(data.substring(342, 346));
                pv1StrCurr2 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));// 分辨率0.01
                AppLog.d("PV1组串电流2=" + pv1StrCurr2);
                // Slots 3 and 4 of each input get the literal text "N/A" instead of a parsed
                // value. After this branch, their getters return that text, not a number.
                pv1StrCurr3 = "N/A";
                AppLog.d("PV1组串电流3=" + pv1StrCurr3);
                pv1StrCurr4 = "N/A";
                AppLog.d("PV1组串电流4=" + pv1StrCurr4);

                strCurr = LocalUtils.unit16TO10_int(data.substring(346, 350));
                pv2StrCurr1 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));// 分辨率0.01
                AppLog.d("PV2组串电流1=" + pv2StrCurr1);

                strCurr = LocalUtils.unit16TO10_int(data.substring(350, 354));
                pv2StrCurr2 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));// 分辨率0.01
                AppLog.d("PV2组串电流2=" + pv2StrCurr2);
                pv2StrCurr3 = "N/A";
                AppLog.d("PV2组串电流3=" + pv2StrCurr3);
                pv2StrCurr4 = "N/A";
                AppLog.d("PV2组串电流4=" + pv2StrCurr4);

                strCurr = LocalUtils.unit16TO10_int(data.substring(354, 358));
                pv3StrCurr1 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));// 分辨率0.01
                AppLog.d("PV3组串电流1=" + pv3StrCurr1);
                strCurr = LocalUtils.unit16TO10_int(data.substring(358, 362));
                pv3StrCurr2 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));// 分辨率0.01
                AppLog.d("PV3组串电流2=" + pv3StrCurr2);
                pv3StrCurr3 = "N/A";
                AppLog.d("PV3组串电流3=" + pv3StrCurr3);
                pv3StrCurr4 = "N/A";
                AppLog.d("PV3组串电流4=" + pv3StrCurr4);

                strCurr = LocalUtils.unit16TO10_int(data.substring(362, 366));
                pv4StrCurr1 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));// 分辨率0.01
                AppLog.d("PV4组串电流1=" + pv4StrCurr1);
                strCurr = LocalUtils.unit16TO10_int(data.substring(366, 370));
                pv4StrCurr2 = LocalUtils.getPvUnit(LocalUtils.set2PointData(strCurr));// 分辨率0.01
                AppLog.d("PV4组串电流2=" + pv4StrCurr2);
                pv4StrCurr3 = "N/A";
                AppLog.d("PV4组串电流3=" + pv4StrCurr3);
                pv4StrCurr4 = "N/A";
                AppLog.d("PV4组串电流4=" + pv4StrCurr4);
            }

        } catch (Exception e) {
            // Catches everything like the other parser but does not print the stack trace. The
            // update stays partial: a 300-character string stores PV1 to PV3, then substring(302,
            // 306) throws, so PV4 and the string currents keep their previous values.
            AppLog.e("R6DeviceInfoBean=" + e);
        }
    }


    /**
     * Stays null until setR6RealtimeData reaches offset 302 or setPV4_V is called, because
     * setRealtimeData never writes this field.
     */
    public String getPV4_V() {
        return PV4_V;
    }

    /**
     * Values stored through any setter are kept only until the next parse call reaches that field
     * and overwrites it.
     */
    public void setPV4_V(String PV4_V) {
        this.PV4_V = PV4_V;
    }

    public String getPV4_A() {
        return PV4_A;
    }

    public void setPV4_A(String PV4_A) {
        this.PV4_A = PV4_A;
    }

    /**
     * Returns the last parsed status slice converted by unit16TO10_int. It is null if no parse has
     * reached that slice yet.
     */
    public String getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(String runStatus) {
        this.runStatus = runStatus;
    }

    /**
     * May come from either the unsigned or the signed helper, depending on which parser ran last.
     */
    public String getPF() {
        return PF;
    }

    public void setPF(String PF) {
        this.PF = PF;
    }

    /**
     * PV voltages and currents come from getInverterData with the "V" or "A" label. The offset of
     * each value depends on which parser filled it.
     */
    public String getPV1_V() {
        return PV1_V;
    }

    public void setPV1_V(String PV1_V) {
        this.PV1_V = PV1_V;
    }

    public String getPV2_V() {
        return PV2_V;
    }

    public void setPV2_V(String PV2_V) {
        this.PV2_V = PV2_V;
    }

    public String getPV3_V() {
        return PV3_V;
    }

    public void setPV3_V(String PV3_V) {
        this.PV3_V = PV3_V;
    }

    public String getPV1_A() {
        return PV1_A;
    }

    public void setPV1_A(String PV1_A) {
        this.PV1_A = PV1_A;
    }

    public String getPV2_A() {
        return PV2_A;
    }

    public void setPV2_A(String PV2_A) {
        this.PV2_A = PV2_A;
    }

    public String getPV3_A() {
        return PV3_A;
    }

    public void setPV3_A(String PV3_A) {
        this.PV3_A = PV3_A;
    }

    /**
     * Each AC phase value stays null until a parser gets that far into the string. A short string
     * can leave later phases null or stale while earlier phases are fresh.
     */
    public String getAC1_V() {
        return AC1_V;
    }

    public void setAC1_V(String AC1_V) {
        this.AC1_V = AC1_V;
    }

    public String getAC2_V() {
        return AC2_V;
    }

    public void setAC2_V(String AC2_V) {
        this.AC2_V = AC2_V;
    }

    public String getAC3_V() {
        return AC3_V;
    }

    public void setAC3_V(String AC3_V) {
        this.AC3_V = AC3_V;
    }

    public String getAC1_A() {
        return AC1_A;
    }

    public void setAC1_A(String AC1_A) {
        this.AC1_A = AC1_A;
    }

    public String getAC2_A() {
        return AC2_A;
    }

    public void setAC2_A(String AC2_A) {
        this.AC2_A = AC2_A;
    }

    public String getAC3_A() {
        return AC3_A;
    }

    public void setAC3_A(String AC3_A) {
        this.AC3_A = AC3_A;
    }

    public String getAC1_Hz() {
        return AC1_Hz;
    }

    public void setAC1_Hz(String AC1_Hz) {
        this.AC1_Hz = AC1_Hz;
    }

    public String getAC2_Hz() {
        return AC2_Hz;
    }

    public void setAC2_Hz(String AC2_Hz) {
        this.AC2_Hz = AC2_Hz;
    }

    public String getAC3_Hz() {
        return AC3_Hz;
    }

    public void setAC3_Hz(String AC3_Hz) {
        this.AC3_Hz = AC3_Hz;
    }

    /**
     * String-current getters return null until a parser's device check passes at least once, and
     * after that they return the last values written.
     */
    public String getPv1StrCurr1() {
        return pv1StrCurr1;
    }

    public void setPv1StrCurr1(String pv1StrCurr1) {
        this.pv1StrCurr1 = pv1StrCurr1;
    }

    public String getPv1StrCurr2() {
        return pv1StrCurr2;
    }

    public void setPv1StrCurr2(String pv1StrCurr2) {
        this.pv1StrCurr2 = pv1StrCurr2;
    }

    /**
     * After setR6RealtimeData takes its string-current branch, this and the other slot 3 and slot
     * 4 getters return "N/A".
     */
    public String getPv1StrCurr3() {
        return pv1StrCurr3;
    }

    public void setPv1StrCurr3(String pv1StrCurr3) {
        this.pv1StrCurr3 = pv1StrCurr3;
    }

    public String getPv1StrCurr4() {
        return pv1StrCurr4;
    }

    public void setPv1StrCurr4(String pv1StrCurr4) {
        this.pv1StrCurr4 = pv1StrCurr4;
    }

    public String getPv2StrCurr1() {
        return pv2StrCurr1;
    }

    public void setPv2StrCurr1(String pv2StrCurr1) {
        this.pv2StrCurr1 = pv2StrCurr1;
    }

    public String getPv2StrCurr2() {
        return pv2StrCurr2;
    }

    public void setPv2StrCurr2(String pv2StrCurr2) {
        this.pv2StrCurr2 = pv2StrCurr2;
    }

    public String getPv2StrCurr3() {
        return pv2StrCurr3;
    }

    public void setPv2StrCurr3(String pv2StrCurr3) {
        this.pv2StrCurr3 = pv2StrCurr3;
    }

    public String getPv2StrCurr4() {
        return pv2StrCurr4;
    }

    public void setPv2StrCurr4(String pv2StrCurr4) {
        this.pv2StrCurr4 = pv2StrCurr4;
    }

    public String getPv3StrCurr1() {
        return pv3StrCurr1;
    }

    public void setPv3StrCurr1(String pv3StrCurr1) {
        this.pv3StrCurr1 = pv3StrCurr1;
    }

    public String getPv3StrCurr2() {
        return pv3StrCurr2;
    }

    public void setPv3StrCurr2(String pv3StrCurr2) {
        this.pv3StrCurr2 = pv3StrCurr2;
    }

    public String getPv3StrCurr3() {
        return pv3StrCurr3;
    }

    public void setPv3StrCurr3(String pv3StrCurr3) {
        this.pv3StrCurr3 = pv3StrCurr3;
    }

    public String getPv3StrCurr4() {
        return pv3StrCurr4;
    }

    public void setPv3StrCurr4(String pv3StrCurr4) {
        this.pv3StrCurr4 = pv3StrCurr4;
    }

    public String getPv4StrCurr1() {
        return pv4StrCurr1;
    }

    public void setPv4StrCurr1(String pv4StrCurr1) {
        this.pv4StrCurr1 = pv4StrCurr1;
    }

    public String getPv4StrCurr2() {
        return pv4StrCurr2;
    }

    public void setPv4StrCurr2(String pv4StrCurr2) {
        this.pv4StrCurr2 = pv4StrCurr2;
    }

    public String getPv4StrCurr3() {
        return pv4StrCurr3;
    }

    public void setPv4StrCurr3(String pv4StrCurr3) {
        this.pv4StrCurr3 = pv4StrCurr3;
    }

    public String getPv4StrCurr4() {
        return pv4StrCurr4;
    }

    public void setPv4StrCurr4(String pv4StrCurr4) {
        this.pv4StrCurr4 = pv4StrCurr4;
    }

    /**
     * Today's energy comes from a four-character slice in setRealtimeData but an eight-character
     * slice in setR6RealtimeData, so its possible range depends on the layout that filled it.
     */
    public String getTodayEnergy() {
        return TodayEnergy;
    }

    public void setTodayEnergy(String todayEnergy) {
        TodayEnergy = todayEnergy;
    }

    /**
     * Returns the text from whichever conversion helper the last parser used.
     */
    public String getCurrentPower() {
        return currentPower;
    }

    public void setCurrentPower(String currentPower) {
        this.currentPower = currentPower;
    }

    public String getMonthEnergy() {
        return MonthEnergy;
    }

    public void setMonthEnergy(String monthEnergy) {
        MonthEnergy = monthEnergy;
    }

    public String getYearEnergy() {
        return YearEnergy;
    }

    public void setYearEnergy(String yearEnergy) {
        YearEnergy = yearEnergy;
    }

    /**
     * The total energy is read last among the energies in setRealtimeData but first in
     * setR6RealtimeData. A short string can therefore leave it stale in one layout and updated in
     * the other.
     */
    public String getTotalEnergy() {
        return TotalEnergy;
    }

    public void setTotalEnergy(String totalEnergy) {
        TotalEnergy = totalEnergy;
    }

    /**
     * Holds the output of checkErrData, not the raw slice.
     */
    public String getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(String errorCount) {
        this.errorCount = errorCount;
    }
}
