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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleScanActivity;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.ui.activity.BluFIDeviceMainActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.devices.ble.BleStandIns;
import stubs.devices.ble.BluFiModuleStandIn;

/**
 * From the scan screen to the devices behind a BluFi module: the scan lists the module stand-in,
 * a tap connects through the BluFi client, "skip" in the notice opens the device list, which shows
 * the module and the inverters on its bus as the module reports them.
 */
@RunWith(RobolectricTestRunner.class)
public class BluFiScreenTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalAppContext.getInstance().init(app);
        BleStandIns.prepare(app);
        BluFiModuleStandIn.create(app, "C4:7F:51:00:00:10");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        BluFiManager.getInstance().onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void scanConnectAndListTheDevicesBehindTheModule() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BleScanActivity.class).putExtra(LocalConstants.gotoScanType, LocalConstants.TYPE_ADMIN_LOCAL);
        ActivityController<BleScanActivity> scanScreen = Robolectric.buildActivity(BleScanActivity.class, intent).setup();
        screens.add(scanScreen);
        BleScanActivity scan = scanScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView found = scan.findViewById(R.id.rv_scan_list);
        layout(found);
        assertEquals(1, found.getAdapter().getItemCount());
        View row = found.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("BLUFI_M2406200018", ((TextView) row.findViewById(R.id.tv_ble_name)).getText().toString());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, BleManager.getInstance().getBleType());
        assertTrue(BluFiManager.getInstance().isConnected());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        notice.findViewById(R.id.bnt_skip).performClick();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BluFIDeviceMainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<BluFIDeviceMainActivity> deviceScreen = Robolectric.buildActivity(BluFIDeviceMainActivity.class, next).setup();
        screens.add(deviceScreen);
        BluFIDeviceMainActivity devices = deviceScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView name = holder == null ? null : holder.itemView.findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        assertTrue(names.toString(), names.contains("GRS5K2406140012"));
        assertTrue(names.toString(), names.contains("HYS5K2406150021"));
    }
}
