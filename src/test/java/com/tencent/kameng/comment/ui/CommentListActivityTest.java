package com.tencent.kameng.comment.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ApiClient;
import com.tencent.base.route.Router;
import com.tencent.http.network.NetworkStateManager;
import com.tencent.kameng.R;
import com.tencent.kameng.comment.CommentSdk;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.comment.list.view.PublishEditText;
import com.tencent.kameng.comment.model.CommentIdManager;
import com.tencent.kameng.comment.publish.request.PublishContentCache;
import com.tencent.kameng.comment.ui.publish.CommentPublishDialog;
import com.tencent.kameng.oauth.OauthManager;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.qqapi.QQAuthManager;
import com.tencent.kameng.user.DefaultUserSource;
import com.tencent.kameng.wxapi.WXEntryActivity;
import com.tencent.kameng.widget.recyclerview.BaseViewHolder;
import com.tencent.kameng.wxapi.WxApiManager;
import com.tencent.log.LogService;
import com.tencent.permission.PermissionManager;
import com.tencent.storage.PathProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kameng.server.KamengServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 评论: CommentListActivity 的评论列表 (分页), 在 CommentPublishDialog 里发评论和回复, 点赞, 未登录时的登录
 * 都对着替代服务器 (KamengServer) 跑
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    private final OkHttpClient http = new OkHttpClient();
    private KamengServer server;
    private Application app;
    private String target;
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = KamengServer.start();
        System.setProperty(ApiClient.hostKey, server.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        setStatic(Router.class, "instance", new Router());
        Constructor<OauthManager> constructor = OauthManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        setStatic(OauthManager.class, "instance", constructor.newInstance());
        setStatic(WxApiManager.class, "instance", null);
        setStatic(QQAuthManager.class, "instance", null);
        setStatic(CommentIdManager.class, "instance", null);
        setStatic(PublishContentCache.class, "instance", new PublishContentCache());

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
        CommentSdk.init();
        registry.register("oauth_service", OauthManager.getInstance());

        CommentPublishBroadcastManager.getInstance().register(app,
                new CommentPublishBroadcastManager.CommentPublishBroadcastReceiver() {
                    @Override
                    protected void onCommentCountChanged(String id, String commentCount) {
                        broadcasts.add(id + "=" + commentCount);
                    }
                });

        // 种子数据里的第一条作品, 它的评论再由另一个用户补到 12 条 (两页)
        JsonObject feed = get("v1/feed/recommend");
        target = feed.getAsJsonObject("data").getAsJsonArray("posts_data").get(0).getAsJsonObject().get("comment_id").getAsString();
        JsonObject dagou = get("v1/wxlogin?code=seed-dagou").getAsJsonObject("data");
        int seeded = get("v1/shanhu/articlecomment?targetid=" + target + "&orinum=100").getAsJsonObject("data").getAsJsonObject("data").get("oritotal").getAsInt();
        for (int i = seeded; i < 12; i++) {
            post("v1/shanhu/replyarticle", new FormBody.Builder().add("targetid", target).add("content", "评论" + i)
                    .add("openid", dagou.get("openid").getAsString()).add("access_token", dagou.get("access_token").getAsString()).build());
        }
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiClient.hostKey);
        server.stop();
    }

    @Test
    public void listLoadsTheFirstPageAndThenTheNextPage() throws Exception {
        CommentListActivity activity = open();

        assertEquals(10, adapter(activity).getItemCount());
        await(() -> "12条评论".equals(activity.mTitleTxt.getText().toString()));

        activity.presenter.commentStateStream().subscribe();
        await(() -> adapter(activity).getItemCount() == 12);
        assertEquals("评论11", item(activity, 11).content);
    }

    @Test
    public void commentAndReplyFromThePublishDialogArePostedBroadcastAndShown() throws Exception {
        login();
        CommentListActivity activity = open();

        CommentPublishDialog dialog = openDialog(activity);
        edit(dialog).setText("新评论");
        send(dialog);
        await(() -> adapter(activity).getItemCount() == 11);

        CommentItem mine = item(activity, 0);
        assertEquals("新评论", mine.content);
        assertEquals(target + "=13", broadcasts.get(0));
        assertEquals(13, rootCount());

        // 回复列表里的一条 (点条目 -> 回复它)
        CommentItem parent = item(activity, 1);
        holderView(activity, 1).performClick();
        CommentPublishDialog replyDialog = awaitDialog(activity, dialog);
        assertEquals("回复@" + parent.userInfo.nick, edit(replyDialog).getHint().toString());
        edit(replyDialog).setText("新回复");
        send(replyDialog);
        await(() -> !parent.replay.isEmpty());

        assertEquals("新回复", parent.replay.get(parent.replay.size() - 1).content);
        assertEquals(1, replies(parent.id));
        assertEquals(2, broadcasts.size());
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        login();
        CommentListActivity activity = open();

        CommentPublishDialog dialog = openDialog(activity);
        edit(dialog).setText("");
        send(dialog);
        idle(500);

        assertEquals(12, rootCount());
        assertEquals(10, adapter(activity).getItemCount());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void praisingACommentTogglesItsCount() throws Exception {
        login();
        CommentListActivity activity = open();
        CommentItem item = item(activity, 0);
        long before = item.praise;

        holderView(activity, 0).findViewById(com.tencent.kameng.comment.R.id.item_praised).performClick();
        await(() -> item.praise == before + 1);
        TextView count = holderView(activity, 0).findViewById(com.tencent.kameng.comment.R.id.item_star_num);
        await(() -> String.valueOf(before + 1).equals(count.getText().toString()));

        holderView(activity, 0).findViewById(com.tencent.kameng.comment.R.id.item_praised).performClick();
        await(() -> item.praise == before);
    }

    @Test
    public void publishingWhileLoggedOutAsksForLogin() throws Exception {
        CommentListActivity activity = open();
        shadowOf(app).clearNextStartedActivities();

        CommentPublishDialog dialog = openDialog(activity);
        edit(dialog).setText("没登录");
        send(dialog);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, rootCount());
        assertTrue(broadcasts.isEmpty());
    }

    // ---- 帮助方法 ---------------------------------------------------------------------

    private CommentListActivity open() throws Exception {
        Intent intent = new Intent(app, CommentListActivity.class).putExtra("target_id", target).putExtra("uin", "");
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        await(() -> adapter(activity).getItemCount() > 0);
        return activity;
    }

    private CommentPublishDialog openDialog(CommentListActivity activity) throws Exception {
        activity.mContentTxt.performClick();
        return awaitDialog(activity, null);
    }

    private CommentPublishDialog awaitDialog(CommentListActivity activity, CommentPublishDialog old) throws Exception {
        await(() -> {
            Object f = activity.getSupportFragmentManager().findFragmentByTag("comment_publish_dialog");
            return f != null && f != old && ((CommentPublishDialog) f).getDialog() != null;
        });
        return (CommentPublishDialog) activity.getSupportFragmentManager().findFragmentByTag("comment_publish_dialog");
    }

    private void send(CommentPublishDialog dialog) {
        dialog.getDialog().findViewById(R.id.send).performClick();
    }

    private static PublishEditText edit(CommentPublishDialog dialog) {
        return dialog.getDialog().findViewById(R.id.publish_content);
    }

    @SuppressWarnings("unchecked")
    private CommentItem item(CommentListActivity activity, int position) throws Exception {
        RecyclerView list = activity.commentListView.getRecyclerView();
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((BaseViewHolder<CommentItem>) list.findViewHolderForAdapterPosition(position)).getData();
    }

    private static RecyclerView.Adapter adapter(CommentListActivity activity) {
        return activity.commentListView.getRecyclerView().getAdapter();
    }

    private android.view.View holderView(CommentListActivity activity, int position) throws Exception {
        RecyclerView list = activity.commentListView.getRecyclerView();
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 用 LoginActivity 的微信登录 (微信 SDK 的替身) 登录 */
    private void login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_wx).performClick();
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        await(login::isFinishing);
        shadowOf(app).clearNextStartedActivities();
    }

    private int rootCount() throws Exception {
        return get("v1/shanhu/articlecomment?targetid=" + target + "&orinum=100").getAsJsonObject("data").getAsJsonObject("data").get("oritotal").getAsInt();
    }

    private int replies(String commentId) throws Exception {
        return get("v1/shanhu/commentreply?rootid=" + commentId).getAsJsonObject("data").getAsJsonObject("data").get("oritotal").getAsInt();
    }

    private JsonObject get(String path) throws Exception {
        try (okhttp3.Response r = http.newCall(new Request.Builder().url(server.getBaseUrl() + path).build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    private void post(String path, FormBody body) throws Exception {
        http.newCall(new Request.Builder().url(server.getBaseUrl() + path).post(body).build()).execute().close();
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
