/*
 * Robolectric tests that drive the module's screens by clicks and taps, much as a user would.
 * deviceList scans, taps the first result, skips the dialog that follows and opens the device
 * list; settings goes on from there through the module row to the settings list. Each screen is
 * set up through track and recorded in screens, and tearDown destroys them newest first and then
 * releases BluFiManager. Checks read view text, the last toast and the latest dialog, and compare
 * what the screens saved with the settings held by module, which a test can also change mid-run to
 * provoke a refusal.
 */
package com.norverio.connection.blufi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.activity.BleMainActivity;
import com.norverio.connection.ble.activity.BleScanActivity;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.LocalConstants;
import com.norverio.connection.wifi.activity.WifiListActivity;
import com.norverio.connection.widget.toast.ToastUtils;
import com.pelvenix.operation.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.devices.BluFiModule;
import stubs.devices.ble.BleStandIns;
import stubs.devices.ble.BluFiModuleStandIn;

/**
 * Jobs of a BluFi communication module, from its device list (reached as the scan screen opens
 * it): module status and meter, module settings saved to the module stand-in, Wi-Fi provisioning,
 * and opening an inverter behind the module.
 */
@RunWith(RobolectricTestRunner.class)
public class BluFiJobsTest {

    /**
     * Controllers in the order their screens were opened, so tearDown can close them in reverse.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private BluFiModule module;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalAppContext.getInstance().init(app);
        BleStandIns.prepare(app);
        // The handle each test uses to read and change what the module has stored.
        module = BluFiModuleStandIn.create(app, "C4:7F:51:00:00:10").module();
    }

    @After
    public void tearDown() {
        // Newest first, so a screen is destroyed before the one that opened it; a controller whose
        // activity was already finished may throw, and that is ignored.
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // The main looper is drained after releasing the manager, so work it queued runs before
        // the next test's setup.
        BluFiManager.getInstance().onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T track(ActivityController<T> controller) {
        // setup() moves the activity through create, start and resume, so its views exist when the
        // caller looks them up.
        screens.add(controller.setup());
        return controller.get();
    }

    private <T extends Activity> T open(Class<T> type) {
        return track(Robolectric.buildActivity(type, AppRun.started(type)));
    }

    /**
     * A RecyclerView only makes view holders after measure and layout; the fixed 1080 by 6000 area
     * is tall enough for every row here to get a holder, so findViewHolderForAdapterPosition does
     * not return null.
     */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static void click(RecyclerView list, int position) {
        // Idling first lets pending adapter updates land before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void clickNamed(RecyclerView list, int name) {
        // Rows are matched by the text of their tv_name view against the string resource; when no
        // row matches, the test fails with an AssertionError naming the text.
        String wanted = list.getContext().getString(name);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView tv = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name);
            if (tv != null && wanted.contentEquals(tv.getText())) {
                click(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + wanted);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        // Idling before and after the click lets queued work settle and lets the click's own
        // posted work run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scan, connect, "skip": the module's device list once its rows are in. */
    private RecyclerView deviceList() {
        Application app = RuntimeEnvironment.getApplication();
        // The scan type extra is the admin local type, which the scan screen needs before it lists
        // the module.
        Intent intent = new Intent(app, BleScanActivity.class).putExtra(LocalConstants.gotoScanType, LocalConstants.TYPE_ADMIN_LOCAL);
        BleScanActivity scan = track(Robolectric.buildActivity(BleScanActivity.class, intent));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView found = laidOut(scan, R.id.rv_scan_list);
        click(found, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the one the row click opened; its skip button is what leads on to
        // the device list.
        ShadowDialog.getLatestDialog().findViewById(R.id.bnt_skip).performClick();
        BluFIDeviceMainActivity devices = open(BluFIDeviceMainActivity.class);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        // At least seven rows are awaited because the tests use positions 1, 4 and 6.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() >= 7);
        return laidOut(devices, R.id.recyclerView);
    }

    /** Device list, module row, settings icon: the module's settings list. */
    private RecyclerView settings() {
        // Position 1 is the module row, whose detail screen has the settings icon.
        click(deviceList(), 1);
        BluFiModuleDetailActivity detail = open(BluFiModuleDetailActivity.class);
        tap(detail, R.id.iv_action_2);
        BluFiSettingActivity setting = open(BluFiSettingActivity.class);
        RecyclerView list = setting.findViewById(R.id.recyclerView_list);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return laidOut(setting, R.id.recyclerView_list);
    }

    @Test
    public void moduleStatusAndMeterReadings() {
        RecyclerView devices = deviceList();
        click(devices, 1);
        BluFiModuleDetailActivity detail = open(BluFiModuleDetailActivity.class);
        // The SSID is empty until the detail screen has read the module, so the wait guards the
        // assertions below.
        AppRun.waitFor(() -> !text(detail, R.id.tv_wifi_router_ssid).isEmpty());
        assertEquals("HomeNet", text(detail, R.id.tv_wifi_router_ssid));
        assertEquals("wifi", text(detail, R.id.tv_work_mode));

        // The same device list is reused; position 6 opens the meter.
        click(devices, 6);
        BluFiMeterDetailActivity meter = open(BluFiMeterDetailActivity.class);
        AppRun.waitFor(() -> "Grid meter".equals(text(meter, R.id.tv_meter_name)));
        assertEquals("-1702", text(meter, R.id.tv_total_power));
    }

    @Test
    public void serverAddressIsSavedAndABadPortRefusedByTheModule() {
        clickNamed(settings(), R.string.local_Communication_system_config);
        BluFiSetDetailActivity page = open(BluFiSetDetailActivity.class);
        EditText host = page.findViewById(R.id.et_ip_address);
        EditText port = page.findViewById(R.id.et_port);
        AppRun.waitFor(() -> "8883".equals(port.getText().toString()));
        assertEquals("127.0.0.1", host.getText().toString());

        host.setText("localhost");
        // 70000 is above the largest TCP port, 65535; the module refuses it and its stored port
        // stays 8883, as the next assertion checks.
        port.setText("70000");
        tap(page, R.id.tv_action_2);
        AppRun.waitFor(() -> page.getString(R.string.local_failed).equals(String.valueOf(ToastUtils.getLastText())));
        assertEquals("8883", module.setting("server port"));

        port.setText("9443");
        tap(page, R.id.tv_action_2);
        AppRun.waitFor(() -> page.getString(R.string.local_set_success).equals(String.valueOf(ToastUtils.getLastText())));
        assertEquals("localhost", module.setting("server host"));
        assertEquals("9443", module.setting("server port"));
    }

    @Test
    public void apnIsSavedAndAnEmptyOneRefused() {
        clickNamed(settings(), R.string.local_apn_set);
        BluFiSetDetailActivity page = open(BluFiSetDetailActivity.class);
        EditText apn = page.findViewById(R.id.et_apn);
        AppRun.waitFor(() -> "cmnet".equals(apn.getText().toString()));

        // An empty APN still reaches the confirmation dialog; only after confirming does the page
        // refuse it with a toast, leaving the module's value unchanged.
        apn.setText("");
        tap(page, R.id.tv_action_2);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_good_alert_pos).performClick();
        assertEquals(page.getString(R.string.local_please_input_apn), String.valueOf(ToastUtils.getLastText()));
        assertEquals("cmnet", module.setting("apn"));

        apn.setText("iot.local");
        tap(page, R.id.tv_action_2);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_good_alert_pos).performClick();
        AppRun.waitFor(() -> "iot.local".equals(module.setting("apn")));
    }

    @Test
    public void exportLimitOfASecModuleIsSaved() {
        clickNamed(settings(), R.string.local_remote_control_electric_meter);
        BluFiSetDetailActivity page = open(BluFiSetDetailActivity.class);
        AppRun.waitFor(() -> "100".equals(text(page, R.id.et_power_number)));
        tap(page, R.id.tv_status);
        // Option 0 of the popup is picked, and the module's stored value is then compared as one
        // comma-joined string.
        pickInPopup(0);
        ((EditText) page.findViewById(R.id.et_power_number)).setText("60");
        tap(page, R.id.bnt_save);
        AppRun.waitFor(() -> "2,600,1".equals(module.setting("export limit")));
    }

    @Test
    public void provisioningJoinsTheRouterAndAWrongPasswordIsReported() {
        clickNamed(settings(), R.string.local_wifi_config);
        BluFiConfigActivity config = open(BluFiConfigActivity.class);
        AppRun.waitFor(() -> "HomeNet".equals(text(config, R.id.tv_route_name)));
        EditText password = config.findViewById(R.id.et_wifi_pwd);

        // The router picker lists the routers the phone sees; picking one hands it back.
        tap(config, R.id.tv_route_name);
        WifiListActivity picker = open(WifiListActivity.class);
        RecyclerView routers = laidOut(picker, R.id.recyclerView);
        assertEquals(3, routers.getAdapter().getItemCount());
        TextView second = routers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_wifi_name);
        assertEquals("Workshop-2G", second.getText().toString());
        click(routers, 1);
        // Robolectric does not carry a result back by itself, so the picker's result code and
        // intent are handed to the config screen here.
        shadowOf(config).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Workshop-2G", text(config, R.id.tv_route_name));
        password.setText("wrong-pass");
        tap(config, R.id.bnt_save);
        AppRun.waitFor(() -> {
            // The screen polls the module's status once a second, eleven times, before it reports.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_good_alert_title) != null
                    && config.getString(R.string.local_module_connect_wifi_failed_if_continue)
                    .contentEquals(((TextView) d.findViewById(R.id.tv_good_alert_title)).getText());
        });
        assertFalse(module.stationConnected());
        // The failure dialog is dismissed so the second attempt does not see it as the latest
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();

        password.setText("workshop2024");
        tap(config, R.id.bnt_save);
        AppRun.waitFor(() -> config.getString(R.string.local_config_success).equals(String.valueOf(ToastUtils.getLastText())));
        assertTrue(module.stationConnected());
        assertEquals("Workshop-2G", module.stationSsid());
    }

    @Test
    public void tappingTheStorageInverterOpensItsLocalControl() {
        RecyclerView devices = deviceList();
        TextView name = devices.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_name);
        assertEquals("HYS5K2406150021", name.getText().toString());
        click(devices, 4);
        BleMainActivity inverter = open(BleMainActivity.class);
        assertEquals("SN:HYS5K2406150021", text(inverter, R.id.tv_sn_code));
    }
    private static void pickInPopup(int index) {
        // The popup's content view is a ListView; clicking an item through performItemClick runs
        // the same listener a tap would.
        android.widget.ListView options = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        options.performItemClick(options.getAdapter().getView(index, null, options), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moduleModeIsSavedReadBackAfterTheRestartAndOneTheModuleNoLongerSupportsRefused() {
        RecyclerView settings = settings();
        clickNamed(settings, R.string.local_module_mode_set);
        BluFiSetDetailActivity page = open(BluFiSetDetailActivity.class);
        AppRun.waitFor(() -> "wifi".equals(text(page, R.id.tv_mode)));
        shadowOf(Looper.getMainLooper()).idle();
        // A touch on the page's body, between the mode options and Save, leaves the page shown.
        int[] options = new int[2];
        int[] save = new int[2];
        page.findViewById(R.id.rl_device_mode).getLocationInWindow(options);
        page.findViewById(R.id.bnt_save).getLocationInWindow(save);
        // The midpoint between the bottom of the mode block and the top of Save; the assertion
        // below confirms it lies above Save.
        float y = (options[1] + page.findViewById(R.id.rl_device_mode).getHeight() + save[1]) / 2f;
        assertTrue(y < save[1]);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at x 100 sent through the decor view form one tap; the mode text
            // and the open page must survive it.
            page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
        }
        assertEquals("wifi", text(page, R.id.tv_mode));
        assertFalse(page.isFinishing());

        // The module drops the modem after the screen read its list: it answers an error.
        module.putSetting("support mode", "wifi,eth");
        tap(page, R.id.rl_device_mode);
        pickInPopup(2);
        assertEquals("modem", text(page, R.id.tv_mode));
        tap(page, R.id.bnt_save);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_good_alert_pos).performClick();
        AppRun.waitFor(() -> page.getString(R.string.local_failed).equals(String.valueOf(ToastUtils.getLastText())));
        assertEquals("wifi", module.setting("work mode"));

        tap(page, R.id.rl_device_mode);
        // Index 1 is eth, which the changed support list still accepts.
        pickInPopup(1);
        tap(page, R.id.bnt_save);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_good_alert_pos).performClick();
        AppRun.waitFor(() -> "eth".equals(module.setting("work mode")));

        // The module answers, then restarts: the page counts down 30 s and connects again.
        Dialog countdown = AppRun.dialog(Dialog.class, d -> d.findViewById(R.id.tv_number) != null);
        assertEquals(page.getString(R.string.local_is_setting) + "\n" + page.getString(R.string.local_please_be_patient),
                ((TextView) countdown.findViewById(R.id.tv_notice)).getText().toString());
        // Advancing the clock 30 seconds runs the whole countdown and the reconnect in one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppRun.waitFor(() -> page.getString(R.string.local_set_success).equals(String.valueOf(ToastUtils.getLastText())));
        assertFalse(countdown.isShowing());
        // Going back returns to the same settings list, so the mode row opens a new page that
        // reads the mode again.
        tap(page, R.id.iv_action_1);
        clickNamed(settings, R.string.local_module_mode_set);
        BluFiSetDetailActivity again = open(BluFiSetDetailActivity.class);
        AppRun.waitFor(() -> "eth".equals(text(again, R.id.tv_mode)));
    }

    @Test
    public void aSettingsPageIsShownOnceAfterTheScreenIsRecreated() {
        clickNamed(settings(), R.string.local_network_dingosis);
        open(BluFiSetDetailActivity.class);
        // The page opened last is the newest controller in screens.
        ActivityController<?> page = screens.get(screens.size() - 1);
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one child in the fragment container shows the fragment was not added a second
        // time on recreation.
        assertEquals(1, ((ViewGroup) page.get().findViewById(R.id.fragment)).getChildCount());
    }

    @Test
    public void networkDiagnosisGradesTheRouterAndTheServer() {
        clickNamed(settings(), R.string.local_network_dingosis);
        BluFiSetDetailActivity page = open(BluFiSetDetailActivity.class);
        tap(page, R.id.bnt_check);
        // The views are those the fragment's binding finds (tv_check_ing, tv_connect_result1/2).
        AppRun.waitFor(() -> page.getString(R.string.local_wifi_check_complete).equals(text(page, R.id.tv_check_ing)));
        assertEquals(page.getString(R.string.local_good), text(page, R.id.tv_connect_result1));
        assertEquals(page.getString(R.string.local_good), text(page, R.id.tv_connect_result2));

        // No server address: the module reaches the router but not the server.
        module.putSetting("server host", "");
        tap(page, R.id.bnt_check);
        AppRun.waitFor(() -> page.getString(R.string.local_disconnect).equals(text(page, R.id.tv_connect_status2)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_unconnect2).getVisibility());
        assertEquals(page.getString(R.string.local_connected), text(page, R.id.tv_connect_status1));
    }

    @Test
    public void aServerAddressWithoutAPortAsksForThePortAndStopsLoading() {
        clickNamed(settings(), R.string.local_Communication_system_config);
        BluFiSetDetailActivity page = open(BluFiSetDetailActivity.class);
        EditText port = page.findViewById(R.id.et_port);
        AppRun.waitFor(() -> "8883".equals(port.getText().toString()));
        // Clearing the port makes the save stop at the port prompt; the loop below checks no
        // loading dialog was left showing.
        port.setText("");
        tap(page, R.id.tv_action_2);
        AppRun.waitFor(() -> page.getString(R.string.local_enter_ip_address_port_number).equals(String.valueOf(ToastUtils.getLastText())));
        // no loading dialog is left over the page
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && d.findViewById(R.id.tv_loading_msg) != null);
        }
    }
}
