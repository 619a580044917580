/*
 * Builds a plain dialog from a fixed layout and shows or closes it. builder must run before show;
 * otherwise dialog is still null and show does nothing.
 */
package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norverio.connection.R;
import com.norverio.connection.utils.AppLog;

/**
 * Short notice that the self-test report image was saved to the photo album.
 */
public class DownloadTestReportDialog {
    private final Context context;
    private Dialog dialog;

    public DownloadTestReportDialog(Context context) {
        this.context = context;
    }

    public DownloadTestReportDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_download_report_dialog_lib, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Tapping outside the content closes the notice.
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public void show() {
        // Shows only when not already showing. An exception from the window, such as after the
        // activity is gone, is logged instead of thrown.
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
