/*
 * Stand-in for a device in tests: an inverter's Wi-Fi module reached on the inverter's own hotspot.
 * Devices are not rebuilt: the UDP peer (WifiInverterPeer, on 127.0.0.1 only) answers from the
 * inverter's register table, and the phone is shown as joined to the module's hotspot through
 * Robolectric's Wi-Fi shadows, so the app's Wi-Fi screens (which check for a "DTU" hotspot) talk
 * to it at the address the settings connection.wifi.host / connection.wifi.port give.
 */
package stubs.devices.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;

import stubs.devices.ModbusInverter;
import stubs.devices.WifiInverterPeer;

public class WifiInverterStandIn {

    private final WifiInverterPeer peer;
    private final String ssid;

    private WifiInverterStandIn(WifiInverterPeer peer, String ssid) {
        this.peer = peer;
        this.ssid = ssid;
    }

    /**
     * Starts an inverter of kind ("grid", "storage", "ac") on a free loopback port, points the
     * app's Wi-Fi device address at it and joins the phone to its hotspot (the SSID the module
     * holds at 0x8178, "DTU:...").
     */
    public static WifiInverterStandIn start(Application app, String kind) throws IOException {
        ModbusInverter inverter = ModbusInverter.ofKind(kind, 1);
        WifiInverterPeer peer = new WifiInverterPeer(inverter);
        // The peer listens on a free loopback port rather than at the address a real module has on
        // its hotspot.
        peer.start(0);
        peer.useForApp();
        WifiInverterStandIn standIn = new WifiInverterStandIn(peer, inverter.registers().text(0x8178, 16));
        standIn.join(app);
        return standIn;
    }

    /** The phone is on the module's hotspot. */
    @SuppressWarnings("deprecation")
    public void join(Application app) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // The joined network always has id 1, and only the SSID and network id are set in the
        // connection info.
        shadowOf(info).setNetworkId(1);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setConnectionInfo(info);
    }

    public WifiInverterPeer peer() {
        return peer;
    }

    public ModbusInverter inverter() {
        return peer.inverter();
    }

    public String ssid() {
        return ssid;
    }

    /** Stops the peer and clears the address settings. */
    public void stop() {
        peer.stop();
        System.clearProperty(WifiInverterPeer.HOST_PROPERTY);
        System.clearProperty(WifiInverterPeer.PORT_PROPERTY);
    }
}
