/*
 * Builds comment list view holders by matching viewType against two layout resource ids.
 * base_comment_item_layout yields a CommentHolder and base_comment_item_with_replay yields a
 * SubCommentHolder, each inflated from the parent's context without attaching to the parent. Any
 * other viewType returns null.
 */
package com.tencent.kameng.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.kameng.comment.list.view.CommentHolder;
import com.tencent.kameng.comment.list.view.SubCommentHolder;
import com.tencent.kameng.widget.recyclerview.BaseViewHolder;
import com.tencent.kameng.widget.recyclerview.ViewHolderFactory;

final class CommentViewHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (viewType == R.layout.base_comment_item_layout) {
            View viw = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_comment_item_layout, parent, false);
            holder = new CommentHolder(viw);
        }else if(R.layout.base_comment_item_with_replay == viewType){
            View viw = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_comment_item_with_replay, parent, false);
            holder = new SubCommentHolder(viw);
        }
        return holder;
    }
}
