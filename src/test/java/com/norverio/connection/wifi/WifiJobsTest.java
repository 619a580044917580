package com.norverio.connection.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.wifi.activity.WifiBasicInfoActivity;
import com.norverio.connection.wifi.activity.WifiConnectDeviceActivity;
import com.norverio.connection.wifi.activity.WifiMainActivity;
import com.pelvenix.operation.AppRun;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.devices.wifi.WifiInverterStandIn;

/**
 * Jobs of the Wi-Fi (device hotspot) connection: from the connect screen to the inverter's menu
 * and the screens its rows open, talking UDP to the inverter stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiJobsTest {

    private WifiInverterStandIn inverter;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        if (inverter != null) {
            inverter.stop();
        }
    }

    /** The stand-in of kind on the phone's hotspot, then the connect screen's "connect". */
    private Activity connect(String kind) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalAppContext.getInstance().init(app);
        inverter = WifiInverterStandIn.start(app, kind);
        Intent intent = new Intent(app, WifiConnectDeviceActivity.class).putExtra("gotoScanType", 2);
        WifiConnectDeviceActivity screen = track(Robolectric.buildActivity(WifiConnectDeviceActivity.class, intent));
        screen.findViewById(R.id.bnt_connect_device_wifi).performClick();
        return screen;
    }

    private <T extends Activity> T track(ActivityController<T> controller) {
        screens.add(controller.setup());
        return controller.get();
    }

    /** Waits for the app to start an activity of type and opens it with the Intent the app gave. */
    private <T extends Activity> T open(Class<T> type) {
        Intent[] found = new Intent[1];
        AppRun.waitFor(() -> {
            Intent intent;
            while ((intent = AppRun.nextStarted()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return track(Robolectric.buildActivity(type, found[0]));
    }

    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void click(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void joinTheHotspotOpenTheMenuAndTheRunData() throws Exception {
        connect("grid");
        WifiMainActivity main = open(WifiMainActivity.class);
        RecyclerView menu = main.findViewById(R.id.recyclerView_list);
        AppRun.waitFor(() -> menu.getAdapter().getItemCount() > 0);
        assertEquals("SN:R5S5K2406140012", text(main, R.id.tv_sn_code));
        assertEquals(main.getString(R.string.local_routing_not_currently_configured), text(main, R.id.config_wifi_status));
        List<String> names = rows(menu);
        assertEquals(main.getString(R.string.local_romote_control_equipment_information), names.get(0));
        assertTrue(names.toString(), names.contains(main.getString(R.string.local_remote_control_electric_meter)));

        click(menu, 0);
        WifiBasicInfoActivity info = open(WifiBasicInfoActivity.class);
        assertEquals("SN:R5S5K2406140012", text(info, R.id.tv_sn_code));
        AppRun.waitFor(() -> {
            TextView pv1 = info.findViewById(R.id.tv_pv1_v);
            return pv1 != null && pv1.getText().toString().contains("362.5");
        });
    }
}
