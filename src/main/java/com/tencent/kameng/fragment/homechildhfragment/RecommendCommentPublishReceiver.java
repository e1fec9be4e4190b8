/*
 * Listens for published-comment broadcasts. It writes the new comment count into the matching
 * recommend item, then redraws the list.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.helper.CommentInfoFinder;

class RecommendCommentPublishReceiver extends CommentPublishBroadcastManager.CommentPublishBroadcastReceiver {
    final HomeRecommendFragment fragment;

    RecommendCommentPublishReceiver(HomeRecommendFragment homeRecommendFragment) {
        this.fragment = homeRecommendFragment;
    }

    @Override
    protected void onCommentCountChanged(String itemId, String commentCount) {
        // Searches the fragment's recommendList by item id. No match, or an item without a comment
        // map, leaves the list untouched.
        ItemHomeRecomendInfo reco = CommentInfoFinder.findByPid(this.fragment.recommendList, itemId);
        if (reco != null && reco.comment_data != null) {
            // The count is stored in the item's comment map with the item id as its key.
            // listAdapter is static, so the redraw goes through the shared adapter instance.
            reco.comment_data.put(itemId, commentCount);
            HomeRecommendFragment.listAdapter.notifyDataSetChanged();
        }
    }
}
