/*
 * Holds the results of a multi-stage protection self-test and turns hex-text frames into display
 * strings. A caller passes each received frame to the matching parse method. parseCheckState reads
 * the overall check state. One method exists for each of the eight stages: two OVP, two UVP, two
 * OFP and two UFP. Each stage parser reads fixed four-character fields starting at offset 6,
 * formats them with LocalUtils helpers and stores strings that the getters return, so the fields
 * read "N/A" until a frame for that stage is parsed. The parse calls are independent and may come
 * in any order, because each one overwrites only its own stage's fields.
 */
package com.norverio.connection.wifi.bean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

/**
 * wifi grid自检参数
 */
public class WifiGridSelfTestBean {
    //self-check state
    private int Self_CheckState;

    //level1 OVP
    private String Ovp_Vt = "N/A";//电压跳闸值 0.1V
    private String Ovp_Vs = "N/A";//瞬间电压	0.1V
    private String Ovp_Vo = "N/A";//	Over voltage value	0.1V
    private String Ovp_Tt = "N/A";//Tripping time value
    private String Ovp_To = "N/A";//Overvoltage time
    private String Ovp_Time = "N/A";//Trip	occurred time yyyy.mm.dd hh:mm:ss
    /**
     * CRC fields in every stage start as null, not "N/A", and no parse method writes them. Only
     * the setCRC methods give them a value, so a caller showing them must handle null.
     */
    private String Ovp_CRC;//CRC	校验

    //level2 OVP
    private String Ovp10_Vt = "N/A";//电压跳闸值 0.1V
    private String Ovp10_Vs = "N/A";//瞬间电压	0.1V
    private String Ovp10_Vo = "N/A";//	Over voltage value	0.1V
    private String Ovp10_Tt = "N/A";//Tripping time value
    private String Ovp10_To = "N/A";//Overvoltage time
    private String Ovp10_Time = "N/A";//Trip	occurred time yyyy.mm.dd hh:mm:ss
    /**
     * Like Ovp_CRC, this stays null unless setOvp10_CRC is called.
     */
    private String Ovp10_CRC;//CRC	校验

    //level1 UVP
    private String Uvp_Vt = "N/A";//电压跳闸值 0.1V
    private String Uvp_Vs = "N/A";//瞬间电压	0.1V
    private String Uvp_Vo = "N/A";//	Under voltage value	0.1V
    private String Uvp_Tt = "N/A";//Tripping time value
    private String Uvp_To = "N/A";//Undervoltage time
    private String Uvp_Time = "N/A";//Trip	occurred time yyyy.mm.dd hh:mm:ss
    private String Uvp_CRC;//CRC	校验

    //level2 UVP
    private String Uvp2_Vt = "N/A";//电压跳闸值 0.1V
    private String Uvp2_Vs = "N/A";//瞬间电压	0.1V
    private String Uvp2_Vo = "N/A";//	Under voltage value	0.1V
    private String Uvp2_Tt = "N/A";//Tripping time value
    private String Uvp2_To = "N/A";//Undervoltage time
    private String Uvp2_Time = "N/A";//Trip	occurred time yyyy.mm.dd hh:mm:ss
    private String Uvp2_CRC;//CRC	校验

    //level1 OFP
    private String Ofp_Ft = "N/A";//Frequency trip value 0.01
    private String Ofp_Fs = "N/A";//Instant frequency 0.01
    private String Ofp_Fo = "N/A";//	Over frequency value	0.01
    private String Ofp_Tt = "N/A";//Tripping time value
    private String Ofp_To = "N/A";//Over frequency time
    private String Ofp_Time = "N/A";//Trip	occurred time yyyy.mm.dd hh:mm:ss
    private String Ofp_CRC;//CRC	校验

    //level2 OFP
    private String Ofp2_Ft = "N/A";//Frequency trip value 0.01
    private String Ofp2_Fs = "N/A";//Instant frequency 0.01
    private String Ofp2_Fo = "N/A";//	Over frequency value	0.01
    private String Ofp2_Tt = "N/A";//Tripping time value
    private String Ofp2_To = "N/A";//Over frequency time
    private String Ofp2_Time = "N/A";//Trip	occurred time yyyy.mm.dd hh:mm:ss
    private String Ofp2_CRC;//CRC	校验

    //level1 UFP
    private String Ufp_Ft = "N/A";//Frequency trip value 0.01
    private String Ufp_Fs = "N/A";//Instant frequency 0.01
    private String Ufp_Fo = "N/A";//	Under frequency value	0.01
    private String Ufp_Tt = "N/A";//Tripping time value
    private String Ufp_To = "N/A";//Under frequency time
    private String Ufp_Time = "N/A";//Trip	occurred time yyyy.mm.dd hh:mm:ss
    private String Ufp_CRC;//CRC	校验

    //level2 UFP
    private String Ufp2_Ft = "N/A";//Frequency trip value 0.01
    private String Ufp2_Fs = "N/A";//Instant frequency 0.01
    private String Ufp2_Fo = "N/A";//	Under frequency value	0.01
    private String Ufp2_Tt = "N/A";//Tripping time value
    private String Ufp2_To = "N/A";//Under frequency time
    private String Ufp2_Time = "N/A";//Trip	occurred time yyyy.mm.dd hh:mm:ss
    /**
     * Like the other CRC fields, this stays null unless setUfp2_CRC is called.
     */
    private String Ufp2_CRC;//CRC	校验

    //自检状态
    public void parseCheckState(String data) {
        // The frame is logged before any check. A null data logs as "null" through string
        // concatenation, and the substring call below then throws a NullPointerException.
        AppLog.d("WifiGridSelfTestBean,parseCheckState=" + data);
        // Only the four characters at offsets 6 to 9 are read. Unlike the stage parsers, this
        // method has no try/catch. A frame shorter than 10 characters throws
        // StringIndexOutOfBoundsException, and a helper result that Integer.parseInt cannot read
        // throws NumberFormatException; both reach the caller. Self_CheckState is assigned only
        // after parsing succeeds, so on failure it keeps its previous value.
        Self_CheckState = Integer.parseInt(LocalUtils.unit16TO10_int(data.substring(6, 6 + 4)));
    }

    /**
     * Returns 0, the int default, until parseCheckState succeeds or the setter runs.
     */
    public int getSelf_CheckState() {
        return Self_CheckState;
    }

    public void setSelf_CheckState(int self_CheckState) {
        Self_CheckState = self_CheckState;
    }


    //OVP1 控制帧
    public void parseOvp1(String data) {
        // All steps share one try block, so any failure (null data, a short frame, a helper
        // throwing) is logged and swallowed. Fields assigned before the failure keep their new
        // values, while later ones keep what they held before. One bean can therefore mix values
        // from this frame with "N/A" or an older frame.
        try {
            AppLog.d("parseOvp1=" + data);
            // Fields lie four characters apart from offset 6: Vt at 6 to 9, Vs at 10 to 13, Vo at
            // 14 to 17, Tt at 18 to 21, To at 22 to 25, and the year at 26 to 29. The three
            // voltage fields pass through set1PointData, while Tt and To below are stored exactly
            // as unit16TO10_int returns them.
            Ovp_Vt = LocalUtils.set1PointData((LocalUtils.unit16TO10_int(data.substring(6, 6 + 4))));
            AppLog.d("Ovp_Vt=" + Ovp_Vt);
            Ovp_Vs = LocalUtils.set1PointData((LocalUtils.unit16TO10_int(data.substring(10, 10 + 4))));
            AppLog.d("Ovp_Vs=" + Ovp_Vs);
            Ovp_Vo = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(14, 14 + 4)));
            AppLog.d("Ovp_Vo=" + Ovp_Vo);
            Ovp_Tt = LocalUtils.unit16TO10_int(data.substring(18, 18 + 4));
            AppLog.d("Ovp_Tt=" + Ovp_Tt);
            Ovp_To = LocalUtils.unit16TO10_int(data.substring(22, 22 + 4));
            AppLog.d("Ovp_To=" + Ovp_To);
            //yyyy.mm.dd  hh:mm:ss, ffff is shown as N/A
            if (data.substring(26, 26 + 4).equalsIgnoreCase("ffff")) {
                Ovp_Time = "N/A";
            } else {
                // Builds year.month.day, two spaces, then hour:minute:second, padded through
                // unit16TO10Add0. The slices are year 26 to 29, month 30 to 31, day 32 to 33, hour
                // 34 to 35, minute 36 to 37 and second 38 to 39, so a frame with a real year needs
                // at least 40 characters. A shorter frame throws while the string is being built,
                // and Ovp_Time then keeps its previous value.
                Ovp_Time = LocalUtils.unit16TO10Add0(data.substring(26, 26 + 4)) + "." + LocalUtils.unit16TO10Add0(data.substring(30, 30 + 2))
                        + "." + LocalUtils.unit16TO10Add0(data.substring(32, 32 + 2))
                        + "  " + LocalUtils.unit16TO10Add0(data.substring(34, 34 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(36, 36 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(38, 38 + 2));
            }
            AppLog.d("Ovp_Time=" + Ovp_Time);
        } catch (Exception e) {
            // Only the exception text is logged. The raw frame was already logged at the start,
            // which lets the two log lines be matched when a frame fails.
            AppLog.e(e.toString());
        }
    }

    //OVP2 控制帧
    public void parseOvp2(String data) {
        // Follows the same offsets, "ffff" year rule and catch-and-log behaviour as parseOvp1, but
        // writes the Ovp10 fields.
        try {
            AppLog.d("parseOvp2=" + data);
            Ovp10_Vt = LocalUtils.set1PointData((LocalUtils.unit16TO10_int(data.substring(6, 6 + 4))));
            AppLog.d("Ovp10_Vt=" + Ovp10_Vt);
            Ovp10_Vs = LocalUtils.set1PointData((LocalUtils.unit16TO10_int(data.substring(10, 10 + 4))));
            AppLog.d("Ovp10_Vs=" + Ovp10_Vs);
            Ovp10_Vo = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(14, 14 + 4)));
            AppLog.d("Ovp10_Vo=" + Ovp10_Vo);
            // Unlike parseOvp1, Tt and To here also pass through set1PointData. The level-2 times
            // are therefore formatted like the voltages, while the level-1 times keep the raw
            // unit16TO10_int form.
            Ovp10_Tt = LocalUtils.set1PointData((LocalUtils.unit16TO10_int(data.substring(18, 18 + 4))));
            AppLog.d("Ovp10_Tt=" + Ovp10_Tt);
            Ovp10_To = LocalUtils.set1PointData((LocalUtils.unit16TO10_int(data.substring(22, 22 + 4))));
            AppLog.d("Ovp10_To=" + Ovp10_To);
            //yyyy.mm.dd  hh:mm:ss, ffff is shown as N/A
            if (data.substring(26, 26 + 4).equalsIgnoreCase("ffff")) {
                Ovp10_Time = "N/A";
            } else {
                // Needs the frame to reach offset 40, as in parseOvp1. On a shorter frame
                // Ovp10_Time alone keeps its old value, because the five numeric fields above were
                // already written.
                Ovp10_Time = LocalUtils.unit16TO10Add0(data.substring(26, 26 + 4)) + "." + LocalUtils.unit16TO10Add0(data.substring(30, 30 + 2))
                        + "." + LocalUtils.unit16TO10Add0(data.substring(32, 32 + 2))
                        + "  " + LocalUtils.unit16TO10Add0(data.substring(34, 34 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(36, 36 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(38, 38 + 2));
            }
            AppLog.d("Ovp10_Time=" + Ovp10_Time);

        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    //Uvp1 控制帧
    public void parseUvp1(String data) {
        // Uses the parseOvp1 layout for the Uvp fields, with the three voltages passed through
        // set1PointData and Tt and To left unscaled.
        try {
            AppLog.d("parseUvp1=" + data);
            Uvp_Vt = LocalUtils.set1PointData((LocalUtils.unit16TO10_int(data.substring(6, 6 + 4))));
            AppLog.d("Uvp_Vt=" + Uvp_Vt);
            Uvp_Vs = LocalUtils.set1PointData((LocalUtils.unit16TO10_int(data.substring(10, 10 + 4))));
            AppLog.d("Uvp_Vs=" + Uvp_Vs);
            Uvp_Vo = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(14, 14 + 4)));
            AppLog.d("Uvp_Vo=" + Uvp_Vo);
            Uvp_Tt = LocalUtils.unit16TO10_int(data.substring(18, 18 + 4));
            AppLog.d("Uvp_Tt=" + Uvp_Tt);
            Uvp_To = LocalUtils.unit16TO10_int(data.substring(22, 22 + 4));
            AppLog.d("Uvp_To=" + Uvp_To);
            //yyyy.mm.dd  hh:mm:ss, ffff is shown as N/A
            if (data.substring(26, 26 + 4).equalsIgnoreCase("ffff")) {
                Uvp_Time = "N/A";
            } else {
                Uvp_Time = LocalUtils.unit16TO10Add0(data.substring(26, 26 + 4)) + "." + LocalUtils.unit16TO10Add0(data.substring(30, 30 + 2))
                        + "." + LocalUtils.unit16TO10Add0(data.substring(32, 32 + 2))
                        + "  " + LocalUtils.unit16TO10Add0(data.substring(34, 34 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(36, 36 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(38, 38 + 2));
            }
            AppLog.d("Uvp_Time=" + Uvp_Time);

        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    //Uvp2 控制帧
    public void parseUvp2(String data) {
        // Uses the same layout and handling as parseUvp1 but writes the Uvp2 fields, with Tt and
        // To again left unscaled, unlike parseOvp2.
        try {
            AppLog.d("parseUvp2=" + data);
            Uvp2_Vt = LocalUtils.set1PointData((LocalUtils.unit16TO10_int(data.substring(6, 6 + 4))));
            AppLog.d("Uvp2_Vt=" + Uvp2_Vt);
            Uvp2_Vs = LocalUtils.set1PointData((LocalUtils.unit16TO10_int(data.substring(10, 10 + 4))));
            AppLog.d("Uvp2_Vs=" + Uvp2_Vs);
            Uvp2_Vo = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(data.substring(14, 14 + 4)));
            AppLog.d("Uvp2_Vo=" + Uvp2_Vo);
            Uvp2_Tt = LocalUtils.unit16TO10_int(data.substring(18, 18 + 4));
            AppLog.d("Uvp2_Tt=" + Uvp2_Tt);
            Uvp2_To = LocalUtils.unit16TO10_int(data.substring(22, 22 + 4));
            AppLog.d("Uvp2_To=" + Uvp2_To);
            //yyyy.mm.dd  hh:mm:ss, ffff is shown as N/A
            if (data.substring(26, 26 + 4).equalsIgnoreCase("ffff")) {
                Uvp2_Time = "N/A";
            } else {
                // The date and time slices end at offset 40, so a shorter frame with a real year
                // leaves Uvp2_Time at its previous value.
                Uvp2_Time = LocalUtils.unit16TO10Add0(data.substring(26, 26 + 4)) + "." + LocalUtils.unit16TO10Add0(data.substring(30, 30 + 2))
                        + "." + LocalUtils.unit16TO10Add0(data.substring(32, 32 + 2))
                        + "  " + LocalUtils.unit16TO10Add0(data.substring(34, 34 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(36, 36 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(38, 38 + 2));
            }
            AppLog.d("Uvp2_Time=" + Uvp2_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    //ofp1 控制帧
    public void parseOfp1(String data) {
        // Frequency stages use the same offsets as the voltage stages but format Ft, Fs and Fo
        // with set2PointData instead of set1PointData. Tt and To are stored as unit16TO10_int
        // returns them.
        try {
            AppLog.d("parseOfp1=" + data);
            Ofp_Ft = LocalUtils.set2PointData((LocalUtils.unit16TO10_int(data.substring(6, 6 + 4))));
            AppLog.d("Ofp_Ft=" + Ofp_Ft);
            Ofp_Fs = LocalUtils.set2PointData((LocalUtils.unit16TO10_int(data.substring(10, 10 + 4))));
            AppLog.d("Ofp_Fs=" + Ofp_Fs);
            Ofp_Fo = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(14, 14 + 4)));
            AppLog.d("Ofp_Fo=" + Ofp_Fo);
            Ofp_Tt = (LocalUtils.unit16TO10_int(data.substring(18, 18 + 4)));
            AppLog.d("Ofp_Tt=" + Ofp_Tt);
            Ofp_To = (LocalUtils.unit16TO10_int(data.substring(22, 22 + 4)));
            AppLog.d("Ofp_To=" + Ofp_To);
            // The upper-casing makes no difference, because equalsIgnoreCase already ignores case,
            // so "ffff" and "FFFF" both give "N/A".
            if (data.substring(26, 26 + 4).toUpperCase().equalsIgnoreCase("FFFF")) {
                Ofp_Time = "N/A";
            } else {

                //yyyy.mm.dd  hh:mm:ss
                Ofp_Time = LocalUtils.unit16TO10Add0(data.substring(26, 26 + 4)) + "." + LocalUtils.unit16TO10Add0(data.substring(30, 30 + 2))
                        + "." + LocalUtils.unit16TO10Add0(data.substring(32, 32 + 2))
                        + "  " + LocalUtils.unit16TO10Add0(data.substring(34, 34 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(36, 36 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(38, 38 + 2));
            }
            AppLog.d("Ofp_Time=" + Ofp_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    //ofp2 控制帧
    public void parseOfp2(String data) {
        // Mirrors parseOfp1 for the Ofp2 fields, including the two-decimal formatting of Ft, Fs
        // and Fo and the unscaled Tt and To.
        try {
            AppLog.d("parseOfp2=" + data);
            Ofp2_Ft = LocalUtils.set2PointData((LocalUtils.unit16TO10_int(data.substring(6, 6 + 4))));
            AppLog.d("Ofp2_Ft=" + Ofp2_Ft);
            Ofp2_Fs = LocalUtils.set2PointData((LocalUtils.unit16TO10_int(data.substring(10, 10 + 4))));
            AppLog.d("Ofp2_Fs=" + Ofp2_Fs);
            Ofp2_Fo = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(14, 14 + 4)));
            AppLog.d("Ofp2_Fo=" + Ofp2_Fo);
            Ofp2_Tt = LocalUtils.unit16TO10_int(data.substring(18, 18 + 4));
            AppLog.d("Ofp2_Tt=" + Ofp2_Tt);
            Ofp2_To = LocalUtils.unit16TO10_int(data.substring(22, 22 + 4));
            AppLog.d("Ofp2_To=" + Ofp2_To);
            if (data.substring(26, 26 + 4).equalsIgnoreCase("ffff")) {
                Ofp2_Time = "N/A";

            } else {

                //yyyy.mm.dd  hh:mm:ss
                Ofp2_Time = LocalUtils.unit16TO10Add0(data.substring(26, 26 + 4)) + "." + LocalUtils.unit16TO10Add0(data.substring(30, 30 + 2))
                        + "." + LocalUtils.unit16TO10Add0(data.substring(32, 32 + 2))
                        + "  " + LocalUtils.unit16TO10Add0(data.substring(34, 34 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(36, 36 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(38, 38 + 2));
            }
            AppLog.d("Ofp2_Time=" + Ofp2_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    //ufp1 控制帧
    public void parseUfp1(String data) {
        // Mirrors parseOfp1 for the Ufp fields, with the three frequencies through set2PointData
        // and the two times unscaled.
        try {
            AppLog.d("parseUfp1=" + data);
            Ufp_Ft = LocalUtils.set2PointData((LocalUtils.unit16TO10_int(data.substring(6, 6 + 4))));
            AppLog.d("Ufp_Ft=" + Ufp_Ft);
            Ufp_Fs = LocalUtils.set2PointData((LocalUtils.unit16TO10_int(data.substring(10, 10 + 4))));
            AppLog.d("Ufp_Fs=" + Ufp_Fs);
            Ufp_Fo = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(14, 14 + 4)));
            AppLog.d("Ufp_Fo=" + Ufp_Fo);
            Ufp_Tt = LocalUtils.unit16TO10_int(data.substring(18, 18 + 4));
            AppLog.d("Ufp_Tt=" + Ufp_Tt);
            Ufp_To = LocalUtils.unit16TO10_int(data.substring(22, 22 + 4));
            AppLog.d("Ufp_To=" + Ufp_To);
            // The same year-only "ffff" test as the other stages decides between "N/A" and reading
            // the full date.
            if (data.substring(26, 26 + 4).equalsIgnoreCase("ffff")) {
                Ufp_Time = "N/A";

            } else {

                //yyyy.mm.dd  hh:mm:ss
                Ufp_Time = LocalUtils.unit16TO10Add0(data.substring(26, 26 + 4)) + "." + LocalUtils.unit16TO10Add0(data.substring(30, 30 + 2))
                        + "." + LocalUtils.unit16TO10Add0(data.substring(32, 32 + 2))
                        + "  " + LocalUtils.unit16TO10Add0(data.substring(34, 34 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(36, 36 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(38, 38 + 2));
            }
            AppLog.d("Ufp_Time=" + Ufp_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    //ufp2 控制帧
    public void parseUfp2(String data) {
        // Mirrors parseUfp1 for the Ufp2 fields; it is the last of the eight stage parsers and
        // shares their failure behaviour.
        try {
            AppLog.d("parseUfp2=" + data);
            Ufp2_Ft = LocalUtils.set2PointData((LocalUtils.unit16TO10_int(data.substring(6, 6 + 4))));
            AppLog.d("Ufp2_Ft=" + Ufp2_Ft);
            Ufp2_Fs = LocalUtils.set2PointData((LocalUtils.unit16TO10_int(data.substring(10, 10 + 4))));
            AppLog.d("Ufp2_Fs=" + Ufp2_Fs);
            Ufp2_Fo = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(data.substring(14, 14 + 4)));
            AppLog.d("Ufp2_Fo=" + Ufp2_Fo);
            Ufp2_Tt = LocalUtils.unit16TO10_int(data.substring(18, 18 + 4));
            AppLog.d("Ufp2_Tt=" + Ufp2_Tt);
            Ufp2_To = LocalUtils.unit16TO10_int(data.substring(22, 22 + 4));
            AppLog.d("Ufp2_To=" + Ufp2_To);
            if (data.substring(26, 26 + 4).equalsIgnoreCase("ffff")) {
                Ufp2_Time = "N/A";

            } else {

                //yyyy.mm.dd  hh:mm:ss
                Ufp2_Time = LocalUtils.unit16TO10Add0(data.substring(26, 26 + 4)) + "." + LocalUtils.unit16TO10Add0(data.substring(30, 30 + 2))
                        + "." + LocalUtils.unit16TO10Add0(data.substring(32, 32 + 2))
                        + "  " + LocalUtils.unit16TO10Add0(data.substring(34, 34 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(36, 36 + 2))
                        + ":" + LocalUtils.unit16TO10Add0(data.substring(38, 38 + 2));
            }
            AppLog.d("Ufp2_Time=" + Ufp2_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    //OVP1
    public String getOvp_Vt() {
        // Returns "N/A" until parseOvp1 reaches this field without an exception or the setter
        // runs. Later parses overwrite it each time.
        return Ovp_Vt;
    }

    /**
     * The setters store the given string with no format check, and the next parse call for the
     * stage overwrites it.
     */
    public void setOvp_Vt(String ovp_Vt) {
        Ovp_Vt = ovp_Vt;
    }

    public String getOvp_Vs() {
        return Ovp_Vs;
    }

    public void setOvp_Vs(String ovp_Vs) {
        Ovp_Vs = ovp_Vs;
    }

    public String getOvp_Vo() {
        return Ovp_Vo;
    }

    public void setOvp_Vo(String ovp_Vo) {
        Ovp_Vo = ovp_Vo;
    }

    public String getOvp_Tt() {
        return Ovp_Tt;
    }

    public void setOvp_Tt(String ovp_Tt) {
        Ovp_Tt = ovp_Tt;
    }

    public String getOvp_To() {
        return Ovp_To;
    }

    public void setOvp_To(String ovp_To) {
        Ovp_To = ovp_To;
    }

    public String getOvp_Time() {
        return Ovp_Time;
    }

    public void setOvp_Time(String ovp_Time) {
        Ovp_Time = ovp_Time;
    }

    /**
     * Returns null unless setOvp_CRC was called, since parseOvp1 never fills it.
     */
    public String getOvp_CRC() {
        return Ovp_CRC;
    }

    public void setOvp_CRC(String ovp_CRC) {
        Ovp_CRC = ovp_CRC;
    }

    //OVP2


    public String getOvp10_Vt() {
        // The level-2 getters below return set1PointData output for all five numbers, including Tt
        // and To, which differs from the level-1 times.
        return Ovp10_Vt;
    }

    public void setOvp10_Vt(String ovp10_Vt) {
        Ovp10_Vt = ovp10_Vt;
    }

    public String getOvp10_Vs() {
        return Ovp10_Vs;
    }

    public void setOvp10_Vs(String ovp10_Vs) {
        Ovp10_Vs = ovp10_Vs;
    }

    public String getOvp10_Vo() {
        return Ovp10_Vo;
    }

    public void setOvp10_Vo(String ovp10_Vo) {
        Ovp10_Vo = ovp10_Vo;
    }

    public String getOvp10_Tt() {
        return Ovp10_Tt;
    }

    public void setOvp10_Tt(String ovp10_Tt) {
        Ovp10_Tt = ovp10_Tt;
    }

    public String getOvp10_To() {
        return Ovp10_To;
    }

    public void setOvp10_To(String ovp10_To) {
        Ovp10_To = ovp10_To;
    }

    public String getOvp10_Time() {
        return Ovp10_Time;
    }

    public void setOvp10_Time(String ovp10_Time) {
        Ovp10_Time = ovp10_Time;
    }

    /**
     * Returns null unless setOvp10_CRC was called.
     */
    public String getOvp10_CRC() {
        return Ovp10_CRC;
    }

    public void setOvp10_CRC(String ovp10_CRC) {
        Ovp10_CRC = ovp10_CRC;
    }

    //UVP1
    public String getUvp_Vt() {
        // Returns "N/A" until parseUvp1 reaches Vt, the first field it writes.
        return Uvp_Vt;
    }

    public void setUvp_Vt(String uvp_Vt) {
        Uvp_Vt = uvp_Vt;
    }

    public String getUvp_Vs() {
        return Uvp_Vs;
    }

    public void setUvp_Vs(String uvp_Vs) {
        Uvp_Vs = uvp_Vs;
    }

    public String getUvp_Vo() {
        return Uvp_Vo;
    }

    public void setUvp_Vo(String uvp_Vo) {
        Uvp_Vo = uvp_Vo;
    }

    public String getUvp_Tt() {
        return Uvp_Tt;
    }

    public void setUvp_Tt(String uvp_Tt) {
        Uvp_Tt = uvp_Tt;
    }

    public String getUvp_To() {
        return Uvp_To;
    }

    public void setUvp_To(String uvp_To) {
        Uvp_To = uvp_To;
    }

    public String getUvp_Time() {
        return Uvp_Time;
    }

    public void setUvp_Time(String uvp_Time) {
        Uvp_Time = uvp_Time;
    }

    /**
     * Returns null unless setUvp_CRC was called.
     */
    public String getUvp_CRC() {
        return Uvp_CRC;
    }

    public void setUvp_CRC(String uvp_CRC) {
        Uvp_CRC = uvp_CRC;
    }


    //UVP2

    public String getUvp2_Vt() {
        // Returns "N/A" until parseUvp2 succeeds at least this far.
        return Uvp2_Vt;
    }

    public void setUvp2_Vt(String uvp2_Vt) {
        Uvp2_Vt = uvp2_Vt;
    }

    public String getUvp2_Vs() {
        return Uvp2_Vs;
    }

    public void setUvp2_Vs(String uvp2_Vs) {
        Uvp2_Vs = uvp2_Vs;
    }

    public String getUvp2_Vo() {
        return Uvp2_Vo;
    }

    public void setUvp2_Vo(String uvp2_Vo) {
        Uvp2_Vo = uvp2_Vo;
    }

    public String getUvp2_Tt() {
        return Uvp2_Tt;
    }

    public void setUvp2_Tt(String uvp2_Tt) {
        Uvp2_Tt = uvp2_Tt;
    }

    public String getUvp2_To() {
        return Uvp2_To;
    }

    public void setUvp2_To(String uvp2_To) {
        Uvp2_To = uvp2_To;
    }

    public String getUvp2_Time() {
        return Uvp2_Time;
    }

    public void setUvp2_Time(String uvp2_Time) {
        Uvp2_Time = uvp2_Time;
    }

    /**
     * Returns null unless setUvp2_CRC was called.
     */
    public String getUvp2_CRC() {
        return Uvp2_CRC;
    }

    public void setUvp2_CRC(String uvp2_CRC) {
        Uvp2_CRC = uvp2_CRC;
    }

    //OFP1
    public String getOfp_Ft() {
        // Holds set2PointData output once parseOfp1 has run, giving two-decimal frequency text
        // rather than the one-decimal voltage form.
        return Ofp_Ft;
    }

    public void setOfp_Ft(String ofp_Ft) {
        Ofp_Ft = ofp_Ft;
    }

    public String getOfp_Fs() {
        return Ofp_Fs;
    }

    public void setOfp_Fs(String ofp_Fs) {
        Ofp_Fs = ofp_Fs;
    }

    public String getOfp_Fo() {
        return Ofp_Fo;
    }

    public void setOfp_Fo(String ofp_Fo) {
        Ofp_Fo = ofp_Fo;
    }

    /**
     * Holds the raw unit16TO10_int string, with no decimal formatting applied.
     */
    public String getOfp_Tt() {
        return Ofp_Tt;
    }

    public void setOfp_Tt(String ofp_Tt) {
        Ofp_Tt = ofp_Tt;
    }

    public String getOfp_To() {
        return Ofp_To;
    }

    public void setOfp_To(String ofp_To) {
        Ofp_To = ofp_To;
    }

    public String getOfp_Time() {
        return Ofp_Time;
    }

    public void setOfp_Time(String ofp_Time) {
        Ofp_Time = ofp_Time;
    }

    /**
     * Returns null unless setOfp_CRC was called.
     */
    public String getOfp_CRC() {
        return Ofp_CRC;
    }

    public void setOfp_CRC(String ofp_CRC) {
        Ofp_CRC = ofp_CRC;
    }

    //OFP2

    public String getOfp2_Ft() {
        // Holds "N/A" or two-decimal text from parseOfp2.
        return Ofp2_Ft;
    }

    public void setOfp2_Ft(String ofp2_Ft) {
        Ofp2_Ft = ofp2_Ft;
    }

    public String getOfp2_Fs() {
        return Ofp2_Fs;
    }

    public void setOfp2_Fs(String ofp2_Fs) {
        Ofp2_Fs = ofp2_Fs;
    }

    public String getOfp2_Fo() {
        return Ofp2_Fo;
    }

    public void setOfp2_Fo(String ofp2_Fo) {
        Ofp2_Fo = ofp2_Fo;
    }

    public String getOfp2_Tt() {
        return Ofp2_Tt;
    }

    public void setOfp2_Tt(String ofp2_Tt) {
        Ofp2_Tt = ofp2_Tt;
    }

    public String getOfp2_To() {
        return Ofp2_To;
    }

    public void setOfp2_To(String ofp2_To) {
        Ofp2_To = ofp2_To;
    }

    public String getOfp2_Time() {
        return Ofp2_Time;
    }

    public void setOfp2_Time(String ofp2_Time) {
        Ofp2_Time = ofp2_Time;
    }

    /**
     * Returns null unless setOfp2_CRC was called.
     */
    public String getOfp2_CRC() {
        return Ofp2_CRC;
    }

    public void setOfp2_CRC(String ofp2_CRC) {
        Ofp2_CRC = ofp2_CRC;
    }

    //UFP1
    public String getUfp_Ft() {
        // Holds "N/A" or two-decimal text from parseUfp1.
        return Ufp_Ft;
    }

    public void setUfp_Ft(String ufp_Ft) {
        Ufp_Ft = ufp_Ft;
    }

    public String getUfp_Fs() {
        return Ufp_Fs;
    }

    public void setUfp_Fs(String ufp_Fs) {
        Ufp_Fs = ufp_Fs;
    }

    public String getUfp_Fo() {
        return Ufp_Fo;
    }

    public void setUfp_Fo(String ufp_Fo) {
        Ufp_Fo = ufp_Fo;
    }

    public String getUfp_Tt() {
        return Ufp_Tt;
    }

    public void setUfp_Tt(String ufp_Tt) {
        Ufp_Tt = ufp_Tt;
    }

    public String getUfp_To() {
        return Ufp_To;
    }

    public void setUfp_To(String ufp_To) {
        Ufp_To = ufp_To;
    }

    /**
     * Returns "N/A" when the frame's year field was "ffff" or before any frame has been parsed.
     * Otherwise it returns the year.month.day hour:minute:second text.
     */
    public String getUfp_Time() {
        return Ufp_Time;
    }

    public void setUfp_Time(String ufp_Time) {
        Ufp_Time = ufp_Time;
    }

    /**
     * Returns null unless setUfp_CRC was called.
     */
    public String getUfp_CRC() {
        return Ufp_CRC;
    }

    public void setUfp_CRC(String ufp_CRC) {
        Ufp_CRC = ufp_CRC;
    }

    //UFP2

    public String getUfp2_Ft() {
        // Holds "N/A" or two-decimal text from parseUfp2.
        return Ufp2_Ft;
    }

    public void setUfp2_Ft(String ufp2_Ft) {
        Ufp2_Ft = ufp2_Ft;
    }

    public String getUfp2_Fs() {
        return Ufp2_Fs;
    }

    public void setUfp2_Fs(String ufp2_Fs) {
        Ufp2_Fs = ufp2_Fs;
    }

    public String getUfp2_Fo() {
        return Ufp2_Fo;
    }

    public void setUfp2_Fo(String ufp2_Fo) {
        Ufp2_Fo = ufp2_Fo;
    }

    public String getUfp2_Tt() {
        return Ufp2_Tt;
    }

    public void setUfp2_Tt(String ufp2_Tt) {
        Ufp2_Tt = ufp2_Tt;
    }

    public String getUfp2_To() {
        return Ufp2_To;
    }

    public void setUfp2_To(String ufp2_To) {
        Ufp2_To = ufp2_To;
    }

    /**
     * Returns "N/A" for an "ffff" year, or the previous value if the last frame was too short to
     * read the full date.
     */
    public String getUfp2_Time() {
        return Ufp2_Time;
    }

    public void setUfp2_Time(String ufp2_Time) {
        Ufp2_Time = ufp2_Time;
    }

    /**
     * Returns null unless setUfp2_CRC was called, as for every CRC field in this bean.
     */
    public String getUfp2_CRC() {
        return Ufp2_CRC;
    }

    /**
     * Stores the value as given; no parse method overwrites it.
     */
    public void setUfp2_CRC(String ufp2_CRC) {
        Ufp2_CRC = ufp2_CRC;
    }
}
