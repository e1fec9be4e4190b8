/*
 * Fills the activity's six view fields from the given view tree by id, using ButterKnife's
 * findRequiredViewAsType. That call fails with a message naming the field when a view is missing
 * or has another type. unbind nulls those fields and then the stored target, so each binding can
 * be released only once.
 */
package com.tencent.kameng.comment.ui;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.list.view.CommentListView;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> implements Unbinder {

	protected T target;

	public CommentListActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mRootClt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_comment_list_root, "field 'mRootClt'", ConstraintLayout.class);
		target.mBackIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_comment_list_back_iv, "field 'mBackIv'", ImageView.class);
		target.mTitleTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_comment_list_top_title_txt, "field 'mTitleTxt'", TextView.class);
		target.commentListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_comment_list_comment_recycler_view, "field 'commentListView'", CommentListView.class);
		target.mSendIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_comment_list_send, "field 'mSendIv'", ImageView.class);
		target.mContentTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.activity_comment_list_publish_content, "field 'mContentTxt'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Because target is cleared at the end of unbind, a second call fails here with
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRootClt = null;
		target.mBackIv = null;
		target.mTitleTxt = null;
		target.commentListView = null;
		target.mSendIv = null;
		target.mContentTxt = null;

		this.target = null;
	}
}
