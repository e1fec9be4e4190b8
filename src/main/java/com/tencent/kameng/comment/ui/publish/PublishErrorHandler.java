package com.tencent.kameng.comment.ui.publish;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class PublishErrorHandler implements b.a.d.e<Throwable> {
    final CommentPoster owner;

    PublishErrorHandler(CommentPoster owner) {
        this.owner = owner;
    }

    @Override
    public void a(Throwable error) {
        TipsToast.showShort(owner.owner.getString(R.string.publish_fail));
    }
}
