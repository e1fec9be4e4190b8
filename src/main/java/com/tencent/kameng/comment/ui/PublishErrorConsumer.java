package com.tencent.kameng.comment.ui;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.widget.tips.TipsToast;

class PublishErrorConsumer implements b.a.d.e<Throwable> {

    final PublishFunction parent;

    PublishErrorConsumer(PublishFunction parent) {
        this.parent = parent;
    }

    @Override
    public void a(Throwable throwable) {
        TipsToast.showShort(parent.activity.getString(R.string.publish_fail));
    }
}
