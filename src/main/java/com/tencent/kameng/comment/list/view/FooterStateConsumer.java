/*
 * Passes each integer list state to the state view, then sets the footer text and icon; values not
 * handled below change only the state view.
 */
package com.tencent.kameng.comment.list.view;

import android.view.View;

import io.reactivex.functions.Consumer;

class FooterStateConsumer implements Consumer<Integer> {
    final CommentListView commentList;

    FooterStateConsumer(CommentListView commentList) {
        this.commentList = commentList;
    }

    @Override
    public void accept(Integer integer) {
        commentList.stateView.setState(integer);


        // 0 shows 评论为空 (empty) and hides the icon.
        if (integer == 0) {
            commentList.footerTips.setText("评论为空");
            commentList.footerIcon.setVisibility(View.GONE);
            return;
        }

        // 3 and 4 both show 已经加载全部 (all loaded).
        if (integer == 3 || integer == 4) {
            commentList.footerTips.setText("已经加载全部");
            commentList.footerIcon.setVisibility(View.GONE);
            return;
        }

        // -1 shows 加载失败 (load failed).
        if (integer == -1) {
            commentList.footerTips.setText("加载失败");
            commentList.footerIcon.setVisibility(View.GONE);
            return;
        }

        // 1 changes only the empty text to the all-loaded text. For example, 0 then 1 leaves
        // 已经加载全部 with the icon still hidden.
        if (integer == 1) {
            if ("评论为空".equals(commentList.footerTips.getText().toString())) {
                commentList.footerTips.setText("已经加载全部");
            }
            return;
        }
    }
}
