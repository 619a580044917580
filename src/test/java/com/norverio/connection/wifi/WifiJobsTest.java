package com.norverio.connection.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.LocalConstants;
import com.norverio.connection.wifi.activity.WifiAcDeviceSetActivity;
import com.norverio.connection.wifi.activity.WifiBasicInfoActivity;
import com.norverio.connection.wifi.activity.WifiConnectDeviceActivity;
import com.norverio.connection.wifi.activity.WifiConfigActivity;
import com.norverio.connection.wifi.activity.WifiDeviceSetActivity;
import com.norverio.connection.wifi.activity.WifiStoreBatterySetActivity;
import com.norverio.connection.wifi.activity.WifiStoreDeviceSetActivity;
import com.norverio.connection.wifi.activity.WifiStoreMainActivity;
import com.norverio.connection.wifi.activity.WifiMainActivity;
import com.norverio.connection.wifi.fragment.grid.WifiGridR485SetActivity;
import com.norverio.connection.wifi.fragment.store.WifiStoreBatteryBrandFragment;
import com.norverio.connection.widget.toast.ToastUtils;
import com.pelvenix.operation.AppRun;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import stubs.devices.ModbusInverter;
import stubs.devices.wifi.WifiInverterStandIn;

/**
 * Jobs of the Wi-Fi (device hotspot) connection: from the connect screen to the inverter's menu
 * and the screens its rows open, talking UDP to the inverter stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiJobsTest {

    /**
     * Assigned by connect. It stays null when a test fails before connecting, which is why
     * tearDown checks for null.
     */
    private WifiInverterStandIn inverter;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // Newest screens first; a screen the app or the test has already destroyed throws, and
        // that is ignored.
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
        return connect(kind, inv -> { });
    }

    private Activity connect(String kind, Consumer<ModbusInverter> data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalAppContext.getInstance().init(app);
        inverter = WifiInverterStandIn.start(app, kind);
        // Seeding happens before connect is pressed, so the app's first reads already see the
        // test's register values.
        data.accept(inverter.inverter());
        Intent intent = new Intent(app, WifiConnectDeviceActivity.class).putExtra("gotoScanType", LocalConstants.TYPE_ADMIN_LOCAL);
        WifiConnectDeviceActivity screen = track(Robolectric.buildActivity(WifiConnectDeviceActivity.class, intent));
        screen.findViewById(R.id.bnt_connect_device).performClick();
        return screen;
    }

    private <T extends Activity> T track(ActivityController<T> controller) {
        // setup runs create, start and resume, so the returned activity has its views and has made
        // its first requests.
        screens.add(controller.setup());
        return controller.get();
    }

    /** Waits for the app to start an activity of type and opens it with the Intent the app gave. */
    private <T extends Activity> T open(Class<T> type) {
        return track(Robolectric.buildActivity(type, AppRun.started(type)));
    }

    /**
     * Lays the list out at 1080 by 6000 px so that every row gets a bound view holder;
     * findViewHolderForAdapterPosition returns null for rows that were never laid out.
     */
    private static void rowsLaidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /**
     * Collects the tv_name text of every row. A row that does not fit in the 6000 px layout has no
     * view holder, and reading it then throws a NullPointerException.
     */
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
        // Idling first applies pending adapter updates, so the position clicked matches the rows
        // the list currently shows.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Connects to the stand-in of kind and waits for the main screen's menu. */
    private RecyclerView menu(String kind) throws Exception {
        RecyclerView menu = menu(kind, inv -> { });
        // Lays out the menu once, so that click by position finds view holders without calling
        // rows again.
        rows(menu);
        return menu;
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static void tap(Activity a, int id) {
        // Idling before the click lets queued UI work settle; idling after it lets the handler's
        // dialogs, toasts and started screens appear before the test looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initWritesTheClockAndRefusesAnUnsetSafety() throws Exception {
        RecyclerView main = menu("grid");
        // Row 2 of the grid menu opens the initial settings; the test waits until the safety
        // standard read from the inverter shows as VDE0126.
        click(main, 2);
        WifiDeviceSetActivity init = open(WifiDeviceSetActivity.class);
        AppRun.waitFor(() -> text(init, R.id.tv_standard_code).equals("VDE0126"));
        tap(init, R.id.bnt_auto_time);
        tap(init, R.id.bnt_complete);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Auto time and complete write the clock. The test then waits until register 0x0137 holds
        // this year, and then checks the value at 0x1008.
        AppRun.waitFor(() -> inverter.inverter().registers().get(0x0137) == year);
        assertEquals(0x0701, inverter.inverter().registers().get(0x1008));

        // Clears 0x1008 to 0 and reopens the page, which now reads an unset safety standard.
        inverter.inverter().registers().write(0x1008, new int[]{0});
        click(main, 2);
        WifiDeviceSetActivity unset = open(WifiDeviceSetActivity.class);
        // Waits for the page's read request to appear as the peer's last request, so that the
        // count below is taken after that read.
        AppRun.waitFor(() -> String.valueOf(inverter.peer().lastRequest()).startsWith("010310080002"));
        // Taken after the reads stop arriving. Any request the refused save sent would raise the
        // count, and the assertion below would then fail.
        int before = settledRequestCount(inverter);
        tap(unset, R.id.bnt_complete);
        assertEquals(unset.getString(R.string.local_my_home_total_power_error), String.valueOf(ToastUtils.getLastText()));
        assertEquals(before, inverter.peer().requestCount());
    }

    @Test
    public void protectionSavesTheIsoLimitAndRefusesOneOutOfRange() throws Exception {
        RecyclerView main = menu("grid");
        click(main, 4);
        WifiDeviceSetActivity page = open(WifiDeviceSetActivity.class);
        // 100 in et_22 marks the end of the page's reads.
        AppRun.waitFor(() -> text(page, R.id.et_22).equals("100"));
        // only the Wi-Fi set of inputs shows, not the BLE page's (et21...) of the same layout
        assertTrue(page.findViewById(R.id.et_22).isShown());
        assertTrue(!page.findViewById(R.id.et21).isShown());
        assertTrue(text(page, R.id.tv_22), text(page, R.id.tv_22).startsWith("ISO limit"));
        // The ISO limit of 5 is refused with the ios_restrictions toast, and no request goes out.
        type(page, R.id.et_22, "5");
        int before = settledRequestCount(inverter);
        tap(page, R.id.tv_action2);
        assertTrue(String.valueOf(ToastUtils.getLastText()), String.valueOf(ToastUtils.getLastText())
                .startsWith(page.getString(R.string.local_ios_restrictions)));
        assertEquals(before, inverter.peer().requestCount());

        type(page, R.id.et_22, "250");
        type(page, R.id.et_219, "400");
        // With 250 typed, the save sends a chain of frames; the wait is on the last frame, and
        // then 0x1019 is expected to hold 250.
        tap(page, R.id.tv_action2);
        // The chain's last frame: level-2 low frequency trip time at 0x1034, in 20 ms steps.
        AppRun.waitFor(() -> inverter.inverter().registers().get(0x1034) == 20);
        assertEquals(250, inverter.inverter().registers().get(0x1019));
        // the restart prompt shows once the app has the last frame's reply (the save's progress dialog shows till then)
        Dialog restart = AppRun.dialog(Dialog.class, g -> g.findViewById(R.id.tv_good_alert_title) != null);
        assertEquals(page.getString(R.string.local_device_maintenance_restart),
                ((TextView) restart.findViewById(R.id.tv_good_alert_title)).getText().toString());
    }

    /** Connects to the storage stand-in and waits for its menu. */
    private RecyclerView storeMenu() throws Exception {
        return storeMenu(inv -> { });
    }

    private RecyclerView storeMenu(Consumer<ModbusInverter> data) throws Exception {
        // The storage kind opens WifiStoreMainActivity through menu, because only "grid" leads to
        // WifiMainActivity.
        return menu("storage", data);
    }

    /**
     * Connects to the stand-in of kind, holding data, and waits for its main screen's menu: the
     * grid kind opens WifiMainActivity, the others WifiStoreMainActivity.
     */
    private RecyclerView menu(String kind, Consumer<ModbusInverter> data) throws Exception {
        connect(kind, data);
        Class<? extends Activity> type = "grid".equals(kind) ? WifiMainActivity.class : WifiStoreMainActivity.class;
        Activity main = open(type);
        RecyclerView menu = main.findViewById(R.id.recyclerView_list);
        // An empty menu means the main screen's reads have not finished; the tests click rows by
        // position or by name only after this.
        AppRun.waitFor(() -> menu.getAdapter().getItemCount() > 0);
        return menu;
    }

    /**
     * The grid stand-in's router settings, once they show the router read, "HomeNet". They are
     * opened once the main screen's reads have ended with its menu: opened while those still ran,
     * the two screens' reads crossed under load.
     */
    private WifiConfigActivity routerConfig() throws Exception {
        connect("grid");
        WifiMainActivity main = open(WifiMainActivity.class);
        RecyclerView menu = main.findViewById(R.id.recyclerView_list);
        AppRun.waitFor(() -> menu.getAdapter().getItemCount() > 0);
        settle();
        tap(main, R.id.rl_config_wifi);
        WifiConfigActivity config = open(WifiConfigActivity.class);
        // HomeNet in the SSID field shows that the router read is done; the settle after it lets
        // the tests count requests from a quiet peer.
        AppRun.waitFor(() -> text(config, R.id.et_router_ssid).equals("HomeNet"));
        settle();
        return config;
    }

    /** Opens the menu row named {@code name} through the password dialog, with the right password. */
    private static void openWithPassword(RecyclerView menu, int name) {
        clickNamed(menu, name);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_input_edit)).setText("201561");
        password.findViewById(R.id.bt_input_edit_pos).performClick();
    }

    private static void clickNamed(RecyclerView list, int name) {
        List<String> names = rows(list);
        // indexOf returns -1 when no row carries the name, and the assertion then fails with the
        // full list of row names as its message.
        int at = names.indexOf(list.getContext().getString(name));
        assertTrue(names.toString(), at >= 0);
        click(list, at);
    }

    /**
     * Returns once two polls, 300 ms of looper time apart, see the same request count. For
     * example, with counts 5 and then 5: the first poll compares against -1 and gives false, the
     * second gives true. Any page that keeps polling would never settle.
     */
    private void settle() {
        int[] last = {-1};
        AppRun.waitFor(() -> {
            int now = inverter.peer().requestCount();
            boolean still = now == last[0];
            last[0] = now;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return still;
        });
    }

    /** No loading dialog shows: the app has handled the inverter's reply to what it sent. */
    private static boolean replied() {
        // Looks only at dialogs that are showing and have the tv_loading_msg view; dialogs that
        // were shown and then dismissed do not count.
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.tv_loading_msg) != null);
    }

    @Test
    public void workModeSavesTheEmergencyPowerSwitchAndRefusesALowBackupSoc() throws Exception {
        clickNamed(storeMenu(), R.string.local_work_mode);
        WifiStoreDeviceSetActivity page = open(WifiStoreDeviceSetActivity.class);
        CompoundButton eps = page.findViewById(R.id.switch_power);
        // The emergency power switch turns on once the page has read it, and settle then waits for
        // the remaining reads.
        AppRun.waitFor(eps::isChecked);
        settle();

        tap(page, R.id.rl_back_up_mode);
        Dialog backup = ShadowDialog.getLatestDialog();
        ((EditText) backup.findViewById(R.id.et_value)).setText("30");
        ((EditText) backup.findViewById(R.id.et_charge_power_value)).setText("1000");
        ((EditText) backup.findViewById(R.id.et_discharge_power_value)).setText("1000");
        // A backup SOC of 30 gets the isover toast, and the dialog stays open so the value can be
        // corrected; the negative button closes it.
        backup.findViewById(R.id.btn_pos).performClick();
        assertEquals(page.getString(R.string.local_setting_param_isover), String.valueOf(ToastUtils.getLastText()));
        assertTrue(backup.isShowing());
        backup.findViewById(R.id.btn_neg).performClick();

        // Switching emergency power off and pressing next step writes 0 to both 0x3272 and 0x3247,
        // which the test checks after the success toast.
        eps.setChecked(false);
        tap(page, R.id.tv_next_step);
        AppRun.waitFor(() -> page.getString(R.string.local_set_success).equals(String.valueOf(ToastUtils.getLastText())));
        assertEquals(0, inverter.inverter().registers().get(0x3272));
        assertEquals(0, inverter.inverter().registers().get(0x3247));
    }

    @Test
    public void maintenanceAsksTheMenuPasswordThenSavesTheLedMode() throws Exception {
        RecyclerView menu = storeMenu();
        clickNamed(menu, R.string.local_remote_control_equipment_maintenance);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_input_edit)).setText("123");
        password.findViewById(R.id.bt_input_edit_pos).performClick();
        // A wrong password gives the error toast and starts no screen, so nextStarted is null.
        assertEquals(menu.getContext().getString(R.string.local_password_error), String.valueOf(ToastUtils.getLastText()));
        assertNull(AppRun.nextStarted());
        openWithPassword(menu, R.string.local_remote_control_equipment_maintenance);
        WifiStoreDeviceSetActivity maintain = open(WifiStoreDeviceSetActivity.class);
        tap(maintain, R.id.layout_led);
        // The LED row opens a second WifiStoreDeviceSetActivity, which the test picks up as the
        // LED page.
        WifiStoreDeviceSetActivity led = open(WifiStoreDeviceSetActivity.class);
        int before = inverter.inverter().registers().get(0x8017);
        AppRun.waitFor(() -> text(led, R.id.tv_status).length() > 0);
        tap(led, R.id.tv_status);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) pop.getContentView();
        // Picks 3, or 1 when the register already holds 3, so the save always changes 0x8017 and
        // the wait below cannot pass on the old value.
        int pick = before == 3 ? 1 : 3;
        options.performItemClick(options.getAdapter().getView(pick, null, options), pick, pick);
        tap(led, R.id.right_menu);
        AppRun.waitFor(() -> inverter.inverter().registers().get(0x8017) == pick);
        // The status text reads all_light exactly when 3 was picked.
        assertEquals(led.getString(R.string.local_all_light).equals(text(led, R.id.tv_status)), pick == 3);
        AppRun.waitFor(WifiJobsTest::replied);
    }

    @Test
    public void checkDevicePicksTheMeterModeAndSavesIt() throws Exception {
        clickNamed(storeMenu(), R.string.local_check_device);
        WifiStoreDeviceSetActivity page = open(WifiStoreDeviceSetActivity.class);
        settle();
        tap(page, R.id.rl_device_mode);
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Option index 2 of the device-mode popup is saved as 3 in 0x3630.
        options.performItemClick(options.getAdapter().getView(2, null, options), 2, 2);
        // opened from the menu, the page saves with its Save (its Next is for the setup wizard)
        TextView save = page.findViewById(R.id.rightMenu);
        assertEquals(page.getString(R.string.local_save), save.getText().toString());
        // Save is the rightMenu text when the page is opened from the menu; the assertion above
        // checks that before tapping.
        AppRun.tap(save);
        AppRun.waitFor(() -> inverter.inverter().registers().get(0x3630) == 3);
        AppRun.waitFor(WifiJobsTest::replied);
    }

    @Test
    public void selfTestNeedsAnItemThenStartsIt() throws Exception {
        // An Italian grid code (country 14, CEI 0-21): the menu offers the self-test.
        RecyclerView menu = menu("grid", inv -> inv.registers().write(0x1008, new int[]{0x0E13}));
        clickNamed(menu, R.string.local_self_test);
        WifiDeviceSetActivity page = open(WifiDeviceSetActivity.class);
        settle();

        // With no item chosen, start shows a tip dialog, and 0x112E stays 0 after the tip is
        // closed.
        tap(page, R.id.bnt_start_test);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.local_not_choose_self_test_item),
                ((TextView) tip.findViewById(R.id.tv_good_alert_msg)).getText().toString());
        tip.findViewById(R.id.bt_good_alert_pos).performClick();
        assertEquals(0, inverter.inverter().registers().get(0x112E));

        RecyclerView items = page.findViewById(R.id.recyclerView);
        rowsLaidOut(items);
        // Choosing the first item and confirming the start makes 0x112E read 1.
        click(items, 0);
        tap(page, R.id.bnt_start_test);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_good_alert_pos).performClick();
        AppRun.waitFor(() -> inverter.inverter().registers().get(0x112E) == 1);
        AppRun.waitFor(WifiJobsTest::replied);
    }

    @Test
    public void routerConfigWritesTheNetworkAndRefusesAShortPassword() throws Exception {
        WifiConfigActivity config = routerConfig();

        type(config, R.id.et_router_ssid, "Office");
        // "short" has five characters and is refused with the password-length toast; the SSID held
        // in 16 registers from 0x8197 still reads HomeNet.
        type(config, R.id.et_router_pwd, "short");
        tap(config, R.id.tv_action_2);
        assertEquals(config.getString(R.string.local_wifi_password_length), String.valueOf(ToastUtils.getLastText()));
        assertEquals("HomeNet", inverter.inverter().registers().text(0x8197, 16));

        type(config, R.id.et_router_pwd, "office-pass");
        tap(config, R.id.tv_action_2);
        AppRun.waitFor(() -> "Office".equals(inverter.inverter().registers().text(0x8197, 16)));
        // An 11-character password is accepted and lands in the 10 registers from 0x81A8.
        assertEquals("office-pass", inverter.inverter().registers().text(0x81A8, 10));
        AppRun.waitFor(WifiJobsTest::replied);
    }

    @Test
    public void anAcCoupledInverterOpensItsMenuAndBasicInformation() throws Exception {
        connect("ac");
        WifiStoreMainActivity main = open(WifiStoreMainActivity.class);
        RecyclerView menu = main.findViewById(R.id.recyclerView_list);
        AppRun.waitFor(() -> menu.getAdapter().getItemCount() > 0);
        assertEquals("SN:ACS3K2406170005", text(main, R.id.tv_sn_code));
        clickNamed(menu, R.string.local_romote_control_equipment_information);
        WifiBasicInfoActivity info = open(WifiBasicInfoActivity.class);
        assertEquals("SN:ACS3K2406170005", text(info, R.id.tv_sn_code));
        AppRun.waitFor(() -> AppRun.texts(info).contains(info.getString(R.string.local_equipment_model)));
        // The information page's reads end before the battery settings start theirs.
        settle();
        // The battery settings read the packs' capacity.
        clickNamed(menu, R.string.local_cloud_expert_battery_set);
        WifiAcDeviceSetActivity battery = open(WifiAcDeviceSetActivity.class);
        // 100 in et_battery is the packs' capacity that the battery settings read.
        AppRun.waitFor(() -> "100".equals(text(battery, R.id.et_battery)));
    }

    @Test
    public void joinTheHotspotOpenTheMenuAndTheRunData() throws Exception {
        connect("grid");
        WifiMainActivity main = open(WifiMainActivity.class);
        RecyclerView menu = main.findViewById(R.id.recyclerView_list);
        AppRun.waitFor(() -> menu.getAdapter().getItemCount() > 0);
        assertEquals("SN:GRS5K2406140012", text(main, R.id.tv_sn_code));
        assertEquals(main.getString(R.string.local_routing_not_currently_configured), text(main, R.id.config_wifi_status));
        List<String> names = rows(menu);
        assertEquals(main.getString(R.string.local_romote_control_equipment_information), names.get(0));
        assertTrue(names.toString(), names.contains(main.getString(R.string.local_remote_control_electric_meter)));

        // The meter page shows one export-limit switch (it reads off); switched on where it is
        // drawn, the inverter's function mask B holds it and the limit's field shows.
        openWithPassword(menu, R.string.local_remote_control_electric_meter);
        WifiDeviceSetActivity meter = open(WifiDeviceSetActivity.class);
        AppRun.waitFor(() -> text(meter, R.id.tv_data_overage).equals("[0 ~ 5500]"));
        settle();
        ArrayList<View> switches = new ArrayList<>();
        // findViewsWithText searches the whole window. Filtering to shown CompoundButtons leaves
        // exactly one switch; the same layout holds other views with this text.
        meter.getWindow().getDecorView().findViewsWithText(switches, meter.getString(R.string.local_anti_reflux), View.FIND_VIEWS_WITH_TEXT);
        switches.removeIf(v -> !(v instanceof CompoundButton) || !v.isShown());
        assertEquals(1, switches.size());
        assertFalse(((CompoundButton) switches.get(0)).isChecked());
        AppRun.tap(switches.get(0));
        // Toggling the switch sets 0x1016 to 1, and the export limit's field becomes shown.
        AppRun.waitFor(() -> inverter.inverter().registers().get(0x1016) == 1);
        assertTrue(meter.findViewById(R.id.et_export_limitation_number).isShown());
        // The save ends with an alert dialog; the test waits for it before going back to the menu.
        AppRun.dialog(Dialog.class, g -> g.findViewById(R.id.tv_good_alert_title) != null);

        click(menu, 0);
        WifiBasicInfoActivity info = open(WifiBasicInfoActivity.class);
        assertEquals("SN:GRS5K2406140012", text(info, R.id.tv_sn_code));
        // The PV1 field may not exist yet while the page's rows are still being built, so a null
        // view counts as not ready.
        AppRun.waitFor(() -> {
            TextView pv1 = info.findViewById(R.id.tv_pv1_v);
            return pv1 != null && pv1.getText().toString().contains("362.5");
        });
    }

    @Test
    public void powerRegulationSavesALeadingPowerFactorAndRefusesALimitOver110() throws Exception {
        clickNamed(menu("grid"), R.string.local_power_regulation);
        WifiDeviceSetActivity page = open(WifiDeviceSetActivity.class);
        AppRun.waitFor(() -> text(page, R.id.et_1_2).length() > 0);
        settle();
        // A limit of 120 is refused with the power_limit out_of_range toast, and no request goes
        // out.
        type(page, R.id.et_1_1, "120");
        int before = inverter.peer().requestCount();
        tap(page, R.id.tv_action_2);
        assertEquals(page.getString(R.string.local_power_limit) + " " + page.getString(R.string.local_out_of_range),
                String.valueOf(ToastUtils.getLastText()));
        assertEquals(before, inverter.peer().requestCount());

        type(page, R.id.et_1_1, "80");
        type(page, R.id.et_1_2, "-0.9");
        tap(page, R.id.tv_action_2);
        // The test expects ten times the typed 80 (800) at 0x101C, 900 at 0x101E for the typed
        // -0.9, and 2 at 0x101D.
        AppRun.waitFor(() -> inverter.inverter().registers().get(0x101C) == 800);
        assertEquals(2, inverter.inverter().registers().get(0x101D));
        assertEquals(900, inverter.inverter().registers().get(0x101E));
        AppRun.waitFor(WifiJobsTest::replied);
    }

    @Test
    public void characteristicsSaveTheLimitsAndRefuseAReconnectionTimeTooShort() throws Exception {
        clickNamed(menu("grid"), R.string.local_characteristic_parameters);
        WifiDeviceSetActivity page = open(WifiDeviceSetActivity.class);
        // 60 in et_3_7 marks the end of the page's reads; a reconnection time of 20 is then
        // refused.
        AppRun.waitFor(() -> text(page, R.id.et_3_7).equals("60"));
        settle();
        type(page, R.id.et_3_7, "20");
        int before = inverter.peer().requestCount();
        tap(page, R.id.tv_action_2);
        assertEquals(page.getString(R.string.local_reconnection_time) + " " + page.getString(R.string.local_out_of_range),
                String.valueOf(ToastUtils.getLastText()));
        assertEquals(before, inverter.peer().requestCount());

        type(page, R.id.et_3_7, "120");
        type(page, R.id.et_3_5, "850");
        type(page, R.id.et_3_6, "420");
        tap(page, R.id.tv_action_2);
        // The wait needs both 1000 at 0x1038 and the peer's last request starting with that frame
        // prefix, so the test checks the save's write rather than an earlier value.
        AppRun.waitFor(() -> inverter.inverter().registers().get(0x1038) == 1000
                && String.valueOf(inverter.peer().lastRequest()).startsWith("01101038"));
        assertEquals(120, inverter.inverter().registers().get(0x101A));
        assertEquals(850, inverter.inverter().registers().get(0x1011));
        assertEquals(420, inverter.inverter().registers().get(0x1012));
        AppRun.waitFor(WifiJobsTest::replied);
    }

    /** Picks the option at index on the latest wheel picker and presses its OK. */
    public static void pickOnWheel(int index) {
        // Reads the picker by position: the first child of the content view is the root, its child
        // 2 is the NumberPicker, and child 2 of its child 0 is the OK button. Reordering that
        // layout breaks every wheel pick.
        Dialog picker = ShadowDialog.getLatestDialog();
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((android.widget.NumberPicker) root.getChildAt(2)).setValue(index);
        ((android.view.ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickInPopup(int index) {
        // Uses the latest popup window's list and clicks the view at index, as a tap on that row
        // would do.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(options.getAdapter().getView(index, null, options), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wattVarNeedsACurveThenSavesThePickedOne() throws Exception {
        // An Australian grid code (country 0): the menu offers V-Watt/V-Var.
        RecyclerView menu = menu("grid", inv -> inv.registers().write(0x1008, new int[]{0x0001}));
        clickNamed(menu, R.string.local_v_watt_v_var);
        WifiDeviceSetActivity page = open(WifiDeviceSetActivity.class);
        // please_choose in the curve field shows that no curve has been picked yet; saving then
        // gives the data_error toast and sends nothing.
        AppRun.waitFor(() -> text(page, R.id.tv_major_dnsp_s).equals(page.getString(R.string.local_please_choose)));
        settle();
        int before = inverter.peer().requestCount();
        tap(page, R.id.bnt_save);
        assertEquals(page.getString(R.string.local_data_error), String.valueOf(ToastUtils.getLastText()));
        assertEquals(before, inverter.peer().requestCount());

        tap(page, R.id.tv_major_dnsp_s);
        // Index 2 of the curve list is saved as 22 in 0x101D, that is 20 plus the index, the same
        // offset the comment at 1110 counts with.
        pickOnWheel(2);
        assertEquals(page.getResources().getStringArray(R.array.v_watt_v_var_lists)[2], text(page, R.id.tv_major_dnsp_s));
        tap(page, R.id.bnt_save);
        AppRun.waitFor(() -> inverter.inverter().registers().get(0x101D) == 22);
        AppRun.waitFor(WifiJobsTest::replied);
    }

    @Test
    public void drmNeedsACertificationWhenOnThenSavesBoth() throws Exception {
        // An Australian storage inverter with no certification chosen yet.
        openWithPassword(storeMenu(inv -> {
            // Register 0x3208 gets 1 and register 0x3277 gets 5; the DRM page then reads DRM as
            // closed.
            inv.registers().write(0x3208, new int[]{0x0001});
            inv.registers().write(0x3277, new int[]{5});
        }), R.string.local_energy_drm_set);
        WifiStoreDeviceSetActivity page = open(WifiStoreDeviceSetActivity.class);
        AppRun.waitFor(() -> text(page, R.id.tv_drm_status).equals(page.getString(R.string.local_energy_close)));
        settle();
        // the certification row shows only with DRM on
        assertFalse(page.findViewById(R.id.tv_drm_certification).isShown());
        tap(page, R.id.tv_drm_status);
        pickInPopup(0);
        assertTrue(page.findViewById(R.id.tv_drm_certification).isShown());
        int before = inverter.peer().requestCount();
        tap(page, R.id.bnt_save);
        // Saving with no certification gives please_choose plus drm_certification and sends
        // nothing.
        assertEquals(page.getString(R.string.local_please_choose) + " " + page.getString(R.string.local_drm_certification),
                String.valueOf(ToastUtils.getLastText()));
        assertEquals(before, inverter.peer().requestCount());

        tap(page, R.id.tv_drm_certification);
        pickInPopup(1);
        tap(page, R.id.bnt_save);
        AppRun.waitFor(() -> page.getString(R.string.local_data_set_successfully).equals(String.valueOf(ToastUtils.getLastText())));
        assertEquals(1, inverter.inverter().registers().get(0x3277));
        // Certification option 1 is saved as 1 in 0x3277, and DRM on is saved as 0x0400, bit 10,
        // in 0x3276.
        assertEquals(0x0400, inverter.inverter().registers().get(0x3276));
    }

    @Test
    public void exportLimitSavesTheLimitAndTheSwitchAndRefusesOneOverTheMaximum() throws Exception {
        clickNamed(storeMenu(), R.string.local_remote_control_electric_meter);
        WifiStoreDeviceSetActivity page = open(WifiStoreDeviceSetActivity.class);
        AppRun.waitFor(() -> text(page, R.id.tv_status).equals(page.getString(R.string.local_energy_close)));
        settle();
        tap(page, R.id.tv_status);
        // Option 0 of the status popup turns the export limit on, and the power content box
        // becomes visible.
        pickInPopup(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_power_content).getVisibility());
        // 7000 gets the isover toast; 3000 is saved to 0x3279, and 0x3635 holds 1 for the switch.
        type(page, R.id.et_power_number, "7000");
        int before = inverter.peer().requestCount();
        tap(page, R.id.bnt_save);
        assertEquals(page.getString(R.string.local_setting_param_isover), String.valueOf(ToastUtils.getLastText()));
        assertEquals(before, inverter.peer().requestCount());

        type(page, R.id.et_power_number, "3000");
        tap(page, R.id.bnt_save);
        AppRun.waitFor(() -> page.getString(R.string.local_set_success).equals(String.valueOf(ToastUtils.getLastText())));
        assertEquals(3000, inverter.inverter().registers().get(0x3279));
        assertEquals(1, inverter.inverter().registers().get(0x3635));
    }

    @Test
    public void storageInformationShowsTheModuleSnBoardVersionsAndBatteryCapacity() throws Exception {
        clickNamed(storeMenu(), R.string.local_romote_control_equipment_information);
        WifiBasicInfoActivity info = open(WifiBasicInfoActivity.class);
        RecyclerView rows = info.findViewById(R.id.rv_basic_info);
        AppRun.waitFor(() -> {
            rowsLaidOut(rows);
            // Rows are laid out again on each poll, because they arrive while the screen is still
            // reading; row 1 holds the module SN.
            return "W2406150077".equals(content(rows, 1));
        });
        assertEquals("V1.008", content(rows, 3));
        assertEquals("V1.032", content(rows, 4));
        // The battery capacity, read at the AC kind's register: the packs' 100 Ah, and no error toast.
        AppRun.waitFor(() -> {
            rowsLaidOut(rows);
            // More than six rows means the capacity row at position 5 exists, and it must read
            // 100Ah without the error_code02 toast.
            return rows.getAdapter().getItemCount() > 6;
        });
        assertEquals("100Ah", content(rows, 5));
        assertNotEquals(info.getString(R.string.local_error_code02), String.valueOf(ToastUtils.getLastText()));
    }

    private static String content(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content)).getText().toString();
    }

    /** The storage menu's battery row: the settings screen hands over to the battery list. */
    private WifiStoreBatterySetActivity batteryList() throws Exception {
        clickNamed(storeMenu(), R.string.local_cloud_expert_battery_set);
        // The settings screen started from the menu hands over to the battery list, so the list is
        // the second screen to be opened.
        open(WifiStoreDeviceSetActivity.class);
        WifiStoreBatterySetActivity list = open(WifiStoreBatterySetActivity.class);
        assertEquals(list.getString(R.string.local_cloud_expert_battery_set), text(list, R.id.tv_title));
        return list;
    }

    @Test
    public void batteryBrandNeedsAChoiceThenSavesIt() throws Exception {
        WifiStoreBatterySetActivity page = batteryList();
        tap(page, R.id.tv_battery_brand);
        // The list's entry and the brand page's value share an id: look inside the brand page.
        View brand = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WifiStoreBatteryBrandFragment).findFirst().get().getView();
        TextView chosen = brand.findViewById(R.id.tv_battery_brand);
        // N/A shows that no brand is set; next then gives the please_choose toast and sends
        // nothing.
        AppRun.waitFor(() -> chosen.getText().toString().equals("N/A"));
        settle();
        int before = inverter.peer().requestCount();
        tap(page, R.id.bnt_next);
        assertEquals(page.getString(R.string.local_please_choose), String.valueOf(ToastUtils.getLastText()));
        assertEquals(before, inverter.peer().requestCount());

        tap(page, R.id.rl_battery_brand);
        // Option 2 of the brand popup shows as pylon_can and is saved as 8 in 0x363B.
        pickInPopup(2);
        assertEquals(page.getString(R.string.local_pylon_can), chosen.getText().toString());
        tap(page, R.id.bnt_next);
        AppRun.waitFor(() -> inverter.inverter().registers().get(0x363B) == 8);
        AppRun.waitFor(WifiJobsTest::replied);
    }

    @Test
    public void batteryParametersSaveTheLimitsAndRefuseSocBoundsTooClose() throws Exception {
        WifiStoreBatterySetActivity page = batteryList();
        tap(page, R.id.tv_battery_params_set);
        AppRun.waitFor(() -> text(page, R.id.et_charge_curr).startsWith("50"));
        settle();
        // The high bound reads 95; with 60 and 55 the save is refused with a shall_be_more_than
        // toast.
        assertEquals("95", text(page, R.id.et_batchg_capacity_h));
        type(page, R.id.et_batchg_capacity_h, "60");
        type(page, R.id.et_batchg_capacity_l, "55");
        int before = inverter.peer().requestCount();
        tap(page, R.id.tv_action_2);
        assertTrue(String.valueOf(ToastUtils.getLastText()),
                String.valueOf(ToastUtils.getLastText()).contains(page.getString(R.string.local_shall_be_more_than)));
        assertEquals(before, inverter.peer().requestCount());

        type(page, R.id.et_batchg_capacity_h, "90");
        type(page, R.id.et_batchg_capacity_l, "30");
        type(page, R.id.et_charge_curr, "40");
        // 90, 30 and 40 need one confirmation, and then 0x3253 holds 400, ten times the typed
        // charge current.
        tap(page, R.id.tv_action_2);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_good_alert_pos).performClick();
        AppRun.waitFor(() -> page.getString(R.string.local_set_success).equals(String.valueOf(ToastUtils.getLastText())));
        assertEquals(400, inverter.inverter().registers().get(0x3253));
        assertEquals(90, inverter.inverter().registers().get(0x3273));
        assertEquals(30, inverter.inverter().registers().get(0x3274));
    }

    /** The basic-information screen of the grid stand-in, on its events tab. */
    private RecyclerView eventsTab(Consumer<ModbusInverter> data) throws Exception {
        RecyclerView menu = menu("grid", data);
        clickNamed(menu, R.string.local_romote_control_equipment_information);
        WifiBasicInfoActivity info = open(WifiBasicInfoActivity.class);
        com.google.android.material.tabs.TabLayout tabs = info.findViewById(R.id.tabLayout);
        assertEquals(info.getString(R.string.local_event_information),
                ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        // without the slide, which only frames drawn would end
        ((androidx.viewpager.widget.ViewPager) info.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return info.findViewById(R.id.event_recyclerview);
    }

    @Test
    public void eventsTabListsTheInvertersEventLog() throws Exception {
        RecyclerView events = eventsTab(inv -> { });
        AppRun.waitFor(() -> events.getAdapter().getItemCount() >= 2);
        rowsLaidOut(events);
        View first = events.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2025-06-10 06:12:05", ((TextView) first.findViewById(R.id.tv_datetime)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_content)).getText().length() > 0);
        assertEquals(View.VISIBLE, events.getVisibility());
    }

    @Test
    public void eventsTabShowsNoDataForAnEmptyLog() throws Exception {
        int[] empty = new int[50];
        // Fifty registers of 0xFFFF from 0x0B00 leave the log with no entry, so the list goes GONE
        // and ll_no_data shows.
        java.util.Arrays.fill(empty, 0xFFFF);
        RecyclerView events = eventsTab(inv -> inv.registers().write(0x0B00, empty));
        View noData = ((View) events.getParent()).getRootView().findViewById(R.id.ll_no_data);
        AppRun.waitFor(() -> events.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        // the box holds its note, drawn in the window
        TextView note = (TextView) ((android.view.ViewGroup) noData).getChildAt(0);
        assertEquals(noData.getContext().getString(R.string.chart_tv_no_data), note.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.assertDrawn(note);
    }

    /** Communication settings, then its RS485 row. */
    private WifiGridR485SetActivity rs485(Consumer<ModbusInverter> data) throws Exception {
        RecyclerView menu = menu("grid", data);
        clickNamed(menu, R.string.local_remote_control_communication_config);
        WifiDeviceSetActivity config = open(WifiDeviceSetActivity.class);
        // The RS485 row of the communication page opens the RS485 screen, which the test opens in
        // turn.
        tap(config, R.id.layout_rs485_set);
        return open(WifiGridR485SetActivity.class);
    }

    @Test
    public void rs485ShowsAndSavesTheAddressAndBaudRate() throws Exception {
        WifiGridR485SetActivity page = rs485(inv -> { });
        AppRun.waitFor(() -> text(page, R.id.et_baud).equals("9600"));
        assertEquals("1", text(page, R.id.et_postal_address));
        settle();
        tap(page, R.id.et_postal_address);
        // Wheel index 4 for the address and index 7 for the baud rate are saved together as 0x0507
        // in 0x8F1D.
        pickOnWheel(4);
        tap(page, R.id.et_baud);
        pickOnWheel(7);
        tap(page, R.id.tv_action_2);
        AppRun.waitFor(() -> inverter.inverter().registers().get(0x8F1D) == 0x0507);
        AppRun.waitFor(WifiJobsTest::replied);
    }

    @Test
    public void rs485RefusesToSaveAnUnknownBaudRate() throws Exception {
        // 0x01FF gives a baud rate the page does not know, so the field shows N/A and saving gives
        // the isNull toast.
        WifiGridR485SetActivity page = rs485(inv -> inv.registers().write(0x8F1D, new int[]{0x01FF}));
        AppRun.waitFor(() -> text(page, R.id.et_baud).equals("N/A"));
        settle();
        int before = inverter.peer().requestCount();
        tap(page, R.id.tv_action_2);
        assertEquals(page.getString(R.string.local_setting_param_isNull), String.valueOf(ToastUtils.getLastText()));
        assertEquals(before, inverter.peer().requestCount());
    }

    /** The peer's request count once the screen's reads have stopped arriving. */
    private static int settledRequestCount(WifiInverterStandIn inverter) throws InterruptedException {
        // Loops until two readings 300 ms apart match; it starts at -1 so that at least two
        // readings are taken. Thread.sleep adds real time to the looper time for work that runs
        // off the main looper.
        int count = -1;
        while (count != inverter.peer().requestCount()) {
            count = inverter.peer().requestCount();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(300);
        }
        return count;
    }

    @Test
    public void acCharacteristicsSaveKeepsTheMaskAndSafetyModeRead() throws Exception {
        // Function mask 0x0005 and safety mode bit 1 read; saved without opening either list.
        RecyclerView menu = menu("ac", inv -> {
            inv.registers().write(0x3309, new int[]{0x0005});
            inv.registers().write(0x3376, new int[]{0x0002});
        });
        openWithPassword(menu, R.string.local_characteristic_parameters);
        WifiAcDeviceSetActivity page = open(WifiAcDeviceSetActivity.class);
        AppRun.waitFor(() -> text(page, R.id.et_reconnect).equals("60"));
        settle();
        type(page, R.id.et_clear_wrong, "60");
        tap(page, R.id.tv_action2);
        // Confirms the alert the save brings up; without that, no write goes out.
        AppRun.dialog(Dialog.class, d -> d.findViewById(R.id.bt_good_alert_pos) != null)
                .findViewById(R.id.bt_good_alert_pos).performClick();
        // Waits until the last request is the write to 0x3376, then checks that both values read
        // earlier, 0x0005 and 0x0002, were written back as read.
        AppRun.waitFor(() -> String.valueOf(inverter.peer().lastRequest()).startsWith("01103376"));
        assertEquals(0x0005, inverter.inverter().registers().get(0x3309));
        assertEquals(0x0002, inverter.inverter().registers().get(0x3376));
        AppRun.waitFor(WifiJobsTest::replied);
    }

    @Test
    public void meterSavesTheExportCurrentAndKeepsTheCurrentModeRead() throws Exception {
        // Export limit on, in current mode (1013 = 1) at 5.00 A.
        RecyclerView menu = menu("grid", inv -> inv.registers().write(0x1013, new int[]{1, 0, 500, 1}));
        openWithPassword(menu, R.string.local_remote_control_electric_meter);
        WifiDeviceSetActivity meter = open(WifiDeviceSetActivity.class);
        AppRun.waitFor(() -> text(meter, R.id.tv_data_overage).equals("[0 ~ 5500]"));
        settle();
        assertEquals(meter.getString(R.string.local_current_mode), text(meter, R.id.tv_mode));
        // 10 typed in current mode is saved as 1000 in 0x1015, in the same 0.01 A steps as the
        // seeded 500 for 5.00 A; 0x1013 keeps 1.
        type(meter, R.id.et_power_number, "10");
        tap(meter, R.id.tv_save_power);
        AppRun.waitFor(() -> String.valueOf(inverter.peer().lastRequest()).startsWith("01101013"));
        AppRun.waitFor(WifiJobsTest::replied);
        assertEquals(1000, inverter.inverter().registers().get(0x1015));
        assertEquals(1, inverter.inverter().registers().get(0x1013));
    }

    @Test
    public void storageMenuRefreshesTheRouteStatusEachTimeTheUserComesBack() throws Exception {
        connect("storage");
        ActivityController<WifiStoreMainActivity> controller =
                Robolectric.buildActivity(WifiStoreMainActivity.class, AppRun.started(WifiStoreMainActivity.class));
        screens.add(controller.setup());
        WifiStoreMainActivity main = controller.get();
        RecyclerView menu = main.findViewById(R.id.recyclerView_list);
        AppRun.waitFor(() -> menu.getAdapter().getItemCount() > 0);
        settle();
        // away (another screen) and back, twice; the router joins in between
        controller.pause().stop().restart().start().resume();
        AppRun.waitFor(WifiJobsTest::replied);
        settle();
        assertEquals(main.getString(R.string.local_routing_not_currently_configured), text(main, R.id.configWifiStatus));
        // Writing 0 to 0x81CE between the two returns makes the second return show
        // configured_routing.
        inverter.inverter().registers().write(0x81CE, new int[]{0});
        controller.pause().stop().restart().start().resume();
        AppRun.waitFor(() -> main.getString(R.string.local_configured_routing).equals(text(main, R.id.configWifiStatus)));
        AppRun.waitFor(WifiJobsTest::replied);
    }

    @Test
    public void gridMenuDoesNotReopenTheSafetySettingsWhenTheUserComesBack() throws Exception {
        // 0xFFFF at 0x1008 leaves the safety standard unset, so the main screen starts the
        // settings screen once.
        connect("grid", inv -> inv.registers().write(0x1008, new int[]{0xFFFF}));
        ActivityController<WifiMainActivity> controller =
                Robolectric.buildActivity(WifiMainActivity.class, AppRun.started(WifiMainActivity.class));
        screens.add(controller.setup());
        // no safety standard set: the settings screen opens once, the user backs out of it
        AppRun.started(WifiDeviceSetActivity.class);
        settle();
        controller.pause().stop().restart().start().resume();
        AppRun.waitFor(WifiJobsTest::replied);
        settle();
        // Coming back must not start the settings screen a second time.
        assertNull(AppRun.nextStarted());
    }

    @Test
    public void storageMenuOpensTheRouterSettingsFromTheRoutePanel() throws Exception {
        RecyclerView menu = storeMenu();
        settle();
        // The menu's context is the storage main screen, and its route panel opens the router
        // settings.
        tap((Activity) menu.getContext(), R.id.rl_config_wifi);
        open(WifiConfigActivity.class);
        settle();
    }

    @Test
    public void acDrmListShowsTheEntriesTheInverterHasOn() throws Exception {
        // DRM on (3376 bit 10) with DRM0 and DRM2 set in the list word 4018.
        RecyclerView menu = menu("ac", inv -> {
            inv.registers().write(0x3376, new int[]{0x0400});
            // 0x0005 sets bits 0 and 2, so the four checkboxes read true, false, true, false.
            inv.registers().write(0x4018, new int[]{0x0005});
        });
        openWithPassword(menu, R.string.local_energy_drm_set);
        WifiAcDeviceSetActivity page = open(WifiAcDeviceSetActivity.class);
        // the list is read after the status, and the loading ends with the last read
        AppRun.waitFor(() -> text(page, R.id.tv_drm_status).equals(page.getString(R.string.local_energy_open)) && replied());
        settle();
        tap(page, R.id.rl_drm_list);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            checked.add(((CompoundButton) rows.getAdapter().getView(i, null, rows).findViewById(R.id.cb_name)).isChecked());
        }
        assertEquals(java.util.Arrays.asList(true, false, true, false), checked);
    }

    @Test
    public void routerConfigForAnotherRouterTypedByHandSendsNoRouterIdOfTheOldOne() throws Exception {
        WifiConfigActivity config = routerConfig();
        assertEquals(224, inverter.inverter().registers().get(0x81BD));

        type(config, R.id.et_router_ssid, "Office");
        type(config, R.id.et_router_pwd, "office-pass");
        tap(config, R.id.tv_action_2);
        AppRun.waitFor(() -> "Office".equals(inverter.inverter().registers().text(0x8197, 16)));
        // the static address block's router ID (BSSID) is left unset, not HomeNet's
        assertEquals(0, inverter.inverter().registers().get(0x81BD));
        assertEquals(0, inverter.inverter().registers().get(0x81BE));
        assertEquals(0, inverter.inverter().registers().get(0x81BF));
        AppRun.waitFor(WifiJobsTest::replied);
    }

    @Test
    public void wattVarAsksForACurveWhenTheInverterHoldsOneBeyondTheList() throws Exception {
        // Australian grid code; reactive mode 38, one past the last curve (20 + 17).
        RecyclerView menu = menu("grid", inv -> {
            inv.registers().write(0x1008, new int[]{0x0001});
            // 38 is one past 37, the last curve the comment counts, so the page shows
            // please_choose and hides the detail button.
            inv.registers().write(0x101D, new int[]{38});
        });
        clickNamed(menu, R.string.local_v_watt_v_var);
        WifiDeviceSetActivity page = open(WifiDeviceSetActivity.class);
        // Waits for the read of 0x101D to be the last request before the settle that follows.
        AppRun.waitFor(() -> String.valueOf(inverter.peer().lastRequest()).startsWith("0103101D"));
        settle();
        assertEquals(page.getString(R.string.local_please_choose), text(page, R.id.tv_major_dnsp_s));
        assertFalse(page.findViewById(R.id.bnt_see_detail).isShown());
    }
}
