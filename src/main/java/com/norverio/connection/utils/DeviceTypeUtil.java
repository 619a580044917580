/*
 * Classifies a device from its advertised name or from its four-character type code. Name checks
 * test fixed prefixes on the upper-cased name. Code lookups map each listed code to a small
 * integer and fall back to a default for anything else. The boolean overloads read the current
 * device from the BLE or Wi-Fi singleton instead of taking a code.
 */
package com.norverio.connection.utils;

import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.wifi.WifiDataController;

/**
 * @Des 设备类型判断工具
 */

public class DeviceTypeUtil {

    /**
     * Returns true when the upper-cased name starts with any listed prefix. A null name throws
     * inside the try, and the method returns false.
     */
    public static boolean checkSAJDevice(String name) {
        boolean isSAJDevice = false;
        try {


            if (name.toUpperCase().startsWith("DTU:")
                    || name.toUpperCase().startsWith("TM")
                    || name.toUpperCase().startsWith("BLUFI")
                    || name.toUpperCase().startsWith("BLUELINK")
                    || name.startsWith("BlueLink")) {
                isSAJDevice = true;
            }
        } catch (Exception e) {

        }
        return isSAJDevice;
    }


    /**
     * Uses the same test as checkSAJDevice without the "DTU:" and "TM" prefixes, so every name
     * accepted here is also accepted there.
     */
    public static boolean checkBluFiDevice(String name) {
        boolean isSAJDevice = false;
        try {


            if (name.toUpperCase().startsWith("BLUFI")
                    || name.toUpperCase().startsWith("BLUELINK")
                    || name.startsWith("BlueLink")) {
                isSAJDevice = true;
            }
        } catch (Exception e) {

        }
        return isSAJDevice;
    }

    /**
     * Over BLE this returns 0 when no device info is held yet; over Wi-Fi it returns the
     * controller's stored type.
     */
    public static int getDeviceType(boolean isBle) {
        if (isBle) {
            if (BleDataManager.getInstance().getBleDeviceInfo() != null) {
                return BleDataManager.getInstance().getBleDeviceInfo().getDeviceType();
            } else {
                return 0;
            }
        } else {
            return WifiDataController.getInstance().getDeviceType();
        }

    }

    /**
     * Maps a type code to a group from 2 to 6, so "0021" gives 2 and "0054" gives 5. Unknown
     * codes, including lower-case ones such as "001a", give 0. A null code makes the switch throw,
     * and the exception is caught and 0 is returned.
     */
    public static int getDeviceType(String typeCode) {
        int deviceType = 0;
        try {
            switch (typeCode) {
                case "0011":
                case "0012":
                case "0021":
                case "0025":
                    deviceType = 2;
                    break;
                case "0013":
                case "0014":
                case "0015":
                case "0016":
                case "0017":
                case "0022":
                case "0023":
                case "0024":
                    deviceType = 3;
                    break;
                case "0018":
                case "0019":
                case "001A":
                case "0026":
                case "0027":
                case "0028":
                case "0029":
                case "002A":
                case "002B":
                case "002C":
                case "002D":
                case "002E":
                case "002F":
                    deviceType = 6;
                    break;
                case "0051":
                case "0052":
                case "0055":
                    deviceType = 4;
                    break;
                case "0050":
                case "0059":
                case "0054":
                    deviceType = 5;
                    break;

            }
        } catch (Exception e) {
            AppLog.d("getDeviceType=" + e.toString());
            AppLog.d("getDeviceType=" + 0);
            return 0;
        }
        return deviceType;
    }

    /**
     * 区分单三相
     */
    public static int checkDevicePhase(String typeCode) {
        // Defaults to 3. Codes in the first list give 1 and codes in the second give 2, while any
        // other code such as "0016" or "0029" stays 3. A null code throws in the switch, and after
        // the exception is caught 3 is still returned.
        int phase = 3;
        try {
            switch (typeCode) {
                case "0010":
                case "0011":
                case "0012":
                case "0013":
                case "0014":
                case "0015":
                case "0017":
                case "0018":
                case "0019":
                case "001A":
                    phase = 1;
                    break;

                case "0020":
                case "0021":
                case "0022":
                case "0023":
                case "0024":
                case "0025":
                case "0026":
                case "0027":
                case "0028":
                    phase = 2;
                    break;
            }
        } catch (Exception e) {

        }
        return phase;
    }

    /**
     * Returns true only for the exact code "0059".
     */
    public static boolean isStoreH2(String typeCode) {
        if (typeCode == null || typeCode.isEmpty()) return false;
        return "0059".equals(typeCode);
    }

    /**
     * Reads the type code of the current BLE or Wi-Fi device. When the BLE device info is absent,
     * the exception is caught and false is returned.
     */
    public static boolean isStoreH2(boolean isBle) {
        try {
            if (isBle) {
                return "0059".equals(BleDataManager.getInstance().getBleDeviceInfo().getDeviceTypeCode());
            } else {
                return "0059".equals(WifiDataController.getInstance().getDeviceTypeCode());
            }
        } catch (Exception e) {

        }
        return false;
    }


}
