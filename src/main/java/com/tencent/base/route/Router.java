/*
 * Routes navigation requests by path: registered paths map to RouteTarget activity classes, and a
 * request with a known path runs through an interceptor chain whose last link launches the
 * activity. A request with an unknown path is reported as not found at once. The latest routed
 * request is kept as pending so deliverResult can pass an activity's result back to it. init must
 * run with an Application context before routing, since it creates the limiter and adds the
 * launcher.
 */
package com.tencent.base.route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.base.route.api.RequestBuilder;
import com.tencent.base.route.api.RouteInterceptor;
import com.tencent.base.route.api.RouteTarget;
import com.tencent.base.route.api.RouterApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Router implements RouterApi {

    private static Router instance = new Router();
    private ActivityLimiter limiter;

    private HashMap<String, RouteTarget> targets = new HashMap<>();

    private List<RouteInterceptor> interceptors = new ArrayList<>();

    /**
     * Overwritten by each route that finds a target and not cleared after delivery, so only the
     * latest such request receives results, possibly more than once.
     */
    private RouteRequest pendingRequest;

    @Override
    public synchronized RequestBuilder createRequest(Context context, String path) {
        return new RouteRequest(context, path, this);
    }

    @Override
    public synchronized void register(String path, RouteTarget target) {
        targets.put(path, target);
    }

    @Override
    public synchronized void addInterceptor(RouteInterceptor interceptor) {
        // Inserting at the front makes later interceptors run first; the launcher appended by init
        // therefore stays last.
        interceptors.add(0, interceptor);
    }

    public void route(RequestBuilder b) {
        RouteRequest request = (RouteRequest)b;

        RouteTarget target = targets.get(request.path);
        // An unknown path notifies not-found and leaves both the interceptors and pendingRequest
        // untouched.
        if (target == null) {
            request.notifyNotFound();
            return;
        }

        pendingRequest = request;
        dispatch(target, request);
    }

    // -1 aborts, 2 redirects, any other value lets the next interceptor run
    private void dispatch(RouteTarget target, RouteRequest request) {
        // Captured before the loop so a redirect reports the path as first requested alongside
        // request.path as it stands after the interceptor returns.
        String requestedKey = request.path;
        for (RouteInterceptor interceptor : interceptors) {
            int ret = interceptor.intercept(target, request);
            switch (ret) {
                case 0:
                    break;
                case -1:
                    request.notifyAbort();
                    return;
                case 2:
                    request.notifyRedirect(requestedKey, request.path);
                    return;
            }
        }
    }

    public void deliverResult(Activity activity, Intent data, int resultCode) {
        if (pendingRequest != null) {
            RouteTarget target = targets.get(pendingRequest.path);
            // Exact class comparison, so an instance of a subclass of the target activity does not
            // match.
            if (target.getActivityClass() == activity.getClass()) {
                pendingRequest.notifyResult(data, resultCode);
            }
        }
    }

    /**
     * Registers the activity limiter on the application and installs
     * the default interceptor that launches the target activity.
     */
    @Override
    public void init(Context ctx) {
        // ctx must be an Application, or this cast fails.
        limiter = new ActivityLimiter((Application)ctx);
        ActivityLauncher launcher = new ActivityLauncher();
        interceptors.add(launcher);
    }

    public static Router getInstance() {
        return instance;
    }

    private class ActivityLauncher implements RouteInterceptor {

        @Override
        public int intercept(RouteTarget target, RequestBuilder b) {
            RouteRequest request = (RouteRequest)b;

            Intent intent = new Intent();
            intent.setClass(request.context, target.getActivityClass());
            // Replaces the intent's flags with the request's; FLAG_ACTIVITY_NEW_TASK may be added
            // below.
            intent.setFlags(request.flags);

            if (request.extras != null) {
                intent.putExtras(request.extras);
            }
            if (request.data != null) {
                intent.setData(request.data);
            }

            if (request.maxActivities != 0) {
                limiter.setLimit(request.maxActivities);
            }

            // Only an Activity context can start for a result; other contexts need
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (request.context instanceof Activity) {
                Activity activity = (Activity)request.context;

                if (request.enterAnim != 0 || request.exitAnim != 0) {
                    activity.overridePendingTransition(request.exitAnim, request.enterAnim);
                }

                ((Activity)request.context)
                        .startActivityForResult(intent, request.requestCode);
            }
            else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                request.context.startActivity(intent);
            }
            // Returning 0 lets dispatch continue; as the last interceptor this ends the chain.
            return 0;
        }
    }
}
