/*
 * Exercises the Find and My tabs of MainActivity against a local KamengServer. Each test taps a
 * tab's bottom button, locates the nested fragment with find, and polls with await until the
 * server data is bound. The Find test also taps the banner page and checks the Intent recorded by
 * the shadow application. The logged-out My test checks that a LoginActivity is started instead
 * and that the pager stays on page 0. The helpers are a breadth-first fragment search, a
 * looper-driven scroll to the end and a recursive search for visible text.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ActivitiesActivity;
import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.fragment.myfragment.MyWorksFragment;
import com.tencent.kameng.oauth.OauthManager;
import com.tencent.kameng.oauth.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.publishPost;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static com.tencent.kameng.AppTestHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主页的 "发现" 和 "我的" 两个标签 (MainActivity 放进来的 FindFragment / MyFragment), 对着替代服务器
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private KamengServer server;
    /**
     * Kept so the shadow application can record and report the activities a tap starts.
     */
    private Application app;

    @Before
    public void setUp() {
        server = startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void findTabShowsTheBannerTheHotChallengesAndTheUpRank() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_find_ll).performClick();
        FindFragment find = find(activity, FindFragment.class);
        // Waits for both the two data items and the one header before touching the banner or the
        // list.
        await(() -> find.dataAdapter.getItemCount() == 2 && find.lRecyclerViewAdapter.getHeaderViewsCount() == 1);

        // 轮播图: 服务器的一个活动, 点它打开活动页
        assertTrue(find.banner.isShown());
        // The banner's first child is expected to be its ViewPager. One page matches the server's
        // single activity.
        ViewPager pages = (ViewPager) find.banner.getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
        // Cleared first, so that getNextStartedActivity returns the Intent from this click and not
        // one queued while the activity was being set up.
        shadowOf(app).clearNextStartedActivities();
        ((ViewGroup) pages).getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivitiesActivity.class.getName(), next.getComponent().getClassName());
        // The activity page receives its address in a bundle extra named mBundle, under the key
        // url.
        assertEquals("https://app.example/activity/mengchong", next.getBundleExtra("mBundle").getString("url"));

        // 第一条是画师排行的前三名, 往下滑是热门挑战
        await(() -> visibleTexts(activity).containsAll(Arrays.asList(activity.getString(R.string.man_up), "小猫咪", "大狗子", "海边的卡夫卡")));
        // The hot challenge row starts below the visible area, so the list is scrolled before its
        // texts are awaited.
        scrollToEnd(find.canContentView);
        await(() -> visibleTexts(activity).containsAll(Arrays.asList(activity.getString(R.string.hot_challenge), "萌宠大作战")));
    }

    @Test
    public void myTabOfALoggedInUserShowsTheProfileAndWorks() throws Exception {
        loginWithWeChat();
        // Published with the current provider's cookie, so the post belongs to the logged-in user
        // and shows up among their works.
        publishPost(server, OauthManager.getInstance().getCurrentProvider().getCookie(), "我的第一个作品");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.main_my_ll).performClick();
        MyFragment my = find(activity, MyFragment.class);
        // centerInfo stays null until the profile response has been bound.
        await(() -> my.centerInfo != null);

        assertEquals(my.centerInfo.getInfo().getNickname(), my.fragmentMyName.getText().toString());
        // A WeChat login is expected to get a nickname starting with 微信用户.
        assertTrue(my.fragmentMyName.getText().toString().startsWith("微信用户"));
        // With no signature of its own, the profile shows the R.string.signature text.
        assertEquals(activity.getString(R.string.signature), my.fragmentMyDec.getText().toString());
        // The tab titles count one post and zero likes. They are compared as a list, so order
        // matters.
        assertEquals(Arrays.asList(activity.getString(R.string.post) + " 1", activity.getString(R.string.like_0)), my.titles);

        // 作品页列出自己的作品
        View works = find(activity, MyWorksFragment.class).getView();
        // Awaited, because the works list fills only after its own request completes.
        await(() -> showsText(works, "我的第一个作品"));
    }

    @Test
    public void myTabAsksForLoginWhenLoggedOut() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared after setup, so only the activity started by the tap is seen.
        shadowOf(app).clearNextStartedActivities();

        activity.findViewById(R.id.main_my_ll).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The pager staying on item 0 shows that the tap did not switch to the My page while
        // logged out.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.main_view_pager)).getCurrentItem());
    }

    // ---- 帮助方法 ---------------------------------------------------------------------

    /** 视图里有以 text 结尾的文字 */
    private static boolean showsText(View view, String text) {
        // Only shown TextViews count, and isShown also needs every ancestor to be visible, so text
        // in hidden subtrees is ignored.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().endsWith(text)) {
            return true;
        }
        // Depth-first over the children; returns on the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 像手指一样把列表滑到底再停下 */
    private static void scrollToEnd(RecyclerView list) {
        // Schedules the scroll. The loops below allow up to 200 frames for it to start and up to
        // 500 frames for it to stop, 16 ms each.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 200 && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
        for (int i = 0; i < 500 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
    }

    /** 活动里的某个 (子) Fragment */
    private static <T> T find(FragmentActivity activity, Class<T> type) {
        // The same breadth-first fragment-tree search as in the home feed tests; only added
        // fragments are expanded.
        ArrayDeque<Fragment> queue = new ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        while (!queue.isEmpty()) {
            Fragment f = queue.poll();
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                queue.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
