package com.pelvenix.operation.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Checks and requests runtime permissions. A request goes through a small fragment without a view
 * that is added to the activity and removed again when the answer comes.
 */
public class PermissionsUtil {

    private static final String TAG = "PermissionsUtil.request";
    static final int REQUEST_CODE = 0x5E;

    /** True when every given permission is granted. */
    public static boolean hasPermission(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions that are not granted yet. The listener hears permissionGranted with
     * all of them once every one is granted, else permissionDenied with the refused ones.
     */
    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        String[] unique = new LinkedHashSet<>(java.util.Arrays.asList(permissions)).toArray(new String[0]);
        if (hasPermission(context, unique)) {
            if (listener != null) {
                listener.permissionGranted(unique);
            }
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            if (listener != null) {
                listener.permissionDenied(missing(context, unique));
            }
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = unique;
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    static String[] missing(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (context == null || ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list.toArray(new String[0]);
    }

    /** Asks once when created and reports the answer to the listener. */
    public static class RequestFragment extends Fragment {
        PermissionListener listener;
        String[] permissions;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to ask.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            String[] denied = missing(getContext(), permissions);
            if (listener != null) {
                if (denied.length == 0) {
                    listener.permissionGranted(permissions);
                } else {
                    listener.permissionDenied(denied);
                }
            }
            remove();
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
