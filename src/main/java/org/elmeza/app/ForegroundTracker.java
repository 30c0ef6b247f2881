/*
 * Keeps one process-wide count of activities that have passed onActivityStarted but not yet
 * onActivityStopped, and reports the app as in the foreground while that count is above zero; the
 * other lifecycle callbacks do nothing.
 */
package org.elmeza.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities, so the app knows whether one of its screens is in the
 * foreground. Registered by ElmezaApplication.
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so isInForeground needs no instance, and every registered instance adds to and
     * subtracts from the same count.
     */
    private static int sStartedActivities;

    /**
     * During a switch between two of the app's screens, the new one starts before the old one
     * stops, so the count goes 1, 2, 1 and never reads zero in between.
     */
    public static boolean isInForeground() {
        return sStartedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sStartedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        sStartedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
