/*
 * Shows a short toast reading 发表失败 (publish failed) for any error that is left after login
 * recovery on the item-event stream.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.widget.tips.TipsToast;

class ErrorToastConsumer implements Consumer<Throwable> {
    final CommentPublishDialog dialog;

    ErrorToastConsumer(CommentPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Throwable throwable) {
        TipsToast.showShort("发表失败");
    }
}
