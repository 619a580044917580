/*
 * Owns up to two busy dialogs for one screen and shows or hides them on request. Each dialog is
 * created on first use and then reused, so repeated show calls don't stack windows. canShow
 * refuses to show anything unless the context is a live Activity. dismiss tolerates a window that
 * has already gone with its activity.
 */
package com.pelvenix.operation.helper;

import android.app.Activity;
import android.content.Context;

import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.widget.DarkProgressDialog;

/**
 * Shows and hides the busy indicator of one screen. showProgress is the light variant that the
 * user may cancel with back; showDarkProgress blocks the screen until it is hidden.
 */
public class UIHelper {

    private final Context context;
    /**
     * Two separate dialogs, so the blocking and light indicators can be shown and hidden
     * independently.
     */
    private DarkProgressDialog darkProgress;
    private DarkProgressDialog progress;

    public UIHelper(Context context) {
        this.context = context;
    }

    public static UIHelper attachToActivity(Context context) {
        return new UIHelper(context);
    }

    public void showDarkProgress() {
        showDarkProgress(false, false);
    }

    /** Shows the blocking indicator; the flags allow back and a touch outside to close it. */
    public void showDarkProgress(boolean cancelable, boolean canceledOnTouchOutside) {
        if (!canShow()) {
            return;
        }
        if (darkProgress == null) {
            darkProgress = new DarkProgressDialog(context);
        }
        // The flags are applied on every call, not only at creation, so a later call can change
        // whether the same dialog may be closed.
        darkProgress.setCancelable(cancelable);
        darkProgress.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Skipping show on a visible dialog makes repeated calls harmless.
        if (!darkProgress.isShowing()) {
            darkProgress.show();
        }
    }

    public void hideDarkProgress() {
        dismiss(darkProgress);
    }

    public void showProgress() {
        if (!canShow()) {
            return;
        }
        if (progress == null) {
            // The light dialog's cancel settings are fixed once at creation, unlike the blocking
            // one.
            progress = new DarkProgressDialog(context);
            progress.setCancelable(true);
            progress.setCanceledOnTouchOutside(false);
        }
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    public void hideProgress() {
        dismiss(progress);
    }

    /** A dialog needs a live activity window. */
    private boolean canShow() {
        // Any non-Activity context, such as an application context, makes both show methods do
        // nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return false;
    }

    private static void dismiss(DarkProgressDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window is already gone with its activity.
            AppLog.e(e.toString());
        }
    }
}
