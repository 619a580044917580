/*
 * Holds one process-wide link state and moves every Bluetooth, BluFi and timer callback onto the
 * main looper, so the scan list, link flags and request buffers are only touched from one thread.
 * A direct link comes up as a chain: connectGatt, service discovery, choosing characteristics,
 * enabling notifications, asking for a larger MTU, then linkReady, all under one 15 s timer. A
 * request is written packet by packet, each after the previous write completes, and notified bytes
 * are joined until frameLength says the reply is whole. A BluFi link instead chains preparation,
 * security and a version query, and requests go whole to BluFiManager.
 */
package com.norverio.connection.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.norverio.connection.ble.data.BleDevice;
import com.norverio.connection.ble.data.BleScanState;
import com.norverio.connection.ble.exception.BleException;
import com.norverio.connection.ble.exception.OtherException;
import com.norverio.connection.ble.exception.TimeoutException;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.BluFiUtils;
import com.norverio.connection.blufi.lib.response.BlufiStatusResponse;
import com.norverio.connection.blufi.listener.OnConnectListener;
import com.norverio.connection.blufi.listener.OnDataChangeListener;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.common.event.ConnectEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.event.OnConfigureResultEvent;
import com.norverio.connection.common.event.OnDeviceStatusResponseEvent;
import com.norverio.connection.common.event.OnErrorEvent;
import com.norverio.connection.common.event.OnPostCustomDataResultEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.CRC16Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * The module's BLE layer: scans for inverters, keeps one link, and carries the Modbus frames of
 * the screens.
 * <p>
 * Two kinds of link exist. Type 0: the phone is connected straight to the inverter's BLE module
 * (BluetoothGatt). On the inverter's GATT service the first characteristic that can be written
 * takes the requests and the first one that notifies sends the replies; requests longer than the
 * link's packet size are split, replies arriving in pieces are joined until the Modbus frame is
 * complete (function 0x03/0x04: 5 + byte count, 0x06/0x10: 8, an exception reply: 5 bytes).
 * Type 1: the phone is connected to a BluFi communication module (BluFiManager) and the requests
 * are passed through it to the inverter at the RS485 address given by setDeviceAddress.
 * <p>
 * Each reply reaches the screens as an EventBus NotifyDataEvent carrying the whole frame as
 * upper-case hex (e.g. "0103020001" + CRC). A reply with a wrong CRC, a failed write or a link
 * that is down arrive as an exception event; no reply within 10 s as an exception event marked
 * timeout. Link changes arrive as ConnectEvent.
 */
public class BleManager {

    private static final String TAG = "BleManager";
    /**
     * Client characteristic configuration descriptor, switches notifications on.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Runs from the first packet of a request in writeBleData until the whole reply is in;
     * cancelRequest removes it.
     */
    private static final long REPLY_TIMEOUT = 10 * 1000;
    /**
     * One timer for the whole connect chain, from connectGatt (or the BluFi connect) until
     * succeedConnect removes it.
     */
    private static final long CONNECT_TIMEOUT = 15 * 1000;
    /**
     * How long requestMtu waits for onMtuChanged before going on with the current packet size.
     */
    private static final long MTU_WAIT = 2000;
    /**
     * When granted, packetSize becomes 247 - 3 = 244, the 3 bytes being the ATT write header, so
     * most Modbus frames fit in one packet.
     */
    private static final int REQUEST_MTU = 247;
    /**
     * Packet size before any MTU answer; connect sets it again so a new link never keeps an
     * earlier link's size.
     */
    private static final int DEFAULT_PACKET = 20;

    /**
     * volatile so that the double-checked lock in getInstance hands out a fully built instance to
     * any thread.
     */
    private static volatile BleManager bleManager;

    /**
     * Every Bluetooth, BluFi and timer callback is posted here, which is why the link fields need
     * no locking.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Application context from init, or from LocalAppContext through getContext; may still be
     * null, which callers check.
     */
    private Context context;

    // scan
    private BleScanState scanState = BleScanState.STATE_IDLE;
    /**
     * Kept so that cancelScan can hand the same object to stopScan.
     */
    private ScanCallback platformScanCallback;
    private BleScanCallback scanCallback;
    /**
     * One entry per device, matched through BleDevice.equals in onFound; only the RSSI of a known
     * device is updated.
     */
    private final List<BleDevice> scanResults = new ArrayList<>();

    // link
    private int bleType = 0;
    /**
     * RS485 address used only for BluFi requests; 1 until setDeviceAddress is called.
     */
    private int deviceAddress = 1;
    /**
     * Stays set until succeedConnect clears it, so it covers exactly one expected drop and the
     * connect that follows.
     */
    private boolean needReConnect;
    private BleDevice connectDevice;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Set by succeedConnect for both link types, but isConnected reads it only for a direct link.
     */
    private boolean connected;
    /**
     * True from connect or connectBluFi until success or failure; most callbacks act only while it
     * is set, so late answers of an attempt that already ended do nothing.
     */
    private boolean connecting;
    /**
     * Set only by disconnectAllDevice; lostConnect reads it to report the drop as asked for and to
     * skip reconnecting. connect and connectBluFi clear it.
     */
    private boolean activeDisconnect;
    /**
     * Bytes per write; 20 until onMtuChanged reports a larger MTU.
     */
    private int packetSize = DEFAULT_PACKET;

    // request in flight
    private final LinkedList<byte[]> packets = new LinkedList<>();
    /**
     * Notified bytes of the reply so far; a reply may come in several notifications and is only
     * cut out once frameLength is reached.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * While false, notifications are logged and dropped, so nothing unasked is ever posted as a
     * reply.
     */
    private boolean waitingReply;

    /**
     * Clears the same request state as cancelRequest (its own callback has already run) and posts
     * the timeout event, so the waiting screen is always answered.
     */
    private final Runnable replyTimeout = () -> {
        AppLog.e(TAG + ": no reply within " + REPLY_TIMEOUT + " ms");
        waitingReply = false;
        packets.clear();
        received.reset();
        EventBus.getDefault().post(new NotifyDataEvent(true, true, "timeout", null));
    };

    /**
     * Guarded by connecting so that a run which slips past removeCallbacks after the attempt ended
     * does nothing.
     */
    private final Runnable connectTimeout = () -> {
        if (connecting) {
            AppLog.e(TAG + ": connect timeout");
            failConnect(new TimeoutException());
        }
    };

    /**
     * The same linkReady that onMtuChanged calls; whichever comes first connects, and the second
     * finds connecting false and does nothing.
     */
    private final Runnable mtuTimeout = this::linkReady;

    /**
     * Ends a scan after the time given to scan, with onScanFinished.
     */
    private final Runnable scanTimeout = this::cancelScan;

    /**
     * Double-checked locking: the lock is only taken while the instance is still missing.
     */
    public static BleManager getInstance() {
        if (bleManager == null) {
            synchronized (BleManager.class) {
                if (bleManager == null) {
                    bleManager = new BleManager();
                }
            }
        }
        return bleManager;
    }

    /**
     * True when the phone has Bluetooth LE.
     */
    public static boolean check(Context context) {
        // Both the LE feature and an adapter are needed; getAdapter returns null when the
        // Bluetooth service is missing.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        return getAdapter(context) != null;
    }

    private static BluetoothAdapter getAdapter(Context context) {
        // getSystemService may return null, which getAdapter turns into a null adapter.
        BluetoothManager manager = (BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    public void init(Context context) {
        // Only the application context is kept, so an Activity passed in is not held after it
        // ends.
        this.context = context.getApplicationContext();
    }

    private Context getContext() {
        // Falls back to LocalAppContext when init was never called; the first non-null value found
        // stays.
        if (context == null && LocalAppContext.getAppContext() != null) {
            context = LocalAppContext.getAppContext();
        }
        return context;
    }

    public boolean isBlueEnable() {
        // With no context or no adapter Bluetooth counts as off.
        BluetoothAdapter adapter = getContext() == null ? null : getAdapter(getContext());
        return adapter != null && adapter.isEnabled();
    }

    // ============================== scan ==============================

    /**
     * Callbacks of a scan, on the main thread. onScanning comes once per device (by MAC
     * address), onScanFinished when the time is up or cancelScan is called.
     */
    public interface BleScanCallback {
        void onScanStarted(boolean success);

        void onScanning(BleDevice bleDevice);

        void onScanFinished(List<BleDevice> scanResultList);
    }

    public BleScanState getScanState() {
        return scanState;
    }

    public void scan(long timeoutMillis, BleScanCallback callback) {
        // Ends any running scan first, so the previous callback still gets its onScanFinished
        // before it is replaced.
        cancelScan();
        scanCallback = callback;
        scanResults.clear();
        BluetoothAdapter adapter = getContext() == null ? null : getAdapter(getContext());
        // A disabled adapter has no usable scanner; the scan is then refused at once.
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            // Nothing is scheduled and scanState stays idle, so a later cancelScan does nothing.
            callback.onScanStarted(false);
            return;
        }
        platformScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // onFound runs on the main looper, where scanResults and scanState are also
                // changed.
                mainHandler.post(() -> onFound(result.getDevice(), result.getRssi()));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    mainHandler.post(() -> onFound(result.getDevice(), result.getRssi()));
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                AppLog.e(TAG + ": scan failed " + errorCode);
                // A failed scan ends through cancelScan, so the caller still gets onScanFinished
                // with whatever was found.
                mainHandler.post(() -> cancelScan());
            }
        };
        try {
            ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            // No filters, so every advertising device is reported; low latency scans most often.
            scanner.startScan(null, settings, platformScanCallback);
        } catch (SecurityException e) {
            AppLog.e(TAG + ": " + e);
            platformScanCallback = null;
            callback.onScanStarted(false);
            return;
        }
        // Set only after startScan returned, so a failed start never leaves the state at scanning.
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        // Starts the scan's time limit; cancelScan removes it when the scan ends earlier.
        mainHandler.postDelayed(scanTimeout, timeoutMillis);
    }

    private void onFound(BluetoothDevice device, int rssi) {
        // Results posted before cancelScan ran can still arrive afterwards; the state check drops
        // them.
        if (scanState != BleScanState.STATE_SCANNING || device == null) {
            return;
        }
        BleDevice bleDevice = new BleDevice(device, rssi);
        // A device seen again gets its RSSI updated, and onScanning is not called a second time.
        int index = scanResults.indexOf(bleDevice);
        if (index >= 0) {
            scanResults.get(index).setRssi(rssi);
            return;
        }
        scanResults.add(bleDevice);
        if (scanCallback != null) {
            scanCallback.onScanning(bleDevice);
        }
    }

    public void cancelScan() {
        // Removed before the state check, so even a call when no scan runs clears a pending time
        // limit.
        mainHandler.removeCallbacks(scanTimeout);
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        scanState = BleScanState.STATE_IDLE;
        // stopScan may throw, e.g. without the scan permission; the scan still counts as ended.
        try {
            BluetoothAdapter adapter = getAdapter(getContext());
            if (adapter != null && adapter.getBluetoothLeScanner() != null && platformScanCallback != null) {
                adapter.getBluetoothLeScanner().stopScan(platformScanCallback);
            }
        } catch (Exception e) {
            AppLog.e(TAG + ": " + e);
        }
        platformScanCallback = null;
        // The callback field is cleared before the call, so a callback that starts a new scan from
        // onScanFinished keeps its own callback; it receives a copy, so clearing scanResults later
        // does not change it.
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(scanResults));
        }
    }

    // ============================== link ==============================

    /**
     * 0: straight to the inverter over BluetoothGatt; 1: through a BluFi communication module.
     */
    public int getBleType() {
        return bleType;
    }

    /**
     * The inverter's RS485 address behind a BluFi module; requests go to it.
     */
    public void setDeviceAddress(int deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    /**
     * Set before a module restart: a link that then drops is expected and not reported as lost;
     * a direct link is connected again.
     */
    public void needReConnect(boolean needReConnect) {
        this.needReConnect = needReConnect;
    }

    public boolean isNeedReConnect() {
        return needReConnect;
    }

    public boolean isConnected() {
        // A BluFi link is asked of BluFiManager; the connected field applies to direct links.
        return bleType == 1 ? BluFiManager.getInstance().isConnected() : connected;
    }

    public BleDevice getConnectDevice() {
        return connectDevice;
    }

    /**
     * Connects straight to an inverter. The result comes as a ConnectEvent.
     */
    public void connect(BleDevice bleDevice) {
        // closeGatt drops any earlier link without posting an event, so the screens only hear of
        // this attempt.
        cancelScan();
        closeGatt();
        bleType = 0;
        connectDevice = bleDevice;
        connecting = true;
        activeDisconnect = false;
        packetSize = DEFAULT_PACKET;
        // Scheduled before connectGatt, so even an attempt that gets no callback at all ends in
        // failConnect.
        mainHandler.postDelayed(connectTimeout, CONNECT_TIMEOUT);
        AppLog.d(TAG + ": connect " + bleDevice.getMac());
        try {
            // TRANSPORT_LE keeps a dual-mode device from being reached over classic Bluetooth;
            // autoConnect false asks for a direct connection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bluetoothGatt = bleDevice.getDevice().connectGatt(getContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                bluetoothGatt = bleDevice.getDevice().connectGatt(getContext(), false, gattCallback);
            }
        } catch (SecurityException e) {
            bluetoothGatt = null;
        }
        // connectGatt returned null or threw; the failure event is posted before connect returns.
        if (bluetoothGatt == null) {
            failConnect(new OtherException("GATT connect could not start"));
        }
    }

    /**
     * Connects to a BluFi communication module through BluFiManager. After the link is prepared
     * the security is negotiated and the module's version read; then a ConnectEvent with success
     * is posted. The module's replies and results are posted as the events the BluFi screens
     * receive (NotifyDataEvent, OnPostCustomDataResultEvent, OnDeviceStatusResponseEvent,
     * OnConfigureResultEvent, OnErrorEvent).
     */
    public void connectBluFi(Activity activity, BleDevice bleDevice) {
        cancelScan();
        // Closes any direct link first; packetSize is not used on this path and is left as it is.
        closeGatt();
        bleType = 1;
        connectDevice = bleDevice;
        connecting = true;
        activeDisconnect = false;
        mainHandler.postDelayed(connectTimeout, CONNECT_TIMEOUT);
        BluFiManager bluFiManager = BluFiManager.getInstance();
        bluFiManager.init(activity, bleDevice);
        // The listeners are set before connect, so no early BluFi callback is missed.
        bluFiManager.setOnConnectListener(bluFiConnectListener);
        bluFiManager.setOnConnectChangeListener(bluFiDataListener);
        bluFiManager.connect();
    }

    /**
     * Drops the link to the inverter. A BluFi module link is left to the BluFi screens, which
     * close it themselves.
     */
    public void disconnectAllDevice() {
        // The scan is cancelled even when a BluFi link makes the rest of the call do nothing.
        cancelScan();
        if (bleType == 1) {
            return;
        }
        // Read before closeGatt clears both flags.
        boolean wasConnected = connected || connecting;
        activeDisconnect = true;
        // Kept for the event, because closeGatt sets the field to null.
        BluetoothGatt gatt = bluetoothGatt;
        closeGatt();
        // Posts only when there was a link or attempt, so a second call posts nothing.
        if (wasConnected) {
            ConnectEvent event = new ConnectEvent().setDisconnected(true);
            // true marks the drop as asked for, like active in lostConnect; status 0.
            event.setDisConnected(true, connectDevice, gatt, 0);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Stops the replies of the device's notify characteristic and forgets a request in flight.
     */
    public void clearCharacterCallback(BleDevice bleDevice) {
        // The request in flight is dropped even when the device does not match the link.
        cancelRequest();
        if (bleDevice == null || bluetoothGatt == null || notifyCharacteristic == null
                || !bleDevice.equals(connectDevice)) {
            return;
        }
        try {
            bluetoothGatt.setCharacteristicNotification(notifyCharacteristic, false);
        } catch (SecurityException e) {
            AppLog.e(TAG + ": " + e);
        }
    }

    private void closeGatt() {
        // Timers go first, so none of them can report on a link that is being closed.
        mainHandler.removeCallbacks(connectTimeout);
        mainHandler.removeCallbacks(mtuTimeout);
        cancelRequest();
        if (bluetoothGatt != null) {
            try {
                // disconnect then close: the client is released, and closeGatt posts no event; its
                // callers decide what to report.
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
            } catch (SecurityException e) {
                AppLog.e(TAG + ": " + e);
            }
        }
        bluetoothGatt = null;
        writeCharacteristic = null;
        notifyCharacteristic = null;
        connected = false;
        connecting = false;
    }

    private void failConnect(BleException exception) {
        AppLog.e(TAG + ": connect failed " + exception);
        BleDevice device = connectDevice;
        // For a BluFi link only the local attempt state is reset; BluFiManager closes its own
        // link.
        if (bleType == 1) {
            connecting = false;
            mainHandler.removeCallbacks(connectTimeout);
            BluFiManager.getInstance().disconnectGatt(1);
        } else {
            closeGatt();
        }
        ConnectEvent event = new ConnectEvent().setSuccess(false);
        event.setConnectFail(device, exception);
        EventBus.getDefault().post(event);
    }

    /**
     * gatt is null on the BluFi path, which has no BluetoothGatt of its own.
     */
    private void succeedConnect(BluetoothGatt gatt) {
        mainHandler.removeCallbacks(connectTimeout);
        connecting = false;
        connected = true;
        // Cleared so that a later drop is reported as lost instead of causing another reconnect.
        needReConnect = false;
        ConnectEvent event = new ConnectEvent().setSuccess(true);
        event.setConnectSuccess(connectDevice, gatt, BluetoothGatt.GATT_SUCCESS);
        EventBus.getDefault().post(event);
    }

    private void lostConnect(BluetoothGatt gatt, int status) {
        // A drop not asked for while needReConnect is set gets one new attempt. That attempt is a
        // fresh connect with its own timeout, and no drop event is posted; if it fails,
        // failConnect reports it.
        boolean active = activeDisconnect;
        BleDevice device = connectDevice;
        closeGatt();
        if (!active && needReConnect && device != null) {
            AppLog.d(TAG + ": link dropped as expected, connecting again");
            connect(device);
            return;
        }
        ConnectEvent event = new ConnectEvent().setDisconnected(true);
        event.setDisConnected(active, device, gatt, status);
        EventBus.getDefault().post(event);
    }

    /**
     * Each callback posts to the main looper and compares gatt with bluetoothGatt, so callbacks of
     * a closed earlier connection are dropped.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mainHandler.post(() -> {
                if (gatt != bluetoothGatt) {
                    return;
                }
                AppLog.d(TAG + ": state " + newState + " status " + status);
                // Only a successful connect starts discovery; any other state is a failed attempt
                // while connecting or a lost link once connected, and is ignored when neither
                // holds.
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    try {
                        // discoverServices returns false when discovery cannot start; the attempt
                        // fails at once instead of waiting for the timeout.
                        if (!gatt.discoverServices()) {
                            failConnect(new OtherException("service discovery could not start"));
                        }
                    } catch (SecurityException e) {
                        failConnect(new OtherException(e.toString()));
                    }
                } else if (connecting) {
                    failConnect(new OtherException("Gatt Exception Occurred! status=" + status));
                } else if (connected) {
                    lostConnect(gatt, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mainHandler.post(() -> {
                if (gatt != bluetoothGatt || !connecting) {
                    return;
                }
                // A failed discovery or no service with both kinds of characteristic ends the
                // attempt.
                if (status != BluetoothGatt.GATT_SUCCESS || !findCharacteristics(gatt)) {
                    failConnect(new OtherException("no data service, status=" + status));
                    return;
                }
                enableNotify(gatt);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mainHandler.post(() -> {
                // The descriptor write's status is not checked; any answer moves on to the MTU
                // request.
                if (gatt == bluetoothGatt && connecting) {
                    requestMtu(gatt);
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            mainHandler.post(() -> {
                if (gatt != bluetoothGatt || !connecting) {
                    return;
                }
                // A failed request or an MTU of 3 or less keeps the current packet size but still
                // brings the link up; e.g. 247 gives packets of 244 bytes.
                if (status == BluetoothGatt.GATT_SUCCESS && mtu > 3) {
                    packetSize = mtu - 3;
                }
                linkReady();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A successful write sends the next piece; after the last piece writeNextPacket finds
            // the queue empty and the reply is awaited.
            mainHandler.post(() -> {
                if (gatt != bluetoothGatt) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failRequest("write failed, status=" + status);
                    return;
                }
                writeNextPacket();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Copies the bytes before posting, so the task on the main looper sees this
            // notification's value.
            byte[] copy = value == null ? new byte[0] : value.clone();
            mainHandler.post(() -> onReceived(gatt, characteristic, copy));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The characteristic's value can be replaced by a later notification before the posted
            // task runs, hence the copy taken now.
            byte[] value = characteristic.getValue();
            byte[] copy = value == null ? new byte[0] : value.clone();
            mainHandler.post(() -> onReceived(gatt, characteristic, copy));
        }
    };

    /**
     * Picks, in the first service that has both, a characteristic that can be written and one
     * that notifies. The generic access and attribute services are skipped.
     */
    private boolean findCharacteristics(BluetoothGatt gatt) {
        // Services are taken in the order getServices returns them; the first that has both kinds
        // wins.
        for (BluetoothGattService service : gatt.getServices()) {
            String uuid = service.getUuid().toString().toLowerCase(Locale.US);
            if (uuid.startsWith("00001800-") || uuid.startsWith("00001801-")) {
                continue;
            }
            BluetoothGattCharacteristic write = null;
            BluetoothGattCharacteristic notify = null;
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int p = c.getProperties();
                // Write with or without response both count; the first such characteristic of the
                // service is taken.
                if (write == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    write = c;
                }
                // Notify or indicate both count; one characteristic may be chosen as both the
                // write and the notify one.
                if (notify == null && (p & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    notify = c;
                }
            }
            // Both must come from the same service; otherwise the next service is tried and the
            // fields stay unset.
            if (write != null && notify != null) {
                writeCharacteristic = write;
                notifyCharacteristic = notify;
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private void enableNotify(BluetoothGatt gatt) {
        try {
            gatt.setCharacteristicNotification(notifyCharacteristic, true);
            BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CCCD);
            if (descriptor != null) {
                // Indication is chosen only when the notify bit is missing, i.e. the
                // characteristic was picked for its indicate bit.
                boolean indicate = (notifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
                descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (gatt.writeDescriptor(descriptor)) {
                    return;
                }
            }
        } catch (SecurityException e) {
            failConnect(new OtherException(e.toString()));
            return;
        }
        requestMtu(gatt);
    }

    /**
     * Asks for larger packets; without an answer within 2 s the link goes on with 20-byte
     * packets.
     */
    private void requestMtu(BluetoothGatt gatt) {
        boolean requested = false;
        // requestMtu exists only from Lollipop on; older systems keep 20-byte packets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                requested = gatt.requestMtu(REQUEST_MTU);
            } catch (SecurityException e) {
                AppLog.e(TAG + ": " + e);
            }
        }
        // Waits for onMtuChanged or mtuTimeout; with no request started the link is ready at once.
        if (requested) {
            mainHandler.postDelayed(mtuTimeout, MTU_WAIT);
        } else {
            linkReady();
        }
    }

    private void linkReady() {
        // Reached from onMtuChanged, mtuTimeout or requestMtu; removing the timer and checking
        // connecting make succeedConnect run once per attempt.
        mainHandler.removeCallbacks(mtuTimeout);
        if (connecting && bluetoothGatt != null) {
            AppLog.d(TAG + ": connected, packet size " + packetSize);
            succeedConnect(bluetoothGatt);
        }
    }

    // ============================== data ==============================

    /**
     * Sends one Modbus request (a whole frame with its CRC, as LocalUtils.sendData builds it).
     * A request still waiting for its reply is dropped.
     */
    public void writeBleData(byte[] data) {
        // An empty or missing frame is answered with an exception event at once, whatever the link
        // state.
        if (data == null || data.length == 0) {
            // A frame that could not be built: the screen waiting for it is told at once.
            AppLog.e(TAG + ": nothing to send");
            EventBus.getDefault().post(new NotifyDataEvent(true, false, "nothing to send", null));
            return;
        }
        // Calls from other threads are moved to the main looper, where all request state lives.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> writeBleData(data));
            return;
        }
        String hex = toHex(data);
        AppLog.d(TAG + " send: " + hex);
        // A BluFi link has no packet splitting or reply timer here; the reply comes back through
        // onReceiveCustomData.
        if (bleType == 1) {
            if (!BluFiManager.getInstance().isConnected()) {
                EventBus.getDefault().post(new NotifyDataEvent(true, false, "not connected", null));
                return;
            }
            // The module adds the inverter address and its own CRC.
            String noCrc = hex.length() > 4 ? hex.substring(0, hex.length() - 4) : hex;
            BluFiManager.getInstance().postModBusCustomData(BluFiUtils.exchangeNoCrcModBusData(deviceAddress, noCrc));
            return;
        }
        // Covers a link still connecting too, since connected is only set by succeedConnect.
        if (!connected || bluetoothGatt == null || writeCharacteristic == null) {
            EventBus.getDefault().post(new NotifyDataEvent(true, false, "not connected", null));
            return;
        }
        // Pieces of the earlier request not yet written and reply bytes gathered so far are
        // discarded.
        cancelRequest();
        // Splits into packetSize pieces: with 20-byte packets a 45-byte frame goes as 20, 20 and 5
        // bytes; with 244 it goes in one.
        for (int i = 0; i < data.length; i += packetSize) {
            int end = Math.min(data.length, i + packetSize);
            byte[] packet = new byte[end - i];
            System.arraycopy(data, i, packet, 0, packet.length);
            packets.add(packet);
        }
        waitingReply = true;
        // The timer covers writing all pieces and receiving the reply.
        mainHandler.postDelayed(replyTimeout, REPLY_TIMEOUT);
        // Only the first piece is written now; the rest follow from onCharacteristicWrite.
        writeNextPacket();
    }

    @SuppressWarnings("deprecation")
    private void writeNextPacket() {
        // An empty queue is the normal end after the last piece.
        if (packets.isEmpty() || bluetoothGatt == null || writeCharacteristic == null) {
            return;
        }
        byte[] packet = packets.poll();
        // A characteristic with the write property is written with response, otherwise without.
        boolean withResponse = (writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0;
        writeCharacteristic.setWriteType(withResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        writeCharacteristic.setValue(packet);
        boolean started;
        try {
            started = bluetoothGatt.writeCharacteristic(writeCharacteristic);
        } catch (SecurityException e) {
            started = false;
        }
        // A write that cannot start ends the request and clears the pieces left.
        if (!started) {
            failRequest("write could not start");
        }
    }

    private void onReceived(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        // Accepts notifications of this link's notify characteristic, matched by object or by
        // UUID; with no notify characteristic set, any characteristic passes.
        if (gatt != bluetoothGatt || characteristic != notifyCharacteristic && notifyCharacteristic != null
                && !characteristic.getUuid().equals(notifyCharacteristic.getUuid())) {
            return;
        }
        if (!waitingReply) {
            AppLog.d(TAG + ": unexpected notify " + toHex(value));
            return;
        }
        // Appends this piece, then checks whether the buffer now holds a whole frame.
        received.write(value, 0, value.length);
        byte[] frame = received.toByteArray();
        int length = frameLength(frame);
        // Length not known yet or bytes still missing: the next notification continues the frame.
        if (length < 0 || frame.length < length) {
            return;
        }
        // Stops the timer and clears the buffer before the event; bytes beyond the frame length
        // are dropped.
        cancelRequest();
        byte[] reply = new byte[length];
        System.arraycopy(frame, 0, reply, 0, length);
        String hex = toHex(reply);
        AppLog.d(TAG + " receive: " + hex);
        // The CRC of all but the last two bytes, as upper-case hex, must equal the frame's last
        // four hex digits.
        String crc = CRC16Utils.CRC16_Check(reply, length - 2).toUpperCase(Locale.US);
        if (!hex.endsWith(crc)) {
            // A bad CRC is still posted with the frame's hex.
            EventBus.getDefault().post(new NotifyDataEvent(true, false, "crc error", hex));
            return;
        }
        EventBus.getDefault().post(new NotifyDataEvent(false, false, "", hex));
    }

    /**
     * The length of the Modbus reply that starts the buffer, or -1 while it is not yet known.
     */
    static int frameLength(byte[] frame) {
        // Worked: 01 03 02 00 01 + CRC has function 0x03 and byte count 2, so 5 + 2 = 7 bytes; 01
        // 83 02 + CRC has the exception bit, so 5. Any other function, 0x06 and 0x10 included,
        // counts as 8.
        if (frame.length < 2) {
            return -1;
        }
        int function = frame[1] & 0xFF;
        // The high bit of the function code marks a Modbus exception reply of fixed length.
        if ((function & 0x80) != 0) {
            return 5;
        }
        switch (function) {
            case 0x03:
            case 0x04:
                // The byte count is the third byte, so until it arrives the length is unknown.
                return frame.length < 3 ? -1 : 5 + (frame[2] & 0xFF);
            default:
                return 8;
        }
    }

    /**
     * Posts the reason as an exception event, not marked timeout, after dropping the request.
     */
    private void failRequest(String reason) {
        AppLog.e(TAG + ": " + reason);
        cancelRequest();
        EventBus.getDefault().post(new NotifyDataEvent(true, false, reason, null));
    }

    private void cancelRequest() {
        // Used whenever a request ends or is dropped: timer, flag, pieces and reply buffer are all
        // reset together.
        mainHandler.removeCallbacks(replyTimeout);
        waitingReply = false;
        packets.clear();
        received.reset();
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Two upper-case digits per byte; & 0xFF keeps negative bytes from sign-extending, so
            // -1 becomes "FF".
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    // ============================== BluFi module ==============================

    private final OnConnectListener bluFiConnectListener = new OnConnectListener() {
        // Only logged; success is posted later, after the version query.
        @Override
        public void connected() {
            AppLog.d(TAG + ": BluFi link up");
        }

        @Override
        public void disConnect() {
            // Handled on the main looper like the direct link's callbacks.
            mainHandler.post(() -> {
                if (connecting) {
                    failConnect(new OtherException("BluFi link dropped while connecting"));
                    return;
                }
                if (needReConnect) {
                    // The module restarts; the BluFi screens connect again after their countdown.
                    AppLog.d(TAG + ": BluFi link dropped as expected");
                    // Marks the link as connecting again, so the version answer after the screens
                    // reconnect posts success, and a further drop posts a failure.
                    connecting = true;
                    return;
                }
                // A drop noticed after switching to a direct link posts nothing.
                if (bleType == 1) {
                    ConnectEvent event = new ConnectEvent().setDisconnected(true);
                    event.setDisConnected(false, connectDevice, null, 0);
                    EventBus.getDefault().post(event);
                }
            });
        }
    };

    private final OnDataChangeListener bluFiDataListener = new OnDataChangeListener() {
        // Start of the BluFi chain: prepared, then security, then the version query, then success.
        // The success flags along the way are not checked.
        @Override
        public void onGattPreparedSuccess(boolean success, int packageLengthLimit) {
            AppLog.d(TAG + ": BluFi prepared, package limit " + packageLengthLimit);
            BluFiManager.getInstance().negotiateSecurity();
        }

        @Override
        public void onError(int errorCode) {
            EventBus.getDefault().post(new OnErrorEvent(errorCode));
        }

        @Override
        public void onNegotiateSecurityResult(boolean success) {
            AppLog.d(TAG + ": BluFi security " + success);
            BluFiManager.getInstance().requestDeviceVersion();
        }

        @Override
        public void onDeviceVersionResponse(boolean success, String result) {
            AppLog.d(TAG + ": BluFi version " + result);
            // Posted to the main looper and only acted on while an attempt is open, so a version
            // answer outside an attempt posts nothing.
            mainHandler.post(() -> {
                if (connecting) {
                    succeedConnect(null);
                }
            });
        }

        @Override
        public void onPostCustomDataResult(boolean success, String result) {
            EventBus.getDefault().post(new OnPostCustomDataResultEvent(success, result));
        }

        @Override
        public void onReceiveCustomData(boolean success, String result) {
            // A failed custom-data reply is posted as the same timeout event as a direct link's
            // replyTimeout.
            if (success) {
                EventBus.getDefault().post(new NotifyDataEvent(false, false, "", result));
            } else {
                EventBus.getDefault().post(new NotifyDataEvent(true, true, "timeout", null));
            }
        }

        @Override
        public void onDeviceStatusResponse(boolean success, BlufiStatusResponse result) {
            EventBus.getDefault().post(new OnDeviceStatusResponseEvent(success, result));
        }

        // The module's Wi-Fi scan result is only logged and not posted.
        @Override
        public void onDeviceScanResult(boolean success, String result) {
            AppLog.d(TAG + ": BluFi Wi-Fi scan " + success + " " + result);
        }

        @Override
        public void onConfigureResult(boolean success) {
            EventBus.getDefault().post(new OnConfigureResultEvent(success));
        }
    };
}
