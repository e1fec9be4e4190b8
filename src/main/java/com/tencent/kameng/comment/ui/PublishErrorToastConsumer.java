package com.tencent.kameng.comment.ui;

import com.tencent.kameng.widget.tips.TipsToast;

class PublishErrorToastConsumer implements b.a.d.e<Throwable> {

    final CommentListActivity activity;

    PublishErrorToastConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Throwable throwable) {
        TipsToast.showShort("发表失败");
    }
}
