/*
 * Keeps one shared registry of open activities, an app-state number and a weak pointer to the
 * resumed activity. Activities stay strongly held in the list until removeActivity or
 * finishAllActivity drops them, while the current one is only weakly referenced, so
 * getCurrentActivity falls back to the newest listed entry when that pointer is unset or cleared.
 */
package com.pelvenix.operation.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities and the app state. WelComeActivity sets the state to
 * STATE_STARTED (2); BaseActivity restarts the app from WelComeActivity when it finds any other
 * state, e.g. after the process was killed and an inner screen was restored.
 */
public class ActivityManager {

    /** The state WelComeActivity sets once the app has been started from its launcher. */
    public static final int STATE_STARTED = 2;

    /**
     * Created lazily on the first getInstance call; the method is synchronized so only one
     * instance is ever made.
     */
    private static ActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    private int appState;

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public int getAppState() {
        return appState;
    }

    public void setAppState(int appState) {
        this.appState = appState;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and repeated adds are ignored, so each activity appears once, in order of first
        // add.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        // Also forgets the current pointer when it names the removed activity.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity = null;
        }
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /** The resumed activity, else the newest one still open, else null. */
    public synchronized Activity getCurrentActivity() {
        Activity activity = currentActivity == null ? null : currentActivity.get();
        if (activity == null && !activities.isEmpty()) {
            activity = activities.get(activities.size() - 1);
        }
        return activity;
    }

    /** Finishes every open activity and empties the stack. */
    public synchronized void finishAllActivity() {
        // The loop works on a copy and the list is emptied first, so the stack is already empty
        // while activities finish.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            // Activities already finishing are skipped rather than finished again.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        currentActivity = null;
    }
}
