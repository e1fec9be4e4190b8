/*
 * Carries a finished publish request inside the app through LocalBroadcastManager. sendPublish
 * packs the cover, the image and sticker lists, the topic, the post text and the source fields
 * into one Intent under the BroadcastConstants keys. PublishBroadcastReceiver reads the same keys
 * back and hands them to its subclass's onPublish. A receiver gets a send only if it was
 * registered through registerReceiver beforehand, and it is unregistered by passing the same
 * instance. Each call goes through the application context's LocalBroadcastManager, so delivery
 * stays within this process.
 */
package com.tencent.kameng.publish.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.kameng.publish.media.MediaItem;

import java.io.Serializable;
import java.util.List;

public class PublishPostBroadcastManager {


    /**
     * Lazily created singleton. InstanceHolder is initialised on the first call, and JVM class
     * initialisation makes that creation happen once, even across threads.
     */
    public static PublishPostBroadcastManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PublishPostBroadcastManager() {
    }

    /**
     * A null receiver is ignored. Using the application context means every caller reaches the
     * same LocalBroadcastManager, and the filter matches only ACTION_IMAGE_PUBLISH.
     */
    public void registerReceiver(Context context, PublishBroadcastReceiver receiver) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver,
                    new IntentFilter(BroadcastConstants.ACTION_IMAGE_PUBLISH));
        }
    }

    public void unregisterReceiver(Context context, PublishBroadcastReceiver receiver) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
        }
    }

    /**
     * The lists are cast to Serializable to pick that putExtra overload. Callers must pass a
     * Serializable implementation such as ArrayList or the cast throws ClassCastException, while
     * null lists pass the cast. sendBroadcast queues the Intent and returns, so onPublish runs
     * later, not inside this call.
     */
    public void sendPublish(Context context, MediaItem cover,
                            List<MediaItem> images,
                            List<MediaItem> stickers,
                            String topicId,
                            String post,
                            boolean readySave,
                            String outPath,
                            String fromChannel,
                            String fromButton,
                            String fromMode,
                            String pkPostId,
                            String pkPostTitle,
                            int fromActType) {
        Intent intent = new Intent(BroadcastConstants.ACTION_IMAGE_PUBLISH);
        intent.putExtra(BroadcastConstants.KEY_COVER, cover);
        intent.putExtra(BroadcastConstants.KEY_IMAGES, (Serializable) images);
        intent.putExtra(BroadcastConstants.KEY_STICKERS, (Serializable) stickers);
        intent.putExtra(BroadcastConstants.KEY_POST, post);
        intent.putExtra(BroadcastConstants.KEY_TOPIC, topicId);
        intent.putExtra(BroadcastConstants.KEY_ALREADY_SAVE, readySave);
        intent.putExtra(BroadcastConstants.KEY_COVER_PATH, outPath);
        intent.putExtra(BroadcastConstants.KEY_FROM_CHANNEL, fromChannel);
        intent.putExtra(BroadcastConstants.KEY_FROM_BUTTON, fromButton);
        intent.putExtra(BroadcastConstants.KEY_FROM_MODE, fromMode);
        intent.putExtra(BroadcastConstants.KEY_FROM_PK_POST_ID, pkPostId);
        intent.putExtra(BroadcastConstants.KEY_FROM_PK_POST_TITLE, pkPostTitle);
        intent.putExtra(BroadcastConstants.KEY_FROM_ACTYPE, fromActType);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static abstract class PublishBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_IMAGE_PUBLISH is handled; any other action returns without calling
            // onPublish.
            if (!BroadcastConstants.ACTION_IMAGE_PUBLISH.equals(intent.getAction()) || intent == null) {
                return;
            }
            MediaItem cover = (MediaItem) intent.getSerializableExtra(BroadcastConstants.KEY_COVER);
            // Unchecked casts: element types are not verified here, so a list holding another type
            // would fail only later, when an element is used.
            List<MediaItem> images = (List<MediaItem>) intent.getSerializableExtra(BroadcastConstants.KEY_IMAGES);
            List<MediaItem> stickers = (List<MediaItem>) intent.getSerializableExtra(BroadcastConstants.KEY_STICKERS);
            String topic = intent.getStringExtra(BroadcastConstants.KEY_TOPIC);
            String post = intent.getStringExtra(BroadcastConstants.KEY_POST);
            String coverPath = intent.getStringExtra(BroadcastConstants.KEY_COVER_PATH);
            String fromChannel = intent.getStringExtra(BroadcastConstants.KEY_FROM_CHANNEL);
            String fromButton = intent.getStringExtra(BroadcastConstants.KEY_FROM_BUTTON);
            String fromMode = intent.getStringExtra(BroadcastConstants.KEY_FROM_MODE);
            String pkPostId = intent.getStringExtra(BroadcastConstants.KEY_FROM_PK_POST_ID);
            String pkPostTitle = intent.getStringExtra(BroadcastConstants.KEY_FROM_PK_POST_TITLE);
            // Missing extras fall back to 0 for actype and false for readySave. Missing strings
            // and objects come back null.
            int actype = intent.getIntExtra(BroadcastConstants.KEY_FROM_ACTYPE, 0);
            boolean readySave = intent.getBooleanExtra(BroadcastConstants.KEY_ALREADY_SAVE, false);
            // The argument order must match onPublish's parameters. For example, the value stored
            // under KEY_COVER_PATH is passed as outPath, the seventh argument.
            onPublish(cover, images, stickers, topic, post, readySave, coverPath, fromChannel, fromButton,fromMode,pkPostId,pkPostTitle, actype);
        }

        /**
         * Subclasses implement this to act on a publish. It runs from onReceive, which
         * LocalBroadcastManager calls on the main thread.
         */
        protected abstract void onPublish(MediaItem cover, List<MediaItem> images, List<MediaItem> stickers, String topic, String post,
                                          boolean readySave,
                                          String outPath,
                                          String fromChannel,
                                          String fromButton,
                                          String fromMode,
                                          String pkPostId,
                                          String pkPostTitle,
                                          int actype);
    }


    private static class InstanceHolder {
        private static final PublishPostBroadcastManager INSTANCE = new PublishPostBroadcastManager();

    }

}
