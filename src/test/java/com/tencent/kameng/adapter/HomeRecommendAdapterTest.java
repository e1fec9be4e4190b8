/*
 * Checks that the first post in the recommendation list is bound from the feed. The test fetches
 * v1/feed/recommend from the local server with its own OkHttpClient and keeps the first entry of
 * data.posts_data. It then launches MainActivity and compares the bound row's content, like count,
 * avatar request and image request against that entry. Image addresses are read from the String
 * form of each SimpleDraweeView's controller.
 */
package com.tencent.kameng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.fragment.homechildhfragment.HomeRecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kameng.server.KamengServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 首页推荐流的 HomeRecommendAdapter: 一条作品绑定作者头像、文字、点赞数和图片地址 (来自推荐流的 JSON)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendAdapterTest {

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
    public void bindsAPostsAuthorTextLikeCountAndImageFromTheFeed() throws Exception {
        JsonObject post;
        // Expected values come from this response rather than from constants; try-with-resources
        // closes the response.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "v1/feed/recommend").build()).execute()) {
            post = new JsonParser().parse(r.body().string()).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonArray("posts_data").get(0).getAsJsonObject();
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // listAdapter is a static field, so the wait lasts until the fragment has created the
        // adapter and it holds items.
        await(() -> HomeRecommendFragment.listAdapter != null && HomeRecommendFragment.listAdapter.getItemCount() > 0);
        // 列表里第一条作品的视图
        await(() -> activity.findViewById(R.id.item_home_fabulous_num) != null);
        // findViewById returns the first match in tree order, which the test takes as the first
        // row.
        View item = (View) activity.findViewById(R.id.item_home_fabulous_num);
        // Climbs from the like-count view to the RecyclerView's direct child, which is that row's
        // whole item view.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }

        // endsWith instead of equals, because the bound text may have something before the
        // content.
        assertTrue(((TextView) item.findViewById(R.id.item_home_content)).getText().toString().endsWith(post.get("content").getAsString()));
        assertEquals(post.get("like_count").getAsString(), ((TextView) item.findViewById(R.id.item_home_fabulous_num)).getText().toString());
        String head = post.getAsJsonObject("user").get("headimgurl").getAsString();
        // 图片地址在 Fresco 的请求里 (控制器的描述写出请求的 uri)
        assertTrue(requested(item, R.id.item_home_head).contains("uri=" + head + ","));
        String image = post.getAsJsonArray("image_ids").get(0).getAsString();
        // The image is expected at a /comeon/<id>/446 path; the trailing comma anchors the match
        // at the end of the uri in the description.
        assertTrue(requested(item, R.id.item_home_img).contains("/comeon/" + image + "/446,"));
    }

    private static String requested(View item, int id) {
        // String.valueOf turns a null controller into the string null, so a missing request fails
        // the contains check instead of throwing.
        return String.valueOf(((SimpleDraweeView) item.findViewById(id)).getController());
    }
}
