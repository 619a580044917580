/*
 * Builds AlertDialogs with null button listeners, shows them, and only then attaches its own click
 * handler to each button through bind, which runs the caller's listener, wrapped in the private
 * Click interface, and then dismisses the dialog. The one overload that takes
 * DialogInterface.OnClickListener skips bind and passes its listeners to the builder. Each show
 * method makes a new dialog and returns it; the helper object holds no state, so cancelDialog can
 * close any dialog it returned.
 */
package com.pelvenix.operation.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * Ready-made AlertDialogs: a message with one button, with two buttons, or a title, message and
 * three stacked buttons. Each button closes its dialog after its listener ran, except where the
 * listener is a DialogInterface listener, which the AlertDialog handles itself.
 */
public class CommonAlertDialog {

    /** The positive (OK) button was clicked. */
    public abstract static class OkClickListener {
        public abstract void onClick(Dialog dialog, View view);
    }

    /** The negative (No) button was clicked. */
    public abstract static class NoClickListener {
        public abstract void onClick(Dialog dialog, View view);
    }

    /** The third, neutral ("don't show again") button was clicked. */
    public abstract static class NoneClickListener {
        public abstract void onClick(Dialog dialog, View view);
    }

    /**
     * The object has no fields, so any instance serves every dialog.
     */
    public static CommonAlertDialog newInstance() {
        return new CommonAlertDialog();
    }

    /** A message with one button that only closes it. */
    public AlertDialog showDialog(Context context, String msg, String ok) {
        // With a null listener bind still attaches a handler, so the single button just closes the
        // dialog.
        return showDialog(context, msg, ok, (OkClickListener) null);
    }

    public AlertDialog showDialog(Context context, String msg, String ok, final OkClickListener okListener) {
        // A null listener on the builder still makes the button appear with its text; its click
        // handling is replaced after show.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(ok, null)
                .create();
        // show has to come before bind: the dialog's buttons are created when it is first shown,
        // and getButton returns null before that.
        dialog.show();
        // A null okListener passes a null Click, which bind turns into a handler that only
        // dismisses.
        bind(dialog, DialogInterface.BUTTON_POSITIVE, okListener == null ? null : new Click() {
            @Override
            public void onClick(Dialog d, View v) {
                okListener.onClick(d, v);
            }
        });
        return dialog;
    }

    public AlertDialog showDialog(Context context, String msg, String ok, String no,
                                  final OkClickListener okListener, final NoClickListener noListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(ok, null)
                .setNegativeButton(no, null)
                .create();
        dialog.show();
        bind(dialog, DialogInterface.BUTTON_POSITIVE, okListener == null ? null : new Click() {
            @Override
            public void onClick(Dialog d, View v) {
                okListener.onClick(d, v);
            }
        });
        // The negative button gets the same run-then-dismiss handler, with noListener in place of
        // okListener.
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, noListener == null ? null : new Click() {
            @Override
            public void onClick(Dialog d, View v) {
                noListener.onClick(d, v);
            }
        });
        return dialog;
    }

    public AlertDialog showDialog(Context context, String msg, String ok, String no,
                                  DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener noListener) {
        // Here the AlertDialog's own button handling runs the listener and then dismisses, also
        // when a listener is null.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(ok, okListener)
                .setNegativeButton(no, noListener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Title, message and three buttons: ok, no and the neutral none. Back and a touch
     * outside do not close it.
     */
    public AlertDialog showDialogVertical(Context context, String title, String msg, String ok, String no,
                                          String none, final OkClickListener okListener,
                                          final NoClickListener noListener,
                                          final NoneClickListener noneListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(ok, null)
                .setNegativeButton(no, null)
                .setNeutralButton(none, null)
                .setCancelable(false)
                .create();
        dialog.show();
        bind(dialog, DialogInterface.BUTTON_POSITIVE, okListener == null ? null : new Click() {
            @Override
            public void onClick(Dialog d, View v) {
                okListener.onClick(d, v);
            }
        });
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, noListener == null ? null : new Click() {
            @Override
            public void onClick(Dialog d, View v) {
                noListener.onClick(d, v);
            }
        });
        // Besides ok and no, the neutral button is the only way out, since the dialog is not
        // cancelable.
        bind(dialog, DialogInterface.BUTTON_NEUTRAL, noneListener == null ? null : new Click() {
            @Override
            public void onClick(Dialog d, View v) {
                noneListener.onClick(d, v);
            }
        });
        return dialog;
    }

    public void cancelDialog(AlertDialog dialog) {
        // A null or already closed dialog is ignored, so calling this twice does no harm.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * One common shape for the three public listener classes, so bind needs a single handler type.
     */
    private interface Click {
        void onClick(Dialog dialog, View view);
    }

    /** The listener runs first, then the dialog closes. */
    private static void bind(final AlertDialog dialog, int which, final Click click) {
        Button button = dialog.getButton(which);
        // With no button there is nothing to bind, and the call does nothing.
        if (button == null) {
            return;
        }
        // Setting the button's own OnClickListener replaces the AlertDialog's internal handler,
        // which would otherwise dismiss; hence the explicit dismiss below.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onClick(dialog, v);
                }
                // The listener may already have dismissed the dialog.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
