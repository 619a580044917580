/*
 * Covers paying the O&M deposit and asking for it back, with the user's deposit flag set by each
 * test before the deposit screen is built. Paying goes from the deposit screen to the wallet pay
 * screen. There it must be refused until the agreement is ticked, and then both pay methods must
 * report the order as unpaid. Asking for the deposit back goes through a confirm dialog and must
 * also be refused. In both cases the screen stays open and the flag is unchanged. Toasts are reset
 * between steps so each wait sees only the toast of the step in hand.
 */
package com.pelvenix.operation.ui.activity;

import static com.pelvenix.operation.ui.activity.WalletJobsTest.click;
import static com.pelvenix.operation.ui.activity.WalletJobsTest.findText;
import static com.pelvenix.operation.ui.activity.WalletJobsTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.service.impl.OauthServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The O&M deposit: paying it (WeChat / Alipay) and asking for it back. Payments are not rebuilt:
 * the stand-in answers every pay and refund request "not paid", and the screens must show that.
 */
@RunWith(RobolectricTestRunner.class)
public class OpMarginJobsTest {

    @Before
    public void logIn() throws Exception {
        AppRun.backend();
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
    }

    @Test
    public void payingTheDepositEndsNotPaid() {
        // The flag is set before the screen is built, so the screen reads it at creation and shows
        // the unpaid state.
        AuthManager.getInstance().getUser().setIfPayDeposit(0);
        OpMarginActivity margin = Robolectric.buildActivity(OpMarginActivity.class).setup().get();
        assertTrue(AppRun.texts(margin).contains("Deposit not paid"));
        // With the deposit unpaid, tv_refund leads to the pay screen.
        click(margin.findViewById(R.id.tv_refund));
        WalletPayActivity pay = AppRun.open(WalletPayActivity.class);
        waitShows(pay, "¥500.0");
        // without the agreement ticked, paying is refused
        click(pay.findViewById(R.id.view_wechat_pay));
        assertEquals(pay.getString(R.string.not_agree), ShadowToast.getTextOfLatestToast());
        // Clearing the toast lets the next wait tell the pay result apart from the agreement
        // refusal.
        ShadowToast.reset();
        click(pay.findViewById(R.id.iv_choose));

        click(pay.findViewById(R.id.view_wechat_pay));
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Payment is not available here: the order stays unpaid", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(pay.findViewById(R.id.view_alipay));
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Payment is not available here: the order stays unpaid", ShadowToast.getTextOfLatestToast());

        // A refused payment must leave the pay screen open and the user's deposit flag at 0.
        assertFalse(pay.isFinishing());
        assertEquals(0, AuthManager.getInstance().getUser().getIfPayDeposit());
    }

    @Test
    public void askingForTheDepositBackIsRefusedAndItStaysPaid() {
        // With the flag at 1, the same button asks to confirm a refund in a dialog instead of
        // opening payment.
        AuthManager.getInstance().getUser().setIfPayDeposit(1);
        OpMarginActivity margin = Robolectric.buildActivity(OpMarginActivity.class).setup().get();
        assertTrue(AppRun.texts(margin).contains("Deposit paid"));
        click(margin.findViewById(R.id.tv_refund));
        // Confirms through the dialog's "Confirm" text, found in the latest dialog's views.
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm"));
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Payment is not available here: the deposit stays unpaid", ShadowToast.getTextOfLatestToast());
        assertFalse(margin.isFinishing());
        // A refused refund keeps the flag at 1.
        assertEquals(1, AuthManager.getInstance().getUser().getIfPayDeposit());
    }
}
