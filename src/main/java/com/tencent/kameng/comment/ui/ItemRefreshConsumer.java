/*
 * Handles events from the shared item stream. For a CommentRecyclerAdapter event at position 1, it
 * copies the publisher's hint and draft into the input field and then opens the input dialog.
 * Other event types and positions are ignored.
 */
package com.tencent.kameng.comment.ui;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.widget.recyclerview.ItemEvent;

class ItemRefreshConsumer implements io.reactivex.functions.Consumer<ItemEvent> {

    final CommentListActivity activity;

    ItemRefreshConsumer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ItemEvent event) {
        if (event instanceof CommentRecyclerAdapter) {
            CommentRecyclerAdapter adapter = (CommentRecyclerAdapter) event;

            if (event.position == 1) {
                activity.mContentTxt.setHint(activity.presenter.getPublisher().getHint());
                activity.mContentTxt.setText(activity.presenter.getPublisher().getDraftText());

                // The field is filled before the dialog opens, and filled again by refreshInput
                // after it is dismissed.
                activity.showInputDialog();
            }
        }
    }
}
