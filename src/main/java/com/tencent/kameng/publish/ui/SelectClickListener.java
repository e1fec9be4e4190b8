/*
 * On click, reports its bound media item to the adapter's current listener; the listener is read
 * at click time, and a null listener makes the click do nothing.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

import com.tencent.kameng.publish.media.MediaItem;

class SelectClickListener implements View.OnClickListener {

      final LocalGalleryTestActivity.MediaListAdapter owner;

      final MediaItem mediaItem;

      SelectClickListener(LocalGalleryTestActivity.MediaListAdapter owner, MediaItem mediaItem) {
          this.owner = owner;
          this.mediaItem = mediaItem;
      }

      @Override
      public void onClick(View v) {

          if (owner.listener != null) {
              owner.listener.onMediaClick(mediaItem);
          }
      }
  }
