/*
 * Forwards each extracted frame bitmap to the UI thread of the activity reached through
 * owner.owner, wrapped in a FrameUiRunnable; the duration argument is dropped and never passed on.
 */
package com.tencent.kameng.publish.ui;

import android.graphics.Bitmap;

class FrameCallback implements LocalGalleryTestActivity.PairConsumer<Bitmap, Integer> {

      /**
       * 拥有者
       */
      final VideoSelectListener owner;

      FrameCallback(VideoSelectListener owner) {
          this.owner = owner;
      }

      @Override
      public void accept(Bitmap bitmap, Integer duration) {

          owner.owner.activity.runOnUiThread(new FrameUiRunnable(this, bitmap));
      }
  }
