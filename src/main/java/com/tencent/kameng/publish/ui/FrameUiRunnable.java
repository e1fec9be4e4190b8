/*
 * Runs on the UI thread and appends one extracted frame bitmap to the holder of the
 * GalleryLoadCallback reached through three owner links.
 */
package com.tencent.kameng.publish.ui;

import android.graphics.Bitmap;

class FrameUiRunnable implements Runnable {

      /**
       * 拥有者
       */
      final FrameCallback owner;
      final Bitmap bitmap;

      FrameUiRunnable(FrameCallback owner, Bitmap bitmap) {
          this.owner = owner;
          this.bitmap = bitmap;
      }

      @Override
      public void run() {
          owner.owner.owner.holder.addBitmap(bitmap);
      }
  }
