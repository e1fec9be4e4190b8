/*
 * Test of the stand-in for the Kameng server (issue 7, kameng.server.KamengServer): a post created the
 * way ApiService/PublishApi send it (same paths and form fields, session cookie from the WeChat login)
 * shows in the recommend feed and in the author's works, and a comment on it (CommentApi's
 * replyarticle) is listed by articlecomment with the right counts.
 * Plain okhttp3 for now; the lead switches it to the app's own ApiService once that compiles.
 */
package kameng.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class KamengServerTest {

    private static final byte[] GIF_1X1 = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

    private KamengServer server;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    @Before
    public void setUp() {
        server = KamengServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(Request.Builder request, String cookie) throws IOException {
        if (cookie != null) request.header("Cookie", cookie);
        try (Response response = client.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return gson.fromJson(response.body().string(), JsonObject.class);
        }
    }

    private JsonObject get(String pathAndQuery, String cookie) throws IOException {
        return call(new Request.Builder().url(server.getBaseUrl() + pathAndQuery), cookie);
    }

    private JsonObject post(String path, FormBody form, String cookie) throws IOException {
        return call(new Request.Builder().url(server.getBaseUrl() + path).post(form), cookie);
    }

    /** WxLoginApi.login then KamengApi.getDetail, as the app logs in: returns {openid, access_token, cookie, uin}. */
    private String[] login(String code) throws IOException {
        JsonObject wx = get("v1/wxlogin?code=" + code, null).getAsJsonObject("data");
        String openid = wx.get("openid").getAsString();
        String token = wx.get("access_token").getAsString();
        String wxCookie = "openid=" + openid + ";access_token=" + token + ";refresh_token="
                + wx.get("refresh_token").getAsString() + ";appid=wx_app;login_type=weixin";
        JsonObject detail = get("v1/my/detail", wxCookie);
        assertEquals(0, detail.get("code").getAsInt());
        String uin = detail.getAsJsonObject("data").getAsJsonObject("info").get("uin").getAsString();
        return new String[]{openid, token, wxCookie + detail.get("user_cookie").getAsString(), uin};
    }

    private static List<String> pids(JsonArray posts) {
        List<String> out = new ArrayList<>();
        for (JsonElement p : posts) out.add(p.getAsJsonObject().get("pid").getAsString());
        return out;
    }

    @Test
    public void postShowsInFeedsAndItsCommentIsListedWithTheRightCount() throws IOException {
        String[] author = login("test-author");

        // PublishApi.uploadImage: multipart part "file"; filename="..."
        RequestBody image = RequestBody.create(MediaType.parse("image/gif"), GIF_1X1);
        MultipartBody multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "publish.gif", image).build();
        JsonObject uploaded = call(new Request.Builder().url(server.getBaseUrl() + "v1/image/upload").post(multipart), author[2]);
        assertEquals(0, uploaded.get("code").getAsInt());
        String imageId = uploaded.getAsJsonObject("data").get("image_id").getAsString();

        // PublishApi.createPost(topicId, "1", null, content, imgId, null): null fields are left out
        JsonObject created = post("v1/post/new", new FormBody.Builder().add("topic_id", "").add("post_type", "1")
                .add("content", "a post from the test").add("images", imageId).build(), author[2]);
        assertEquals(0, created.get("code").getAsInt());
        JsonObject newPost = created.getAsJsonObject("data").getAsJsonObject("post");
        String pid = newPost.get("pid").getAsString();
        String commentTarget = newPost.get("comment_id").getAsString();

        // ApiService.getRecommendFeed("refresh", null, "list"): newest first
        JsonObject feed = get("v1/feed/recommend?load_type=refresh&load_position=list", null).getAsJsonObject("data");
        assertEquals(pid, pids(feed.getAsJsonArray("posts_data")).get(0));
        assertEquals("0", feed.getAsJsonObject("comment_data").get(commentTarget).getAsString());

        // ApiService.getUserPosts("my", "", "1", 1, "") and ("user", uin, "1", 1, "")
        JsonObject mine = get("v1/my/post/list?uin=&type=1&page=1&last_pid=", author[2]).getAsJsonObject("data");
        assertEquals(java.util.Collections.singletonList(pid), pids(mine.getAsJsonArray("posts")));
        JsonObject works = get("v1/user/post/list?uin=" + author[3] + "&type=1&page=1&last_pid=", null).getAsJsonObject("data");
        assertEquals(java.util.Collections.singletonList(pid), pids(works.getAsJsonArray("posts")));

        // CommentApi.replyArticle by another user (openid/access_token as fields, as PublishRequests sends them)
        String[] commenter = login("test-commenter");
        JsonObject published = post("v1/shanhu/replyarticle", new FormBody.Builder().add("_method", "put").add("source", "117")
                .add("code", "").add("targetid", commentTarget).add("content", "nice one").add("picture", "").add("g_tk", "0")
                .add("openid", commenter[0]).add("access_token", commenter[1]).add("appid", "wx_app").add("logintype", "1").build(), null);
        assertEquals(0, published.get("code").getAsInt());
        String commentId = published.getAsJsonObject("data").getAsJsonObject("data").get("commentid").getAsString();

        // CommentApi.getArticleComments(target, "117", "o", "", "1", 10, 2, 0, 0, ...)
        JsonObject list = get("v1/shanhu/articlecomment?targetid=" + commentTarget + "&source=117&oriorder=o&cursor=&pageflag=1"
                + "&orinum=10&orirepnum=2&hotnum=0&hotrepnum=0&logintype=0", null).getAsJsonObject("data").getAsJsonObject("data");
        assertEquals(1, list.get("oritotal").getAsInt());
        JsonArray comments = list.getAsJsonArray("oriCommList");
        assertEquals(1, comments.size());
        JsonObject comment = comments.get(0).getAsJsonObject();
        assertEquals(commentId, comment.get("id").getAsString());
        assertEquals("nice one", comment.get("content").getAsString());
        assertEquals(commenter[3], comment.get("userid").getAsString());
        assertTrue(list.getAsJsonObject("userInfo").has(commenter[3]));
        assertEquals("1", list.getAsJsonObject("targetInfo").get("commentnum").getAsString());

        // the feed's comment count follows, and the author has one new comment notification
        JsonObject after = get("v1/feed/recommend?load_type=refresh&load_position=list", null).getAsJsonObject("data");
        assertEquals("1", after.getAsJsonObject("comment_data").get(commentTarget).getAsString());
        assertEquals(1, get("v1/notify/newcount?uin=" + author[3], author[2]).getAsJsonObject("data").get("comment_count").getAsInt());
    }
}
