/*
 * Builds the share panel and sends posts and images to WeChat and QQ through their SDKs. The
 * getShareItems methods supply panel entries, showShareDialog shows them in a bottom dialog whose
 * taps go to ShareItemClickListener, and that listener calls back into the share methods here.
 * Image shares are split: prepareShareImage or loadAndSaveImage shows a loading bar and starts a
 * download with a callback, while dispatchShare takes a downloaded file and sends it by target
 * name. WeChat requests go through WxApiManager.api and QQ requests through
 * KamengApplication.mTencent.
 */
package com.tencent.kameng.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.base.device.CryptoUtil;
import com.tencent.base.device.ImageUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.adapter.DialogShareAdapter;
import com.tencent.kameng.application.KamengApplication;
import com.tencent.kameng.bean.DialogShareInfo;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.publish.callback.PublishCallback;
import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.widget.circle.CustomCircleProgressBar;
import com.tencent.kameng.widget.tips.TipsToast;
import com.tencent.kameng.widget.view.LoadingDialog;
import com.tencent.kameng.wxapi.WxApiManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class ShareHelper {

    /**
     * Edge length in pixels of the square thumbnail made by shareImageToWx; a source of any size
     * is scaled to 80 by 80, so its aspect ratio is not kept.
     */
    private static int         thumbSize = 80;

    /**
     * <p>
     * 获取分享item数据
     * <p>
     * 分享 微信 朋友圈 qq 空间
     * 
     * @return 分享item数据列表
     */
    public static List<DialogShareInfo> getShareItems() {
        List<DialogShareInfo> items = new ArrayList<>();

        // Titles and drawables are parallel arrays where entry i of each forms item i, so both
        // must keep the same order and length; a shorter drawables array would throw inside the
        // loop.
        Integer[] titles = {
                R.string.share_chat,
                R.string.share_friend,
                R.string.share_qq,
                R.string.share_space

        };

        Integer[] drawables = {
                R.drawable.share_chat,
                R.drawable.share_circle_friend,
                R.drawable.share_qq,
                R.drawable.share_space

        };

        for (int ii = 0; ii < titles.length; ii++) {
            DialogShareInfo shareInfo = new DialogShareInfo(titles[ii], drawables[ii]);
            items.add(shareInfo);
        }

        return items;
    }

    /**
     * 添加举报后的所有分享
     * 
     * @return 分享item数据列表
     */
    public static List<DialogShareInfo> getShareItemsWithReport() {
        List<DialogShareInfo> items = new ArrayList<>();

        // Same four entries as getShareItems with a report entry appended, giving positions 0 to
        // 4.
        Integer[] titles = {
                R.string.share_chat,
                R.string.share_friend,
                R.string.share_qq,
                R.string.share_space,

                R.string.share_report

        };

        Integer[] drawables = {
                R.drawable.share_chat,
                R.drawable.share_circle_friend,
                R.drawable.share_qq,
                R.drawable.share_space,
                R.drawable.share_report

        };

        for (int ii = 0; ii < titles.length; ii++) {
            DialogShareInfo shareInfo = new DialogShareInfo(titles[ii], drawables[ii]);
            items.add(shareInfo);
        }

        return items;
    }

    /**
     * 添加保存到本地，添加表情
     * 
     * @return 分享item数据列表
     */
    public static List<DialogShareInfo> getShareItemsWithExpression() {
        List<DialogShareInfo> items = new ArrayList<>();

        // Eight entries whose order fixes the tap positions ShareItemClickListener switches on: 0
        // chat, 1 friend circle, 2 qq, 3 space, 4 storage, 5 expression, 6 qq expression, 7
        // report.
        Integer[] titles = {
                R.string.share_chat,
                R.string.share_friend,
                R.string.share_qq,
                R.string.share_space,
                R.string.stroage,
                R.string.share_expression,
                R.string.share_qq_expression,
                R.string.share_report

        };

        Integer[] drawables = {
                R.drawable.share_chat,
                R.drawable.share_circle_friend,
                R.drawable.share_qq,
                R.drawable.share_space,
                R.drawable.bottom_local,
                R.drawable.share_expression,
                R.drawable.share_qq_expression,
                R.drawable.share_report

        };

        for (int ii = 0; ii < titles.length; ii++) {
            DialogShareInfo shareInfo = new DialogShareInfo(titles[ii], drawables[ii]);
            items.add(shareInfo);
        }

        return items;
    }

    /**
     * <p>
     * 显示分享弹框
     * 
     * @param context 上下文对象
     * @param screenWidth 屏幕宽度
     * @param shareItems 分证item列表
     * @param from 分享入口
     */

    public static void showShareDialog(Context context, int screenWidth, List<DialogShareInfo> shareItems,
            List<ItemHomeRecomendInfo> result, int position, String bgId, String from) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.dialog_share, null);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.dialog_share_ll);
        // Only a bgId equal to "bottom" picks ground_lve; any other value picks the rounded-top
        // shape, and a null bgId throws.
        if (bgId.equals("bottom")) {
            layout.setBackground(context.getDrawable(R.drawable.ground_lve));
        } else {
            layout.setBackground(context.getDrawable(R.drawable.shape_corner_up));
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        // The panel is forced to the passed screen width while its height wraps the grid rows.
        ViewGroup.LayoutParams vl = layout.getLayoutParams();
        vl.width = screenWidth;
        vl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.setLayoutParams(vl);

        DialogShareAdapter adapter = new DialogShareAdapter(recyclerView);
        // Five columns: the eight expression items fill two rows (5 + 3), the four basic items one
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setData(shareItems);
        // The listener gets the post list, the post index and this dialog, so a tap can share that
        // post and then close the panel.
        adapter.setOnItemClickListener(new ShareItemClickListener(result, position, context, from, dialog));
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.setContentView(view);
        // Gravity and animation are applied to the window after setContentView and before show,
        // which pins the panel to the screen bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.MyDialog_Animation);
        dialog.show();
    }


    /**
     * <p>
     * 通过QQ SDK分享帖子，图片地址以列表传入
     * 
     * @param context 上下文对象
     * @param imgUrl 帖子截图
     * @param url 帖子地址
     * @param title 分享的标题
     */
    public static void shareToQq(Context context, String imgUrl, String url, String title) {
        // Sends through the SDK's shareToQzone with req_type 0, the post title, the share_title
        // string as summary, the target link, and the image URL wrapped in a one-element list.
        Bundle param = new Bundle();
        param.putInt("req_type", 0);
        param.putString("title", title);
        param.putString("summary", context.getResources().getString(R.string.share_title));
        param.putString("targetUrl", url);
        ArrayList<String> imgs = new ArrayList<String>();
        imgs.add(imgUrl);
        param.putStringArrayList("imageUrl", imgs);
        KamengApplication.mTencent.shareToQzone((Activity) context, param, new QqShareListener());
    }

    /**
     * <p>
     * 通过QQ SDK分享帖子，附带应用名
     * 
     * @param context 分享上下文对象
     * @param imgUrl 分享图片地址
     * @param url 分享地址
     * @param title 分享的标题
     */
    public static void shareToQzone(Context context, String imgUrl, String url, String title) {
        // Sends through the SDK's shareToQQ with req_type 1; unlike shareToQq, imageUrl is a
        // single string and an appName entry is added.
        Bundle param = new Bundle();
        param.putInt("req_type", 1);
        param.putString("title", title);
        param.putString("summary", context.getResources().getString(R.string.share_title));
        param.putString("targetUrl", url);
        param.putString("imageUrl", imgUrl);
        param.putString("appName", "\u5496\u840c");
        KamengApplication.mTencent.shareToQQ((Activity) context, param, new QzoneShareListener());
    }

    /**
     * 分享微信表情
     * 
     * @param file 表情图片文件
     */
    public static void shareEmojiToWx(File file) {
        String filePath = file.getPath();
        Bitmap bm = null;
        try {
            // 取gif的一帧作为缩略图
            GifDrawable gifDrawable = new GifDrawable(filePath);
            // Frame index is min(1, frames - 1): a one-frame gif gives frame 0, any longer gif
            // gives frame 1.
            bm = gifDrawable.seekToFrameAndGet(Math.min(1, gifDrawable.getNumberOfFrames() - 1));
        } catch (IOException ex) {

            // A file GifDrawable can't open leaves bm null, so the thumbnail falls back to
            // decoding the file as a plain bitmap below.
            ex.printStackTrace();
        }

        String path = file.getPath();
        WXEmojiObject emoji = new WXEmojiObject();

        // 2.传入它的本地或网络路径
        emoji.emojiPath = path;

        // 3.把它赋给WXMediaMessage
        WXMediaMessage msg = new WXMediaMessage(emoji);
        // Title and description are fixed text, not taken from the post.
        msg.title = "Emoji Title";
        msg.description = "Emoji Description";
        Bitmap emojiBm = null;
        if (bm == null) {
            emojiBm = BitmapFactory.decodeFile(file.getPath());
        } else {
            emojiBm = bm;
        }
        msg.thumbData = ImageUtil.toSmallThumbnailBytes(emojiBm, true);// 设置缩略图

        // 4.新建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 5.为消息定义一个唯一的标识
        req.transaction = buildTransactionId("emoji");
        // 6.与请求对应的消息
        req.message = msg;
        // No scene is set here, unlike shareWebpageToWx, so the SDK's default scene applies.
        WxApiManager.api.sendReq(req);
    }

    /**
     * <p>
     * 分享图片到微信
     * 
     * @param file 需要发送的图片文件对象
     */
    public static void shareImageToWx(File file) {
        // Precondition: the file must decode as a bitmap, as sourceBm is used below without a null
        // check.
        Bitmap sourceBm = BitmapFactory.decodeFile(file.getPath());

        // imgObj and the scaled copy are both made from sourceBm before it is recycled; a recycled
        // bitmap can't be read, so the recycle call must stay after both.
        WXImageObject imgObj = new WXImageObject(sourceBm);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // 创建一个小图
        Bitmap showBm =
                Bitmap.createScaledBitmap(sourceBm, thumbSize, thumbSize, true);
        // 回收sourceBm
        sourceBm.recycle();
        // Thumbnail bytes come from the 80 by 80 copy, not from the full source.
        msg.thumbData = ImageUtil.toThumbnailBytes(showBm, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = msg;
        WxApiManager.api.sendReq(req);

    }

    /**
     * <p>
     * 分享图片到qq好友
     * 
     * @param act 上下文环境
     * @param file 文件
     */
    public static void shareImageToQq(Context act, File file) {
        // 本地图片
        String filePath = file.getPath();
        // Shares the local file path with req_type 5 through the SDK's shareToQQ; the context must
        // be an Activity for the cast below.
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", filePath);
        params.putString("appName", "\u5496\u840c");
        params.putInt("req_type", 5);
        KamengApplication.mTencent.shareToQQ((Activity) act, params,  new QqImageShareListener());

    }


    /**
     * <p>
     * 构造微信分享的唯一id
     * 
     * @param type 分享类型
     * @return 唯一id
     */
    private static String buildTransactionId(String type) {
        // Result is the type followed by the current milliseconds, for example "img" then the
        // digits; a null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * <p>
     * 准备分享图片
     * 
     * @param context 相应的上下文
     * @param picUrl 图片url
     * @param which 分享类型
     * @param tags 标签
     */
    public static void prepareShareImage(final Context context, String picUrl, final String which, final List<String> tags) {
        // 本地保存时申请文件读取权限
        if (context != null && (!"local".equals(which) || ImageUtils.checkStoragePermission((Activity) context))) {

            // The whole body runs only for a non-null context and, when which is "local", only if
            // ImageUtils.checkStoragePermission returns true; otherwise nothing is shown or
            // started. The loading bar appears before the URL check, so the empty-URL branch must
            // dismiss it.
            final CustomCircleProgressBar progressBar = LoadingDialog.newInstance().showShareLoading(context, false);

            if (TextUtils.isEmpty(picUrl)) {
                TipsToast.showShort("图片错误");
                LoadingDialog.newInstance().dismiss2();
                return;
            }
            // A first tag of "1" marks a gif; null or empty tags mean not a gif.
            boolean isGif = false;
            if (tags != null && tags.size() > 0) {
                if (tags.get(0).equals("1")) {
                    isGif = true;
                }
            }

            // 表情图需已有缓存的gif文件
            if (isGif) {
                // The gif must already be cached under the md5 of picUrl plus ".gif"; if that file
                // is absent the share continues as a non-gif and ShareCallback gets false.
                String filePath = ImageUtils.getGifPath(CryptoUtil.md5(picUrl) + ".gif");
                File file = new File(filePath);
                if (file == null || !file.exists()) {
                    isGif = false;
                }

            }
            final boolean isEmoji = isGif;


            PublishCallback callback = new ShareCallback(context, which, tags, isEmoji, progressBar);

            // Only which equal to "chat" gets gif processing in ShareCallback; "qq" and "local"
            // take its non-gif path.
            ImageUtils.prepareSticker(context, picUrl, callback);
        }



    }

    /**
     * <p>
     * 分享给各个应用图片分发
     * 
     * @param which 分享类型
     * @param file 图片文件
     * @param context 相应的上下文
     * @param tags 标签
     */
    public static void dispatchShare(String which, File file, Context context, List<String> tags) {
        // Switching on a String throws NullPointerException when which is null; values other than
        // "chat", "qq" and "local" do nothing.
        switch (which) {
        case "chat":
            // 判断是否带表情图，带表情图的为gif
            boolean isEmoji = false;
            // Emoji is chosen from tags alone, by the same first-tag "1" test as
            // prepareShareImage, without checking for a cached gif file.
            if (tags != null && tags.size() > 0) {
                if (tags.get(0).equals("1")) {
                    isEmoji = true;
                }
            }
            if (isEmoji) {
                shareEmojiToWx(file);
            } else {
                shareImageToWx(file);
            }
            break;
        case "qq":
            shareImageToQq(context, file);
            break;
        case "local":
            // 保存后在主线程提示结果
            boolean isSucceed = ImageUtils.saveToGallery(file.getAbsolutePath(), context);

            // The save is not posted, so it runs on whatever thread called dispatchShare; only the
            // result task goes to the UI thread.
            Activity activitiy = (Activity) context;
            activitiy.runOnUiThread(new SaveImageResultTask(isSucceed, context));
            break;
        default:
            break;
        }
    }

    /**
     * <p>
     * 加载并保存图像
     * 
     * @describe 主要是保存参数，后续保存图片或分享图片
     * 
     * @param context 相应上下文
     * @param shareId 分享类型
     * @param nickname 用户昵称
     * @param picUrl 图片Url
     * @param summary 帖子地址
     * @param title 分享文案
     */
    public static void loadAndSaveImage(final Context context, final int shareId, final String nickname, final String picUrl,
            final String summary, final String title) {

        // A null context does nothing; otherwise the loading bar appears and ImageErrorTask is
        // posted to the UI thread before the download starts.
        if (context != null) {
            final CustomCircleProgressBar progressBar = LoadingDialog.newInstance().showShareLoading(context, false);
            
            Activity activitiy = (Activity) context;
            activitiy.runOnUiThread(new ImageErrorTask(picUrl));

            // The download reports to ImageDownloadCallback, which carries summary, title,
            // shareId, picUrl and the bar; ShareItemClickListener passes its tap position 0 or 1
            // as shareId.
            ImageUtils.prepareSticker(context, picUrl, new ImageDownloadCallback(context, summary, title, shareId, picUrl, progressBar));
        }
    }

    /**
     * <p>
     * 分享链接到微信好友或朋友圈
     * 
     * @param context 分享上下文对象
     * @param url 帖子地址
     * @param nickName 作者昵称
     * @param type 分享类型，0为好友，其他为朋友圈
     * @param topicName 话题名称
     * @param file 微信分享缩略图文件
     */
    public static void shareWebpageToWx(Context context, String url, String nickName, int type, String topicName, File file) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = nickName;
        msg.description = context.getResources().getString(R.string.share_title);
        Bitmap bmp = null;
        // An empty topicName uses the bundled kameng drawable as thumbnail; any other value
        // decodes file, which must then be non-null.
        if ("".equals(topicName)) {
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.kameng);
        } else {
            bmp = BitmapFactory.decodeFile(file.getPath());
        }
        Bitmap thumbBmp = bmp;
        msg.thumbData = ImageUtil.toThumbnailBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        // Only type 0 targets a chat session; any other value, such as 1, posts to Timeline.
        if (type == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        WxApiManager.api.sendReq(req);
    }


}
