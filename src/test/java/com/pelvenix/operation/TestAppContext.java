/*
 * Replaces the app's application class in tests: it starts the backend before the app's own
 * onCreate, and it leaves onTerminate empty so the parent's exit never runs.
 */
package com.pelvenix.operation;

/**
 * The app under Robolectric, which picks this class for AppContext by its name. Robolectric calls
 * onTerminate after every test, which no device does; AppContext's exit there would end the test JVM.
 */
public class TestAppContext extends AppContext {

    /**
     * The pay API's address is read once, when the app first loads ApiConstants (during this
     * onCreate): the backend stand-in must be up and named by then, whichever test runs first.
     */
    @Override
    public void onCreate() {
        AppRun.backend();
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }
}
