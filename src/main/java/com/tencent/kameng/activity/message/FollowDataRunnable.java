/*
 * Applies one page of follow notifications to FollowActivity on the UI thread. A non-empty page
 * shows the list, hides the error panel, stops its animation and calls bindNotifies. It then
 * stores the page as messageData and fills the adapter from activity.items: replacing the data on
 * page 1, appending on later pages. A page with fewer than 10 entries turns loading more off. An
 * empty first page replaces the list with the nothing view.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import com.tencent.kameng.bean.MessageChallengeInfo;

class FollowDataRunnable implements Runnable {
    final FollowRequestCallback parent;
    private final MessageChallengeInfo.MessageChallengeDataInfo info;

    FollowDataRunnable(FollowRequestCallback parent, MessageChallengeInfo.MessageChallengeDataInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        if (info != null && info.getNotifies() != null && info.getNotifies().size() > 0) {

            parent.activity.canContentView.setVisibility(View.VISIBLE);
            parent.activity.error.setVisibility(View.GONE);
            parent.activity.animationView.cancelAnimation();

            parent.activity.bindNotifies(info);

            parent.activity.messageData = info;
            if (parent.activity.pageIndex == 1) {
                parent.activity.followAdapter.setData(parent.activity.items);
                parent.activity.canContentView.refreshComplete(10);
            } else {
                parent.activity.followAdapter.addAll(parent.activity.items);
                parent.activity.canContentView.refreshComplete(10);
            }
        }

        // Example: 7 entries sets no more; exactly 10 leaves loading more on; a null page counts
        // as zero entries.
        if (info == null || info.getNotifies() == null || info.getNotifies().size() < 10) {
            parent.activity.canContentView.setNoMore(true);
        }

        if (parent.activity.pageIndex == 1
                && (info == null || info.getNotifies() == null || info.getNotifies().size() <= 0)) {
            //没有数据
            parent.activity.canContentView.refreshComplete(10);
            parent.activity.canContentView.setVisibility(View.GONE);
            parent.activity.nothing.setVisibility(View.VISIBLE);
        }
    }
}
