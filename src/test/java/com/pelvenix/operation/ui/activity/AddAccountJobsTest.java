/*
 * Drives AddAccountActivity against the backend started by AppRun, after a direct login through
 * OauthServiceImpl and with the app state marked as started. choose opens the "+" sheet, a
 * PopupWindow, and taps one row. clickInDialog and pickInDialog tap inside the newest dialog, and
 * pickInDialog uses the item click for list rows. The tests add a personal card, refuse a card of
 * unknown bank, add the second account kind after a confirm dialog, add a business account with
 * branch and bank code, and reopen the card page after its tips dialog. Most steps wait for shown
 * text, because the screen fills from network replies.
 */
package com.pelvenix.operation.ui.activity;

import static com.pelvenix.operation.ui.activity.WalletJobsTest.click;
import static com.pelvenix.operation.ui.activity.WalletJobsTest.findText;
import static com.pelvenix.operation.ui.activity.WalletJobsTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding withdrawal accounts: a personal bank card (card check, SMS code, real name) and Alipay. */
@RunWith(RobolectricTestRunner.class)
public class AddAccountJobsTest {

    private AddAccountActivity screen;

    @Before
    public void logInAndOpen() throws Exception {
        AppRun.backend();
        // BaseActivity checks this state, so it is set before the screen is built.
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        // The login must return "0"; the user it saves is the one later read through AuthManager,
        // as the business test does.
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
        screen = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        // The account list counts as loaded once a bank name from the backend's data shows.
        waitShows(screen, "China Merchants Bank");
    }

    /** The "+" sheet, then its row (Alipay or bank). */
    private void choose(int row) {
        click(screen.findViewById(R.id.iv_action_2));
        // The sheet is a PopupWindow rather than a dialog, so it is read from the application
        // shadow's latest popup.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(row));
    }

    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        click(findText(dialog.getWindow().getDecorView(), text));
        // Idling the main looper lets the click handler, and anything it posts, run before the
        // next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void addAPersonalBankCardAfterCardCheckAndSmsCode() {
        choose(R.id.rl_add_upay_account);
        waitShows(screen, "Li Wei");
        ((EditText) screen.findViewById(R.id.et_bank_account)).setText("6216 6100 0000 7777");
        // Tapping the bank-name row must lead to a bank name showing for the card number entered
        // above.
        click(screen.findViewById(R.id.ll_bank_name));
        waitShows(screen, "Bank of China");
        ((EditText) screen.findViewById(R.id.et_bank_num)).setText("13800001001");
        // The code is requested before it is typed in, and bind is pressed only after both steps.
        click(screen.findViewById(R.id.tv_send_code));
        ((EditText) screen.findViewById(R.id.et_ver_code)).setText("123456");
        click(screen.findViewById(R.id.tv_bind));
        // Success is a dialog holding "Account saved"; waiting for that text rules out reading an
        // older dialog.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Account saved") != null);
        clickInDialog("Got it");
        // After the dialog closes, the new card number must show on the list.
        waitShows(screen, "6216 6100 0000 7777");
    }

    @Test
    public void aBankCardOfNoKnownBankIsRefused() {
        choose(R.id.rl_add_upay_account);
        waitShows(screen, "Li Wei");
        ((EditText) screen.findViewById(R.id.et_bank_account)).setText("1111 2222 3333 4444");
        click(screen.findViewById(R.id.tv_bind));
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refused card leaves the bank-name field empty after the toast.
        assertEquals("", ((android.widget.TextView) screen.findViewById(R.id.tv_bank_card_name)).getText().toString());
    }

    @Test
    public void addAnAlipayAccountAfterConfirming() {
        choose(R.id.rl_add_alipay_account);
        waitShows(screen, "Li Wei");
        ((EditText) screen.findViewById(R.id.et_alipay_account)).setText("wei.li@example.com");
        // The next step opens a confirm dialog; only after "Confirm" does the success dialog
        // follow.
        click(screen.findViewById(R.id.tv_next_step));
        clickInDialog("Confirm");
        AppRun.waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Account saved") != null);
        clickInDialog("Got it");
        waitShows(screen, "wei.li@example.com");
    }

    /** Clicks the row of a dialog (the latest one) that shows the text. */
    private static void pickInDialog(String text) {
        // The wait covers both a missing dialog and a dialog whose rows have not filled yet.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        android.view.View row = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // A ListView row is chosen through the list's item click at the row's position, the path a
        // user tap takes; other text goes through the branch below.
        if (row.getParent() instanceof android.widget.ListView) {
            android.widget.ListView list = (android.widget.ListView) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } else {
            // a tap lands on the nearest clickable view holding the text
            while (!row.isClickable() && row.getParent() instanceof android.view.View) row = (android.view.View) row.getParent();
            click(row);
        }
    }

    @Test
    public void addABusinessBankAccountWithItsBranchAndNeedsTheBankCode() {
        // a company account (user kind 2) gets the business form on the same "+" row
        AuthManager.getInstance().getUser().setUserIdentify(2);
        choose(R.id.rl_add_upay_account);
        // The business form is a fragment, so the field lookups below use its own view and stay
        // inside that form.
        android.view.View form = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.pelvenix.operation.ui.fragment.AddBusinessAccountFragment).findFirst().get().getView();
        waitShows(screen, "Bright Solar Services Ltd.");
        ((EditText) form.findViewById(R.id.et_bank_account)).setText("755900000000077");
        click(form.findViewById(R.id.rl_belongs_to_the_bank));
        pickInDialog("China Merchants Bank");
        click(form.findViewById(R.id.rl_choose_bank));
        // The address picker goes province, city, district: each name is waited for, then tapped
        // inside the picker's address area.
        for (String place : new String[]{"Guangdong", "Shenzhen", "Futian"}) {
            waitShows(screen, place);
            click(findText(form.findViewById(R.id.fragment_register_ll_address), place));
        }
        // the picker closes with the district; the branch sheet fills branch and code
        assertEquals(android.view.View.GONE, form.findViewById(R.id.fragment_register_ll_address).getVisibility());
        pickInDialog("China Merchants Bank Shenzhen Futian Branch");
        assertEquals("308584000000", ((android.widget.TextView) form.findViewById(R.id.et_bank_code)).getText().toString());

        ((android.widget.TextView) form.findViewById(R.id.et_bank_code)).setText("");
        // With the code cleared, submit must stop at the please-enter-bank-code toast.
        click(form.findViewById(R.id.tv_submit));
        assertEquals(screen.getString(R.string.please_enter_bank_code), ShadowToast.getTextOfLatestToast());

        ((android.widget.TextView) form.findViewById(R.id.et_bank_code)).setText("308584000000");
        click(form.findViewById(R.id.tv_submit));
        // "Got it" closes the success dialog, which brings the account list back.
        pickInDialog("Got it");
        // read back: the account list asked again ends with the new account (maybe below the screen)
        androidx.recyclerview.widget.RecyclerView rows = screen.findViewById(R.id.rv_account);
        AppRun.waitFor(() -> {
            com.pelvenix.operation.ui.adapter.AccountListAdapter list = (com.pelvenix.operation.ui.adapter.AccountListAdapter) rows.getAdapter();
            // The count check keeps the last-item read off an empty list.
            return list.getItemCount() > 0 && "755900000000077".equals(list.getItem(list.getItemCount() - 1).getAccount());
        });
    }

    @Test
    public void theRealNameIsFilledAgainAfterItsTipsWereRead() {
        choose(R.id.rl_add_upay_account);
        waitShows(screen, "Li Wei");
        click(screen.findViewById(R.id.iv_tips));
        // The button text is read from resources, so the wait and the click match the dialog's
        // label.
        String gotIt = screen.getString(R.string.i_known);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), gotIt) != null);
        clickInDialog(gotIt);
        // back to the list, then the personal card page again: its name is filled as the first time
        click(screen.findViewById(R.id.iv_action_1));
        choose(R.id.rl_add_upay_account);
        waitShows(screen, "Li Wei");
    }
}
