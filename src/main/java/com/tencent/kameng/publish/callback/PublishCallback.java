/*
 * Receives progress as an int through onProgress and the finished MediaItem through onResult.
 */
package com.tencent.kameng.publish.callback;

import com.tencent.kameng.publish.media.MediaItem;

/**
 * 素材准备（下载 / 生成）的进度和结果
 */
public interface PublishCallback {
    void onResult(MediaItem item);

    void onProgress(int progress);
}
