/*
 * Robolectric tests of the remote settings screens: each test logs in once in logIn, launches
 * NetMainActivity for a serial number and device type with the user's uid and token, taps a menu
 * row by its title and opens the screen that row starts. A value counts as saved only when a
 * second screen, built from the first screen's intent, reads it back. Refusals are checked through
 * the last toast, the latest dialog and the intents started afterwards. Clicking, row lookup,
 * layout, dialog view lookup and idling come from NetJobsTest's static helpers.
 */
package com.norverio.connection.net.activity;

import static com.norverio.connection.net.activity.NetJobsTest.click;
import static com.norverio.connection.net.activity.NetJobsTest.clickRow;
import static com.norverio.connection.net.activity.NetJobsTest.dialogView;
import static com.norverio.connection.net.activity.NetJobsTest.find;
import static com.norverio.connection.net.activity.NetJobsTest.host;
import static com.norverio.connection.net.activity.NetJobsTest.idle;
import static com.norverio.connection.net.activity.NetJobsTest.layout;
import static com.norverio.connection.net.activity.NetJobsTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.norverio.connection.R;
import com.norverio.connection.utils.LocalConstants;
import com.norverio.connection.widget.toast.ToastUtils;
import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.service.impl.OauthServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Remote expert parameters (NetMain ids 3-9 through NetDeviceSetActivity), remote comm config,
 * maintenance reset / timed shutdown and the server menus' password: opened from the remote menu of
 * a grid-tied device as the inverter list opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetSettingJobsTest {

    /**
     * Set by logIn and read by remote for the uid and token the screens send.
     */
    User user;

    @Before
    public void logIn() throws Exception {
        // The backend is set up before the login call, which goes through it.
        AppRun.backend();
        new OauthServiceImpl().login("operator123", "operator");
        user = AuthManager.getInstance().getUser();
    }

    private NetMainActivity remote(String sn) {
        // A type of "0" is the default for the grid-tied pages; the storage and AC tests pass
        // their own type.
        return remote(sn, "0");
    }

    private NetMainActivity remote(String sn, String type) {
        NetMainActivity.launch(host(), ApiConstants.getBaseUrl(), "oem4SSG_B", sn, type, user.getUserUid(), user.getToken(), "P1001", 0);
        return AppRun.open(NetMainActivity.class);
    }

    /** Opens a settings page from the remote menu by its row title. */
    private NetDeviceSetActivity openPage(String sn, int titleRes) {
        NetMainActivity main = remote(sn);
        clickRow(main, main.getString(titleRes));
        return AppRun.open(NetDeviceSetActivity.class);
    }

    /** The input of the parameter row with this label, once the read has filled it. */
    private static EditText input(Activity a, String label) {
        // The label is awaited first so find returns a view; the loop then climbs from the label
        // to the first ancestor that holds an et_param_value, which is that row's input.
        waitShown(a, label);
        View v = find(a.getWindow().getDecorView(), label);
        while (v.findViewById(R.id.et_param_value) == null) {
            v = (View) v.getParent();
        }
        EditText et = v.findViewById(R.id.et_param_value);
        // The input is returned only once the read has put a value in it, so callers never
        // overwrite an empty field that is about to be filled.
        AppRun.waitFor(() -> et.getText().length() > 0);
        return et;
    }

    private static void waitToast(String text) {
        AppRun.waitFor(() -> text.equals(String.valueOf(ToastUtils.getLastText())));
    }

    /** Sets one parameter, saves, confirms, and reads it back on a new screen of the same page. */
    private void saveAndReadBack(String sn, int pageRes, int labelRes, String value) {
        NetDeviceSetActivity set = openPage(sn, pageRes);
        String label = set.getString(labelRes);
        input(set, label).setText(value);
        click(set.findViewById(R.id.tv_action_2));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success toast is awaited before the read-back, so the new screen reads after the
        // save finished.
        waitToast(set.getString(R.string.local_success));
        // A second screen built from the same intent reads the page afresh, so it shows what was
        // actually stored.
        NetDeviceSetActivity again = Robolectric.buildActivity(NetDeviceSetActivity.class, set.getIntent()).setup().get();
        AppRun.waitFor(() -> {
            // Layout is forced on each poll so the rows, and with them the label, exist before
            // find looks for them.
            layout(again);
            return find(again.getWindow().getDecorView(), label) != null && value.equals(input(again, label).getText().toString());
        });
    }

    @Test
    public void protectionParameterSaveIsReadBack() {
        saveAndReadBack("HYS2K0001001", R.string.local_protect_parameters, R.string.local_grid_overvoltage_protection, "260.0");
    }

    @Test
    public void powerParameterSaveIsReadBack() {
        saveAndReadBack("HYS2K0001002", R.string.local_grid_parameter, R.string.local_overpressure_drop_starts, "90.0");
    }

    @Test
    public void characteristicAndStorageBatteryPagesShowTheDeviceValues() {
        NetDeviceSetActivity characte = openPage("HYS2K0002001", R.string.local_characteristic_parameters);
        EditText mppt = characte.findViewById(R.id.et_mppt_max);
        AppRun.waitFor(() -> "850".equals(mppt.getText().toString()));
        // a grid device's PV input mode is shown by its name
        assertEquals("Independent", ((TextView) characte.findViewById(R.id.tv_pv_mode)).getText().toString());
        // a storage device (type 1) has its own battery page, id 4
        NetMainActivity main = remote("ACSK00004001", "1");
        clickRow(main, main.getString(R.string.local_cloud_expert_battery_set));
        NetDeviceSetActivity battery = AppRun.open(NetDeviceSetActivity.class);
        EditText floatVolt = battery.findViewById(R.id.et_float_voltage);
        AppRun.waitFor(() -> "54.0".equals(floatVolt.getText().toString()));
    }

    @Test
    public void aSettingsPageIsShownOnceAfterTheScreenIsRecreated() {
        NetDeviceSetActivity set = openPage("HYS2K0002001", R.string.local_characteristic_parameters);
        ActivityController<NetDeviceSetActivity> again = Robolectric.buildActivity(NetDeviceSetActivity.class, set.getIntent()).setup();
        again.recreate();
        idle();
        assertEquals(1, ((ViewGroup) again.get().findViewById(R.id.fragment_ble_set)).getChildCount());
    }

    @Test
    public void anOutOfRangeProtectionValueIsRefusedAndNotSent() {
        NetDeviceSetActivity set = openPage("HYS1K0001003", R.string.local_protect_parameters);
        String label = set.getString(R.string.local_grid_overvoltage_protection);
        // 400 lies outside the 230 to 300 range the expected toast names, so the save is refused
        // before any confirmation dialog.
        input(set, label).setText("400");
        click(set.findViewById(R.id.tv_action_2));
        assertEquals(set.getString(R.string.local_param_out_of_range, label, "230", "300"), String.valueOf(ToastUtils.getLastText()));
        // no confirmation asked, nothing sent: a new screen still reads the old value
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        NetDeviceSetActivity again = Robolectric.buildActivity(NetDeviceSetActivity.class, set.getIntent()).setup().get();
        // The fresh screen still reads 264.5, showing nothing was sent.
        assertEquals("264.5", input(again, label).getText().toString());
    }

    @Test
    public void communicationConfigSavesTheServerAddressAndReadsItBack() {
        NetDeviceSetActivity set = openPage("HYS2K0001001", R.string.local_remote_control_communication_config);
        click(set.findViewById(R.id.layout_sys_config));
        NetComConfigActivity com = AppRun.open(NetComConfigActivity.class);
        EditText ip = com.findViewById(R.id.et_ip_adress);
        // The read is awaited before the port is checked, so the asserted 8080 is the loaded value
        // rather than an empty field.
        AppRun.waitFor(() -> "127.0.0.1".equals(ip.getText().toString()));
        assertEquals("8080", ((EditText) com.findViewById(R.id.et_ip_port)).getText().toString());
        ((EditText) com.findViewById(R.id.et_ip_port)).setText("9090");
        click(com.findViewById(R.id.tv_action_2));
        click(dialogView(R.id.bt_good_alert_pos));
        waitToast(com.getString(R.string.local_data_set_successfully));
        NetComConfigActivity again = Robolectric.buildActivity(NetComConfigActivity.class, com.getIntent()).setup().get();
        AppRun.waitFor(() -> "9090".equals(((EditText) again.findViewById(R.id.et_ip_port)).getText().toString()));
    }

    @Test
    public void rs485SettingShowsTheDeviceBaudRateAndAddress() {
        NetDeviceSetActivity set = openPage("HYS2K0001002", R.string.local_remote_control_communication_config);
        click(set.findViewById(R.id.layout_rs485_set));
        NetR485SetActivity rs = AppRun.open(NetR485SetActivity.class);
        TextView baud = rs.findViewById(R.id.et_baud);
        AppRun.waitFor(() -> baud.getText().length() > 0);
        assertEquals("9600", baud.getText().toString());
        assertEquals("1", ((TextView) rs.findViewById(R.id.et_postal_address)).getText().toString());
    }

    @Test
    public void timedShutdownIsSentAndShown() {
        NetMainActivity main = remote("HYS2K0002001");
        clickRow(main, main.getString(R.string.local_remote_control_equipment_maintenance));
        NetDeviceMaintainActivity maintain = AppRun.open(NetDeviceMaintainActivity.class);
        // an empty time is refused with the dialog kept open
        click(maintain.findViewById(R.id.layout_timed_shutdown));
        // Confirming with no time entered brings the no-time toast, and the same dialog stays open
        // for the next input.
        click(dialogView(R.id.bt_edit_alert_pos));
        waitToast(maintain.getString(R.string.local_device_maintenance_no_time));
        ((EditText) dialogView(R.id.et_edit_alert_middle)).setText("30");
        // The second confirmation, with 30 entered, is the one that sends.
        click(dialogView(R.id.bt_edit_alert_pos));
        waitToast(maintain.getString(R.string.local_success));
        // a new maintenance screen reads the pending shutdown from the stand-in
        NetDeviceMaintainActivity again = Robolectric.buildActivity(NetDeviceMaintainActivity.class, maintain.getIntent()).setup().get();
        idle();
        // The expected text is the minute count followed by the minute word, as the new
        // maintenance screen shows the pending shutdown.
        AppRun.waitFor(() -> ("30" + again.getString(R.string.local_minute))
                .equals(((TextView) again.findViewById(R.id.tv_timed_shutdown)).getText().toString()));
    }

    @Test
    public void aWrongMenuPasswordIsRefused() {
        ConnectTypeActivity.launch(host(), ApiConstants.getBaseUrl(), "oem4SSG_B", LocalConstants.TYPE_ACCOUNT_NET, user.getUserUid(), user.getToken());
        ConnectTypeActivity connect = AppRun.open(ConnectTypeActivity.class);
        click(connect.findViewById(R.id.bnt_net));
        ((EditText) connect.findViewById(R.id.et_sn_code)).setText(NetJobsTest.STORE_SN);
        click(connect.findViewById(R.id.bnt_save));
        NetMainMenuActivity menu = AppRun.open(NetMainMenuActivity.class);
        clickRow(menu, "Grid parameters");
        ((EditText) dialogView(R.id.et_input_edit)).setText("111111");
        click(dialogView(R.id.bt_input_edit_pos));
        // the stand-in's refusal is shown, and the sub-menus are not opened
        waitToast("not found in menus");
        android.content.Intent next;
        // Every intent started after the refusal is drained; none may open the sub-menu list
        // screen.
        while ((next = AppRun.nextStarted()) != null) {
            assertFalse(NetMenuListActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void anAcDeviceCharacteristicSaveKeepsItsPvInputMode() {
        NetMainActivity main = remote("ACCK00005002", "3");
        clickRow(main, main.getString(R.string.local_characteristic_parameters));
        NetDeviceSetActivity set = AppRun.open(NetDeviceSetActivity.class);
        EditText mppt = set.findViewById(R.id.et_mppt_max);
        AppRun.waitFor(() -> mppt.getText().length() > 0);
        // The mode is recorded before saving, so the read-back can compare against it.
        String mode = ((TextView) set.findViewById(R.id.tv_pv_mode)).getText().toString();
        // saved as read, without a new PV input mode picked
        click(find(set.getWindow().getDecorView(), set.getString(R.string.local_save)));
        // Any AlertDialog is accepted, since the save's confirmation is the only one expected.
        AppRun.dialog(AlertDialog.class, d -> true).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast(set.getString(R.string.local_success));
        NetDeviceSetActivity again = Robolectric.buildActivity(NetDeviceSetActivity.class, set.getIntent()).setup().get();
        EditText mppt2 = again.findViewById(R.id.et_mppt_max);
        AppRun.waitFor(() -> mppt2.getText().length() > 0);
        assertEquals(mode, ((TextView) again.findViewById(R.id.tv_pv_mode)).getText().toString());
    }
}
