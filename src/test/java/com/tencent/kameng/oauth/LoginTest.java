/*
 * Robolectric tests drive WeChat login through LoginActivity against a local server that setUp
 * starts and tearDown stops for every test. After login they check the current OauthProvider, the
 * persisted "isLogin" flag, the broadcast actions, and whether the server recognises later API
 * calls. Two helpers are shared by the tests: actions() reads the broadcasts recorded by the
 * shadow application, and api() builds a service from the registered ServiceProvider. The tests
 * cover a normal login, a reply whose state was never sent, a device without WeChat, logout, and a
 * route that requires login.
 */
package com.tencent.kameng.oauth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.SpUtil;
import com.tencent.base.network.ApiClient;
import com.tencent.base.route.Router;
import com.tencent.base.route.api.RouteTarget;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.R;
import com.tencent.kameng.kmapi.KamengApi;
import com.tencent.kameng.kmapi.KamengOauthInfo;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.oauth.api.OauthProvider;
import com.tencent.kameng.wxapi.WXEntryActivity;
import com.tencent.kameng.wxapi.WxApiManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import kameng.server.KamengServer;
import retrofit2.http.GET;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 登录: LoginActivity 的微信登录 (微信 SDK 的替身 + 替代服务器), 登出, 需要登录的路由
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** 只靠 CookieInterceptor 带上登录态的请求 */
    interface MyDetailApi {
        /**
         * Unlike KamengApi.getDetail(cookie), this call takes no cookie argument, so null data in
         * its reply means the client no longer holds a session.
         */
        @GET("/v1/my/detail")
        Observable<KamengOauthInfo> detail();
    }

    /**
     * Kept so that tearDown stops the same instance that setUp started.
     */
    private KamengServer server;
    private Application app;

    @Before
    public void setUp() {
        server = startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the server is always stopped.
        stopServer(server);
    }

    @Test
    public void weChatLoginFromLoginActivityLogsInAndApiCallsCarryTheCookie() {
        loginWithWeChat();

        OauthProvider provider = OauthManager.getInstance().getCurrentProvider();
        assertEquals("wx_login", provider.getType());
        // These checks look only for the presence of the cookie keys, not for their values.
        assertTrue(provider.getCookie().contains(";login_type=weixin"));
        assertTrue(provider.getCookie().contains(";kmskey="));
        // The default is false, so a flag that was never written counts as logged out.
        assertTrue(SpUtil.getBoolean2(app, "isLogin", false));
        assertTrue(actions().contains("success"));

        // 之后的接口请求带上这个登录态: 服务器认出的就是登录的用户
        KamengOauthInfo me = api(MyDetailApi.class).detail().blockingFirst();
        assertNotNull(me.getData());
        // The uin stored locally must match the uin the server reads from the session cookie.
        assertEquals(SpUtil.getStringOrDefault(app, "uin", ""), me.getData().info.uin);
    }

    @Test
    public void weChatAnswerWithAnotherStateIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.login_wx).performClick();
        // The click must start an activity, which is the request to WeChat; the test keeps that
        // intent so it can assert on it below.
        Intent answer = shadowOf(app).getNextStartedActivity();
        SendAuth.Resp forged = new SendAuth.Resp();
        forged.code = "code_of_someone_else";
        forged.state = "not_the_state_sent";
        // The forged reply is handed straight to onResp and never passes through WXEntryActivity;
        // its state differs from the one that was sent, so the login must be refused.
        WxApiManager.getInstance(app).onResp(forged);
        await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));

        assertNotNull(answer);
        assertFalse(OauthManager.getInstance().getCurrentProvider().isLoggedIn());
        assertFalse(login.isFinishing());
        assertFalse(SpUtil.getBoolean2(app, "isLogin", false));
    }

    @Test
    public void weChatLoginWithoutWeChatInstalledSaysItFailed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // getInstance is called first so that WxApiManager.api is set before the real instance is
        // captured.
        WxApiManager.getInstance(app);
        IWXAPI weChat = WxApiManager.api;
        // The proxy answers false to isWXAppInstalled and forwards every other call to the real
        // API.
        WxApiManager.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> "isWXAppInstalled".equals(method.getName()) ? false : method.invoke(weChat, args));

        login.findViewById(R.id.login_wx).performClick();
        await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity()); // 没有去找微信
        assertFalse(SpUtil.getBoolean2(app, "isLogin", false));
    }

    @Test
    public void logoutClearsTheLoginAndTheServerSession() {
        loginWithWeChat();
        OauthProvider provider = OauthManager.getInstance().getCurrentProvider();
        // The cookie is captured before logout so that it can be replayed to the server
        // afterwards.
        String cookie = provider.getCookie();

        provider.logout();
        // Logout may finish asynchronously, so the test polls until both the flag and the cookie
        // are cleared.
        await(() -> !provider.isLoggedIn() && provider.getCookie().isEmpty());

        List<String> actions = actions();
        // "logout" must be the last broadcast sent, after the "success" from the login.
        assertEquals("logout", actions.get(actions.size() - 1));
        assertNull(api(MyDetailApi.class).detail().blockingFirst().getData());
        // 旧的登录态在服务器上也失效了
        assertNull(api(KamengApi.class).getDetail(cookie).blockingFirst().getData());
    }

    @Test
    public void routeNeedingLoginOpensLoginFirstAndTheTargetAfterLogin() {
        // The second RouteTarget argument is what sends this route through login first, as the
        // assertions below check.
        Router.getInstance().register("my_page", new RouteTarget(Activity.class, "route_need_oauth"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears any activity started while the host was being built, so the next read sees only
        // what the route started.
        shadowOf(app).clearNextStartedActivities();

        Router.getInstance().createRequest(host, "my_page").execute().subscribe();

        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), first.getComponent().getClassName());
        // The real target must not start until login succeeds.
        assertNull(shadowOf(app).peekNextStartedActivity());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, first).setup().get();
        login.findViewById(R.id.login_wx).performClick();
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Creating WXEntryActivity with the captured intent delivers the WeChat answer, which
        // completes the login and finishes LoginActivity.
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        await(login::isFinishing);

        // Once login has finished, the router starts the original target.
        Intent target = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), target.getComponent().getClassName());
    }

    /**
     * Collects the action of every broadcast the application sent, in the order they were sent.
     */
    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /**
     * Each call creates a fresh service from the registered ServiceProvider, using ApiClient's
     * base URL and FetchPolicy.IMMEDIATE.
     */
    private <T> T api(Class<T> type) {
        return ServiceRegistry.getInstance().findComponent(ServiceProvider.class)
                .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE).create(type);
    }
}
