/*
 * Moves from media editing to the sticker screen with the current media list, or shows a toast
 * when the total duration is too long.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

import com.tencent.kameng.widget.tips.TipsToast;

class NextClickListener implements View.OnClickListener {

      final MediaEditActivity activity;

      NextClickListener(MediaEditActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onClick(View v) {

          // The bound is 11000 ms and exclusive: a total of 10999 ms passes, while 11000 ms shows
          // the toast.
          if (activity.getTotalDuration() < 11 * 1000L) {

              MediaStickerAddActivity.startIntent(activity, activity.mediaList, activity.topicName,
                      activity.topicId, activity.openPath, activity.fromChannel, activity.fromButton,
                      activity.fromMode, activity.pkPostId, activity.pkPostTitle, activity.actype);
          } else {
              TipsToast.showShort("剪裁的图片时长太长了, 请控制在10S内");
          }
      }
  }
