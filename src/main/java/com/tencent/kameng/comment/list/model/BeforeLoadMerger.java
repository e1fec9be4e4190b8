/*
 * Applies the same merge as AfterLoadMerger, but after refresh. CommentItem defines no equals, so
 * removeAll matches local comments by identity, not by id.
 */
package com.tencent.kameng.comment.list.model;

class BeforeLoadMerger implements io.reactivex.functions.Consumer<CommentPage> {
    final CommentListModel listModel;

    BeforeLoadMerger(CommentListModel listModel) {
        this.listModel = listModel;
    }

    @Override
    public void accept(CommentPage commentPage) {
        // 对本地的Comments根据条件进行去重
        listModel.getItems().removeAll(listModel.localComments.values());
        for (CommentItem item : listModel.getItems()) {
            listModel.localComments.remove(item.getCommentId());
        }
        listModel.getItems().addAll(listModel.localComments.values());
    }
}
