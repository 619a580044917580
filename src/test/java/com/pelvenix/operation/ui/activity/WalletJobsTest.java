/*
 * Exercises the wallet screens as the operator account: the balance and its history, and a
 * withdrawal confirmed on the pay-password pad. Each test logs in through OauthServiceImpl
 * directly, without the login screen, and then builds the wallet screen itself. The static helpers
 * here (waiting for a text, clicking, typing on the pad and finding a view by its text) are shared
 * with the other job tests by static import.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet jobs: balance and history, withdrawal to an account with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Before
    public void logIn() throws Exception {
        AppRun.backend();
        // the launcher screen marks the app as started; screens opened before that restart it
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        // The log-in must answer "0" before any screen opens; the tests below read the user it
        // leaves in AuthManager.
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
    }

    /**
     * True when one of the texts AppRun.texts collects from the screen equals this text exactly,
     * not merely contains it.
     */
    static boolean shows(android.app.Activity a, String text) {
        return AppRun.texts(a).contains(text);
    }

    /** Waits until the screen shows the text; on time-out, fails with what it shows. */
    static void waitShows(android.app.Activity a, String text) {
        try {
            // On time-out the failure message lists every text the screen shows plus the latest
            // toast, instead of a bare time-out.
            AppRun.waitFor(() -> shows(a, text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + AppRun.texts(a) + " toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Runs pending main-looper work before the click, so work posted by the previous step has run
     * before the view is clicked.
     */
    static void click(View v) {
        Utils.resetClickTime();
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        // lets ButterKnife's debounce enable clicks again before the test ends
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types digits on the pay-password pad the screen shows. */
    static void typeOnPad(String digits) {
        // The pad is the latest popup window the application shadow recorded; it must be showing,
        // or the test fails before typing any digit.
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        for (char c : digits.toCharArray()) {
            // Each digit is tapped by finding the pad key whose text is exactly that character.
            findText(pop.getContentView(), String.valueOf(c)).performClick();
        }
    }

    /**
     * Depth-first search from v for a TextView whose text equals the given text; it returns the
     * first match in child order, or null. Buttons match too, since they are TextViews.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void walletShowsBalanceAndDetailsShowHistory() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance appears as the user's wallet value, rounded by Utils.setRounded, after a ¥
        // sign.
        waitShows(wallet, "¥" + Utils.setRounded(AuthManager.getInstance().getUser().getWallet()));
        click(wallet.findViewById(R.id.tv_action_2));
        WalletDetailActivity detail = AppRun.open(WalletDetailActivity.class);
        // each row: the remark joined with the record's type, its date and amount
        waitShows(detail, "Order OP24060006 service fee-1");
        assertTrue(AppRun.texts(detail).toString(), shows(detail, "+260.00"));
    }

    private WalletAccountActivity openWithdraw() {
        // The user type is set to PartnerOffice before the wallet is built, and the next line
        // asserts the withdrawal row is then visible.
        AuthManager.getInstance().getUser().setUserTypeEN("PartnerOffice");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layout_withdrawal).getVisibility());
        click(wallet.findViewById(R.id.layout_withdrawal));
        WalletAccountActivity withdraw = AppRun.open(WalletAccountActivity.class);
        // tv_refund leads to the account part; the form is used only once the bank name has
        // appeared.
        click(withdraw.findViewById(R.id.tv_refund));
        waitShows(withdraw, "China Merchants Bank");
        // the account's withdrawal form replaces the balance part
        assertTrue(withdraw.findViewById(R.id.et_money).isShown() && !withdraw.findViewById(R.id.tv_refund).isShown());
        return withdraw;
    }

    @Test
    public void withdrawToTheFirstAccountWithThePayPassword() {
        WalletAccountActivity withdraw = openWithdraw();
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("100");
        click(withdraw.findViewById(R.id.tv_refund_money));
        // Six digits fill the pad and are sent as the pay password; on success the screen
        // finishes.
        typeOnPad("123456");
        AppRun.waitFor(withdraw::isFinishing);
        // the stand-in answers the message "success", which the screen shows
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals(1168.5, AuthManager.getInstance().getUser().getWallet(), 0.001);
    }

    @Test
    public void withdrawRefusesMoreThanTheBalanceAndAWrongPassword() {
        WalletAccountActivity withdraw = openWithdraw();
        // the amount is typed as a user types it: the field takes whole numbers, so the point is dropped
        EditText money = withdraw.findViewById(R.id.et_money);
        money.getText().append("88.50");
        // Typed key by key, "88.50" keeps only 8850, and that amount is refused against the
        // balance before any pad appears.
        assertEquals("8850", money.getText().toString());
        click(withdraw.findViewById(R.id.tv_refund_money));
        assertEquals("The amount exceeds your wallet balance", ShadowToast.getTextOfLatestToast());

        ((EditText) withdraw.findViewById(R.id.et_money)).setText("10");
        click(withdraw.findViewById(R.id.tv_refund_money));
        typeOnPad("654321");
        AppRun.waitFor(() -> "Wrong payment password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppRun.texts(withdraw).toString(), !withdraw.isFinishing());
        // a digit tapped on the pad still full of the wrong password sends it no more
        int toasts = ShadowToast.shownToastCount();
        typeOnPad("0");
        // Waits until the latest dialog is no longer showing before comparing the counts.
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
