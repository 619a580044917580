// Stand-in for the Google Places SDK (no registry serves it): the members this app calls. Place search is a
// Google service that is not rebuilt; initialize only records that the SDK was set up.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {

    private static boolean initialized;

    public static void initialize(Context context, String apiKey) {
        initialized = context != null && apiKey != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
