/*
 * Drives each settings page of the grid, storage and ac kinds through the device menu with BleRun,
 * and checks what the page shows against the inverter's registers. Tests seed registers with
 * inverter().registers().write before the menu opens. A save is checked in the register itself,
 * often with waitFor because writes go out in turn, and again by opening the page anew so that the
 * value read back can be seen. Refusals are checked through the toast and an unchanged count of
 * inverter.requests(). tap, pick, pickTime and period wrap the clicks, popup choices, time picker
 * and row binding that the tests repeat.
 */
package com.norverio.connection.ble.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleRun;
import com.norverio.connection.ble.activity.BleAcDeviceSetActivity;
import com.norverio.connection.ble.activity.BleCommonSysSetActivity;
import com.norverio.connection.ble.activity.BleDeviceSetActivity;
import com.norverio.connection.ble.activity.BleMainActivity;
import com.norverio.connection.ble.activity.BleStoreBatterySetActivity;
import com.norverio.connection.ble.activity.BleStoreDeviceSetActivity;
import com.norverio.connection.ble.activity.BleTimeOfUseModeActivity;
import com.norverio.connection.utils.LocalConstants;
import com.pelvenix.operation.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings pages of an inverter reached over BLE, each opened from the device menu as
 * BleMainListAdapter opens it: the values read from the inverter stand-in, a save read back
 * from its registers, a refused input.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSettingsJobsTest {

    private BleRun run;

    @After
    public void tearDown() {
        // This closes whichever run is current; a test that changes kind has already closed its
        // first run.
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void powerRegulationSavesTheLimitAndShowsItAgain() throws Exception {
        run = BleRun.of("grid");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleDeviceSetActivity page = run.page(menu, 7, null, BleDeviceSetActivity.class);
        // The field stays empty until the inverter's reply fills it, so the test waits for any
        // text first.
        AppRun.waitFor(() -> !BleRun.text(page, R.id.et_4_1).isEmpty());
        // 100.0 is the register value 1000 in tenths of a percent.
        assertEquals("100.0", BleRun.text(page, R.id.et_4_1));
        ((EditText) page.findViewById(R.id.et_4_1)).setText("80.0");
        BleRun.idle();
        // tv_action_2 saves the power section; typing 80.0 makes the register 800, ten times the
        // value.
        page.findViewById(R.id.tv_action_2).performClick();
        BleRun.idle();
        assertEquals(800, run.register(0x101C));

        // A second page opened from the same menu reads the register anew, so the 80.0 it shows
        // comes from the inverter, not from the first page.
        BleDeviceSetActivity again = run.page(menu, 7, null, BleDeviceSetActivity.class);
        AppRun.waitFor(() -> !BleRun.text(again, R.id.et_4_1).isEmpty());
        assertEquals("80.0", BleRun.text(again, R.id.et_4_1));
    }

    @Test
    public void aPowerLimitAbove110IsRefused() throws Exception {
        run = BleRun.of("grid");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleDeviceSetActivity page = run.page(menu, 7, null, BleDeviceSetActivity.class);
        AppRun.waitFor(() -> !BleRun.text(page, R.id.et_4_1).isEmpty());
        // The request count before the save; if it is the same afterwards, the page sent nothing
        // for the value out of range.
        int requests = run.inverter.requests().size();
        ((EditText) page.findViewById(R.id.et_4_1)).setText("120");
        BleRun.idle();
        page.findViewById(R.id.tv_action_2).performClick();
        BleRun.idle();
        // Only the end of the toast is fixed to the range text; its start is left open.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast()
                .endsWith(RuntimeEnvironment.getApplication().getString(R.string.local_out_of_range)));
        assertEquals(requests, run.inverter.requests().size());
        // Still 1000, that is 100.0 %, the value that was read.
        assertEquals(1000, run.register(0x101C));
    }

    @Test
    public void gridProtectionParametersShowEachValueReadUnderItsNameAndASaveCountsDownTheRestart() throws Exception {
        run = BleRun.of("grid");
        BleDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 5, null, BleDeviceSetActivity.class);
        // et22 is the ISO limit field, and it fills once 0x1019 has been read.
        AppRun.waitFor(() -> !BleRun.text(page, R.id.et22).isEmpty());
        // only the BLE set of inputs shows, not the Wi-Fi page's (et_21...) of the same layout
        assertTrue(page.findViewById(R.id.et21).isShown());
        assertTrue(!page.findViewById(R.id.et_21).isShown());
        // ISO limit 0x1019 = 100 kOhm, overfrequency 0x1027 = 51.50 Hz: each under its name
        List<String> texts = AppRun.texts(page);
        // Labels are checked through their neighbours in the list: each value's text comes right
        // after its label.
        assertEquals(page.getString(R.string.local_ios_restrictions), texts.get(texts.indexOf("100") - 1));
        // This also checks the English words of the label, not only its resource.
        assertTrue(texts.get(texts.indexOf("100") - 1), texts.get(texts.indexOf("100") - 1).startsWith("ISO limit"));
        assertEquals(page.getString(R.string.local_over_frequency_protection), texts.get(texts.indexOf("51.50") - 1));

        ((EditText) page.findViewById(R.id.et22)).setText("250");
        BleRun.idle();
        // tv_action2, without the underscore, saves this page's protection section.
        page.findViewById(R.id.tv_action2).performClick();
        // The register may be written after the click returns, so the test waits for 250 instead
        // of reading it once.
        AppRun.waitFor(() -> run.register(0x1019) == 250);
        // the restart countdown tells what it waits for while it counts
        Dialog countdown = AppRun.dialog(Dialog.class, d -> d.findViewById(R.id.tv_number) != null);
        // The countdown's number appears after the dialog opens; the notice text is checked once
        // the count is running.
        AppRun.waitFor(() -> !((TextView) countdown.findViewById(R.id.tv_number)).getText().toString().isEmpty());
        assertEquals(page.getString(R.string.local_wifi_grid_device_restart),
                ((TextView) countdown.findViewById(R.id.tv_notice)).getText().toString());
    }

    @Test
    public void quickSetupShowsTheSafetyStandardAndClock() throws Exception {
        run = BleRun.of("grid");
        BleDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 2, null, BleDeviceSetActivity.class);
        List<String> texts = AppRun.texts(page);
        // The clock read from the inverter is shown as year-month-day hour:minute.
        assertTrue(texts.toString(), texts.contains("Germany") && texts.contains("VDE0126") && texts.contains("2025-06-14 10:30"));
    }

    @Test
    public void protectionParametersShowTheLimitsRead() throws Exception {
        run = BleRun.of("storage");
        BleStoreDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 5, null, BleStoreDeviceSetActivity.class);
        List<String> texts = AppRun.texts(page);
        // The value read, with its limits shown as [min~max] with one decimal.
        assertTrue(texts.toString(), texts.contains("253.0") && texts.contains("[220.0~276.0]"));
    }

    @Test
    public void characteristicParametersNeedThePassword() throws Exception {
        run = BleRun.of("ac");
        // Entry 6 asks for the password, and page types it into the dialog before it expects the
        // settings activity.
        BleAcDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 6, "201561", BleAcDeviceSetActivity.class);
        List<String> texts = AppRun.texts(page);
        // The DC component of 250 with its range [0~3000], as read.
        assertTrue(texts.toString(), texts.contains("250") && texts.contains("[0~3000]"));
    }

    @Test
    public void storageWorkModeOffersTheThreeModesAndMarksTheOneRead() throws Exception {
        // The mode register is written before the menu opens, so the page's first read already
        // finds mode 2.
        run = BleRun.of("storage");
        // backup mode (2) at 0x3247
        run.inverter.inverter().registers().write(0x3247, new int[]{2});
        BleStoreDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 8, null, BleStoreDeviceSetActivity.class);
        String texts = AppRun.texts(page).toString();
        assertTrue(texts, texts.contains("Self-consumption mode") && texts.contains("Time-of-use mode") && texts.contains("Backup mode"));
        ImageView backup = page.findViewById(R.id.iv_select3);
        // The mark is set only after the read arrives, so the test waits until the third option's
        // image comes from select_pressed; the first option must then show select_none.
        AppRun.waitFor(() -> shadowOf(backup.getDrawable()).getCreatedFromResId() == R.drawable.select_pressed);
        ImageView selfConsumption = page.findViewById(R.id.iv_select1);
        assertEquals(R.drawable.select_none, shadowOf(selfConsumption.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void acBatterySetupOpens() throws Exception {
        run = BleRun.of("ac");
        BleAcDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 4, null, BleAcDeviceSetActivity.class);
        // the battery settings read: 54.0 (charge voltage), 95 (SOC limit)
        List<String> texts = AppRun.texts(page);
        // The test checks at once, with no waitFor, so these values are already on the page when
        // page returns.
        assertTrue(texts.toString(), texts.contains("54.0") && texts.contains("95"));
    }

    @Test
    public void quickSetupSavesTheClockAndShowsItAgain() throws Exception {
        run = BleRun.of("grid");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleDeviceSetActivity page = run.page(menu, 2, null, BleDeviceSetActivity.class);
        ((TextView) page.findViewById(R.id.tv_time)).setText("2025-07-01 08:15");
        // The time text is set directly on the view, without the picker, and the save sends what
        // the view holds.
        page.findViewById(R.id.tv_action_2).performClick();
        // the safety standard is written first, the clock a second later
        AppRun.waitFor(() -> run.register(0x8021) == 0x0701);
        // The year is stored as a plain number.
        assertEquals(2025, run.register(0x8020));
        // Hour and minute as two bytes: 0x080F is 08:15, where 0x0F is 15.
        assertEquals(0x080F, run.register(0x8022));

        BleDeviceSetActivity again = run.page(menu, 2, null, BleDeviceSetActivity.class);
        List<String> texts = AppRun.texts(again);
        // The page opened anew shows the new clock and keeps the standard that was saved with it.
        assertTrue(texts.toString(), texts.contains("2025-07-01 08:15") && texts.contains("VDE0126"));
    }

    @Test
    public void maintenanceSwitchesTheInverterOffAndShowsItAgain() throws Exception {
        run = BleRun.of("grid");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleDeviceSetActivity page = run.page(menu, 1, "201561", BleDeviceSetActivity.class);
        Switch onOff = page.findViewById(R.id.shoutdown_swich);
        // The switch starts out checked from the value read; clicking it asks for confirmation
        // before anything is written.
        assertTrue(onOff.isChecked());
        onOff.performClick();
        BleRun.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.local_device_maintenance_shutdown),
                ((TextView) confirm.findViewById(R.id.tv_good_alert_title)).getText().toString());
        // Only the confirm button writes, and 0x1037 then becomes 0.
        confirm.findViewById(R.id.bt_good_alert_pos).performClick();
        BleRun.idle();
        assertEquals(0, run.register(0x1037));

        BleDeviceSetActivity again = run.page(menu, 1, "201561", BleDeviceSetActivity.class);
        // The page opened anew reads 0 and shows the switch off.
        assertTrue(!((Switch) again.findViewById(R.id.shoutdown_swich)).isChecked());
    }

    @Test
    public void storageBackupModeSavesItsValuesAndShowsThemAgain() throws Exception {
        run = BleRun.of("storage");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleStoreDeviceSetActivity page = run.page(menu, 8, null, BleStoreDeviceSetActivity.class);
        // The backup row opens a dialog whose three fields are typed and confirmed before the
        // page's next step sends them.
        page.findViewById(R.id.rl_back_up_mode).performClick();
        BleRun.idle();
        Dialog backup = ShadowDialog.getLatestDialog();
        ((EditText) backup.findViewById(R.id.et_value)).setText("80");
        ((EditText) backup.findViewById(R.id.et_charge_power_value)).setText("2000");
        ((EditText) backup.findViewById(R.id.et_discharge_power_value)).setText("2500");
        backup.findViewById(R.id.btn_pos).performClick();
        BleRun.idle();
        // tv_next_step writes the mode together with the dialog's values; the test waits for the
        // mode register and then checks the rest.
        page.findViewById(R.id.tv_next_step).performClick();
        AppRun.waitFor(() -> run.register(0x3247) == 2);
        // 80 goes to 0x3271, 2000 to 0x3637 and 2500 to 0x3638, each stored just as it was typed.
        assertEquals(80, run.register(0x3271));
        assertEquals(2000, run.register(0x3637));
        assertEquals(2500, run.register(0x3638));

        BleStoreDeviceSetActivity again = run.page(menu, 8, null, BleStoreDeviceSetActivity.class);
        again.findViewById(R.id.rl_back_up_mode).performClick();
        BleRun.idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog of the page opened anew is filled from the registers read, not from the first
        // page's fields.
        assertEquals("80", ((EditText) shown.findViewById(R.id.et_value)).getText().toString());
        assertEquals("2500", ((EditText) shown.findViewById(R.id.et_discharge_power_value)).getText().toString());
    }

    @Test
    public void exportLimitShowsTheModeAndTheLimitOfTheRatedPower() throws Exception {
        run = BleRun.of("grid");
        // export limit on (function mask B 0x1016, bit 0): the page shows its mode and limit
        run.inverter.inverter().registers().write(0x1016, new int[]{0x0001});
        BleDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 12, "201561", BleDeviceSetActivity.class);
        // mode 0x1013 = 0 (per-phase power), limit 0x1014 = 0 thousandths of the rated 5000 W (0x1007),
        // at most 1.1 times the rated power
        List<String> texts = AppRun.texts(page);
        // The rated 5000 W times 1.1 gives the upper bound, 5500; local_phase_power is the label
        // of mode 0.
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.local_phase_power)) && texts.contains("[0 ~ 5500]"));
        // A limit register of 0 shows as 0.
        assertEquals("0", BleRun.text(page, R.id.et_export_limitation_number));
    }

    @Test
    public void australianDrmAndVoltWattPagesShowTheValuesRead() throws Exception {
        run = BleRun.of("ac");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleAcDeviceSetActivity drm = run.page(menu, 10, "201561", BleAcDeviceSetActivity.class);
        // DRM 0x3376 = 0 (off): the certification row (0x3378 = 1, AS 4777.3) is hidden
        List<String> texts = AppRun.texts(drm);
        // The DRM state shows as Off, and the certification text does not appear among the page's
        // texts.
        assertTrue(texts.toString(), texts.contains("Off") && !texts.contains("AS 4777.3"));
        // The volt-watt page is entry 14, and it opens without a password.
        BleAcDeviceSetActivity curve = run.page(menu, 14, null, BleAcDeviceSetActivity.class);
        // the curves of the standard read at 0x3308 (AS 4777)
        texts = AppRun.texts(curve);
        assertTrue(texts.toString(), texts.contains("AS 4777") && texts.contains("207 V") && texts.contains("30% Lagging"));
    }

    @Test
    public void storageBatterySettingsSaveTheBrandAndAParameterThatReadsBack() throws Exception {
        run = BleRun.of("storage");
        BleStoreDeviceSetActivity from = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 4, null, BleStoreDeviceSetActivity.class);
        // The battery entry's page goes on to start the battery settings activity, which startNext
        // builds here.
        BleStoreBatterySetActivity page = run.startNext(from, BleStoreBatterySetActivity.class);
        // the list, brand and parameter pages, shown one at a time
        List<View> pages = new ArrayList<>();
        // The fragments' root views in the manager's order (list, brand, parameters); tap uses
        // them to look for views only inside one page.
        page.getSupportFragmentManager().getFragments().forEach(f -> pages.add(f.getView()));
        List<String> texts = AppRun.texts(page);
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.local_battery_brand)));
        // Opening the brand page starts its read of the brand key.
        tap(pages.get(0), R.id.tv_battery_brand);
        // brand key 0x363B = 1 is none of the brands offered
        TextView brand = pages.get(1).findViewById(R.id.tv_battery_brand);
        // Key 1 matches none of the brands offered, so N/A is shown.
        AppRun.waitFor(() -> brand.getText().toString().equals("N/A"));
        tap(pages.get(1), R.id.rl_battery_brand);
        // The option at index 2 saves brand key 8, whose label is the local_pylon_can string.
        pick(2);
        tap(pages.get(1), R.id.bnt_next);
        AppRun.waitFor(() -> run.register(0x363B) == 8);
        assertEquals(page.getString(R.string.local_pylon_can), brand.getText().toString());

        // Back to the list page, then on to the parameters page, which reads the current limits.
        tap(pages.get(1), R.id.iv_action_1);
        tap(pages.get(0), R.id.tv_battery_params_set);
        // charge and discharge current limits 0x3253/0x3254 = 500 (0.1 A); SOC limits typed anew
        EditText discharge = pages.get(2).findViewById(R.id.et_discharge_curr);
        // 500 in tenths of an ampere is shown as 50.0.
        AppRun.waitFor(() -> discharge.getText().toString().equals("50.0"));
        discharge.setText("40.0");
        ((EditText) pages.get(2).findViewById(R.id.et_batchg_capacity_h)).setText("90");
        ((EditText) pages.get(2).findViewById(R.id.et_batchg_capacity_l)).setText("30");
        // The save asks for confirmation, and the success toast is waited for before the register
        // is checked.
        tap(pages.get(2), R.id.tv_action_2);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_good_alert_pos).performClick();
        AppRun.waitFor(() -> page.getString(R.string.local_set_success).equals(ShadowToast.getTextOfLatestToast()));
        // 40.0 A is stored as 400 tenths.
        assertEquals(400, run.register(0x3254));
        tap(pages.get(2), R.id.iv_action_1);
        // The field is cleared first, so that a 40.0 appearing again must come from a new read and
        // not from the old text.
        discharge.setText("");
        tap(pages.get(0), R.id.tv_battery_params_set);
        AppRun.waitFor(() -> discharge.getText().toString().equals("40.0"));
    }

    @Test
    public void storageH2LedModeFromMaintenanceSavesAModeThatReadsBack() throws Exception {
        // The device type register is set to 0x0059 before the menu opens, so the maintenance page
        // includes the LED row.
        run = BleRun.of("storage");
        // an H2 storage inverter (type 0x0059): the maintenance page offers its LED mode
        run.inverter.inverter().registers().write(0x8F00, new int[]{0x0059});
        BleStoreDeviceSetActivity maintenance = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 1, "201561", BleStoreDeviceSetActivity.class);
        assertTrue(AppRun.texts(maintenance).contains(maintenance.getString(R.string.local_led_controller)));
        // The LED row starts a second BleStoreDeviceSetActivity from the maintenance page.
        tap(maintenance.getWindow().getDecorView(), R.id.layout_led);
        BleStoreDeviceSetActivity led = run.startNext(maintenance, BleStoreDeviceSetActivity.class);
        // mode 0x8017 = 0: all off
        assertEquals(led.getString(R.string.local_all_off), BleRun.text(led, R.id.tv_status));
        tap(led.getWindow().getDecorView(), R.id.tv_status);
        // The option at index 3 saves mode 3, which reads back as local_all_light.
        pick(3);
        // right_menu saves the mode; the test waits on the register because the write goes out
        // later.
        tap(led.getWindow().getDecorView(), R.id.right_menu);
        AppRun.waitFor(() -> run.register(0x8017) == 3);

        // The maintenance page is still open, so the LED page is started from it again and reads
        // the saved mode.
        tap(maintenance.getWindow().getDecorView(), R.id.layout_led);
        BleStoreDeviceSetActivity again = run.startNext(maintenance, BleStoreDeviceSetActivity.class);
        assertEquals(led.getString(R.string.local_all_light), BleRun.text(again, R.id.tv_status));
    }

    @Test
    public void serverAddressIsRefusedOverBluetoothForTheGridKindAndSavedForTheStorageKind() throws Exception {
        run = BleRun.of("grid");
        // For the grid kind the server page refuses to save over BLE, showing a toast and sending
        // no request.
        BleCommonSysSetActivity grid = serverPage(run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 9, null, BleDeviceSetActivity.class));
        int requests = run.inverter.requests().size();
        tap(grid.getWindow().getDecorView(), R.id.tv_action_2);
        assertEquals(grid.getString(R.string.local_ble_mode_can_not_be_modify), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, run.inverter.requests().size());
        // The first run is closed before the second one, so its link and screens are gone when the
        // storage kind opens.
        run.close();

        run = BleRun.of("storage");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleCommonSysSetActivity page = serverPage(run.page(menu, 9, null, BleStoreDeviceSetActivity.class));
        // server 0x8F3E = 127.0.0.1, port 0x8F4E = 8883
        AppRun.waitFor(() -> BleRun.text(page, R.id.et_ip_port).equals("8883"));
        // Once the port shows, the address is checked without waiting again.
        assertEquals("127.0.0.1", BleRun.text(page, R.id.et_ip_adress));
        ((EditText) page.findViewById(R.id.et_ip_adress)).setText("127.0.0.9");
        ((EditText) page.findViewById(R.id.et_ip_port)).setText("9001");
        tap(page.getWindow().getDecorView(), R.id.tv_action_2);
        // The test waits for the port; the address is then read as text from 0x8F3E.
        AppRun.waitFor(() -> run.register(0x8F4E) == 9001);
        assertEquals("127.0.0.9", run.inverter.inverter().registers().text(0x8F3E, 16));

        BleCommonSysSetActivity again = serverPage(run.page(menu, 9, null, BleStoreDeviceSetActivity.class));
        // The page opened anew reads the new address back.
        AppRun.waitFor(() -> BleRun.text(again, R.id.et_ip_adress).equals("127.0.0.9"));
    }

    /** The communication page's system row opens the server address page. */
    private BleCommonSysSetActivity serverPage(Activity config) {
        // Clicks the system row in the page's window and returns the server address activity that
        // the click starts.
        tap(config.getWindow().getDecorView(), R.id.layout_sys_config);
        return run.startNext(config, BleCommonSysSetActivity.class);
    }

    @Test
    public void exportLimitSavesALimitThatReadsBack() throws Exception {
        run = BleRun.of("grid");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleDeviceSetActivity page = run.page(menu, 12, "201561", BleDeviceSetActivity.class);
        ((EditText) page.findViewById(R.id.et_export_limitation_number)).setText("2750");
        // 2750 W out of the rated 5000 W is 0.55, so 550 thousandths are stored.
        tap(page.getWindow().getDecorView(), R.id.tv_save_export_limitation);
        // thousandths of the rated 5000 W (0x1007)
        AppRun.waitFor(() -> run.register(0x1014) == 550);

        BleDeviceSetActivity again = run.page(menu, 12, "201561", BleDeviceSetActivity.class);
        // Reading 550 back gives 2750 again: 550 x 5000 / 1000.
        AppRun.waitFor(() -> BleRun.text(again, R.id.et_export_limitation_number).equals("2750"));
    }

    @Test
    public void australianDrmSavesTheCertificationPicked() throws Exception {
        run = BleRun.of("ac");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleAcDeviceSetActivity page = run.page(menu, 10, "201561", BleAcDeviceSetActivity.class);
        // 0x3378 = 1: AS 4777.3
        tap(page.getWindow().getDecorView(), R.id.tv_drm_certification);
        // Option 0 saves 0 to 0x3378, which reads back as local_as47772.
        pick(0);
        tap(page.getWindow().getDecorView(), R.id.bnt_save);
        // The toast is waited for because the reply to the save comes later; only after it is the
        // register checked.
        AppRun.waitFor(() -> page.getString(R.string.local_data_set_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, run.register(0x3378));

        BleAcDeviceSetActivity again = run.page(menu, 10, "201561", BleAcDeviceSetActivity.class);
        AppRun.waitFor(() -> BleRun.text(again, R.id.tv_drm_certification).equals(again.getString(R.string.local_as47772)));
    }

    @Test
    public void gridVoltWattSavesTheResponseSwitchedOn() throws Exception {
        // The grid code is written before the menu opens, because the menu decides from it whether
        // to list entry 14.
        run = BleRun.of("grid");
        // an Australian grid code (country 0) at 0x1008: the menu offers Volt-Watt
        run.inverter.inverter().registers().write(0x1008, new int[]{0x0001});
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleDeviceSetActivity page = run.page(menu, 14, null, BleDeviceSetActivity.class);
        // function mask 0x1009 = 0: Volt-Watt off
        assertEquals("disable", BleRun.text(page, R.id.tv_volt_watt));
        tap(page.getWindow().getDecorView(), R.id.tv_volt_watt);
        // Option 0 turns the response on, and the save sets bit 14 of the function mask, 0x4000.
        pick(0);
        tap(page.getWindow().getDecorView(), R.id.bnt_save);
        AppRun.waitFor(() -> run.register(0x1009) == 0x4000);

        BleDeviceSetActivity again = run.page(menu, 14, null, BleDeviceSetActivity.class);
        AppRun.waitFor(() -> BleRun.text(again, R.id.tv_volt_watt).equals("enable"));
    }

    private static void pick(int index) {
        // The choices are the ListView of the newest popup window; the click gives index as both
        // position and id, with no row view.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, index, index);
        // idle lets the work of the choice run before the caller goes on.
        BleRun.idle();
    }

    private static void tap(View page, int id) {
        // Looks for the view only inside the given root, so views in a fragment or a dialog can be
        // clicked even when the same id is used elsewhere.
        page.findViewById(id).performClick();
        BleRun.idle();
    }

    @Test
    public void storageVoltWattShowsTheCurveOfTheAustralianStandard() throws Exception {
        // Standard 5 is written before the menu opens, so the page shows the AS 4777 curves.
        run = BleRun.of("storage");
        // AS 4777 (country 0, standard 5) at 0x3208
        run.inverter.inverter().registers().write(0x3208, new int[]{0x0005});
        BleStoreDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 14, null, BleStoreDeviceSetActivity.class);
        // the curves the app holds for the standard read, under their words
        List<String> texts = AppRun.texts(page);
        assertTrue(texts.toString(), texts.contains("AS 4777") && texts.contains(page.getString(R.string.local_volt_watt_response))
                && texts.contains("207 V") && texts.contains("30% Lagging"));
    }

    @Test
    public void storageTimeOfUseSavesAChargeAndADischargePeriodThatReadBack() throws Exception {
        run = BleRun.of("storage");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleStoreDeviceSetActivity page = run.page(menu, 8, null, BleStoreDeviceSetActivity.class);
        // the periods read: charge 01:00-06:00 and discharge 17:00-22:00 at 50 % of 5000 W
        Dialog periods = timeOfUse(page, 1);
        assertEquals("01:00~06:00", period(periods, R.id.recyclerView_charge_settings, 0));
        assertEquals("17:00~22:00", period(periods, R.id.recyclerView_discharge_settings, 0));
        // Adding a charge period starts the editor from the page, while the periods dialog stays
        // open.
        tap(periods.findViewById(R.id.lLayout_bg), R.id.add_charge_setting);
        BleTimeOfUseModeActivity editor = run.startNext(page, BleTimeOfUseModeActivity.class);
        // Start 12:00 and end 14:30 are set through the time pickers, with 40 % power and Monday
        // as the only day.
        pickTime(editor, R.id.ll_start_time, 12, 0);
        pickTime(editor, R.id.ll_end_time, 14, 30);
        ((EditText) editor.findViewById(R.id.et_charge_power_value)).setText("40");
        tap(editor.getWindow().getDecorView(), R.id.tv_monday);
        // right_menu confirms the editor, and the new period becomes row 1 of the charge list in
        // the open dialog.
        tap(editor.getWindow().getDecorView(), R.id.right_menu);
        assertEquals("12:00~14:30", period(periods, R.id.recyclerView_charge_settings, 1));
        // Confirming the dialog, saving the page and answering its alert sends the mode and the
        // periods.
        tap(periods.findViewById(R.id.lLayout_bg), R.id.tv_confirm);
        tap(page.getWindow().getDecorView(), R.id.right_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_good_alert_pos).performClick();
        // The test waits for mode 1 before it checks the period registers.
        AppRun.waitFor(() -> run.register(0x3247) == 1);
        // two charge periods, one discharge; the new one at 0x3609: 12:00, 14:30, Monday and 40 %
        assertEquals(2, run.register(0x3604));
        // Start 0x0C00 is hour 12, minute 0; end 0x0E1E is hour 14, minute 0x1E = 30.
        assertEquals(0x0C00, run.register(0x3609));
        assertEquals(0x0E1E, run.register(0x360A));
        // 0x0128 is the weekday byte 0x01, Monday as the lowest bit, and the power 0x28 = 40.
        assertEquals(0x0128, run.register(0x360B));

        // n = 2 is this second page's own read, coming after the first page's read.
        Dialog again = timeOfUse(run.page(menu, 8, null, BleStoreDeviceSetActivity.class), 2);
        assertEquals("12:00~14:30", period(again, R.id.recyclerView_charge_settings, 1));
        // The discharge period read at the start is unchanged by the save.
        assertEquals("17:00~22:00", period(again, R.id.recyclerView_discharge_settings, 0));
    }

    /** The time-of-use dialog, opened once the page has read the periods (0x3604, its last read) the n-th time. */
    private Dialog timeOfUse(BleStoreDeviceSetActivity page, int n) {
        // Counts the read requests for 0x3604 in the hex the inverter received; the n-th one
        // belongs to the page that was just opened.
        AppRun.waitFor(() -> run.inverter.requests().stream().filter(r -> r.startsWith("01033604")).count() == n);
        // Half a second of real time lets the reply to that request be handled before the dialog
        // opens.
        long replied = System.currentTimeMillis() + 500;
        AppRun.waitFor(() -> System.currentTimeMillis() > replied);
        // The time-of-use row opens the periods dialog, which is returned as the newest dialog.
        tap(page.getWindow().getDecorView(), R.id.rl_time_of_use_mode);
        return ShadowDialog.getLatestDialog();
    }

    private static String period(Dialog dialog, int list, int row) {
        RecyclerView rows = dialog.findViewById(list);
        // The list is laid out so the row's view holder exists; if the row is missing, the lookup
        // fails with a NullPointerException.
        BleRun.layout(rows);
        return ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_charge_time_value)).getText().toString();
    }

    private static void pickTime(Activity editor, int field, int hour, int minute) {
        tap(editor.getWindow().getDecorView(), field);
        // Clicking the field opens a TimePickerDialog, which is taken as the newest dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker, and the positive button passes the time to the page's
        // listener.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BleRun.idle();
    }

    @Test
    public void acCharacteristicParametersSavedUntouchedKeepTheFunctionAndSafetyModeWords() throws Exception {
        // Both words are set before the menu opens, and a save of the fields as read must write
        // them back unchanged.
        run = BleRun.of("ac");
        // function word 0x3309 bit 0, safety mode word 0x3376 bit 10 (DRM on)
        run.inverter.inverter().registers().write(0x3309, new int[]{0x0001});
        run.inverter.inverter().registers().write(0x3376, new int[]{0x0400});
        BleAcDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 6, "201561", BleAcDeviceSetActivity.class);
        // et_dc_component fills once the read arrives, after which every field holds a value that
        // was read.
        AppRun.waitFor(() -> !BleRun.text(page, R.id.et_dc_component).isEmpty());
        // Only the clearing time is changed, to 60, so that the save passes its range check.
        saveCharacteristicsWithClearingTime60(page);
        // Bit 0 of the function word and bit 10 of the safety mode word both survive the save.
        assertEquals(0x0001, run.register(0x3309));
        assertEquals(0x0400, run.register(0x3376));
    }

    @Test
    public void australianDrmListAddsAModeToTheModesRead() throws Exception {
        // 0x0400 is bit 10 alone, and 0x0005 is bits 0 and 2.
        run = BleRun.of("ac");
        // DRM on (0x3376 bit 10), the device's list 0x4018: DRM0 and DRM2
        run.inverter.inverter().registers().write(0x3376, new int[]{0x0400});
        run.inverter.inverter().registers().write(0x4018, new int[]{0x0005});
        BleAcDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 10, "201561", BleAcDeviceSetActivity.class);
        // The certification text local_as47773 shows once the DRM state has been read.
        AppRun.waitFor(() -> BleRun.text(page, R.id.tv_drm_certification).equals(page.getString(R.string.local_as47773)));
        tap(page.getWindow().getDecorView(), R.id.rl_drm_list);
        Dialog list = ShadowDialog.getLatestDialog();
        // The list is laid out so its rows exist as children; ticking the check box of row 5 adds
        // mode 5.
        ListView modes = list.findViewById(R.id.listview);
        BleRun.layout(modes);
        modes.getChildAt(5).findViewById(R.id.cb_name).performClick();
        tap(list.getWindow().getDecorView(), R.id.tv_confirm);
        tap(page.getWindow().getDecorView(), R.id.bnt_save);
        AppRun.waitFor(() -> page.getString(R.string.local_data_set_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // 0x0005 with bit 5 (0x0020) added gives 0x0025: the modes read are kept and the new one
        // joins them.
        assertEquals(0x0025, run.register(0x8027));
    }

    @Test
    public void acBatterySettingsTheInverterNeverConfirmsAreNotReportedSaved() throws Exception {
        run = BleRun.of("ac");
        BleAcDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 4, null, BleAcDeviceSetActivity.class);
        // Waiting for the SOC limit 95 makes sure the page holds the values read before one of
        // them is changed.
        AppRun.waitFor(() -> AppRun.texts(page).contains("95"));
        ((EditText) page.findViewById(R.id.et_batchg_capacity_l)).setText("30");
        // the inverter stops answering (another slave address)
        run.inverter.inverter().setAddress(2);
        // The save and its confirmation in the alert run while the inverter no longer answers.
        tap(page.getWindow().getDecorView(), R.id.tv_action_2);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_good_alert_pos).performClick();
        // Lets every reply timeout run out before the checks.
        letRepliesTimeOut();
        // A write starting at 0x363B was sent, so the page did try to save.
        assertTrue(run.inverter.requests().stream().anyMatch(r -> r.startsWith("0110363B")));
        // The latest toast is anything but the success text.
        assertTrue(ShadowToast.getTextOfLatestToast(), !page.getString(R.string.local_set_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void acServerAddressTheInverterNeverConfirmsIsNotSentOnAndReportedFailed() throws Exception {
        run = BleRun.of("ac");
        BleCommonSysSetActivity page = serverPage(run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 9, null, BleAcDeviceSetActivity.class));
        AppRun.waitFor(() -> !BleRun.text(page, R.id.et_ip_port).isEmpty());
        ((EditText) page.findViewById(R.id.et_ip_adress)).setText("127.0.0.9");
        // the inverter stops answering (another slave address)
        run.inverter.inverter().setAddress(2);
        tap(page.getWindow().getDecorView(), R.id.tv_action_2);
        letRepliesTimeOut();
        // Exactly one write at 0x802D: the page sends it once and nothing more when no reply
        // comes.
        assertEquals(1, run.inverter.requests().stream().filter(r -> r.startsWith("0110802D")).count());
        // The failure is then reported with the set_failed toast.
        assertEquals(page.getString(R.string.local_set_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageProtectionParametersTurnedWithThePhoneShowOnePage() throws Exception {
        run = BleRun.of("storage");
        BleMainActivity menu = run.menu(LocalConstants.TYPE_ADMIN_LOCAL);
        BleRun.tap(menu, 5, null);
        // The controller is built outside BleRun so the test keeps it for recreate; close does not
        // know about it, so finally destroys it.
        org.robolectric.android.controller.ActivityController<BleStoreDeviceSetActivity> turned = org.robolectric.Robolectric
                .buildActivity(BleStoreDeviceSetActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        try {
            AppRun.waitFor(() -> AppRun.texts(turned.get()).contains("253.0"));
            // recreate destroys the activity and builds a new one from its saved state, as a
            // screen turn does.
            turned.recreate();
            AppRun.waitFor(() -> AppRun.texts(turned.get()).contains("253.0"));
            List<String> texts = AppRun.texts(turned.get());
            // When the first and last index are equal, 253.0 appears once, so the recreated
            // activity shows one page rather than two stacked.
            assertEquals(texts.toString(), texts.indexOf("253.0"), texts.lastIndexOf("253.0"));
        } finally {
            turned.pause().stop().destroy();
        }
    }

    @Test
    public void storageCharacteristicsSaveKeepsTheFunctionWordAndSafetyCurvesRead() throws Exception {
        // 0x0005 sets bits 0 and 2, and 0x0402 sets bits 1 and 10.
        run = BleRun.of("storage");
        // function word 0x3209: functions 1 and 3 (bits 0, 2); safety curves 0x3276: bits 1 and 10
        run.inverter.inverter().registers().write(0x3209, new int[]{0x0005});
        run.inverter.inverter().registers().write(0x3276, new int[]{0x0402});
        BleStoreDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 6, "201561", BleStoreDeviceSetActivity.class);
        AppRun.waitFor(() -> BleRun.text(page, R.id.et_dc_component).equals("250"));
        // Functions are numbered from 1 while bits count from 0, so bits 0 and 2 are listed as
        // functions 1 and 3, joined by a comma.
        assertEquals("Storage function 1, Storage function 3", BleRun.text(page, R.id.tv_function_key));
        saveCharacteristicsWithClearingTime60(page);
        // The 60 typed for the fault clearing time ends up in 0x321B.
        assertEquals(60, run.register(0x321B));
        assertEquals(0x0005, run.register(0x3209));
        assertEquals(0x0402, run.register(0x3276));
    }

    @Test
    public void exportLimitInCurrentModeSavesTheCurrentAndKeepsTheMode() throws Exception {
        // The mode register is written before the menu opens, so the page opens in current mode.
        run = BleRun.of("grid");
        // export limit mode 0x1013 = 1: current
        run.inverter.inverter().registers().write(0x1013, new int[]{1});
        BleDeviceSetActivity page = run.page(run.menu(LocalConstants.TYPE_ADMIN_LOCAL), 12, "201561", BleDeviceSetActivity.class);
        AppRun.waitFor(() -> BleRun.text(page, R.id.tv_mode).equals(page.getString(R.string.local_current_mode)));
        ((EditText) page.findViewById(R.id.et_power_number)).setText("12.5");
        // 12.5 is saved as 1250, in hundredths.
        tap(page.getWindow().getDecorView(), R.id.tv_save_power);
        AppRun.waitFor(() -> run.register(0x1015) == 1250);
        // The last request received is a write starting at 0x1013, so the mode goes out again
        // after the current, and its value stays 1.
        AppRun.waitFor(() -> !run.inverter.requests().isEmpty()
                && run.inverter.requests().get(run.inverter.requests().size() - 1).startsWith("01101013"));
        assertEquals(1, run.register(0x1013));
    }

    /**
     * Saves the characteristic parameters as read, but for the fault clearing time: the 300 s
     * read (0x321B / 0x331B) is above its range [5~100], so 60 is typed.
     */
    private static void saveCharacteristicsWithClearingTime60(Activity page) {
        ((EditText) page.findViewById(R.id.et_clear_wrong)).setText("60");
        // Saves, then answers the first dialog that has the confirm button.
        tap(page.getWindow().getDecorView(), R.id.tv_action_2);
        AppRun.dialog(Dialog.class, d -> d.findViewById(R.id.bt_good_alert_pos) != null)
                .findViewById(R.id.bt_good_alert_pos).performClick();
        // The success toast is waited for, so the caller checks the registers only after the save
        // has finished.
        AppRun.waitFor(() -> page.getString(R.string.local_set_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the phone's reply timeouts (10 s each) run out, five times over. */
    private static void letRepliesTimeOut() {
        // Five rounds of 11 s on the main looper's clock, each just longer than one 10 s timeout,
        // so up to five timeouts in a row run out.
        for (int i = 0; i < 5; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        }
    }
}
