/*
 * Wraps a scanned platform device with its latest RSSI and uses the MAC address as its identity. A
 * device found again therefore matches the existing entry in a list or set, whose RSSI can then be
 * updated in place.
 */
package com.norverio.connection.ble.data;

import android.bluetooth.BluetoothDevice;

/**
 * A device seen by the scan: the platform device and the signal strength of its last
 * advertisement. Two BleDevice objects for the same MAC address are equal.
 */
public class BleDevice {

    private BluetoothDevice mDevice;
    private int mRssi;

    public BleDevice(BluetoothDevice device, int rssi) {
        mDevice = device;
        mRssi = rssi;
    }

    /**
     * The advertised name, or null when the device sent none (or the name cannot be read).
     */
    public String getName() {
        try {
            if (mDevice != null) {
                return mDevice.getName();
            }
        } catch (SecurityException e) {
            // No Bluetooth permission: treated as a device without a name.
        }
        return null;
    }

    public String getMac() {
        return mDevice != null ? mDevice.getAddress() : null;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public int getRssi() {
        return mRssi;
    }

    /**
     * Only the RSSI changes after construction; the device, and so equality, stays fixed.
     */
    public void setRssi(int rssi) {
        this.mRssi = rssi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BleDevice)) return false;
        // A device without a MAC equals only itself, and hashCode gives it 0, which keeps equals
        // and hashCode consistent.
        String mac = getMac();
        return mac != null && mac.equals(((BleDevice) o).getMac());
    }

    @Override
    public int hashCode() {
        String mac = getMac();
        return mac == null ? 0 : mac.hashCode();
    }
}
