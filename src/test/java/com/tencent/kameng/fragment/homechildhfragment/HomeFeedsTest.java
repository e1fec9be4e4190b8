/*
 * Drives the home screen's recommend and follow feeds inside a Robolectric-built MainActivity,
 * against a local KamengServer that is started before each test and stopped after it. Each test
 * seeds posts or logs in through AppTestHost, builds the activity and locates the nested feed
 * fragment with find. It then polls with await until the adapters reach the expected counts, and
 * only then asserts on items and visible text. scrollToEnd advances the main looper in 16 ms steps
 * so the list's scroll starts and settles as a real swipe would, which is what makes the feed ask
 * for its next page.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tencent.kameng.R;
import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.fragment.mainfragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.call;
import static com.tencent.kameng.AppTestHost.cookieOf;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.publishPost;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static com.tencent.kameng.AppTestHost.withText;
import static com.tencent.kameng.AppTestHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页的推荐和关注两个信息流 (MainActivity 放进来的 HomeFragment 里), 对着替代服务器
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {

    /**
     * A new server for each test: setUp replaces it and tearDown stops it, so published posts
     * belong to one test only.
     */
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
    public void recommendFeedShowsTheServersPostsAndLoadsTheNextPageOnScroll() throws Exception {
        // 种子里有 6 个作品, 大狗子再发 6 个: 共 12 个, 两页
        for (int i = 1; i <= 6; i++) {
            // Six seed posts plus these six make twelve, newest first. The first page is expected
            // to hold ten, with 新作品6 at position 0 and the seed post 傍晚的海 at position 9, which
            // leaves two posts for the next page.
            publishPost(server, cookieOf(server, "seed-dagou"), "新作品" + i);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeRecommendFragment recommend = find(activity, HomeRecommendFragment.class);
        // listAdapter is read through the class, so it is static. Waiting for exactly 10 confirms
        // a full first page has arrived before anything is asserted.
        await(() -> HomeRecommendFragment.listAdapter.getItemCount() == 10);

        assertEquals("新作品6", item(0).content);
        assertEquals("傍晚的海", item(9).content);
        // endsWith lets the displayed text carry something before the post content and still
        // match.
        await(() -> visibleTexts(activity).stream().anyMatch(t -> t.endsWith("新作品6")));

        // 滑到底: 加载下一页 (最后一条之后的两个作品)
        scrollToEnd(recommend.canContentView);
        // Reaching 12 shows the load-more request appended the remaining two posts after the first
        // ten.
        await(() -> HomeRecommendFragment.listAdapter.getItemCount() == 12);
        assertEquals("主子今天也很高冷", item(11).content);
    }

    @Test
    public void followFeedOfAUserWhoFollowsNobodyShowsTheSuggestions() {
        loginWithWeChat();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeConcernFragment concern = find(activity, HomeConcernFragment.class);

        // 点顶部的 "关注"
        withText(find(activity, HomeFragment.class).getView(), "关注").performClick();
        // hotPostAdapter can still be null while the first response is pending, so it is checked
        // before getItemCount. Four suggested users are expected.
        await(() -> concern.hotPostAdapter != null && concern.hotPostAdapter.getItemCount() == 4);

        // 没有关注的人: 列表是空的, 头部是推荐关注的用户 (推荐的在前)
        assertEquals(0, concern.recommendAdapter.getItemCount());
        // Order is asserted: the recommended users come first in the suggestions.
        assertEquals("小猫咪", concern.hotPostAdapter.getItem(0).getNickname());
        assertEquals("大狗子", concern.hotPostAdapter.getItem(1).getNickname());
        await(() -> visibleTexts(activity).containsAll(Arrays.asList("小猫咪", "大狗子", "海边的卡夫卡", "甜食控")));
    }

    @Test
    public void followButtonBesideASuggestedUserFollowsThem() throws Exception {
        loginWithWeChat();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeConcernFragment concern = find(activity, HomeConcernFragment.class);
        withText(find(activity, HomeFragment.class).getView(), "关注").performClick();
        // The recommend feed can also show 小猫咪, so the search is limited to the follow fragment's
        // own view.
        await(() -> withText(concern.getView(), "小猫咪") != null); // 推荐流里也有小猫咪: 等关注页的推荐用户

        // 点 "小猫咪" 一行的关注按钮: 服务器答复已关注, 按钮换成 concern_yes
        ImageView button = ((View) withText(concern.getView(), "小猫咪").getParent()).findViewById(R.id.concern);
        button.performClick();
        // getDrawable hands back a new instance on each call, so the drawables are compared by
        // constant state, which is shared by drawables loaded from the same resource.
        await(() -> button.getDrawable().getConstantState()
                .equals(activity.getResources().getDrawable(R.drawable.concern_yes).getConstantState()));
        // Item 0 of the suggestions is 小猫咪, as the previous test asserts. Following makes her fan
        // list grow from the two seed fans to three.
        String uin = concern.hotPostAdapter.getItem(0).getUin(); // 小猫咪的粉丝: 种子里的大狗子、海边的卡夫卡, 和我
        assertEquals(3, call(server, null, "v1/user/fans/list?uin=" + uin).getAsJsonObject("data").getAsJsonArray("users").size());
    }

    // ---- 帮助方法 ---------------------------------------------------------------------

    private static ItemHomeRecomendInfo item(int position) {
        return (ItemHomeRecomendInfo) HomeRecommendFragment.listAdapter.getItems().get(position);
    }

    /** 像手指一样把列表滑到底再停下 (停下时 LRecyclerView 检查是否加载更多) */
    private static void scrollToEnd(RecyclerView list) {
        // smoothScrollToPosition only schedules the scroll. The first loop gives it up to 200
        // frames (3.2 s of looper time) to leave IDLE, and the second up to 500 frames (8 s) to
        // come back to IDLE, which is when the list checks whether to load more.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 200 && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
        for (int i = 0; i < 500 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
    }

    /** 活动里的某个 (子) Fragment */
    static <T> T find(FragmentActivity activity, Class<T> type) {
        // Breadth-first over the fragment tree: top-level fragments first, then the children of
        // each one. The first instance of type found is returned.
        ArrayDeque<Fragment> queue = new ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        while (!queue.isEmpty()) {
            Fragment f = queue.poll();
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // A fragment that is not attached has no usable child manager, so only added fragments
            // are expanded.
            if (f.isAdded()) {
                queue.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        // Reached only when no fragment of that type is in the tree at this moment.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
