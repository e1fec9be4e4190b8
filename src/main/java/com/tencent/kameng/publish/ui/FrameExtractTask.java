/*
 * Samples evenly spaced frames from the video at path with MediaMetadataRetriever, scales each to
 * 100 by 100 pixels and hands it to the callback one frame at a time, together with the spacing in
 * ms as an int. Any Throwable goes to the default uncaught exception handler instead of
 * propagating.
 */
package com.tencent.kameng.publish.ui;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

class FrameExtractTask implements Runnable {

      final LocalGalleryTestActivity activity;
      final String path;
      final long duration;
      final LocalGalleryTestActivity.PairConsumer callback;

      FrameExtractTask(LocalGalleryTestActivity activity, String path, long duration, LocalGalleryTestActivity.PairConsumer callback) {
          this.activity = activity;
          this.path = path;
          this.duration = duration;
          this.callback = callback;
      }

      @Override
      public void run() {
          try {
              final int frameCount = 9;
              final int startPosMs = 0;
              final int scaledWidth = 100;
              final int scaledHeight = 100;
              final int samplingStrategy = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
              MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
              mediaMetadata.setDataSource(path);
              // Spacing in ms uses integer division: a duration of 9000 gives 1000, and 9005 also
              // gives 1000.
              final long averageDuration = (duration - startPosMs) / frameCount;
              // The frameCount + 1 passes give ten frames, at 0, 1000, …, 9000 ms for a 9000 ms
              // video, so both ends are included.
              for (long i = 0; i < frameCount + 1; i++) {
                  long frameTime = startPosMs + averageDuration * i;
                  Bitmap bitmap;
                  // getFrameAtTime takes microseconds, hence the factor of 1000;
                  // OPTION_CLOSEST_SYNC returns the nearest sync frame, not the frame at the exact
                  // time.
                  bitmap = mediaMetadata.getFrameAtTime(frameTime * 1000, samplingStrategy);
                  try {
                      bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
                  } catch (IllegalArgumentException e1) {
                      e1.printStackTrace();
                  }
                  callback.accept(bitmap, (int) averageDuration);
              }
              mediaMetadata.release();
          } catch (Throwable t) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
          }
      }
  }
