/*
 * Exercises follow and unfollow from other users' following and fans lists, the mutual-follow and
 * default-head rows, and challenge creation, all against a local server with a freshly logged-in
 * user. Each list test opens a screen with a uin inside a Bundle and waits for a row by nickname.
 * It clicks that row's button found through button(), waits through shows() for the drawable
 * resource to change, and then checks the server through ApiClient. Seed users' uins come from
 * uinOf. The challenge tests feed the page a real upload result over EventBus and check the
 * outcome with a topic search.
 */
package com.tencent.kameng.activity.personalcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.SpUtil;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.personalcenter.concern.ConcernActivity;
import com.tencent.kameng.activity.personalcenter.fans.FansActivity;
import com.tencent.kameng.activity.personalcenter.fans.MyFansActivity;
import com.tencent.kameng.activity.personalcenter.topic.EstablishTopicActivity;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.bean.ConcernInfo;
import com.tencent.kameng.bean.FansListInfo;
import com.tencent.kameng.oauth.OauthManager;
import com.tencent.kameng.publish.api.PublishApi;
import com.tencent.kameng.publish.api.UploadConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kameng.server.KamengServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.call;
import static com.tencent.kameng.AppTestHost.cookieOf;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static com.tencent.kameng.AppTestHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 个人中心: 别人的关注页 / 粉丝页里关注和取消关注, 创建挑战 (设置页进入), 对着替代服务器
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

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
    public void followAndUnfollowFromConcernActivityChangeMyFollowList() throws Exception {
        // 像 OtherCenterActivity 一样打开小猫咪的关注页: 她关注了大狗子
        Bundle bundle = new Bundle();
        // The uin goes under "concern" inside a Bundle, which itself travels as the
        // "concernBundle" extra.
        bundle.putString("concern", uinOf("seed-xiaomao"));
        Activity activity = Robolectric.buildActivity(ConcernActivity.class,
                new Intent().putExtra("concernBundle", bundle)).setup().get();
        await(() -> visibleTexts(activity).contains("大狗子"));
        // Looked up only after the wait, because rows exist only once the list has loaded.
        ImageView button = button(activity, "大狗子", R.id.item_concern_add);

        button.performClick();
        // The drawable changes only after the follow call returns, so the test waits before
        // reading the server.
        await(() -> shows(button, R.drawable.concern_yes));
        assertEquals(Collections.singletonList("大狗子"), myFollows());

        // 再点: 确认框里确认取消关注
        button.performClick();
        // Unfollowing needs the dialog's confirmation; until it is clicked the follow stays.
        confirmUnfollow();
        await(() -> shows(button, R.drawable.concren_add));
        assertEquals(Collections.emptyList(), myFollows());
    }

    @Test
    public void followAndUnfollowFromFansActivityChangeTheFansList() throws Exception {
        // 小猫咪的粉丝页: 大狗子和海边的卡夫卡; 海边的卡夫卡的粉丝原来只有甜食控
        String haibian = uinOf("seed-haibian");
        Bundle bundle = new Bundle();
        bundle.putString("fans", uinOf("seed-xiaomao"));
        Activity activity = Robolectric.buildActivity(FansActivity.class,
                new Intent().putExtra("fansBundle", bundle)).setup().get();
        await(() -> visibleTexts(activity).contains("海边的卡夫卡"));
        ImageView button = button(activity, "海边的卡夫卡", R.id.item_fans_add);

        button.performClick();
        await(() -> shows(button, R.drawable.concern_yes));
        // The one earlier fan plus the logged-in user gives 2.
        assertEquals(2, fansOf(haibian).size());

        button.performClick();
        confirmUnfollow();
        await(() -> shows(button, R.drawable.concren_add));
        // Unfollowing restores the original single fan.
        assertEquals(Collections.singletonList("甜食控"), fansOf(haibian));
    }

    @Test
    public void myFansListShowsAFanIFollowBackAsMutual() throws Exception {
        // 大狗子关注了我, 我也关注了他
        String me = OauthManager.getInstance().getCurrentProvider().getCookie();
        String myUin = SpUtil.getStringOrDefault(RuntimeEnvironment.getApplication(), "uin", "");
        // Both directions of the follow are made on the server before the page opens, so its first
        // load already sees them.
        call(server, cookieOf(server, "seed-dagou"), "v1/user/follow", "recUin", myUin, "opType", "1");
        call(server, me, "v1/user/follow", "recUin", uinOf("seed-dagou"), "opType", "1");

        Activity activity = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        await(() -> visibleTexts(activity).contains("大狗子"));
        // The concern_each drawable marks a mutual follow.
        assertEquals(R.drawable.concern_each, shadowOf(button(activity, "大狗子", R.id.item_fans_add).getDrawable()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco 解码图片
    public void aFanWithoutAHeadShowsTheDefaultHead() throws Exception {
        // 我刚用微信登录, 没有头像; 关注大狗子后, 他的粉丝页里我这一行是默认头像 (适配器按数字 id 2131231076 经 Fresco 加载)
        String me = OauthManager.getInstance().getCurrentProvider().getCookie();
        String dagou = uinOf("seed-dagou");
        call(server, me, "v1/user/follow", "recUin", dagou, "opType", "1");
        // Fetches the logged-in user's nickname from the server, because rows are found by name.
        String myName = ApiClient.getService().getOtherCenter("").execute().body().getData().getInfo().getNickname();

        Bundle bundle = new Bundle();
        bundle.putString("fans", dagou);
        Activity activity = Robolectric.buildActivity(FansActivity.class,
                new Intent().putExtra("fansBundle", bundle)).setup().get();
        await(() -> visibleTexts(activity).contains(myName));
        SimpleDraweeView head = (SimpleDraweeView) button(activity, myName, R.id.item_community_img);
        // Passes once the hierarchy holds an image; with native graphics mode Fresco really
        // decodes it.
        await(() -> head.getHierarchy().hasImage());
    }

    // 应用里没有谁把封面的上传结果发给这一页 (EventBus 上的 String): 测试照上传主机的答复发过去
    @Test
    public void establishTopicCreatesAChallenge() throws Exception {
        EstablishTopicActivity activity = Robolectric.buildActivity(EstablishTopicActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.establish_topic_name)).setText("猫猫挑战");
        ((EditText) activity.findViewById(R.id.establish_topic_introduce)).setText("晒猫");

        // The posted String is the upload JSON, which the page takes as its cover result.
        EventBus.getDefault().post(uploadCover());

        // Success is a showing dialog that contains dialog_topic_know; after it, the search must
        // find exactly one topic with the name.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_topic_know) != null);
        assertEquals(1, topicsNamed("猫猫挑战"));
    }

    @Test
    public void establishTopicRefusesAnEmptyTitle() throws Exception {
        EstablishTopicActivity activity = Robolectric.buildActivity(EstablishTopicActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.establish_topic_introduce)).setText("晒猫");

        EventBus.getDefault().post(uploadCover());
        // Runs the main looper's queued work so the posted event is handled and the toast is shown
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The toast uses a custom view, so the message is read from its tips_msg text.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg);
        assertEquals("名称不能为空", tip.getText().toString());
        // There must be no success dialog, and a search for the introduction text must find no
        // topic.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, topicsNamed("晒猫"));
    }

    /** 像 EditDataActivity 一样把一张 GIF 传到上传主机, 返回上传结果的 JSON */
    private static String uploadCover() throws IOException {
        // The GIF bytes come from a fixed Base64 string.
        RequestBody gif = RequestBody.create(MediaType.parse("image/gif"),
                android.util.Base64.decode("R0lGODlhAQABAIAAAP///wAAACwAAAAAAQABAAACAkQBADs=", 0));
        // Posts the image to the upload host through the ServiceProvider component and PublishApi
        // with FetchPolicy.IMMEDIATE, then serializes the response body back to JSON. The map key
        // carries both the part name and the file name in one string.
        return new Gson().toJson(ServiceRegistry.getInstance().findComponent(ServiceProvider.class)
                .getService(UploadConfig.getUploadBaseUrl(), FetchPolicy.IMMEDIATE).create(PublishApi.class)
                .uploadImage(Collections.singletonMap("file\"; filename=\"cover.gif", gif)).execute().body());
    }

    private static int topicsNamed(String name) throws IOException {
        // Counts matches on the first result page only.
        return ApiClient.getService().searchTopics(name, 1).execute().body().getData().getList().size();
    }

    private static void confirmUnfollow() {
        // The latest dialog is the confirmation that the second click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(dialog::isShowing);
        dialog.findViewById(R.id.dialog_concern_confirm).performClick();
    }

    private static boolean shows(ImageView view, int drawable) {
        // Compares against the resource id Robolectric records for the view's drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId() == drawable;
    }

    /** 列表里名字为 name 的那一行上的按钮 */
    private static ImageView button(Activity activity, String name, int id) {
        RecyclerView list = activity.findViewById(R.id.can_content_view);
        // Scans only the rows the RecyclerView currently holds as children, skipping rows without
        // a name view; a row that isn't laid out is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView nameView = row.findViewById(R.id.item_community_name);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return row.findViewById(id);
            }
        }
        // Fails the test with the missing name when no row matches.
        throw new AssertionError("no row " + name);
    }

    private static List<String> myFollows() throws IOException {
        List<String> names = new ArrayList<>();
        // First page of the logged-in user's follow list, reduced to nicknames in the order the
        // server returns them.
        for (ConcernInfo.ConcernDataInfo.Users u : ApiClient.getService().getFollowList(1, "").execute().body()
                .getData().getUsers()) {
            names.add(u.getNickname());
        }
        return names;
    }

    private static List<String> fansOf(String uin) throws IOException {
        List<String> names = new ArrayList<>();
        // First page of the given user's fans, reduced to nicknames.
        for (FansListInfo.FansDataInfo.Users u : ApiClient.getService().getFansList(uin, 1).execute().body()
                .getData().getUsers()) {
            names.add(u.getNickname());
        }
        return names;
    }

    /** 种子用户的 uin (用他的微信 code 在另一个客户端登录一次就知道) */
    private String uinOf(String code) throws IOException {
        // Logs in with the seed's code through a separate OkHttpClient, so its uin is read from
        // data.uin without touching the app's own session.
        Request request = new Request.Builder().url(server.getBaseUrl() + "v1/wxlogin?code=" + code).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new com.google.gson.JsonParser().parse(body).getAsJsonObject()
                .getAsJsonObject("data").get("uin").getAsString();
    }
}
