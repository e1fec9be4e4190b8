/*
 * Sends local files to WeChat and QQ through their SDK singletons. A PNG goes to WeChat as a full
 * image with an 80-pixel square thumbnail. A GIF goes as an emoji that refers to its file path,
 * with a thumbnail from one frame. Each WeChat request gets a transaction id made of a type tag
 * and the current time in milliseconds. QQ receives only the local path plus fixed app parameters.
 */
package com.tencent.kameng.publish.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.base.device.ImageUtil;
import com.tencent.kameng.qqapi.QQAuthManager;
import com.tencent.kameng.wxapi.WxApiManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class ShareHelper {

    /**
     * The thumbnail is 80 by 80 pixels whatever the source's aspect ratio.
     */
    private static int THUMB_SIZE = 80;

    //------------------------ 微信分享 相关工具方法 ------------------------
    public static void shareImageToWechat(File pngFile){
        Bitmap bmp = BitmapFactory.decodeFile(pngFile.getPath());
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail has to be scaled before the source bitmap is recycled on the next line.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = ImageUtil.toThumbnailBytes(thumbBmp, true);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        WxApiManager.api.sendReq(req);
    }

    //------------------------ 微信分享 相关工具方法 ------------------------
    public static void shareGifToWechat(File gifFile){
        Bitmap smallBmp = null;
        try {
            GifDrawable gifHandle = new GifDrawable(gifFile.getPath());
            // Index 1 picks the second frame. If opening the GIF throws, `smallBmp` stays null and
            // the fallback below is used.
            smallBmp = gifHandle.seekToFrameAndGet(1);

            boolean loop = gifHandle.isRecycled();
            if(!loop){
                gifHandle.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String filePath = gifFile.getPath();
        //初始化WXEmojiObject,然后将其设置到WXMediaMessage的mediaObject当中
        final WXEmojiObject emojiObject = new WXEmojiObject();
        emojiObject.emojiPath = filePath;
        WXMediaMessage msg = new WXMediaMessage(emojiObject);
        //  设置缩略图
        msg.title = "Emoji Title";
        msg.description = "Emoji Description";
        if(null == smallBmp){
            // The fallback uses BitmapFactory, which decodes only the first frame of a GIF.
            smallBmp =  BitmapFactory.decodeFile(gifFile.getPath());
        }
        msg.thumbData = ImageUtil.toSmallThumbnailBytes(smallBmp, true);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("emoji");
        req.message = msg;

        WxApiManager.api.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // A null type gives just the millisecond count. Otherwise the count is appended to the
        // tag, as in "emoji" followed by the digits.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //------------------------ QQ分享相关方法 ------------------------

    public static void shareImageToQq(Context context, File pngFile) {
        // The context must be an Activity for the share call below. The numeric request type is
        // passed through unchanged.
        String localUrl = pngFile.getPath();

        Bundle params = new Bundle();
        params.putString("imageLocalUrl", localUrl);
        params.putString("appName", "咖萌");
        params.putInt("req_type", 5);
        QQAuthManager.tencentAuth.shareToQQ((Activity) context, params, new QqShareListener());
    }
}
