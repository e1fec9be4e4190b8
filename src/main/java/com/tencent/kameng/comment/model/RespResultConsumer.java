/*
 * Checks the code of each Kameng response passing through KamengRespTransformer. Success is
 * logged; an oauth failure logs the user out and fails the stream with LoginException; any other
 * code fails it with a CommentException carrying that code.
 */
package com.tencent.kameng.comment.model;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.oauth.api.LoginException;
import com.tencent.kameng.oauth.api.LoginService;
import com.tencent.log.LogService;

class RespResultConsumer implements io.reactivex.functions.Consumer {
    final KamengRespTransformer transformer;

    RespResultConsumer(KamengRespTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Raw Consumer, so an item that is not a KamengBaseResp fails with ClassCastException.
        Comment.KamengBaseResp result = (Comment.KamengBaseResp) o;
        checkResult(result);
    }

    public void checkResult(Comment.KamengBaseResp result) throws LoginException {
        // 401 is matched first, so it yields LoginException and never CommentException: code 401
        // logs out, code 13 throws CommentException(13), and code 0 passes.
        if (result.code == Comment.BaseResp.KAMENG_OAUTH_ERROR) {
            ServiceRegistry.getInstance().findComponent(LoginService.class)
                    .getCurrentProvider()
                    .logout();
            ServiceRegistry.getInstance().findComponent(LogService.class)
                    .log(5, "comment", "comment oauth fail %s", result.message);
            throw new LoginException("comment logout");
        } else if (result.code != Comment.BaseResp.SUCCESS) {
            ServiceRegistry.getInstance().findComponent(LogService.class)
                    .log(5, "comment", "comment fail %s", result.message);
            throw new CommentException(result.code);
        } else {
            ServiceRegistry.getInstance().findComponent(LogService.class)
                    .log(5, "comment", "comment success %s", result);
        }
    }
}
