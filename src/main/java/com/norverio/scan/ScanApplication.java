/*
 * Holds a process-wide Application reference that init sets and getApplication returns; it stays
 * null until init is called.
 */
package com.norverio.scan;

import android.app.Application;

public class ScanApplication {
    private static Application mApplication;
    public static Application getApplication(){
        return mApplication;
    }
    public static void init(Application application){
        mApplication = application;
    }
}
