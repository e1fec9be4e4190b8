/*
 * Receives the result and progress of the download that ShareHelper.prepareShareImage starts
 * through ImageUtils.prepareSticker, and routes each event onto the UI thread or into gif
 * processing. The stored context is cast to Activity on every path, and to FragmentActivity for a
 * chat gif, so it must be one. Each task or callback it creates is given this instance.
 */
package com.tencent.kameng.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.tencent.kameng.publish.callback.PublishCallback;
import com.tencent.kameng.publish.manager.PublishManager;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.widget.circle.CustomCircleProgressBar;

import java.util.List;

final class ShareCallback implements PublishCallback {
    /**
     * <p>
     * 相应上下文
     */
    final Context context;
    /**
     * <p>
     * <p>
     * 分享类型
     */
    final String shareType;
    /**
     * <p>
     * 标签
     */
    final List tags;
    /**
     * <p>
     * 是否有缓存的gif文件
     */
    final boolean hasCachedGif;
    /**
     * <p>
     * 加载进度条
     */
    final CustomCircleProgressBar progressBar;

    /**
     * @param context 相应上下文
     * @param shareType 分享类型
     * @param tags 标签
     * @param hasCashedGif 是否有缓存的gif文件
     * @param progressBar 加载进度条
     */
    ShareCallback(Context context, String shareType, List tags, boolean hasCashedGif, CustomCircleProgressBar progressBar) {
        this.context = context;
        this.shareType = shareType;
        this.tags = tags;
        this.hasCachedGif = hasCashedGif;
        this.progressBar = progressBar;
    }

    @Override
    public void onResult(MediaItem item) {
        // A null item means the download failed, so only the failure task runs and nothing is
        // shared.
        if (item == null) {
            Activity act = (Activity) context;
            act.runOnUiThread(new DownloadFailTask(this));
        } else {
            // Only a gif bound for "chat" goes through PublishManager gif processing; a gif for
            // "qq" or a still image for "chat" takes the else branch, and a null shareType would
            // throw here.
            if (shareType.equals("chat") && item.isGif()) {
                PublishManager.getInstance().processGif((FragmentActivity) context, item, new UploadCallback(this, item));
            } else {
                Activity act = (Activity) context;
                act.runOnUiThread(new UploadUriFileTask(this, item));
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        Activity act = (Activity) context;
        act.runOnUiThread(new ProgressScaleTask(this, progress));
    }

}
