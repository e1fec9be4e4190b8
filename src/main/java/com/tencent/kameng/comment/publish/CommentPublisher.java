/*
 * Holds the state of one comment composer. initTarget or initReply sets the target, the optional
 * parent, the request builder, the hint and the cached draft; publish then sends the given key as
 * content and hands each result to PublishResultObserver. Drafts are stored in PublishContentCache
 * under the target and parent ids, so reopening the same target or reply restores the text. One of
 * the init methods must run before publish.
 */
package com.tencent.kameng.comment.publish;

import io.reactivex.Observable;

import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.comment.publish.request.PublishContent;
import com.tencent.kameng.comment.publish.request.PublishContentCache;
import com.tencent.kameng.comment.publish.request.PublishRequests;
import com.tencent.kameng.comment.request.Request;

public class CommentPublisher {

    /**
     * Null until an init method runs, which is what publish checks before building a request.
     */
    private Request.RequestBuilder<String, String, Comment.KamengPublish> publishType;

    private PublishContent draft;

    String targetId;

    String parentId;

    Comment.UserInfo replyUser;

    private String hint;

    private String extra;

    public Observable<Comment.KamengPublish> publish(final String publishKey) {
        if (publishType == null) {
            throw new IllegalStateException("use comment() or replay set publish type first");
        }

        return publishType.setContent(publishKey).build().asObservable()
                .doOnNext(new PublishResultObserver(this, publishKey));

    }

    public String getHint() {
        return hint;
    }

    public void initTarget(String targetId, String extra) {
        this.extra = extra;
        this.targetId = targetId;
        // Clearing the parent makes PublishResultObserver report a normal comment rather than a
        // reply.
        this.parentId = null;
        this.publishType = PublishRequests.newSimplePublish(targetId);
        this.hint = "说点好听的，鼓励下TA";
        this.draft = PublishContentCache.getInstance().get(targetId, null);
    }

    public void initReply(String targetId, String parentId, Comment.UserInfo replyUser, String extra) {
        this.extra = extra;
        this.targetId = targetId;
        this.parentId = parentId;
        // A null replyUser sends an empty user id and leaves the hint with an empty nick.
        this.publishType = PublishRequests.newPublish(targetId, parentId, replyUser != null ? replyUser.userid : "");
        this.hint = "回复@" + (replyUser != null ? replyUser.nick : "");
        this.replyUser = replyUser;
        this.draft = PublishContentCache.getInstance().get(targetId, parentId);
    }

    public CharSequence getDraftText() {
        return draft != null ? draft.text : null;
    }

    public void setDraftText(CharSequence draftText) {
        // The draft is created lazily and put again on every change, so the cache holds the latest
        // text for the current target and parent.
        if (draft == null) {
            draft = new PublishContent();
        }
        draft.text = draftText;
        PublishContentCache.getInstance().put(targetId, parentId, draft);
    }

    public String getTargetId() {
        return targetId;
    }

    public String getExtra() {
        return extra;
    }
}
