/*
 * Static helpers for firmware upgrades: a module-code check for module-only upgrades, a mapping
 * from firmware id strings to localized names, and two feature gates. It also holds the mutable
 * isFinishUpgrade flag, which lasts for the process and is set and cleared by
 * UpgradeLocalTestActivity around a successful upgrade.
 */
package com.norverio.connection.upgrade;

import android.content.Context;

import com.norverio.connection.R;
import com.norverio.connection.blufi.BluFiManager;

public class UpgradeInfoConstants {

    /**
     * With this false, both gate methods return false and the && short-circuits before
     * BluFiManager is consulted.
     */
    private static final boolean OPEN_UPGRADE_FUN = false;
    /**
     * 标记是否已经升级完成
     */
    public static boolean isFinishUpgrade = false;

    public static boolean isOnlySupportUpgradeModule(String type) {
        boolean isOnlySupportUpgradeModule;
        // Switching on a String throws NullPointerException for null; only "M537" returns true,
        // everything else false.
        switch (type) {
            case "M537":
                isOnlySupportUpgradeModule = true;
                break;
            case "M538":
            case "M540":
            default:
                isOnlySupportUpgradeModule = false;
                break;
        }
        return isOnlySupportUpgradeModule;
    }

    public static final String ID_MASTER_CONTROL_PANEL = "0x01";
    public static final String ID_SALVE_CONTROL_PANEL = "0x00";
    public static final String ID_DISPLAY_PANEL_IAP = "0x02";
    public static final String ID_DISPLAY_PANEL_APP = "0x03";
    public static final String ID_BMS_PANEL = "0x04";
    public static final String ID_MODULE_BOOTLOADER = "0xF0";
    public static final String ID_MODULE_PARTION_TABLE = "0xF1";
    public static final String ID_MODULE_APP = "0xF2";

    public static String getModuleType(String moduleCode) {
        // Keeps the first four characters, e.g. "M537AB" gives "M537"; a code shorter than four
        // characters throws StringIndexOutOfBoundsException.
        return moduleCode.substring(0, "M537".length());
    }

    public static String getFirmwareName(Context context, String id) {
        String firmwareName;
        // Ids match only as exact strings, so "0x1" or lowercase "0xf0" fall to "unknown"; "0x01"
        // and "0x00" share one name.
        switch (id) {
            case UpgradeInfoConstants.ID_MASTER_CONTROL_PANEL:
            case UpgradeInfoConstants.ID_SALVE_CONTROL_PANEL:
                firmwareName = context.getString(R.string.firmware_name_01);
                break;
            case UpgradeInfoConstants.ID_DISPLAY_PANEL_IAP:
                firmwareName = context.getString(R.string.firmware_name_02);
                break;
            case UpgradeInfoConstants.ID_DISPLAY_PANEL_APP:
                firmwareName = context.getString(R.string.firmware_name_03);
                break;
            case UpgradeInfoConstants.ID_BMS_PANEL:
                firmwareName = context.getString(R.string.firmware_name_04);
                break;
            case UpgradeInfoConstants.ID_MODULE_BOOTLOADER:
                firmwareName = context.getString(R.string.firmware_name_F0);
                break;
            case UpgradeInfoConstants.ID_MODULE_PARTION_TABLE:
                firmwareName = context.getString(R.string.firmware_name_F1);
                break;
            case UpgradeInfoConstants.ID_MODULE_APP:
                firmwareName = context.getString(R.string.firmware_name_F2);
                break;
            default:
                firmwareName = "unknown";
                break;
        }
        return firmwareName;
    }

    private static boolean isSupportUpgradeFun() {
        return BluFiManager.getInstance().isSupportUpgrade();
    }

    /**
     * The local and server gates compute the same expression.
     */
    public static boolean hasLocalBluFiFirmwareUpgradeFun() {
        return OPEN_UPGRADE_FUN && isSupportUpgradeFun();
    }

    public static boolean hasServerBluFiFirmwareUpgradeFun() {
        return OPEN_UPGRADE_FUN && isSupportUpgradeFun();
    }
}
