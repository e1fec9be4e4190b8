/*
 * Callback pair that reports a MediaItem being selected or removed.
 */
package com.tencent.kameng.publish.listener;

import com.tencent.kameng.publish.media.MediaItem;

public interface MediaActionListener {
    void onMediaSelected(MediaItem item);

    void onMediaRemoved(MediaItem item);
}
