/*
 * Robolectric tests for the search screen. Each test types a word into etSearch, fires the
 * keyboard search action, then waits for the post, user and challenge fragments to fill from the
 * local KamengServer. Every screen is built through open, which records its controller so tearDown
 * can pause, stop and destroy each one before stopping the server. The helpers read results
 * directly: posts from the adapter's items, user rows by displayed name, and all texts under a
 * view by walking its tree.
 */
package com.tencent.kameng.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.adapter.SearchPostAdapter;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static com.tencent.kameng.AppTestHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 搜索: SearchPostActivity 搜一个词, 作品/用户/挑战三页的结果来自替代服务器; 搜索历史和热词; 在结果里关注用户
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPostActivityTest {

    private KamengServer server;
    /**
     * Every controller built by open, in build order, including a second screen opened in the same
     * test; tearDown destroys each one.
     */
    private final List<ActivityController<SearchPostActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = startServer();
        EventBus.getDefault().removeAllStickyEvents(); // 上一个测试的搜索词 (粘性事件) 不带过来
    }

    @After
    public void tearDown() {
        // 关掉打开的页面: 碎片从 EventBus 注销, 不再接后面测试的事件
        for (ActivityController<SearchPostActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        stopServer(server);
    }

    @Test
    public void searchingAWordShowsPostsChallengesAndUsersAndKeepsTheWord() {
        SearchPostActivity activity = open();
        search(activity, "大");

        // 种子数据: 萌宠大作战 里的作品 (列表里的作品不一定都在屏幕上), 这个挑战, 用户 大狗子
        await(() -> posts(activity).containsAll(Arrays.asList("拆家现场", "主子今天也很高冷"))
                && visibleTexts(activity).containsAll(Arrays.asList("萌宠大作战", "大狗子")));
        // The tab indicator row must be shown once results have arrived.
        assertEquals(View.VISIBLE, activity.searchIndictorLl.getVisibility());

        // 再打开搜索页: 历史里有这个词, 热词里也有 (服务器按搜索次数排)
        SearchPostActivity again = open();
        // The second screen is built from scratch, so visible history shows the word was stored,
        // not just held by the first activity.
        assertEquals(View.VISIBLE, again.searchHistory.getVisibility());
        // History must hold exactly one entry: the word searched above.
        assertEquals(Arrays.asList("大"), texts(again.listView));
        // Hot words load from the server asynchronously, so the flow layout is awaited before the
        // searched word is expected in first place.
        await(() -> again.flowLayout.getChildCount() > 0);
        assertEquals("大", ((TextView) again.flowLayout.getChildAt(0)).getText().toString());
        assertTrue(texts(again.flowLayout).contains("萌宠大作战"));
    }

    @Test
    public void emptyQueryIsNotKept() {
        SearchPostActivity activity = open();
        // Whitespace only: the test expects it to be treated as empty, with no results and nothing
        // written to history.
        search(activity, "   ");

        // 服务器对空词不给结果, 三页都显示 "没有内容"
        await(() -> activity.postFragment.getView().findViewById(R.id.nothing).getVisibility() == View.VISIBLE
                && activity.userFragment.getView().findViewById(R.id.nothing).getVisibility() == View.VISIBLE
                && activity.topicFragment.getView().findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
        Set<String> history = SpUtil.getSet(activity, "history");
        // Null and empty both count as no history, because the preference may never have been
        // written.
        assertTrue(history == null || history.isEmpty());
        // A fresh screen must hide the history section when there is nothing stored.
        assertEquals(View.GONE, open().searchHistory.getVisibility());
    }

    @Test
    public void followingAUserFromTheResultsUpdatesTheButton() {
        // Following needs a signed-in user, so only this test logs in.
        loginWithWeChat();
        SearchPostActivity activity = open();
        search(activity, "狗");
        RecyclerView users = activity.userFragment.getView().findViewById(R.id.can_content_view);
        // row returns null until the user's row is bound and attached, so await polls it; only
        // attached children are searched.
        await(() -> row(users, "大狗子") != null);
        ImageView button = row(users, "大狗子").findViewById(R.id.searcheuser_concern);
        // The drawable's source resource id is read through its shadow: concren_add before the
        // click, concern_yes once the follow has been applied.
        assertEquals(R.drawable.concren_add, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();

        await(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.concern_yes);
    }

    private SearchPostActivity open() {
        ActivityController<SearchPostActivity> controller = Robolectric.buildActivity(SearchPostActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    /** 输入框里打字, 按软键盘的搜索键 */
    private static void search(SearchPostActivity activity, String word) {
        activity.etSearch.setText(word);
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** 作品页列表里的作品文字 */
    private static List<String> posts(SearchPostActivity activity) {
        RecyclerView list = activity.postFragment.getView().findViewById(R.id.can_content_view);
        List<String> out = new ArrayList<>();
        // Unwraps LRecyclerViewAdapter to the inner SearchPostAdapter and reads every item's
        // content, including rows that are off screen.
        for (ItemHomeRecomendInfo item : ((SearchPostAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter()).getItems()) {
            out.add(item.content);
        }
        return out;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.item_searchuser_name);
            // Children that have no item_searchuser_name view are skipped.
            if (nameView != null && name.equals(nameView.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A TextView adds its text; a ViewGroup is walked depth-first in child order, so the list
        // follows layout order.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
