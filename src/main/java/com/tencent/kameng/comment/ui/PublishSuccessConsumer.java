/*
 * Runs after a successful publish. It reports a "comment_post" event with the target id, the
 * publisher's extra as author uin, the published content when the response has it, and the
 * activity's topic id, topic name and action type. It then clears the input and shows the success
 * toast.
 */
package com.tencent.kameng.comment.ui;

import android.text.TextUtils;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.widget.tips.TipsToast;

class PublishSuccessConsumer implements io.reactivex.functions.Consumer<Comment.KamengPublish> {

    final PublishFunction parent;

    PublishSuccessConsumer(PublishFunction parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Comment.KamengPublish kamengPublish) {

        EventParams params = new EventParams();
        params.put("post_id", parent.activity.publisher.getTargetId());
        if (!TextUtils.isEmpty(parent.activity.publisher.getExtra())) params.put("authoruser_uin",
                parent.activity.publisher.getExtra());
        // Each level is checked for null, so a partial response just leaves out post_title.
        if (kamengPublish != null && kamengPublish.data != null && kamengPublish.data.data != null) {
            params.put("post_title", kamengPublish.data.data.content);
        }
        params.put("topic_id", parent.activity.topicId);
        params.put("topic_name", parent.activity.topicName);
        params.put("actype", parent.activity.actionType);
        EventReporter.report(parent.activity, "comment_post", params);

        // With the text cleared, a send click that follows without new input publishes nothing.
        parent.activity.mContentTxt.setText("");
        TipsToast.showShort(parent.activity.getString(R.string.publish_success));
    }
}
