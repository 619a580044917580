/*
 * register captures the system density and scaled density once, overwrites the application's
 * display metrics and then each new activity's metrics in onActivityCreated. targetDensity derives
 * the density from the screen's short side, and apply writes it together with a scaled density
 * that keeps the user's font scale. register must run before any activity is created, since apply
 * does nothing until the system values are stored.
 */
package com.pelvenix.operation.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales the density of the app and of every activity so that the design
 * width (in design pixels at 2x, e.g. 720 for a 360 dp wide design) fills the screen width.
 */
public class ScreenAdaptation {

    private final Application application;
    private final float designWidth;
    private final float designHeight;
    private float appDensity;
    private float appScaledDensity;

    public ScreenAdaptation(Application application, float designWidth, float designHeight) {
        this.application = application;
        this.designWidth = designWidth;
        this.designHeight = designHeight;
    }

    public void register() {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        // Read before apply changes these same metrics; afterwards they would hold the adapted
        // values.
        appDensity = metrics.density;
        appScaledDensity = metrics.scaledDensity;
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // A new font scale changes the scaled density the system hands out.
                if (newConfig != null && newConfig.fontScale > 0) {
                    // The new value takes effect for activities created afterwards, when apply
                    // next runs.
                    appScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
        apply(metrics);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                apply(activity.getResources().getDisplayMetrics());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The density that maps the design width onto the shorter side of the screen. */
    float targetDensity(DisplayMetrics metrics) {
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Without a screen size or a design width the system density is kept.
        if (shortSide <= 0 || designWidth <= 0) {
            return appDensity;
        }
        // Example: a 720 design width is 360 dp, so a 1080 px short side gives density 3.0, in
        // portrait and landscape alike.
        return shortSide / (designWidth / 2f);
    }

    private void apply(DisplayMetrics metrics) {
        if (metrics == null || appDensity <= 0) {
            return;
        }
        float density = targetDensity(metrics);
        // Keeps the font scale ratio: system values 2.75 and 3.025 give 1.1, so density 3.0 gets
        // scaled density 3.3.
        float scaledDensity = density * (appScaledDensity / appDensity);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        // densityDpi follows the new density: 3.0 times 160 gives 480.
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
