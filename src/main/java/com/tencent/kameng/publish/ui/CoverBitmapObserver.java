/*
 * Shows a cover bitmap from a LiveData source in the media edit screen's default image view.
 */
package com.tencent.kameng.publish.ui;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.view.View;

class CoverBitmapObserver implements Observer<Bitmap> {

      final MediaEditActivity activity;

      CoverBitmapObserver(MediaEditActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onChanged(Bitmap bitmap) {

          // Only the first non-null bitmap is kept: once thumbnail is set, later values change
          // nothing, and a null value never sets or clears it.
          if (null != bitmap && null == activity.thumbnail) {
              activity.thumbnail = bitmap;
              activity.mDefaultIv.setVisibility(View.VISIBLE);
              activity.mDefaultIv.setImageBitmap(activity.thumbnail);
          }
      }
  }
