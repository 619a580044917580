/*
 * Test of the device stand-ins (plain stand-ins for the inverters and their BLE, Wi-Fi and BluFi
 * modules; devices are not rebuilt), see stubs/devices/README.md.
 */
package stubs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.data.BleDevice;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.BluFiUtils;
import com.norverio.connection.blufi.lib.params.BlufiConfigureParams;
import com.norverio.connection.blufi.model.MainInfo;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.common.event.ConnectEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.event.OnConfigureResultEvent;
import com.norverio.connection.common.event.OnDeviceStatusResponseEvent;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.devices.ble.BleStandIns;
import stubs.devices.ble.BluFiModuleStandIn;

/**
 * The BluFi channel: the app's scan finds the module stand-in, BleManager.connectBluFi connects
 * through the BluFi client over the shadowed GATT; the module answers AT commands (information,
 * server port saved and read back), provisions its Wi-Fi and reports the station status, and passes
 * Modbus requests to the inverters behind it; a wrong Wi-Fi password and an out-of-range port are
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BluFiModuleStandInTest {

    private final List<NotifyDataEvent> replies = new ArrayList<>();
    private final List<ConnectEvent> links = new ArrayList<>();
    private final List<OnConfigureResultEvent> configured = new ArrayList<>();
    private final List<OnDeviceStatusResponseEvent> statuses = new ArrayList<>();
    private BluFiModuleStandIn module;

    @Subscribe
    public void onNotifyDataEvent(NotifyDataEvent event) {
        replies.add(event);
    }

    @Subscribe
    public void onConnectEvent(ConnectEvent event) {
        links.add(event);
    }

    @Subscribe
    public void onConfigureResultEvent(OnConfigureResultEvent event) {
        configured.add(event);
    }

    @Subscribe
    public void onDeviceStatusResponseEvent(OnDeviceStatusResponseEvent event) {
        statuses.add(event);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalAppContext.getInstance().init(app);
        BleStandIns.prepare(app);
        module = BluFiModuleStandIn.create(app, "C4:7F:51:00:00:10");
        BleManager.getInstance().init(app);
        EventBus.getDefault().register(this);
        connect();
    }

    @After
    public void tearDown() {
        BluFiManager.getInstance().onDestroy();
        idle();
        EventBus.getDefault().unregister(this);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void connect() {
        List<BleDevice> found = new ArrayList<>();
        BleManager.getInstance().scan(10_000, new BleManager.BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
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
        assertTrue(DeviceTypeUtil.checkBluFiDevice(found.get(0).getName()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BleManager.getInstance().connectBluFi(activity, found.get(0));
        idle();
        assertEquals(1, links.size());
        assertTrue(links.get(0).isSuccess());
        assertEquals(1, BleManager.getInstance().getBleType());
        assertTrue(BluFiManager.getInstance().isConnected());
    }

    /** Posts an AT command and returns the module's answer. */
    private String at(String command) {
        replies.clear();
        BluFiManager.getInstance().postATData(command);
        idle();
        assertEquals("one answer to " + command, 1, replies.size());
        assertFalse(replies.get(0).isException());
        return replies.get(0).getData();
    }

    private void configure(String ssid, String password) {
        BlufiConfigureParams params = new BlufiConfigureParams();
        params.setOpMode(1);
        params.setStaBSSID("");
        params.setStaSSIDBytes(ssid.getBytes(StandardCharsets.UTF_8));
        params.setStaPassword(password);
        configured.clear();
        statuses.clear();
        BluFiManager.getInstance().configure(params);
        idle();
        assertEquals(1, configured.size());
        assertTrue(configured.get(0).isResult());
        BluFiManager.getInstance().requestDeviceStatus();
        idle();
        assertEquals(1, statuses.size());
        assertTrue(statuses.get(0).isResult());
    }

    @Test
    public void informationSettingsWifiAndInvertersBehind() {
        // The device list screen's query.
        String info = at("0AT+SINFO?");
        assertTrue(info.startsWith("0JSON="));
        MainInfo mainInfo = new Gson().fromJson(BluFiUtils.parseNormalJsonData("0JSON=", info), MainInfo.class);
        assertEquals("M2406200018", mainInfo.getModuleinformation().getSerialnumber());
        assertEquals(2, mainInfo.getInverterlist().size());
        assertEquals("GRS5K2406140012", mainInfo.getInverterlist().get(0).getSn());
        assertEquals(2, mainInfo.getInverterlist().get(1).getAddr());

        // Server port: read, save, read back (as BluFiNetSysConfigFragment does).
        assertEquals("8883", BluFiUtils.parseNormalReceiveCustomData("0+SPORT=", at("0AT+SPORT?")));
        assertTrue(at("0AT+SPORT=9001").startsWith("0+SPORT="));
        assertEquals("9001", BluFiUtils.parseNormalReceiveCustomData("0+SPORT=", at("0AT+SPORT?")));

        // Wi-Fi provisioning: the module joins the router and reports it.
        configure("Workshop-2G", "workshop2024");
        assertTrue(statuses.get(0).getBlufiStatusResponse().isStaConnectWifi());
        assertEquals("Workshop-2G", statuses.get(0).getBlufiStatusResponse().getStaSSID());

        // A Modbus request for the storage inverter at RS485 address 2, through the module.
        BleManager.getInstance().setDeviceAddress(2);
        replies.clear();
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F00000D"));
        idle();
        assertEquals(1, replies.size());
        String frame = replies.get(0).getData().toUpperCase(Locale.US);
        assertTrue(frame, frame.startsWith("02031A0050"));
        assertEquals(5, DeviceTypeUtil.getDeviceType(frame.substring(6, 10)));
    }

    @Test
    public void wrongWifiPasswordAndOutOfRangePortAreRefused() {
        configure("HomeNet", "not-the-password");
        assertFalse(statuses.get(0).getBlufiStatusResponse().isStaConnectWifi());
        assertFalse(module.module().stationConnected());

        assertTrue(at("0AT+SPORT=70000").startsWith("0+ERROR"));
        assertEquals("8883", module.module().setting("server port"));
    }
}
