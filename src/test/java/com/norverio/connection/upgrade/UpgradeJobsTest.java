package com.norverio.connection.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norverio.connection.R;
import com.norverio.connection.ble.activity.BleScanActivity;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.ui.activity.BluFIDeviceMainActivity;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.utils.LocalConstants;
import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import stubs.backend.BackendServer;
import stubs.devices.BluFiModule;
import stubs.devices.FirmwareSink;
import stubs.devices.ble.BleStandIns;
import stubs.devices.ble.BluFiModuleStandIn;

/**
 * Firmware upgrade of a BluFi module: this build switches the upgrade entries of the device list
 * off (UpgradeInfoConstants.OPEN_UPGRADE_FUN); the local test screen, opened as the device list
 * would open it, flashes a file from the phone to the inverter behind the module stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {

    /**
     * Every controller a test sets up is added here, so tearDown can destroy it even when the test
     * fails part way through.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Created in setUp for each test; the tests reach the inverter through module.inverter(1) and
     * compare its firmware sink with the module's own.
     */
    private BluFiModule module;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalAppContext.getInstance().init(app);
        BleStandIns.prepare(app);
        module = BluFiModuleStandIn.create(app, "C4:7F:51:00:00:10").module();
    }

    @After
    public void tearDown() {
        // Walks the list backwards so that later screens are torn down before the screens that
        // opened them. A controller that a test has already destroyed throws, and that exception
        // is swallowed so the rest still close.
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        BluFiManager.getInstance().onDestroy();
        // Runs whatever the destroys and onDestroy posted to the main looper, so that nothing
        // spills into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> type) {
        // AppRun.started(type) supplies the Intent the app used to start that activity, so the
        // screen is built with the extras the app gave it.
        ActivityController<T> controller = Robolectric.buildActivity(type, AppRun.started(type));
        screens.add(controller.setup());
        return controller.get();
    }

    /**
     * Measures and lays out the list at 1080 by 6000 px. Without a layout pass, RecyclerView has
     * no bound view holders, and findViewHolderForAdapterPosition returns null for every row.
     */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** Scan, connect, "skip": the module's device list once its rows are in. */
    private BluFIDeviceMainActivity deviceList() {
        Application app = RuntimeEnvironment.getApplication();
        // The scan screen is started directly with the admin-local scan type rather than through
        // another screen.
        Intent intent = new Intent(app, BleScanActivity.class).putExtra(LocalConstants.gotoScanType, LocalConstants.TYPE_ADMIN_LOCAL);
        ActivityController<BleScanActivity> scanScreen = Robolectric.buildActivity(BleScanActivity.class, intent);
        screens.add(scanScreen.setup());
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the first scanned device; the idle that follows lets the connect dialog with its
        // skip button appear.
        laidOut(scanScreen.get(), R.id.rv_scan_list).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Skipping on the latest dialog makes the app start the device list, which open then picks
        // up.
        ShadowDialog.getLatestDialog().findViewById(R.id.bnt_skip).performClick();
        BluFIDeviceMainActivity devices = open(BluFIDeviceMainActivity.class);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        // Returns only when the list holds at least seven rows, so callers see the device list
        // filled in rather than empty.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() >= 7);
        return devices;
    }

    @Test
    public void theUpgradeEntriesAreSwitchedOffInThisBuild() {
        BluFIDeviceMainActivity devices = deviceList();
        RecyclerView list = laidOut(devices, R.id.recyclerView);
        // Checks every row the adapter offers; if any row had view type 7, the upgrade entry would
        // be shown.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // 7: the "firmware upgrade" row of UpgradeDeviceListAdapter
            assertNotEquals(7, list.getAdapter().getItemViewType(i));
        }
        // Five taps on the title, each after 600 ms of looper time. The assertNull afterwards
        // checks that none of these taps started any screen.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            devices.findViewById(R.id.tv_title).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppRun.nextStarted());
    }

    @Test
    public void theProgressBarEndsAtTheLastValueWhenUpdatesComeQuickly() {
        // The upgrade progress dialog needs only a host activity, so the local test screen is used
        // with no Intent.
        ActivityController<UpgradeLocalTestActivity> screen = Robolectric.buildActivity(UpgradeLocalTestActivity.class);
        screens.add(screen.setup());
        UpgradeProgressDialog dialog = new UpgradeProgressDialog(screen.get());
        dialog.show();
        dialog.setProgress(50F);
        dialog.setProgress(100F);
        // Two updates are sent back to back, and 500 ms of looper time lets any pending animation
        // or posted update finish; the bar must end at 100, not 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(100, ((UpgradeProgress) dialog.findViewById(R.id.upgradeProgress)).getProgress());
        dialog.dismiss();
    }

    @Test
    public void theLocalTestScreenFlashesAFileToTheModule() throws Exception {
        // Robolectric reports external storage as mounted only after this call; the screen lists
        // files from the upgrade folder under external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "upgrade");
        dir.mkdirs();
        // A 3000-byte image filled with i * 7, truncated to a byte, so that the content is not all
        // zeros.
        byte[] image = new byte[3000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        Files.write(new File(dir, "module.bin").toPath(), image);
        // A second file of another type. The assertion below expects the list to offer only one of
        // the two files.
        Files.write(new File(dir, "notes.txt").toPath(), new byte[]{1});

        // Passes the device list as the launcher and 1 as the address; this matches
        // module.inverter(1) below.
        UpgradeLocalTestActivity.launch(deviceList(), 1);
        UpgradeLocalTestActivity test = open(UpgradeLocalTestActivity.class);
        RecyclerView files = laidOut(test, R.id.rv_file_info);
        assertEquals(1, files.getAdapter().getItemCount());
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_good_alert_pos).performClick();
        // The helper's default address 1: the grid inverter on the module's bus.
        FirmwareSink inverter = module.inverter(1).firmware();
        // 0xFFFF means the sink has no result yet, so this waits for the flash to report before
        // checking that the result is 0 and one image was installed.
        AppRun.waitFor(() -> inverter.lastResult() != 0xFFFF);
        assertEquals(0, inverter.lastResult());
        assertEquals(1, inverter.installed().size());
        // The module's own firmware still reads 0xFFFF, which shows that the file went to the
        // inverter, not to the module.
        assertEquals(0xFFFF, module.firmware().lastResult());
    }

    /** Runs the looper for two seconds: time enough for a download and a flash that nothing stopped. */
    private static void idleTwoSeconds() throws InterruptedException {
        // 50 rounds of 40 ms give two seconds of looper time and two seconds of real time. The
        // sleep lets work off the main thread, such as the HTTP download, move forward as well.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(40);
        }
    }

    /** Opens the upgrade screen of the grid inverter, waits for the server's newer firmware and confirms its upgrade. */
    private ActivityController<?> confirmUpgrade(BluFIDeviceMainActivity devices) {
        // The device reports 1200 for key 0x01, while the backend record in the closing test
        // offers 1210. That makes the offer newer, so the upgrade button becomes enabled.
        UpgradeVersionInfo info = new UpgradeVersionInfo(false, "HYS2K0001001");
        info.getVersionInfo().put("0x01", "1200");
        UpgradeActivity.launch(devices, info, 1);
        UpgradeActivity screen = open(UpgradeActivity.class);
        AppRun.waitFor(() -> screen.findViewById(R.id.bnt_upgrade).isEnabled());
        screen.findViewById(R.id.bnt_upgrade).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_good_alert_pos).performClick();
        // open added the upgrade screen's controller last, so the last entry in screens is that
        // controller.
        return screens.get(screens.size() - 1);
    }

    @Test
    public void closingTheUpgradeScreenWhileItDownloadsOrFlashesLeavesTheInverterAlone() throws Exception {
        byte[] image = new byte[3000];
        // Starts with no permits. Each HTTP request blocks until the test releases one, which
        // keeps a download pending while the screen is closed.
        Semaphore downloads = new Semaphore(0);
        // Port 0 lets the system pick a free loopback port; the firmware record below reads it
        // back through getAddress().getPort().
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/", ex -> {
            downloads.acquireUninterruptibly();
            ex.sendResponseHeaders(200, image.length);
            ex.getResponseBody().write(image);
            ex.close();
        });
        files.start();
        // the stand-in's data with a firmware record that offers a download and versions as the device reads them
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(BackendServer.dataFile()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Adds a firmware list whose masterControlPanel version, 1210, and whose download URL
        // point at the local HTTP server, then writes the whole data set to a temp file for the
        // backend.
        db.add("firmware", JsonParser.parseString("{firmwareList:[{masterControlPanel:'1210',downloadUrl:'http://127.0.0.1:"
                + files.getAddress().getPort() + "/m.bin'}]}"));
        Path data = Files.createTempFile("data", ".json");
        Files.write(data, db.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer backend = new BackendServer(data);
        backend.start(0);
        backend.useForApp();
        // Logs in through the remote service, then copies its user id and token into the local
        // user so that the connection module's requests carry that session.
        new OauthServiceImpl().login("operator123", "operator");
        // the remote session that NetMainMenuActivity keeps for the connection module's requests
        LocalAuthManager.getInstance().getLocalUser().setUserUid(AuthManager.getInstance().getUser().getUserUid());
        LocalAuthManager.getInstance().getLocalUser().setToken(AuthManager.getInstance().getUser().getToken());
        BluFIDeviceMainActivity devices = deviceList();
        FirmwareSink inverter = module.inverter(1).firmware();

        ActivityController<?> downloading = confirmUpgrade(devices);
        // destroy returns its controller, so the screen is removed from screens right away and
        // tearDown does not destroy it a second time.
        screens.remove(downloading.pause().stop().destroy());
        // Only now does the pending download get its bytes, after its screen is gone; two seconds
        // later the inverter must still hold no result.
        downloads.release();
        idleTwoSeconds();
        assertEquals(0xFFFF, inverter.lastResult());

        // The second round lets the download through, so the screen reaches the flashing step
        // before it is closed.
        ActivityController<?> flashing = confirmUpgrade(devices);
        shadowOf(Looper.getMainLooper()).idle();
        // closed as the flashing starts: its progress dialog shows again
        Dialog progress = ShadowDialog.getLatestDialog();
        // The listener removes itself first, so destroying the screen happens on the first show
        // only, even if the dialog shows again later.
        progress.setOnShowListener(d -> {
            progress.setOnShowListener(null);
            screens.remove(flashing.pause().stop().destroy());
        });
        downloads.release();
        idleTwoSeconds();
        assertEquals(0xFFFF, inverter.lastResult());
    }
}
