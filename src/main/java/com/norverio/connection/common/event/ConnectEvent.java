/*
 * Carries the outcome of a Bluetooth LE connection: success and disconnected flags, the BleDevice,
 * a BleException on failure, and the BluetoothGatt with its status on success or disconnection.
 * The two flag setters return this for chaining. The three grouped setters fill only their own
 * fields and leave the rest at whatever was set before.
 */
package com.norverio.connection.common.event;

import android.bluetooth.BluetoothGatt;

import com.norverio.connection.ble.data.BleDevice;
import com.norverio.connection.ble.exception.BleException;

public class ConnectEvent {
    private boolean isSuccess;
    private boolean isDisconnected;
    private boolean startConnect;

    private BleDevice bleDevice;
    private BleException exception;
    private BluetoothGatt gatt;
    private int status;
    private boolean isActiveDisConnected;

    public boolean isSuccess() {
        return isSuccess;
    }

    public ConnectEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public boolean isDisconnected() {
        return isDisconnected;
    }

    public ConnectEvent setDisconnected(boolean disconnected) {
        isDisconnected = disconnected;
        return this;
    }

    public boolean isStartConnect() {
        return startConnect;
    }

    private boolean isStartConnect;

    /**
     * Sets only the device and the exception; gatt and status keep their prior values, which are
     * null and 0 on a fresh event.
     */
    public void setConnectFail(BleDevice bleDevice, BleException exception) {
        this.bleDevice=bleDevice;
        this.exception=exception;
    }

    public void setConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        this.bleDevice=bleDevice;
        this.gatt=gatt;
        this.status=status;
    }

    /**
     * The first argument fills isActiveDisConnected, which is kept apart from isDisconnected; this
     * method does not change isDisconnected.
     */
    public void setDisConnected(boolean isActiveDisConnected,BleDevice bleDevice, BluetoothGatt gatt, int status) {
        this.isActiveDisConnected=isActiveDisConnected;
        this.bleDevice=bleDevice;
        this.gatt=gatt;
        this.status=status;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public BleException getException() {
        return exception;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public int getStatus() {
        return status;
    }

    public boolean isActiveDisConnected() {
        return isActiveDisConnected;
    }
}
