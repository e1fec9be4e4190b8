/*
 * Receives the encoded bytes that `downloadSticker` fetched and always turns sharp decoding back
 * on in the result and failure handlers. When the fetch is finished, it picks a file name in the
 * "image_gif" cache and writes the bytes there. It then reports the absolute path to the sticker
 * callback. An empty path means the name is built from `prefix` and the format sniffed from the
 * bytes, and unknown or sharp formats are rejected. Progress is sent as a whole percent.
 * Unfinished results, failures and IO errors are all reported as a null path.
 */
package com.tencent.kameng.publish.image;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.tencent.base.image.ImagePipelineFactory;
import com.tencent.kameng.publish.ui.MediaStickerAddActivity;
import com.tencent.storage.cache.CacheFiles;

import java.io.File;
import java.io.IOException;

final class StickerGifSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
    final MediaStickerAddActivity.StickerCallback callback;
    /**
     * This field is empty when the extension must be detected; otherwise it is the full file name.
     */
    final String path;
    /**
     * The cache name that the detected extension is appended to.
     */
    final String prefix;

    StickerGifSubscriber(MediaStickerAddActivity.StickerCallback callback, String path, String prefix) {
        this.callback =  callback;
        this.path = path;
        this.prefix = prefix;
    }

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // This runs before the null-callback check, so the global flag is restored even when there
        // is nobody to notify.
        ImagePipelineFactory.setSharpEnabled(true);
        if (callback == null) {
            return;
        }
        if (!dataSource.isFinished()) {
            // An unfinished result is reported as null, and nothing is written.
            callback.onTextChanged(null);
            return;
        }

        String tmpPath = path;
        CloseableReference<PooledByteBuffer> bytesRef = dataSource.getResult();
        if (bytesRef != null) {
            // A clone gives this method its own reference to the buffer. The finally block closes
            // both it and the original.
            CloseableReference<PooledByteBuffer> ref = bytesRef.clone();
            try {
                PooledByteBuffer buf = ref.get();
                PooledByteBufferInputStream is = new PooledByteBufferInputStream(buf);
                ImageFormat imageFormat = ImageFormatChecker.getImageFormat(is);
                if (TextUtils.isEmpty(tmpPath)) {
                    boolean defaultPic =
                            imageFormat.getName().equals(ImageFormat.UNKNOWN.getName()) || imageFormat.getName().equals("sharpp")
                                    || imageFormat.getName().equals("sharpgif");

                    // Unknown and sharp formats get no file and are reported as null.
                    if (defaultPic) {
                        ImagePipelineFactory.setSharpEnabled(true);
                        callback.onTextChanged(null);
                        return;
                    }
                    // Example: prefix "abc" with a GIF detected gives "abc.gif".
                    tmpPath = prefix + "." + imageFormat.getFileExtension();
                }
                File file = CacheFiles.getCacheFile("image_gif", tmpPath, true);
                if (file == null) {
                    // No callback is made when the cache file cannot be obtained.
                    return;
                }
                CacheFiles.writeStream(is, file.getAbsolutePath());
                callback.onTextChanged(file.getAbsolutePath());
            } catch (IOException e) {
                callback.onTextChanged(null);
                e.printStackTrace();
            } finally {
                bytesRef.close();
                ref.close();
            }
        }
    }

    @Override
    public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // Fresco reports progress from 0 to 1. For example, 0.456 becomes 45.
        int progress = (int) (dataSource.getProgress() * 100);
        if (callback != null) {
            callback.onPositionChanged(progress);
        }
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        ImagePipelineFactory.setSharpEnabled(true);
        if (callback != null) {
            callback.onTextChanged(null);
        }
        Throwable throwable = dataSource.getFailureCause();
        if (throwable != null) {
            // Only a non-null cause is logged. The callback has already been told the result is
            // null.
            Log.e("CodeUtils", "onFailureImpl = " + throwable.toString());
        }
    }
}
