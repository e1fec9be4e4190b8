/*
 * Keeps comment counts in LikeFragment's list in step with published comments. It finds the post
 * with the given pid in the fragment's posts, stores the new count in its comment_data, and
 * refreshes the whole adapter.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.helper.CommentInfoFinder;

class LikeCommentReceiver extends CommentPublishBroadcastManager.CommentPublishBroadcastReceiver {
    final LikeFragment fragment;

    LikeCommentReceiver(LikeFragment likeFragment) {
        this.fragment = likeFragment;
    }

    @Override
    protected void onCommentCountChanged(String pid, String count) {
        ItemHomeRecomendInfo info = CommentInfoFinder.findByPid(this.fragment.posts, pid);
        // An unknown pid, or an item without comment_data, is ignored and triggers no refresh.
        if (info != null && info.comment_data != null) {
            info.comment_data.put(pid, count);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
