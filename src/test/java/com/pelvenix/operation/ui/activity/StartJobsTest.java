/*
 * Runs the app's start-up, log-in and main-shell flows under Robolectric against the backend
 * AppRun.backend() prepares. The tests drive real activities and read dialogs, toasts, pop-ups and
 * started intents. setUp puts shared singletons into a known state before each test: app state
 * started, no user and a reset click time. The click helper idles the main looper around each
 * click; dialogButton, dialogShows and their tree walks read Robolectric's record of shown
 * dialogs, while started drains AppRun.nextStarted until it meets an intent for a given class.
 * Tests that change global state, such as ApiConstants.isChina or a stored password, put it back
 * in finally blocks because the JVM is shared.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.LoginAccount;
import com.pelvenix.operation.sp.GlobalSharedPreference;
import com.pelvenix.operation.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start and log-in: the saved-account log-in at start, the log-in screen's remembered
 * accounts, show-password, demo log-in and node switch, SMS log-in, password retrieval, the two
 * guide screens nothing starts, the main shell and the token-expiry answer. (AppStartTest covers
 * launcher, log-in and a wrong password.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        AppRun.backend();
        // as the launcher screen sets it; any other screen opened first restarts the launcher
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        // AuthManager is a singleton, so a user logged in by an earlier test would otherwise stay;
        // the assertNull checks on the user rely on this.
        AuthManager.getInstance().setUser(null);
        Utils.resetClickTime();
    }

    /**
     * Idles the main looper first so pending posts and layout run before the click, resets the
     * click time as setUp does, then idles again so the work the click posted finishes before the
     * test reads the result.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Utils.resetClickTime();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The button with this text in any dialog shown so far (newest first), or null. */
    static Button dialogButton(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back to the oldest, so a button in a dialog on top
        // wins over one with the same text below; dismissed dialogs are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).isShowing()) continue;
            Button b = find(shown.get(i).getWindow().getDecorView(), text);
            if (b != null) return b;
        }
        return null;
    }

    private static Button find(View v, String text) {
        // Matches only a Button whose own visibility is VISIBLE; the visibility of its parents is
        // not looked at.
        if (v instanceof Button && v.getVisibility() == View.VISIBLE && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Unlike dialogButton, this checks dialogs oldest first and matches any TextView, Buttons
     * included, since Button extends TextView.
     */
    static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && hasText(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static LoginActivity openLogin() {
        // setup takes the activity through create, start, resume and making it visible, so its
        // views are ready to fill.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in through the log-in screen and opens the main screen the app starts. */
    static MainActivity logIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        return AppRun.open(MainActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Consumes intents from AppRun.nextStarted one by one until one names type, so intents before
     * the match are dropped and a later call sees only what came after; an intent with no
     * component is skipped, and the result is false once the queue runs out.
     */
    private static boolean started(Class<?> type) {
        for (Intent next; (next = AppRun.nextStarted()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return true;
        }
        return false;
    }

    @Test
    public void aSavedAccountLogsInAtStartStraightToTheMainScreen() {
        // Saves the account the welcome screen reads at start, together with the log-in type
        // written next.
        GlobalSharedPreference sp = new GlobalSharedPreference();
        sp.setUsername("operator");
        sp.setPassword("operator123");
        Utils.setLoginType(RuntimeEnvironment.getApplication().getSharedPreferences("Global", 0), "3");
        // setup takes the welcome screen through its start, which logs in with the saved account
        // and starts MainActivity.
        ActivityController<WelComeActivity> welcome = Robolectric.buildActivity(WelComeActivity.class).setup();
        MainActivity main = AppRun.open(MainActivity.class);
        // Destroyed once the main screen is open.
        welcome.destroy();
        assertEquals("Operator", AuthManager.getInstance().getUser().getName());
        // Waits until the main screen shows a value the test expects from the operator's data, so
        // the log-in has gone through and the data loaded.
        AppRun.waitFor(() -> AppRun.texts(main).contains("242369.00"));
    }

    @Test
    public void aSavedAccountWhosePasswordChangedFallsBackToTheLoginScreen() {
        GlobalSharedPreference sp = new GlobalSharedPreference();
        sp.setUsername("operator");
        // This password no longer matches the account, so the saved log-in is refused.
        sp.setPassword("an-old-password");
        Utils.setLoginType(RuntimeEnvironment.getApplication().getSharedPreferences("Global", 0), "3");
        Robolectric.buildActivity(WelComeActivity.class).setup();
        // The welcome screen hands over to LoginActivity and leaves no user set.
        assertNotNull(AppRun.open(LoginActivity.class));
        assertNull(AuthManager.getInstance().getUser());
    }

    @Test
    public void theLoginScreenRemembersAccountsAndShowsThePassword() {
        // The first log-in saves the operator account.
        logIn(openLogin(), "operator", "operator123");
        // the next log-in screen is filled in with the last account
        LoginActivity again = openLogin();
        assertEquals("operator", text(again, R.id.et_username));
        assertEquals("operator123", text(again, R.id.et_password));
        // A second account, so the remembered list holds two.
        logIn(again, "installer2", "install456");

        LoginActivity third = openLogin();
        View dropDown = third.findViewById(R.id.iv_accounts);
        // The drop-down is visible once accounts have been saved.
        assertEquals(View.VISIBLE, dropDown.getVisibility());
        click(dropDown);
        // The accounts pop-up is the latest PopupWindow Robolectric recorded for the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.list);
        // both accounts, the newest first (the first one is saved into the fresh empty list)
        assertEquals("installer2", ((LoginAccount) list.getAdapter().getItem(0)).getAccount());
        assertEquals("operator", ((LoginAccount) list.getAdapter().getItem(1)).getAccount());
        // picking an account fills both fields
        ((EditText) third.findViewById(R.id.et_username)).setText("someone-else");
        // Builds the row for item 1, the operator account, straight from the adapter and clicks
        // its account text.
        View row = list.getAdapter().getView(1, null, list);
        click(row.findViewById(R.id.tv_account));
        assertEquals("operator", text(third, R.id.et_username));
        assertEquals("operator123", text(third, R.id.et_password));
        // Picking an account also closes the pop-up.
        assertTrue(!popup.isShowing());

        EditText password = third.findViewById(R.id.et_password);
        // Each click on the eye icon toggles the input type: first to a visible password, then
        // back to class text with the password variation.
        click(third.findViewById(R.id.iv_pass));
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(third.findViewById(R.id.iv_pass));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void demoLoginOpensTheMainScreenAsTheDemoUser() {
        LoginActivity login = openLogin();
        // tv_stations is the demo entry: clicking it logs in as the demo user without a typed
        // account.
        click(login.findViewById(R.id.tv_stations));
        assertNotNull(AppRun.open(MainActivity.class));
        assertEquals("demo", AuthManager.getInstance().getUser().getLoginName());
        assertTrue(Utils.isDemo());
    }

    @Test
    public void theNodeSwitchTogglesTheRegionAndTheSmsEntry() {
        // ApiConstants.isChina is static and shared by every test, so it is saved here and put
        // back in finally.
        boolean before = ApiConstants.isChina;
        try {
            LoginActivity login = openLogin();
            View sms = login.findViewById(R.id.tv_sms);
            // Forced to false after the screen opens, so the first click below flips it to true
            // whatever it was before.
            ApiConstants.isChina = false;
            // Each click on the node icon flips the region; the SMS entry is shown only while it
            // is China.
            click(login.findViewById(R.id.iv_node_select));
            assertTrue(ApiConstants.isChina);
            assertEquals(View.VISIBLE, sms.getVisibility());
            click(login.findViewById(R.id.iv_node_select));
            assertTrue(!ApiConstants.isChina);
            assertEquals(View.GONE, sms.getVisibility());
            // logging in still reaches the stand-in after the services were rebuilt
            assertNotNull(logIn(login, "operator", "operator123"));
        } finally {
            ApiConstants.isChina = before;
        }
    }

    @Test
    public void smsLoginWithTheSentCodeOpensTheMainScreenAndAWrongCodeIsRefused() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_sms));
        // The SMS entry starts SMSLoginActivity.
        SMSLoginActivity sms = AppRun.open(SMSLoginActivity.class);
        ((EditText) sms.findViewById(R.id.et_phone)).setText("13800001001");
        // A code is sent first; the wrong code typed next must then be refused.
        click(sms.findViewById(R.id.btn_send_code));
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText("654321");
        click(sms.findViewById(R.id.btn_login));
        // The refusal arrives as the failed-log-in toast, which the test waits for, and it leaves
        // no user set.
        AppRun.waitFor(() -> sms.getString(R.string.login_toast_login_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AuthManager.getInstance().getUser());

        ((EditText) sms.findViewById(R.id.et_sms_code)).setText("123456");
        // The right code logs in the operator account that this phone number belongs to.
        click(sms.findViewById(R.id.btn_login));
        assertNotNull(AppRun.open(MainActivity.class));
        assertEquals("operator", AuthManager.getInstance().getUser().getLoginName());
    }

    @Test
    public void retrievingThePasswordByPhoneSetsTheNewOneAndMismatchesAreRefused() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_forget_password));
        RetrievePasswordActivity retrieve = AppRun.open(RetrievePasswordActivity.class);
        ((EditText) retrieve.findViewById(R.id.et_account)).setText("13800001003");
        ((EditText) retrieve.findViewById(R.id.et_sms_code)).setText("123456");
        ((EditText) retrieve.findViewById(R.id.et_new_password)).setText("fresh789");
        ((EditText) retrieve.findViewById(R.id.et_confirm_password)).setText("fresh788");
        // The confirm field differs from the new password by one character, so the commit is
        // refused with the twice-error toast.
        click(retrieve.findViewById(R.id.btn_commit));
        assertEquals(retrieve.getString(R.string.user_edit_toast_pwd_twice_error), ShadowToast.getTextOfLatestToast());

        ((EditText) retrieve.findViewById(R.id.et_confirm_password)).setText("fresh789");
        click(retrieve.findViewById(R.id.btn_commit));
        // The screen finishes on success, and the success toast is then the latest one.
        AppRun.waitFor(retrieve::isFinishing);
        assertEquals(retrieve.getString(R.string.retrieve_password_success), ShadowToast.getTextOfLatestToast());
        try {
            // The new password must now log in installer2, the account behind that phone number.
            assertNotNull(logIn(openLogin(), "installer2", "fresh789"));
        } finally {
            // the stand-in's data is shared by the test JVM: set the old password back
            RetrievePasswordActivity back = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
            ((EditText) back.findViewById(R.id.et_account)).setText("13800001003");
            ((EditText) back.findViewById(R.id.et_sms_code)).setText("123456");
            ((EditText) back.findViewById(R.id.et_new_password)).setText("install456");
            ((EditText) back.findViewById(R.id.et_confirm_password)).setText("install456");
            click(back.findViewById(R.id.btn_commit));
            // Waits until the restoring screen finishes, so the old password is back before the
            // next test runs.
            AppRun.waitFor(back::isFinishing);
        }
    }

    @Test
    public void theSplashGuideShowsStartOnTheLastPageAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = splash.findViewById(R.id.viewpager_splash);
        View start = splash.findViewById(R.id.btn_guide_start_experience);
        // The start button is hidden on the first page.
        assertEquals(View.GONE, start.getVisibility());
        int last = pager.getAdapter().getCount() - 1;
        // Jumps to the last page without animation, which has to make the start button visible.
        pager.setCurrentItem(last, false);
        assertEquals(View.VISIBLE, start.getVisibility());
        click(start);
        // The click starts the log-in screen and the splash finishes itself.
        assertTrue(started(LoginActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theGuideViewStepsThroughFourImagesThenOpensMain() {
        GuideViewActivity guide = Robolectric.buildActivity(GuideViewActivity.class).setup().get();
        int[] images = {R.id.iv_guide_view_1, R.id.iv_guide_view_2, R.id.iv_guide_view_3, R.id.iv_guide_view_4};
        // Each click on iv_know shows the next image and hides the one before; the loop covers
        // images 2 to 4.
        for (int i = 1; i < 4; i++) {
            click(guide.findViewById(R.id.iv_know));
            assertEquals(View.VISIBLE, guide.findViewById(images[i]).getVisibility());
            assertEquals(View.GONE, guide.findViewById(images[i - 1]).getVisibility());
        }
        // A fourth click starts MainActivity and sets isGuide to true in the Global preferences.
        click(guide.findViewById(R.id.iv_know));
        assertTrue(started(MainActivity.class));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Global", 0).getBoolean("isGuide", false));
    }

    @Test
    public void theMainShellSwitchesTabsOpensSettingsAndShowsTheServiceContact() {
        MainActivity main = logIn(openLogin(), "operator", "operator123");
        // a swipe to the third page
        main.viewPager.setCurrentItem(2);
        // The third page, index 2, sets the title to the main_tab_my text, and on that page
        // ivAction2 opens the settings screen.
        assertEquals(main.getString(R.string.main_tab_my), main.tvTitle.getText().toString());
        click(main.ivAction2);
        assertTrue(started(SettingActivity.class));

        main.viewPager.setCurrentItem(1);
        // The second page hides the title bar.
        assertEquals(View.GONE, main.view_title_bar.getVisibility());

        // the drawer's service entry asks the stand-in for the company e-mail (not a Chinese locale)
        click(((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.nav_call));
        AppRun.waitFor(() -> dialogShows("service@example.com"));
    }

    @Test
    public void aUserWithoutABoundEmailIsAskedToCompleteTheAccount() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_username)).setText("operator");
        ((EditText) login.findViewById(R.id.et_password)).setText("operator123");
        click(login.findViewById(R.id.btn_login));
        // Takes the intent the log-in started without creating that MainActivity yet, so the user
        // can be changed first.
        Intent started = AppRun.started(MainActivity.class);
        // an account with no e-mail bound (outside China the prompt asks for the e-mail)
        AuthManager.getInstance().getUser().setIfEmail("0");
        // Builds the main screen from that same intent after the change, so it sees the user with
        // no e-mail bound.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        AppRun.waitFor(() -> dialogShows(main.getString(R.string.mainactivity_dialog_complete_account_info_msg)));
        // The prompt's complete button opens the e-mail edit screen.
        click(dialogButton(main.getString(R.string.complete)));
        assertTrue(started(UserEditEmailActivity.class));
    }

    @Test
    public void anExpiredTokenAnswerSendsTheUserBackToLogIn() {
        MainActivity main = logIn(openLogin(), "operator", "operator123");
        // Replaces the token, so the next call is made with one the backend no longer accepts.
        AuthManager.getInstance().getUser().setToken("expired-token");
        // any call with the stale token: the stand-in answers 10004
        main.onResume();
        // Waits until both the expiry message and its confirm button are shown.
        AppRun.waitFor(() -> dialogButton(main.getString(R.string.confirm)) != null
                && dialogShows(main.getString(R.string.token_expired_msg)));
        while (AppRun.nextStarted() != null) ;
        click(dialogButton(main.getString(R.string.confirm)));
        // Confirming starts the log-in screen and clears the user.
        assertTrue(started(LoginActivity.class));
        assertNull(AuthManager.getInstance().getUser());
    }
}
