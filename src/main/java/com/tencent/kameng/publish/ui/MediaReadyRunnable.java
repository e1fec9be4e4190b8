/*
 * If mediaList is non-empty, loads the first media, then binds the listeners and starts observing
 * the view model; a null or empty list does nothing.
 */
package com.tencent.kameng.publish.ui;

class MediaReadyRunnable implements Runnable {

      final MediaPickCallback owner;

      MediaReadyRunnable(MediaPickCallback owner) {
          this.owner = owner;
      }

      @Override
      public void run() {

          if (null != owner.activity.mediaList && owner.activity.mediaList.size() != 0) {
              owner.activity.loadFirstMedia();
              owner.activity.bindListeners();
              owner.activity.observeViewModel();
          }
      }
  }
