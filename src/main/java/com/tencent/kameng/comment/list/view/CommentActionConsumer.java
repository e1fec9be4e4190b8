/*
 * Handles item events on the dialog's main item subscription. A position 3 event opens a second
 * publish dialog, bound to the event's item and the same source id. Other positions do nothing
 * here.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;

class CommentActionConsumer implements Consumer<CommentRecyclerAdapter> {
    final CommentPublishDialog dialog;

    CommentActionConsumer(CommentPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(CommentRecyclerAdapter action) {
        if (action.position == 3) {
            CommentPublishDialog publishDialog = new CommentPublishDialog();
            publishDialog.bindItem(action.item, dialog.sourceId);
            CommentPublishDialog.show(dialog.getActivity(), publishDialog);
        } else if (action.position == 2) {
        }
    }
}
