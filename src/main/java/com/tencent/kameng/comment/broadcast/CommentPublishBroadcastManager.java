/*
 * Relays comment-count changes across the app through Android's in-process LocalBroadcastManager.
 * Senders call sendCommentCount with an id and a count string. Listeners extend the nested
 * abstract receiver and pass it to register, then get the id and count back through
 * onCommentCountChanged. The action string and extra keys are private, which ties both sides to
 * this class. A single lazily created instance holds no state, and receivers passed to register
 * should later be passed to unregister.
 */
package com.tencent.kameng.comment.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class CommentPublishBroadcastManager {
    private static final String KAMENG_COMMENT_COUNT_CHANGE_BRAODCAST =
            "kameng.comment.count.change";
    private static final String KAMENG_COMMENT_COUNT = "kameng_comment_count";
    private static final String KAMENG_COMMENT_ID = "kameng_comment_id";

    /**
     * Holder idiom: the JVM initialises INSTANCE once, on the first call to getInstance, with no
     * explicit locking.
     */
    private static class InstanceHolder {
        private static final CommentPublishBroadcastManager INSTANCE =
                new CommentPublishBroadcastManager();
    }

    public static CommentPublishBroadcastManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CommentPublishBroadcastManager() {

    }

    /**
     * 注册接收评论数变化的广播
     *
     * @param context   调用该方法的上下文
     * @param broadcastReceiver 接收通知的广播
     */
    public void register(Context context, CommentPublishBroadcastReceiver broadcastReceiver) {
        // A null receiver is ignored rather than handed to LocalBroadcastManager.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver,
                    new IntentFilter(KAMENG_COMMENT_COUNT_CHANGE_BRAODCAST));
        }
    }

    /**
     * 解注册接收评论数变化的广播
     *
     * @param context   调用该方法的上下文
     * @param broadcastReceiver 接收通知的广播
     */
    public void unregister(Context context, CommentPublishBroadcastReceiver broadcastReceiver) {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Both values travel as String extras. The count is never parsed, so receivers get exactly the
     * string that was sent, null included.
     */
    public void sendCommentCount(Context context, String id, String commentCount) {
        Intent intent = new Intent(KAMENG_COMMENT_COUNT_CHANGE_BRAODCAST);
        intent.putExtra(KAMENG_COMMENT_ID, id);
        intent.putExtra(KAMENG_COMMENT_COUNT, commentCount);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public abstract static class CommentPublishBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (KAMENG_COMMENT_COUNT_CHANGE_BRAODCAST.equals(intent.getAction())
                    && intent != null) {
                // An extra that is absent comes back as null from getStringExtra.
                onCommentCountChanged(intent.getStringExtra(KAMENG_COMMENT_ID),
                        intent.getStringExtra(KAMENG_COMMENT_COUNT));
            }
        }

        protected abstract void onCommentCountChanged(String id, String commentCount);
    }
}
