package com.tencent.kameng.fragment.myfragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.setNetworkConnected;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 我的作品: MainActivity 的"我的"页 (MyFragment) 里的 MyWorksFragment, 对着替代服务器
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorksFragmentTest {

    private KamengServer server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void setUp() {
        server = startServer();
        loginWithWeChat();
    }

    @After
    public void tearDown() {
        setNetworkConnected(true);
        stopServer(server);
    }

    @Test
    public void listsMyPostsAndRemovesADeletedOne() throws IOException {
        publish("第一张");
        publish("第二张");
        MyWorksFragment works = openMyWorks();
        await(() -> works.worksAdapter != null && works.worksAdapter.getItemCount() == 2);
        assertEquals("[第二张, 第一张]", contents(works.worksAdapter.getItems()).toString());

        // 点第一条的删除, 在弹窗里确认
        RecyclerView list = works.canContentView;
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_work_concern).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_delete).performClick();
        await(() -> works.worksAdapter.getItemCount() == 1);
        assertEquals("[第一张]", contents(works.worksAdapter.getItems()).toString());
        assertFalse(dialog.isShowing());
        // 服务器上也没有了
        assertEquals(1, get("v1/my/post/list?type=1").getAsJsonObject("data").getAsJsonArray("posts").size());
    }

    @Test
    public void noPostsShowsTheEmptyState() {
        MyWorksFragment works = openMyWorks();
        await(() -> works.nothing.isShown());
        assertEquals(View.GONE, works.canContentView.getVisibility());
        assertFalse(works.error.isShown());
    }

    @Test
    public void networkErrorShowsReloadWhichLoadsAgain() throws IOException {
        publish("断网时发的");
        setNetworkConnected(false);
        MyWorksFragment works = openMyWorks();
        View reload = works.getView().findViewById(R.id.recommend_reload);
        await(() -> works.error.isShown());
        assertTrue(reload.isShown());
        assertFalse(works.nothing.isShown());

        setNetworkConnected(true);
        reload.performClick();
        await(() -> works.worksAdapter.getItemCount() == 1);
        assertTrue(works.canContentView.isShown());
        assertFalse(works.error.isShown());
    }

    /** 登录后打开主界面, 点"我的", 等 MyFragment 放上它的作品页 */
    private static MyWorksFragment openMyWorks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_my_ll).performClick();
        List<MyWorksFragment> found = new ArrayList<>();
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.isAdded()) {
                    for (Fragment child : f.getChildFragmentManager().getFragments()) {
                        if (child instanceof MyWorksFragment && child.getView() != null) {
                            found.add((MyWorksFragment) child);
                            return true;
                        }
                    }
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

    // 以登录用户的身份 (应用的 Cookie) 直接请求服务器: 发作品 (用种子里已有的图片), 读列表
    private void publish(String content) throws IOException {
        String image = get("v1/feed/recommend").getAsJsonObject("data").getAsJsonArray("posts_data").get(0)
                .getAsJsonObject().getAsJsonArray("image_ids").get(0).getAsString();
        JsonObject answer = call("v1/post/new", new FormBody.Builder().add("images", image).add("content", content).build());
        assertEquals(0, answer.get("code").getAsInt());
    }

    private JsonObject get(String path) throws IOException {
        return call(path, null);
    }

    private JsonObject call(String path, RequestBody form) throws IOException {
        Request.Builder request = new Request.Builder().url(server.getBaseUrl() + path)
                .header("Cookie", OauthManager.getInstance().getCurrentProvider().getCookie());
        if (form != null) {
            request.post(form);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
