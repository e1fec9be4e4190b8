/*
 * Second subscriber on the dialog's shared item events. A CommentRecyclerAdapter event at position
 * 1 re-initialises the input controller, and all other events are ignored. Errors never reach it,
 * because its stream resumes as empty.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.functions.Consumer;

import com.tencent.kameng.comment.list.auth.CommentRecyclerAdapter;
import com.tencent.kameng.widget.recyclerview.ItemEvent;

class ItemTypeConsumer implements Consumer<ItemEvent> {
    final CommentPublishDialog dialog;

    ItemTypeConsumer(CommentPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(ItemEvent event) {
        if (event instanceof CommentRecyclerAdapter) {
            CommentRecyclerAdapter adapter = (CommentRecyclerAdapter) event;
            if (event.position == 1) {
                dialog.controller.initInput();
            }
        }
    }
}
