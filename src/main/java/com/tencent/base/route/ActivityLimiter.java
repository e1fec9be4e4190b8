/*
 * Caps how many activities stay open by tracking created activities through the application's
 * lifecycle callbacks and finishing the oldest when a limit is passed. Nothing is tracked until
 * setLimit creates an ActivityStack; after that, creation adds an activity and destruction removes
 * it. Weak references are used so the list does not keep activities alive.
 */
package com.tencent.base.route;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityLimiter implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until setLimit runs; while null, create and destroy events are ignored.
     */
    private ActivityStack records;

    ActivityLimiter(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    void setLimit(int count) {
        // Each call replaces the stack, so activities tracked under an earlier limit are forgotten
        // and never finished by the new one.
        records = new ActivityStack(count);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (records != null) {
            records.add(activity);
        }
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
        if (records != null) {
            records.remove(activity);
        }
    }

    private class ActivityStack {

        private int limit;
        private List<WeakReference<Activity>> activities;

        ActivityStack(int limit) {
            this.limit = limit;
            activities = new ArrayList<>();
        }

        void remove(Activity activity) {
            // Searches from the newest entry, removes the first whose referent is this exact
            // instance, and stops; entries whose referent was cleared stay until add shifts them
            // out.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity item = activities.get(i).get();
                if (item == activity) {
                    activities.remove(i);
                    break;
                }
            }
        }

        // finishes the oldest activity once more than limit are tracked
        void add(Activity activity) {
            activities.add(new WeakReference<>(activity));
            // Example: with limit 3, the fourth created activity makes the size 4, so index 0 is
            // removed and finished; only one entry is dropped per add, and with limit 0 the
            // activity just added is itself finished.
            if (activities.size() > limit) {
                Activity bottom = activities.remove(0).get();
                if (bottom != null) {
                    bottom.finish();
                }
            }
        }
    }
}
