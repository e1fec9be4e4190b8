/*
 * When the sticker screen's thumbnails arrive non-empty, initialises the single selector view with
 * the media list and those thumbnails, then marks the screen ready; a null or empty list leaves
 * isReady unchanged.
 */
package com.tencent.kameng.publish.ui;

import android.arch.lifecycle.Observer;

import com.tencent.kameng.publish.thumbnailslider.ThumbnailItem;

import java.util.List;

class StickerListObserver implements Observer<List<ThumbnailItem>> {

      final MediaStickerAddActivity activity;

      StickerListObserver(MediaStickerAddActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onChanged(List<ThumbnailItem> thumbnailItems) {

          // 算出了封面值, 进行显示
          if (null != thumbnailItems && thumbnailItems.size() != 0) {

              activity.mMediaSingleSelectedView.init(activity.mediaList, thumbnailItems);
              activity.isReady = true;
          }
      }
  }
