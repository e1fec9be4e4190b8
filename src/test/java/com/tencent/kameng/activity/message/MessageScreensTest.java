/*
 * Checks that each message screen lists the notices the server derived from a second seed user's
 * actions on the logged-in user's content. It also checks that the main badge grows only by
 * notices that are new. setUp logs in and, as that user, publishes a post and creates a challenge.
 * Then, as the other seed user, it likes, comments, follows and answers the challenge with a
 * mention. Each test then opens one screen and waits for its texts.
 */
package com.tencent.kameng.activity.message;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.main.MainActivity;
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

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.call;
import static com.tencent.kameng.AppTestHost.cookieOf;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.publishPost;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static com.tencent.kameng.AppTestHost.visibleTexts;
import static org.junit.Assert.assertEquals;

/**
 * 消息的六个页面 (赞, 评论, 新粉丝, 挑战消息, 我的消息, 系统通知) 列出服务器为登录用户存下的通知。
 * 通知由服务器从另一个用户 (种子用户 大狗子) 的操作得出: 赞我的作品, 评论它, 关注我, 在我的挑战里发作品并 @我。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    private KamengServer server;

    @Before
    public void setUp() throws IOException {
        server = startServer();
        loginWithWeChat();
        // The logged-in user's session cookie, used to act as that user directly against the
        // server.
        String me = OauthManager.getInstance().getCurrentProvider().getCookie();
        String myUin = SpUtil.getStringOrDefault(RuntimeEnvironment.getApplication(), "uin", "");
        String other = cookieOf(server, "seed-dagou");

        // 我的作品和我的挑战
        JsonObject post = publishPost(server, me, "我的作品");
        // The new challenge's id, read from data.topic_id, so the answering post lands in this
        // challenge.
        String tid = call(server, me, "v1/topic/add", "name", "我的挑战").getAsJsonObject("data").get("topic_id").getAsString();
        // 大狗子: 赞, 评论, 关注, 应战并 @我
        call(server, other, "v1/user/like/post", "type", "ding", "pid", post.get("pid").getAsString());
        // The comment targets the post's comment_id rather than its pid.
        call(server, other, "v1/shanhu/replyarticle", "targetid", post.get("comment_id").getAsString(), "content", "拍得真好");
        call(server, other, "v1/user/follow", "recUin", myUin, "opType", "1");
        // One post with both topic_id and at_user produces both the challenge notice and the
        // mention notice.
        publishPost(server, other, "来应战", "topic_id", tid, "at_user", myUin);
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

    @Test
    public void badgeAddsOnlyWhatIsNewAtTheNextPush() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.message_badge);
        await(() -> "4".contentEquals(badge.getText())); // 赞, 评论, 新粉丝, 种子里的一条系统通知
        // 小猫咪也关注了我, 推送到达: 角标只多这一条
        String myUin = SpUtil.getStringOrDefault(main, "uin", "");
        // A second seed user follows, so exactly one new notice exists before the push.
        call(server, cookieOf(server, "seed-xiaomao"), "v1/user/follow", "recUin", myUin, "opType", "1");
        // Simulates a push of type 40, which this test relies on to refresh the badge.
        XGPushManager.showNotification(main, "{\"type\":\"40\"}");
        // The test waits for any change and then asserts 5, so a badge that re-counts old notices
        // fails on a wrong number rather than timing out.
        await(() -> !"4".contentEquals(badge.getText()));
        assertEquals("5", badge.getText().toString());
    }

    /** 像 MessageFragment 那样打开页面 (没有 extras), 等列表显示出这些文字 */
    private static void shows(Class<? extends Activity> screen, String... texts) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Passes once every text is visible somewhere on the screen, in any order; extra texts
        // don't matter.
        await(() -> visibleTexts(activity).containsAll(Arrays.asList(texts)));
    }
}
