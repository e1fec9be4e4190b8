/*
 * Receives comment-count broadcasts, writes the new count into the matching post of the concern
 * fragment's list, then redraws the adapter so the row shows it.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.helper.CommentInfoFinder;

class CommentPublishReceiver extends CommentPublishBroadcastManager.CommentPublishBroadcastReceiver {
    final HomeConcernFragment fragment;

    CommentPublishReceiver(HomeConcernFragment homeConcernFragment) {
        fragment = homeConcernFragment;
    }

    @Override
    protected void onCommentCountChanged(String pid, String commentCount) {
        ItemHomeRecomendInfo itemInfo = CommentInfoFinder.findByPid(fragment.dataList, pid);
        // Posts not found in dataList, or with no comment_data map, are skipped and the adapter is
        // not redrawn; the map is keyed by the post id.
        if (itemInfo != null && itemInfo.comment_data != null) {
            itemInfo.comment_data.put(pid, commentCount);
            fragment.recommendAdapter.notifyDataSetChanged();
        }
    }
}
