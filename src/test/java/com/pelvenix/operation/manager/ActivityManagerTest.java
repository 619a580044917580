/*
 * Exercises the ActivityManager singleton: its app-state value against STATE_STARTED, which
 * activity counts as current after the set one is removed, and finishAllActivity over the tracked
 * activities. The singleton outlives each test, so reset finishes every tracked activity and sets
 * the state back to 0 after each one.
 */
package com.pelvenix.operation.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app state that BaseActivity checks (2 once WelComeActivity ran) and the stack of open
 * activities that logout and exit close.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {

    @After
    public void reset() {
        ActivityManager.getInstance().finishAllActivity();
        ActivityManager.getInstance().setAppState(0);
    }

    @Test
    public void appStateIsWhatTheLauncherSet() {
        ActivityManager.getInstance().setAppState(0);
        // A state of 0 must not count as started, while 2 must read back as STATE_STARTED.
        assertFalse(ActivityManager.getInstance().getAppState() == ActivityManager.STATE_STARTED);
        ActivityManager.getInstance().setAppState(2);
        assertEquals(ActivityManager.STATE_STARTED, ActivityManager.getInstance().getAppState());
    }

    @Test
    public void currentActivityFallsBackToTheNewestOpenOne() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        ActivityManager manager = ActivityManager.getInstance();
        manager.addActivity(first);
        manager.addActivity(second);
        manager.setCurrentActivity(first);
        // An explicitly set current activity wins over the newest one added.
        assertSame(first, manager.getCurrentActivity());

        manager.removeActivity(first);
        // Once the set activity is removed, the newest activity still tracked, here second,
        // becomes current.
        assertSame(second, manager.getCurrentActivity());
    }

    @Test
    public void finishAllClosesEveryOpenActivity() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        ActivityManager manager = ActivityManager.getInstance();
        manager.addActivity(first);
        manager.addActivity(second);

        manager.finishAllActivity();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // Finishing all also leaves no current activity, so nothing stale carries into the next
        // test.
        assertNull(manager.getCurrentActivity());
    }
}
