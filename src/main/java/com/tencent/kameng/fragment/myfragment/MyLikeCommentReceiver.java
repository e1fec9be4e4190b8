/*
 * Keeps comment counts in the liked list current. When a comment count changes, it finds the item
 * with that pid, stores the new count under the pid and redraws the list.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.helper.CommentInfoFinder;

class MyLikeCommentReceiver extends CommentPublishBroadcastManager.CommentPublishBroadcastReceiver {
    final MyLikeFragment fragment;

    MyLikeCommentReceiver(MyLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onCommentCountChanged(String pid, String count) {
        ItemHomeRecomendInfo info = CommentInfoFinder.findByPid(fragment.items, pid);
        // A pid not in the list, or an item without comment data, changes nothing.
        if (null != info && null != info.comment_data) {
            info.comment_data.put(pid, count);
            fragment.itemAdapter.notifyDataSetChanged();
        }
    }
}
