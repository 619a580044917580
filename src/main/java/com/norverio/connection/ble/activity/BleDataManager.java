/*
 * Keeps, in one process-wide object, the state that the BLE scan, menu and settings screens share
 * about the current local connection. BleScanActivity sets gotoType when it starts. After each
 * successful connect it calls logout, fills BleDeviceInfo and stores the identity bean that
 * matches the device kind. BleMainActivity and the settings screens read these values back.
 * logout, on exit or when the link is lost, drops the device but keeps gotoType for the next
 * connection.
 */
package com.norverio.connection.ble.activity;

import com.norverio.connection.ble.bean.AcDataBean.BleAcDeviceInfoBean;
import com.norverio.connection.ble.bean.GridDataBean.BleGridDeviceInfoBean;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreDeviceInfoBean;
import com.norverio.connection.ble.data.BleDevice;

/**
 * What the BLE screens know about the inverter they talk to: its kind and safety standard
 * (getBleDeviceInfo, never null), the identity read on connecting (one bean per kind: grid, AC
 * coupled, storage) and how the local connection was entered (gotoType, from ConnectTypeActivity:
 * 1 account, 2 or 3 local).
 */
public class BleDataManager {

    /**
     * Created lazily by getInstance and never replaced; only its contents are reset, through
     * logout.
     */
    private static BleDataManager bleDataManager;

    /**
     * Starts filled and is only ever replaced by a fresh object in logout, so getBleDeviceInfo
     * never returns null, though its fields may still be null, false or 0.
     */
    private BleDeviceInfo bleDeviceInfo = new BleDeviceInfo();
    /**
     * After a logout, BleScanActivity sets only the bean that matches the identified kind, so the
     * other two stay null for that connection.
     */
    private BleGridDeviceInfoBean gridDeviceBean;
    private BleAcDeviceInfoBean acDeviceBean;
    private BleStoreDeviceInfoBean storeDeviceBean;
    /**
     * logout leaves this untouched, so the entry type chosen before scanning holds for every
     * device connected in the same session.
     */
    private int gotoType;

    /**
     * synchronized so that two threads calling it first cannot each create an instance.
     */
    public static synchronized BleDataManager getInstance() {
        if (bleDataManager == null) {
            bleDataManager = new BleDataManager();
        }
        return bleDataManager;
    }

    public BleDeviceInfo getBleDeviceInfo() {
        return bleDeviceInfo;
    }

    /**
     * Identity of a grid inverter (types 2, 3 and 6).
     */
    public BleGridDeviceInfoBean getGridDeviceBean() {
        return gridDeviceBean;
    }

    /**
     * Stores the bean that getGridDeviceBean returns; BleScanActivity calls it for all three grid
     * kinds, 2, 3 and 6.
     */
    public void setR5DeviceBean(BleGridDeviceInfoBean gridDeviceBean) {
        this.gridDeviceBean = gridDeviceBean;
    }

    public BleAcDeviceInfoBean getAcDeviceBean() {
        return acDeviceBean;
    }

    public void setAcDeviceBean(BleAcDeviceInfoBean acDeviceBean) {
        this.acDeviceBean = acDeviceBean;
    }

    public BleStoreDeviceInfoBean getStoreDeviceBean() {
        return storeDeviceBean;
    }

    public void setStoreDeviceBean(BleStoreDeviceInfoBean storeDeviceBean) {
        this.storeDeviceBean = storeDeviceBean;
    }

    public int getGotoType() {
        return gotoType;
    }

    public void setGotoType(int gotoType) {
        this.gotoType = gotoType;
    }

    /**
     * Forgets the device (leaving it); the entry type stays for the next device.
     */
    public void logout() {
        // A new object rather than cleared fields, so code still holding the old BleDeviceInfo
        // keeps its values while later readers see empty ones.
        bleDeviceInfo = new BleDeviceInfo();
        gridDeviceBean = null;
        acDeviceBean = null;
        storeDeviceBean = null;
    }

    /**
     * The connected inverter: its kind (DeviceTypeUtil.getDeviceType: 2, 3, 6 grid, 4 AC coupled,
     * 5 storage, 0 unknown) and the 4-hex-digit code it came from, its rated power (subType), its
     * safety standard as 4 hex digits (country code byte, standard code byte; "FFFF" when not
     * set), whether its module is a 4G one, and the BLE device.
     */
    public static class BleDeviceInfo {
        private BleDevice bleDevice;
        private int deviceType;
        private String deviceTypeCode;
        private String subType;
        private String safeType;
        private boolean if4G;

        public BleDevice getBleDevice() {
            return bleDevice;
        }

        public void setBleDevice(BleDevice bleDevice) {
            this.bleDevice = bleDevice;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceTypeCode() {
            return deviceTypeCode;
        }

        public void setDeviceTypeCode(String deviceTypeCode) {
            this.deviceTypeCode = deviceTypeCode;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getSafeType() {
            return safeType;
        }

        public void setSafeType(String safeType) {
            this.safeType = safeType;
        }

        public boolean isIf4G() {
            return if4G;
        }

        public void setIf4G(boolean if4G) {
            this.if4G = if4G;
        }
    }
}
