/*
 * Restores the user from a private preferences file on first read and writes it back as Gson JSON
 * on every set or logout, keeping memory and storage in step. The loaded flag marks memory as
 * authoritative: once a read, setUser or logout sets it, getUser no longer touches storage. The
 * location lives only in memory.
 */
package com.pelvenix.operation.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.model.UserLocate;

/**
 * Holds the logged-in user (with its token and rights) and the last resolved location. The user
 * is kept in SharedPreferences too, so it is still there after the process is restarted; setting
 * null or logging out removes it.
 */
public class AuthManager {

    /**
     * File and key names; changing either loses the user stored by earlier runs.
     */
    static final String PREFS_NAME = "auth";
    static final String KEY_USER = "user";

    private static AuthManager authManager;

    private User user;
    private UserLocate userLocate;
    private boolean loaded;

    public static synchronized AuthManager getInstance() {
        if (authManager == null) {
            authManager = new AuthManager();
        }
        return authManager;
    }

    /** The logged-in user, or null when nobody is logged in. */
    public synchronized User getUser() {
        // Read once from storage, as soon as the application exists.
        if (user == null && !loaded && prefs() != null) {
            // Marked only once storage was reachable, so a call made before AppContext exists is
            // retried later; a read that finds nothing leaves user null and is not repeated.
            loaded = true;
            user = readUser();
        }
        return user;
    }

    /** Stores the user after a login; null forgets it. */
    public synchronized void setUser(User user) {
        this.user = user;
        // Marks memory authoritative so a later getUser never reloads over this value.
        loaded = true;
        writeUser(user);
    }

    public synchronized void logout() {
        user = null;
        // Logout also drops the location, which setUser leaves alone.
        userLocate = null;
        loaded = true;
        writeUser(null);
    }

    public UserLocate getUserLocate() {
        return userLocate;
    }

    public void setUserLocate(UserLocate userLocate) {
        this.userLocate = userLocate;
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.getInstance();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static User readUser() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return null;
        }
        String json = sp.getString(KEY_USER, "");
        // Missing or empty stored text means nobody is logged in.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, User.class);
        } catch (Exception e) {
            AppLog.e(e.toString());
            return null;
        }
    }

    private static void writeUser(User user) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        if (user == null) {
            // commit writes synchronously, so the change is stored when the call returns.
            sp.edit().remove(KEY_USER).commit();
        } else {
            sp.edit().putString(KEY_USER, new Gson().toJson(user)).commit();
        }
    }
}
