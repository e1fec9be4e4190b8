/*
 * Pairs a route path with the activity class the router launches for it; both are fixed at
 * construction.
 */
package com.tencent.base.route.api;

import android.app.Activity;

public class RouteTarget {

    private String path;
    private Class<? extends Activity> activityClass;

    public RouteTarget(Class<? extends Activity> activityClass, String path) {
        this.activityClass = activityClass;
        this.path = path;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public String getPath() {
        return path;
    }
}
