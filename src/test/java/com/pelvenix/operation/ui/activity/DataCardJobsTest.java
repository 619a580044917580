/*
 * Drives the data-card, recharge-order, invoice-address and coupon screens under Robolectric
 * against the backend returned by AppRun.backend(), after a login through OauthServiceImpl that
 * runs ahead of every test. Each test builds its screen directly, acts through the click and
 * waitShows helpers imported from WalletJobsTest, and then checks texts, toasts, the Intent
 * started next, or the absence of one. Two tests change shared state before building a screen. One
 * edits the backend's in-memory JSON through reflection and puts the old value back in a finally
 * block. The other clears a static field of DataRechargeActivity before rebuilding that screen
 * from a recorded Intent.
 */
package com.pelvenix.operation.ui.activity;

import static com.pelvenix.operation.ui.activity.WalletJobsTest.click;
import static com.pelvenix.operation.ui.activity.WalletJobsTest.findText;
import static com.pelvenix.operation.ui.activity.WalletJobsTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.service.impl.OauthServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubs.backend.BackendServer;

/** IoT data cards (list, recharge up to payment, adding a card), recharge orders and invoices, coupons. */
@RunWith(RobolectricTestRunner.class)
public class DataCardJobsTest {

    /** The backend stand-in's data, changed in memory for a case. */
    private static JsonObject backendData() throws Exception {
        // The private db field is read by reflection. The JsonObject it returns is the instance's
        // own object, not a copy, so an edit made through it changes that backend's data directly.
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(AppRun.backend());
    }

    /**
     * JUnit runs this before every test in the class, so every test starts logged in as operator.
     */
    @Before
    public void logIn() throws Exception {
        // The backend is fetched first, ahead of the login request that it answers.
        AppRun.backend();
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        // The login call takes the password first and the account second, as OrderJobsTest.logIn
        // also passes them. Any result other than "0" fails this setup, and with it the test that
        // follows.
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
    }

    /**
     * Walks the whole recharge path from the card list through to the payment result.
     */
    @Test
    public void rechargeTheChosenCardsEndsNotPaid() {
        MyNetworkCardActivity cards = Robolectric.buildActivity(MyNetworkCardActivity.class).setup().get();
        waitShows(cards, "89860000000000001000");
        assertTrue(AppRun.texts(cards).contains("10 days left"));
        // This first recharge click comes before any card is ticked. Only the click after
        // cb_choose is expected to open DataRechargeActivity.
        click(cards.findViewById(R.id.bnt_recharge));
        click(cards.findViewById(R.id.cb_choose));
        click(cards.findViewById(R.id.bnt_recharge));
        DataRechargeActivity recharge = AppRun.open(DataRechargeActivity.class);
        // The recharge screen loads its price after it opens, so the test waits for a text
        // containing "60" before it moves on to payment.
        AppRun.waitFor(() -> AppRun.texts(recharge).stream().anyMatch(t -> t.contains("60")));
        click(recharge.findViewById(R.id.tv_payment));
        ConfirmOrderActivity confirm = AppRun.open(ConfirmOrderActivity.class);
        // The pay-type row is looked up inside the view_wechat_pay include. That way the WeChat
        // row is the one clicked, not a row in another pay type.
        click(confirm.findViewById(R.id.view_wechat_pay).findViewById(R.id.rl_pay_type_item));
        PaymentResultActivity result = AppRun.open(PaymentResultActivity.class);
        // the stand-in signs nothing, so the WeChat step reports "not paid"
        assertTrue(AppRun.texts(result).toString(), AppRun.texts(result).contains("Payment failed"));
    }

    /** The Intent the card list starts the recharge screen with, the first card chosen. */
    private static Intent rechargeTheFirstCard() {
        // Waits for the first card's number before ticking it, so the click lands on a loaded row.
        MyNetworkCardActivity cards = Robolectric.buildActivity(MyNetworkCardActivity.class).setup().get();
        waitShows(cards, "89860000000000001000");
        click(cards.findViewById(R.id.cb_choose));
        click(cards.findViewById(R.id.bnt_recharge));
        // Returns the Intent recorded for DataRechargeActivity instead of an activity, so each
        // caller can build that screen itself from what the list sent.
        return AppRun.started(DataRechargeActivity.class);
    }

    @Test
    public void payWithNoPlanOfferedOrdersNothing() throws Exception {
        // The plan array sits under "priceAndyear", inside the "priceAndYear" object. The two keys
        // differ only in the case of Y. The original array is kept so the finally block can put it
        // back.
        JsonObject prices = backendData().getAsJsonObject("priceAndYear");
        JsonElement plans = prices.remove("priceAndyear");
        try {
            // The key was just removed, so this adds an empty plan array in its place.
            prices.add("priceAndyear", new JsonArray());
            DataRechargeActivity recharge = Robolectric.buildActivity(DataRechargeActivity.class, rechargeTheFirstCard()).setup().get();
            // The pay button is clicked only once it shows. This way the check below covers the
            // empty-plan case, not a click on a view that has not appeared yet.
            AppRun.waitFor(() -> recharge.findViewById(R.id.tv_payment).isShown());
            click(recharge.findViewById(R.id.tv_payment));
            // A null next started Intent means the pay click opened no screen.
            assertNull(AppRun.nextStarted());
        } finally {
            // Puts the removed plans back even when an assertion above fails, so the backend's
            // data is whole again whatever the outcome.
            prices.add("priceAndyear", plans);
        }
    }

    @Test
    public void theRechargeScreenOpenedAgainInANewProcessPricesTheChosenCards() throws Exception {
        // The Intent is recorded while dataList still holds the chosen cards. Only after that is
        // the field cleared.
        Intent started = rechargeTheFirstCard();
        // a new process starts with the classes' static fields unset
        Field cardList = DataRechargeActivity.class.getDeclaredField("dataList");
        cardList.setAccessible(true);
        // Field.set with a null target writes the static field, and null leaves the rebuilt screen
        // with only the recorded Intent to go on.
        cardList.set(null, null);
        DataRechargeActivity recharge = Robolectric.buildActivity(DataRechargeActivity.class, started).setup().get();
        // Passing means the price is still worked out for the chosen card, now from the Intent
        // alone.
        AppRun.waitFor(() -> AppRun.texts(recharge).stream().anyMatch(t -> t.contains("60")));
    }

    @Test
    public void addingAnIssuedCardListsItAndAnUnknownOrAddedCardIsRefused() {
        // Runs three rounds of the add-card form: an unknown CCID, an issued card saved, and the
        // same card added again.
        AddNetworkCardActivity add = Robolectric.buildActivity(AddNetworkCardActivity.class).setup().get();
        ((android.widget.EditText) add.findViewById(R.id.et_ccid)).setText("00000000000000000000");
        click(add.findViewById(R.id.btn_next));
        AppRun.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        // An unknown CCID is refused with this toast, and the form stays on its first step.
        assertEquals("not found in cards", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) add.findViewById(R.id.et_ccid)).setText("89860000000000002000");
        click(add.findViewById(R.id.btn_next));
        // The device field is checked for null before isShown, because it is only expected once a
        // known card is accepted.
        AppRun.waitFor(() -> add.findViewById(R.id.et_device_sn) != null && add.findViewById(R.id.et_device_sn).isShown());
        // the issued card's module fills the module field
        assertEquals("M00005001", ((android.widget.EditText) add.findViewById(R.id.et_module_sn)).getText().toString());
        ((android.widget.EditText) add.findViewById(R.id.et_device_sn)).setText("ACCK00005001");
        click(add.findViewById(R.id.btn_save));
        AppRun.waitFor(() -> "Card added".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        MyNetworkCardActivity cards = Robolectric.buildActivity(MyNetworkCardActivity.class).setup().get();
        waitShows(cards, "89860000000000001000");
        // The test expects the new card as the last row, so the list is moved to its last position
        // before waiting for that number.
        android.widget.ListView list = cards.findViewById(R.id.lv_network_card);
        list.setSelection(list.getCount() - 1);
        waitShows(cards, "89860000000000002000");

        // A fresh form repeats the same CCID and device. This time saving is refused, because the
        // card is now already on the account.
        AddNetworkCardActivity again = Robolectric.buildActivity(AddNetworkCardActivity.class).setup().get();
        ((android.widget.EditText) again.findViewById(R.id.et_ccid)).setText("89860000000000002000");
        click(again.findViewById(R.id.btn_next));
        AppRun.waitFor(() -> again.findViewById(R.id.et_device_sn) != null && again.findViewById(R.id.et_device_sn).isShown());
        ((android.widget.EditText) again.findViewById(R.id.et_device_sn)).setText("ACCK00005001");
        click(again.findViewById(R.id.btn_save));
        AppRun.waitFor(() -> "The card is already added".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rechargeOrdersAndTheirDetail() {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitShows(orders, "1 year data for HYS2K0001001");
        assertTrue(AppRun.texts(orders).contains("Awaiting payment"));
        // findViewById returns the first rl_item in the view tree, so the first order row's detail
        // opens.
        click(orders.findViewById(R.id.rl_item));
        OrderdetailActivity detail = AppRun.open(OrderdetailActivity.class);
        waitShows(detail, "Order number: IO24060000");
    }

    @Test
    public void invoiceAddressesAreListed() {
        InvoiceAdressListActivity list = Robolectric.buildActivity(InvoiceAdressListActivity.class).setup().get();
        waitShows(list, "1 Solar Road, Futian, Shenzhen");
        // the second address sits below the list's fold on the small test screen: scroll to it
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recyclerView)).scrollToPosition(1);
        waitShows(list, "8 Harbor Street, Guangzhou");
    }

    @Test
    public void usableCouponsAreListed() {
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        waitShows(coupons, "Welcome coupon");
    }

    @Test
    public void aRepairCouponOpensANewOrderWhoseCreateTabCanBeTapped() {
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        waitShows(coupons, "Welcome coupon");
        // The coupon's title is found by its text. From its parent, the walk below climbs until it
        // reaches the view that holds this row's btn_use.
        android.view.View row = (android.view.View) findText(coupons.getWindow().getDecorView(), "Welcome coupon").getParent();
        while (row.findViewById(R.id.btn_use) == null) row = (android.view.View) row.getParent();
        click(row.findViewById(R.id.btn_use));
        RepairOrderActivity order = AppRun.open(RepairOrderActivity.class);
        // tv_wait_create is the order's "create" stage tab. Tapping it must show that stage's
        // list.
        AppRun.tap(order.findViewById(R.id.tv_wait_create));
        assertTrue(order.findViewById(R.id.recyclerView_create).isShown());
    }
}
