/*
 * Opens another user's profile, OtherCenterActivity, through an intent whose bundle carries that
 * user's uin, and checks its likes fragment against a fresh KamengServer for each test.
 * uinOfAuthor reads the server's recommend feed to find who wrote a given post. openLikes builds
 * the activity and waits until the LikeFragment has a view, and each test then waits for the list,
 * the empty state or the error state. Network state is switched through AppTestHost and restored
 * in tearDown. The last test posts a bare String on the default EventBus before reloading, and
 * expects the same user's two likes to load.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonElement;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.call;
import static com.tencent.kameng.AppTestHost.setNetworkConnected;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 别人的主页 (OtherCenterActivity) 的"喜欢"页 LikeFragment: 列出这个用户赞过的作品
 */
@RunWith(RobolectricTestRunner.class)
public class LikeFragmentTest {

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
    public void listsThePostsTheUserLiked() throws IOException {
        // 种子数据: 小猫咪先赞了"拆家现场", 后赞了"傍晚的海"; 最近赞的在前
        LikeFragment likes = openLikes(uinOfAuthor("主子今天也很高冷"));
        await(() -> likes.adapter.getItemCount() == 2);
        assertEquals("[傍晚的海, 拆家现场]", contents(likes.adapter.getItems()).toString());
        assertTrue(likes.canContentView.isShown());
        // nested is expected to be hidden once the list has items.
        assertFalse(likes.nested.isShown());
    }

    @Test
    public void noLikesShowsTheEmptyState() throws IOException {
        // Logging in with a new code creates a user who has liked nothing. Its uin is taken from
        // the login response.
        String newcomer = call(server, null, "v1/wxlogin?code=t15-newcomer").getAsJsonObject("data").get("uin").getAsString();
        LikeFragment likes = openLikes(newcomer);
        await(() -> likes.nothing.isShown());
        // The empty text uses the wording for another user, R.string.like_other_post.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.like_other_post), likes.nothing.getText().toString());
        assertEquals(View.GONE, likes.canContentView.getVisibility());
        assertFalse(likes.error.isShown());
    }

    @Test
    public void networkErrorShowsReloadWhichLoadsAgain() throws IOException {
        String uin = uinOfAuthor("主子今天也很高冷");
        // The network is cut only after the uin has been resolved and before the activity loads.
        setNetworkConnected(false);
        LikeFragment likes = openLikes(uin);
        View reload = likes.getView().findViewById(R.id.recommend_reload);
        await(() -> likes.error.isShown());
        assertTrue(reload.isShown());

        setNetworkConnected(true);
        reload.performClick();
        await(() -> likes.adapter.getItemCount() == 2);
        assertTrue(likes.canContentView.isShown());
        assertFalse(likes.error.isShown());
    }

    @Test
    public void aStringEventFromAnotherScreenKeepsWhoseLikesAreLoaded() throws IOException {
        String uin = uinOfAuthor("主子今天也很高冷");
        setNetworkConnected(false);
        LikeFragment likes = openLikes(uin);
        // Waits for the failed load, so the event arrives after the fragment is fully set up.
        await(() -> likes.error.isShown());
        // 点赞、删作品之后别的页面在总线上发的字符串
        EventBus.getDefault().post("refresh");

        // If the String event changed which uin the fragment loads, the reload would fetch a
        // different user and never reach two items.
        setNetworkConnected(true);
        likes.getView().findViewById(R.id.recommend_reload).performClick();
        await(() -> likes.adapter.getItemCount() == 2);
    }

    /** 像点了作者头像那样打开他的主页 (uinBundle 里的 uin), 等"喜欢"页建好 */
    private static LikeFragment openLikes(String uin) {
        Bundle bundle = new Bundle();
        bundle.putString("uin", uin);
        // The activity reads the uin from the uinBundle extra, the same way it is opened from an
        // avatar tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherCenterActivity.class).putExtra("uinBundle", bundle);
        OtherCenterActivity activity = Robolectric.buildActivity(OtherCenterActivity.class, intent).setup().get();
        List<LikeFragment> found = new ArrayList<>();
        // Searches top-level fragments only. Requiring a view means the fragment's widgets are
        // bound before the test uses them.
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LikeFragment && f.getView() != null) {
                    found.add((LikeFragment) f);
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    private static List<String> contents(List<ItemHomeRecomendInfo> items) {
        List<String> out = new ArrayList<>();
        for (ItemHomeRecomendInfo item : items) {
            out.add(item.content);
        }
        return out;
    }

    private String uinOfAuthor(String content) throws IOException {
        // Scans the first response of the recommend feed; the post content must match exactly.
        for (JsonElement p : call(server, null, "v1/feed/recommend").getAsJsonObject("data").getAsJsonArray("posts_data")) {
            if (content.equals(p.getAsJsonObject().get("content").getAsString())) {
                return p.getAsJsonObject().get("uin").getAsString();
            }
        }
        // No match means that post is not in the feed the server returned.
        throw new AssertionError("no post " + content);
    }
}
