/*
 * Runs a publish as up to two background steps queued on TaskManager. First a GifMakerTask builds
 * the file from the media and stickers. Then an ImageUploadTask uploads it, unless saveOnly stops
 * the run once the file is made. A file that was already made skips the first step. The single
 * shared instance carries a busy flag: publish sets it, and GifMakeCallback, onFileMade or
 * PostUploadCallback clears it when the run ends. processGif uses the same task type on its own
 * and never touches busy.
 */
package com.tencent.kameng.publish.manager;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.tencent.base.task.TaskManager;
import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.gif.GifMakerTask;
import com.tencent.kameng.publish.gif.ImageUploadTask;
import com.tencent.kameng.publish.media.MediaItem;

import java.util.List;

/**
 * 发布：把素材和贴纸合成动图，再上传到上传服务器并发帖（或只把合成的文件交出去）
 */
public class PublishManager {
    private static final PublishManager INSTANCE = new PublishManager();

    /**
     * volatile so a write made from a callback's thread is seen by isBusy on any thread;
     * package-private so the callback classes in this package can clear it.
     */
    volatile boolean busy = false;

    public static PublishManager getInstance() {
        return INSTANCE;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * @param playMedia      单张素材（图片 / 动图），为空时用 playMediaList
     * @param playMediaList  多段素材
     * @param stickerList    贴纸（路径、矩阵、起止时间）
     * @param topicId        挑战 id，为空时发新帖
     * @param content        文字
     * @param saveOnly       只合成，不上传
     * @param fileChosen     已经合成过，直接用 chosenFilePath
     * @param chosenFilePath 合成好的文件
     */
    public void publish(FragmentActivity activity, MediaItem playMedia, List<MediaItem> playMediaList,
                        List<MediaItem> stickerList, String topicId, String content, boolean saveOnly,
                        boolean fileChosen, String chosenFilePath, PublishListener listener) {
        // Set before either branch and without checking its old value. It stays true until a
        // callback or onFileMade ends the run.
        busy = true;
        // Both conditions are needed: with fileChosen true but an empty or null path, the file is
        // made again from the media.
        if (fileChosen && !TextUtils.isEmpty(chosenFilePath)) {
            onFileMade(chosenFilePath, topicId, content, saveOnly, listener);
            return;
        }
        GifMakeCallback callback = new GifMakeCallback(this, topicId, content, saveOnly, listener);
        // playMedia takes precedence; playMediaList is used only when playMedia is null.
        if (playMedia != null) {
            TaskManager.INSTANCE.execute(new GifMakerTask(activity, playMedia, stickerList, callback));
        } else {
            TaskManager.INSTANCE.execute(new GifMakerTask(activity, playMediaList, stickerList, callback));
        }
    }

    /**
     * 把一张动图压缩到适合分享的大小
     */
    public void processGif(FragmentActivity activity, MediaItem item, GifMakerTask.GifCallback callback) {
        // Runs independently of publish and leaves busy unchanged.
        TaskManager.INSTANCE.execute(new GifMakerTask(activity, item, callback));
    }

    final void onFileMade(String path, String topicId, String content, boolean saveOnly, PublishListener listener) {
        // With saveOnly the run ends here. Otherwise busy stays set until PostUploadCallback
        // reports the upload result.
        if (saveOnly) {
            busy = false;
        }
        // The listener gets the file path in both modes, before any upload is queued.
        if (listener != null) {
            listener.onMessage(path);
        }
        if (!saveOnly) {
            TaskManager.INSTANCE.execute(new ImageUploadTask(path, topicId, content, new PostUploadCallback(this, listener)));
        }
    }

    /**
     * 发布进度和结果
     */
    public interface PublishListener {
        /** 合成好的文件路径 */
        void onMessage(String path);

        /** 合成失败 */
        void onComplete();

        /** -1 开始，0~9 合成，之后上传 */
        void onProgress(int progress);

        /**
         * Called from PostUploadCallback with the upload result, after busy has been cleared.
         */
        void onSuccess(PublishInfo.DataBean data);

        /** -1 文件过大，-2 文件不存在，-3 上传失败，-4 发帖失败 */
        void onFailure(int errCode);
    }
}
