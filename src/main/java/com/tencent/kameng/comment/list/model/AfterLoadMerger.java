/*
 * Runs after loadMore. It takes locally inserted comments out of the list, forgets those whose id
 * now appears among the list items, and appends the rest to the end.
 */
package com.tencent.kameng.comment.list.model;

class AfterLoadMerger implements io.reactivex.functions.Consumer<CommentPage> {
    final CommentListModel listModel;

    AfterLoadMerger(CommentListModel listModel) {
        this.listModel = listModel;
    }

    @Override
    public void accept(CommentPage commentPage) {
        listModel.getItems().removeAll(listModel.localComments.values());
        // Suppose local comment c9 is remembered. If the list holds a server copy with id c9, c9
        // leaves localComments and is not appended again; otherwise c9 goes back at the end.
        for (CommentItem item : listModel.getItems()) {
            listModel.localComments.remove(item.getCommentId());
        }
        listModel.getItems().addAll(listModel.localComments.values());
    }
}
