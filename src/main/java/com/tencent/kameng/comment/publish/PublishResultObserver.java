/*
 * Validates each publish response and broadcasts it on RxBus as a CommentHelper built from the
 * publisher's target, reply user and parent, marked as either a normal comment or a reply.
 */
package com.tencent.kameng.comment.publish;

import android.util.Log;

import io.reactivex.functions.Consumer;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.comment.list.auth.CommentHelper;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.logging.api.Logger;
import com.tencent.rxcommond.RxBus;

class PublishResultObserver implements Consumer<Comment.KamengPublish> {

    final CommentPublisher holder;
    final String publishKey;

    PublishResultObserver(CommentPublisher holder, String publishKey) {
        this.holder = holder;
        this.publishKey = publishKey;
    }

    @Override
    public void accept(Comment.KamengPublish KamengPublish) {
        CommentHelper helper = new CommentHelper();
        helper.commentId = holder.targetId;
        helper.userInfo = holder.replyUser;
        helper.publish = KamengPublish;

        // Throwing inside doOnNext turns a response missing either data layer into a stream error,
        // so nothing is posted in that case.
        if (KamengPublish.data == null || KamengPublish.data.data == null) {
            ServiceRegistry.getInstance().findComponent(Logger.class)
                    .log(Log.WARN, "comment publish fail %s", publishKey);
            throw new IllegalStateException("publish fail");
        }

        // A set parentId means initReply was used, so the helper carries that parent and is marked
        // as a reply.
        if (holder.parentId == null) {
            helper.viewType = CommentHelper.TYPE_NORMAL;
        } else {
            helper.parentId = holder.parentId;
            helper.viewType = CommentHelper.TYPE_REPLY;
        }
        RxBus.getInstance().post(helper);
    }
}
