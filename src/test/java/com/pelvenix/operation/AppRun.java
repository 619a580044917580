/*
 * Drives the whole app under Robolectric for tests. backend starts one local backend server per
 * test JVM and points the app's address settings at it. waitFor is the common wait: it runs the
 * main looper in 20 ms steps and sleeps the same time, so answers arriving on other threads and
 * delayed posts both progress. started, open and dialog build on waitFor to find what the app
 * started or showed. assertDrawn, tap, scrollTo and texts then act on a screen the way a user sees
 * it.
 */
package com.pelvenix.operation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvenix.operation.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.backend.BackendServer;

/**
 * Runs the app as the program does under Robolectric: the backend stand-in on a free loopback port
 * (one per test JVM, since the pay address is read once), the activities it starts, what they show.
 */
public final class AppRun {

    /**
     * Shared by every test in the JVM once started; it is never stopped or replaced.
     */
    private static BackendServer backend;

    private AppRun() {
    }

    /** The backend stand-in, started once, with the app's address settings pointing at it. */
    public static synchronized BackendServer backend() {
        // Synchronized with this null check, so at most one server is ever started.
        if (backend == null) {
            try {
                backend = new BackendServer();
                // Port 0 lets the system pick a free port.
                backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Called only after a successful start, so the app is never pointed at a server that
            // is not listening.
            backend.useForApp();
        }
        return backend;
    }

    /**
     * Runs the main looper until the condition holds (the backend answers on other threads); the
     * looper's clock moves on with the time waited, so delayed posts run as they would.
     */
    public static void waitFor(BooleanSupplier condition) {
        // A 15-second real-time limit; after that the wait fails the test instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling for a duration also moves the looper clock 20 ms on, so posts delayed by up
            // to that much run in this step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition met on the last pass
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // Real sleep gives backend threads time to answer; idling alone does not wait for
                // them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and returns without the condition having held, so the
                // caller goes on regardless.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call consumes one recorded start from the application's queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class and opens it as the system would. */
    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Waits for the app to start an activity of the given class and gives the Intent it started it with. */
    public static Intent started(Class<? extends Activity> type) {
        // One-slot array so the lambda can hand the found Intent out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Drains the queue: starts of other classes are consumed and dropped, so a later call
            // for them will not see them.
            while ((intent = nextStarted()) != null) {
                // Intents with no component, such as implicit ones, are skipped rather than
                // failing.
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Waits (if need be) for a dialog of the type that the test accepts and gives the newest such
     * one still showing: the latest dialog shown may be another screen's, e.g. the progress dialog
     * of a read that started or ended after the wanted one showed.
     */
    public static <T extends Dialog> T dialog(Class<T> type, Predicate<? super T> wanted) {
        List<T> found = new ArrayList<>(1);
        // Searched newest first, so the last shown dialog that matches wins.
        BooleanSupplier shown = () -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                Dialog d = dialogs.get(i);
                if (type.isInstance(d) && d.isShowing() && wanted.test(type.cast(d))) {
                    found.add(type.cast(d));
                    return true;
                }
            }
            return false;
        };
        // Checked once first so a dialog already up is returned without idling the looper.
        if (!shown.getAsBoolean()) {
            waitFor(shown);
        }
        // Non-empty here, since waitFor either returned with a match or threw.
        return found.get(0);
    }

    /** Reads that the view is drawn where a user sees it: shown, with a size, inside its window. */
    public static void assertDrawn(View v) {
        View window = v.getRootView();
        int[] at = new int[2];
        // Position relative to the window, compared below against the root view's size.
        v.getLocationInWindow(at);
        // Fails when the view is hidden, has no size, or sticks out of its window on any side.
        assertTrue("not drawn in the window: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight());
    }

    /** Taps a view where it is drawn, as a finger does: touch events at its middle, given to its window. */
    public static void tap(View v) {
        // Runs pending work first so layout and positions are current before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertDrawn(v);
        View window = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre of the view in window coordinates; for a view at 100,200 of size 80 by 40
        // this is 140,220.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // Reset before every tap, so each tap starts from the same click-time state in Utils
        // however soon it follows the last one.
        Utils.resetClickTime();
        long t = SystemClock.uptimeMillis();
        // The down event must be consumed, or the window would not route the matching up event to
        // the view.
        assertTrue(window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0)));
        // The up event comes 50 ms after the down in event time, at the same point, which makes a
        // tap rather than a move.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the click posted, such as starting an activity or showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the page until the view is on screen, as a finger does. */
    public static void scrollTo(View v) {
        // The rectangle is in the view's own coordinates, covering all of it; true asks for an
        // immediate scroll without animation.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views of an activity, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts that are blank after trimming are left out; the rest are kept trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints a screen's visible texts (what the start command shows). */
    public static void print(Activity activity) {
        // Texts are joined with " | " on one line after the screen's simple class name.
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts(activity)));
    }
}
