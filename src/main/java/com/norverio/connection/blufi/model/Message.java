/*
 * Mutable holder for message text, a notification flag, the connection flag, one boolean per BluFi
 * operation and an error code. Callers write fields through the setters and read them back through
 * the getters; nothing is validated or derived. All fields start at Java defaults (null, false, 0)
 * until set.
 */
package com.norverio.connection.blufi.model;

public class Message {
     private String text;
     private boolean isNotification;
     /**
      * The only volatile field: a write on one thread is visible to later reads on other threads.
      * The other fields have no such guarantee, since there is no locking.
      */
     private volatile boolean connected;

     /**
      * Each status flag stays false until its own setter runs; setting one flag never changes
      * another.
      */
     private boolean blufiSecurityStatus;
     private boolean blufiVersionStatus;
     private boolean blufiConfigureStatus; //配网开关
     private boolean blufiDeviceStatusStatus;
     private boolean blufiDeviceScanStatus;
     private boolean blufiCustomStatus; //自定义消息

     private int errorCode; //错误码

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isBlufiSecurityStatus() {
        return blufiSecurityStatus;
    }

    public void setBlufiSecurityStatus(boolean blufiSecurityStatus) {
        this.blufiSecurityStatus = blufiSecurityStatus;
    }

    public boolean isBlufiVersionStatus() {
        return blufiVersionStatus;
    }

    public void setBlufiVersionStatus(boolean blufiVersionStatus) {
        this.blufiVersionStatus = blufiVersionStatus;
    }

    public boolean isBlufiConfigureStatus() {
        return blufiConfigureStatus;
    }

    public void setBlufiConfigureStatus(boolean blufiConfigureStatus) {
        this.blufiConfigureStatus = blufiConfigureStatus;
    }

    public boolean isBlufiDeviceStatusStatus() {
        return blufiDeviceStatusStatus;
    }

    public void setBlufiDeviceStatusStatus(boolean blufiDeviceStatusStatus) {
        this.blufiDeviceStatusStatus = blufiDeviceStatusStatus;
    }

    public boolean isBlufiDeviceScanStatus() {
        return blufiDeviceScanStatus;
    }

    public void setBlufiDeviceScanStatus(boolean blufiDeviceScanStatus) {
        this.blufiDeviceScanStatus = blufiDeviceScanStatus;
    }

    public boolean isBlufiCustomStatus() {
        return blufiCustomStatus;
    }

    public void setBlufiCustomStatus(boolean blufiCustomStatus) {
        this.blufiCustomStatus = blufiCustomStatus;
    }

    @Override
    public String toString() {
        // Builds the debug string by concatenation; a null text prints as text='null' because Java
        // turns null into the string null.
        return "Message{" +
                "text='" + text + '\'' +
                ", isNotification=" + isNotification +
                ", connected=" + connected +
                ", blufiSecurityStatus=" + blufiSecurityStatus +
                ", blufiVersionStatus=" + blufiVersionStatus +
                ", blufiConfigureStatus=" + blufiConfigureStatus +
                ", blufiDeviceStatusStatus=" + blufiDeviceStatusStatus +
                ", blufiDeviceScanStatus=" + blufiDeviceScanStatus +
                ", blufiCustomStatus=" + blufiCustomStatus +
                '}';
    }
}
