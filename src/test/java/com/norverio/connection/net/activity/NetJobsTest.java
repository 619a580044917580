/*
 * Robolectric tests cover the remote parameter screens, each opened by the same launch calls the
 * app's callers use, after a real log-in in @Before. The package-visible static helpers are shared
 * with the other test classes. click and idle drain the main looper around each tap, layout forces
 * a fixed-size measure so list rows exist, and find searches the view tree by trimmed text.
 * waitShown and clickRow combine these with AppRun.waitFor to poll until the backend's data
 * arrives. Most tests open a screen, wait for its data, change a value and confirm, then build a
 * new screen from the same intent and check that it reads the new value back.
 */
package com.norverio.connection.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Remote (cloud) parameter setting: each screen opened as the app opens it,
 * against the backend stand-in, logged in through the app's own log-in service.
 */
@RunWith(RobolectricTestRunner.class)
public class NetJobsTest {

    /**
     * Package-visible so that ConnectTypeJobsTest and NetSettingJobsTest connect to the same SNs
     * as these tests.
     */
    static final String GRID_SN = "HYS2K0001001"; // old API, grid type "0"
    static final String STORE_SN = "ACSK00003001"; // new API

    /**
     * Set anew by logIn before every test. Its uid and token go into every launch.
     */
    User user;

    @Before
    public void logIn() throws Exception {
        AppRun.backend();
        new OauthServiceImpl().login("operator123", "operator");
        user = AuthManager.getInstance().getUser();
    }

    /** An activity to start screens from, as the app's callers do. */
    static Activity host() {
        // A plain Activity set up through resume, so it can start other screens as a real caller
        // would.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idle() {
        // Runs every task already queued on the paused main looper. Posted UI work, such as shown
        // dialogs or delivered responses, does not happen without it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        // Idling before the click lets pending posts settle so the view is in its final state.
        // Idling after it delivers what the click posted, such as a dialog or a started activity.
        idle();
        v.performClick();
        idle();
    }

    static boolean shows(Activity a, String text) {
        // The check is contains on the collected texts, so a string must equal a whole entry. Part
        // of a label does not match.
        return AppRun.texts(a).contains(text);
    }

    /** The texts of a recycler view's rows (its items laid out). */
    static void layout(Activity a) {
        // Measures the whole window at exactly 720 by 5000 pixels and lays it out. The tall height
        // lets a recycler view bind rows that a shorter screen would leave unbound.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 5000);
    }

    /** Waits for a text on the screen (rows laid out as they come). */
    static void waitShown(Activity a, String text) {
        // layout runs on every poll, because rows added after a response exist only once the list
        // is laid out again.
        AppRun.waitFor(() -> {
            layout(a);
            return shows(a, text);
        });
    }

    /** Clicks the list row (the recycler view's child) that shows the text. */
    static void clickRow(Activity a, String text) {
        waitShown(a, text);
        View v = find(a.getWindow().getDecorView(), text);
        // Walks up from the matched text until its parent is the RecyclerView, so the click lands
        // on the whole row view and not the inner text.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static View find(View v, String text) {
        // The text is trimmed before an exact, case-sensitive equals, so surrounding spaces still
        // match. The search is depth-first and returns the first match in child order, or null
        // when nothing matches.
        if (v instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, its view of the id. */
    static View dialogView(int id) {
        // idle first, so a dialog posted by the previous click is showing before the lookup.
        idle();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Opens the cloud connection from the account entry, as the user screen does, and connects to the SN. */
    private void connectByCloud(String sn) {
        ConnectTypeActivity.launch(host(), ApiConstants.getBaseUrl(), "oem4SSG_B", LocalConstants.TYPE_ACCOUNT_NET,
                user.getUserUid(), user.getToken());
        ConnectTypeActivity connect = AppRun.open(ConnectTypeActivity.class);
        // Choosing cloud mode is what brings up the SN field filled next.
        click(connect.findViewById(R.id.bnt_net));
        ((EditText) connect.findViewById(R.id.et_sn_code)).setText(sn);
        click(connect.findViewById(R.id.bnt_save));
    }

    @Test
    public void cloudConnectWithOldApiOpensTheRemoteMenuOfTheDevice() {
        connectByCloud(GRID_SN);
        // For the old-API SN, the save leads to NetMainActivity, the fixed remote menu.
        NetMainActivity main = AppRun.open(NetMainActivity.class);
        // The menu appears only after the device's data answers, so the check polls with a fresh
        // layout each time.
        AppRun.waitFor(() -> {
            layout(main);
            return shows(main, main.getString(R.string.local_romote_control_equipment_information));
        });
        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.contains("SN:" + GRID_SN));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.local_remote_control_communication_config)));
        // a grid device has no battery or energy mode pages
        assertTrue(texts.toString(), !texts.contains(main.getString(R.string.local_cloud_expert_battery_set))
                && !texts.contains(main.getString(R.string.local_energy_mode_set)));
    }

    /** Opens a sub-menu of the server menu "Grid parameters" behind its password. */
    private NetDeviceSetDetailActivity gridServerMenu(String sub) {
        // The new-API SN leads instead to NetMainMenuActivity, whose menu comes from the backend.
        connectByCloud(STORE_SN);
        NetMainMenuActivity menu = AppRun.open(NetMainMenuActivity.class);
        waitShown(menu, "Basic settings");
        // only the top level: the sub-menus are not on the first screen
        assertTrue(AppRun.texts(menu).toString(), !shows(menu, "Protection"));
        clickRow(menu, "Grid parameters");
        ((EditText) dialogView(R.id.et_input_edit)).setText("201561");
        // The menu password is confirmed through the input dialog's positive button. A refused
        // password is covered in NetSettingJobsTest.
        click(dialogView(R.id.bt_input_edit_pos));
        NetMenuListActivity list = AppRun.open(NetMenuListActivity.class);
        clickRow(list, sub);
        return AppRun.open(NetDeviceSetDetailActivity.class);
    }

    @Test
    public void serverMenusOpenBehindTheMenuPasswordAndASaveIsReadBack() {
        NetDeviceSetDetailActivity detail = gridServerMenu("Protection");
        waitShown(detail, "Over-voltage limit");
        View row = rowOf(detail, "Over-voltage limit");
        EditText value = row.findViewById(R.id.et_content);
        // The backend reports 264.5 before the change, and the test then writes 260.
        assertEquals("264.5", value.getText().toString());
        value.setText("260");
        click(row.findViewById(R.id.tv_save));
        // Saving asks for confirmation first. Only the dialog's positive button sends the write.
        click(dialogView(R.id.bt_good_alert_pos));
        AppRun.waitFor(() -> detail.getString(R.string.local_set_success).equals(String.valueOf(ToastUtils.getLastText())));
        // the list is read again from the stand-in (its loading note closes): the new value shows
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        AppRun.waitFor(() -> {
            layout(detail);
            // rowOf is looked up again on every poll, because the reload can bind the row to a new
            // view.
            return "260".equals(((EditText) rowOf(detail, "Over-voltage limit").findViewById(R.id.et_content)).getText().toString());
        });
    }

    @Test
    public void aServerMenuChoiceIsSavedAndReadBackByItsName() {
        NetDeviceSetDetailActivity detail = gridServerMenu("Power control");
        waitShown(detail, "Fixed PF");
        click(rowOf(detail, "Reactive power mode").findViewById(R.id.rl_choose_item));
        AppRun.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Index 1 of the wheel's order in the trailing comment is Q(U), which the read-back below
        // expects by name.
        com.norverio.connection.wifi.WifiJobsTest.pickOnWheel(1); // Fixed PF, Q(U), Fixed Q
        // A fresh layout after the pick, so the row's save button is found in its current state.
        layout(detail);
        click(rowOf(detail, "Reactive power mode").findViewById(R.id.tv_save));
        click(dialogView(R.id.bt_good_alert_pos));
        AppRun.waitFor(() -> detail.getString(R.string.local_set_success).equals(String.valueOf(ToastUtils.getLastText())));
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the list read again
        // a new screen reads the menu from the stand-in: the choice shows by its name
        NetDeviceSetDetailActivity again = Robolectric.buildActivity(NetDeviceSetDetailActivity.class, detail.getIntent()).setup().get();
        waitShown(again, "Q(U)");
    }

    /**
     * The same upward walk as clickRow, but with no waiting or clicking. The text must already be
     * laid out.
     */
    static View rowOf(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Opens the remote menu of a plant's inverter as the inverter list's "remote" does (old API). */
    private NetMainActivity remoteFromInverterList(String sn, String type, String plantUid, int authority) {
        // Enters NetMainActivity directly with the device type, plant uid and authority level,
        // skipping the connection type screen.
        NetMainActivity.launch(host(), ApiConstants.getBaseUrl(), "oem4SSG_B", sn, type, user.getUserUid(), user.getToken(), plantUid, authority);
        return AppRun.open(NetMainActivity.class);
    }

    @Test
    public void deviceInformationShowsTheRemoteDeviceData() {
        // a shared plant's authority 3 offers the device information only
        NetMainActivity main = remoteFromInverterList(GRID_SN, "0", "P1001", 3);
        waitShown(main, main.getString(R.string.local_romote_control_equipment_information));
        // With authority 3, the maintenance row is absent. Tests below that use authority 0 do
        // reach maintenance and grid parameters.
        assertTrue(!shows(main, main.getString(R.string.local_remote_control_equipment_maintenance)));
        clickRow(main, main.getString(R.string.local_romote_control_equipment_information));
        NetBasicInfoActivity info = AppRun.open(NetBasicInfoActivity.class);
        // the basic information tab: model and firmware of the inverter in the stand-in's data
        waitShown(info, "HY-20K-3T");
        assertTrue(AppRun.texts(info).toString(), shows(info, "V1.210"));
        // Waiting for a running-information value as well ensures both of the screen's loads have
        // answered.
        waitShown(info, "230.1V"); // the running information beside it has answered too
    }

    @Test
    public void anAcDeviceShowsItsEventsOnTheEventsTab() {
        NetMainActivity main = remoteFromInverterList("ACCK00005002", "3", "P1005", 3);
        clickRow(main, main.getString(R.string.local_romote_control_equipment_information));
        NetBasicInfoActivity info = AppRun.open(NetBasicInfoActivity.class);
        waitShown(info, "ACC-15K");
        // the tab (its title's row in the tab strip)
        click((View) find(info.getWindow().getDecorView(), info.getString(R.string.local_event_information)).getParent().getParent());
        waitShown(info, "Fan fault");
        assertTrue(AppRun.texts(info).toString(), shows(info, "Grid over-voltage"));
        waitShown(info, "230.1V"); // the running information beside it has answered too
    }

    @Test
    public void maintenanceSwitchesTheDeviceOffAndTheScreenReadsItBack() {
        String sn = "HYS2K0001002";
        NetMainActivity main = remoteFromInverterList(sn, "0", "P1001", 0);
        clickRow(main, main.getString(R.string.local_remote_control_equipment_maintenance));
        NetDeviceMaintainActivity maintain = AppRun.open(NetDeviceMaintainActivity.class);
        android.widget.CompoundButton onOff = maintain.findViewById(R.id.shoutdown_swich);
        // Waits until the read has turned the switch on, so the click turns the device off rather
        // than on.
        AppRun.waitFor(onOff::isChecked);
        click(onOff);
        click(dialogView(R.id.bt_good_alert_pos));
        AppRun.waitFor(() -> maintain.getString(R.string.local_success).equals(String.valueOf(ToastUtils.getLastText())));
        // a new maintenance screen reads the state from the stand-in
        NetDeviceMaintainActivity again = Robolectric.buildActivity(NetDeviceMaintainActivity.class, maintain.getIntent()).setup().get();
        idle();
        // The new screen's loading dialog must close and its switch must read unchecked, which
        // shows that the off state came from the backend.
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && !((android.widget.CompoundButton) again.findViewById(R.id.shoutdown_swich)).isChecked());
    }

    @Test
    public void gridConnectionParametersSaveTheStandardAndTimeAndReadThemBack() {
        NetMainActivity main = remoteFromInverterList("HYS1K0001003", "0", "P1001", 0);
        clickRow(main, main.getString(R.string.local_remote_control_grid_parameters));
        NetDeviceSetActivity set = AppRun.open(NetDeviceSetActivity.class);
        waitShown(set, "GB/T 19964");
        assertTrue(AppRun.texts(set).toString(), shows(set, "China"));
        // the picker opens once the safety list has answered too (before, a tap only toasts)
        int shown = ShadowDialog.getShownDialogs().size();
        AppRun.waitFor(() -> {
            click(set.findViewById(R.id.tv_country));
            return ShadowDialog.getShownDialogs().size() > shown;
        });
        // Index 5 is the first Oceania entry in the trailing comment's order, which gives the
        // AS/NZS standard checked next.
        com.norverio.connection.wifi.WifiJobsTest.pickOnWheel(5); // Asia 0-2, Europe 3-4, Oceania 5
        assertTrue(AppRun.texts(set).toString(), shows(set, "AS/NZS 4777.2"));
        click(set.findViewById(R.id.bnt_auto_time));
        // The field shows hours and minutes. Appending ":00" matches the seconds form that the
        // re-read screen shows, so a time such as 12:30 is expected as 12:30:00.
        String time = ((android.widget.TextView) set.findViewById(R.id.tv_time)).getText() + ":00";
        click(set.findViewById(R.id.bnt_complete));
        AppRun.waitFor(() -> set.getString(R.string.local_success).equals(String.valueOf(ToastUtils.getLastText())));
        NetDeviceSetActivity again = Robolectric.buildActivity(NetDeviceSetActivity.class, set.getIntent()).setup().get();
        waitShown(again, time);
        assertTrue(AppRun.texts(again).toString(), shows(again, "Australia") && shows(again, "AS/NZS 4777.2"));
        // and its safety list: the picker opens
        int opened = ShadowDialog.getShownDialogs().size();
        AppRun.waitFor(() -> {
            click(again.findViewById(R.id.tv_country));
            return ShadowDialog.getShownDialogs().size() > opened;
        });
    }

    @Test
    public void deviceInformationStaysWhenThePhoneIsTurned() {
        NetMainActivity main = remoteFromInverterList(GRID_SN, "0", "P1001", 3);
        clickRow(main, main.getString(R.string.local_romote_control_equipment_information));
        org.robolectric.android.controller.ActivityController<NetBasicInfoActivity> info =
                Robolectric.buildActivity(NetBasicInfoActivity.class, AppRun.started(NetBasicInfoActivity.class)).setup();
        waitShown(info.get(), "HY-20K-3T");
        // The landscape qualifier plus recreate destroys and rebuilds the screen, and the device
        // data must show again afterwards.
        RuntimeEnvironment.setQualifiers("+land");
        info.recreate();
        waitShown(info.get(), "HY-20K-3T");
    }
}
