/*
 * Checks the day and week liked-count rankings shown when FindManUpActivity opens, against a
 * KamengServer started fresh for each test, so likes added in one test never reach another. Each
 * test builds the activity and waits until the fragment's adapter has rows. It then reads the
 * leader from nameText and numText, and the rest from the adapter, with ranked turning users into
 * "nickname count" strings. Other users' likes go straight to the server through pidOf and like
 * before the fragment is opened. tearDown turns the network back on so the offline test can't
 * leave it off.
 */
package com.tencent.kameng.fragment.usermanup;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.FindManUpActivity;
import com.tencent.kameng.bean.UserUpInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.call;
import static com.tencent.kameng.AppTestHost.cookieOf;
import static com.tencent.kameng.AppTestHost.setNetworkConnected;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 推荐画师 (FindManUpActivity) 的两个榜: DayUpFragment 和 WeekUpFragment, 按服务器算出的被赞数排名;
 * 榜首在头部, 其余在列表里
 */
@RunWith(RobolectricTestRunner.class)
public class UserUpFragmentTest {

    private KamengServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        setNetworkConnected(true);
        stopServer(server);
    }

    @Test
    public void dayUpRanksUsersByTheLikesTheirPostsGot() {
        // 种子数据: 海边的卡夫卡 4 个赞, 小猫咪 2, 大狗子 1, 甜食控 1
        DayUpFragment day = fragment(DayUpFragment.class);
        // Loading is asynchronous; an empty adapter means the response hasn't been applied yet.
        await(() -> day.dataAdapter.getItemCount() > 0);
        assertEquals("海边的卡夫卡 4", day.nameText.getText() + " " + day.numText.getText());
        // The leader is not repeated in the list: four seeded users give one header plus three
        // rows.
        assertEquals("[小猫咪 2, 大狗子 1, 甜食控 1]", ranked(day.dataAdapter.getItems()).toString());
        assertTrue(day.canContentView.isShown());
        assertFalse(day.error.isShown());
    }

    @Test
    public void weekUpFollowsNewLikes() throws IOException {
        // 海边的卡夫卡和甜食控都去赞大狗子的"拆家现场": 大狗子升到第二
        String pid = pidOf("拆家现场");
        // Both likes land before the fragment exists, so its first load already sees them: 大狗子
        // goes from 1 to 3 and passes 小猫咪 at 2, while the leader stays at 4.
        like("seed-haibian", pid);
        like("seed-tianshi", pid);
        WeekUpFragment week = fragment(WeekUpFragment.class);
        await(() -> week.dataAdapter.getItemCount() > 0);
        assertEquals("海边的卡夫卡 4", week.nameText.getText() + " " + week.numText.getText());
        assertEquals("[大狗子 3, 小猫咪 2, 甜食控 1]", ranked(week.dataAdapter.getItems()).toString());
    }

    @Test
    public void networkErrorShowsReloadWhichLoadsAgain() {
        // Turned off before the activity is built, so the very first request already fails.
        setNetworkConnected(false);
        DayUpFragment day = fragment(DayUpFragment.class);
        View reload = day.getView().findViewById(R.id.recommend_reload);
        await(() -> day.error.isShown());
        assertTrue(reload.isShown());
        // GONE, not just covered by the error view: the content view takes no space in the layout.
        assertEquals(View.GONE, day.canContentView.getVisibility());

        // Reconnect before clicking, otherwise reload would fail again and the error view would
        // stay.
        setNetworkConnected(true);
        reload.performClick();
        await(() -> day.dataAdapter.getItemCount() > 0);
        assertEquals("海边的卡夫卡", day.nameText.getText().toString());
        assertTrue(day.canContentView.isShown());
        assertFalse(day.error.isShown());
    }

    /** 打开 FindManUpActivity (发现页点"推荐画师"时那样, 不带参数), 取它放上的榜 */
    private static <T extends Fragment> T fragment(Class<T> type) {
        // Builds a new activity on each call; only the first fragment of the requested type is
        // returned, not the activity.
        FindManUpActivity activity = Robolectric.buildActivity(FindManUpActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Reached when the activity added no fragment of that class.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> ranked(List<UserUpInfo.UserDataUpInfo> users) {
        List<String> out = new ArrayList<>();
        for (UserUpInfo.UserDataUpInfo u : users) {
            // A user 小猫咪 with 2 likes gives "小猫咪 2", so List.toString yields "[小猫咪 2, ...]" for a
            // single string comparison.
            out.add(u.getNickname() + " " + u.getBeliked_count());
        }
        return out;
    }

    // 别的用户直接请求服务器: 找作品, 登录后点赞
    private String pidOf(String content) throws IOException {
        // No cookie, so the feed is read anonymously; only posts in this one response can be
        // found.
        JsonArray posts = call(server, null, "v1/feed/recommend")
                .getAsJsonObject("data").getAsJsonArray("posts_data");
        for (JsonElement p : posts) {
            if (content.equals(p.getAsJsonObject().get("content").getAsString())) {
                return p.getAsJsonObject().get("pid").getAsString();
            }
        }
        throw new AssertionError("no post " + content);
    }

    private void like(String wxCode, String pid) throws IOException {
        // cookieOf logs in the given wxCode and returns its cookie. Code 0 means the like was
        // accepted; anything else fails the test here rather than later in the ranking.
        assertEquals(0, call(server, cookieOf(server, wxCode), "v1/user/like/post", "type", "ding", "pid", pid).get("code").getAsInt());
    }
}
