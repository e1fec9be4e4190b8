/*
 * Receives comment-publish broadcasts for ShowImgActivity. It finds the item whose pid matches,
 * records the new count in that item's comment_data under the same id, and shows the count in
 * itemShowCommentNum.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.comment.broadcast.CommentPublishBroadcastManager;
import com.tencent.kameng.helper.CommentInfoFinder;

class CommentPublishReceiver extends CommentPublishBroadcastManager.CommentPublishBroadcastReceiver {
    final ShowImgActivity activity;

    CommentPublishReceiver(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCommentCountChanged(String poiId, String commentCount) {
        ItemHomeRecomendInfo itemHomeRecomendInfo = CommentInfoFinder.findByPid(activity.itemList, poiId);
        if ((itemHomeRecomendInfo != null) && (itemHomeRecomendInfo.comment_data != null)) {
            itemHomeRecomendInfo.comment_data.put(poiId, commentCount);
            // A null count is still written to the map, but the displayed number is left
            // unchanged.
            if (commentCount != null) {
                activity.itemShowCommentNum.setText(commentCount);
            }
        }
    }
}
