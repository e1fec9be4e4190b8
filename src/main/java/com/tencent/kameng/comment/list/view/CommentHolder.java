/*
 * Binds one comment to a list row: a circular avatar, the nick, the content, the time, and a
 * praise star and count that are hidden on the user's own comments. A reply to a user is rendered
 * as HTML with the target's name styled apart from the text. Row clicks and praise clicks are
 * turned into events the holder emits: code 1 for a row click and code 2 for a praise click. The
 * praise path passes a login check and an own-comment filter first.
 */
package com.tencent.kameng.comment.list.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.comment.CommentFormatter;
import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.widget.recyclerview.BaseViewHolder;

import java.util.concurrent.TimeUnit;

public class CommentHolder extends BaseViewHolder<CommentItem> {
    private SimpleDraweeView headView; //头像
    private TextView nameText; //姓名
    private TextView timeText; //评论时间
    private ImageView starIcon;
    private TextView contentText; //评论内容
    /**
     * Container for the star and count, and the click target for praising; it is set to GONE on
     * own comments.
     */
    private View praisedView;
    private TextView starCountText;

    public CommentHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void init() {
        super.init();
        headView = (SimpleDraweeView) itemView.findViewById(R.id.item_comment_head);
        starIcon = (ImageView) itemView.findViewById(R.id.item_star);
        praisedView = itemView.findViewById(R.id.item_praised);
        starCountText = (TextView) itemView.findViewById(R.id.item_star_num);
        contentText = (TextView) itemView.findViewById(R.id.item_comment_content);
        nameText = (TextView) itemView.findViewById(R.id.item_comment_name);
        timeText = (TextView) itemView.findViewById(R.id.item_comment_time);
        // The same drawable serves as placeholder and failure image, so a missing or broken avatar
        // looks the same; the 1.0 ratio keeps the circle round.
        headView.setHierarchy(com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(itemView.getResources())
                .setRoundingParams(com.facebook.drawee.generic.RoundingParams.asCircle())
                .setPlaceholderImage(R.drawable.kameng)
                .setFailureImage(R.drawable.kameng)
                .setDesiredAspectRatio(1.0F)
                .build());
        // Subscriptions are made once per holder in init, not on each bind, so click handlers read
        // the current item at click time.
        bindClicks();
    }

    private void bindClicks() {
        // throttleFirst passes the first click and drops any other within the next 200 ms.
        com.jakewharton.rxbinding2.view.RxView.clicks(itemView).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new StarClickConsumer(this));
        // flatMap swaps each click for the login observable, so the chain goes on only for what
        // that observable emits; observeOn makes emitEvent run on the main thread whatever thread
        // login emits on.
        com.jakewharton.rxbinding2.view.RxView.clicks(praisedView)
                .flatMap(new LoginFunction(this))
                .filter(new NotPraisedPredicate(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PraiseClickConsumer(this));
    }

    /**
     * Picks the selected or unselected drawable according to CommentListUtils.isPraised for this
     * item.
     */
    private void updateStarIcon(CommentItem item, int selectedId, int unSelectedId) {
        if (CommentListUtils.isPraised(itemView.getContext(), item)) {
            starIcon.setImageResource(selectedId);
        } else {
            starIcon.setImageResource(unSelectedId);
        }
    }

    @Override
    protected void onBindData(CommentItem commentItem) {
        // Assumes userInfo is non-null on every bound item.
        headView.setImageURI(commentItem.userInfo.head);
        nameText.setText(commentItem.userInfo.nick);
        //设置评论内容
        if (commentItem.toUserInfo != null) {
            // Both arguments are HTML-encoded, so user text with characters such as < or & shows
            // literally; for example nick a<b and content hi render as 回复@a<b：hi. A null content
            // becomes the text null through String.valueOf.
            contentText.setText(Html.fromHtml(String.format("<font color=\"#333333\">回复</font><font color=\"#7c7c7c\">%1$s</font><font color=\"#333333\">%2$s</font>",
                    TextUtils.htmlEncode("@" + commentItem.toUserInfo.nick + "："), TextUtils.htmlEncode(String.valueOf(commentItem.content)))));
        } else {
            contentText.setText(commentItem.content);
        }
        //设置评论时间
        timeText.setText(CommentFormatter.formatTime(commentItem.time * 1000L));
        //设置点赞标记
        if (!CommentListUtils.isOwnComment(commentItem)) {
            praisedView.setVisibility(View.VISIBLE);
            updateStarIcon(commentItem, R.drawable.star_select, R.drawable.start_unselected);
            // The count is passed to the formatter as the decimal string of praise.
            starCountText.setText(CommentFormatter.formatCount(String.valueOf(commentItem.praise)));
        } else {
            praisedView.setVisibility(View.GONE);
        }
    }
}
