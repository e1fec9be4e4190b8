/*
 * Closes the edit activity and opens the image sticker screen for one picked image, passing the
 * activity's topic, origin and related fields unchanged.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.media.MediaItem;

class ImageStickerStartRunnable implements Runnable {

        final MediaPickCallback owner;

        final MediaItem mediaItem;

        ImageStickerStartRunnable(MediaPickCallback owner, MediaItem mediaItem) {
            this.owner = owner;
            this.mediaItem = mediaItem;
        }

        @Override
        public void run() {

          // finish() does not clear the activity's fields, so they can still be read for the start
          // call below.
          owner.activity.finish();

          // 进入图片的处理页面
          ImageStickerAddActivity.startIntent(owner.activity, mediaItem, owner.activity.topicName,
                  owner.activity.topicId, owner.activity.openPath, owner.activity.fromChannel, owner.activity.fromButton,
                  owner.activity.fromMode, owner.activity.pkPostId, owner.activity.pkPostTitle, owner.activity.actype);
        }
    }
