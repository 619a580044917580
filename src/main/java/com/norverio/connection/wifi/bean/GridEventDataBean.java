/*
 * Decodes a hex string of five fixed-width error records into a list of error entries, each with a
 * timestamp. setErrorDataBean resets the shared list and the emptyNum counter, reads a header
 * length, then builds a time string for each record. It hands each record's twelve error bytes to
 * setErrorData, which appends one entry per set bit. setErrorData also counts records whose time
 * was blanked, and drops the list when that count reaches five.
 */
package com.norverio.connection.wifi.bean;

import android.text.TextUtils;

import com.norverio.connection.R;
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataList;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridEventDataBean implements Serializable {

    private static final long serialVersionUID = 7247714666043213254L;
    private static final String TAG = "ErrorDataBean";

    private String length;
    private List<BleErrorDataList> errorDataLists;
    /**
     * Counts consecutive records with a blank time. setErrorDataBean zeroes it, any dated record
     * zeroes it again, and reaching 5 drops the list.
     */
    int emptyNum;

    public int getEmptyNum() {
        return emptyNum;
    }

    public void setEmptyNum(int emptyNum) {
        this.emptyNum = emptyNum;
    }


    /**
     * Takes the error bytes of result between pos0 and pos12 as twelve two-character slices. A
     * blank ErrorTime skips the record and bumps emptyNum. Because setErrorDataBean zeroes the
     * counter before its five calls, and any dated record zeroes it again, the list becomes null
     * only when all five records are blank. getDataLists then returns null rather than an empty
     * list.
     */
    public void setErrorData(String result, List<BleErrorDataList> dataList, String ErrorTime, int pos0, int pos1, int pos2, int pos3, int pos4, int pos5, int pos6, int pos7, int pos8, int pos9, int pos10, int pos11, int pos12){
        AppLog.d(TAG, "setErrorData: " + pos0 + "," + pos1 + "," + pos2 + "," + pos3 + "," + pos4 + "," + pos5 +
                "," + pos6 + "," + pos7 + "," + pos8 + "," + pos9 + "," + pos10 + "," + pos11 + "," + pos12);
        AppLog.d(TAG, "time=" + ErrorTime);
        if (TextUtils.isEmpty(ErrorTime)){
            emptyNum ++;
            AppLog.d(TAG, "emptyNum=" + emptyNum);
            if (emptyNum == 5){
                errorDataLists = null;
            }
            return;
        }else{
            emptyNum = 0;
        }
        // Each pos pair bounds two characters, e.g. 22..24 then 24..26. The positions must ascend
        // and stay inside result, or substring throws.
        String bits1 = LocalUtils.toBinary8String(result.substring(pos0, pos1));
        String bits2 = LocalUtils.toBinary8String(result.substring(pos1, pos2));
        String bits3 = LocalUtils.toBinary8String(result.substring(pos2, pos3));
        String bits4 = LocalUtils.toBinary8String(result.substring(pos3, pos4));
        String bits5 = LocalUtils.toBinary8String(result.substring(pos4, pos5));
        String bits6 = LocalUtils.toBinary8String(result.substring(pos5, pos6));
        String bits7 = LocalUtils.toBinary8String(result.substring(pos6, pos7));
        String bits8 = LocalUtils.toBinary8String(result.substring(pos7, pos8));
        String bits9 = LocalUtils.toBinary8String(result.substring(pos8, pos9));
        String bits10 = LocalUtils.toBinary8String(result.substring(pos9, pos10));
        String bits11 = LocalUtils.toBinary8String(result.substring(pos10, pos11));
        String bits12 = LocalUtils.toBinary8String(result.substring(pos11, pos12));

        // Concatenation keeps the order across slices: index j runs through the first slice's
        // string, then continues into the second, and so on. The same j indexes error_data_code
        // and the grid_error_data array, so both must be at least as long as this array.
        char[] bitChars = (bits1+bits2+bits3+bits4+bits5+bits6+bits7+bits8+bits9+bits10+bits11+bits12).toCharArray();
        // each set bit maps to the error code and name at the same index
        for (int j = 0; j < bitChars.length; j++) {
            if ("1".equals(String.valueOf(bitChars[j]))){
                BleErrorDataList dataList1=new BleErrorDataList();
                dataList1.setErrCode(LocalUtils.error_data_code[j]);
                dataList1.setErrName(LocalAppContext.getAppContext().getResources().getStringArray(R.array.grid_error_data)[j]);
                dataList1.setErrorTime(ErrorTime);
                dataList.add(dataList1);
                // Callers pass errorDataLists itself, so this keeps the field pointing at the list
                // being filled.
                setDataLists(dataList);
            }
        }
    }

    /**
     * Parses five records of 40 hex characters each, starting at 6, 46, 86, 126 and 166. Each
     * holds a 14-character timestamp, two skipped characters and 24 characters of error bits. Any
     * exception, such as a result shorter than 206 characters, is caught and printed. Entries from
     * records parsed before the failure stay in the list.
     */
    public void setErrorDataBean(String result, int emptyNum) {
        try {
            this.emptyNum = 0;
            // The length at characters 4..6 is kept only for getLength. The parse uses fixed
            // offsets and never checks it.
            length = LocalUtils.unit16TO10_int(result.substring(4, 6));
            AppLog.d(TAG, "data=" + result);
            AppLog.d(TAG, "length=" + length);
            // A list obtained earlier from getDataLists is emptied and refilled here, not
            // replaced.
            if (errorDataLists == null) {
                errorDataLists = new ArrayList<>();
            } else {
                errorDataLists.clear();
            }
            // The year takes four hex characters and the other fields two each, ending at 20. This
            // record's error bits begin at 22.
            String year = LocalUtils.unit16TO10_int(result.substring(6, 10));
            String month = LocalUtils.unit16TO10Add0(result.substring(10, 12));
            String day = LocalUtils.unit16TO10Add0(result.substring(12, 14));
            String hour = LocalUtils.unit16TO10Add0(result.substring(14, 16));
            String minute = LocalUtils.unit16TO10Add0(result.substring(16, 18));
            String second = LocalUtils.unit16TO10Add0(result.substring(18, 20));

            String ErrorTime1 = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;


            // A year of 65535, or a month or day of 255 or "00", blanks the time, so setErrorData
            // skips this record.
            if (year.equals("65535") || month.equals("255") || day.equals("255")|| month.equals("00") || day.equals("00")) {
                ErrorTime1 = "";
            }
            AppLog.d(TAG, "time1=" + ErrorTime1);

            String errString1 = result.substring(22, 46);
            setErrorData(result,errorDataLists,ErrorTime1,22,24,26,28,30,32,34,36,38,40,42,44,46);


            // Record two repeats the layout 40 characters later: time at 46..60, error bits at
            // 62..86.
            String year2 = LocalUtils.unit16TO10_int(result.substring(46, 50));
            String month2 = LocalUtils.unit16TO10Add0(result.substring(50, 52));
            String day2 = LocalUtils.unit16TO10Add0(result.substring(52, 54));
            String hour2 = LocalUtils.unit16TO10Add0(result.substring(54, 56));
            String minute2 = LocalUtils.unit16TO10Add0(result.substring(56, 58));
            String second2 = LocalUtils.unit16TO10Add0(result.substring(58, 60));

            String ErrorTime2 = year2 + "-" + month2 + "-" + day2 + " " + hour2 + ":" + minute2 + ":" + second2;

            if (year2.equals("65535") || month2.equals("255") || day2.equals("255")|| month2.equals("00") || day2.equals("00")) {
                ErrorTime2 = "";
            }


            String errString2 = result.substring(62, 86);
            setErrorData(result,errorDataLists,ErrorTime2,62,64,66,68,70,72,74,76,78,80,82,84,86);




            // Record three: time at 86..100, error bits at 102..126.
            String year3 = LocalUtils.unit16TO10_int(result.substring(86, 90));
            String month3 = LocalUtils.unit16TO10Add0(result.substring(90, 92));
            String day3 = LocalUtils.unit16TO10Add0(result.substring(92, 94));
            String hour3 = LocalUtils.unit16TO10Add0(result.substring(94, 96));
            String minute3 = LocalUtils.unit16TO10Add0(result.substring(96, 98));
            String second3 = LocalUtils.unit16TO10Add0(result.substring(98, 100));

            String ErrorTime3 = year3 + "-" + month3 + "-" + day3 + " " + hour3 + ":" + minute3 + ":" + second3;

            if (year3.equals("65535") || month3.equals("255") || day3.equals("255")|| month3.equals("00") || day3.equals("00")) {
                ErrorTime3 = "";
            }

            String errString3 = result.substring(102, 126);
            setErrorData(result,errorDataLists,ErrorTime3,102,104,106,108,110,112,114,116,118,120,122,124,126);



            // Record four: time at 126..140, error bits at 142..166.
            String year4 = LocalUtils.unit16TO10_int(result.substring(126, 130));
            String month4 = LocalUtils.unit16TO10Add0(result.substring(130, 132));
            String day4 = LocalUtils.unit16TO10Add0(result.substring(132, 134));
            String hour4 = LocalUtils.unit16TO10Add0(result.substring(134, 136));
            String minute4 = LocalUtils.unit16TO10Add0(result.substring(136, 138));
            String second4 = LocalUtils.unit16TO10Add0(result.substring(138, 140));

            String ErrorTime4 = year4 + "-" + month4 + "-" + day4 + " " + hour4 + ":" + minute4 + ":" + second4;


            String errString4 = result.substring(142, 166);
            if (year4.equals("65535") || month4.equals("255") || day4.equals("255")|| month4.equals("00") || day4.equals("00")) {
                ErrorTime4 = "";
            }
            setErrorData(result,errorDataLists,ErrorTime4,142,144,146,148,150,152,154,156,158,160,162,164,166);


            // Record five: time at 166..180, error bits at 182..206, the last characters this
            // parse reads.
            String year5 = LocalUtils.unit16TO10_int(result.substring(166, 170));
            String month5 = LocalUtils.unit16TO10Add0(result.substring(170, 172));
            String day5 = LocalUtils.unit16TO10Add0(result.substring(172, 174));
            String hour5 = LocalUtils.unit16TO10Add0(result.substring(174, 176));
            String minute5 = LocalUtils.unit16TO10Add0(result.substring(176, 178));
            String second5 = LocalUtils.unit16TO10Add0(result.substring(178, 180));

            String ErrorTime5 = year5 + "-" + month5 + "-" + day5 + " " + hour5 + ":" + minute5 + ":" + second5;

            if (year5.equals("65535") || month5.equals("255") || day5.equals("255")|| month5.equals("00") || day5.equals("00")) {
                ErrorTime5 = "";
            }

            String errString5 = result.substring(182, 206);
            setErrorData(result,errorDataLists,ErrorTime5,182,184,186,188,190,192,194,196,198,200,202,204,206);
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

    public List<BleErrorDataList> getDataLists() {
        return errorDataLists;
    }

    public void setDataLists(List<BleErrorDataList> dataLists) {
        this.errorDataLists = dataLists;
    }

}
