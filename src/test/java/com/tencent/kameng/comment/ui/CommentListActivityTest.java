/*
 * Drives CommentListActivity and CommentPublishDialog against a KamengServer, checking each UI
 * action against counts fetched from the server with call. setUp registers a receiver that logs
 * comment count broadcasts as "id=count" and tops up the first recommended post to 12 root
 * comments from a seed user, so the list spans two pages. Helpers open the activity the way the
 * app does, wait for dialogs and laid-out view holders, and run the main looper in small steps,
 * because loading and layout happen in posted tasks.
 */
package com.tencent.kameng.comment.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.kameng.R;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.comment.list.view.PublishEditText;
import com.tencent.kameng.comment.ui.publish.CommentPublishDialog;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.widget.recyclerview.BaseViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.call;
import static com.tencent.kameng.AppTestHost.cookieOf;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static com.tencent.kameng.AppTestHost.tapFirstEmoji;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 评论: CommentListActivity 的评论列表 (分页), 在 CommentPublishDialog 里发评论和回复, 点赞, 未登录时的登录
 * 都对着替代服务器 (KamengServer) 跑
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    private KamengServer server;
    private Application app;
    private ActivityController<CommentListActivity> controller;
    /**
     * Comment target ID and author of the first recommended post, filled in setUp and used by
     * every request helper.
     */
    private String target;
    private String author;
    /**
     * Filled by the receiver registered in setUp; each entry is the post ID, "=", and the new
     * comment total.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = startServer();
        app = RuntimeEnvironment.getApplication();
        CommentPublishBroadcastManager.getInstance().register(app,
                new CommentPublishBroadcastManager.CommentPublishBroadcastReceiver() {
                    @Override
                    protected void onCommentCountChanged(String id, String commentCount) {
                        broadcasts.add(id + "=" + commentCount);
                    }
                });

        // 种子数据里的第一条作品, 它的评论再由另一个用户补到 12 条 (两页)
        JsonObject feed = call(server, null, "v1/feed/recommend");
        JsonObject post = feed.getAsJsonObject("data").getAsJsonArray("posts_data").get(0).getAsJsonObject();
        target = post.get("comment_id").getAsString();
        author = post.get("uin").getAsString();
        // Comments are added as a seed user, so they are not counted as the test user's own.
        String dagou = cookieOf(server, "seed-dagou");
        int seeded = rootCount();
        // Names continue from the existing count. With no seeded comments the loop posts 评论0 to
        // 评论11; newest first, 评论11 lands at position 0 and 评论0 at position 11.
        for (int i = seeded; i < 12; i++) {
            call(server, dagou, "v1/shanhu/replyarticle", "targetid", target, "content", "评论" + i);
        }
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void listLoadsTheFirstPageAndThenTheNextPage() throws Exception {
        CommentListActivity activity = open();

        // The first page holds 10 of the 12 comments.
        assertEquals(10, adapter(activity).getItemCount());
        await(() -> "12条评论".equals(activity.mTitleTxt.getText().toString()));

        assertEquals("评论11", item(activity, 0).content);

        // 滑到底, 加载下一页 (新的在前, 最后是最早的一条)
        NestedScrollView scroll = (NestedScrollView) activity.commentListView.getRecyclerView().getParent().getParent();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        await(() -> adapter(activity).getItemCount() == 12);
        assertEquals("评论0", item(activity, 11).content);
    }

    @Test
    public void commentAndReplyFromThePublishDialogArePostedBroadcastAndShown() throws Exception {
        login();
        CommentListActivity activity = open();

        CommentPublishDialog dialog = openDialog(activity);
        edit(dialog).setText("新评论");
        send(dialog);
        // The first page of 10 plus the new comment on top makes 11.
        await(() -> adapter(activity).getItemCount() == 11);

        CommentItem mine = item(activity, 0);
        assertEquals("新评论", mine.content);
        // The broadcast carries the post ID and the new total 13, which the server count below
        // confirms.
        assertEquals(target + "=13", broadcasts.get(0));
        assertEquals(13, rootCount());

        // 回复列表里的一条 (点条目 -> 回复它)
        CommentItem parent = item(activity, 1);
        holderView(activity, 1).performClick();
        // The first dialog is passed in so the wait ends only when a new dialog instance is shown.
        CommentPublishDialog replyDialog = awaitDialog(activity, dialog);
        assertEquals("回复@" + parent.userInfo.nick, edit(replyDialog).getHint().toString());
        edit(replyDialog).setText("新回复");
        send(replyDialog);
        await(() -> !parent.replay.isEmpty());

        assertEquals("新回复", parent.replay.get(parent.replay.size() - 1).content);
        assertEquals(1, replies(parent.id));
        // One broadcast for the comment and one for the reply.
        assertEquals(2, broadcasts.size());
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        login();
        CommentListActivity activity = open();

        CommentPublishDialog dialog = openDialog(activity);
        edit(dialog).setText("");
        send(dialog);
        // Gives any send 500 ms to happen before checking that nothing changed.
        idle(500);

        assertEquals(12, rootCount());
        assertEquals(10, adapter(activity).getItemCount());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void emojiPanelOfTheCommentBoxWritesTheTappedEmoji() throws Exception {
        CommentListActivity activity = open();

        CommentPublishDialog dialog = openDialog(activity);
        String emoji = tapFirstEmoji(dialog.getDialog());
        assertEquals(emoji, edit(dialog).getText().toString());
    }

    @Test
    public void praisingACommentTogglesItsCount() throws Exception {
        login();
        CommentListActivity activity = open();
        CommentItem item = item(activity, 0);
        long before = item.praise;

        holderView(activity, 0).findViewById(com.tencent.kameng.comment.R.id.item_praised).performClick();
        // The model changes first; the text view follows after the list is bound again, so each is
        // awaited on its own.
        await(() -> item.praise == before + 1);
        TextView count = holderView(activity, 0).findViewById(com.tencent.kameng.comment.R.id.item_star_num);
        await(() -> String.valueOf(before + 1).equals(count.getText().toString()));
        assertEquals(before + 1, ups(item.id));

        // 再点一次取消
        holderView(activity, 0).findViewById(com.tencent.kameng.comment.R.id.item_praised).performClick();
        await(() -> item.praise == before);
        assertEquals(before, ups(item.id));
    }

    @Test
    public void publishingWhileLoggedOutAsksForLogin() throws Exception {
        CommentListActivity activity = open();
        // Drops the start recorded by open, so the next started activity is the one the send
        // causes.
        shadowOf(app).clearNextStartedActivities();

        CommentPublishDialog dialog = openDialog(activity);
        edit(dialog).setText("没登录");
        send(dialog);
        // peek leaves the intent in place for getNextStartedActivity below.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, rootCount());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void turningTheScreenWithTheCommentBoxOpenClosesTheBox() throws Exception {
        openDialog(open());

        controller.recreate();
        idle(200);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("comment_publish_dialog"));
        controller.pause().stop().destroy(); // 重建出的页面订阅着全局的 RxBus: 不留给下个测试
    }

    // ---- 帮助方法 ---------------------------------------------------------------------

    private CommentListActivity open() throws Exception {
        // 和消息页一样经 startIntent 打开
        CommentListActivity.startIntent(Robolectric.setupActivity(Activity.class), target, author, "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(CommentListActivity.class, intent).setup();
        CommentListActivity activity = controller.get();
        // 列表挂上窗口 200ms 后才去加载第一页
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        // Returns once the first page is in the adapter.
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
            // f != old tells a newly shown dialog apart from the earlier one under the same tag.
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
        return ((BaseViewHolder<CommentItem>) holder(activity, position)).getData();
    }

    private static RecyclerView.Adapter adapter(CommentListActivity activity) {
        return activity.commentListView.getRecyclerView().getAdapter();
    }

    private android.view.View holderView(CommentListActivity activity, int position) throws Exception {
        return holder(activity, position).itemView;
    }

    /** 列表改了以后主线程要走一帧 (重新布局) 才显示出来 */
    private static RecyclerView.ViewHolder holder(CommentListActivity activity, int position) {
        RecyclerView list = activity.commentListView.getRecyclerView();
        await(() -> {
            // Each poll advances the main looper by 17 ms, about one frame, until the list has no
            // pending layout and a holder exists at that position.
            shadowOf(Looper.getMainLooper()).idleFor(17, TimeUnit.MILLISECONDS);
            return !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    private void login() {
        loginWithWeChat();
        shadowOf(app).clearNextStartedActivities();
    }

    private int rootCount() throws Exception {
        // orinum=100 asks for up to 100 root comments; oritotal is the root count nested under
        // data.data.
        return call(server, null, "v1/shanhu/articlecomment?targetid=" + target + "&orinum=100").getAsJsonObject("data").getAsJsonObject("data").get("oritotal").getAsInt();
    }

    private long ups(String commentId) throws Exception {
        JsonArray list = call(server, null, "v1/shanhu/articlecomment?targetid=" + target + "&orinum=100").getAsJsonObject("data").getAsJsonObject("data").getAsJsonArray("oriCommList");
        for (JsonElement c : list) {
            if (commentId.equals(c.getAsJsonObject().get("id").getAsString())) {
                return c.getAsJsonObject().get("up").getAsLong();
            }
        }
        // -1 when the comment is not in the returned list.
        return -1;
    }

    private int replies(String commentId) throws Exception {
        return call(server, null, "v1/shanhu/commentreply?rootid=" + commentId).getAsJsonObject("data").getAsJsonObject("data").get("oritotal").getAsInt();
    }

    /**
     * Advances the main looper 50 ms per step and sleeps 10 ms of real time between steps, so work
     * on other threads can post results; 500 ms of real time runs at most about 50 steps.
     */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
