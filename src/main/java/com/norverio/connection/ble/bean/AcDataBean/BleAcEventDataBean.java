/*
 * Decodes an event-log reply holding five records into a list of BleErrorDataList entries.
 * setEventData reads each record's timestamp and twelve flag slices at fixed offsets and hands
 * them to setErrorData. setErrorData turns every set flag into an entry with a code from a
 * LocalUtils table, a name from a string-array resource, and the record's time. All entries go
 * into the single reusable list dataLists. getDataLists returns errorDataLists, which setErrorData
 * points at that same list once a flag is found, or sets to null when all five records are empty.
 */
package com.norverio.connection.ble.bean.AcDataBean;

import android.text.TextUtils;
import android.util.Log;

import com.norverio.connection.R;
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataList;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BleAcEventDataBean implements Serializable {
    private static final long serialVersionUID = 7247714666043213254L;
    private static final String TAG = "ErrorDataBean";
    /**
     * Working list shared by every setEventData call. It is created once, then cleared and
     * refilled on each call.
     */
    private List<BleErrorDataList> dataLists;
    private String length;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    int pageNo;
    /**
     * Counts records with an empty time during one setEventData call. With five records per reply
     * it reaches 5 only when every record is empty.
     */
    int emptyNum;

    public int getEmptyNum() {
        return emptyNum;
    }

    /**
     * The list that getDataLists returns. It is set only by setDataLists or nulled in
     * setErrorData, so after a reply with valid records but no set flag it still points to the
     * earlier object.
     */
    private List<BleErrorDataList> errorDataLists;

    public void setEmptyNum(int emptyNum) {
        this.emptyNum = emptyNum;
    }

    /**
     * pos0 to pos12 are thirteen ascending offsets that cut twelve two-character slices.
     * setEventData passes offsets two apart, so one record's flags span 24 characters, for example
     * 22 to 46 for the first record.
     */
    private void setErrorData(String data, List<BleErrorDataList> dataLists, String time, int pos0, int pos1, int pos2, int pos3, int pos4, int pos5, int pos6, int pos7, int pos8, int pos9, int pos10, int pos11, int pos12) {
        AppLog.d("setErrorData: " + pos0 + "," + pos1 + "," + pos2 + "," + pos3 + "," + pos4 + "," + pos5+","+pos6+","+pos7+","+pos8+","+pos9+","+pos10+","+pos11+","+pos12);
        // An empty time marks a record with no valid date. Its flags are not read at all, so that
        // record adds no entries.
        if (TextUtils.isEmpty(time)) {
            emptyNum++;
            // after five empty records the event list is dropped
            if (emptyNum == 5) {
                this.errorDataLists = null;
            }
            return;
        }
        // twelve consecutive bytes: four for display, four for host, four for slave
        String displayUp = data.substring(pos0, pos1);
        String displayDown = data.substring(pos1, pos2);
        String displayUps = data.substring(pos2, pos3);
        String displayDowns = data.substring(pos3, pos4);
        String hostUp = data.substring(pos4, pos5);
        String hostDown = data.substring(pos5, pos6);
        String hostUps = data.substring(pos6, pos7);
        String hostDowns = data.substring(pos7, pos8);
        String slaveUp = data.substring(pos8, pos9);
        String slaveDown = data.substring(pos9, pos10);
        String slaveUps = data.substring(pos10, pos11);
        String slaveDowns = data.substring(pos11, pos12);

        // LocalUtils.two16ToBinary4String expands each two-character slice, and the length of what
        // it returns decides how many flag positions each group has.
        displayUp = LocalUtils.two16ToBinary4String(displayUp); /*1表示事件为真*/
        displayDown = LocalUtils.two16ToBinary4String(displayDown);
        displayUps = LocalUtils.two16ToBinary4String(displayUps); /*1表示事件为真*/
        displayDowns = LocalUtils.two16ToBinary4String(displayDowns);
        hostUp = LocalUtils.two16ToBinary4String(hostUp);/*1表示事件为真*/
        hostDown = LocalUtils.two16ToBinary4String(hostDown);
        hostUps = LocalUtils.two16ToBinary4String(hostUps);/*1表示事件为真*/
        hostDowns = LocalUtils.two16ToBinary4String(hostDowns);
        slaveUp = LocalUtils.two16ToBinary4String(slaveUp);/*1表示事件为真*/
        slaveDown = LocalUtils.two16ToBinary4String(slaveDown);
        slaveUps = LocalUtils.two16ToBinary4String(slaveUps);/*1表示事件为真*/
        slaveDowns = LocalUtils.two16ToBinary4String(slaveDowns);

        // The four slices of a group are joined in order and then reversed, so index 0 of the
        // result is the last character of the fourth slice's output. For example, a joined "abcd"
        // reverses to "dcba", giving 'd' at index 0 and 'a' at index 3.
        StringBuilder displaySB = new StringBuilder(displayUp + displayDown + displayUps + displayDowns);
        StringBuilder hostSB = new StringBuilder(hostUp + hostDown + hostUps + hostDowns);
        StringBuilder slaveSB = new StringBuilder(slaveUp + slaveDown + slaveUps + slaveDowns);

        String displayData = displaySB.reverse().toString();
        String hostData = hostSB.reverse().toString();
        String slaveData = slaveSB.reverse().toString();

        AppLog.d("==>>displayData:" + displayData + ";hostData:" + hostData + ";slaveData:" + slaveData);

        // Index i selects entry i of error_AC_display_code and of the error_ac_display_event
        // array. Both must be at least as long as the flag string, or the lookup throws
        // ArrayIndexOutOfBoundsException, which setEventData catches.
        char[] display_flag = displayData.toCharArray();
        // Because the loop walks from the highest index down, flags at higher positions are added
        // to the list first.
        for (int i = display_flag.length - 1; i >= 0; i--) {
            if ("1".equals(String.valueOf(display_flag[i]))) {
                BleErrorDataList errorDataList = new BleErrorDataList();
                errorDataList.setErrCode(LocalUtils.error_AC_display_code[i]);
                errorDataList.setErrName(LocalAppContext.getAppContext().getResources().getStringArray(R.array.error_ac_display_event)[i]);
                errorDataList.setErrorTime(time);
                dataLists.add(errorDataList);
                // Each call only points errorDataLists at dataLists, so repeating it after the
                // first hit changes nothing.
                setDataLists(dataLists);
            }

        }


        // Uses the same mapping as the display group, but with the host code table and the host
        // name array.
        char[] host_flag = hostData.toCharArray();
        for (int i = host_flag.length - 1; i >= 0; i--) {
            if ("1".equals(String.valueOf(host_flag[i]))) {
                BleErrorDataList errorDataList = new BleErrorDataList();
                errorDataList.setErrCode(LocalUtils.error_AC_host_code[i]);
                errorDataList.setErrName(LocalAppContext.getAppContext().getResources().getStringArray(R.array.error_ac_host_event)[i]);
                errorDataList.setErrorTime(time);
                dataLists.add(errorDataList);
                setDataLists(dataLists);
            }

        }
        // Uses the same mapping again for the slave group, with the slave code table and the slave
        // name array.
        char[] slave_flag = slaveData.toCharArray();
        for (int i = slave_flag.length - 1; i >= 0; i--) {
            if ("1".equals(String.valueOf(slave_flag[i]))) {
                BleErrorDataList errorDataList = new BleErrorDataList();
                errorDataList.setErrCode(LocalUtils.error_AC_slave_code[i]);
                errorDataList.setErrName(LocalAppContext.getAppContext().getResources().getStringArray(R.array.error_ac_slave_event)[i]);
                errorDataList.setErrorTime(time);
                dataLists.add(errorDataList);
                setDataLists(dataLists);
            }

        }

    }

    /**
     * Expects at least 206 characters: five 40-character records that start at 6, 46, 86, 126 and
     * 166. In a record starting at s, characters s to s+4 hold the year, followed by two
     * characters each for month, day, hour, minute and second up to s+14. Characters s+14 to s+16
     * are skipped, and the flags run from s+16 to s+40.
     */
    public void setEventData(String data) {
        try {
            // Reset so the count of five empty records covers only this reply.
            emptyNum = 0;
            String len = data.substring(4, 6);
            length = (LocalUtils.unit16TO10_int(len));
            Log.d(TAG, "data=" + data);
            Log.d(TAG, "length=" + length);
            // Clearing instead of allocating keeps the same list object that errorDataLists may
            // already hold, so a list obtained earlier from getDataLists is emptied and refilled
            // as well.
            if (dataLists == null) {
                dataLists = new ArrayList<>();
            } else {
                dataLists.clear();
            }
            String year = data.substring(6, 10);
            String month = data.substring(10, 12);
            String day = data.substring(12, 14);
            String errYear = LocalUtils.unit16TO10_int(year);
            String errMonth = LocalUtils.unit16TO10Add0(month);
            String errDay = LocalUtils.unit16TO10Add0(day);
            String errHour = data.substring(14, 16);
            String errMin = data.substring(16, 18);
            String errSec = data.substring(18, 20);
            String errTime = errYear + "-" + errMonth + "-" + errDay + " " + LocalUtils.unit16TO10Add0(errHour) + ":" + LocalUtils.unit16TO10Add0(errMin) + ":" + LocalUtils.unit16TO10Add0(errSec);
            // A year of "65535", or a month or day of "255" or "00", blanks the time and so marks
            // the record as empty. Hour, minute and second are not checked.
            if (errYear.equals("65535") || errMonth.equals("255") || errDay.equals("255")||errMonth.equals("00") || errDay.equals("00")) {
                errTime = "";
            }
            Log.d(TAG, "time1=" + errTime);
            data.substring(22, 46);
            // Records are handled in order, so entries from the first record come before those of
            // the second, and so on through the fifth.
            setErrorData(data, dataLists, errTime, 22, 24, 26, 28, 30, 32, 34, 36, 38, 40, 42, 44, 46);

            String year1 = data.substring(46, 50);
            String month1 = data.substring(50, 52);
            String day1 = data.substring(52, 54);
            String errYear1 = LocalUtils.unit16TO10_int(year1);
            String errMonth1 = LocalUtils.unit16TO10Add0(month1);
            String errDay1 = LocalUtils.unit16TO10Add0(day1);
            String errHour1 = data.substring(54, 56);
            String errMin1 = data.substring(56, 58);
            String errSec1 = data.substring(58, 60);
            String errTime1 = errYear1 + "-" + errMonth1 + "-" + errDay1 + " " + LocalUtils.unit16TO10Add0(errHour1) + ":" + LocalUtils.unit16TO10Add0(errMin1) + ":" + LocalUtils.unit16TO10Add0(errSec1);
            if (errYear1.equals("65535") || errMonth1.equals("255") || errDay1.equals("255")|| errMonth1.equals("00") || errDay1.equals("00")) {
                errTime1 = "";
            }
            data.substring(62, 86);
            setErrorData(data, dataLists, errTime1, 62, 64, 66, 68, 70, 72, 74, 76, 78, 80, 82, 84, 86);
            String year2 = data.substring(86, 90);
            String month2 = data.substring(90, 92);
            String day2 = data.substring(92, 94);
            String errYear2 = LocalUtils.unit16TO10_int(year2);
            String errMonth2 = LocalUtils.unit16TO10Add0(month2);
            String errDay2 = LocalUtils.unit16TO10Add0(day2);
            String errHour2 = data.substring(94, 96);
            String errMin2 = data.substring(96, 98);
            String errSec2 = data.substring(98, 100);
            String errTime2 = errYear2 + "-" + errMonth2 + "-" + errDay2 + " " + LocalUtils.unit16TO10Add0(errHour2) + ":" + LocalUtils.unit16TO10Add0(errMin2) + ":" + LocalUtils.unit16TO10Add0(errSec2);
            data.substring(102, 126);
            if (errYear2.equals("65535") || errMonth2.equals("255") || errDay2.equals("255") || errMonth2.equals("00") || errDay2.equals("00")) {
                errTime2 = "";
            }
            setErrorData(data, dataLists, errTime2, 102, 104, 106, 108, 110, 112, 114, 116, 118, 120, 122, 124, 126);
            String year3 = data.substring(126, 130);
            String month3 = data.substring(130, 132);
            String day3 = data.substring(132, 134);
            String errYear3 = LocalUtils.unit16TO10_int(year3);
            String errMonth3 = LocalUtils.unit16TO10Add0(month3);
            String errDay3 = LocalUtils.unit16TO10Add0(day3);
            String errHour3 = data.substring(134, 136);
            String errMin3 = data.substring(136, 138);
            String errSec3 = data.substring(138, 140);
            String errTime3 = errYear3 + "-" + errMonth3 + "-" + errDay3 + " " + LocalUtils.unit16TO10Add0(errHour3) + ":" + LocalUtils.unit16TO10Add0(errMin3) + ":" + LocalUtils.unit16TO10Add0(errSec3);
            data.substring(142, 166);
            if (errYear3.equals("65535") || errMonth3.equals("255") || errDay3.equals("255") || errMonth3.equals("00") || errDay3.equals("00")) {
                errTime3 = "";
            }
            setErrorData(data, dataLists, errTime3, 142, 144, 146, 148, 150, 152, 154, 156, 158, 160, 162, 164, 166);
            String year4 = data.substring(166, 170);
            String month4 = data.substring(170, 172);
            String day4 = data.substring(172, 174);
            String errYear4 = LocalUtils.unit16TO10_int(year4);
            String errMonth4 = LocalUtils.unit16TO10Add0(month4);
            String errDay4 = LocalUtils.unit16TO10Add0(day4);
            String errHour4 = data.substring(174, 176);
            String errMin4 = data.substring(176, 178);
            String errSec4 = data.substring(178, 180);
            String errTime4 = errYear4 + "-" + errMonth4 + "-" + errDay4 + " " + LocalUtils.unit16TO10Add0(errHour4) + ":" + LocalUtils.unit16TO10Add0(errMin4) + ":" + LocalUtils.unit16TO10Add0(errSec4);
            data.substring(182, 206);
            if (errYear4.equals("65535") || errMonth4.equals("255") || errDay4.equals("255") || errMonth4.equals("00") || errDay4.equals("00")) {
                errTime4 = "";
            }
            setErrorData(data, dataLists, errTime4, 182, 184, 186, 188, 190, 192, 194, 196, 198, 200, 202, 204, 206);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    /**
     * Returns errorDataLists, not dataLists. It is null until a flag is found or setDataLists is
     * called, and again after a reply whose five records are all empty.
     */
    public List<BleErrorDataList> getDataLists() {
        return errorDataLists;
    }

    public void setDataLists(List<BleErrorDataList> dataLists) {
        this.errorDataLists = dataLists;
    }
}
