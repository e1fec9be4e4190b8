/*
 * Keeps comment counts in the works list current. When a comment count changes, it finds the work
 * with that pid, stores the new count under the pid and redraws the works list.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.helper.CommentInfoFinder;

class MyWorksCommentReceiver extends CommentPublishBroadcastManager.CommentPublishBroadcastReceiver {
    final MyWorksFragment fragment;

    MyWorksCommentReceiver(MyWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onCommentCountChanged(String pid, String count) {
        ItemHomeRecomendInfo info = CommentInfoFinder.findByPid(fragment.works, pid);
        // A pid not in the works list, or a work without comment data, changes nothing.
        if (null != info && null != info.comment_data) {
            info.comment_data.put(pid, count);
            fragment.worksAdapter.notifyDataSetChanged();
        }
    }
}
