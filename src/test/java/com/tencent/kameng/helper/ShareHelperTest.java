/*
 * Tests sharing to WeChat from the post detail dialog, from an emoji file and from a profile web
 * page. In each test the code under test starts an activity. deliverAnswer then takes that started
 * intent and feeds it to WxApiManager.api.handleIntent, whose onResp stores the response in
 * answer. The assertions read errCode and the transaction prefix, "webpage" or "emoji". setUp
 * calls WxApiManager.getInstance so api exists before any share.
 */
package com.tencent.kameng.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.wxapi.WxApiManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 分享：作品详情的分享框（图片从图片主机下载）、主页网页，和微信回的发送结果
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    private Activity activity;
    /**
     * Set only by deliverAnswer's callback; it stays null until a response arrives.
     */
    private SendMessageToWX.Resp answer;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // The result is unused; the call is made so that WxApiManager.api is set up.
        WxApiManager.getInstance(activity);
    }

    /** 微信经 WXEntryActivity 回来的结果交给处理者 */
    private void deliverAnswer() {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // started activity.
        Intent started = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        WxApiManager.api.handleIntent(started, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                // The cast holds only for send-message responses, which is what every test here
                // triggers.
                answer = (SendMessageToWX.Resp) resp;
            }
        });
    }

    private File imageFile() throws Exception {
        File file = new File(activity.getCacheDir(), "post.jpg");
        FileOutputStream out = new FileOutputStream(file);
        // A blank 200x200 bitmap encoded as JPEG at quality 90 is enough for a thumbnail; its
        // content is never checked.
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** 作品详情 (种子作品 200001) 右上角的分享框里点微信: 作品图从图片主机下载后作网页缩略图发给微信 */
    @Test
    public void weChatChoiceInThePostsShareDialogSendsThePostToWeChat() {
        KamengServer server = startServer();
        try {
            Bundle bundle = new Bundle();
            bundle.putString("share", "share");
            // The detail page reads these two keys from the "mBundle" extra; "type" carries the
            // seeded post id.
            bundle.putString("type", "200001");
            Intent intent = new Intent(activity, ShowImgActivity.class).putExtra("mBundle", bundle);
            ShowImgActivity detail = Robolectric.buildActivity(ShowImgActivity.class, intent).setup().get();
            // The name field is filled only after the post detail arrives from the server, so the
            // share button has data to work with.
            await(() -> ((TextView) detail.findViewById(R.id.item_show_name)).getText().length() > 0);
            detail.findViewById(R.id.img_right).performClick();
            // Runs queued main-thread work so the dialog opened by the click is shown before it is
            // looked up.
            ShadowLooper.idleMainLooper();
            RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.can_content_view);
            // Child 0 is the WeChat entry of the share dialog.
            choices.getChildAt(0).performClick();
            // The post image is downloaded first, so the WeChat activity starts later; peek waits
            // for it without consuming the intent that deliverAnswer needs.
            await(() -> Shadows.shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
            deliverAnswer();
            assertEquals(BaseResp.ErrCode.ERR_OK, answer.errCode);
            assertTrue(answer.transaction.startsWith("webpage"));
        } finally {
            // There is no @After here, so the server is stopped in finally even when an assertion
            // fails.
            stopServer(server);
        }
    }

    @Test
    public void aStillGifEmojiIsSentToWeChatAsAnEmoji() throws Exception {
        // 只有一帧的 gif 表情 (标签 "1"): 缩略图取它仅有的那一帧
        File gif = new File(activity.getCacheDir(), "still.gif");
        // ImageIO writes a single 120x120 black frame, so the gif has exactly one frame.
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "gif", gif);
        ShareHelper.dispatchShare("chat", gif, activity, Collections.singletonList("1"));
        deliverAnswer();
        assertEquals(BaseResp.ErrCode.ERR_OK, answer.errCode);
        assertTrue(answer.transaction.startsWith("emoji"));
    }

    @Test
    public void profileShareSendsAWebPageToTheMoments() throws Exception {
        // The generated JPEG is passed as the thumbnail together with the url and the title
        // "@nick".
        ShareHelper.shareWebpageToWx(activity, "https://share.example/#/works?uin=1", "@nick", 1, "img", imageFile());
        deliverAnswer();
        assertEquals(BaseResp.ErrCode.ERR_OK, answer.errCode);
        assertTrue(answer.transaction.startsWith("webpage"));
    }
}
