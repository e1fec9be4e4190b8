/*
 * Helpers shared by the app UI tests. startServer and stopServer run a local replacement server
 * and point each host setting at it. call, bytes, cookieOf and publishPost act as a second client
 * over OkHttp to seed or read server data. loginWithWeChat, tapFirstEmoji, visibleTexts and
 * withText drive and read Robolectric activities. await is the waiting step used here and in the
 * tests: it runs queued main-thread messages between checks of a condition.
 */
package com.tencent.kameng;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.base.network.ApiClient;
import com.tencent.kameng.oauth.OauthManager;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.wxapi.WXEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kameng.server.KamengServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试里的宿主: 本机的替代服务器 (主机设置指向它), 经 LoginActivity 的微信登录, 等主线程, 读屏幕上的文字。
 */
public final class AppTestHost {

    /**
     * A single client serves all direct calls, so connections are pooled; stopServer evicts them
     * so that none outlive the stopped server.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private AppTestHost() {
    }

    /** 启动替代服务器, 应用的各个主机设置都指向它 */
    public static KamengServer startServer() {
        KamengServer server = KamengServer.start();
        // getBaseUrl ends with a slash, which is why paths such as v1/wxlogin are appended without
        // one.
        System.setProperty(ApiClient.hostKey, server.getBaseUrl());
        System.setProperty("upload_host", server.getBaseUrl());
        // 图片主机后面接 "/comeon/..."，不带结尾的 /；上报地址各带默认地址的路径
        System.setProperty("image_host", server.getBaseUrl().substring(0, server.getBaseUrl().length() - 1));
        System.setProperty("odk.event.url", server.getBaseUrl() + "mstat/report");
        System.setProperty("odk.report.url", server.getBaseUrl() + "boss");
        System.setProperty("omgid.report.url", server.getBaseUrl());
        return server;
    }

    public static void stopServer(KamengServer server) {
        System.clearProperty(ApiClient.hostKey);
        System.clearProperty("upload_host");
        System.clearProperty("image_host");
        System.clearProperty("odk.event.url");
        System.clearProperty("odk.report.url");
        System.clearProperty("omgid.report.url");
        server.stop();
        // Evicted after the stop so that the next test's calls don't reuse a pooled connection to
        // this server.
        HTTP.connectionPool().evictAll();
    }

    /** 以 cookie 的主人 (null: 不带) 直接请求服务器, 有表单参数 (名, 值, ...) 时 POST; 答复的 code 不是 0 时抛出 */
    public static JsonObject call(KamengServer server, String cookie, String path, String... form) throws IOException {
        // Parses the whole reply as a JSON object; a non-JSON reply such as image bytes throws
        // here, so use bytes for those.
        JsonObject json = new JsonParser().parse(new String(bytes(server, cookie, path, form), StandardCharsets.UTF_8)).getAsJsonObject();
        if (json.get("code").getAsInt() != 0) {
            throw new IllegalStateException(path + ": " + json);
        }
        return json;
    }

    /** 同上, 答复原样的字节 (例如 v1/image/ 的图片) */
    public static byte[] bytes(KamengServer server, String cookie, String path, String... form) throws IOException {
        // path is joined to the base URL as given, so it must not start with a slash and may carry
        // a query string.
        Request.Builder request = new Request.Builder().url(server.getBaseUrl() + path);
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        // form holds flattened name/value pairs, so {"content", "hi", "topic_id", "7"} posts
        // content=hi&topic_id=7; an odd length overruns the array on the last name, and an empty
        // form makes a GET.
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            request.post(body.build());
        }
        // try-with-resources closes the response after the body has been read in full.
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return response.body().bytes();
        }
    }

    /** 另一个客户端上用微信 code (如种子用户的 seed-dagou) 登录, 返回它的 cookie */
    public static String cookieOf(KamengServer server, String wxCode) throws IOException {
        JsonObject login = call(server, null, "v1/wxlogin?code=" + wxCode).getAsJsonObject("data");
        // Builds a Cookie header value such as "openid=A; access_token=B" from the login reply's
        // data.
        return "openid=" + login.get("openid").getAsString() + "; access_token=" + login.get("access_token").getAsString();
    }

    /** cookie 的主人用推荐流第一个作品的图片发一个作品 (more: 再加的表单参数), 返回服务器存下的作品 */
    public static JsonObject publishPost(KamengServer server, String cookie, String content, String... more) throws IOException {
        // Takes the first image id of the first post in the recommend feed, read without a cookie,
        // so the feed must not be empty.
        String image = call(server, null, "v1/feed/recommend").getAsJsonObject("data").getAsJsonArray("posts_data").get(0)
                .getAsJsonObject().getAsJsonArray("image_ids").get(0).getAsString();
        List<String> form = new ArrayList<>(Arrays.asList("images", image, "content", content));
        // more must also be name/value pairs; for example the expression pack test adds topic_id
        // and post_type.
        form.addAll(Arrays.asList(more));
        return call(server, cookie, "v1/post/new", form.toArray(new String[0])).getAsJsonObject("data").getAsJsonObject("post");
    }

    /** 像用户一样登录: LoginActivity 点微信登录, 微信 (替身) 答复到 WXEntryActivity */
    public static void loginWithWeChat() {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, so the login button exists and responds to clicks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_wx).performClick();
        // The click only records the started activity; the test launches WXEntryActivity from that
        // intent itself, in place of the reply from the other app.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        // The login screen finishes once the login completes off the main thread; await keeps the
        // main looper moving until then.
        await(login::isFinishing);
        // A finished screen is not proof on its own; the current OAuth provider must also report
        // that the user is logged in.
        if (!OauthManager.getInstance().getCurrentProvider().isLoggedIn()) {
            fail("not logged in");
        }
    }

    /** 一边跑主线程的消息, 一边等条件成立 (网络回调在后台线程) */
    public static void await(BooleanSupplier condition) {
        // The deadline is 10 seconds; the looper is idled once more after success, so callbacks
        // posted along with the change run before the caller goes on.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turned into an unchecked exception so that await needs no throws clause in
                // lambdas or tests.
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 设备联网或断网 (ConnectivityManager 的当前网络, 再发网络变化的广播), 应用的请求先查这个 */
    public static void setNetworkConnected(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The info stays WiFi-typed and available even when disconnected; only the two states
        // change.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Receivers run only when the main looper is next idled, for example inside await.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** 屏幕上看得见的文字, 按视图树的顺序 */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Starting from the decor view covers the whole window, not only the content view.
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** 等评论框的表情面板第一页 (emoji_page) 显示出 assets/emoji 里的表情 (没有表情时只有删除键), 点第一格, 返回它的文字 */
    public static String tapFirstEmoji(Dialog dialog) {
        // Waits until the panel is shown and its first cell is a TextView, which marks emoji as
        // loaded.
        await(() -> dialog.findViewById(R.id.emoji_page) != null && dialog.findViewById(R.id.emoji_page).isShown()
                && ((GridView) dialog.findViewById(R.id.emoji_page)).getChildAt(0) instanceof TextView);
        GridView page = dialog.findViewById(R.id.emoji_page);
        TextView first = (TextView) page.getChildAt(0);
        // performItemClick calls the grid's item listener, the same path a tap takes.
        page.performItemClick(first, 0, 0);
        return first.getText().toString();
    }

    /** 视图树里文字正好是 text 的那个视图, 没有时为 null */
    public static View withText(View view, String text) {
        // Depth-first with each parent before its children, so the first match in tree order wins;
        // unlike collect, visibility is not checked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition makes the loop do nothing for views that
        // aren't groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // A view that isn't VISIBLE hides its whole subtree, so its children are not walked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
