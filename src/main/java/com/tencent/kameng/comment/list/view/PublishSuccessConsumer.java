/*
 * Runs once for each successful publish. It reports a comment_post event built from the publisher
 * and controller fields, then clears the field, hides the keyboard and shows the publish_success
 * toast.
 */
package com.tencent.kameng.comment.list.view;

import android.text.TextUtils;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.oauth.report.EventParams;
import com.tencent.kameng.oauth.report.EventReporter;
import com.tencent.kameng.comment.publish.SoftInputUtils;
import com.tencent.kameng.widget.tips.TipsToast;

class PublishSuccessConsumer implements io.reactivex.functions.Consumer<Comment.KamengPublish> {
    final PublishFunction publishFunction;

    PublishSuccessConsumer(PublishFunction publishFunction) {
        this.publishFunction = publishFunction;
    }

    @Override
    public void accept(Comment.KamengPublish publish) {
        EventParams eventParams = new EventParams();
        eventParams.put("post_id", publishFunction.publishController.publisher.getTargetId());
        // authoruser_uin is added only when the publisher's extra is non-empty.
        if (!TextUtils.isEmpty(publishFunction.publishController.publisher.getExtra()))
            eventParams.put("authoruser_uin", publishFunction.publishController.publisher.getExtra());
        eventParams.put("from", publishFunction.publishController.from);
        // post_title is left out unless the response has the full publish.data.data path.
        if (publish != null && publish.data != null && publish.data.data != null)
            eventParams.put("post_title", publish.data.data.content);
        eventParams.put("topic_id", publishFunction.publishController.topicId);
        eventParams.put("topic_name", publishFunction.publishController.topicName);
        // actype is the actionType given in setPublishArgs.
        eventParams.put("actype", publishFunction.publishController.actionType);
        EventReporter.report(publishFunction.publishController.host.getHostActivity(), "comment_post", eventParams);
        // Clearing the field means the next send with no new text hits the empty check in
        // PublishFunction.
        publishFunction.publishController.editText.setText("");
        SoftInputUtils.hideSoftInput(publishFunction.publishController.host.getHostActivity(), publishFunction.publishController.editText);
        TipsToast.showShort(publishFunction.publishController.getStringRes(R.string.publish_success));
    }

}
