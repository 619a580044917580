/*
 * Fills the battery-pack part of a storage inverter's device info from BMS register blocks, on top
 * of the AC-coupled parser it inherits. The H1 path needs setBMSH1Info1 before setBMSH1Info2,
 * because the second call adds its packs to the count the first one saved. The H2 path is a single
 * call. The getters here return the sixth to eighth of the pack slots.
 */
package com.norverio.connection.ble.bean.StoreDataBean;

import com.norverio.connection.ble.bean.AcDataBean.BleAcDeviceInfoBean;

/**
 * Identity, versions, battery capacity and battery packs of a storage inverter. The frames are
 * those of the AC-coupled inverter (see BleAcDeviceInfoBean); the packs come in two BMS blocks
 * of 4 packs each (0x8E00 then 0x8D00, 80 registers each), or on H2 in one block of 5 packs
 * (0x8E00, 100 registers).
 */
public class BleStoreDeviceInfoBean extends BleAcDeviceInfoBean {
    private static final long serialVersionUID = -6016359442575125085L;

    private int firstBlockPacks;

    /**
     * Passes 8 to the AC-coupled base; the getters below read slots up to packs[7].
     */
    public BleStoreDeviceInfoBean() {
        super(8);
    }

    public void setBasicInfo2(String data, boolean first) {
        setACBasicInfo(data, first);
    }

    public void setBasicInfo3(String data) {
        setACBasicInfo3(data);
    }

    /**
     * First BMS block: packs 1 to 4. Packs 5 to 8 are cleared until the second block is read.
     */
    public void setBMSH1Info1(String data) {
        // The value parsePacks returns is kept as the number of packs this block held, so the
        // second block can add to it: 3 here and 2 there give a count of 5.
        firstBlockPacks = parsePacks(data, 0, 4);
        // Clears slots 4 to 7 (packs 5 to 8), so values from an earlier read are not returned
        // while the second block is pending.
        clearPacks(4, 4);
        setBMS_NUM(firstBlockPacks);
    }

    /**
     * Second BMS block: packs 5 to 8.
     */
    public void setBMSH1Info2(String data) {
        // Relies on firstBlockPacks from the last setBMSH1Info1 call; without that call the field
        // is 0, or left over from an earlier read.
        setBMS_NUM(firstBlockPacks + parsePacks(data, 4, 4));
    }

    /**
     * H2: one block with packs 1 to 5.
     */
    public void setBMSH2Info1(String data) {
        setBMS_NUM(parsePacks(data, 0, 5));
        // Slots 5 to 7 (packs 6 to 8) are cleared, so the getters below do not return values from
        // an earlier H1 read.
        clearPacks(5, 3);
    }

    /**
     * Pack numbers start at 1 and slots at 0, so pack 6 is packs[5] and pack 8 is packs[7].
     */
    public String getBMS6_type() {
        return packs[5].bmsType;
    }

    public String getBMS6_SN() {
        return packs[5].bmsSn;
    }

    public String getBMS6_software_Version() {
        return packs[5].softVersion;
    }

    public String getBMS6_hardware_Version() {
        return packs[5].hardwareVersion;
    }

    public String getBAT6_type() {
        return packs[5].batType;
    }

    public String getBAT6_SN() {
        return packs[5].batSn;
    }
    public String getBMS7_type() {
        return packs[6].bmsType;
    }

    public String getBMS7_SN() {
        return packs[6].bmsSn;
    }

    public String getBMS7_software_Version() {
        return packs[6].softVersion;
    }

    public String getBMS7_hardware_Version() {
        return packs[6].hardwareVersion;
    }

    public String getBAT7_type() {
        return packs[6].batType;
    }

    public String getBAT7_SN() {
        return packs[6].batSn;
    }
    public String getBMS8_type() {
        return packs[7].bmsType;
    }

    public String getBMS8_SN() {
        return packs[7].bmsSn;
    }

    public String getBMS8_software_Version() {
        return packs[7].softVersion;
    }

    public String getBMS8_hardware_Version() {
        return packs[7].hardwareVersion;
    }

    public String getBAT8_type() {
        return packs[7].batType;
    }

    public String getBAT8_SN() {
        return packs[7].batSn;
    }
}
