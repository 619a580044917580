/*
 * Covers the warranty screens as the operator: the list with days left, one device's detail,
 * extending a warranty through the order and payment screens, and the warranty order list. setUp
 * logs in and builds the warranty list, then waits until device HYS2K0001001 shows, so every test
 * starts from a loaded list. Two tests run in the zh-rCN locale because the buttons they use show
 * only there.
 */
package com.pelvenix.operation.ui.activity;

import static com.pelvenix.operation.ui.activity.WalletJobsTest.click;
import static com.pelvenix.operation.ui.activity.WalletJobsTest.findText;
import static com.pelvenix.operation.ui.activity.WalletJobsTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.service.impl.OauthServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Warranties: the list and one device's detail, extending a warranty up to payment, warranty orders. */
@RunWith(RobolectricTestRunner.class)
public class WarrantyJobsTest {

    /**
     * The warranty list built and loaded in setUp; every test starts from it.
     */
    private WarrantyActivity list;

    @Before
    public void logInAndOpen() throws Exception {
        AppRun.backend();
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
        list = Robolectric.buildActivity(WarrantyActivity.class).setup().get();
        waitShows(list, "HYS2K0001001");
    }

    @Test
    public void theListShowsDaysLeftAndARowOpensTheDevicesWarranty() {
        assertTrue(AppRun.texts(list).toString(), AppRun.texts(list).contains("1700 days left"));
        // findViewById returns the first row, and clicking it opens that device's warranty detail.
        click(list.findViewById(R.id.ll_item_warranty));
        WarrantyDetailActivity detail = AppRun.open(WarrantyDetailActivity.class);
        waitShows(detail, "Sunrise Farm");
        assertTrue(AppRun.texts(detail).toString(), AppRun.texts(detail).contains("HY-20K-3T"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "zh-rCN") // the pay bar shows in a Chinese locale only
    public void extendingNeedsADeviceAndEndsNotPaid() {
        assertTrue(list.findViewById(R.id.bnt_recharge).isShown());
        click(list.findViewById(R.id.bnt_recharge));
        // Without a chosen device, the extend button is refused with a toast and opens nothing.
        assertEquals("Please choose a device", ShadowToast.getTextOfLatestToast());

        // Checking the first row's box selects its device, so the same button now opens the extend
        // screen.
        click(list.findViewById(R.id.cb_card_item));
        click(list.findViewById(R.id.bnt_recharge));
        WarrantyContinueActivity extend = AppRun.open(WarrantyContinueActivity.class);
        waitShows(extend, "HYS2K0001001");
        AppRun.waitFor(() -> AppRun.texts(extend).stream().anyMatch(t -> t.contains("120")));
        // Clears earlier toasts so the wait below sees only the toast raised by the payment
        // button.
        ShadowToast.reset();
        click(extend.findViewById(R.id.tv_payment));
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Order submitted", ShadowToast.getTextOfLatestToast());
        WarrantyConfirmOrderActivity confirm = AppRun.open(WarrantyConfirmOrderActivity.class);
        // Choosing the WeChat row on the confirm screen starts the payment, whose result screen is
        // taken next.
        click(confirm.findViewById(R.id.view_wechat_pay).findViewById(R.id.rl_pay_type_item));
        WarrantyPaymentResultActivity result = AppRun.open(WarrantyPaymentResultActivity.class);
        // the stand-in signs nothing, so the WeChat step reports "not paid"
        assertTrue(AppRun.texts(result).toString(), AppRun.texts(result).contains("Payment failed"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "zh-rCN") // the orders button shows in a Chinese locale only
    public void warrantyOrdersAreListed() {
        assertTrue(list.findViewById(R.id.btn_action_2).isShown());
        click(list.findViewById(R.id.btn_action_2));
        WarrantyOrderActivity orders = AppRun.open(WarrantyOrderActivity.class);
        waitShows(orders, "Device: HYS2K0001001,HYS2K0001002, warranty 3 year(s)");
        assertTrue(AppRun.texts(orders).contains("Awaiting payment"));
    }
}
