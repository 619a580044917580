/*
 * Drives the receiver's side of a repair order through the UI under Robolectric. The setup logs in
 * through the service layer and grants the permissions the order screens ask for. openFromMyOrders
 * finds an order's row in one tab of the my-orders screen and taps it, and the test then fills in
 * and submits the repair record. Rows are read from the list's adapter, the opened order is read
 * back through RepairOrderActivity's static opOrderData, and confirmLatestDialog answers the
 * confirmation dialog the submit raises. The test depends on the order's number being in the
 * chosen tab of the backend's data.
 */
package com.pelvenix.operation.ui.activity;

import static com.pelvenix.operation.ui.activity.OrderJobsTest.click;
import static com.pelvenix.operation.ui.activity.OrderJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.model.OperationOrder;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.ui.adapter.ListBaseAdapter;
import com.pelvenix.operation.ui.fragment.MyOPerationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The later stages of a repair order, worked by its receiver: recording the repair, cancelling with a reason. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = {OrderJobsTest.RealTabHost.class, OrderJobsTest.RealTabSpec.class})
public class OrderStagesTest {

    @Before
    public void logInAsReceiver() throws Exception {
        // AppRun.backend() runs before the log-in call, and the assertion requires that call to
        // return "0" before any screen is opened.
        AppRun.backend();
        // Zhang Wei (M2001) is the chosen receiver of the stand-in's orders past stage 1
        assertEquals("0", new OauthServiceImpl().login("zhangwei123", "zhangwei"));
        // The app is marked started, and the camera, storage and audio permissions are granted up
        // front so that the screens' permission checks pass.
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @SuppressWarnings("unchecked")
    private static List<OperationOrder> rows(MyOPerationFragment page) {
        // Gives an empty list while the list has no adapter yet, so it can be polled inside
        // waitFor before the page has loaded; the cast assumes the adapter is a ListBaseAdapter of
        // orders.
        RecyclerView list = page.getView().findViewById(R.id.recyclerView_op_list);
        return list.getAdapter() == null ? new ArrayList<>() : ((ListBaseAdapter<OperationOrder>) list.getAdapter()).getData();
    }

    /** Opens the order from its tab of my orders, as a row click does. */
    static RepairOrderActivity openFromMyOrders(int tab, String orderNo) {
        MyOpreationActivity mine = Robolectric.buildActivity(MyOpreationActivity.class).setup().get();
        // The array is in tab order, so tab index 3 picks myOPera_operation and index 4 picks
        // myOPera_acceptance.
        MyOPerationFragment[] pages = {mine.myOPera_All, mine.myOPera_order, mine.myOPera_comfirm,
                mine.myOPera_operation, mine.myOPera_acceptance, mine.myOPera_evaluate};
        ((TabHost) mine.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        MyOPerationFragment page = pages[tab];
        // Waits until the page has a view and its adapter holds the order, so the row search below
        // always ends on a real row.
        AppRun.waitFor(() -> page.getView() != null && rows(page).stream().anyMatch(o -> orderNo.equals(o.getOrderNo())));
        RecyclerView list = page.getView().findViewById(R.id.recyclerView_op_list);
        int row = 0;
        while (!rows(page).get(row).getOrderNo().equals(orderNo)) row++;
        // The found index is copied into a final local because the lambdas below may only capture
        // effectively final variables.
        int at = row;
        // scrolled to, as a user scrolls down the list to a row below the page
        list.scrollToPosition(at);
        // A RecyclerView binds only the rows near its visible area, so the holder is polled for
        // after scrolling; for a far row findViewHolderForAdapterPosition would otherwise give
        // null.
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        click(list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.ll_item));
        RepairOrderActivity order = AppRun.open(RepairOrderActivity.class);
        // opOrderData is static and may still hold an earlier order, so the wait also matches the
        // order number.
        AppRun.waitFor(() -> RepairOrderActivity.opOrderData != null && orderNo.equals(RepairOrderActivity.opOrderData.getOrderNo()));
        return order;
    }

    // Taps the view labelled with the confirm string inside the newest dialog's window, so it
    // assumes a dialog is showing.
    static void confirmLatestDialog(Activity screen) {
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(find(confirm.getWindow().getDecorView(), screen.getString(R.string.confirm)));
    }

    @Test
    public void theReceiverRecordsTheRepairAndTheOrderMovesToAcceptance() throws Exception {
        // Tab 3 is the operation tab, by the array in openFromMyOrders.
        RepairOrderActivity order = openFromMyOrders(3, "OP24060004");
        View commit = order.findViewById(R.id.tv_repair_commit);
        AppRun.waitFor(() -> commit != null && commit.isShown());

        // no result, then no description, then no photo: refused
        click(commit);
        // Each refusal is read from the latest toast, so the three checks must come in this order:
        // result, then description, then photo.
        assertEquals(order.getString(R.string.op_input_repair_result), ShadowToast.getTextOfLatestToast());
        click(order.findViewById(R.id.tv_repair_result));
        // The expected text is the first entry of the results array, so the test follows any
        // change to that resource.
        String fixed = order.getResources().getStringArray(R.array.item_repair_result)[0];
        // the dropdown's first row (the popup is not laid out here, so its row view is asked of its list)
        android.widget.GridView results = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.gridview_dialog);
        // getView(0, null, results) builds the row anew from the adapter, and find picks the view
        // with that text inside it to click.
        click(find(results.getAdapter().getView(0, null, results), fixed));
        assertEquals(fixed, ((android.widget.TextView) order.findViewById(R.id.tv_repair_result)).getText().toString());
        click(commit);
        assertEquals(order.getString(R.string.opera_repair_description_tips), ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.et_repair_opinion)).setText("Replaced the AC breaker");
        click(commit);
        assertEquals(order.getString(R.string.op_repair_take_photo), ShadowToast.getTextOfLatestToast());

        // one photo from the picker the photo grid's add tile opens
        android.widget.GridView photos = order.findViewById(R.id.gv_to_repair_photos);
        AppRun.waitFor(() -> photos.getChildCount() > 0);
        // The grid's first child is the add tile; its click starts the picker, which is taken as
        // the next started intent.
        click(photos.getChildAt(0).findViewById(R.id.image));
        Intent pick = AppRun.nextStarted();
        File photo = new File(order.getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 40 by 30 JPEG is written to the cache dir, so the picked path points at a
            // real image that can be decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picker's answer is fed back against the same intent, with the chosen path in the
        // EXTRA_RESULT_SELECTION string list.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_RESULT_SELECTION", picked));

        click(commit);
        // With all three checks passed, the submit raises a confirmation dialog, and it must be
        // confirmed before the success toast can come.
        confirmLatestDialog(order);
        AppRun.waitFor(() -> order.getString(R.string.submit_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // read back: the order moves on to acceptance with the result recorded
        AppRun.waitFor(() -> "4".equals(RepairOrderActivity.opOrderData.getStatus()));
        OperationOrder saved = RepairOrderActivity.opOrderData;
        // The saved result and opinion are those chosen above, and a non-empty receivePhotos shows
        // that the photo went with the record.
        assertEquals("1", saved.getOpResults());
        assertEquals("Replaced the AC breaker", saved.getOpOpinion());
        assertTrue(saved.getReceivePhotos().length() > 0);
    }
}
