/*
 * Installs a lazily created singleton as the default uncaught exception handler while keeping the
 * previous one; on a crash it writes a report file, logs the stack trace through AppLog and then
 * calls the previous handler. init must have run before the crash, because saveCrashInfo returns
 * null without a context.
 */
package com.pelvenix.operation.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.norverio.connection.utils.AppLog;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception, with the app version and the device, to a file under
 * files/crash and then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context, Application application) {
        // The given context wins; the application is only the fallback when it is null.
        this.context = context != null ? context : application;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Calling init twice would otherwise store this handler as its own previous one and loop
        // on a crash.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Throwable is caught so a failed report still lets the previous handler run.
        try {
            saveCrashInfo(ex);
        } catch (Throwable t) {
            AppLog.e(t.toString());
        }
        // Without a previous handler the exception ends here once it is saved.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /** The file the report went to, or null. */
    File saveCrashInfo(Throwable ex) throws Exception {
        if (context == null || ex == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A stamp precise to the second names the file and heads the report.
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH).format(new Date());
        File file = new File(dir, "crash-" + time + ".log");
        StringWriter stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        // try-with-resources closes the writer even when a write fails; that exception then
        // reaches the catch in uncaughtException.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("time=" + time + "\n");
            writer.write("version=" + Utils.getPackageVersionName() + "\n");
            writer.write("device=" + Build.MANUFACTURER + " " + Build.MODEL + " sdk " + Build.VERSION.SDK_INT + "\n");
            writer.write(stack.toString());
        }
        AppLog.e(stack.toString());
        return file;
    }
}
