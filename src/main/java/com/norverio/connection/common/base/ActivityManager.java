package com.norverio.connection.common.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the connection module's open activities and the one in front. Activities are held
 * weakly, so a screen that is gone without onDestroy is not kept alive.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> current;

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null) {
            activities.add(new WeakReference<>(activity));
        }
    }

    /**
     * Drops the activity (and any cleared entries). If it was the one in front, the front falls back
     * to the most recently added activity still open, or null.
     */
    public synchronized void removeActivity(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
        if (current != null && (current.get() == null || current.get() == activity)) {
            current = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    public synchronized void setCurrentActivity(Activity activity) {
        current = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * The activity last resumed; when none was resumed yet, the last one created. May be null.
     */
    public synchronized Activity getCurrentActivity() {
        Activity activity = current == null ? null : current.get();
        if (activity == null && !activities.isEmpty()) {
            activity = activities.get(activities.size() - 1).get();
        }
        return activity;
    }
}
