/*
 * Test of the device stand-ins (plain stand-ins for the inverters and their BLE, Wi-Fi and BluFi
 * modules; devices are not rebuilt), see stubs/devices/README.md.
 */
package stubs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.bean.GridDataBean.BleGridDeviceInfoBean;
import com.norverio.connection.ble.bean.GridDataBean.BleGridExpertModeInfoBean;
import com.norverio.connection.ble.data.BleDevice;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.common.event.ConnectEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.devices.ble.BleInverterStandIn;
import stubs.devices.ble.BleStandIns;

/**
 * The BLE channel: the app's scan finds the grid inverter stand-in, BleManager connects to it
 * through the shadowed GATT, reads device information and settings, saves the power limit and
 * reads it back; a write to a register the inverter doesn't hold is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BleInverterStandInTest {

    private final List<NotifyDataEvent> replies = new ArrayList<>();
    private final List<ConnectEvent> links = new ArrayList<>();
    private BleInverterStandIn inverter;

    @Subscribe
    public void onNotifyDataEvent(NotifyDataEvent event) {
        replies.add(event);
    }

    @Subscribe
    public void onConnectEvent(ConnectEvent event) {
        links.add(event);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalAppContext.getInstance().init(app);
        BleStandIns.prepare(app);
        inverter = BleInverterStandIn.create(app, "grid", "C4:7F:51:00:00:01");
        BleManager.getInstance().init(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        BleManager.getInstance().disconnectAllDevice();
        idle();
        EventBus.getDefault().unregister(this);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a request (hex without CRC) and returns its reply. */
    private NotifyDataEvent request(String hex) {
        replies.clear();
        BleManager.getInstance().writeBleData(LocalUtils.sendData(hex));
        idle();
        assertEquals("one reply to " + hex, 1, replies.size());
        return replies.get(0);
    }

    private void scanAndConnect() {
        List<BleDevice> found = new ArrayList<>();
        BleManager.getInstance().scan(10_000, new BleManager.BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                assertTrue(success);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                found.add(bleDevice);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
            }
        });
        idle();
        assertEquals(1, found.size());
        assertEquals("DTU:GRS5K2406140012", found.get(0).getName());
        assertTrue(DeviceTypeUtil.checkSAJDevice(found.get(0).getName()));
        BleManager.getInstance().connect(found.get(0));
        idle();
        assertEquals(1, links.size());
        assertTrue(links.get(0).isSuccess());
        assertTrue(BleManager.getInstance().isConnected());
        assertTrue(inverter.peripheral().isConnected());
    }

    @Test
    public void connectReadSaveAndReadBack() {
        scanAndConnect();

        // Identification, as the scan screen does it.
        NotifyDataEvent info = request("01038F00000D");
        assertFalse(info.isException());
        BleGridDeviceInfoBean device = new BleGridDeviceInfoBean(true, info.getData());
        assertEquals("GRS5K2406140012", device.getSN());
        assertEquals(2, device.getDeviceTypeMode());
        assertEquals("0701", request("010310080001").getData().substring(6, 10));

        // The settings block the power screens read: power limit 100.0 %.
        NotifyDataEvent settings = request("010310000047");
        assertEquals("100.0", new BleGridExpertModeInfoBean(2, settings.getData()).getPowerLimited());

        // Save power limit 80.0 %, reactive mode 0, power factor 1.000 (as BlePowerControlFragment writes it).
        NotifyDataEvent saved = request("0110101C000306" + "0320" + "0000" + "03E8");
        assertFalse(saved.isException());
        assertTrue(saved.getData().startsWith("0110101C0003"));
        assertEquals(800, inverter.inverter().registers().get(0x101C));

        NotifyDataEvent again = request("010310000047");
        assertEquals("80.0", new BleGridExpertModeInfoBean(2, again.getData()).getPowerLimited());
    }

    @Test
    public void writeToARegisterTheInverterDoesNotHoldIsRefused() {
        scanAndConnect();
        // 0x3208 is the storage inverters' safety register; a grid inverter has none.
        NotifyDataEvent refused = request("01103208000102" + "0D1A");
        assertFalse(refused.isException());
        assertNotNull(refused.getData());
        assertTrue(refused.getData(), refused.getData().startsWith("019002"));
        assertTrue(LocalUtils.isErrorCode(refused.getData()));
        assertEquals(0x0701, inverter.inverter().registers().get(0x1008));
        // The link stays usable.
        assertEquals("0011", request("01038F000001").getData().substring(6, 10));
    }
}
