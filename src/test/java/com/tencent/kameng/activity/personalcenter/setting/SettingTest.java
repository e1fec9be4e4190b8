/*
 * Robolectric tests for the profile editor, the avatar crop screen and the settings screen, run
 * against a local KamengServer with a WeChat login done before every test, so each screen acts as
 * a signed-in user. Profile tests open EditDataActivity with the user's own detail, fetched
 * synchronously through myDetail, then fill in the form and fetch the detail again to see what the
 * server stored. Dialogs, page finishing and cache clearing happen asynchronously, so those
 * outcomes are waited for with await instead of being asserted right away.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.common.WriterCallbacks;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.phone.CutUploadHeadActivity;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.bean.OtherCenterInfo;
import com.tencent.kameng.oauth.OauthManager;
import com.tencent.kameng.oauth.api.OauthProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static com.tencent.kameng.AppTestHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 设置与资料: EditDataActivity 保存资料, CutUploadHeadActivity 裁剪头像, SettingActivity 清缓存和退出登录
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Assigned anew by each setUp and handed to stopServer in tearDown.
     */
    private KamengServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = startServer();
        // Login runs after the server has started, so every test here, including the logout test,
        // begins from this signed-in state.
        loginWithWeChat();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void editDataSavesNameSexAndSignature() throws IOException {
        EditDataActivity activity = openEditData();

        ((EditText) activity.findViewById(R.id.name_edit_data)).setText("新名字");
        // Picks the woman option, which the assertions at the end expect to be stored as gender 2.
        activity.findViewById(R.id.woman_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // 两次点击之间 (ButterKnife 防抖)
        ((EditText) activity.findViewById(R.id.introduce_edit_data)).setText("新签名");
        // Clicking tv_right submits the form; the server's answer arrives later, hence the wait
        // below.
        activity.findViewById(R.id.tv_right).performClick();

        // 保存成功: 提示框 (不是加载框), 点"知道了"关闭页面
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_topic_know) != null);
        // isFinishing is asserted straight after this click with no wait, so the dialog's button
        // must finish the page synchronously.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_topic_know).performClick();
        assertTrue(activity.isFinishing());
        // Reads the detail back from the server rather than from the activity, so the assertions
        // check what was actually stored.
        OtherCenterInfo.OtherCenterDataInfo.InfoBean me = myDetail().getInfo();
        assertEquals("新名字", me.getNickname());
        assertEquals(2, me.getGender());
        assertEquals("新签名", me.getSignature());
    }

    @Test
    public void editDataRefusesAnEmptyName() throws IOException {
        // Captured before the page opens, so the test can show afterwards that the rejected save
        // left the nickname unchanged on the server.
        String before = myDetail().getInfo().getNickname();
        EditDataActivity activity = openEditData();

        ((EditText) activity.findViewById(R.id.name_edit_data)).setText("");
        activity.findViewById(R.id.tv_right).performClick();

        // 服务器拒绝, 页面提示它的原因后关闭
        await(activity::isFinishing);
        // The toast has a custom view, so the message is read from its tips_msg TextView.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg);
        assertEquals("昵称不能为空", tip.getText().toString());
        assertEquals(before, myDetail().getInfo().getNickname());
    }

    // 裁好的头像交给资料页 ("CutBundle" 里的 "byte"); 资料页不读它, 也就不上传: 应用里缺这一段
    @Test
    public void cutUploadHeadHandsTheClippedAvatarToEditData() throws IOException {
        // Writes a 200x200 solid red PNG into the app cache dir; its path becomes the only entry
        // of ImgList inside the mBundle extra.
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ImgList", new ArrayList<>(Collections.singletonList(picked.getPath())));
        CutUploadHeadActivity cut = Robolectric.buildActivity(CutUploadHeadActivity.class,
                new Intent().putExtra("mBundle", bundle)).setup().visible().get();
        // Runs the tasks posted to the main looper during setup before the crop button is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        cut.findViewById(R.id.tv_right).performClick();

        // 交出的是裁剪框里那块正方形的 JPEG
        Intent next = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity returns the intent the crop screen started, and its component
        // must be EditDataActivity.
        assertEquals(EditDataActivity.class.getName(), next.getComponent().getClassName());
        byte[] jpeg = next.getBundleExtra("CutBundle").getByteArray("byte");
        Bitmap clipped = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Only equal width and height are checked, not any particular size.
        assertEquals(clipped.getWidth(), clipped.getHeight());
        assertTrue(cut.isFinishing());
    }

    @Test
    public void cleaningTheCacheInSettingsEmptiesIt() throws IOException {
        // Takes the main disk cache from Fresco's pipeline factory, so the clean action on the
        // settings screen has to empty this same cache for the wait to end.
        FileCache cache = Fresco.getImagePipelineFactory().getMainFileCache();
        SimpleCacheKey key = new SimpleCacheKey("avatar");
        // Stores 4096 zero bytes under the key avatar so the cache is not empty before cleaning;
        // hasKey confirms the write.
        cache.insert(key, WriterCallbacks.from(new byte[4096]));
        assertTrue(cache.hasKey(key));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.re_setting_clean).performClick();

        // Fresco 在它的磁盘线程上清空磁盘缓存
        await(() -> !cache.hasKey(key));
        // Once the cache is cleared, the size label is expected to read 0.0M.
        assertEquals("0.0M", ((TextView) activity.findViewById(R.id.tv_setting_clean)).getText().toString());
    }

    // 每一行都有看得见的名字; 点"意见反馈"那一行打开反馈页
    @Test
    public void settingRowsShowTheirLabels() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        assertTrue(visibleTexts(activity).containsAll(Arrays.asList("意见反馈", "创建挑战", "用户协议", "关于卡萌", "退出登录")));

        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "意见反馈", View.FIND_VIEWS_WITH_TEXT);
        // The click goes to the label's parent, which is the row that carries the click handler.
        View row = (View) found.get(0).getParent();
        // A row with zero height would be hidden even though its label exists, so the height is
        // asserted before clicking.
        assertTrue(row.getHeight() > 0);
        row.performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromSettingsReturnsToLoggedOut() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The provider is captured before logout, so the assertion afterwards checks the same
        // instance that was logged in.
        OauthProvider provider = OauthManager.getInstance().getCurrentProvider();

        activity.findViewById(R.id.re_setting_quit).performClick();

        await(activity::isFinishing);
        assertFalse(provider.isLoggedIn());
        // The stored isLogin flag must be cleared as well as the provider's state.
        assertFalse(SpUtil.getBoolean2(app, "isLogin", false));
        // uin is read with an empty default, so a removed key and an empty value both pass.
        assertEquals("", SpUtil.getStringOrDefault(app, "uin", ""));
    }

    /** 像 MyFragment 一样带着我的资料打开资料页 */
    private EditDataActivity openEditData() throws IOException {
        Bundle bundle = new Bundle();
        // The detail object is serialized under the key information, wrapped in the myBundle
        // extra.
        bundle.putSerializable("information", myDetail());
        return Robolectric.buildActivity(EditDataActivity.class, new Intent().putExtra("myBundle", bundle)).setup().get();
    }

    private static OtherCenterInfo.OtherCenterDataInfo myDetail() throws IOException {
        // Synchronous Retrofit call to getOtherCenter with an empty id; these tests treat the
        // result as the logged-in user's own detail.
        return ApiClient.getService().getOtherCenter("").execute().body().getData();
    }
}
