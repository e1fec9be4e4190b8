/*
 * Next-button handler. It checks that the gallery's view model holds selected media, then opens
 * the sticker screen for a single plain image or the edit screen for anything else, passing the
 * topic and source fields along.
 */
package com.tencent.kameng.publish.fragment;

import android.view.View;

import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.ui.ImageStickerAddActivity;
import com.tencent.kameng.publish.ui.MediaEditActivity;
import com.tencent.kameng.widget.tips.TipsToast;

import java.util.List;

class NextClickListener implements View.OnClickListener {
    private final LocalGalleryFragment fragment;

    NextClickListener(LocalGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getValue is null until the LiveData holds a value; that case is handled together with
        // the empty list below.
        List<MediaItem> list = fragment.viewModel.getMediaList().getValue();
        if (list == null || list.size() == 0) {
            TipsToast.showShort("您还没有选择要播放的资源");
            return;
        }
        // Example: a single item that is neither a GIF nor isSelected goes to
        // ImageStickerAddActivity. One GIF, or two items of any kind, go to MediaEditActivity with
        // the whole list.
        if (list.size() == 1 && !list.get(0).isGif() && !list.get(0).isSelected()) {
            ImageStickerAddActivity.startIntent(fragment.activity, list.get(0), fragment.topicName, fragment.topicId,
                    fragment.activity.getOpenPath(), fragment.fromChannel,
                    fragment.fromButton, fragment.fromMode,fragment.pkPostId,fragment.pkPostTitle,fragment.fromActype);
        } else {
            MediaEditActivity.startIntent(fragment.activity, list, fragment.topicName, fragment.topicId,
                    fragment.activity.getOpenPath(), fragment.fromChannel, fragment.fromButton, fragment.fromMode,fragment.pkPostId,fragment.pkPostTitle,fragment.fromActype);
        }
    }
}
