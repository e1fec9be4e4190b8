/*
 * Keeps the comment counts shown in post search results in step with the comment-publish
 * broadcast.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.helper.CommentInfoFinder;

class SearchPostCommentReceiver extends CommentPublishBroadcastManager.CommentPublishBroadcastReceiver {
    final SearchPostFragment fragment;

    SearchPostCommentReceiver(SearchPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onCommentCountChanged(String postID, String commentCount) {
        // The post is looked up by id in the fragment's resultPosts. A post that is not among the
        // current results, or that has no comment_data map, is ignored and nothing is redrawn.
        ItemHomeRecomendInfo info = CommentInfoFinder.findByPid(fragment.resultPosts, postID);
        if (info != null && info.comment_data != null) {
            info.comment_data.put(postID, commentCount);
            // The whole adapter is redrawn because only the post object, not its row position, is
            // known here.
            fragment.postAdapter.notifyDataSetChanged();
        }
    }
}
