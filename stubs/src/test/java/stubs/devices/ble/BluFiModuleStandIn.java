/*
 * Stand-in for a device: a BluFi communication module as the app's scan finds it and BluFiManager
 * (through the BluFi client) connects to it, under Robolectric's Bluetooth shadows. Devices are not
 * rebuilt: BluFiModule (stubs/devices/blufi.json) answers the BluFi frames, the AT commands and
 * the Modbus requests for the inverters on its RS485 bus; this carries them over the shadowed GATT.
 */
package stubs.devices.ble;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubs.devices.BluFiModule;

/**
 * Usage (Robolectric test): {@code BleStandIns.prepare(app); BluFiModuleStandIn m =
 * BluFiModuleStandIn.create(app, "C4:7F:51:00:00:10");} then the scan lists the module's name
 * ("BLUFI_..."), BleManager.connectBluFi reaches it; run the main looper between steps. After a
 * command that restarts the module (MRESET, MFACTORY, MMODE=, MAPN=) or a close request the module
 * drops the link, as the real one does.
 */
public class BluFiModuleStandIn implements GattPeripheral.Behaviour {

    /** The BluFi service: write FF01, notify FF02. */
    public static final UUID SERVICE = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");

    private final BluFiModule module;
    private final GattPeripheral peripheral;

    private BluFiModuleStandIn(Context context, BluFiModule module, String address) {
        this.module = module;
        // The signal strength is fixed at -49 dBm for every scan, where a real module's reading
        // changes with distance and surroundings.
        this.peripheral = new GattPeripheral(context, address, module.bleName(), -49, SERVICE, WRITE, NOTIFY, this);
    }

    /**
     * The module of stubs/devices/blufi.json, in the scan results at once; the phone beside it
     * sees the same routers in its Wi-Fi scan results.
     */
    public static BluFiModuleStandIn create(Context context, String address) throws IOException {
        BluFiModuleStandIn standIn = new BluFiModuleStandIn(context, BluFiModule.standard(), address);
        standIn.peripheral.advertise();
        ArrayList<ScanResult> routers = new ArrayList<>();
        for (String[] router : standIn.module.routers()) {
            ScanResult seen = new ScanResult();
            seen.SSID = router[0];
            seen.BSSID = router[1];
            seen.level = Integer.parseInt(router[2]);
            // Every router is shown as WPA2-PSK on the one 2437 MHz channel, whatever the module's
            // own list holds; only SSID, BSSID and level come from it.
            seen.capabilities = "[WPA2-PSK-CCMP][ESS]";
            seen.frequency = 2437;
            routers.add(seen);
        }
        shadowOf((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setScanResults(routers);
        return standIn;
    }

    public BluFiModule module() {
        return module;
    }

    public GattPeripheral peripheral() {
        return peripheral;
    }

    public String name() {
        return peripheral.name();
    }

    @Override
    public void onLinkUp(GattPeripheral p) {
        module.linkUp();
    }

    @Override
    public void onMtu(GattPeripheral p, int mtu) {
        module.setMtu(mtu);
    }

    @Override
    public List<byte[]> onWrite(GattPeripheral p, byte[] value) {
        List<byte[]> out = module.receive(value);
        if (module.takeCloseRequest() || module.takeRestartRequest()) {
            // The answers go out first, then the module closes the link (or reboots).
            out.forEach(p::notifyApp);
            p.dropLink();
            return new ArrayList<>();
        }
        return out;
    }
}
