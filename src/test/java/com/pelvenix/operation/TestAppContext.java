package com.pelvenix.operation;

/**
 * The app under Robolectric, which picks this class for AppContext by its name. Robolectric calls
 * onTerminate after every test, which no device does; AppContext's exit there would end the test JVM.
 */
public class TestAppContext extends AppContext {

    @Override
    public void onTerminate() {
    }
}
