/*
 * Tests the Retrofit API layer on its own against a MockWebServer, under a plain Application so
 * KamengApplication's startup does not run. setUp registers the LOG, Permission, user, NetStatus
 * and network services in ServiceRegistry and puts the mock server's address in the host property.
 * It also clears ApiClient's cached service through reflection, so a service built for an earlier
 * server is not reused. Asynchronous calls report through RecordingCallback, which stores
 * whichever of onSuccess or onError fired and releases a latch in onRequestEnd, while synchronous
 * calls use execute. Each test checks the recorded request's method, path, query or form body,
 * then the parsed response.
 */
package com.tencent.kameng.api;

import android.Manifest;
import android.app.Application;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.http.network.NetworkStateManager;
import com.tencent.kameng.bean.ConcernActionInfo;
import com.tencent.kameng.bean.FabulousStepInfo;
import com.tencent.kameng.bean.HomeRecommendInfo;
import com.tencent.kameng.user.DefaultUserSource;
import com.tencent.log.LogService;
import com.tencent.permission.PermissionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // 只测这一层: 不启动 KamengApplication
public class ApiServiceTest {

    /** Records which hook of BaseNetworkCallback the response reached. */
    static class RecordingCallback<T extends com.tencent.base.network.NetResponse> extends BaseNetworkCallback<T> {
        /**
         * Counted down only in onRequestEnd, which the tests expect after either outcome, so await
         * returns for success and error alike.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Stays null unless onSuccess ran; the tests expect just one of success and error to be
         * set.
         */
        Response<T> success;
        Response<T> error;

        @Override
        protected void onSuccess(Call<T> call, Response<T> response) {
            success = response;
        }

        @Override
        protected void onError(Call<T> call, Response<T> response) {
            error = response;
        }

        @Override
        protected void onRequestEnd() {
            done.countDown();
        }

        void await() throws InterruptedException {
            // Fails the test after 10 seconds instead of hanging when onRequestEnd is never
            // reached.
            assertTrue("callback not reached", done.await(10, TimeUnit.SECONDS));
        }
    }

    /**
     * Fixes the type parameter to HomeRecommendInfo, which both feed calls return.
     */
    static class FeedCallback extends RecordingCallback<HomeRecommendInfo> {
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ServiceRegistry.attach(app);
        ServiceRegistry.getInstance().register("LOG", new LogService(new File(app.getFilesDir(), "log").getAbsolutePath()));
        ServiceRegistry.getInstance().register("Permission", PermissionManager.getInstance());
        ServiceRegistry.getInstance().register("user", new DefaultUserSource());
        ServiceRegistry.getInstance().register("NetStatus", new NetworkStateManager(app));
        // The network service wraps a client that base ApiClient.createClient builds from a fresh
        // OkHttpClient.
        ServiceRegistry.getInstance().register("network",
                com.tencent.base.network.ApiClient.createClient(app, new OkHttpClient()));
        server = new MockWebServer();
        // Port 0 lets the system choose a free port on loopback; server.url reports the actual
        // address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // url("/") yields the base address ending in a slash, as Retrofit requires for a base URL.
        System.setProperty(com.tencent.base.network.ApiClient.hostKey, server.url("/").toString());
        // ApiClient keeps the service it built first; each test has its own server
        Field service = ApiClient.class.getDeclaredField("service");
        service.setAccessible(true);
        // The receiver is null because the field is static.
        service.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so a later test class does not inherit this server's address.
        System.clearProperty(com.tencent.base.network.ApiClient.hostKey);
        server.shutdown();
    }

    @Test
    public void feedCallSendsDeclaredPathAndQueryAndParsesTheFeed() throws Exception {
        // A code-0 body with one post, a follow map keyed by uin and an image map keyed by id,
        // enough to exercise nested parsing.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{"
                + "\"posts_data\":[{\"pid\":\"200001\",\"content\":\"hello\",\"image_ids\":[\"img1\"],"
                + "\"like_count\":3,\"uin\":\"10001\",\"user\":{\"uin\":\"10001\",\"nickname\":\"nick\"}}],"
                + "\"follow_status\":{\"10001\":\"1\"},"
                + "\"images_data\":{\"img1\":{\"image_id\":\"img1\",\"width\":320,\"height\":240}}}}"));
        FeedCallback callback = new FeedCallback();

        // The three arguments should appear as the load_type, last_pid and load_position query
        // parameters, as the assertions below check.
        ApiClient.getService().getRecommendFeed("refresh", "199999", "list").enqueue(callback);
        callback.await();

        // takeRequest waits up to 5 seconds and returns null if no request arrives.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("GET", request.getMethod());
        assertEquals("/v1/feed/recommend", url.encodedPath());
        assertEquals("refresh", url.queryParameter("load_type"));
        assertEquals("199999", url.queryParameter("last_pid"));
        assertEquals("list", url.queryParameter("load_position"));

        assertNotNull("a code-0 answer reaches onSuccess", callback.success);
        HomeRecommendInfo.HomeRecommendDataInfo data = callback.success.body().getData();
        HomeRecommendInfo.HomeRecommendDataInfo.Posts_data post = data.getPosts_data().get(0);
        assertEquals("200001", post.getPid());
        assertEquals("hello", post.getContent());
        assertEquals(3, post.getLike_count());
        assertEquals("img1", post.getImage_ids().get(0));
        assertEquals("nick", post.getUser().getNickname());
        // follow_status is a map from uin to a string status.
        assertEquals("1", data.getFollow_status().get("10001"));
        assertEquals(320, data.getImages_data().get("img1").getWidth());
    }

    @Test
    public void followAndLikeSendTheirFormFields() throws Exception {
        // MockWebServer answers in enqueue order, so the follow call gets the first body and the
        // like call the second.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"op_status\":1,\"follow_status\":1}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"likestatus\":1,\"status\":0}}"));

        Response<ConcernActionInfo> follow = ApiClient.getService().followUser("10002", 1).execute();
        Response<FabulousStepInfo> like = ApiClient.getService().likePost("ding", "200001").execute();

        RecordedRequest followRequest = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", followRequest.getMethod());
        assertEquals("/v1/user/follow", followRequest.getRequestUrl().encodedPath());
        assertTrue(followRequest.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // Form fields arrive in argument order, recUin then opType, URL-encoded.
        assertEquals("recUin=10002&opType=1", followRequest.getBody().readUtf8());
        assertEquals(1, follow.body().getData().getFollow_status());

        RecordedRequest likeRequest = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", likeRequest.getMethod());
        assertEquals("/v1/user/like/post", likeRequest.getRequestUrl().encodedPath());
        assertEquals("type=ding&pid=200001", likeRequest.getBody().readUtf8());
        assertEquals(0, like.body().getCode());
    }

    @Test
    public void serverErrorReachesTheErrorPath() throws Exception {
        // A 500 status with a body that is not JSON; the test expects the callback to send it to
        // onError.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("internal error"));
        FeedCallback callback = new FeedCallback();

        ApiClient.getService().getFollowFeed("refresh", "", "list").enqueue(callback);
        callback.await();

        assertEquals("/v1/feed/follow", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        assertEquals(null, callback.success);
        assertNotNull("a 500 answer reaches onError", callback.error);
        // error holds the raw unsuccessful response, so its HTTP status code can still be read.
        assertFalse(callback.error.isSuccessful());
        assertEquals(500, callback.error.code());
    }
}
