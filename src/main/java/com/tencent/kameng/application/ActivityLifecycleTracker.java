/*
 * Counts started minus stopped activities on the application to detect moves between foreground
 * and background. A start that lifts the count to one stores the open time in seconds and reports
 * "activate" with open=1. A stop that brings the count back to zero reports "duration" with the
 * elapsed seconds. It also flags whether MainActivity is between resume and destroy.
 */
package com.tencent.kameng.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    final KamengApplication application;

    ActivityLifecycleTracker(KamengApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count is shared with KamengApplication. When one activity opens another, the new
        // start (count 2) comes before the old stop (count 1), so no background event fires.
        ++application.activityCount;
        // app 切到前台
        if (application.activityCount == 1) {
            application.openTime = System.currentTimeMillis() / 1000;

            EventParams eventParams = new EventParams();
            eventParams.put("open", "1");
            EventReporter.report(KamengApplication.getInstance(),
                    "activate",
                    eventParams);

            Log.i("KamengApplication", "app 切换至前台...");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // isMainActivityRun turns true on any MainActivity resume and false only on its destroy,
        // so it stays true while MainActivity is paused or stopped.
        if (activity instanceof MainActivity) {
            KamengApplication.isMainActivityRun = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --application.activityCount;
        if (application.activityCount == 0) {

            EventParams eventParams = new EventParams();
            // Elapsed seconds: for example, an open time of 1000 and a stop at 1090 reports 90.
            eventParams.put("time", System.currentTimeMillis() / 1000 - application.openTime);
            EventReporter.report(KamengApplication.getInstance(),
                    "duration",
                    eventParams);
            Log.i("KamengApplication", "app 切换至后台...");
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof MainActivity) {
            KamengApplication.isMainActivityRun = false;
        }
    }
}
