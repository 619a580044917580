/*
 * Has the receiver cancel order OP24060004 from its operation stage through the cancel-reason
 * dialog fragment. It then reopens the order to check the stored result. The test runs under the
 * same Chinese locale and real TabHost shadows as OrderJobsTest, because the order screens need
 * both. It borrows OrderStagesTest for the login, opening the order and confirming the first
 * dialog. The reason form is the OrderCancelDialogFragment_toc found by reasonDialog. Refusals are
 * checked in order: missing reason first, then missing remark.
 */
package com.pelvenix.operation.ui.activity;

import static com.pelvenix.operation.ui.activity.OrderJobsTest.click;
import static com.pelvenix.operation.ui.activity.OrderJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.OrderCancelDialogFragment_toc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The receiver cancels an order in repair with a reason (own class: the repair test moves the same order on). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = {OrderJobsTest.RealTabHost.class, OrderJobsTest.RealTabSpec.class})
public class OrderCancelTest {

    @Test
    public void theReceiverCancelsAnOrderInRepairWithAReason() throws Exception {
        new OrderStagesTest().logInAsReceiver();
        // Tab 3 of my orders holds orders in the operation stage, where this order sits.
        RepairOrderActivity order = OrderStagesTest.openFromMyOrders(3, "OP24060004");
        View cancel = order.findViewById(R.id.tv_action_2);
        AppRun.waitFor(cancel::isShown);
        // The second action button must carry the cancel label before it is used.
        assertEquals(order.getString(R.string.opera_cancel), ((android.widget.TextView) cancel).getText().toString());
        click(cancel);
        OrderStagesTest.confirmLatestDialog(order);
        // The fragment is added asynchronously and its view is created after it is added, so the
        // wait needs both to be present.
        AppRun.waitFor(() -> reasonDialog(order) != null && reasonDialog(order).getView() != null);
        View form = reasonDialog(order).getView();

        // no reason, then no remark: refused
        click(form.findViewById(R.id.tv_opera_commit));
        assertEquals(order.getString(R.string.op_cancel_order_tips), ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tv_cancel_reason));
        // Picks the second cancel reason from the same string array the app shows, so the test
        // follows the locale's text.
        String reason = order.getResources().getStringArray(R.array.item_tob_cancel)[1];
        // The reason list is the application's latest popup window, and the entry is found in it
        // by exact text.
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(find(reasons.getContentView(), reason));
        assertEquals(reason, ((android.widget.TextView) form.findViewById(R.id.tv_cancel_reason)).getText().toString());
        // A reason without a remark is still refused, this time with opera_receive_cancel_info.
        click(form.findViewById(R.id.tv_opera_commit));
        assertEquals(order.getString(R.string.opera_receive_cancel_info), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_acceptance_opinion)).setText("Customer fixed it himself");
        click(form.findViewById(R.id.tv_opera_commit));
        AppRun.waitFor(() -> order.getString(R.string.op_cancel_success).equals(ShadowToast.getTextOfLatestToast()));
        // the result popup names the order
        AppRun.waitFor(() -> shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "OP24060004"));

        // read back: reopened, the order is still in stage 3 but cancelled, with the reason kept
        RepairOrderActivity again = OrderStagesTest.openFromMyOrders(3, "OP24060004");
        // After cancelling, the current status is "12" while the stage status stays "3". The
        // second reason (index 1) is expected back as cancel type "2", with the remark kept.
        AppRun.waitFor(() -> "12".equals(RepairOrderActivity.opOrderData.getCurrentStatus()));
        assertEquals("3", RepairOrderActivity.opOrderData.getStatus());
        assertEquals("2", RepairOrderActivity.opOrderData.getCancelType());
        assertEquals("Customer fixed it himself", RepairOrderActivity.opOrderData.getCancelComment());
        // A cancelled order no longer shows the cancel action.
        assertTrue(again.findViewById(R.id.tv_action_2).getVisibility() != View.VISIBLE);
    }

    private static boolean shows(View v, String part) {
        // Unlike OrderJobsTest.find, this matches a substring. The popup text only has to contain
        // the order number.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(part)) return true;
        // Searches depth-first through every child and stops at the first match, giving false for
        // a tree without one.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    private static DialogFragment reasonDialog(RepairOrderActivity order) {
        // Returns the first fragment of the cancel-reason type, or null while none has been added.
        // This lets the caller's wait poll it safely.
        for (Fragment f : order.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderCancelDialogFragment_toc) return (DialogFragment) f;
        }
        return null;
    }
}
