/*
 * Forwards a click on a bound view to CommentActivity.onClick, relying on ButterKnife's
 * DebouncingOnClickListener base to drop rapid repeat clicks before doClick hands the view on.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentActivityFirstClickListener extends DebouncingOnClickListener {
    final CommentActivity target;
    final CommentActivity_ViewBinding binding;


     CommentActivityFirstClickListener(CommentActivity_ViewBinding commentActivity_ViewBinding, CommentActivity commentActivity) {
        this.binding = commentActivity_ViewBinding;
        this.target = commentActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
