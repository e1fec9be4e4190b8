/*
 * Retries a failed later page of comments when the list's network-error footer asks for a reload,
 * resuming from the last comment already loaded.
 */
package com.tencent.kameng.activity.message;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.tencent.kameng.bean.CommentInfo;

class CommentErrorReloadListener implements OnNetWorkErrorListener {
    final CommentLoadErrorHandler errorHandler;

     CommentErrorReloadListener(CommentLoadErrorHandler commentLoadErrorHandler) {
        this.errorHandler = commentLoadErrorHandler;
    }

    @Override
    public void reload() {
        // With no comments loaded there is no cursor to resume from, so the reload does nothing.
        if (this.errorHandler.callback.activity.commentList != null && this.errorHandler.callback.activity.commentList.size() > 0) {
            // The last comment's tipstime is the paging cursor handed to getdata for the next
            // page.
            this.errorHandler.callback.activity.getdata(((CommentInfo.CommentDataInfo.RetBean) this.errorHandler.callback.activity.commentList.get(this.errorHandler.callback.activity.commentList.size() - 1)).getComment().getTipstime());
        }
    }
}
