/*
 * Robolectric tests drive the connection type screen from the two entries the app uses: the login
 * screen's local-connect password dialog, and the account-based cloud launch after a real log-in.
 * localConnect and cloudMode each build a fresh entry and return the screen for the test to
 * inspect. The click, find, layout and idle helpers come from NetJobsTest, so both classes drain
 * the main looper the same way. Started screens are read from the Robolectric shadow queue, so
 * each test checks the intent and extras the screen chose rather than following a real navigation.
 */
package com.norverio.connection.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norverio.connection.R;
import com.norverio.connection.ble.activity.BleScanActivity;
import com.norverio.connection.utils.LocalConstants;
import com.norverio.scan.MNScanActivity;
import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.devices.ble.BleStandIns;

/**
 * The connection entry: the login screen's local-connect button and its
 * password dialog open the connection type screen in mode 2 or 3; BLE then save opens the scan
 * screen; in the cloud mode the scan button fills the SN field; the SN history (DeviceSnDao) shows
 * an SN used before.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTypeJobsTest {

    /** Login screen, local-connect button, the password typed into its dialog and confirmed. */
    private static LoginActivity localConnect(String password) {
        // the app's state once the welcome screen has run (as the launcher start sets it)
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        // setup() runs create, start and resume, so the local-connect button exists and takes the
        // click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        NetJobsTest.click(login.findViewById(com.pelvenix.operation.R.id.btn_local_connect));
        // getLatestDialog returns the dialog the click just showed. The hint check below confirms
        // that it is the password prompt and not some other dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(com.pelvenix.operation.R.id.et_input_edit);
        assertEquals(login.getString(com.pelvenix.operation.R.string.register_message_enter_password), String.valueOf(input.getHint()));
        input.setText(password);
        // The confirm button is found by its visible text, searched through the dialog's whole
        // decor view, not by an id.
        NetJobsTest.click(NetJobsTest.find(dialog.getWindow().getDecorView(), login.getString(com.pelvenix.operation.R.string.confirm)));
        return login;
    }

    @Test
    public void localConnectPasswordGivesTheModeAndBleSaveOpensTheScan() {
        Application app = RuntimeEnvironment.getApplication();
        BleStandIns.prepare(app);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        LoginActivity login = localConnect("admin_password_placeholder");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ConnectTypeActivity.class.getName(), next.getComponent().getClassName());
        // A missing extra reads as 0, the default given here, so it fails the comparison instead
        // of throwing.
        assertEquals(LocalConstants.TYPE_ADMIN_LOCAL, next.getIntExtra("gotoScanType", 0));

        // Each call builds a new LoginActivity, so this intent comes from the new activity's queue
        // and not from the first login's.
        login = localConnect("123456");
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(LocalConstants.TYPE_DEALERS_LOCAL, next.getIntExtra("gotoScanType", 0));
        // The screen is built from the captured intent itself, so it gets the same gotoScanType
        // extra the login screen set.
        ConnectTypeActivity connect = Robolectric.buildActivity(ConnectTypeActivity.class, next).setup().get();
        // no cloud connection from the local entry; save shows once a type is chosen
        assertEquals(View.GONE, connect.findViewById(R.id.bnt_net).getVisibility());
        assertEquals(View.GONE, connect.findViewById(R.id.bnt_save).getVisibility());
        // nor does the SN row (its label, field and scan button) before a type is chosen
        assertFalse(connect.findViewById(R.id.tv_input_sn).isShown());
        assertFalse(connect.findViewById(R.id.et_sn_code).isShown());
        assertFalse(connect.findViewById(R.id.iv_scan).isShown());
        NetJobsTest.click(connect.findViewById(R.id.bnt_ble));
        // the Bluetooth mode asks for no SN: neither its field nor the scan button shows
        assertFalse(connect.findViewById(R.id.et_sn_code).isShown());
        assertFalse(connect.findViewById(R.id.iv_scan).isShown());
        NetJobsTest.click(connect.findViewById(R.id.bnt_save));
        // Save only starts a screen after a type has been picked. The BLE pick above is what makes
        // this intent non-null.
        Intent scan = shadowOf(connect).getNextStartedActivity();
        assertNotNull(scan);
        assertEquals(BleScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(LocalConstants.TYPE_DEALERS_LOCAL, scan.getIntExtra(LocalConstants.gotoScanType, 0));
    }

    @Test
    public void aWrongLocalPasswordOpensNothing() {
        LoginActivity login = localConnect("654321");
        assertEquals(login.getString(com.pelvenix.operation.R.string.password_error), ShadowToast.getTextOfLatestToast());
        // Drains every queued started intent until the queue returns null. Any intent with a
        // component, such as the connection type screen, fails, and the intent's text is the
        // failure message.
        for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNull(String.valueOf(next), next.getComponent());  // only the permission request
        }
    }

    /** The connection type screen opened from the account entry (the user tab's remote O&M), cloud mode chosen. */
    private static ConnectTypeActivity cloudMode() throws Exception {
        AppRun.backend();
        // The log-in goes through OauthServiceImpl so that AuthManager holds the user whose uid
        // and token the launch passes on.
        new OauthServiceImpl().login("operator123", "operator");
        User user = AuthManager.getInstance().getUser();
        ConnectTypeActivity.launch(NetJobsTest.host(), ApiConstants.getBaseUrl(), "oem4SSG_B", LocalConstants.TYPE_ACCOUNT_NET, user.getUserUid(), user.getToken());
        // launch starts the screen from a bare host activity, and AppRun.open takes the started
        // screen up from there.
        ConnectTypeActivity connect = AppRun.open(ConnectTypeActivity.class);
        NetJobsTest.click(connect.findViewById(R.id.bnt_net));
        return connect;
    }

    @Test
    public void theCloudModeScanButtonShowsAndAScanFillsTheSn() throws Exception {
        ConnectTypeActivity connect = cloudMode();
        // The explicit fixed-size layout gives the scan button a measured width and height before
        // the size check.
        NetJobsTest.layout(connect);
        View scan = connect.findViewById(R.id.iv_scan);
        assertTrue(scan.isShown() && scan.getWidth() > 0 && scan.getHeight() > 0);
        NetJobsTest.click(scan);
        // the scan screen reads the SN's code and closes
        MNScanActivity scanner = AppRun.open(MNScanActivity.class);
        // handleResult is fed the SN text directly, with no camera. idle then lets the result
        // reach the connection screen's SN field.
        scanner.handleResult(NetJobsTest.GRID_SN);
        NetJobsTest.idle();
        assertTrue(scanner.isFinishing());
        assertEquals(NetJobsTest.GRID_SN, ((EditText) connect.findViewById(R.id.et_sn_code)).getText().toString());
    }

    @Test
    public void theSnHistoryOffersAnSnUsedBefore() throws Exception {
        ConnectTypeActivity connect = cloudMode();
        ((EditText) connect.findViewById(R.id.et_sn_code)).setText(NetJobsTest.GRID_SN);
        // This saved SN is what the second, separately built screen must offer back in its history
        // list.
        NetJobsTest.click(connect.findViewById(R.id.bnt_save));
        // Opening the started main screen takes it off the queue before the next cloudMode launch.
        AppRun.open(NetMainActivity.class);

        // A new screen must read the SN from saved history, since it shares no fields with the
        // first one.
        ConnectTypeActivity again = cloudMode();
        ListView history = again.findViewById(R.id.lv_local_sn);
        assertEquals(View.VISIBLE, history.getVisibility());
        NetJobsTest.layout(again);
        View row = NetJobsTest.find(history, NetJobsTest.GRID_SN);
        assertNotNull(AppRun.texts(again).toString(), row);
        // The click goes to ll_history inside the matched text's parent, not to the text view
        // itself.
        NetJobsTest.click(((View) row.getParent()).findViewById(R.id.ll_history));
        assertEquals(NetJobsTest.GRID_SN, ((EditText) again.findViewById(R.id.et_sn_code)).getText().toString());
        // Picking a history row both fills the SN field and hides the list.
        assertEquals(View.GONE, history.getVisibility());
    }
}
