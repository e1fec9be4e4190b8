/*
 * When the reply-count stream fails, sets the dialog's top tips to the plain title 评论 (comment)
 * instead of a count.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

class CountErrorConsumer implements Consumer<Throwable> {
    final HeadItemConsumer parent;

        CountErrorConsumer(HeadItemConsumer itemConsumer) {
            this.parent = itemConsumer;
        }

        @Override
        public void accept(Throwable throwable) {
        parent.dialog.topTips.setText("评论");
    }
}
