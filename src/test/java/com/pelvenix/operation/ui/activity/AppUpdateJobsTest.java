package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.APKDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Check for an app update from the settings screen: the backend stand-in's version record has no
 * download address, which the app reads as "already the latest version" and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobsTest {

    /** From the LAUNCHER through the app's log-in to the main screen, as AppStartTest does. */
    private static void logIn() throws Exception {
        AppRun.backend();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup();
        LoginActivity login = AppRun.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText("operator");
        ((EditText) login.findViewById(R.id.et_password)).setText("operator123");
        login.findViewById(R.id.btn_login).performClick();
        AppRun.open(MainActivity.class);
    }

    @Test
    public void aManualCheckWithoutANewerAppSaysItIsTheLatest() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.layout_chechk_update).performClick();
        // the update dialog (the main screen's account prompt may show after it, when its read answers)
        Dialog dialog = AppRun.dialog(Dialog.class, g -> g.findViewById(com.norverio.connection.R.id.rl_no_version) != null);
        assertEquals(View.VISIBLE, dialog.findViewById(com.norverio.connection.R.id.rl_no_version).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(com.norverio.connection.R.id.rl_ll_update_notice).getVisibility());
    }

    @Test
    public void aFinishedDownloadOpensTheInstallerWithAContentUri() {
        // the backend's version record stands in for the APK: the service only saves the bytes
        String url = AppRun.backend().apiUrl() + "GetNewVersionInfo";
        Robolectric.buildService(APKDownloadService.class,
                APKDownloadService.createIntent(RuntimeEnvironment.getApplication(), url)).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        AppRun.waitFor(() -> (install[0] = AppRun.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("content", install[0].getData().getScheme());
        assertNotEquals(0, install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
