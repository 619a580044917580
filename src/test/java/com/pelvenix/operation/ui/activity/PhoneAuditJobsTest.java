/*
 * Exercises account screens against the backend under Robolectric: changing the bound phone number
 * through a country picker and an SMS code, sending real-name verification for a person and for a
 * company, and the About screen's texts and policy link. Most tests log in through
 * OauthServiceImpl in the setup. The real-name tests instead log in through the log-in screen with
 * meTab, which returns the Me tab of the main screen. pickPhoto answers the gallery chooser that a
 * picture slot starts, giving it a small JPEG file. Every test reads its result back through a
 * fresh log-in, a service call or the started intent.
 */
package com.pelvenix.operation.ui.activity;

import static com.pelvenix.operation.ui.activity.StartJobsTest.dialogButton;
import static com.pelvenix.operation.ui.activity.WalletJobsTest.click;
import static com.pelvenix.operation.ui.activity.WalletJobsTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.manager.GlobalDataManager;
import com.pelvenix.operation.service.impl.OauthServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the phone number (country picked, SMS code), the real-name verification, the About screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAuditJobsTest {

    @Before
    public void logIn() throws Exception {
        // Each test begins with the backend and a started app state, and the log-in must answer
        // "0".
        AppRun.backend();
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
    }

    /**
     * Sets text on any TextView under root, which also covers the form's EditText fields.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void thePhoneChangesWithTheSmsCodeAndThePickedCountry() throws Exception {
        // the main screen loads the served countries on start
        GlobalDataManager.getInstance().init();
        // The country list fills in asynchronously, so this wait keeps the picker from opening
        // empty.
        AppRun.waitFor(() -> !GlobalDataManager.getInstance().getCountryStoreList().isEmpty());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.layout_reset_phone));
        // The reset-phone row shows the form as a DialogFragment, found here by its tag; its view
        // holds every field used below.
        DialogFragment dialog = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("RectifyPhoneDialogFragment");
        View form = dialog.getView();

        click(form.findViewById(R.id.ll_select_country));
        // The country row starts CountrySelectActivity for a result; the picker is built here from
        // that same intent, so it sees the extras the form sent.
        Intent asked = shadowOf(setting).getNextStartedActivityForResult().intent;
        CountrySelectActivity countries = Robolectric.buildActivity(CountrySelectActivity.class, asked).setup().get();
        ListView list = countries.findViewById(R.id.lv_country);
        // The loop keeps the last row whose countryName is Australia; the index stays -1 if none
        // matches.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Australia".equals(((com.pelvenix.operation.utils.CountryCodeTools.CountrySortModel) list.getAdapter().getItem(i)).countryName)) row = i;
        }
        list.performItemClick(null, row, 0);
        // Picking a row finishes the picker at once, and its result code and intent are handed
        // back to the settings screen as the system would do.
        assertTrue(countries.isFinishing());
        shadowOf(setting).receiveResult(asked, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("Australia", ((TextView) form.findViewById(R.id.tv_county_name)).getText().toString());
        // The form takes both the name and the dialling code from the returned country.
        assertEquals("+61", ((TextView) form.findViewById(R.id.et_phone_code)).getText().toString());

        type(form, R.id.et_phone_num, "412345678");
        click(form.findViewById(R.id.btn_send_code));
        // The wrong code 000000 must be refused with a toast before the accepted code is tried.
        type(form, R.id.et_sms_code, "000000");
        click(form.findViewById(R.id.btn_next));
        AppRun.waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));

        type(form, R.id.et_sms_code, "123456");
        click(form.findViewById(R.id.btn_next));
        // a number is bound already: the change is confirmed first
        AppRun.waitFor(() -> dialogButton(setting.getString(R.string.continues)) != null);
        // The continue button shows after the code check returns, so it is waited for before the
        // tap.
        click(dialogButton(setting.getString(R.string.continues)));
        AppRun.waitFor(() -> setting.getString(R.string.inverter_message_edit_success).equals(ShadowToast.getTextOfLatestToast()));
        // The form counts as closed if the fragment was removed, has no dialog, or its dialog is
        // no longer showing.
        assertTrue(!dialog.isAdded() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
        // read back: a new log-in carries the new number
        assertEquals("0", new OauthServiceImpl().login("operator123", "operator"));
        // The new log-in replaces the stored user, so getPhone gives the number sent above.
        assertEquals("412345678", AuthManager.getInstance().getUser().getPhone());
    }

    /** Picks a photo for one of the form's picture slots from the gallery (the picker answers with its file). */
    private static void pickPhoto(AuditActivity audit, int slot) throws Exception {
        // Tapping the slot opens a popup; its photo button starts the gallery chooser.
        click(audit.findViewById(slot));
        android.widget.PopupWindow sheet = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.btn_photo));
        org.robolectric.shadows.ShadowActivity.IntentForResult picker;
        // Intents started for a result before the chooser are skipped, so the one answered is the
        // chooser itself.
        do {
            picker = shadowOf(audit).getNextStartedActivityForResult();
        } while (!Intent.ACTION_CHOOSER.equals(picker.intent.getAction()));
        java.io.File file = java.io.File.createTempFile("idcard", ".jpg");
        // A 16 by 10 blue bitmap saved as a JPEG gives the screen a real file to decode.
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(16, 10, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The chooser's answer carries the file's URI as its data.
        shadowOf(audit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    /** Logs in through the log-in screen and gives the Me tab of the main screen. */
    private static View meTab(String account, String password) {
        // Camera and storage permissions are granted first, so the photo slots can open the
        // picker.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        com.pelvenix.operation.utils.Utils.resetClickTime();
        MainActivity main = StartJobsTest.logIn(StartJobsTest.openLogin(), account, password);
        // The Me tab is found as the UserFragment among the main screen's fragments; if there is
        // none, the test fails with an AssertionError.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.pelvenix.operation.ui.fragment.UserFragment) return f.getView();
        }
        throw new AssertionError("no Me tab");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "zh-rCN")
    public void aPersonSubmitsIdPhotosForRealNameAndIsUnderReview() throws Exception {
        // This account gets the person's form, whose title and fields are checked below.
        View profile = meTab("operator", "operator123");
        click(profile.findViewById(R.id.layout_real_name));
        AuditActivity audit = AppRun.open(AuditActivity.class);
        // The Me tab's view stays shown after the verification screen opens.
        assertTrue(profile.isShown());
        // The title is compared with the zh-rCN text that this test runs under.
        assertEquals("\u4e2a\u4eba\u5b9e\u540d\u8ba4\u8bc1", ((TextView) audit.findViewById(R.id.tv_title)).getText().toString());
        // a person's form: the ID card part shows, the company licence part is hidden
        assertTrue(audit.findViewById(R.id.audit_et_id).isShown() && !audit.findViewById(R.id.audit_et_license_number).isShown());

        pickPhoto(audit, R.id.audit_iv_id_card_front);
        type(audit.getWindow().getDecorView(), R.id.audit_et_id, "44030119900101123");
        type(audit.getWindow().getDecorView(), R.id.audit_et_name, "Li Wei");
        pickPhoto(audit, R.id.audit_iv_id_card_back);
        // a 17-character ID number keeps the form from being sent
        assertTrue(!audit.findViewById(R.id.btn_next).isEnabled());
        // One more digit makes an 18-character number (the 17 characters above plus a final 4),
        // and the next button turns on.
        type(audit.getWindow().getDecorView(), R.id.audit_et_id, "440301199001011234");
        assertTrue(audit.findViewById(R.id.btn_next).isEnabled());
        click(audit.findViewById(R.id.btn_next));
        // After sending, a notice with an i_known button shows, and tapping it closes the screen.
        AppRun.waitFor(() -> dialogButton(audit.getString(R.string.i_known)) != null);
        click(dialogButton(audit.getString(R.string.i_known)));
        assertTrue(audit.isFinishing());

        // read back: the user info the wallet asks for carries the pending review
        assertEquals(1, new com.pelvenix.operation.service.impl.IOperationServiceImpl().getUserInfo().getData().getAuditStatus());
    }

    /**
     * Reads the real-name status text of the Me tab, so that it can be polled in waitFor.
     */
    private static String realNameState(View me) {
        return ((TextView) me.findViewById(R.id.tv_real_name_status)).getText().toString();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "zh-rCN")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked photo as a device does
    public void aCompanySendsItsLicenceAndTheMeTabThenShowsItUnderReview() throws Exception {
        // This account gets the company form, with a different title, a licence photo and a
        // licence number.
        View me = meTab("zhangwei", "zhangwei123");
        // the Me tab asks for the user's info on showing: not verified yet
        AppRun.waitFor(() -> me.getContext().getString(R.string.not_set_real_name).equals(realNameState(me)));
        click(me.findViewById(R.id.layout_real_name));
        AuditActivity audit = AppRun.open(AuditActivity.class);
        assertEquals("\u4f01\u4e1a\u5b9e\u540d\u8ba4\u8bc1", ((TextView) audit.findViewById(R.id.tv_title)).getText().toString());
        pickPhoto(audit, R.id.audit_iv_license_front);
        type(audit.getWindow().getDecorView(), R.id.audit_et_license_number, "91440300MA5F00123X");
        // The licence photo and number alone are enough to turn the next button on.
        assertTrue(audit.findViewById(R.id.btn_next).isEnabled());
        click(audit.findViewById(R.id.btn_next));
        AppRun.waitFor(() -> dialogButton(audit.getString(R.string.i_known)) != null);
        click(dialogButton(audit.getString(R.string.i_known)));
        assertTrue(audit.isFinishing());

        // read back: the next log-in's Me tab shows the review, and the row asks to wait
        View meAgain = meTab("zhangwei", "zhangwei123");
        // A second log-in builds a fresh Me tab, whose info request brings in the review state.
        AppRun.waitFor(() -> audit.getString(R.string.under_review).equals(realNameState(meAgain)));
        click(meAgain.findViewById(R.id.layout_real_name));
        // Tapping the row while it is under review gives the wait toast.
        assertEquals(audit.getString(R.string.trying_to_review_it_please_wait_patiently), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndCopyrightAndItsPolicyLinkOpensThePolicyPage() {
        // The About row of the settings opens AboutActivity, which is taken as the started screen.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.layout_about));
        AboutActivity about = AppRun.open(AboutActivity.class);
        // The version text is built from the package's version name, so it follows the build.
        assertEquals("Pelvenix Operation V" + com.pelvenix.operation.utils.Utils.getPackageVersionName(),
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("Copyright \u00a9 " + AboutActivity.getCurrentYear() + " Pelvenix. All rights reserved.",
                ((TextView) about.findViewById(R.id.tv_copy_right)).getText().toString());
        com.pelvenix.operation.utils.Utils.resetClickTime();
        // performClick calls the link's listener directly, after the click timer has been reset.
        about.findViewById(R.id.tv_agreement).performClick();
        // the policy page is a web page outside this host: only the page the screen asks for is checked
        Intent page = AppRun.nextStarted();
        // Only the started intent is checked: its target class, its title extra and a URL
        // containing privacyPolicy.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Privacy Policy", page.getStringExtra(WebViewActivity.TITLE));
        assertTrue(page.getStringExtra(WebViewActivity.URL).contains("privacyPolicy"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "zh-rCN")
    public void anInstallerNotYetVerifiedFindsTheRealNameRowOnTheMeTab() throws Exception {
        View me = meTab("zhangwei", "zhangwei123");
        AppRun.waitFor(() -> me.getContext().getString(R.string.not_set_real_name).equals(realNameState(me)));
        ((android.widget.TabHost) me.getRootView().findViewById(android.R.id.tabhost)).setCurrentTab(2);
        View row = me.findViewById(R.id.layout_real_name);
        // After tab 2 is made current, the row is scrolled into view before it is checked as
        // drawn.
        AppRun.scrollTo(row);
        AppRun.assertDrawn(row);
    }
}
