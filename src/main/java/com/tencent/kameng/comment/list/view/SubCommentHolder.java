/*
 * Extends the comment row with up to two reply lines and a more-replies link. Each reply is drawn
 * as the replier's nick and text, plus a "回复@target" part when it replies to someone other than
 * the parent. Clicks on any of the three views emit event code 3.
 */
package com.tencent.kameng.comment.list.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.list.model.CommentItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A comment view holder which even support show sub comments
 */

public class SubCommentHolder extends CommentHolder {
    private TextView firstSubComment; //子评论－1
    private TextView secondSubComment; //子评论－2
    private TextView moreSubComment;

    public SubCommentHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void init() {
        super.init();
        firstSubComment = (TextView) itemView.findViewById(R.id.sub_comment_1);
        secondSubComment = (TextView) itemView.findViewById(R.id.sub_comment_2);
        moreSubComment = (TextView) itemView.findViewById(R.id.sub_comment_more);
        // throttleLast passes only the last click in each 200 ms window, at the end of that
        // window.
        com.jakewharton.rxbinding2.view.RxView.clicks(firstSubComment)
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .subscribe(new FirstSubCommentConsumer(this));
        com.jakewharton.rxbinding2.view.RxView.clicks(secondSubComment)
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .subscribe(new SecondSubCommentConsumer(this));
        com.jakewharton.rxbinding2.view.RxView.clicks(moreSubComment)
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .subscribe(new MoreSubCommentConsumer(this));
    }

    @Override
    protected void onBindData(CommentItem item) {
        // The parent row is bound first, so the avatar, content and praise views match this item.
        super.onBindData(item);

        // parentId is compared with each reply's parentId to tell direct replies from replies to
        // another reply.
        String parentId = item != null ? item.id : "";

        // replay must be non-null; an empty list hides all three views.
        List<CommentItem> subItems = item.replay;
        // For example, two loaded replies with replays 5 show 总共5条回复 >; with replays 2, or fewer
        // than two loaded, the link is hidden.
        if (subItems.size() < 2 || item.replays <= 2) {
            moreSubComment.setVisibility(View.GONE);
        } else {
            moreSubComment.setVisibility(View.VISIBLE);
            moreSubComment.setText("总共" + item.replays + "条回复 >");
        }

        if (subItems.size() > 1) {
            CommentItem secondSubItem = subItems.get(1);
            String secondSubParentId = secondSubItem != null ? secondSubItem.parentId : "";
            secondSubComment.setVisibility(View.VISIBLE);
            // A direct reply shows nick：content. Otherwise it shows nick：回复@target：content, and a
            // missing toUserInfo gives "@：".
            if (parentId.equals(secondSubParentId)) {
                secondSubComment.setText(Html.fromHtml(String.format("<font color=\"#7c7c7c\">%1$s</font><font color=\"#333333\">%2$s</font>",
                        TextUtils.htmlEncode(secondSubItem.userInfo.nick + "："), TextUtils.htmlEncode(String.valueOf(secondSubItem.content)))));
            } else {
                secondSubComment.setText(Html.fromHtml(String.format("<font color=\"#7c7c7c\">%1$s</font><font color=\"#333333\">回复</font><font color=\"#7c7c7c\">%2$s</font><font color=\"#333333\">%3$s</font>",
                        TextUtils.htmlEncode(secondSubItem.userInfo.nick + "："), TextUtils.htmlEncode("@" + (secondSubItem.toUserInfo != null ? secondSubItem.toUserInfo.nick : "") + "："), TextUtils.htmlEncode(String.valueOf(secondSubItem.content)))));
            }
        } else {
            secondSubComment.setVisibility(View.GONE);
        }

        // The first reply uses the same rules as the second; the two views are set independently,
        // so their order does not matter.
        if (subItems.size() > 0) {
            CommentItem firstSubItem = subItems.get(0);
            String firstSubParentId = firstSubItem != null ? firstSubItem.parentId : "";
            firstSubComment.setVisibility(View.VISIBLE);
            if (parentId.equals(firstSubParentId)) {
                firstSubComment.setText(Html.fromHtml(String.format("<font color=\"#7c7c7c\">%1$s</font><font color=\"#333333\">%2$s</font>",
                        TextUtils.htmlEncode(firstSubItem.userInfo.nick + "："), TextUtils.htmlEncode(String.valueOf(firstSubItem.content)))));
            } else {
                firstSubComment.setText(Html.fromHtml(String.format("<font color=\"#7c7c7c\">%1$s</font><font color=\"#333333\">回复</font><font color=\"#7c7c7c\">%2$s</font><font color=\"#333333\">%3$s</font>",
                        TextUtils.htmlEncode(firstSubItem.userInfo.nick + "："), TextUtils.htmlEncode("@" + (firstSubItem.toUserInfo != null ? firstSubItem.toUserInfo.nick : "") + "："), TextUtils.htmlEncode(String.valueOf(firstSubItem.content)))));
            }
        } else {
            firstSubComment.setVisibility(View.GONE);
        }
    }
}
