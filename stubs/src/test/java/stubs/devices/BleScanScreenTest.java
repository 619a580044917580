/*
 * Test of the device stand-ins (plain stand-ins for the inverters and their BLE, Wi-Fi and BluFi
 * modules; devices are not rebuilt), see stubs/devices/README.md.
 */
package stubs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.activity.BleMainActivity;
import com.norverio.connection.ble.activity.BleScanActivity;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.LocalConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.devices.ble.BleInverterStandIn;
import stubs.devices.ble.BleStandIns;

/**
 * From the screen the program opens for a local BLE connection: the scan screen lists the
 * inverter stand-in, a tap connects to it, reads its type and safety standard and opens the
 * device menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BleScanScreenTest {

    private BleInverterStandIn inverter;
    private ActivityController<BleScanActivity> controller;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalAppContext.getInstance().init(app);
        BleStandIns.prepare(app);
        inverter = BleInverterStandIn.create(app, "grid", "C4:7F:51:00:00:01");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        BleManager.getInstance().disconnectAllDevice();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanListsTheInverterAndATapOpensItsMenu() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BleScanActivity.class).putExtra(LocalConstants.gotoScanType, LocalConstants.TYPE_ADMIN_LOCAL);
        controller = Robolectric.buildActivity(BleScanActivity.class, intent).setup();
        BleScanActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.rv_scan_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertEquals("GRS5K2406140012", ((TextView) row.itemView.findViewById(R.id.tv_ble_name)).getText().toString());

        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(inverter.name(), BleManager.getInstance().getConnectDevice().getName());
        assertEquals("0011", BleDataManager.getInstance().getBleDeviceInfo().getDeviceTypeCode());
        assertEquals("0701", BleDataManager.getInstance().getBleDeviceInfo().getSafeType());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BleMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
