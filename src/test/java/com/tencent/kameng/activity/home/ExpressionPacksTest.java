/*
 * An end-to-end UI test against the replacement server. It seeds 20 extra posts into one
 * expression pack, logs in and opens the pack from the home screen. It then opens the last image
 * of the first page in the full-size viewer, swipes to load page 2 and reach its first image, and
 * likes that image. Each step waits with await for the state the server reply produces, and builds
 * the next activity from the intent the previous one started. The final check reads page 2 back
 * from the server.
 */
package com.tencent.kameng.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.call;
import static com.tencent.kameng.AppTestHost.cookieOf;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.publishPost;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static com.tencent.kameng.AppTestHost.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页 "表情" 标签 -> 表情包 (HomeExpressionActivity) -> 大图 (ShowExpressionActivity): 翻过第一页, 点赞, 对着替代服务器
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressionPacksTest {

    private KamengServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void aPacksImagesPagePastTheFirstPageAndTheLikeReachesTheServer() throws Exception {
        // 笑脸表情包里种子有 1 个表情 (哈哈哈), 大狗子再发 20 个: 第一页 20 个, 哈哈哈在第二页
        String pack = null;
        // Finds the pack by topic_name in the hot list; pack stays null if no entry matches.
        for (JsonElement bag : call(server, null, "v1/emoc/baglist?type=hot").getAsJsonObject("data").getAsJsonArray("list")) {
            if ("笑脸表情包".equals(bag.getAsJsonObject().get("topic_name").getAsString())) {
                pack = bag.getAsJsonObject().get("topic_id").getAsString();
            }
        }
        String dagou = cookieOf(server, "seed-dagou");
        for (int i = 1; i <= 20; i++) {
            // Together with the one seeded image the pack then holds 21, so page one shows 表情20
            // down to 表情1 and the seeded 哈哈哈 is alone on page two.
            publishPost(server, dagou, "表情" + i, "topic_id", pack, "post_type", "2");
        }
        // The login comes before MainActivity is built, so the home screen loads for a logged-in
        // user.
        loginWithWeChat();

        // 首页的表情标签里点这个表情包
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> withText(main.getWindow().getDecorView(), "笑脸表情包") != null);
        // The click goes to the whole row that holds the label, not to the label itself.
        itemOf(withText(main.getWindow().getDecorView(), "笑脸表情包")).performClick();
        // The pack screen is built from the intent the click started; its adapter fills with the
        // 20 items of page one.
        HomeExpressionActivity packScreen = Robolectric.buildActivity(HomeExpressionActivity.class, nextStarted()).setup().get();
        await(() -> packScreen.adapter.getItemCount() == 20);

        // 点第一页最后一个表情 (列表有个头部, 所以是第 21 行)
        packScreen.canContentView.scrollToPosition(20);
        await(() -> packScreen.canContentView.findViewHolderForAdapterPosition(20) != null);
        packScreen.canContentView.findViewHolderForAdapterPosition(20).itemView.performClick();
        ShowExpressionActivity show = Robolectric.buildActivity(ShowExpressionActivity.class, nextStarted()).setup().get();
        // Newest comes first, so the last image on page one is 表情1, the first one published.
        assertEquals("表情1", show.dataList.get(show.viewpager.getCurrentItem()).content);

        // 在最后一个上往上滑: 加载第二页; 再滑到第二页的哈哈哈
        swipeUp(show);
        await(() -> show.dataList.size() == 21);
        swipeUp(show);
        // The second swipe moves to index 20, the first item of page 2.
        await(() -> show.position == 20);
        assertEquals("哈哈哈", show.dataList.get(20).content);

        // 点赞: 赞数变成 1, 服务器上也是
        show.findViewById(R.id.expression_fabulous_ll).performClick();
        await(() -> "1".equals(((TextView) show.findViewById(R.id.expression_fabulous_num)).getText().toString()));
        // Read from the server without a cookie, page 2 shows the like that the viewer sent.
        JsonObject second = call(server, null, "v1/emoc/list/" + pack + "?page=2").getAsJsonObject("data");
        assertEquals("哈哈哈", second.getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(1, second.getAsJsonArray("list").get(0).getAsJsonObject().get("like_count").getAsInt());
    }

    /**
     * Takes the next started activity's intent off the application shadow's queue.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 手指在大图上往上滑 (竖直的 ViewPager) */
    private static void swipeUp(Activity activity) {
        View pager = activity.findViewById(R.id.viewpager);
        // The finger moves from 80% of the height to 20% in ten 6% steps 10 ms apart and is lifted
        // at 110 ms; on a 1000 px pager that is 800, 740 … 200.
        float x = pager.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, pager.getHeight() * 0.8f, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, pager.getHeight() * (0.8f - i * 0.06f), 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, pager.getHeight() * 0.2f, 0));
        // Idling runs the page change and any load the swipe posted.
        ShadowLooper.idleMainLooper();
    }

    /** 列表里包含这个视图的那一行 */
    private static View itemOf(View view) {
        // The view must sit inside a RecyclerView, since this walk has no other stopping point.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
