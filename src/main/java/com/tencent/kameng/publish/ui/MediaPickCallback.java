/*
 * Turns a picked file path into a one-item mediaList on the edit activity, then queues
 * MediaReadyRunnable on the UI thread. A .gif path is decoded with GifDrawableBuilder to read its
 * size and duration. Any other path is read as a still image, given one second, and also opens the
 * image sticker screen.
 */
package com.tencent.kameng.publish.ui;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.publish.image.ImageUtils;

import java.io.IOException;
import java.util.ArrayList;

class MediaPickCallback extends MediaStickerAddActivity.StickerCallback {

      final MediaEditActivity activity;

      MediaPickCallback(MediaEditActivity activity) {
          this.activity = activity;
      }

      /**
       * @param path 选择媒体的路径
       */
      @Override
      public void onTextChanged(String path) {

          // An empty or null path returns here, so no MediaReadyRunnable is queued.
          if (TextUtils.isEmpty(path)) {
              return;
          }

          // 传递的是gif, video, image类型
          String prefixPath = "file://" + path;

          // gif类型的文件,需要解析出宽高和时长
          if (path.endsWith(".gif")) {
              ContentResolver cr = activity.getContentResolver();

              pl.droidsonroids.gif.GifDrawableBuilder gifInfoHandle = null;
              try {
                  gifInfoHandle = new pl.droidsonroids.gif.GifDrawableBuilder();
                  // On IOException the catch only prints the trace, so mediaList keeps its
                  // previous value.
                  pl.droidsonroids.gif.GifDrawable gifDrawable =
                          gifInfoHandle.from(cr, Uri.parse(prefixPath)).build();


                  // 构造此gif为一个媒体文件
                  MediaItem mediaItem = new MediaItem();
                  mediaItem.setPath(prefixPath);
                  mediaItem.setMimeType("gif");
                  mediaItem.setWidth(gifDrawable.getIntrinsicWidth());
                  mediaItem.setHeight(gifDrawable.getIntrinsicHeight());
                  // The item spans the whole GIF: a 2400 ms GIF gets duration 2400, start 0 and
                  // end 2400.
                  mediaItem.setDuration((long) gifDrawable.getDuration());
                  mediaItem.setStartPosition(0L);
                  mediaItem.setEndPosition((long) gifDrawable.getDuration());

                  // This replaces any earlier list, so only the latest pick is held.
                  activity.mediaList = new ArrayList<>();
                  activity.mediaList.add(mediaItem);

              } catch (IOException e) {
                  e.printStackTrace();
              }
          } else {
              // 显示到其他的详细内容编辑页面
              int[] imageSize = ImageUtils.getImageSize(path);

              // 构造Media的值
              MediaItem imageMediaItem = new MediaItem();
              imageMediaItem.setPath(prefixPath);
              imageMediaItem.setWidth(imageSize[0]);
              imageMediaItem.setHeight(imageSize[1]);
              imageMediaItem.setDuration(1000L);
              imageMediaItem.setStartPosition(0L);
              imageMediaItem.setEndPosition(1000L);

              activity.mediaList = new ArrayList<>();
              activity.mediaList.add(imageMediaItem);

              // Both runnables go through runOnUiThread in this order, so the sticker screen is
              // started and the activity finished before MediaReadyRunnable runs.
              activity.runOnUiThread(new ImageStickerStartRunnable(this, imageMediaItem));
          }

          activity.runOnUiThread(new MediaReadyRunnable(this));
      }
  }
