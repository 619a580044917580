/*
 * Checks that a repair order posted through ToBeCreatedAdapter_toC's upload step reaches the
 * server and then appears among the user's own orders. The test logs in and builds
 * RepairOrderActivity with OPTYPE 0 to host the adapter and its presenter. It then posts a request
 * map built from an OperationOrder, waits for the success toast, and opens MyOpreationActivity to
 * find the order in one of its list pages.
 */
package com.pelvenix.operation.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.imp.GetOpOrderImp;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.OperationOrder;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.ui.activity.MyOpreationActivity;
import com.pelvenix.operation.ui.activity.OrderJobsTest;
import com.pelvenix.operation.ui.activity.RepairOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating a repair order: no screen reaches it (the plant menu's "create order" only closes the
 * menu, and the order screen's create page uses ToBeCreatedAdapter, not this form's adapter), so
 * the form's adapter posts an order as its commit step does, to the order screen's presenter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = {OrderJobsTest.RealTabHost.class, OrderJobsTest.RealTabSpec.class})
public class RepairOrderCreateTest {

    @Test
    public void aNewOrderIsPostedAndAnswered() throws Exception {
        AppRun.backend();
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        // The screen gives the adapter its context and is passed to the GetOpOrderImp presenter
        // that receives the post.
        RepairOrderActivity screen = Robolectric.buildActivity(RepairOrderActivity.class,
                new Intent().putExtra("OPTYPE", 0)).setup().get();
        ToBeCreatedAdapter_toC form = new ToBeCreatedAdapter_toC(new RecyclerView(screen), 0, new GetOpOrderImp(screen));
        OperationOrder order = new OperationOrder();
        order.setRefId("P1003");
        order.setPlantName("Test Rooftop");
        order.setBrandId("B1");
        order.setQuestionTypeNames("Inverter offline");
        order.setOfferType("1");
        order.setOfferPrice("200");
        // The adapter's photo buffer is set to an empty buffer before post_file, which is called
        // with null as its second argument.
        form.photoBuffer = new StringBuffer();
        // The request map carries the logged-in user's token and uid, with an empty string as the
        // third argument.
        form.post_file(order.getCreateOrderRequestMap(AuthManager.getInstance().getUser().getToken(),
                AuthManager.getInstance().getUser().getUserUid(), ""), null);
        AppRun.waitFor(() -> screen.getString(R.string.opera_create_success).equals(ShadowToast.getTextOfLatestToast()));
        // read back: my orders list it among those waiting for a taker
        MyOpreationActivity mine = Robolectric.buildActivity(MyOpreationActivity.class).setup().get();
        // Scans every fragment of my orders for its order list, skipping any with no view or no
        // adapter yet; the wait ends when a row has the plant name, status "1" and launcher U1001.
        AppRun.waitFor(() -> mine.getSupportFragmentManager().getFragments().stream().anyMatch(f -> {
            RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView_op_list);
            return list != null && list.getAdapter() != null && ((MyOpOrderListAdapter) list.getAdapter()).getData().stream()
                    .anyMatch(o -> "Test Rooftop".equals(o.getPlantName()) && "1".equals(o.getStatus()) && "U1001".equals(o.getLaunchUserId()));
        }));
    }
}
