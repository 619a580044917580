/*
 * Decodes a hex-encoded store event packet into one flat list of fault entries, each with an error
 * code, a localized name and a timestamp. setEventData reads a count byte and then five
 * fixed-width records. For each record it builds a timestamp and passes the record's twelve flag
 * bytes to setErrorData, which turns every set bit into a BleErrorDataList entry. Both methods
 * share the reused dataLists, the exposed errorDataLists alias and the emptyNum counter, so
 * getDataLists and getEmptyNum should be read only after setEventData returns.
 */
package com.norverio.connection.ble.bean.StoreDataBean;

import android.text.TextUtils;

import com.norverio.connection.R;
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataList;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BleStoreEventDataBean implements Serializable {

    private static final long serialVersionUID = 7247714666043213254L;
    private static final String TAG = "ErrorDataBean";

    /**
     * Set from hex characters 4..6 of the last packet through LocalUtils.unit16TO10_int; setLength
     * can overwrite it.
     */
    private String length;
    /**
     * Working list that setEventData creates once and clears on every call; setErrorData appends
     * to it.
     */
    private List<BleErrorDataList> dataLists;
    /**
     * What getDataLists returns. It is null until setErrorData records a fault, then the same
     * object as dataLists, and null again when all five records of a packet lack a valid time.
     */
    private List<BleErrorDataList> errorDataLists;
    /**
     * Number of records in the current packet whose time was invalid; it is reset to 0 at the
     * start of setEventData, so it ranges from 0 to 5 after a full parse.
     */
    int emptyNum;
    int pageNo;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }


    public int getEmptyNum() {
        return emptyNum;
    }

    public void setEmptyNum(int emptyNum) {
        this.emptyNum = emptyNum;
    }



    /**
     * Decodes one record's flags. The thirteen offsets bound twelve two-character slices of data,
     * read as display (slices 1-4), host (5-8) and slave (9-12) groups. Each set bit becomes an
     * entry stamped with errTime and appended to data_list, and an empty errTime skips the record
     * entirely. An index past the end of data or of a code or name array throws, and setEventData
     * catches it.
     */
    private void setErrorData(String data, List<BleErrorDataList> data_list, String errTime, int fir, int sec, int thr, int fou, int fiv,int six,int seven,int eight,int nine,int ten,int eleven,int twelve,int thirteen) {

        AppLog.d("setErrorData: "+fir+","+sec+","+thr+","+fou+","+fiv+","+six+","+seven+","+eight+","+nine+","+ten+","+eleven+","+twelve+","+thirteen);

        // After five records without a valid time the exposed list is dropped
        if (TextUtils.isEmpty(errTime)) {
            emptyNum++;
            // setEventData zeroes the counter and then makes five calls, so this fires only when
            // every record of one packet has an empty time; a single valid time keeps the list.
            if (emptyNum == 5) {
                errorDataLists = null;
            }
            return;
        }

        // Each slice is two hex characters, one byte, expanded to binary text; with fir = 22 the
        // first slice is data.substring(22, 24).
        String firstErr = data.substring(fir, sec);
        firstErr = LocalUtils.two16ToBinary4String(firstErr);
        String secondErr = data.substring(sec, thr);
        secondErr = LocalUtils.two16ToBinary4String(secondErr);
        String thirdErr = data.substring(thr, fou);
        thirdErr = LocalUtils.two16ToBinary4String(thirdErr);
        String fourErr = data.substring(fou, fiv);
        fourErr = LocalUtils.two16ToBinary4String(fourErr);
        String fiveErr = data.substring(fiv, six);
        fiveErr = LocalUtils.two16ToBinary4String(fiveErr);
        String sixErr = data.substring(six, seven);
        sixErr = LocalUtils.two16ToBinary4String(sixErr);
        String sevenErr = data.substring(seven, eight);
        sevenErr = LocalUtils.two16ToBinary4String(sevenErr);
        String eightErr = data.substring(eight, nine);
        eightErr = LocalUtils.two16ToBinary4String(eightErr);
        String nineErr = data.substring(nine, ten);
        nineErr = LocalUtils.two16ToBinary4String(nineErr);
        String tenErr = data.substring(ten, eleven);
        tenErr = LocalUtils.two16ToBinary4String(tenErr);
        String elevenErr = data.substring(eleven, twelve);
        elevenErr = LocalUtils.two16ToBinary4String(elevenErr);
        String twelveErr = data.substring(twelve, thirteen);
        twelveErr = LocalUtils.two16ToBinary4String(twelveErr);

        // Each subsystem gets four converted bytes; display takes the first four slices in packet
        // order.
        String displayData = firstErr + secondErr + thirdErr + fourErr;
        String hostData = fiveErr + sixErr + sevenErr + eightErr;
        String slaveData = nineErr + tenErr + elevenErr + twelveErr;

        // Reversing makes character index 0 the last binary digit of the fourth byte in the group,
        // so index i in the loops below counts from the end of the four-byte text. For example, a
        // final digit of 1 in fourErr selects entry 0 of the code and name arrays.
        displayData = new StringBuilder(displayData).reverse().toString();
        hostData = new StringBuilder(hostData).reverse().toString();
        slaveData = new StringBuilder(slaveData).reverse().toString();

        AppLog.d("==>>displayData:" + displayData+";hostData:" + hostData+";slaveData:" + slaveData);

        char[] displayChar = displayData.toCharArray();

        // Walking from the highest index down appends entries from the far end of the reversed
        // text toward index 0. Within one record, all display entries come before host entries,
        // which come before slave entries.
        for (int i = displayChar.length - 1; i >= 0; i--) {

            String fault = String.valueOf(displayChar[i]);

            if ("1".equals(fault)) {
                BleErrorDataList BleErrorDataList = new BleErrorDataList();
                // The same index i picks both the code and the name, so the display code array and
                // both display name arrays must hold at least as many entries as displayChar has
                // characters, in matching order.
                BleErrorDataList.setErrCode(LocalUtils.error_Store_display_code[i]);
                // isStoreH2(true) chooses between the H2 and the default name resources; the code
                // array is the same for both.
                if (DeviceTypeUtil.isStoreH2(true)) {
                    BleErrorDataList.setErrName(LocalAppContext
                        .getAppContext()
                        .getResources()
                        .getStringArray(R.array.error_store_display_event_h2)[i]);
                } else {
                    BleErrorDataList.setErrName(LocalAppContext
                        .getAppContext()
                        .getResources()
                        .getStringArray(R.array.error_store_display_event)[i]);
                }
                BleErrorDataList.setErrorTime(errTime);
                data_list.add(BleErrorDataList);
                // Points errorDataLists at the shared list, so getDataLists returns it only once a
                // fault has been found.
                setDataLists(data_list);
            }
        }

        char[] hostChar = hostData.toCharArray();


        for (int i = hostChar.length - 1; i >= 0; i--) {

            String fault = String.valueOf(hostChar[i]);

            if ("1".equals(fault)) {
                BleErrorDataList BleErrorDataList = new BleErrorDataList();
                // Host faults follow the same index scheme, using the host code and name arrays.
                BleErrorDataList.setErrCode(LocalUtils.error_Store_host_code[i]);
                if (DeviceTypeUtil.isStoreH2(true)) {
                    BleErrorDataList.setErrName(LocalAppContext
                        .getAppContext()
                        .getResources()
                        .getStringArray(R.array.error_store_host_event_h2)[i]);
                } else {
                    BleErrorDataList.setErrName(LocalAppContext
                        .getAppContext()
                        .getResources()
                        .getStringArray(R.array.error_store_host_event)[i]);
                }
                BleErrorDataList.setErrorTime(errTime);
                data_list.add(BleErrorDataList);
                setDataLists(data_list);
            }

        }


        char[] slaveChar = slaveData.toCharArray();


        for (int i = slaveChar.length - 1; i >= 0; i--) {

            String fault = String.valueOf(slaveChar[i]);

            if ("1".equals(fault)) {
                BleErrorDataList BleErrorDataList = new BleErrorDataList();
                // Slave faults use the slave arrays in the same way.
                BleErrorDataList.setErrCode(LocalUtils.error_Store_slave_code[i]);
                if (DeviceTypeUtil.isStoreH2(true)) {
                    BleErrorDataList.setErrName(LocalAppContext
                        .getAppContext()
                        .getResources()
                        .getStringArray(R.array.error_store_slave_event_h2)[i]);
                } else {
                    BleErrorDataList.setErrName(LocalAppContext
                        .getAppContext()
                        .getResources()
                        .getStringArray(R.array.error_store_slave_event)[i]);
                }
                BleErrorDataList.setErrorTime(errTime);
                data_list.add(BleErrorDataList);
                setDataLists(data_list);
            }

        }

    }

    /**
     * Parses a full event packet of at least 206 hex characters: a count byte at 4..6, then five
     * 40-character records starting at 6, 46, 86, 126 and 166. In each record the first 14
     * characters hold the time, and the flag bytes start 16 characters after the record start.
     * Characters 20..22 of record one, and the matching pair in later records, are therefore not
     * read. Faults from all records accumulate in one list in record order.
     */
    public void setEventData(String data) {

        try {
            // Reset before any record is read, so the count covers this packet only and the
            // five-empty rule in setErrorData works per packet.
            emptyNum = 0;
            
            String len = data.substring(4, 6);
            length = LocalUtils.unit16TO10_int(len);

            AppLog.d(TAG, "data=" + data);
            AppLog.d(TAG, "length=" + length);

            // The list object is reused rather than replaced. Because errorDataLists may alias it,
            // clearing here also empties the list an earlier getDataLists caller holds.
            if (dataLists == null) {
                dataLists = new ArrayList<BleErrorDataList>();
            }
            dataLists.clear();

            //第1个时间  00.00.00.00
            String first_time = data.substring(6, 10);
            // The year field is four hex characters (two bytes), and month, day, hour, minute and
            // second are one byte each; together they form "year-mon-day hour:min:sec".
            first_time = LocalUtils.unit16TO10_int(first_time);
            String first_mon = data.substring(10, 12);
            first_mon = LocalUtils.unit16TO10Add0(first_mon);
            String first_day = data.substring(12, 14);
            first_day = LocalUtils.unit16TO10Add0(first_day);
            String first_hour = data.substring(14, 16);
            first_hour = LocalUtils.unit16TO10Add0(first_hour);
            String fist_min = data.substring(16, 18);
            fist_min = LocalUtils.unit16TO10Add0(fist_min);
            String first_sec = data.substring(18, 20);
            first_sec = LocalUtils.unit16TO10Add0(first_sec);

            String end_time = first_time + "-" + first_mon + "-" + first_day + " " + first_hour + ":" + fist_min + ":" + first_sec;
            // A year of "65535" (both year bytes FF), or a month or day converted to "255" or
            // "00", marks an unused slot. The time becomes empty, so setErrorData skips the record
            // and counts it in emptyNum.
            if (first_time.equals("65535") || first_mon.equals("255") || first_day.equals("255")
                    || first_mon.equals("00") || first_day.equals("00")) {
                end_time = "";
            }
            AppLog.d(TAG, "time1=" + end_time);

            data.substring(22, 46);

            // Offsets step by 2 from 22 to 46, giving twelve slices with thirteen boundaries.
            setErrorData(data, dataLists, end_time, 22, 24, 26, 28, 30, 32, 34, 36, 38, 40, 42, 44, 46);

            //第2个时间  00.00.00.00
            String two_first_time = data.substring(46, 50);
            // Each following record sits 40 characters after the previous one, so this time spans
            // 46..60 and its flags span 62..86.
            two_first_time = LocalUtils.unit16TO10_int(two_first_time);
            String two_first_mon = data.substring(50, 52);
            two_first_mon = LocalUtils.unit16TO10Add0(two_first_mon);
            String two_first_day = data.substring(52, 54);
            two_first_day = LocalUtils.unit16TO10Add0(two_first_day);
            String two_first_hour = data.substring(54, 56);
            two_first_hour = LocalUtils.unit16TO10Add0(two_first_hour);
            String two_fist_min = data.substring(56, 58);
            two_fist_min = LocalUtils.unit16TO10Add0(two_fist_min);
            String two_first_sec = data.substring(58, 60);
            two_first_sec = LocalUtils.unit16TO10Add0(two_first_sec);

            String two_end_time = two_first_time + "-" + two_first_mon + "-" + two_first_day + " " + two_first_hour + ":" + two_fist_min + ":" + two_first_sec;
            if (two_first_time.equals("65535") || two_first_mon.equals("255") || two_first_day.equals("255")
                    || two_first_mon.equals("00") || two_first_day.equals("00")) {
                two_end_time = "";
            }

            data.substring(62, 86);

            setErrorData(data, dataLists, two_end_time, 62, 64, 66, 68, 70, 72, 74, 76, 78, 80, 82, 84, 86);


            //第3个时间  00.00.00.00
            String three_first_time = data.substring(86, 90);
            three_first_time = LocalUtils.unit16TO10_int(three_first_time);
            String three_first_mon = data.substring(90, 92);
            three_first_mon = LocalUtils.unit16TO10Add0(three_first_mon);
            String three_first_day = data.substring(92, 94);
            three_first_day = LocalUtils.unit16TO10Add0(three_first_day);
            String three_first_hour = data.substring(94, 96);
            three_first_hour = LocalUtils.unit16TO10Add0(three_first_hour);
            String three_fist_min = data.substring(96, 98);
            three_fist_min = LocalUtils.unit16TO10Add0(three_fist_min);
            String three_first_sec = data.substring(98, 100);
            three_first_sec = LocalUtils.unit16TO10Add0(three_first_sec);

            String three_end_time = three_first_time + "-" + three_first_mon + "-" + three_first_day + " " + three_first_hour + ":" + three_fist_min + ":" + three_first_sec;
            data.substring(102, 126);


            if (three_first_time.equals("65535") || three_first_mon.equals("255") || three_first_day.equals("255")
                    || three_first_mon.equals("00") || three_first_day.equals("00")) {
                three_end_time = "";
            }

            // Record three has its time at 86..100 and its flags at 102..126; the emptiness check
            // above runs before this call, as it does for the other records.
            setErrorData(data, dataLists, three_end_time, 102, 104, 106, 108, 110, 112, 114, 116, 118, 120, 122, 124, 126);


            //第4个时间  00.00.00.00
            String four_first_time = data.substring(126, 130);
            four_first_time = LocalUtils.unit16TO10_int(four_first_time);
            String four_first_mon = data.substring(130, 132);
            four_first_mon = LocalUtils.unit16TO10Add0(four_first_mon);
            String four_first_day = data.substring(132, 134);
            four_first_day = LocalUtils.unit16TO10Add0(four_first_day);
            String four_first_hour = data.substring(134, 136);
            four_first_hour = LocalUtils.unit16TO10Add0(four_first_hour);
            String four_fist_min = data.substring(136, 138);
            four_fist_min = LocalUtils.unit16TO10Add0(four_fist_min);
            String four_first_sec = data.substring(138, 140);
            four_first_sec = LocalUtils.unit16TO10Add0(four_first_sec);

            String four_end_time = four_first_time + "-" + four_first_mon + "-" + four_first_day + " " + four_first_hour + ":" + four_fist_min + ":" + four_first_sec;
            data.substring(142, 166);


            if (four_first_time.equals("65535") || four_first_mon.equals("255") || four_first_day.equals("255")
                    || four_first_mon.equals("00") || four_first_day.equals("00")) {
                four_end_time = "";
            }

            // Record four reads its flags at 142..166.
            setErrorData(data, dataLists, four_end_time, 142, 144, 146, 148, 150, 152, 154, 156, 158, 160, 162, 164, 166);


            //第5个时间  00.00.00.00
            String five_first_time = data.substring(166, 170);
            five_first_time = LocalUtils.unit16TO10_int(five_first_time);
            String five_first_mon = data.substring(170, 172);
            five_first_mon = LocalUtils.unit16TO10Add0(five_first_mon);
            String five_first_day = data.substring(172, 174);
            five_first_day = LocalUtils.unit16TO10Add0(five_first_day);
            String five_first_hour = data.substring(174, 176);
            five_first_hour = LocalUtils.unit16TO10Add0(five_first_hour);
            String five_fist_min = data.substring(176, 178);
            five_fist_min = LocalUtils.unit16TO10Add0(five_fist_min);
            String five_first_sec = data.substring(178, 180);
            five_first_sec = LocalUtils.unit16TO10Add0(five_first_sec);

            String five_end_time = five_first_time + "-" + five_first_mon + "-" + five_first_day + " " + five_first_hour + ":" + five_fist_min + ":" + five_first_sec;
            data.substring(182, 206);

            if (five_first_time.equals("65535") || five_first_mon.equals("255") || five_first_day.equals("255")
                    || five_first_mon.equals("00") || five_first_day.equals("00")) {
                five_end_time = "";
            }

            // Record five ends at 206, the minimum packet length for all five records to be read.
            setErrorData(data, dataLists, five_end_time, 182, 184, 186, 188, 190, 192, 194, 196, 198, 200, 202, 204, 206);

        } catch (Exception e) {
            // Any failure, such as a packet too short for the current offset, stops parsing at
            // that point. Faults already appended from earlier records stay in the list, and
            // emptyNum keeps its partial count.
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
     * Returns errorDataLists, not dataLists. It is null before any fault is found or after a
     * packet with five empty times; otherwise it is the shared working list, which the next
     * setEventData call clears and refills.
     */
    public List<BleErrorDataList> getDataLists() {
        return errorDataLists;
    }

    /**
     * Stores the reference as given; setErrorData passes the working list here.
     */
    public void setDataLists(List<BleErrorDataList> dataLists) {
        this.errorDataLists = dataLists;
    }

}
