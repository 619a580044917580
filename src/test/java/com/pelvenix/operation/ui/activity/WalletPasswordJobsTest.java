/*
 * Tests changing the operator's wallet pay password through the modify screen reached from the
 * wallet, on both the old-password path and the ID-card path, and checks the format rules for the
 * new one. Each test logs in directly. Afterwards the pay password is set back to 123456 through
 * the API, so every test starts from that value. Results are checked against the server with
 * checkPassword, not only by the screen's toast.
 */
package com.pelvenix.operation.ui.activity;

import static com.pelvenix.operation.ui.activity.WalletJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the wallet pay password: verify identity (old password, or ID card when forgotten), then set the new one. */
@RunWith(RobolectricTestRunner.class)
public class WalletPasswordJobsTest {

    @Before
    public void logIn() throws Exception {
        AppRun.backend();
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
    }

    @After
    public void restorePassword() throws Exception {
        // Uses the still logged-in user's token and uid and sends the MD5 that StringUtils
        // computes, the same form checkPassword takes; toBlocking().first() waits for the answer
        // before the next test starts.
        User u = AuthManager.getInstance().getUser();
        JsonHttpClient.getInstence().getJsonApiOperationService()
                .getWalletModifyPassword(u.getToken(), u.getUserUid(), StringUtils.stringToMD5("123456")).toBlocking().first();
    }

    /**
     * Asks the server whether the given password, hashed the same way, is the current pay
     * password; the call runs synchronously through execute(), and the result is true only when
     * the error code reads "0".
     */
    private static boolean passwordIs(String password) throws Exception {
        User u = AuthManager.getInstance().getUser();
        return "0".equals(String.valueOf(JsonHttpClient.getInstence().getJsonApiOperationService()
                .checkPassword(u.getUserUid(), u.getToken(), StringUtils.stringToMD5(password)).execute().body().getErrorCode()));
    }

    /** From the wallet's "change pay password" row to the screen it opens (ask mode: remembered / forgotten). */
    private WalletPasswordModifyActivity openFromWallet() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // the log-in carries no audit status: the row opens only after the wallet's refresh brought it
        AppRun.waitFor(() -> AuthManager.getInstance().getUser().getAuditStatus() == 2);
        click(wallet.findViewById(R.id.modify_pay_password));
        return AppRun.open(WalletPasswordModifyActivity.class);
    }

    /**
     * Waits for the new-password step to show, since it appears only after the identity step, then
     * types both fields and commits.
     */
    private static void setNew(WalletPasswordModifyActivity screen, String password, String confirm) {
        AppRun.waitFor(() -> screen.findViewById(R.id.et_new_password).isShown());
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText(confirm);
        click(screen.findViewById(R.id.btn_commit));
    }

    @Test
    public void changeWithTheOldPassword() throws Exception {
        WalletPasswordModifyActivity screen = openFromWallet();
        // btn_save leads to the old-password check, whose field is filled on the next line.
        click(screen.findViewById(R.id.btn_save));
        ((EditText) screen.findViewById(R.id.et_identify_pwd)).setText("123456");
        setNew(screen, "246810", "246810");
        AppRun.waitFor(screen::isFinishing);
        assertEquals("Pay password saved", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordIs("246810"));
    }

    @Test
    public void aForgottenPasswordIsResetAfterTheIdCardCheck() throws Exception {
        WalletPasswordModifyActivity screen = openFromWallet();
        // btn_previous leads to the forgotten-password path, which asks for an ID card number.
        click(screen.findViewById(R.id.btn_previous));
        AppRun.waitFor(() -> screen.findViewById(R.id.et_ic_card).isShown());
        // the ID card check asks for no emailed or texted code
        assertTrue(!screen.findViewById(R.id.et_identify_code).isShown());
        ((EditText) screen.findViewById(R.id.et_ic_card)).setText("440301199001019999");
        click(screen.findViewById(R.id.btn_next));
        // A wrong number is reported in tv_code_error, not in a toast, and the screen stays on the
        // ID step.
        AppRun.waitFor(() -> screen.findViewById(R.id.tv_code_error).getVisibility() == View.VISIBLE);
        assertEquals("Wrong ID card number", ((android.widget.TextView) screen.findViewById(R.id.tv_code_error)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_ic_card)).setText("440301199001011234");
        // With the accepted number the new-password step appears, which setNew waits for.
        click(screen.findViewById(R.id.btn_next));
        setNew(screen, "135790", "135790");
        AppRun.waitFor(screen::isFinishing);
        assertTrue(passwordIs("135790"));
    }

    @Test
    public void theNewPasswordMustBeSixDigitsTypedTwice() throws Exception {
        WalletPasswordModifyActivity screen = openFromWallet();
        click(screen.findViewById(R.id.btn_save));
        ((EditText) screen.findViewById(R.id.et_identify_pwd)).setText("123456");
        // A four-character value with letters gets the six-digit toast; after that, two different
        // six-digit values get the mismatch toast.
        setNew(screen, "12ab", "12ab");
        assertEquals("The pay password has 6 digits", ShadowToast.getTextOfLatestToast());
        setNew(screen, "111111", "222222");
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast());
        // Neither refusal finished the screen or changed the password on the server.
        assertTrue(!screen.isFinishing() && passwordIs("123456"));
    }
}
