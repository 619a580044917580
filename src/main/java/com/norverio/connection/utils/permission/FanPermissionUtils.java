/*
 * Runtime permission request in builder form; all settings live on one FanPermissionUtils
 * instance. with, addPermissions and the Config setters only fill fields, and nothing is checked
 * until startCheckPermission. That call asks the system only for permissions not yet held. It does
 * this through a headless RequestFragment whose result comes back to onResult, and onResult sorts
 * each permission into granted, denied or never-ask. Settings changed after startCheckPermission
 * affect only the later onResult.
 */
package com.norverio.connection.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request in builder form:
 * with(activity).addPermissions(..).setPermissionsCheckListener(..).createConfig()
 * .setForceAllPermissionsGranted(..).setForceDeniedPermissionTips(..).buildConfig()
 * .startCheckPermission(). The listener hears success when every permission is held, otherwise
 * the denied, the "never ask again" and the granted permissions.
 */
public class FanPermissionUtils {

    private static final String FRAGMENT_TAG = "fan_permission_fragment";
    /**
     * The fragment acts only on results carrying this code and ignores any other request's
     * results.
     */
    private static final int REQUEST_CODE = 0x4650;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private FanPermissionListener listener;
    private boolean forceAllPermissionsGranted;
    private String forceDeniedPermissionTips;

    private FanPermissionUtils(Context context) {
        this.context = context;
    }

    public static FanPermissionUtils with(Context context) {
        return new FanPermissionUtils(context);
    }

    public FanPermissionUtils addPermissions(String permission) {
        // Null and duplicate entries are skipped, so each permission is requested and reported at
        // most once.
        if (permission != null && !permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public FanPermissionUtils setPermissionsCheckListener(FanPermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public Config createConfig() {
        return new Config();
    }

    /**
     * Options for a refusal: with force on, a dialog with the tips offers the app's settings page.
     */
    public class Config {
        /**
         * Config is an inner class, so these setters write the enclosing builder's fields
         * directly.
         */
        public Config setForceAllPermissionsGranted(boolean force) {
            forceAllPermissionsGranted = force;
            return this;
        }

        public Config setForceDeniedPermissionTips(String tips) {
            forceDeniedPermissionTips = tips;
            return this;
        }

        public FanPermissionUtils buildConfig() {
            return FanPermissionUtils.this;
        }
    }

    public void startCheckPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only missing permissions are requested. For example, if camera is already held and
            // location is not, only location is sent to the system.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.permissionRequestSuccess();
            }
            return;
        }
        // Without a FragmentActivity no prompt is shown, and every missing permission goes to
        // onResult as denied.
        if (!(context instanceof FragmentActivity)) {
            onResult(missing.toArray(new String[0]), denyAll(missing.size()));
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.toRequest = missing.toArray(new String[0]);
        // The fragment is added synchronously; its onCreate then issues the system request.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    private static int[] denyAll(int size) {
        int[] results = new int[size];
        for (int i = 0; i < size; i++) {
            results[i] = PackageManager.PERMISSION_DENIED;
        }
        return results;
    }

    private void onResult(String[] requested, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        List<String> neverAsk = new ArrayList<>();
        List<String> granted = new ArrayList<>();
        // Granted is seeded from the live status of every configured permission, so it includes
        // those held before this request.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        for (int i = 0; i < requested.length; i++) {
            // A requested permission with no matching result entry is treated as denied.
            boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (ok) {
                if (!granted.contains(requested[i])) {
                    granted.add(requested[i]);
                }
            } else {
                denied.add(requested[i]);
                // A denial with no rationale to show is reported as "never ask again". This test
                // needs an Activity, so with any other context that list stays empty.
                if (context instanceof Activity
                        && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, requested[i])) {
                    neverAsk.add(requested[i]);
                }
            }
        }
        // When nothing was denied the listener hears only success, not the fail callback.
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.permissionRequestSuccess();
            }
            return;
        }
        if (listener != null) {
            listener.permissionRequestFail(denied.toArray(new String[0]), neverAsk.toArray(new String[0]), granted.toArray(new String[0]));
        }
        // The settings prompt appears only when forcing is on and the activity is not finishing.
        // Cancel just dismisses it, while OK opens this app's details page in system settings.
        if (forceAllPermissionsGranted && context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(forceDeniedPermissionTips)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    })
                    .show();
        }
    }

    /**
     * Headless fragment that carries the request so the result comes back here rather than to the
     * activity.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Both fields are set by startCheckPermission just before the fragment is added and are
         * not saved in a Bundle. A fragment recreated by the system sees nulls and removes itself
         * without requesting anything.
         */
        FanPermissionUtils owner;
        String[] toRequest;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null || toRequest == null) {
                remove();
                return;
            }
            // Requesting through the fragment routes the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(toRequest, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == REQUEST_CODE && owner != null) {
                FanPermissionUtils o = owner;
                // Clearing owner first means a repeated delivery is ignored. The fragment is
                // detached before onResult runs, so onResult's callbacks and dialog act with the
                // fragment already gone.
                owner = null;
                remove();
                o.onResult(permissions, grantResults);
            }
        }

        private void remove() {
            // The isAdded guard skips the removal when the fragment is not attached.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
