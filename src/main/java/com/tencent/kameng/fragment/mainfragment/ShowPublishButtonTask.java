/*
 * UI-thread task that swaps the upload display for a failure view and wires up its retry button.
 * It carries a full set of publish arguments, the same set HomePublishReceiver receives. The retry
 * listener receives this task itself, which gives it access to all of them.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.widget.TextView;

import com.tencent.kameng.helper.UploadDialog;
import com.tencent.kameng.publish.media.MediaItem;

import java.util.List;

class ShowPublishButtonTask implements Runnable {
    final HomeFragment fragment;
    final MediaItem publishItem;
    final List imageList, tagList;
    final String topicId, topicName;
    final boolean denyFlag;
    final String content;
    final String from;
    final String button;
    final String mode;
    final String pkPostId;
    final String pkPostTitle;
    final int pkActype;

    ShowPublishButtonTask(
            HomeFragment fragment,
            MediaItem publishItem,
            List imageList,
            List tagList,
            String topicId,
            String topicName,
            boolean denyFlag,
            String content,
            String from,
            String button,
            String mode,
            String pkPostId,
            String pkPostTitle,
            int pkActype) {
        this.fragment = fragment;
        this.publishItem = publishItem;
        this.imageList = imageList;
        this.tagList = tagList;
        this.topicId = topicId;
        this.topicName = topicName;
        this.denyFlag = denyFlag;
        this.content = content;
        this.from = from;
        this.button = button;
        this.mode = mode;
        this.pkPostId = pkPostId;
        this.pkPostTitle = pkPostTitle;
        this.pkActype = pkActype;
    }

    @Override
    public void run() {
        // showUploadFailure anchors the failure view on fragment.homeline and returns the retry
        // TextView.
        TextView again = UploadDialog.getInstance().showUploadFailure(
                fragment.getActivity(), fragment.homeline);
        // When no TextView comes back, no listener is set and nothing else happens.
        if (null != again) {
            again.setOnClickListener(new RetryPublishListener(this));
        }
    }
}
