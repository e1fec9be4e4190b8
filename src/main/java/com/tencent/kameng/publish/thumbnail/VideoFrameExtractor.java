/*
 * Returns one frame of the video at filename through MediaMetadataRetriever; getFrameAtTime with
 * no time picks a representative frame and may return null.
 */
package com.tencent.kameng.publish.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoFrameExtractor {
    public static Bitmap extractFrame(String filename) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filename);
        return retriever.getFrameAtTime();
    }
}
