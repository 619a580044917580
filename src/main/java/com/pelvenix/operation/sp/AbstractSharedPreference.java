/*
 * Subclasses name their file once in the constructor and then use the protected overloads, which
 * are picked by the type of the default or value: boolean or String.
 */
package com.pelvenix.operation.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the typed preference stores: one named SharedPreferences file with read and write
 * helpers per value type. Writes are applied asynchronously; a read right after a write in the
 * same process already sees the new value.
 */
public abstract class AbstractSharedPreference {

    private final SharedPreferences sharedPreferences;

    protected AbstractSharedPreference(Context context, String name) {
        // MODE_PRIVATE limits the file to this app, and one name always gives the same store, so
        // two subclasses built with one name share their keys.
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected boolean read(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    protected String read(String key, String defValue) {
        // Gives defValue when the key is absent; a key stored as a boolean makes this read throw
        // ClassCastException.
        return sharedPreferences.getString(key, defValue);
    }

    protected void write(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    protected void write(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
