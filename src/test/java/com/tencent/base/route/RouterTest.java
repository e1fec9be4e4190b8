/*
 * Exercises Router end to end under Robolectric by registering three paths that all point at
 * Activity, adding two interceptors, and then routing requests. Every RouteCallback hook appends a
 * string to events, so one assertion on that list checks which outcomes fired and in what order.
 * Each request's RouteResult from subscribe is checked separately. The last part opens a page from
 * a real Activity with a request code and hands a result back through deliverResult, checking that
 * it reaches the subscriber.
 */
package com.tencent.base.route;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.base.route.api.RouteCallback;
import com.tencent.base.route.api.RouteResult;
import com.tencent.base.route.api.RouteTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /**
     * Log written only by callback and asserted as a whole through toString, so any extra or
     * missing outcome changes the compared string.
     */
    private final List<String> events = new ArrayList<>();

    private final RouteCallback callback = new RouteCallback() {
        @Override
        public void onAbort() {
            events.add("abort");
        }

        @Override
        public void onResult(Intent data) {
            events.add("result");
        }

        @Override
        public void onNotFound(String path) {
            events.add("notFound " + path);
        }

        @Override
        public void onRedirect(String requestedKey, String targetKey) {
            events.add("redirect " + requestedKey + " -> " + targetKey);
        }
    };

    @Test
    public void registeredPathStartsItsActivityThroughTheInterceptorChain() {
        Application app = RuntimeEnvironment.getApplication();
        Router router = new Router();
        router.init(app);
        router.register("detail", new RouteTarget(Activity.class, "detail"));
        router.register("locked", new RouteTarget(Activity.class, "locked"));
        router.register("old", new RouteTarget(Activity.class, "old"));
        // Returns -1 only for "locked", which the test later sees as an ABORT result; 0 lets every
        // other path through to the next interceptor.
        router.addInterceptor((target, builder) -> "locked".equals(target.getPath()) ? -1 : 0);
        // Returns 2 for "old" after pointing the request at "detail"; the test expects this to
        // arrive as REDIRECT with onRedirect("old", "detail").
        router.addInterceptor((target, builder) -> {
            if ("old".equals(target.getPath())) {
                ((RouteRequest) builder).path = "detail";
                return 2;
            }
            return 0;
        });

        // Opened from the Application rather than an Activity, which is why the started intent is
        // expected to carry FLAG_ACTIVITY_NEW_TASK.
        router.createRequest(app, "detail").setCallback(callback).execute().subscribe();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        // Masking keeps other flags on the intent from breaking the comparison.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        List<RouteResult> routed = new ArrayList<>();
        router.createRequest(app, "missing").setCallback(callback).execute().subscribe(routed::add);
        router.createRequest(app, "locked").setCallback(callback).execute().subscribe(routed::add);
        router.createRequest(app, "old").setCallback(callback).execute().subscribe(routed::add);
        // The "detail" request above added nothing to events, so only these three entries appear,
        // in request order.
        assertEquals("[notFound missing, abort, redirect old -> detail]", events.toString());
        // 订阅 execute() 的一方也收到这三个结果
        assertEquals(3, routed.size());
        assertEquals(RouteResult.ResultType.NOT_FOUND, routed.get(0).type);
        assertEquals(RouteResult.ResultType.ABORT, routed.get(1).type);
        assertEquals(RouteResult.ResultType.REDIRECT, routed.get(2).type);
        // 拦截器在打开页面之前执行：被拦下或重定向的请求不打开目标页
        assertNull(shadowOf(app).getNextStartedActivity());

        // 从 Activity 打开并等待结果：目标页返回时把结果交回请求方
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<RouteResult> results = new ArrayList<>();
        // Request code 7 is passed to startForResult; the subscriber gets nothing until
        // deliverResult is called below.
        router.createRequest(activity, "detail").startForResult(7).subscribe(results::add);
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // deliverResult is what completes the pending request: the single RESULT carries request
        // code 7 and RESULT_OK.
        router.deliverResult(activity, new Intent(), Activity.RESULT_OK);
        assertEquals(1, results.size());
        assertEquals(RouteResult.ResultType.RESULT, results.get(0).type);
        assertEquals(7, results.get(0).requestCode);
        assertEquals(Activity.RESULT_OK, results.get(0).resultCode);
    }
}
