/*
 * Drives the app's BLE screens under Robolectric the way a user would. of prepares the application
 * and an inverter of one kind. menu starts the scan screen and follows the activity it launches.
 * tap and page click rows of the menu and answer the password dialog, and startNext builds
 * whichever activity the previous one asked for. Every activity built is kept, so close can
 * destroy them newest first and then drop the BLE link. idle follows each click so that work
 * queued on the main looper runs before the next step.
 */
package com.norverio.connection.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.activity.BleMainActivity;
import com.norverio.connection.ble.activity.BleScanActivity;
import com.norverio.connection.common.bean.LocalListBean;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.ble.adapter.BleMainListAdapter;
import com.norverio.connection.utils.LocalConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.devices.ble.BleInverterStandIn;
import stubs.devices.ble.BleStandIns;

/**
 * The local BLE connection as the program runs it, for the job tests: the scan screen (as
 * ConnectTypeActivity opens it) connects to an inverter stand-in and opens the device menu;
 * a menu entry opens its page as BleMainListAdapter does (with the password when it asks).
 */
public final class BleRun {

    public final BleInverterStandIn inverter;
    /**
     * start adds to the front of this list, so close tears the screens down in the reverse order
     * of opening.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private BleRun(BleInverterStandIn inverter) {
        this.inverter = inverter;
    }

    /** An inverter stand-in of the kind ("grid", "storage", "ac") in reach of the phone. */
    public static BleRun of(String kind) throws Exception {
        // Each call builds a new inverter of the given kind; a test that changes kind calls close
        // first and then of again.
        Application app = RuntimeEnvironment.getApplication();
        LocalAppContext.getInstance().init(app);
        BleStandIns.prepare(app);
        return new BleRun(BleInverterStandIn.create(app, kind, "C4:7F:51:00:00:01"));
    }

    public static void idle() {
        // Runs the tasks on the main looper that are due now, including ones they post; delayed
        // tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scan screen with the entry mode, tap the inverter, open the menu the scan screen starts. */
    public BleMainActivity menu(int gotoType) {
        Application app = RuntimeEnvironment.getApplication();
        // gotoType picks the entry mode, such as admin or dealer, which later decides the menu's
        // entries.
        Intent intent = new Intent(app, BleScanActivity.class).putExtra(LocalConstants.gotoScanType, gotoType);
        BleScanActivity scan = start(BleScanActivity.class, intent);
        RecyclerView list = scan.findViewById(R.id.rv_scan_list);
        // Laying the list out binds its rows, so the first row has a view holder that can be
        // clicked.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // After the tap the scan screen starts the menu itself; startNext turns that intent into a
        // live activity.
        return startNext(scan, BleMainActivity.class);
    }

    /** The entry ids the menu shows, in order. */
    public static List<Integer> entries(BleMainActivity menu) {
        RecyclerView list = menu.findViewById(R.id.recyclerView_list);
        List<Integer> ids = new ArrayList<>();
        // Reads the adapter's data rather than the views, so entries that are off screen are
        // counted too.
        for (LocalListBean bean : ((BleMainListAdapter) list.getAdapter()).getData()) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /** Taps a menu entry; with a password (or null) typed into the dialog it asks for. */
    public static void tap(BleMainActivity menu, int id, String password) {
        RecyclerView list = menu.findViewById(R.id.recyclerView_list);
        layout(list);
        // The entry is found by its id, not by a fixed row, because the list differs by kind and
        // by entry mode.
        int position = entries(menu).indexOf(id);
        // When the entry is missing, the failure message lists the ids that are actually shown.
        assertEquals("menu has entry " + id + ": " + entries(menu), true, position >= 0);
        // Scrolling and laying out again binds the row, even if it lies beyond the 1920 px of the
        // first layout.
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        row.itemView.performClick();
        idle();
        // With null no dialog is answered, so null suits entries that open their page directly.
        if (password != null) {
            // The newest dialog is taken to be the password dialog, so no other dialog may open
            // between the click and this point.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_input_edit)).setText(password);
            dialog.findViewById(R.id.bt_input_edit_pos).performClick();
            idle();
        }
    }

    /** Opens a menu entry's page: the activity the menu starts, set up as the system would. */
    public <T extends Activity> T page(BleMainActivity menu, int id, String password, Class<T> type) {
        tap(menu, id, password);
        return startNext(menu, type);
    }

    public <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Takes the next intent started from the activity and removes it from the queue, so a
        // second startNext for the same launch finds nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        // The class named in the intent is checked before it is built, so a tap that opens the
        // wrong page fails here.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, as happens on a
        // normal launch.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, controller);
        idle();
        return controller.get();
    }

    public static void layout(View view) {
        // Both sizes are EXACTLY, so every call gives the same phone-sized layout whatever the
        // views ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The register the inverter stand-in holds. */
    public int register(int address) {
        // Reads the register as the inverter holds it now, so a save can be checked without the
        // app's own read.
        return inverter.inverter().registers().get(address);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Closes the screens opened and drops the link. */
    public void close() {
        for (ActivityController<?> controller : opened) {
            try {
                // Each step is tried on its own controller, so one activity that throws does not
                // stop the others from closing.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // The link is dropped only after the screens are gone, and idle lets the work the
        // disconnect posts run before the next test.
        BleManager.getInstance().disconnectAllDevice();
        idle();
    }
}
