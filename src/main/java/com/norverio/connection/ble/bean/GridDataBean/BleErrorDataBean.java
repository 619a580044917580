/*
 * Parses an error-record string into a list of BleErrorDataList entries, each holding an error
 * code, a localized name and a timestamp. The constructor and setData both run parseData.
 * parseData empties the shared list, reads the length field at characters 4–6, then walks fixed
 * 40-character records. For each record it builds a time string and passes twelve two-character
 * flag fields to setErrorData, which expands them to bit characters and adds one entry for each
 * '1'. Exceptions are caught and printed, so entries added before a failure stay in the list.
 */
package com.norverio.connection.ble.bean.GridDataBean;

import android.util.Log;

import com.norverio.connection.R;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BleErrorDataBean implements Serializable {
    private static final long serialVersionUID = 7247714666043213254L;
    private static final String TAG = "ErrorDataBean";

    /**
     * Converted from characters 4–6 of the input; the record loop does not use it as a bound.
     */
    private String length;
    /**
     * Shared by parseData and setErrorData and created on first parse; the same list object is
     * reused by later setData calls.
     */
    private List<BleErrorDataList> errorDataLists;

    public BleErrorDataBean(String errorData) {
        parseData(errorData);
    }

    public void setData(String errorData) {
        parseData(errorData);
    }

    private void parseData(String errorData) {

        try {
            // Clearing first makes a second setData replace the earlier entries instead of
            // appending to them.
            if (errorDataLists != null && !errorDataLists.isEmpty()) {
                errorDataLists.clear();
            }
            String lengthCode = errorData.substring(4, 6);
            length = LocalUtils.unit16TO10_int(lengthCode);
            AppLog.d("data=" + errorData);
            AppLog.d("length=" + length);
            if (errorDataLists == null) {
                errorDataLists = new ArrayList<>();
            }
            // Ends after 100 records or when a substring runs past the end of errorData; that
            // exception lands in the catch below, and records already added are kept.
            for (int j = 0; j < 100; j++) {
                // Example: record j=1 starts at 40, so its year is read from 46–50, month 50–52,
                // day 52–54, hour 54–56, minute 56–58 and second 58–60.
                int index = j * 40;
                int endYearIndex = index + 10;
                String year = LocalUtils.unit16TO10_int(errorData.substring(index + 6, endYearIndex));
                int endMonthIndex = index + 12;
                String month = LocalUtils.unit16TO10Add0(errorData.substring(endYearIndex, endMonthIndex));
                int endDayIndex = index + 14;
                String day = LocalUtils.unit16TO10Add0(errorData.substring(endMonthIndex, endDayIndex));
                int endHourIndex = index + 16;
                String hour = LocalUtils.unit16TO10Add0(errorData.substring(endDayIndex, endHourIndex));
                int endMinIndex = index + 18;
                String min = LocalUtils.unit16TO10Add0(errorData.substring(endHourIndex, endMinIndex));
                int endSecondIndex = index + 20;
                String second = LocalUtils.unit16TO10Add0(errorData.substring(endMinIndex, endSecondIndex));
                //读到时间了
                LocalUtils.unit16TO10_int(errorData.substring(20, 22));

                // Every entry made from this record shares this year-month-day hour:min:second
                // string.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + second;
                Log.d("TAG", "time=" + time);
                // The 13 boundaries are two characters apart, giving twelve flag fields; for j=0
                // they span 22–24 through 44–46.
                setErrorData(errorData, errorDataLists, time, index + 22, index + 24, index + 26
                        , index + 28, index + 30, index + 32, index + 34, index + 36, index + 38, index + 40, index + 42, index + 44, index + 46);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bit position i across the concatenated fields indexes both error_data_code and the chosen
     * string-array resource. Both arrays need at least as many entries as the bit string has
     * characters; otherwise an index exception ends the whole parse.
     */
    private void setErrorData(String errorData, List<BleErrorDataList> errorDataLists, String time, int index1, int index2, int index3, int index4, int index5
            , int index6, int index7, int index8, int index9, int index10, int index11, int index12, int index13) {
        AppLog.d("setErrorData: " + index1 + "," + index2 + "," + index3 + "," + index4 + "," + index5 + "," + index6 + "," + index7 + "," + index8 + "," + index9 + "," + index10 + "," + index11 + "," + index12 + "," + index13);
        String convertBinary1 = LocalUtils.toBinary8String(errorData.substring(index1, index2));
        String binary1 = convertBinary1.toString();
        String convertBinary2 = LocalUtils.toBinary8String(errorData.substring(index2, index3));
        String binary2 = convertBinary2.toString();
        String convertBinary3 = LocalUtils.toBinary8String(errorData.substring(index3, index4));
        String binary3 = convertBinary3.toString();
        String convertBinary4 = LocalUtils.toBinary8String(errorData.substring(index4, index5));
        String binary4 = convertBinary4.toString();
        String convertBinary5 = LocalUtils.toBinary8String(errorData.substring(index5, index6));
        String binary5 = convertBinary5.toString();
        String convertBinary6 = LocalUtils.toBinary8String(errorData.substring(index6, index7));
        String binary6 = convertBinary6.toString();
        String convertBinary7 = LocalUtils.toBinary8String(errorData.substring(index7, index8));
        String binary7 = convertBinary7.toString();
        String convertBinary8 = LocalUtils.toBinary8String(errorData.substring(index8, index9));
        String binary8 = convertBinary8.toString();
        String convertBinary9 = LocalUtils.toBinary8String(errorData.substring(index9, index10));
        String binary9 = convertBinary9.toString();
        String convertBinary10 = LocalUtils.toBinary8String(errorData.substring(index10, index11));
        String binary10 = convertBinary10.toString();
        String convertBinary11 = LocalUtils.toBinary8String(errorData.substring(index11, index12));
        String binary11 = convertBinary11.toString();
        String convertBinary12 = LocalUtils.toBinary8String(errorData.substring(index12, index13));
        String binary12 = convertBinary12.toString();
        // Concatenation order fixes the mapping: the first field's bits take the lowest indexes.
        String binary = binary1 + binary2 + binary3 + binary4 + binary5 + binary6 + binary7 + binary8 + binary9 + binary10 + binary11 + binary12;
        char[] charErrNum = binary.toCharArray();
        for (int i = 0; i < charErrNum.length; i++) {
            // Example: if the combined string starts "01", index 1 gets an entry and index 0 does
            // not.
            if ("1".equals(String.valueOf(charErrNum[i]))) {
                BleErrorDataList errorDataList = new BleErrorDataList();

                errorDataList.setErrCode(LocalUtils.error_data_code[i]);
                // Device type 6 takes names from grid_R6_error_data, and other types use
                // grid_error_data; codes come from error_data_code in both cases.
                if (DeviceTypeUtil.getDeviceType(true) == 6) {
                    errorDataList.setErrName(LocalAppContext.getAppContext().getResources().getStringArray(R.array.grid_R6_error_data)[i]);
                } else {
                    errorDataList.setErrName(LocalAppContext.getAppContext().getResources().getStringArray(R.array.grid_error_data)[i]);
                }
                errorDataList.setErrorTime(time);
                errorDataLists.add(errorDataList);
                // Passes the same list it is filling, so the field keeps pointing to that list.
                setDataLists(errorDataLists);
            }
        }

    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    /**
     * Returns the live list; a later setData clears and refills this same object.
     */
    public List<BleErrorDataList> getDataLists() {
        return errorDataLists;
    }

    public void setDataLists(List<BleErrorDataList> errorDataLists) {
        this.errorDataLists = errorDataLists;
    }
}
