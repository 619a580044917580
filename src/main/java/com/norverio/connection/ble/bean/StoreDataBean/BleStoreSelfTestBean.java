/*
 * Holds the results of a self-test read from text command strings: one integer check state and
 * eight groups of string values, each group filled by its own parse method from a single command
 * string. Every group parser reads the same layout: five 4-character slices starting at character
 * 6, then a time stamp built from one 4-character and five 2-character slices ending at character
 * 40, each slice converted through LocalUtils helpers. The parsers share no state and need no call
 * order, since each writes only its own group's fields. Each parser logs every value through
 * AppLog and swallows any exception after logging it. String fields start as "N/A" and keep their
 * last value when a parse fails partway, while getters and setters expose each field directly.
 */
package com.norverio.connection.ble.bean.StoreDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

/**
 * The parsers never inspect the first six characters of the command, so passing one group's
 * command to another group's parser fills the wrong fields without raising any error.
 */
public class BleStoreSelfTestBean {


    /**
     * Stays 0 until parseCheckState or the setter assigns it, so the int default cannot be told
     * apart from a parsed zero.
     */
    private int Self_CheckState;

    // OVP1
    private String Ovp_Vt = "N/A";
    /**
     * This field and every other non-CRC String field start as "N/A", so a getter returns that
     * text for a group whose parser was never called or failed before reaching the field.
     */
    private String Ovp_Vs = "N/A";
    private String Ovp_Vo = "N/A";
    private String Ovp_Tt = "N/A";
    private String Ovp_To = "N/A";
    private String Ovp_Time = "N/A";
    /**
     * The CRC fields have no initializer and no parser here assigns them, so each stays null until
     * its setter is called; callers reading them must handle null.
     */
    private String Ovp_CRC;

    // OVP2
    private String Ovp10_Vt = "N/A";
    /**
     * The Ovp10 fields are written by parseOvp2, and their getters and setters keep the Ovp10
     * prefix.
     */
    private String Ovp10_Vs = "N/A";
    private String Ovp10_Vo = "N/A";
    private String Ovp10_Tt = "N/A";
    private String Ovp10_To = "N/A";
    private String Ovp10_Time = "N/A";
    private String Ovp10_CRC;

    // UVP1
    private String Uvp_Vt = "N/A";
    private String Uvp_Vs = "N/A";
    private String Uvp_Vo = "N/A";
    private String Uvp_Tt = "N/A";
    private String Uvp_To = "N/A";
    private String Uvp_Time = "N/A";
    private String Uvp_CRC;


    // UVP2
    private String Uvp2_Vt = "N/A";
    private String Uvp2_Vs = "N/A";
    private String Uvp2_Vo = "N/A";
    private String Uvp2_Tt = "N/A";
    private String Uvp2_To = "N/A";
    private String Uvp2_Time = "N/A";
    private String Uvp2_CRC;


    // OFP1
    private String Ofp_Ft = "N/A";
    /**
     * The Ofp and Ufp groups hold Ft, Fs and Fo where the Ovp and Uvp groups hold Vt, Vs and Vo,
     * and their parsers format those three values through set2PointData instead of set1PointData.
     */
    private String Ofp_Fs = "N/A";
    private String Ofp_Fo = "N/A";
    private String Ofp_Tt = "N/A";
    private String Ofp_To = "N/A";
    private String Ofp_Time = "N/A";
    private String Ofp_CRC;

    // OFP2
    private String Ofp2_Ft = "N/A";
    private String Ofp2_Fs = "N/A";
    private String Ofp2_Fo = "N/A";
    private String Ofp2_Tt = "N/A";
    private String Ofp2_To = "N/A";
    private String Ofp2_Time = "N/A";
    private String Ofp2_CRC;


    // UFP1
    private String Ufp_Ft = "N/A";
    private String Ufp_Fs = "N/A";
    private String Ufp_Fo = "N/A";
    private String Ufp_Tt = "N/A";
    private String Ufp_To = "N/A";
    private String Ufp_Time = "N/A";
    private String Ufp_CRC;


    // UFP2
    private String Ufp2_Ft = "N/A";
    private String Ufp2_Fs = "N/A";
    private String Ufp2_Fo = "N/A";
    private String Ufp2_Tt = "N/A";
    private String Ufp2_To = "N/A";
    private String Ufp2_Time = "N/A";
    private String Ufp2_CRC;


    /**
     * Reads only the 4-character slice at characters 6 to 9, converts it with unit16TO10_int and
     * parses that text as a decimal int. Unlike the group parsers it has no try/catch: a null
     * string, a string shorter than 10 characters, or a helper result that Integer.parseInt
     * rejects throws to the caller and leaves Self_CheckState unchanged.
     */
    public void parseCheckState(String cmd1) {

        AppLog.d("BleStoreSelfTestBean,parseCheckState=" + cmd1);
        String data = cmd1.substring(6, 10);
        Self_CheckState = Integer.parseInt(LocalUtils.unit16TO10_int(data));
    }

    public int getSelf_CheckState() {

        return Self_CheckState;
    }

    /**
     * Overrides the parsed state directly; the next successful parseCheckState call replaces it.
     */
    public void setSelf_CheckState(int self_CheckState) {
        Self_CheckState = self_CheckState;
    }

    /**
     * Slice layout shared by every group parser: [6,10) Vt, [10,14) Vs, [14,18) Vo, [18,22) Tt,
     * [22,26) To, [26,30) first time part, then 2-character time parts at 30, 32, 34, 36 and 38.
     * The string needs at least 40 characters unless the time slice is the ffff sentinel, in which
     * case 30 characters are enough because the later slices are never read.
     */
    public void parseOvp1(String cmd1) {

        // Fields are written one after another inside the try, so a failure keeps the earlier
        // assignments. For example, with a 26-character string, Vt through To are updated, then
        // substring(26, 30) throws, the exception is logged and Ovp_Time keeps its old value.
        try {
            AppLog.d("parseOvp1=" + cmd1);
            // The first three values go through unit16TO10_int and then set1PointData, while Tt
            // and To below keep the unit16TO10_int text without that second step.
            Ovp_Vt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(6, 10)));
            AppLog.d("Ovp_Vt=" + Ovp_Vt);

            Ovp_Vs = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(10, 14)));
            AppLog.d("Ovp_Vs=" + Ovp_Vs);

            Ovp_Vo = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(14, 18)));
            AppLog.d("Ovp_Vo=" + Ovp_Vo);

            Ovp_Tt = LocalUtils.unit16TO10_int(cmd1.substring(18, 22));
            AppLog.d("Ovp_Tt=" + Ovp_Tt);

            Ovp_To = LocalUtils.unit16TO10_int(cmd1.substring(22, 26));
            AppLog.d("Ovp_To=" + Ovp_To);

            // The ffff sentinel, matched in either case, sets the time to the same "N/A" text as
            // the default, so a caller cannot tell a sentinel from a group that was never parsed.
            if (cmd1.substring(26, 30).equalsIgnoreCase("ffff")) {
                Ovp_Time = "N/A";
            } else {
                // The six converted parts are joined as first.second.third, then two spaces, then
                // fourth:fifth:sixth, each part being whatever unit16TO10Add0 returns for its
                // slice.
                Ovp_Time = LocalUtils.unit16TO10Add0(cmd1.substring(26, 30))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(30, 32))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(32, 34))
                        + "  "
                        + LocalUtils.unit16TO10Add0(cmd1.substring(34, 36))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(36, 38))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(38, 40));
            }
            AppLog.d("Ovp_Time=" + Ovp_Time);
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a null cmd1 at the first
            // substring call, ends parsing here. It is logged with toString only and the method
            // returns normally, so the caller gets no signal that parsing stopped early.
            AppLog.e(e.toString());
        }

    }

    /**
     * Same slice layout, sentinel check and failure handling as parseOvp1, writing the Ovp10
     * fields instead.
     */
    public void parseOvp2(String cmd1) {

        try {
            AppLog.d("parseOvp2=" + cmd1);
            Ovp10_Vt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(6, 10)));
            AppLog.d("Ovp10_Vt=" + Ovp10_Vt);

            Ovp10_Vs = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(10, 14)));
            AppLog.d("Ovp10_Vs=" + Ovp10_Vs);

            Ovp10_Vo = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(14, 18)));
            AppLog.d("Ovp10_Vo=" + Ovp10_Vo);

            // Here Tt and To also pass through set1PointData, whereas parseOvp1, parseUvp1,
            // parseUvp2 and the Ofp and Ufp parsers store the plain unit16TO10_int text for these
            // two values.
            Ovp10_Tt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(18, 22)));
            AppLog.d("Ovp10_Tt=" + Ovp10_Tt);

            Ovp10_To = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(22, 26)));
            AppLog.d("Ovp10_To=" + Ovp10_To);

            if (cmd1.substring(26, 30).equalsIgnoreCase("ffff")) {
                Ovp10_Time = "N/A";
            } else {
                Ovp10_Time = LocalUtils.unit16TO10Add0(cmd1.substring(26, 30))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(30, 32))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(32, 34))
                        + "  "
                        + LocalUtils.unit16TO10Add0(cmd1.substring(34, 36))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(36, 38))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(38, 40));
            }
            AppLog.d("Ovp10_Time=" + Ovp10_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }


    /**
     * Same structure as parseOvp1, writing the Uvp fields; Vt, Vs and Vo go through set1PointData,
     * while Tt and To keep the unit16TO10_int text.
     */
    public void parseUvp1(String cmd1) {

        try {
            AppLog.d("parseUvp1=" + cmd1);
            Uvp_Vt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(6, 10)));
            AppLog.d("Uvp_Vt=" + Uvp_Vt);

            Uvp_Vs = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(10, 14)));
            AppLog.d("Uvp_Vs=" + Uvp_Vs);

            Uvp_Vo = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(14, 18)));
            AppLog.d("Uvp_Vo=" + Uvp_Vo);

            Uvp_Tt = LocalUtils.unit16TO10_int(cmd1.substring(18, 22));
            AppLog.d("Uvp_Tt=" + Uvp_Tt);

            Uvp_To = LocalUtils.unit16TO10_int(cmd1.substring(22, 26));
            AppLog.d("Uvp_To=" + Uvp_To);

            if (cmd1.substring(26, 30).equalsIgnoreCase("ffff")) {
                Uvp_Time = "N/A";
            } else {
                Uvp_Time = LocalUtils.unit16TO10Add0(cmd1.substring(26, 30))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(30, 32))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(32, 34))
                        + "  "
                        + LocalUtils.unit16TO10Add0(cmd1.substring(34, 36))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(36, 38))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(38, 40));
            }
            AppLog.d("Uvp_Time=" + Uvp_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }

    /**
     * Mirrors parseUvp1 slice for slice but writes the Uvp2 fields, so the two groups never
     * overwrite each other.
     */
    public void parseUvp2(String cmd1) {

        try {
            AppLog.d("parseUvp2=" + cmd1);
            Uvp2_Vt = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(6, 10)));
            AppLog.d("Uvp2_Vt=" + Uvp2_Vt);

            Uvp2_Vs = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(10, 14)));
            AppLog.d("Uvp2_Vs=" + Uvp2_Vs);

            Uvp2_Vo = LocalUtils.set1PointData(LocalUtils.unit16TO10_int(cmd1.substring(14, 18)));
            AppLog.d("Uvp2_Vo=" + Uvp2_Vo);

            Uvp2_Tt = LocalUtils.unit16TO10_int(cmd1.substring(18, 22));
            AppLog.d("Uvp2_Tt=" + Uvp2_Tt);

            Uvp2_To = LocalUtils.unit16TO10_int(cmd1.substring(22, 26));
            AppLog.d("Uvp2_To=" + Uvp2_To);

            if (cmd1.substring(26, 30).equalsIgnoreCase("ffff")) {
                Uvp2_Time = "N/A";
            } else {
                Uvp2_Time = LocalUtils.unit16TO10Add0(cmd1.substring(26, 30))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(30, 32))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(32, 34))
                        + "  "
                        + LocalUtils.unit16TO10Add0(cmd1.substring(34, 36))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(36, 38))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(38, 40));
            }
            AppLog.d("Uvp2_Time=" + Uvp2_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }

    /**
     * Follows the parseOvp1 slice layout but formats Ft, Fs and Fo through set2PointData; Tt and
     * To keep the unit16TO10_int text.
     */
    public void parseOfp1(String cmd1) {

        try {
            AppLog.d("parseOfp1=" + cmd1);
            Ofp_Ft = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(6, 10)));
            AppLog.d("Ofp_Ft=" + Ofp_Ft);

            Ofp_Fs = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(10, 14)));
            AppLog.d("Ofp_Fs=" + Ofp_Fs);

            Ofp_Fo = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(14, 18)));
            AppLog.d("Ofp_Fo=" + Ofp_Fo);

            Ofp_Tt = LocalUtils.unit16TO10_int(cmd1.substring(18, 22));
            AppLog.d("Ofp_Tt=" + Ofp_Tt);

            Ofp_To = LocalUtils.unit16TO10_int(cmd1.substring(22, 26));
            AppLog.d("Ofp_To=" + Ofp_To);

            // The toUpperCase call does not change the outcome because equalsIgnoreCase already
            // ignores case, so ffff and FFFF both select "N/A" as in the other parsers.
            if (cmd1.substring(26, 30).toUpperCase().equalsIgnoreCase("FFFF")) {
                Ofp_Time = "N/A";
            } else {
                Ofp_Time = LocalUtils.unit16TO10Add0(cmd1.substring(26, 30))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(30, 32))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(32, 34))
                        + "  "
                        + LocalUtils.unit16TO10Add0(cmd1.substring(34, 36))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(36, 38))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(38, 40));
            }

            AppLog.d("Ofp_Time=" + Ofp_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }

    /**
     * Same as parseOfp1, writing the Ofp2 fields; a string of at least 30 characters whose slice
     * at 26 is ffff completes without reading characters 30 to 39.
     */
    public void parseOfp2(String cmd1) {

        try {
            AppLog.d("parseOfp2=" + cmd1);
            Ofp2_Ft = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(6, 10)));
            AppLog.d("Ofp2_Ft=" + Ofp2_Ft);

            Ofp2_Fs = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(10, 14)));
            AppLog.d("Ofp2_Fs=" + Ofp2_Fs);

            Ofp2_Fo = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(14, 18)));
            AppLog.d("Ofp2_Fo=" + Ofp2_Fo);

            Ofp2_Tt = LocalUtils.unit16TO10_int(cmd1.substring(18, 22));
            AppLog.d("Ofp2_Tt=" + Ofp2_Tt);

            Ofp2_To = LocalUtils.unit16TO10_int(cmd1.substring(22, 26));
            AppLog.d("Ofp2_To=" + Ofp2_To);

            if (cmd1.substring(26, 30).equalsIgnoreCase("ffff")) {
                Ofp2_Time = "N/A";
            } else {
                Ofp2_Time = LocalUtils.unit16TO10Add0(cmd1.substring(26, 30))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(30, 32))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(32, 34))
                        + "  "
                        + LocalUtils.unit16TO10Add0(cmd1.substring(34, 36))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(36, 38))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(38, 40));
            }
            AppLog.d("Ofp2_Time=" + Ofp2_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }


    /**
     * Same layout as parseOfp1, writing the Ufp fields with set2PointData for Ft, Fs and Fo.
     */
    public void parseUfp1(String cmd1) {

        try {
            AppLog.d("parseUfp1=" + cmd1);
            Ufp_Ft = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(6, 10)));
            AppLog.d("Ufp_Ft=" + Ufp_Ft);

            Ufp_Fs = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(10, 14)));
            AppLog.d("Ufp_Fs=" + Ufp_Fs);

            Ufp_Fo = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(14, 18)));
            AppLog.d("Ufp_Fo=" + Ufp_Fo);

            Ufp_Tt = LocalUtils.unit16TO10_int(cmd1.substring(18, 22));
            AppLog.d("Ufp_Tt=" + Ufp_Tt);

            Ufp_To = LocalUtils.unit16TO10_int(cmd1.substring(22, 26));
            AppLog.d("Ufp_To=" + Ufp_To);

            if (cmd1.substring(26, 30).equalsIgnoreCase("ffff")) {
                Ufp_Time = "N/A";
            } else {
                Ufp_Time = LocalUtils.unit16TO10Add0(cmd1.substring(26, 30))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(30, 32))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(32, 34))
                        + "  "
                        + LocalUtils.unit16TO10Add0(cmd1.substring(34, 36))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(36, 38))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(38, 40));
            }
            AppLog.d("Ufp_Time=" + Ufp_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }

    /**
     * Same layout as parseUfp1, writing the Ufp2 fields; a failure partway leaves the remaining
     * Ufp2 fields at their previous values.
     */
    public void parseUfp2(String cmd1) {

        try {
            AppLog.d("parseUfp2=" + cmd1);
            Ufp2_Ft = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(6, 10)));
            AppLog.d("Ufp2_Ft=" + Ufp2_Ft);

            Ufp2_Fs = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(10, 14)));
            AppLog.d("Ufp2_Fs=" + Ufp2_Fs);

            Ufp2_Fo = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(cmd1.substring(14, 18)));
            AppLog.d("Ufp2_Fo=" + Ufp2_Fo);

            Ufp2_Tt = LocalUtils.unit16TO10_int(cmd1.substring(18, 22));
            AppLog.d("Ufp2_Tt=" + Ufp2_Tt);

            Ufp2_To = LocalUtils.unit16TO10_int(cmd1.substring(22, 26));
            AppLog.d("Ufp2_To=" + Ufp2_To);

            if (cmd1.substring(26, 30).equalsIgnoreCase("ffff")) {
                Ufp2_Time = "N/A";
            } else {
                Ufp2_Time = LocalUtils.unit16TO10Add0(cmd1.substring(26, 30))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(30, 32))
                        + "."
                        + LocalUtils.unit16TO10Add0(cmd1.substring(32, 34))
                        + "  "
                        + LocalUtils.unit16TO10Add0(cmd1.substring(34, 36))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(36, 38))
                        + ":"
                        + LocalUtils.unit16TO10Add0(cmd1.substring(38, 40));
            }
            AppLog.d("Ufp2_Time=" + Ufp2_Time);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }

    /**
     * Getters return the stored text directly: "N/A" until parseOvp1 assigns the field, otherwise
     * the latest value assigned by a parser or setter.
     */
    public String getOvp_Vt() {
        return Ovp_Vt;
    }

    /**
     * Setters store any value, including null, with no format check, and a later parseOvp1 call
     * overwrites it.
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

    /**
     * Returns either "N/A" or the dot- and colon-separated text built in parseOvp1.
     */
    public String getOvp_Time() {
        return Ovp_Time;
    }

    public void setOvp_Time(String ovp_Time) {
        Ovp_Time = ovp_Time;
    }

    /**
     * Returns null unless setOvp_CRC has been called, since no parser in this class fills it.
     */
    public String getOvp_CRC() {
        return Ovp_CRC;
    }

    public void setOvp_CRC(String ovp_CRC) {
        Ovp_CRC = ovp_CRC;
    }

    public String getOvp10_Vt() {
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

    /**
     * Unlike getOvp_Tt, this value has passed through set1PointData in parseOvp2.
     */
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
     * Null until setOvp10_CRC is called; parseOvp2 does not touch it.
     */
    public String getOvp10_CRC() {
        return Ovp10_CRC;
    }

    public void setOvp10_CRC(String ovp10_CRC) {
        Ovp10_CRC = ovp10_CRC;
    }

    public String getUvp_Vt() {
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

    /**
     * Holds the unit16TO10_int output for characters 18 to 21 with no further formatting, or
     * "N/A".
     */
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
     * Null until setUvp_CRC is called; parseUvp1 leaves it alone.
     */
    public String getUvp_CRC() {
        return Uvp_CRC;
    }

    public void setUvp_CRC(String uvp_CRC) {
        Uvp_CRC = uvp_CRC;
    }

    public String getUvp2_Vt() {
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

    /**
     * Returns "N/A" both when the slice at 26 was ffff and when parseUvp2 has not reached the time
     * step.
     */
    public String getUvp2_Time() {
        return Uvp2_Time;
    }

    public void setUvp2_Time(String uvp2_Time) {
        Uvp2_Time = uvp2_Time;
    }

    /**
     * Null until setUvp2_CRC is called; no parser assigns it.
     */
    public String getUvp2_CRC() {
        return Uvp2_CRC;
    }

    public void setUvp2_CRC(String uvp2_CRC) {
        Uvp2_CRC = uvp2_CRC;
    }

    /**
     * Holds set2PointData output, unlike the Vt fields of the Ovp and Uvp groups, which use
     * set1PointData.
     */
    public String getOfp_Ft() {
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

    /**
     * Returns "N/A" or the time text from parseOfp1, in the same two-space date and colon layout
     * as the other groups.
     */
    public String getOfp_Time() {
        return Ofp_Time;
    }

    public void setOfp_Time(String ofp_Time) {
        Ofp_Time = ofp_Time;
    }

    /**
     * Null until setOfp_CRC is called; parseOfp1 does not write it.
     */
    public String getOfp_CRC() {
        return Ofp_CRC;
    }

    public void setOfp_CRC(String ofp_CRC) {
        Ofp_CRC = ofp_CRC;
    }

    public String getOfp2_Ft() {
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
     * Null until setOfp2_CRC is called, as for every CRC field.
     */
    public String getOfp2_CRC() {
        return Ofp2_CRC;
    }

    public void setOfp2_CRC(String ofp2_CRC) {
        Ofp2_CRC = ofp2_CRC;
    }

    /**
     * Holds set2PointData output for characters 6 to 9, or "N/A" if parseUfp1 has not reached that
     * step.
     */
    public String getUfp_Ft() {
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

    public String getUfp_Time() {
        return Ufp_Time;
    }

    public void setUfp_Time(String ufp_Time) {
        Ufp_Time = ufp_Time;
    }

    /**
     * Null until setUfp_CRC is called; parseUfp1 never writes it.
     */
    public String getUfp_CRC() {
        return Ufp_CRC;
    }

    public void setUfp_CRC(String ufp_CRC) {
        Ufp_CRC = ufp_CRC;
    }

    public String getUfp2_Ft() {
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
     * Returns "N/A" for the ffff sentinel, for a failed parse before the time step, or for a group
     * never parsed.
     */
    public String getUfp2_Time() {
        return Ufp2_Time;
    }

    public void setUfp2_Time(String ufp2_Time) {
        Ufp2_Time = ufp2_Time;
    }

    /**
     * Null until setUfp2_CRC is called, since parseUfp2 has no CRC step.
     */
    public String getUfp2_CRC() {
        return Ufp2_CRC;
    }

    /**
     * Stores the value as given; nothing in this class reads or checks it apart from the matching
     * getter.
     */
    public void setUfp2_CRC(String ufp2_CRC) {
        Ufp2_CRC = ufp2_CRC;
    }
}
