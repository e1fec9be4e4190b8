/*
 * Retries a failed later page of comments when the list's network-error footer asks for a reload,
 * paging on from the last loaded comment; CommentNetErrorShower installs it.
 */
package com.tencent.kameng.activity.message;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.tencent.kameng.bean.CommentInfo;

class CommentReloadListener implements OnNetWorkErrorListener {
    final CommentNetErrorShower errorShower;

     CommentReloadListener(CommentNetErrorShower commentNetErrorShower) {
        this.errorShower = commentNetErrorShower;
    }

    @Override
    public void reload() {
        // An empty or null commentList has no cursor, so the reload is skipped.
        if (this.errorShower.callback.activity.commentList != null && this.errorShower.callback.activity.commentList.size() > 0) {
            // The last comment's tipstime is passed to getdata as the cursor for the next page.
            this.errorShower.callback.activity.getdata(((CommentInfo.CommentDataInfo.RetBean) this.errorShower.callback.activity.commentList.get(this.errorShower.callback.activity.commentList.size() - 1)).getComment().getTipstime());
        }
    }
}
