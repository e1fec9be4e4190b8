/*
 * When a gallery item is clicked, makes it the activity's current media, plays it in the video
 * view fitted to the parent and reloads its frame strip.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.kmmediaplayer.base.entity.DataSource;
import com.tencent.kameng.publish.kmmediaplayer.base.render.AspectRatio;

class VideoSelectListener implements LocalGalleryTestActivity.MediaListAdapter.OnMediaClickListener {

      final GalleryLoadCallback owner;

      VideoSelectListener(GalleryLoadCallback owner) {
          this.owner = owner;
      }

      @Override
      public void onMediaClick(MediaItem mediaItem) {

          // 设置当前多媒体
          owner.activity.mediaItem = mediaItem;

          // 设置视频的元数据
          owner.activity.mBaseVideoView.setDataSource(new DataSource(mediaItem.getPath()));
          owner.activity.mBaseVideoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);

          // 播放当前视频
          owner.activity.mBaseVideoView.start();

          // 显示图片
          owner.holder.clear();
          // The holder was cleared just before, so frames from the previously selected video do
          // not mix with the new ones delivered through FrameCallback.
          owner.activity.loadBitmaps(new FrameCallback(this));
      }
  }
