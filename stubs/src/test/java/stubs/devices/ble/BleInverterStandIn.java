/*
 * Stand-in for a device: an inverter (grid, storage or AC kind) with its BLE module, as the app's
 * scan finds it and BleManager connects to it, under Robolectric's Bluetooth shadows. Devices are
 * not rebuilt: the module joins the Modbus requests the app writes in packets, the inverter answers
 * them from its register table (stubs/devices/<kind>.json, see ModbusInverter) and the answer goes
 * back as notifications of at most MTU - 3 bytes.
 */
package stubs.devices.ble;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import stubs.devices.ModbusInverter;

/**
 * Usage (Robolectric test): {@code BleStandIns.prepare(app); BleInverterStandIn inv =
 * BleInverterStandIn.create(app, "grid", "C4:7F:51:00:00:01");} then the app's BLE scan lists
 * "DTU:&lt;SN&gt;" and BleManager.connect reaches it; run the main looper between steps.
 */
public class BleInverterStandIn implements GattPeripheral.Behaviour {

    /** The module's serial service: notify FFF1 (listed first), write FFF2. */
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    private final ModbusInverter inverter;
    private final GattPeripheral peripheral;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final List<String> requests = new ArrayList<>();

    private BleInverterStandIn(Context context, ModbusInverter inverter, String address, String name, int rssi) {
        this.inverter = inverter;
        this.peripheral = new GattPeripheral(context, address, name, rssi, SERVICE, WRITE, NOTIFY, this);
    }

    /**
     * An inverter of kind ("grid", "storage", "ac") at Modbus address 1, advertised as
     * "DTU:" + its SN; it is in the scan results at once.
     */
    public static BleInverterStandIn create(Context context, String kind, String address) throws IOException {
        ModbusInverter inverter = ModbusInverter.ofKind(kind, 1);
        String name = "DTU:" + inverter.registers().text(0x8F03, 10);
        BleInverterStandIn standIn = new BleInverterStandIn(context, inverter, address, name, -58);
        standIn.peripheral.advertise();
        return standIn;
    }

    public ModbusInverter inverter() {
        return inverter;
    }

    public GattPeripheral peripheral() {
        return peripheral;
    }

    public String name() {
        return peripheral.name();
    }

    /** The whole requests received so far, as upper-case hex. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public void onLinkUp(GattPeripheral p) {
        synchronized (this) {
            pending.reset();
        }
    }

    @Override
    public synchronized List<byte[]> onWrite(GattPeripheral p, byte[] value) {
        List<byte[]> out = new ArrayList<>();
        pending.write(value, 0, value.length);
        while (true) {
            byte[] buf = pending.toByteArray();
            int length = ModbusInverter.requestLength(buf, buf.length);
            if (length < 0 || buf.length < length) {
                return out;
            }
            byte[] frame = Arrays.copyOf(buf, length);
            pending.reset();
            if (!ModbusInverter.crcValid(frame, frame.length)) {
                // Noise: the receive buffer starts over, nothing is answered.
                return out;
            }
            pending.write(buf, length, buf.length - length);
            requests.add(ModbusInverter.hex(frame));
            byte[] reply = inverter.answer(frame);
            if (reply != null) {
                int size = Math.max(20, p.mtu() - 3);
                for (int i = 0; i < reply.length; i += size) {
                    out.add(Arrays.copyOfRange(reply, i, Math.min(reply.length, i + size)));
                }
            }
        }
    }
}
