/*
 * The stand-in for the Kameng server (kameng.server.KamengServer) as the app uses it: a post created through
 * the app's PublishApi (as ImageUploadTask sends it) shows in the recommend feed and in the author's works (ApiClient's ApiService), and a
 * comment on it, sent by the comment publisher, is listed by the comment list's source with the right counts.
 */
package kameng.server;

import android.app.Application;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.SpUtil;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.bean.HomeRecommendInfo;
import com.tencent.kameng.bean.WorkInfo;
import com.tencent.kameng.comment.list.model.CommentPage;
import com.tencent.kameng.comment.list.model.CommentSource;
import com.tencent.kameng.comment.publish.CommentPublisher;
import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.api.PublishApi;
import com.tencent.kameng.publish.api.UploadConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KamengServerTest {

    /**
     * The bytes written to publish.gif and uploaded as image/gif.
     */
    private static final byte[] GIF_1X1 = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
    private KamengServer server;

    @Before
    public void setUp() {
        server = startServer();
        loginWithWeChat();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void postShowsInFeedsAndItsCommentIsListedWithTheRightCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File gif = new File(app.getCacheDir(), "publish.gif");
        // try-with-resources closes the stream, so the file is complete before it is uploaded.
        try (FileOutputStream out = new FileOutputStream(gif)) {
            out.write(GIF_1X1);
        }

        // 发作品, 和 ImageUploadTask 一样: 图片传到上传主机, 再 v1/post/new
        // (ImageUploadTask 自己用 BitmapFactory 取 MIME 类型, 宿主的 BitmapFactory 从文件解码时不给)
        ServiceProvider network = ServiceRegistry.getInstance().findComponent(ServiceProvider.class);
        Map<String, RequestBody> parts = new HashMap<>();
        // The key closes the part name's quote early, so the part's Content-Disposition also
        // carries the file name.
        parts.put("file\"; filename=\"" + gif.getName(), RequestBody.create(MediaType.parse("image/gif"), gif));
        // The upload goes to UploadConfig's base URL, and the post that follows goes to the
        // general API base URL.
        String imageId = network.getService(UploadConfig.getUploadBaseUrl(), FetchPolicy.IMMEDIATE).create(PublishApi.class)
                .uploadImage(parts).execute().body().getData().getImage_id();
        // The post is created with the text "测试作品" and the uploaded image id. The other arguments
        // are passed as shown.
        PublishInfo.PostBean post = network.getService(com.tencent.base.network.ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                .create(PublishApi.class).createPost("", "1", null, "测试作品", imageId, null).execute().body().getData().getPost();
        String pid = post.getPid();
        // comment_id, not pid, is the key used by the feed's comment_data and by the comment
        // publisher and source.
        String target = post.getComment_id();

        // 推荐流里排第一, 还没有评论; 作者的作品里 (我的 / 别人看到的) 只有它
        ApiClient.ApiService api = ApiClient.getService();
        HomeRecommendInfo.HomeRecommendDataInfo feed = api.getRecommendFeed("refresh", null, "list").execute().body().getData();
        assertEquals(pid, feed.getPosts_data().get(0).getPid());
        // Comment counts come back as strings, "0" before any comment.
        assertEquals("0", feed.getComment_data().get(target));
        String uin = SpUtil.getStringOrDefault(app, "uin", "");
        // Both the "my" listing and the listing by the logged-in uin contain exactly this one
        // post.
        assertEquals(Collections.singletonList(pid), pids(api.getUserPosts("my", "", "1", 1, "").execute().body()));
        assertEquals(Collections.singletonList(pid), pids(api.getUserPosts("user", uin, "1", 1, "").execute().body()));

        // 评论: 评论弹窗用的发布器发出, 评论列表的数据源读回
        CommentPublisher publisher = new CommentPublisher();
        publisher.initTarget(target, uin);
        // blockingFirst returns only after the comment request has answered.
        publisher.publish("好看").blockingFirst();
        List<CommentPage> pages = new ArrayList<>();
        // The page arrives asynchronously, so it is collected into the list and awaited.
        new CommentSource(target).refresh().subscribe(pages::add);
        await(() -> !pages.isEmpty());
        assertEquals(1, pages.get(0).total);
        assertEquals("好看", pages.get(0).comments.get(0).content);
        // After one comment the feed's count for the same key reads "1".
        assertEquals("1", api.getRecommendFeed("refresh", null, "list").execute().body().getData().getComment_data().get(target));
    }

    /**
     * Collects the pids in the order the server listed the posts.
     */
    private static List<String> pids(WorkInfo works) {
        List<String> pids = new ArrayList<>();
        for (WorkInfo.WorkDataInfo.Posts p : works.getData().getPosts()) {
            pids.add(p.getPid());
        }
        return pids;
    }
}
