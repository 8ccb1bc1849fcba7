/*
 * Builds an ordered list of live activities from lifecycle callbacks: creating or resuming an
 * activity moves it to the end, destroying it removes it, and getTopActivity returns the last
 * entry. One shared instance serves every caller, and all list access goes through methods
 * synchronized on that instance.
 */
package com.zenreren.sdk.aip.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in the order they came to the front, from the lifecycle callbacks
 * registered once per application by registerLifecycle.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack instance = new ActivityStack();
    /**
     * The application that the callbacks were last registered with; comparing against it stops
     * repeated calls for the same application from registering twice.
     */
    private static Application registered;

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public static synchronized void registerLifecycle(Context context) {
        // Any context works, because its application context is what gets registered.
        Application application = (Application) context.getApplicationContext();
        if (registered != application) {
            registered = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * The activity created or resumed last that is not destroyed yet, or null.
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    private synchronized void toTop(Activity activity) {
        // Removing first keeps each activity in the list at most once: resuming A in [A, B] gives
        // [B, A].
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        toTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        toTop(activity);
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
    public synchronized void onActivityDestroyed(Activity activity) {
        // Only destruction removes an entry, so paused or stopped activities stay and can still be
        // returned as the top.
        activities.remove(activity);
    }
}
