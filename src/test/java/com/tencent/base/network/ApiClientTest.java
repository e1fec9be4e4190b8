package com.tencent.base.network;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.http.network.NetworkStateManager;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetAddress;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // 只测这一层: 不启动 KamengApplication
public class ApiClientTest {

    interface PingApi {
        @GET("ping")
        Call<NetResponse> ping();
    }

    private MockWebServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ServiceRegistry.attach(app);
        ServiceRegistry.getInstance().register("LOG", new LogService(new File(app.getFilesDir(), "log").getAbsolutePath()));
        ServiceRegistry.getInstance().register("Permission", PermissionManager.getInstance());
        ServiceRegistry.getInstance().register("user", new DefaultUserSource());
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(ApiClient.hostKey, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiClient.hostKey);
        server.shutdown();
    }

    private PingApi api() {
        ServiceProvider provider = ApiClient.createClient(app, new OkHttpClient());
        return provider.getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE).create(PingApi.class);
    }

    @Test
    public void requestReachesTheHostWithTheCommonParameters() throws Exception {
        ServiceRegistry.getInstance().register("NetStatus", new NetworkStateManager(app));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\"}"));

        Response<NetResponse> response = api().ping().execute();

        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals("/ping", url.encodedPath());
        assertEquals("android", url.queryParameter("apptype"));
        assertEquals("icon", url.queryParameter("activefrom"));
        assertTrue(url.queryParameter("appver").startsWith("kameng_"));
        assertTrue(url.queryParameterNames().containsAll(java.util.Arrays.asList(
                "devid", "omgid", "imei", "imsi", "network_type", "screen_height", "screen_width", "adcode", "storage")));
        assertEquals(0, response.body().getCode());
        assertEquals("ok", response.body().getMessage());
    }

    @Test
    public void noNetworkFailsFastWithoutReachingTheHost() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        ServiceRegistry.getInstance().register("NetStatus", new NetworkStateManager(app));

        try {
            api().ping().execute();
            fail("a request without network must fail");
        } catch (NetworkUnavailableException expected) {
            assertEquals(0, server.getRequestCount());
        }
    }

    @Test
    public void hostSettingOverridesTheDefaultBaseUrl() {
        assertEquals(server.url("/").toString(), ApiClient.getBaseUrl());
        System.clearProperty(ApiClient.hostKey);
        assertEquals("https://api.appserver.example", ApiClient.getBaseUrl());
    }
}
