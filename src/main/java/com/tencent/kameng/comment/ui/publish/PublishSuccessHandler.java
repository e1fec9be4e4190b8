/*
 * Success side of a publish. It builds a comment_post report from the publisher and the dialog
 * fields, then clears the box, hides the keyboard, shows a success toast and dismisses the dialog.
 */
package com.tencent.kameng.comment.ui.publish;

import android.text.TextUtils;

import com.tencent.kameng.R;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.comment.publish.SoftInputUtils;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.widget.tips.TipsToast;

class PublishSuccessHandler implements io.reactivex.functions.Consumer<Comment.KamengPublish> {
    final CommentPoster owner;

    PublishSuccessHandler(CommentPoster owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Comment.KamengPublish publish) {
        // 发布成功
        EventParams params = new EventParams();
        params.put("post_id", owner.owner.publisher.getTargetId());
        // The author field is added only when the publisher's extra text is non-empty.
        if (!TextUtils.isEmpty(owner.owner.publisher.getExtra())) {
            params.put("authoruser_uin", owner.owner.publisher.getExtra());
        }
        params.put("from", owner.owner.source);
        // The title comes from the nested response content and is left out when the response or
        // any inner level is null.
        if (publish != null && publish.data != null && publish.data.data != null) {
            params.put("post_title", publish.data.data.content);
        }
        params.put("topic_id", owner.owner.topicId);
        params.put("topic_name", owner.owner.topicName);
        params.put("actype", owner.owner.actionType);
        EventReporter.report(owner.owner.host.getHostActivity(), "comment_post", params);
        // Because the box is cleared before dismiss, onDismiss saves an empty draft and the next
        // open starts blank.
        owner.owner.contentEditText.setText("");
        SoftInputUtils.hideSoftInput(owner.owner.host.getHostActivity(), owner.owner.contentEditText);
        TipsToast.showShort(owner.owner.getString(R.string.publish_success));
        owner.owner.dismiss();

    }

}
