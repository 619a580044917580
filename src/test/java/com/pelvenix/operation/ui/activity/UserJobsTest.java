/*
 * Drives the user and settings screens through Robolectric, each test starting from a log-in as
 * installer2 made in setUp. Screens are opened in one of two ways: by clicking the row that starts
 * them and taking the started activity with AppRun.open, or by building the activity directly.
 * Tests then fill fields, click, and wait with AppRun.waitFor for a toast, a text or the screen
 * finishing. Changes are read back through a second log-in, whose user and Me tab are then
 * checked. The email and password tests restore the old value in a finally block, so a failing
 * assertion still leaves the account as setUp expects it.
 */
package com.pelvenix.operation.ui.activity;

import static com.pelvenix.operation.ui.activity.StartJobsTest.click;
import static com.pelvenix.operation.ui.activity.StartJobsTest.dialogButton;
import static com.pelvenix.operation.ui.activity.StartJobsTest.logIn;
import static com.pelvenix.operation.ui.activity.StartJobsTest.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.fragment.PlantAlarmFragment;
import com.pelvenix.operation.ui.fragment.UserFragment;
import com.pelvenix.operation.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * User and settings: avatar, nickname, password, log-out, the update check, the feedback
 * page, the help centre and a notice. Edits use the second installer account and set it back, since
 * the stand-in's data is shared by the test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /**
     * The main screen reached by setUp's log-in; the tests that look up its fragments use it,
     * while the others open their own screens.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppRun.backend();
        // Marks the app as started before any screen is built, as the wallet tests also do, so
        // screens opened directly are not sent through a restart.
        ActivityManager.getInstance().setAppState(ActivityManager.STATE_STARTED);
        // Clears any user a previous test left in the AuthManager singleton, so the log-in below
        // is the only source of the current user.
        AuthManager.getInstance().setUser(null);
        // Resets the click timing kept by Utils, which every click helper also resets before it
        // clicks.
        Utils.resetClickTime();
        // Logs in through the login screen as the second installer; logIn returns the MainActivity
        // it lands on.
        main = logIn(openLogin(), "installer2", "install456");
    }

    /**
     * Returns the first attached fragment of the given class, or fails the test naming the class;
     * if two fragments share a class, the earlier one in the manager's list wins.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Polls until the latest toast's text equals the string resource as resolved by this activity;
     * an older toast with the same text also satisfies it.
     */
    private static void waitToast(Activity a, int text) {
        AppRun.waitFor(() -> a.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens settings, taps the nickname row, takes the edit screen it starts, types the name and
     * submits; the edit screen is returned so callers can wait for it to finish or check that it
     * stayed open.
     */
    private UserEditNickNameActivity rename(String name) {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.layout_reset_nickname));
        UserEditNickNameActivity edit = AppRun.open(UserEditNickNameActivity.class);
        ((EditText) edit.findViewById(R.id.tv_user_nick_name)).setText(name);
        click(edit.findViewById(R.id.btn_next_step));
        return edit;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked photo as a device does
    public void aPickedPhotoBecomesTheAvatar() throws Exception {
        // Tapping the avatar on the Me tab starts the photo picking, which PlantRun.choosePhoto
        // then answers with a red picture.
        click(fragment(main, UserFragment.class).getView().findViewById(R.id.iv_user_photo));
        // the picker library's screen crops the photo and answers the main screen
        PlantRun.choosePhoto(main, Color.RED);
        waitToast(main, R.string.update_head_img_success);
        // read back: a new log-in carries the stored picture
        MainActivity again = logIn(openLogin(), "installer2", "install456");
        assertTrue(AuthManager.getInstance().getUser().getHeadImg().startsWith("data:image/jpeg;base64,"));
        // the Me tab shows the uploaded (red) photo in place of the grey placeholder
        ImageView avatar = fragment(again, UserFragment.class).getView().findViewById(R.id.iv_user_photo);
        // Waits for both the red picture and a finished layout, since the size and position checks
        // below read the laid-out view.
        AppRun.waitFor(() -> PlantRun.shows(avatar, Color.RED) && !avatar.isLayoutRequested());
        // in its slot's size (48dp), so the balance below it stays on the tab
        int side = Math.round(48 * avatar.getResources().getDisplayMetrics().density);
        assertEquals(side + "x" + side, avatar.getWidth() + "x" + avatar.getHeight());
        View balance = fragment(again, UserFragment.class).getView().findViewById(R.id.tv_money);
        int[] at = new int[2];
        balance.getLocationInWindow(at);
        // The balance's bottom edge (its top in the window plus its height) must not pass the
        // bottom of the decor view.
        assertTrue(at[1] + balance.getHeight() <= again.getWindow().getDecorView().getHeight());
    }

    @Test
    public void theNicknameIsSavedAndTooShortOnesAreRefused() {
        // A one-letter name is refused with the length toast, and the edit screen stays open.
        UserEditNickNameActivity refused = rename("C");
        assertEquals(refused.getString(R.string.user_edit_nickname_input_length_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(!refused.isFinishing());

        UserEditNickNameActivity edit = rename("Wei on Rooftops");
        AppRun.waitFor(edit::isFinishing);
        assertEquals("Wei on Rooftops", AuthManager.getInstance().getUser().getName());
        // read back: the next log-in's Me tab shows the new name
        MainActivity again = logIn(openLogin(), "installer2", "install456");
        assertEquals("Wei on Rooftops", ((TextView) fragment(again, UserFragment.class).getView().findViewById(R.id.tv_user_name)).getText().toString());
        // Renames once more to "Chen Jie" and waits until that edit screen finishes.
        AppRun.waitFor(rename("Chen Jie")::isFinishing);
    }

    /**
     * Builds the email edit screen directly, fills the new address and the code, and presses save;
     * the screen is returned so callers can see whether it finished or stayed open after a
     * refusal.
     */
    private UserEditEmailActivity changeEmail(String email, String code) {
        UserEditEmailActivity edit = Robolectric.buildActivity(UserEditEmailActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_new_email)).setText(email);
        ((EditText) edit.findViewById(R.id.et_message_email)).setText(code);
        click(edit.findViewById(R.id.btn_save));
        return edit;
    }

    @Test
    public void theEmailChangesWithTheMailedCodeOnly() {
        // The code 000000 is refused with a toast, and the screen does not finish.
        UserEditEmailActivity wrong = changeEmail("chen@example.com", "000000");
        AppRun.waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!wrong.isFinishing());

        AppRun.waitFor(changeEmail("chen@example.com", "123456")::isFinishing);
        try {
            logIn(openLogin(), "installer2", "install456");
            assertEquals("chen@example.com", AuthManager.getInstance().getUser().getEmail());
        } finally {
            AppRun.waitFor(changeEmail("installer2@example.com", "123456")::isFinishing);
        }
    }

    /**
     * Types the new password into both new fields, so a refusal can only come from the old
     * password; bnt_confirm is the submit button.
     */
    private UserEditPassWordActivity changePassword(String old, String fresh) {
        UserEditPassWordActivity edit = Robolectric.buildActivity(UserEditPassWordActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_old_pass)).setText(old);
        ((EditText) edit.findViewById(R.id.et_new_pass)).setText(fresh);
        ((EditText) edit.findViewById(R.id.et_new_confirm_pass)).setText(fresh);
        click(edit.findViewById(R.id.bnt_confirm));
        return edit;
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightOldOne() {
        UserEditPassWordActivity wrong = changePassword("not-my-password", "Fresh2024a");
        waitToast(wrong, R.string.user_edit_toast_edit_failed);
        assertTrue(!wrong.isFinishing());

        UserEditPassWordActivity right = changePassword("install456", "Fresh2024a");
        AppRun.waitFor(right::isFinishing);
        // The new password must let installer2 log in; the finally block changes it back to
        // install456 so setUp in later tests can still log in.
        try {
            assertNotNull(logIn(openLogin(), "installer2", "Fresh2024a"));
        } finally {
            AppRun.waitFor(changePassword("Fresh2024a", "install456")::isFinishing);
        }
    }

    @Test
    public void logOutFromSettingsReturnsToTheLoginScreen() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.layout_exit));
        // The log-out row asks first, and only the dialog's confirm button goes on to log out.
        click(dialogButton(setting.getString(R.string.confirm)));
        assertNotNull(AppRun.open(LoginActivity.class));
        assertNull(AuthManager.getInstance().getUser());
        // Reading with the default "x" tells a removed key apart from a stored empty value; only a
        // stored empty ACCOUNT_TYPE passes.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("Global", 0).getString("ACCOUNT_TYPE", "x"));
    }

    @Test
    public void checkForUpdateSaysTheAppIsTheLatest() {
        // Grants both storage permissions beforehand, so the update check runs without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.layout_chechk_update));
        // the stand-in's version has no download address: the "latest version" dialog
        AppRun.waitFor(() -> dialogButton(setting.getString(com.norverio.connection.R.string.local_confirm)) != null);
    }

    @Test
    public void theHelpCentreListsTheArticlesOfTheFirstCategory() {
        PlantAlarmFragment alarms = fragment(main, PlantAlarmFragment.class);
        // The help centre opens from the second action icon in the alarm fragment's view.
        click(alarms.getView().findViewById(R.id.iv_action_2));
        HelpCenterActivity help = AppRun.open(HelpCenterActivity.class);
        // the first category's heading, then its articles, numbered
        AppRun.waitFor(() -> AppRun.texts(help).contains("1、How do I log in?"));
        assertTrue(AppRun.texts(help).contains("2、How do I add a plant?"));
    }

    @Test
    public void aNoticeOpensWithItsText() {
        // The extras give the notice id and its kind; the screen is built with this intent, then
        // its title and text are waited for.
        Intent intent = new Intent(main, HomeMessageDetailActivity.class).putExtra("Notice_Id", "N1").putExtra("NoticeKind", "2");
        HomeMessageDetailActivity notice = Robolectric.buildActivity(HomeMessageDetailActivity.class, intent).setup().get();
        AppRun.waitFor(() -> AppRun.texts(notice).contains("Firmware V1.210 for H1 inverters is available."));
        assertTrue(AppRun.texts(notice).contains("New firmware"));
    }
}
