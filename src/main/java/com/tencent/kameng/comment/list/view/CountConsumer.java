/*
 * Sets the dialog's top tips to the formatted reply count followed by 条评论 (comments), reaching the
 * dialog through the parent HeadItemConsumer.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.comment.CommentFormatter;

class CountConsumer implements Consumer<Long> {
    final HeadItemConsumer parent;

        CountConsumer(HeadItemConsumer itemConsumer) {
            this.parent = itemConsumer;
        }

        @Override
        public void accept(Long aLong) {
        parent.dialog.topTips.setText(CommentFormatter.formatCount(String.valueOf(aLong)) + "条评论");
    }
}
