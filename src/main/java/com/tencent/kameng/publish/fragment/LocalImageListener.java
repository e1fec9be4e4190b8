/*
 * Tap handler for the image grid. It rejects images that are too tall or too wide with a short
 * toast; otherwise it opens the editor with the tapped image and the fragment's topic and source
 * fields.
 */
package com.tencent.kameng.publish.fragment;

import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.listener.ImageActionListener;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.ui.HomeActivity;
import com.tencent.kameng.widget.tips.TipsToast;

class LocalImageListener implements ImageActionListener {
    final LocalImageFragment fragment;

    LocalImageListener(LocalImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(MediaItem item) {
        // Runs before the size is read, so anything it fills into item is seen by the checks
        // below.
        ImageUtils.fillGifInfo(fragment.activity, item);
        int width = item.getWidth();
        int height = item.getHeight();
        // The long check comes first, so an image that passes both checks, such as 0×0, shows only
        // the long-image toast.
        if (fragment.isLongImage(width, height)) {
            TipsToast.showShort("暂不支持长图");
        } else if (fragment.isWideImage(width, height)) {
            TipsToast.showShort("暂不支持宽图");
        } else {
            // The editor gets a fresh MediaItem filled by copyFrom, not the grid's own instance.
            MediaItem tmpMediaItem = new MediaItem();
            tmpMediaItem.copyFrom(item);
            ImageUtils.startEditor(fragment.activity, tmpMediaItem, fragment.topicName, fragment.topicId,
                    ((HomeActivity) fragment.activity).getOpenPath(),
                    fragment.fromChannel, fragment.fromButton, fragment.fromMode,fragment.pkPostId,fragment.pkPostTitle,fragment.fromActype);
        }
    }
}
