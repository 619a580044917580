// Stand-in for the BluFi client library's BlufiClient (no registry serves the library): a small
// BluFi client over Android's BluetoothGatt with the members BluFiManager calls.
//
// Link: service 0xFFFF, the phone writes characteristic 0xFF01, the device notifies on 0xFF02.
// Frame (both ways): [type][frame control][sequence][data length][data...]
//   type = subtype << 2 | kind (kind 0 = control, 1 = data);
//   frame control bits: 0x01 encrypted, 0x02 checksum (2 bytes after the data), 0x04 direction
//   (device to phone), 0x08 ack wanted, 0x10 fragment (the data starts with the 2-byte little
//   endian length of the content still to come, this fragment's included);
//   sequence counts the frames each side sends, from 0, wrapping at 255.
// Control subtypes sent: 0x00 ack, 0x01 security mode, 0x02 op mode, 0x03 connect the station,
//   0x05 get Wi-Fi status, 0x07 get version, 0x08 close the connection, 0x09 get the Wi-Fi list.
// Data subtypes sent: 0x01 station BSSID, 0x02 station SSID, 0x03 station password, 0x04 soft-AP
//   SSID, 0x05 soft-AP password, 0x06 soft-AP max connections, 0x07 soft-AP auth mode, 0x08 soft-AP
//   channel, 0x13 custom data.
// Data subtypes read: 0x0F Wi-Fi status ([op mode][station state, 0 = connected][soft-AP count]
//   then [subtype][length][value] entries with the subtypes above), 0x10 version ([major][minor]),
//   0x11 Wi-Fi list ([length][rssi][ssid] entries, length counting rssi and ssid), 0x12 error
//   ([code]), 0x13 custom data.
// This client sends plain frames without checksum: negotiateSecurity sets security mode 0 (no
// checksum, no encryption) and reports success; encrypted frames from the device are refused.
package com.norverio.connection.blufi.lib;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.norverio.connection.blufi.lib.params.BlufiConfigureParams;
import com.norverio.connection.blufi.lib.response.BlufiScanResult;
import com.norverio.connection.blufi.lib.response.BlufiStatusResponse;
import com.norverio.connection.blufi.lib.response.BlufiVersionResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BlufiClient {

    public static final UUID SERVICE_UUID = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CHAR_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_CHAR_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int KIND_CTRL = 0;
    private static final int KIND_DATA = 1;

    private static final int CTRL_ACK = 0x00;
    private static final int CTRL_SECURITY_MODE = 0x01;
    private static final int CTRL_OP_MODE = 0x02;
    private static final int CTRL_CONNECT_WIFI = 0x03;
    private static final int CTRL_GET_WIFI_STATUS = 0x05;
    private static final int CTRL_GET_VERSION = 0x07;
    private static final int CTRL_CLOSE_CONNECTION = 0x08;
    private static final int CTRL_GET_WIFI_LIST = 0x09;

    private static final int DATA_STA_BSSID = 0x01;
    private static final int DATA_STA_SSID = 0x02;
    private static final int DATA_STA_PASSWORD = 0x03;
    private static final int DATA_SOFTAP_SSID = 0x04;
    private static final int DATA_SOFTAP_PASSWORD = 0x05;
    private static final int DATA_SOFTAP_MAX_CONNECTION = 0x06;
    private static final int DATA_SOFTAP_AUTH_MODE = 0x07;
    private static final int DATA_SOFTAP_CHANNEL = 0x08;
    private static final int DATA_WIFI_STATUS = 0x0F;
    private static final int DATA_VERSION = 0x10;
    private static final int DATA_WIFI_LIST = 0x11;
    private static final int DATA_ERROR = 0x12;
    private static final int DATA_CUSTOM = 0x13;

    private static final int FC_ENCRYPTED = 0x01;
    private static final int FC_CHECKSUM = 0x02;
    private static final int FC_ACK = 0x08;
    private static final int FC_FRAG = 0x10;

    private static final int HEADER_LENGTH = 4;
    private static final int DEFAULT_PACKAGE_LENGTH = 20;

    private final Context mContext;
    private final BluetoothDevice mDevice;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback mUserGattCallback;
    private BlufiCallback mUserBlufiCallback;

    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteChar;
    private BluetoothGattCharacteristic mNotifyChar;
    private boolean mPrepared;

    /** Explicit limit from setPostPackageLengthLimit, or -1. */
    private int mPackageLengthLimit = -1;
    /** Largest write the negotiated MTU allows. */
    private int mMtuLimit = DEFAULT_PACKAGE_LENGTH;
    private int mSendSequence;

    private final Object mLock = new Object();
    private final ArrayDeque<Write> mWriteQueue = new ArrayDeque<>();
    private boolean mWriting;
    private boolean mPumping;
    private Write mCurrentWrite;

    private final ByteArrayOutputStream mFragments = new ByteArrayOutputStream();

    public BlufiClient(Context context, BluetoothDevice device) {
        mContext = context;
        mDevice = device;
    }

    public void setGattCallback(BluetoothGattCallback callback) {
        mUserGattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        mUserBlufiCallback = callback;
    }

    /** Limits each written frame (header included) to this many bytes. */
    public void setPostPackageLengthLimit(int lengthLimit) {
        mPackageLengthLimit = lengthLimit;
    }

    public void connect() {
        if (mGatt != null) {
            mGatt.close();
        }
        mPrepared = false;
        mSendSequence = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mGatt = mDevice.connectGatt(mContext, false, new InnerGattCallback(), BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = mDevice.connectGatt(mContext, false, new InnerGattCallback());
        }
    }

    public void close() {
        synchronized (mLock) {
            mWriteQueue.clear();
            mWriting = false;
            mCurrentWrite = null;
        }
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
        mWriteChar = null;
        mNotifyChar = null;
        mPrepared = false;
    }

    /** Asks the device to close the link; the disconnect arrives through the GATT callback. */
    public void requestCloseConnection() {
        sendFrames(KIND_CTRL, CTRL_CLOSE_CONNECTION, new byte[0], null, null);
    }

    /**
     * Sends security mode 0 and reports success once that single frame is written, so no key is
     * ever agreed; the library's own client runs a key exchange here and then turns on checksums
     * and encryption.
     */
    public void negotiateSecurity() {
        sendFrames(KIND_CTRL, CTRL_SECURITY_MODE, new byte[]{0x00},
                () -> callback(c -> c.onNegotiateSecurityResult(this, BlufiCallback.STATUS_SUCCESS)),
                () -> callback(c -> c.onNegotiateSecurityResult(this, BlufiCallback.CODE_WRITE_DATA_FAILED)));
    }

    public void configure(BlufiConfigureParams params) {
        Runnable fail = () -> callback(c -> c.onConfigureResult(this, BlufiCallback.CODE_WRITE_DATA_FAILED));
        int opMode = params.getOpMode();
        boolean ok = sendFrames(KIND_CTRL, CTRL_OP_MODE, new byte[]{(byte) opMode}, null, fail);
        if (ok && (opMode == 2 || opMode == 3)) {
            if (params.getSoftAPSSID() != null && !params.getSoftAPSSID().isEmpty()) {
                ok = sendFrames(KIND_DATA, DATA_SOFTAP_SSID, params.getSoftAPSSID().getBytes(StandardCharsets.UTF_8), null, fail);
            }
            if (ok && params.getSoftAPPassword() != null && !params.getSoftAPPassword().isEmpty()) {
                ok = sendFrames(KIND_DATA, DATA_SOFTAP_PASSWORD, params.getSoftAPPassword().getBytes(StandardCharsets.UTF_8), null, fail);
            }
            if (ok && params.getSoftAPChannel() > 0) {
                ok = sendFrames(KIND_DATA, DATA_SOFTAP_CHANNEL, new byte[]{(byte) params.getSoftAPChannel()}, null, fail);
            }
            if (ok && params.getSoftAPMaxConnection() > 0) {
                ok = sendFrames(KIND_DATA, DATA_SOFTAP_MAX_CONNECTION, new byte[]{(byte) params.getSoftAPMaxConnection()}, null, fail);
            }
            if (ok) {
                ok = sendFrames(KIND_DATA, DATA_SOFTAP_AUTH_MODE, new byte[]{(byte) params.getSoftAPSecurity()}, null, fail);
            }
        }
        if (ok && (opMode == 1 || opMode == 3)) {
            byte[] bssid = parseBssid(params.getStaBSSID());
            if (bssid != null) {
                ok = sendFrames(KIND_DATA, DATA_STA_BSSID, bssid, null, fail);
            }
            if (ok) {
                byte[] ssid = params.getStaSSIDBytes() == null ? new byte[0] : params.getStaSSIDBytes();
                ok = sendFrames(KIND_DATA, DATA_STA_SSID, ssid, null, fail);
            }
            if (ok) {
                String pwd = params.getStaPassword() == null ? "" : params.getStaPassword();
                ok = sendFrames(KIND_DATA, DATA_STA_PASSWORD, pwd.getBytes(StandardCharsets.UTF_8), null, fail);
            }
            if (ok) {
                ok = sendFrames(KIND_CTRL, CTRL_CONNECT_WIFI, new byte[0], null, fail);
            }
        }
        if (ok) {
            // Queued behind the frames above, so it runs once the last of them is written.
            enqueue(null, () -> callback(c -> c.onConfigureResult(this, BlufiCallback.STATUS_SUCCESS)), null);
        }
    }

    public void requestDeviceStatus() {
        sendFrames(KIND_CTRL, CTRL_GET_WIFI_STATUS, new byte[0], null,
                () -> callback(c -> c.onDeviceStatusResponse(this, BlufiCallback.CODE_WRITE_DATA_FAILED, null)));
    }

    public void requestDeviceVersion() {
        sendFrames(KIND_CTRL, CTRL_GET_VERSION, new byte[0], null,
                () -> callback(c -> c.onDeviceVersionResponse(this, BlufiCallback.CODE_WRITE_DATA_FAILED, new BlufiVersionResponse(0, 0))));
    }

    public void requestDeviceWifiScan() {
        sendFrames(KIND_CTRL, CTRL_GET_WIFI_LIST, new byte[0], null,
                () -> callback(c -> c.onDeviceScanResult(this, BlufiCallback.CODE_WRITE_DATA_FAILED, new ArrayList<>())));
    }

    public void postCustomData(byte[] data) {
        final byte[] sent = data;
        sendFrames(KIND_DATA, DATA_CUSTOM, data,
                () -> callback(c -> c.onPostCustomDataResult(this, BlufiCallback.STATUS_SUCCESS, sent)),
                () -> callback(c -> c.onPostCustomDataResult(this, BlufiCallback.CODE_WRITE_DATA_FAILED, sent)));
    }

    /**
     * Firmware data goes to the device as custom data too; only a failed write is reported, the
     * upgrade flow waits for the device's own answers.
     */
    public void postUpgradeData(byte[] data) {
        final byte[] sent = data;
        sendFrames(KIND_DATA, DATA_CUSTOM, data, null,
                () -> callback(c -> c.onPostCustomDataResult(this, BlufiCallback.CODE_WRITE_DATA_FAILED, sent)));
    }

    // ---- sending ----

    private int packageLength() {
        int limit = mPackageLengthLimit > 0 ? mPackageLengthLimit : mMtuLimit;
        // At least one content byte after the header and the 2-byte fragment length.
        return Math.max(limit, HEADER_LENGTH + 3);
    }

    /**
     * Splits data into frames and queues them; onDone runs after the last frame is written, onFail
     * when a write is refused. Returns false (after calling onFail) when there is no link.
     */
    private boolean sendFrames(int kind, int subtype, byte[] data, Runnable onDone, Runnable onFail) {
        if (mGatt == null || mWriteChar == null) {
            if (onFail != null) {
                onFail.run();
            }
            callback(c -> c.onError(this, BlufiCallback.CODE_WRITE_DATA_FAILED));
            return false;
        }
        if (data == null) {
            data = new byte[0];
        }
        int maxData = packageLength() - HEADER_LENGTH;
        int type = (subtype << 2) | kind;
        synchronized (mLock) {
            if (data.length <= maxData) {
                mWriteQueue.add(new Write(frame(type, 0, data, 0, data.length, -1), onDone, onFail));
            } else {
                int offset = 0;
                while (offset < data.length) {
                    int remain = data.length - offset;
                    if (remain <= maxData) {
                        // Last piece: no fragment bit, no length prefix.
                        mWriteQueue.add(new Write(frame(type, 0, data, offset, remain, -1), onDone, onFail));
                        offset += remain;
                    } else {
                        int part = maxData - 2;
                        mWriteQueue.add(new Write(frame(type, FC_FRAG, data, offset, part, remain), null, onFail));
                        offset += part;
                    }
                }
            }
        }
        pump();
        return true;
    }

    private byte[] frame(int type, int frameControl, byte[] data, int offset, int length, int totalRemain) {
        int extra = totalRemain >= 0 ? 2 : 0;
        byte[] frame = new byte[HEADER_LENGTH + extra + length];
        frame[0] = (byte) type;
        frame[1] = (byte) frameControl;
        frame[2] = (byte) nextSequence();
        frame[3] = (byte) (extra + length);
        if (extra > 0) {
            frame[4] = (byte) (totalRemain & 0xFF);
            frame[5] = (byte) ((totalRemain >> 8) & 0xFF);
        }
        System.arraycopy(data, offset, frame, HEADER_LENGTH + extra, length);
        return frame;
    }

    private int nextSequence() {
        int seq = mSendSequence;
        mSendSequence = (mSendSequence + 1) & 0xFF;
        return seq;
    }

    /** A marker entry without bytes just runs onDone when the writes before it are done. */
    private void enqueue(byte[] bytes, Runnable onDone, Runnable onFail) {
        synchronized (mLock) {
            mWriteQueue.add(new Write(bytes, onDone, onFail));
        }
        pump();
    }

    /**
     * Writes one frame at a time; the next goes when onCharacteristicWrite reports the previous.
     * The loop (not recursion) keeps it flat when the stack reports a write within writeCharacteristic.
     */
    private void pump() {
        while (true) {
            Write write;
            synchronized (mLock) {
                if (mPumping || mWriting) {
                    return;
                }
                write = mWriteQueue.poll();
                if (write == null) {
                    return;
                }
                if (write.bytes != null) {
                    mWriting = true;
                    mCurrentWrite = write;
                }
                mPumping = true;
            }
            boolean ok = true;
            if (write.bytes == null) {
                if (write.onDone != null) {
                    write.onDone.run();
                }
            } else {
                try {
                    ok = writeCharacteristic(write.bytes);
                } catch (RuntimeException e) {
                    ok = false;
                }
            }
            synchronized (mLock) {
                mPumping = false;
                if (!ok) {
                    mWriting = false;
                    mCurrentWrite = null;
                    mWriteQueue.clear();
                }
            }
            if (!ok) {
                if (write.onFail != null) {
                    write.onFail.run();
                }
                callback(c -> c.onError(this, BlufiCallback.CODE_WRITE_DATA_FAILED));
                return;
            }
        }
    }

    @SuppressWarnings("deprecation")
    private boolean writeCharacteristic(byte[] bytes) {
        BluetoothGatt gatt = mGatt;
        BluetoothGattCharacteristic writeChar = mWriteChar;
        if (gatt == null || writeChar == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return gatt.writeCharacteristic(writeChar, bytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                    == 0 /* BluetoothStatusCodes.SUCCESS */;
        }
        writeChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        writeChar.setValue(bytes);
        return gatt.writeCharacteristic(writeChar);
    }

    private void onWriteComplete(int status) {
        Write done;
        synchronized (mLock) {
            done = mCurrentWrite;
            mCurrentWrite = null;
            mWriting = false;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                mWriteQueue.clear();
            }
        }
        if (done != null) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (done.onDone != null) {
                    done.onDone.run();
                }
            } else if (done.onFail != null) {
                done.onFail.run();
            }
        }
        pump();
    }

    // ---- receiving ----

    private void onNotification(byte[] value) {
        if (value == null || value.length < HEADER_LENGTH) {
            return;
        }
        int type = value[0] & 0xFF;
        int frameControl = value[1] & 0xFF;
        int sequence = value[2] & 0xFF;
        int length = value[3] & 0xFF;
        // This stub rejects any encrypted frame with CODE_INVALID_DATA, because it has no
        // negotiated key to decrypt with, whereas the library's client decrypts such frames.
        if ((frameControl & FC_ENCRYPTED) != 0) {
            callback(c -> c.onError(this, BlufiCallback.CODE_INVALID_DATA));
            return;
        }
        if (value.length < HEADER_LENGTH + length) {
            length = value.length - HEADER_LENGTH;
        }
        int dataStart = HEADER_LENGTH;
        int dataLength = length;
        if ((frameControl & FC_FRAG) != 0) {
            // Skip the 2-byte remaining-length prefix.
            dataStart += 2;
            dataLength -= 2;
        }
        if (dataLength > 0) {
            mFragments.write(value, dataStart, dataLength);
        }
        if ((frameControl & FC_ACK) != 0) {
            sendFrames(KIND_CTRL, CTRL_ACK, new byte[]{(byte) sequence}, null, null);
        }
        if ((frameControl & FC_FRAG) != 0) {
            return;
        }
        byte[] data = mFragments.toByteArray();
        mFragments.reset();
        int kind = type & 0x03;
        int subtype = type >> 2;
        if (kind == KIND_DATA) {
            onDataFrame(subtype, data);
        }
        // Control frames from the device (acks) need no handling.
    }

    private void onDataFrame(int subtype, byte[] data) {
        switch (subtype) {
            case DATA_WIFI_STATUS: {
                BlufiStatusResponse response = parseStatus(data);
                callback(c -> c.onDeviceStatusResponse(this, BlufiCallback.STATUS_SUCCESS, response));
                break;
            }
            case DATA_VERSION: {
                BlufiVersionResponse response = new BlufiVersionResponse(
                        data.length > 0 ? data[0] & 0xFF : 0, data.length > 1 ? data[1] & 0xFF : 0);
                callback(c -> c.onDeviceVersionResponse(this, BlufiCallback.STATUS_SUCCESS, response));
                break;
            }
            case DATA_WIFI_LIST: {
                List<BlufiScanResult> results = parseWifiList(data);
                callback(c -> c.onDeviceScanResult(this, BlufiCallback.STATUS_SUCCESS, results));
                break;
            }
            case DATA_ERROR: {
                int code = data.length > 0 ? data[0] & 0xFF : -1;
                callback(c -> c.onError(this, code));
                break;
            }
            case DATA_CUSTOM:
                callback(c -> c.onReceiveCustomData(this, BlufiCallback.STATUS_SUCCESS, data));
                break;
            default:
                break;
        }
    }

    private BlufiStatusResponse parseStatus(byte[] data) {
        BlufiStatusResponse response = new BlufiStatusResponse();
        if (data.length >= 3) {
            response.setOpMode(data[0] & 0xFF);
            response.setStaConnectionStatus(data[1] & 0xFF);
            response.setSoftAPConnectionCount(data[2] & 0xFF);
        }
        int i = 3;
        while (i + 2 <= data.length) {
            int subtype = data[i] & 0xFF;
            int len = data[i + 1] & 0xFF;
            int start = i + 2;
            if (start + len > data.length) {
                break;
            }
            String text = new String(data, start, len, StandardCharsets.UTF_8);
            switch (subtype) {
                case DATA_STA_BSSID:
                    response.setStaBSSID(formatBssid(data, start, len));
                    break;
                case DATA_STA_SSID:
                    response.setStaSSID(text);
                    break;
                case DATA_STA_PASSWORD:
                    response.setStaPassword(text);
                    break;
                default:
                    break;
            }
            i = start + len;
        }
        return response;
    }

    private List<BlufiScanResult> parseWifiList(byte[] data) {
        List<BlufiScanResult> results = new ArrayList<>();
        int i = 0;
        while (i + 2 <= data.length) {
            int len = data[i] & 0xFF;
            if (len < 1 || i + 1 + len > data.length) {
                break;
            }
            int rssi = data[i + 1];
            String ssid = new String(data, i + 2, len - 1, StandardCharsets.UTF_8);
            results.add(new BlufiScanResult(ssid, rssi));
            i += 1 + len;
        }
        return results;
    }

    /** "aa:bb:cc:dd:ee:ff" (or without colons) to 6 bytes; null when empty or malformed. */
    private static byte[] parseBssid(String bssid) {
        if (bssid == null) {
            return null;
        }
        String hex = bssid.replace(":", "").replace("-", "");
        if (hex.length() != 12) {
            return null;
        }
        byte[] bytes = new byte[6];
        try {
            for (int i = 0; i < 6; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return bytes;
    }

    private static String formatBssid(byte[] data, int start, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", data[start + i] & 0xFF));
        }
        return sb.toString();
    }

    // ---- callbacks ----

    private interface Call {
        void on(BlufiCallback callback);
    }

    /** BluFi callbacks reach the caller on the main thread. */
    private void callback(Call call) {
        final BlufiCallback callback = mUserBlufiCallback;
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.on(callback);
        } else {
            mMainHandler.post(() -> call.on(callback));
        }
    }

    private static class Write {
        final byte[] bytes;
        final Runnable onDone;
        final Runnable onFail;

        Write(byte[] bytes, Runnable onDone, Runnable onFail) {
            this.bytes = bytes;
            this.onDone = onDone;
            this.onFail = onFail;
        }
    }

    private void notifyPrepared(BluetoothGatt gatt, BluetoothGattService service) {
        if (mPrepared) {
            return;
        }
        mPrepared = true;
        final BluetoothGattCharacteristic writeChar = mWriteChar;
        final BluetoothGattCharacteristic notifyChar = mNotifyChar;
        callback(c -> c.onGattPrepared(this, gatt, service, writeChar, notifyChar));
    }

    private class InnerGattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                synchronized (mLock) {
                    mWriteQueue.clear();
                    mWriting = false;
                    mCurrentWrite = null;
                }
                mFragments.reset();
                mPrepared = false;
            }
            if (mUserGattCallback != null) {
                mUserGattCallback.onConnectionStateChange(gatt, status, newState);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (mUserGattCallback != null) {
                mUserGattCallback.onServicesDiscovered(gatt, status);
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            if (service != null) {
                mWriteChar = service.getCharacteristic(WRITE_CHAR_UUID);
                mNotifyChar = service.getCharacteristic(NOTIFY_CHAR_UUID);
            }
            if (mNotifyChar != null) {
                gatt.setCharacteristicNotification(mNotifyChar, true);
                BluetoothGattDescriptor descriptor = mNotifyChar.getDescriptor(CLIENT_CONFIG_UUID);
                if (descriptor != null) {
                    boolean written;
                    if (Build.VERSION.SDK_INT >= 33) {
                        written = gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == 0;
                    } else {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        written = gatt.writeDescriptor(descriptor);
                    }
                    if (written) {
                        // onDescriptorWrite reports the service as prepared.
                        return;
                    }
                }
            }
            notifyPrepared(gatt, service);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (CLIENT_CONFIG_UUID.equals(descriptor.getUuid())) {
                notifyPrepared(gatt, gatt.getService(SERVICE_UUID));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 3 bytes of the ATT packet are the opcode and handle.
                mMtuLimit = Math.max(DEFAULT_PACKAGE_LENGTH, mtu - 3);
            }
            if (mUserGattCallback != null) {
                mUserGattCallback.onMtuChanged(gatt, mtu, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (mUserGattCallback != null) {
                mUserGattCallback.onCharacteristicWrite(gatt, characteristic, status);
            }
            if (WRITE_CHAR_UUID.equals(characteristic.getUuid())) {
                onWriteComplete(status);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (NOTIFY_CHAR_UUID.equals(characteristic.getUuid())) {
                onNotification(characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (NOTIFY_CHAR_UUID.equals(characteristic.getUuid())) {
                onNotification(value);
            }
        }
    }
}
