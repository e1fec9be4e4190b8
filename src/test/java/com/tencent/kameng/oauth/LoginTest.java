package com.tencent.kameng.oauth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.SpUtil;
import com.tencent.base.network.ApiClient;
import com.tencent.base.route.Router;
import com.tencent.base.route.api.RouteTarget;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.http.network.NetworkStateManager;
import com.tencent.kameng.R;
import com.tencent.kameng.kmapi.KamengApi;
import com.tencent.kameng.kmapi.KamengOauthInfo;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.oauth.api.OauthProvider;
import com.tencent.kameng.qqapi.QQAuthManager;
import com.tencent.kameng.user.DefaultUserSource;
import com.tencent.kameng.wxapi.WXEntryActivity;
import com.tencent.kameng.wxapi.WxApiManager;
import com.tencent.log.LogService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.permission.PermissionManager;
import com.tencent.storage.PathProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import kameng.server.KamengServer;
import okhttp3.OkHttpClient;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 登录: LoginActivity 的微信登录 (微信 SDK 的替身 + 替代服务器), 登出, 需要登录的路由
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // 只测这一层: 不启动 KamengApplication
public class LoginTest {

    /** 只靠 CookieInterceptor 带上登录态的请求 */
    interface MyDetailApi {
        @GET("/v1/my/detail")
        Observable<KamengOauthInfo> detail();
    }

    private KamengServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = KamengServer.start();
        System.setProperty(ApiClient.hostKey, server.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        // 单例跨测试保留: 每个测试从新的登录状态开始
        setStatic(Router.class, "instance", new Router());
        Constructor<OauthManager> constructor = OauthManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        setStatic(OauthManager.class, "instance", constructor.newInstance());
        setStatic(WxApiManager.class, "instance", null);
        setStatic(QQAuthManager.class, "instance", null);
        setStatic(SpUtil.class, "prefs", null);

        // 与 AppInitializer / KamengApplication 相同的顺序注册
        ServiceRegistry.attach(app);
        ServiceRegistry registry = ServiceRegistry.getInstance();
        registry.register("LOG", new LogService(new File(app.getFilesDir(), "log").getAbsolutePath()));
        registry.register("Permission", PermissionManager.getInstance());
        registry.register("user", new DefaultUserSource());
        registry.register(PathProvider.SERVICE_KEY, new PathProvider(app));
        registry.register("network", ApiClient.createClient(app, new OkHttpClient()));
        registry.register("NetStatus", new NetworkStateManager(app));
        registry.register("Route", Router.getInstance());
        registry.register("oauth_service", OauthManager.getInstance());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiClient.hostKey);
        server.stop();
    }

    @Test
    public void weChatLoginFromLoginActivityLogsInAndApiCallsCarryTheCookie() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.login_wx).performClick();
        answerFromWeChat();
        await(login::isFinishing);

        OauthProvider provider = OauthManager.getInstance().getCurrentProvider();
        assertTrue(provider.isLoggedIn());
        assertEquals("wx_login", provider.getType());
        assertTrue(provider.getCookie().contains(";login_type=weixin"));
        assertTrue(provider.getCookie().contains(";kmskey="));
        assertTrue(SpUtil.getBoolean2(app, "isLogin", false));
        assertEquals("success", shadowOf(app).getBroadcastIntents().get(0).getAction());

        // 之后的接口请求带上这个登录态: 服务器认出的就是登录的用户
        KamengOauthInfo me = api(MyDetailApi.class).detail().blockingFirst();
        assertNotNull(me.getData());
        assertEquals(SpUtil.getStringOrDefault(app, "uin", ""), me.getData().info.uin);
    }

    @Test
    public void weChatAnswerWithAnotherStateIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.login_wx).performClick();
        Intent answer = shadowOf(app).getNextStartedActivity();
        SendAuth.Resp forged = new SendAuth.Resp();
        forged.code = "code_of_someone_else";
        forged.state = "not_the_state_sent";
        WxApiManager.getInstance(app).onResp(forged);
        await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));

        assertNotNull(answer);
        assertFalse(OauthManager.getInstance().getCurrentProvider().isLoggedIn());
        assertFalse(login.isFinishing());
        assertFalse(SpUtil.getBoolean2(app, "isLogin", false));
    }

    @Test
    public void logoutClearsTheLoginAndTheServerSession() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_wx).performClick();
        answerFromWeChat();
        await(login::isFinishing);
        OauthProvider provider = OauthManager.getInstance().getCurrentProvider();
        String cookie = provider.getCookie();

        provider.logout();
        await(() -> !provider.isLoggedIn() && provider.getCookie().isEmpty());

        Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("logout", last.getAction());
        assertNull(api(MyDetailApi.class).detail().blockingFirst().getData());
        // 旧的登录态在服务器上也失效了
        assertNull(api(KamengApi.class).getDetail(cookie).blockingFirst().getData());
    }

    @Test
    public void routeNeedingLoginOpensLoginFirstAndTheTargetAfterLogin() throws Exception {
        Router.getInstance().register("my_page", new RouteTarget(Activity.class, "route_need_oauth"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.getInstance().createRequest(host, "my_page").execute().subscribe();

        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        assertNull(shadowOf(app).peekNextStartedActivity());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, first).setup().get();
        login.findViewById(R.id.login_wx).performClick();
        answerFromWeChat();
        await(login::isFinishing);

        Intent target = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), target.getComponent().getClassName());
    }

    /** 微信 (替身) 把授权结果交给 WXEntryActivity */
    private void answerFromWeChat() {
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
    }

    private <T> T api(Class<T> type) {
        return ServiceRegistry.getInstance().findComponent(ServiceProvider.class)
                .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE).create(type);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
