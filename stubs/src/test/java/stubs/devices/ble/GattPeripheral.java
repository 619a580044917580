/*
 * Stand-in for a device: the BLE side of a device the app connects to (an inverter's BLE module or
 * a BluFi communication module), under Robolectric's Bluetooth shadows. Devices are not rebuilt:
 * this advertises a named device to the app's scan, holds a BluetoothGattServer with the device's
 * service in the same process, and carries what the app's BluetoothGatt writes to that server and
 * what the server notifies back to the app.
 */
package stubs.devices.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothGattServer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * How the link works under the shadows (Robolectric 4.18.1): ShadowBluetoothDevice.connectGatt makes
 * a ShadowBluetoothGatt and hands it to this peripheral's connection interceptor. The peripheral
 * then offers its service for discovery (addDiscoverableService, as client-side copies of the
 * server's service), puts a forwarding callback in front of the app's callback and reports the
 * link as connected (notifyConnection). ShadowBluetoothGatt answers writeCharacteristic by calling
 * onCharacteristicWrite; the forwarding callback hands the written bytes to the server
 * (ShadowBluetoothGattServer.notifyOnCharacteristicWriteRequest, which calls the server's
 * callback) before the app hears of the write. What the device sends back reaches the app's
 * callback as onCharacteristicChanged on the main looper, once the app has switched notifications
 * on through the characteristic's client configuration descriptor.
 * <p>
 * Tests run the main looper (shadowOf(getMainLooper()).idle()) to let the exchange happen.
 */
@SuppressWarnings("deprecation")
public class GattPeripheral {

    /** The device's own logic: what it answers to each write of the app. */
    public interface Behaviour {
        /** One write on the write characteristic; returns the notifications to send, in order. */
        List<byte[]> onWrite(GattPeripheral peripheral, byte[] value);

        /** A new link is up (the device starts afresh: buffers, sequence numbers). */
        default void onLinkUp(GattPeripheral peripheral) {
        }

        /** The app negotiated this MTU; a notification carries at most mtu - 3 bytes. */
        default void onMtu(GattPeripheral peripheral, int mtu) {
        }
    }

    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The phone as the device's server sees it. */
    private static final String PHONE_ADDRESS = "02:00:00:00:00:01";

    private final Context context;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final BluetoothDevice phone;
    private final String name;
    private final int rssi;
    private final UUID serviceUuid;
    private final UUID writeUuid;
    private final UUID notifyUuid;
    private final Behaviour behaviour;
    private final BluetoothGattServer server;
    private final BluetoothGattService serverService;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Link link;
    private int mtu = 23;
    private int connections;

    /**
     * A peripheral with one service holding a notify characteristic (listed first) and a write
     * characteristic; the app finds it by scanning once {@link #advertise()} was called.
     */
    public GattPeripheral(Context context, String address, String name, int rssi,
                          UUID serviceUuid, UUID writeUuid, UUID notifyUuid, Behaviour behaviour) {
        this.context = context.getApplicationContext();
        this.name = name;
        this.rssi = rssi;
        this.serviceUuid = serviceUuid;
        this.writeUuid = writeUuid;
        this.notifyUuid = notifyUuid;
        this.behaviour = behaviour;
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager.getAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        phone = adapter.getRemoteDevice(PHONE_ADDRESS);
        server = manager.openGattServer(this.context, serverCallback);
        serverService = service();
        server.addService(serverService);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
    }

    public BluetoothDevice device() {
        return device;
    }

    public String name() {
        return name;
    }

    public BluetoothGattServer server() {
        return server;
    }

    /** True while an app link is up. */
    public boolean isConnected() {
        return link != null && !link.closed;
    }

    /** GATT connections the app has opened to this device so far. */
    public int connectionCount() {
        return connections;
    }

    /** The MTU the app negotiated on the current link (23 until it asks). */
    public int mtu() {
        return mtu;
    }

    private BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattDescriptor cccd = new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        cccd.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        notify.addDescriptor(cccd);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        return service;
    }

    // ============================== advertising ==============================

    /**
     * Puts the device in the scan results of the adapter's LE scanner (flags, complete local name
     * and the 16-bit service UUID in the advertisement) and reports it to scans already running.
     */
    public void advertise() {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            throw new IllegalStateException("Bluetooth is off: enable the adapter first (BleStandIns.prepare)");
        }
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), rssi,
                SystemClock.elapsedRealtimeNanos());
        shadowOf(scanner).addScanResult(result);
        for (ScanCallback callback : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /**
     * The record is built at whatever length the name gives, with no check against the 31 bytes a
     * legacy BLE advertisement can hold on a real radio.
     */
    private byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        out.write(text.length + 1);
        out.write(0x09);
        out.write(text, 0, text.length);
        long msb = serviceUuid.getMostSignificantBits();
        int short16 = (int) (msb >>> 32) & 0xFFFF;
        out.write(3);
        out.write(0x03);
        out.write(short16 & 0xFF);
        out.write(short16 >> 8);
        return out.toByteArray();
    }

    // ============================== the app's link ==============================

    private void onNewGattConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService clientService = service();
        shadow.addDiscoverableService(clientService);
        shadow.allowCharacteristicNotification(clientService.getCharacteristic(notifyUuid));
        Link l = new Link(gatt, shadow, shadow.getGattCallback(), clientService);
        shadow.setGattCallback(new Forwarder(l));
        if (link != null) {
            link.closed = true;
        }
        link = l;
        connections++;
        // The connect always succeeds once the main looper runs; unlike a real link, it never
        // times out or fails with an error status unless the app closed it first.
        mtu = 23;
        // The radio link comes up a moment later, as on a phone.
        main.post(() -> {
            if (l.closed || shadow.isClosed()) {
                return;
            }
            behaviour.onLinkUp(this);
            shadowOf(server).notifyConnection(phone);
            shadow.notifyConnection(device.getAddress());
        });
    }

    /** The device drops the link (restart, or the app asked it to close). */
    public void dropLink() {
        Link l = link;
        if (l == null || l.closed) {
            return;
        }
        main.post(() -> {
            if (l.closed) {
                return;
            }
            l.closed = true;
            shadowOf(server).notifyDisconnection(phone);
            l.shadow.notifyDisconnection(device.getAddress());
        });
    }

    /** Sends a notification to the app (on the main looper, after what is already queued). */
    public void notifyApp(byte[] value) {
        Link l = link;
        // The whole value goes out as one notification, however long, where a real link carries at
        // most mtu - 3 bytes in each one.
        byte[] copy = value.clone();
        serverService.getCharacteristic(notifyUuid).setValue(copy);
        main.post(() -> {
            if (l == null || l.closed || !l.notifying || l.shadow.isClosed()) {
                return;
            }
            BluetoothGattCharacteristic c = l.clientService.getCharacteristic(notifyUuid);
            c.setValue(copy);
            l.app.onCharacteristicChanged(l.gatt, c, copy.clone());
        });
    }

    private final BluetoothGattServerCallback serverCallback = new BluetoothGattServerCallback() {
        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice from, int requestId, BluetoothGattCharacteristic characteristic,
                                                 boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
            if (responseNeeded) {
                server.sendResponse(from, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
            }
            for (byte[] reply : behaviour.onWrite(GattPeripheral.this, value == null ? new byte[0] : value.clone())) {
                notifyApp(reply);
            }
        }

        @Override
        public void onMtuChanged(BluetoothDevice from, int newMtu) {
            mtu = newMtu;
            behaviour.onMtu(GattPeripheral.this, newMtu);
        }
    };

    private static final class Link {
        final BluetoothGatt gatt;
        final ShadowBluetoothGatt shadow;
        final BluetoothGattCallback app;
        final BluetoothGattService clientService;
        boolean notifying;
        boolean closed;

        Link(BluetoothGatt gatt, ShadowBluetoothGatt shadow, BluetoothGattCallback app, BluetoothGattService clientService) {
            this.gatt = gatt;
            this.shadow = shadow;
            this.app = app;
            this.clientService = clientService;
        }
    }

    /** Stands between the shadow GATT and the app's callback; hands writes to the server. */
    private final class Forwarder extends BluetoothGattCallback {
        private final Link link;

        Forwarder(Link link) {
            this.link = link;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && !link.closed) {
                // The app closed the link.
                link.closed = true;
                shadowOf(server).notifyDisconnection(phone);
            }
            link.app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            link.app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && !link.closed && writeUuid.equals(characteristic.getUuid())) {
                byte[] value = characteristic.getValue();
                boolean withResponse = characteristic.getWriteType() != BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
                // Every write reaches the server as a single request with request id 0, offset 0
                // and no prepared write, even when longer than mtu - 3 bytes, where a real long
                // write with response is split into prepared writes at rising offsets.
                shadowOf(server).notifyOnCharacteristicWriteRequest(phone, 0, serverService.getCharacteristic(writeUuid),
                        false, withResponse, 0, value == null ? new byte[0] : Arrays.copyOf(value, value.length));
            }
            link.app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (CCCD.equals(descriptor.getUuid()) && status == BluetoothGatt.GATT_SUCCESS) {
                byte[] value = descriptor.getValue();
                // A value with bit 1 (indications) set also turns on delivery, and those values
                // then arrive as plain notifications, without the confirmation a real indication
                // waits for.
                link.notifying = value != null && value.length > 0 && (value[0] & 0x03) != 0;
                serverService.getCharacteristic(notifyUuid).getDescriptor(CCCD).setValue(value);
            }
            link.app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int newMtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The server learns the MTU only from the client's successful result, not from an
                // exchange of its own, so a failed request leaves both sides at the old value.
                serverCallback.onMtuChanged(phone, newMtu);
            }
            link.app.onMtuChanged(gatt, newMtu, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            link.app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            link.app.onCharacteristicRead(gatt, characteristic, value, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssiValue, int status) {
            link.app.onReadRemoteRssi(gatt, rssiValue, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            link.app.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            link.app.onReliableWriteCompleted(gatt, status);
        }
    }
}
