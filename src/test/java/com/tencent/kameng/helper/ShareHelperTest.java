package com.tencent.kameng.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 分享：微信消息的种类（帖子图片、主页网页）和微信回的发送结果
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    private Activity activity;
    private SendMessageToWX.Resp answer;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        WxApiManager.getInstance(activity);
    }

    /** 微信经 WXEntryActivity 回来的结果交给处理者 */
    private void deliverAnswer() {
        Intent started = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        WxApiManager.api.handleIntent(started, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                answer = (SendMessageToWX.Resp) resp;
            }
        });
    }

    private File imageFile() throws Exception {
        File file = new File(activity.getCacheDir(), "post.jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void chatChoiceForAPostSendsAnImageMessageAndWeChatReportsSuccess() throws Exception {
        ShareHelper.dispatchShare("chat", imageFile(), activity, new ArrayList<>(Arrays.asList("0")));
        deliverAnswer();
        assertEquals(BaseResp.ErrCode.ERR_OK, answer.errCode);
        assertTrue(answer.transaction.startsWith("img"));
    }

    @Test
    public void profileShareSendsAWebPageToTheMoments() throws Exception {
        ShareHelper.shareWebpageToWx(activity, "https://share.example/#/works?uin=1", "@nick", 1, "img", imageFile());
        deliverAnswer();
        assertEquals(BaseResp.ErrCode.ERR_OK, answer.errCode);
        assertTrue(answer.transaction.startsWith("webpage"));
    }
}
