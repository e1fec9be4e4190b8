package com.tencent.kameng.activity.message;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.oauth.OauthManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import kameng.server.KamengServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static com.tencent.kameng.AppTestHost.visibleTexts;

/**
 * 消息的六个页面 (赞, 评论, 新粉丝, 挑战消息, 我的消息, 系统通知) 列出服务器为登录用户存下的通知。
 * 通知由服务器从另一个用户 (种子用户 大狗子) 的操作得出: 赞我的作品, 评论它, 关注我, 在我的挑战里发作品并 @我。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    private final OkHttpClient http = new OkHttpClient();
    private KamengServer server;

    @Before
    public void setUp() throws IOException {
        server = startServer();
        loginWithWeChat();
        String me = OauthManager.getInstance().getCurrentProvider().getCookie();
        String myUin = SpUtil.getStringOrDefault(RuntimeEnvironment.getApplication(), "uin", "");
        JsonObject dagou = call(null, "v1/wxlogin?code=seed-dagou").getAsJsonObject("data");
        String other = "openid=" + dagou.get("openid").getAsString() + "; access_token=" + dagou.get("access_token").getAsString();
        String image = call(null, "v1/feed/recommend").getAsJsonObject("data").getAsJsonArray("posts_data")
                .get(0).getAsJsonObject().getAsJsonArray("image_ids").get(0).getAsString();

        // 我的作品和我的挑战
        JsonObject post = call(me, "v1/post/new", "images", image, "content", "我的作品").getAsJsonObject("data").getAsJsonObject("post");
        String tid = call(me, "v1/topic/add", "name", "我的挑战").getAsJsonObject("data").get("topic_id").getAsString();
        // 大狗子: 赞, 评论, 关注, 应战并 @我
        call(other, "v1/user/like/post", "type", "ding", "pid", post.get("pid").getAsString());
        call(other, "v1/shanhu/replyarticle", "targetid", post.get("comment_id").getAsString(), "content", "拍得真好");
        call(other, "v1/user/follow", "recUin", myUin, "opType", "1");
        call(other, "v1/post/new", "topic_id", tid, "images", image, "content", "来应战", "at_user", myUin);
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void likesListWhoLikedMyWork() {
        shows(GetFabulousActivity.class, "大狗子");
    }

    @Test
    public void commentsListTheCommentOnMyWork() {
        shows(CommentActivity.class, "大狗子", "拍得真好");
    }

    @Test
    public void newFansListWhoFollowedMe() {
        shows(FansMyActivity.class, "大狗子");
    }

    @Test
    public void challengeNoticesListTheWorkPostedToMyChallenge() {
        shows(FollowActivity.class, "我的挑战", "大狗子", "来应战");
    }

    @Test
    public void myNoticesListTheWorkThatMentionsMe() {
        shows(MyActivity.class, "大狗子", "来应战");
    }

    @Test
    public void systemNoticesListTheServersNotices() {
        shows(SystemActivity.class, "欢迎来到卡萌！");
    }

    /** 像 MessageFragment 那样打开页面 (没有 extras), 等列表显示出这些文字 */
    private static void shows(Class<? extends Activity> screen, String... texts) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        await(() -> visibleTexts(activity).containsAll(Arrays.asList(texts)));
    }

    /** 以 cookie 的主人请求服务器; 有表单参数时 POST */
    private JsonObject call(String cookie, String path, String... form) throws IOException {
        Request.Builder request = new Request.Builder().url(server.getBaseUrl() + path);
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            request.post(body.build());
        }
        try (Response response = http.newCall(request.build()).execute()) {
            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (json.get("code").getAsInt() != 0) {
                throw new IllegalStateException(path + ": " + json);
            }
            return json;
        }
    }
}
