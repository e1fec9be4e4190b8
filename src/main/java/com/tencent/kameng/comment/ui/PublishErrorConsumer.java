/*
 * Shows a short toast with the publish_fail string when a publish fails; because it is attached
 * through doOnError, the error still goes on downstream.
 */
package com.tencent.kameng.comment.ui;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.widget.tips.TipsToast;

class PublishErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    final PublishFunction parent;

    PublishErrorConsumer(PublishFunction parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Throwable throwable) {
        TipsToast.showShort(parent.activity.getString(R.string.publish_fail));
    }
}
