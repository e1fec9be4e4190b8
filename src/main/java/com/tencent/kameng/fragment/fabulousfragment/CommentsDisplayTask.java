/*
 * Applies one page of comment results to CommentFragment on the UI thread. A non-empty page makes
 * the list visible, with page 0 replacing the adapter data and later pages appending to it.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import android.view.View;

import com.tencent.kameng.bean.FabulousCommentInfo;

class CommentsDisplayTask implements Runnable {
    final CommentCallback parent;
    final FabulousCommentInfo.FabulousDataCommentInfo data;

    CommentsDisplayTask(CommentCallback parent, FabulousCommentInfo.FabulousDataCommentInfo data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void run() {

        if (data != null && data.getRet() != null) {
            if (data.getRet().size() > 0) {
                parent.fragment.canContentView.setVisibility(View.VISIBLE);
                parent.fragment.error.setVisibility(View.GONE);
                parent.fragment.animationView.cancelAnimation();
                // Recorded only for non-empty pages, so onLoadMore compares against the latest
                // non-empty size.
                parent.fragment.lastPageSize = data.getRet().size();
                if (parent.fragment.page == 0) {
                    parent.fragment.commentAdapter.setData(data.getRet());
                    parent.fragment.canContentView.refreshComplete(10);
                } else {
                    //添加数据到adapter
                    parent.fragment.commentAdapter.addAll(data.getRet());
                    parent.fragment.canContentView.refreshComplete(10);
                }
            }

        }
        // Fewer than 10 items, or no data, marks the end; for example, 4 items on page 2 are
        // appended and then the no-more footer is shown.
        if (data == null || data.getRet() == null
                || data.getRet().size() < 10) {
            parent.fragment.canContentView.setNoMore(true);
        }

        // Only an empty first page shows the nothing view; null data leaves the list and empty
        // views as they were.
        if (parent.fragment.page == 0 && data != null && data.getRet() != null
                && data.getRet().size() <= 0) {
            parent.fragment.canContentView.setVisibility(View.GONE);
            parent.fragment.nothing.setVisibility(View.VISIBLE);
        }
    }
}
