/*
 * Test of the device stand-ins (plain stand-ins for the inverters and their BLE, Wi-Fi and BluFi
 * modules; devices are not rebuilt), see stubs/devices/README.md.
 */
package stubs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.wifi.WiFiManager;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.bean.WifiDeviceInfoBean;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.devices.wifi.WifiInverterStandIn;

/**
 * The Wi-Fi channel: with the phone on the inverter's hotspot and the Wi-Fi device address setting
 * pointing at the UDP stand-in on 127.0.0.1, WifiDataController reads the device type, the
 * real-time data, saves the on/off switch and reads it back; a read of a register the inverter
 * doesn't hold comes back as an exception reply.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiInverterStandInTest {

    private WifiInverterStandIn inverter;
    private volatile String replyType;
    private volatile String reply;

    @Subscribe
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        replyType = event.getDataType();
        reply = event.getData();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalAppContext.getInstance().init(app);
        inverter = WifiInverterStandIn.start(app, "grid");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        inverter.stop();
    }

    /** Sends a request through WifiDataController and waits (at most 10 s) for its event. */
    private String request(String type, String hex) throws InterruptedException {
        replyType = null;
        reply = null;
        WifiDataController.getInstance().sendWifiInstructions(type, hex);
        long end = System.currentTimeMillis() + 10_000;
        while (replyType == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(type, replyType);
        assertNotNull(reply);
        return reply;
    }

    @Test
    public void connectReadSaveAndReadBack() throws Exception {
        assertTrue(WiFiManager.isMyWifiMode());
        assertEquals(inverter.ssid(), WiFiManager.getWifiSSID());

        // What the connect screen reads first.
        String type = request("UDP_CONNECT_DEVICE_TYPE", "01038F000001").substring(6, 10);
        assertEquals("0011", type);
        assertEquals(2, DeviceTypeUtil.getDeviceType(type));

        // Device information and real-time data, as the Wi-Fi main screen reads them.
        WifiDeviceInfoBean info = new WifiDeviceInfoBean();
        info.setBasicInfo(request("UDP_DEVICEINFO1", "01038F00001D"), true);
        assertEquals("GRS5K2406140012", info.getSN());
        String realtime = request("UDP_GRID_REALTIME1", "01030100003B");
        assertEquals("230.4V", LocalUtils.getInverterData(realtime.substring(94, 98), "V"));

        // Switch the inverter off (as the maintenance screen does) and read the switch back.
        assertTrue(request("UDP_SET_GRID_INVERTER_ON_OFF", "01101037000102" + "0000").startsWith("011010370001"));
        assertEquals("0000", request("UDP_GRID_INVERTER_STATUS", "010310370001").substring(6, 10));
        assertEquals(0, inverter.inverter().registers().get(0x1037));
    }

    @Test
    public void readOfARegisterTheInverterDoesNotHoldComesBackAsAnException() throws Exception {
        // 0x3308 is the AC-coupled inverters' safety register; a grid inverter has none.
        String refused = request("UDP_GRID_SAFETY_AC", "010333080001");
        assertTrue(refused, refused.startsWith("018302"));
        assertTrue(LocalUtils.isErrorCode(refused));
        // The next request is answered normally.
        assertEquals("0701", request("UDP_GRID_SAFETY", "010310080002").substring(6, 10));
    }
}
