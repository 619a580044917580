/*
 * Drives the app from its launch to the main screen under Robolectric. launchToLogin starts the
 * backend through AppRun, finds the single LAUNCHER activity in the manifest, builds it and takes
 * the LoginActivity that follows, and logIn types the account and password and clicks the button.
 * The first test follows a good login to MainActivity and reads the home total once the screen has
 * filled. The second checks that a bad password gives a toast, starts no MainActivity and keeps
 * the login screen open. AppRun.backend runs before any screen is built.
 */
package com.pelvenix.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.EditText;

import com.pelvenix.operation.ui.activity.LoginActivity;
import com.pelvenix.operation.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The start: from the manifest's LAUNCHER activity to the log-in screen, a log-in against the backend
 * stand-in, and the main screen with the home figures from its data. The README's start command runs
 * this class and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private LoginActivity launchToLogin() throws Exception {
        AppRun.backend();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one LAUNCHER entry for this package must exist, so get(0) below cannot pick one
        // of several.
        assertEquals(1, launchers.size());
        // The launcher class is loaded by the name in the manifest, so the test follows whichever
        // activity that entry names.
        Class<?> launcher = Class.forName(launchers.get(0).activityInfo.name);
        // setup() takes the activity through create, start and resume, with the launch intent as
        // its own intent.
        AppRun.print(Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), main).setup().get());
        LoginActivity login = AppRun.open(LoginActivity.class);
        AppRun.print(login);
        return login;
    }

    private void logIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((Button) login.findViewById(R.id.btn_login)).performClick();
    }

    @Test
    public void launcherLogsInToTheMainScreenWithTheHomeFigures() throws Exception {
        LoginActivity login = launchToLogin();
        logIn(login, "operator", "operator123");
        MainActivity main = AppRun.open(MainActivity.class);
        // The home figures come from a network reply; the wait ends once any text is all digits,
        // so the assertion does not run against an unfilled layout.
        AppRun.waitFor(() -> AppRun.texts(main).stream().anyMatch(t -> t.matches("\\d+")));
        AppRun.print(main);
        List<String> texts = AppRun.texts(main);
        // the plants' total energy, from the stand-in's data
        assertTrue(texts.toString(), texts.contains("242369.00"));
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreen() throws Exception {
        LoginActivity login = launchToLogin();
        logIn(login, "operator", "wrong-password");
        // The toast marks that the login answer has arrived; only after it are the started intents
        // checked.
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Drains every intent started so far: any that names MainActivity fails, while intents
        // with no explicit component pass.
        for (Intent next; (next = AppRun.nextStarted()) != null; ) {
            assertTrue(String.valueOf(next), next.getComponent() == null
                    || !next.getComponent().getClassName().equals(MainActivity.class.getName()));
        }
        // Staying on the screen also means the login activity has not finished itself.
        assertTrue(!login.isFinishing());
    }
}
