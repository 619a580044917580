/*
 * Gives the connection module one lazily created instance of the main app's activity tracker,
 * separate from the instance the main app keeps for itself.
 */
package com.norverio.connection.common.base;

/**
 * The connection module's stack of open activities and the one in front: the main app's
 * ActivityManager, with an instance of its own, so the module's screens are tracked apart from the
 * main app's (its getCurrentActivity is the module's screen last resumed).
 */
public class ActivityManager extends com.pelvenix.operation.manager.ActivityManager {

    private static ActivityManager instance;

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private ActivityManager() {
    }

    /**
     * Synchronized so two threads arriving first cannot each create an instance.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }
}
