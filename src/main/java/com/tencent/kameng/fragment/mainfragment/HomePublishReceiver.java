/*
 * Publish broadcast receiver for the home screen. Each broadcast first announces a MessageInfo on
 * the default EventBus. It then starts the actual publish by forwarding all thirteen arguments,
 * unchanged and in the same order, to HomeFragment.publishPost.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.publish.broadcast.PublishPostBroadcastManager;
import com.tencent.kameng.publish.media.MediaItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class HomePublishReceiver extends PublishPostBroadcastManager.PublishBroadcastReceiver {
    final HomeFragment fragment;

    HomePublishReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPublish(
            MediaItem publishItem,
            List<MediaItem> imageList,
            List<MediaItem> tagList,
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
        // The event is posted before publishPost is called, so subscribers are notified no matter
        // how the publish later ends.
        MessageInfo messageInfo = new MessageInfo("main", true);
        EventBus.getDefault().post(messageInfo);
        fragment.publishPost(
                publishItem,
                imageList,
                tagList,
                topicId,
                topicName,
                denyFlag,
                content,
                from,
                button,
                mode,
                pkPostId,
                pkPostTitle,
                pkActype);
    }
}
