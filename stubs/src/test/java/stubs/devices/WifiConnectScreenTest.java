/*
 * Test of the device stand-ins (plain stand-ins for the inverters and their BLE, Wi-Fi and BluFi
 * modules; devices are not rebuilt), see stubs/devices/README.md.
 */
package stubs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.LocalConstants;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.activity.WifiConnectDeviceActivity;
import com.norverio.connection.wifi.activity.WifiMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.devices.wifi.WifiInverterStandIn;

/**
 * From the screen the program opens for a local Wi-Fi connection: on the inverter's hotspot the
 * screen shows it and "connect" reads the device type from the UDP stand-in and opens the grid
 * inverter's menu; on another network the connect button stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiConnectScreenTest {

    private WifiInverterStandIn inverter;
    private ActivityController<WifiConnectDeviceActivity> controller;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalAppContext.getInstance().init(app);
        inverter = WifiInverterStandIn.start(app, "grid");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        inverter.stop();
    }

    private WifiConnectDeviceActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiConnectDeviceActivity.class)
                .putExtra("gotoScanType", LocalConstants.TYPE_ADMIN_LOCAL);
        controller = Robolectric.buildActivity(WifiConnectDeviceActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void connectReadsTheDeviceTypeAndOpensTheMenu() throws Exception {
        WifiConnectDeviceActivity screen = open();
        TextView current = screen.findViewById(R.id.tv_current_wifi);
        assertTrue(current.getText().toString(), current.getText().toString().contains(inverter.ssid()));
        Button connect = screen.findViewById(R.id.bnt_connect_device);
        assertTrue(connect.isEnabled());

        connect.performClick();
        Intent next = null;
        long end = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(next);
        assertEquals(WifiMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0011", WifiDataController.getInstance().getDeviceTypeCode());
        assertEquals(2, WifiDataController.getInstance().getDeviceType());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void onAnotherNetworkConnectStaysOff() {
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("HomeNet");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(home);
        int before = inverter.peer().requestCount();

        WifiConnectDeviceActivity screen = open();
        Button connect = screen.findViewById(R.id.bnt_connect_device);
        assertFalse(connect.isEnabled());
        connect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(before, inverter.peer().requestCount());
    }
}
