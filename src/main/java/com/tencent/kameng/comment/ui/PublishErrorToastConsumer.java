/*
 * Shows a fixed "发表失败" toast for any error that reaches the item click subscription after login
 * errors have been handled.
 */
package com.tencent.kameng.comment.ui;

import com.tencent.kameng.widget.tips.TipsToast;

class PublishErrorToastConsumer implements io.reactivex.functions.Consumer<Throwable> {

    final CommentListActivity activity;

    PublishErrorToastConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        TipsToast.showShort("发表失败");
    }
}
