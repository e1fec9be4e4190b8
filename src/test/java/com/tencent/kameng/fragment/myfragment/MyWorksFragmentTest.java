/*
 * Checks the My page's works and likes lists for a user who logs in with WeChat in setUp, against
 * a fresh KamengServer for each test. Tests seed data directly on the server with the app's own
 * cookie, open MainActivity and tap My. openMy then waits until MyFragment has put the wanted
 * child fragment on screen with its view created. The tests cover listing, deletion through a
 * confirmation dialog, the empty state, a network error with reload, and liked posts. tearDown
 * turns the network back on before stopping the server, so a test that cut it does not carry that
 * over to the next one.
 */
package com.tencent.kameng.fragment.myfragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.kameng.R;
import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.oauth.OauthManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.call;
import static com.tencent.kameng.AppTestHost.cookieOf;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.publishPost;
import static com.tencent.kameng.AppTestHost.setNetworkConnected;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 我的作品和喜欢: MainActivity 的"我的"页 (MyFragment) 里的 MyWorksFragment / MyLikeFragment, 对着替代服务器
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorksFragmentTest {

    private KamengServer server;

    @Before
    public void setUp() {
        server = startServer();
        // Logging in here means every test runs as a logged-in user and cookie() has a provider to
        // read.
        loginWithWeChat();
    }

    @After
    public void tearDown() {
        // @After runs even when an assertion fails, so the network is always restored here.
        setNetworkConnected(true);
        stopServer(server);
    }

    @Test
    public void listsMyPostsAndRemovesADeletedOne() throws IOException {
        publishPost(server, cookie(), "第一张");
        publishPost(server, cookie(), "第二张");
        MyWorksFragment works = openMyWorks();
        await(() -> works.worksAdapter != null && works.worksAdapter.getItemCount() == 2);
        // Newest first: the post published second is at index 0.
        assertEquals("[第二张, 第一张]", contents(works.worksAdapter.getItems()).toString());

        // 点第一条的删除, 在弹窗里确认
        RecyclerView list = works.canContentView;
        // Adapter position 1 is the first work, 第二张, because deleting it leaves [第一张]. The list
        // has one entry ahead of the items, and its holder exists only after layout.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // item_work_concern is the delete control on a work row. Tapping it opens the confirmation
        // dialog read next.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_work_concern).performClick();
        // getLatestDialog returns the dialog shown most recently, which is the one this tap
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_delete).performClick();
        await(() -> works.worksAdapter.getItemCount() == 1);
        assertEquals("[第一张]", contents(works.worksAdapter.getItems()).toString());
        // Confirming the delete also dismisses the dialog.
        assertFalse(dialog.isShowing());
        // 服务器上也没有了
        assertEquals(1, call(server, cookie(), "v1/my/post/list?type=1").getAsJsonObject("data").getAsJsonArray("posts").size());
    }

    @Test
    public void noPostsShowsTheEmptyState() {
        MyWorksFragment works = openMyWorks();
        await(() -> works.nothing.isShown());
        // Empty state: the list is GONE, not just covered, and the error view stays hidden.
        assertEquals(View.GONE, works.canContentView.getVisibility());
        assertFalse(works.error.isShown());
    }

    @Test
    public void networkErrorShowsReloadWhichLoadsAgain() throws IOException {
        publishPost(server, cookie(), "断网时发的");
        // The post already exists on the server, so the reload should show exactly one item.
        // Cutting the network before opening makes the first load fail.
        setNetworkConnected(false);
        MyWorksFragment works = openMyWorks();
        View reload = works.getView().findViewById(R.id.recommend_reload);
        await(() -> works.error.isShown());
        assertTrue(reload.isShown());
        // The error state and the empty state are not shown together.
        assertFalse(works.nothing.isShown());

        setNetworkConnected(true);
        // Reload must send the request again; a count of 1 shows it fetched with the network back
        // on.
        reload.performClick();
        await(() -> works.worksAdapter.getItemCount() == 1);
        assertTrue(works.canContentView.isShown());
        assertFalse(works.error.isShown());
    }

    // 我赞了别人的作品: "喜欢"页列出它
    @Test
    public void likesTabListsThePostILiked() throws IOException {
        // Published by a seed user so the like lands on someone else's post. The pid comes from
        // the publish response.
        String pid = publishPost(server, cookieOf(server, "seed-dagou"), "大狗的").get("pid").getAsString();
        // Likes the post as the logged-in user through the server API, with type ding.
        call(server, cookie(), "v1/user/like/post", "type", "ding", "pid", pid);
        MyLikeFragment likes = openMy(MyLikeFragment.class);
        await(() -> likes.itemAdapter != null && likes.itemAdapter.getItemCount() == 1);
        assertEquals("[大狗的]", contents(likes.itemAdapter.getItems()).toString());
    }

    private static MyWorksFragment openMyWorks() {
        return openMy(MyWorksFragment.class);
    }

    /** 登录后打开主界面, 点"我的", 等 MyFragment 放上它的这一页 (作品 / 喜欢) */
    private static <T extends Fragment> T openMy(Class<T> type) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_my_ll).performClick();
        List<T> found = new ArrayList<>();
        // Looks one level down, under each added top-level fragment, and needs a created view so
        // the result can be used at once. found carries the match out of the lambda, which can
        // only return a boolean.
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.isAdded()) {
                    for (Fragment child : f.getChildFragmentManager().getFragments()) {
                        if (type.isInstance(child) && child.getView() != null) {
                            found.add(type.cast(child));
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        // Index 0 is the fragment recorded when the condition first held.
        return found.get(0);
    }

    /**
     * Maps items to their content strings so that whole lists compare as text.
     */
    private static List<String> contents(List<ItemHomeRecomendInfo> items) {
        List<String> out = new ArrayList<>();
        for (ItemHomeRecomendInfo item : items) {
            out.add(item.content);
        }
        return out;
    }

    // 以登录用户的身份 (应用的 Cookie) 直接请求服务器: 发作品, 读列表
    private static String cookie() {
        return OauthManager.getInstance().getCurrentProvider().getCookie();
    }
}
