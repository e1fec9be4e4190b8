/*
 * Observer of thumbnail lists on the edit screen whose onChanged does nothing; attaching it keeps
 * the observed LiveData active without reacting to any list.
 */
package com.tencent.kameng.publish.ui;

import android.arch.lifecycle.Observer;

import com.tencent.kameng.publish.thumbnailslider.ThumbnailItem;

import java.util.List;

class ThumbnailsIgnoreObserver implements Observer<List<ThumbnailItem>> {

      final MediaEditActivity activity;

      ThumbnailsIgnoreObserver(MediaEditActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onChanged(List<ThumbnailItem> thumbnailItems) {
      }
  }
