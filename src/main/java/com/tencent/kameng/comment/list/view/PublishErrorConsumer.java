/*
 * Shows the publish_fail toast when the publish chain errors; as a doOnError step it leaves the
 * error to carry on downstream.
 */
package com.tencent.kameng.comment.list.view;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.widget.tips.TipsToast;

class PublishErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final PublishFunction publishFunction;

    PublishErrorConsumer(PublishFunction publishFunction) {
        this.publishFunction = publishFunction;
    }

    @Override
    public void accept(Throwable throwable) {
        TipsToast.showShort(publishFunction.publishController.getStringRes(R.string.publish_fail));

    }
}
