/*
 * Error side of a publish. Any Throwable reaching doOnError is shown as a short failure toast,
 * without looking at the error itself.
 */
package com.tencent.kameng.comment.ui.publish;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class PublishErrorHandler implements io.reactivex.functions.Consumer<Throwable> {
    final CommentPoster owner;

    PublishErrorHandler(CommentPoster owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable error) {
        TipsToast.showShort(owner.owner.getString(R.string.publish_fail));
    }
}
