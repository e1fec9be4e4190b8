/*
 * Single-method callback that receives the MediaItem a click was reported for.
 */
package com.tencent.kameng.publish.listener;

import com.tencent.kameng.publish.media.MediaItem;

public interface ImageActionListener {
    void onImageClick(MediaItem item);
}
