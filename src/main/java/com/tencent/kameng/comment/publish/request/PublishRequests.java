/*
 * Request objects for the comment service's write calls, which go to CommentApi.replyArticle,
 * replyComment or likeComment. Each is made by a builder from a static factory, and its
 * asObservable defers to OauthRequestCall. That call checks login, then isValid, then applyOauth
 * to copy credentials into the request, then createObservable to build the API call from the
 * request's fields. The builder sets the content fields once; the credential fields are rewritten
 * on each subscription.
 */
package com.tencent.kameng.comment.publish.request;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DeviceInfo;
import com.tencent.base.network.ApiClient;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.comment.CommentApi;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.comment.request.Request;
import com.tencent.kameng.oauth.api.LoginService;
import com.tencent.kameng.oauth.api.OauthProvider;
import com.tencent.kameng.qqapi.QQOauthInfo;
import com.tencent.kameng.wxapi.WxApiManager;
import com.tencent.kameng.wxapi.WxOauthInfo;

import java.util.ArrayList;
import java.util.List;

public class PublishRequests {

    /**
     * Shared base for the three request types: the final fields come from the builder and the
     * mutable fields hold the login credentials that applyOauth writes.
     */
    abstract static class PublishBaseRequest<T extends Comment.KamengBaseResp> implements Request<T> {

        protected final String targetId;
        protected final String authorUin;
        protected final String source;
        protected final List<String> tags2;
        protected final String content2;

        protected int tokenHash;
        protected String openId, accessToken;
        protected int loginType;


        /**
         * The tags list is assigned by reference, so the request and its builder share the same
         * list object.
         */
        public PublishBaseRequest(RequestBuilder builder) {
            targetId = builder.targetId;
            content2 = builder.content;
            authorUin = builder.authorUin;
            source = builder.source;
            tags2 = builder.tags;
        }

        protected abstract Observable<T> createObservable();

        protected abstract boolean isValid();

        /**
         * Resets openId, accessToken and tokenHash first, so a request subscribed again never
         * keeps the previous account's values in them.
         */
        protected void applyOauth(LoginService service) {
            openId = null;
            accessToken = null;
            tokenHash = 0;

            OauthProvider provider = service.getCurrentProvider();

            // Any provider type other than "wx_login" takes the else branch and its account is
            // cast to QQOauthInfo.
            if ("wx_login".equals(provider.getType())) {
                WxOauthInfo auth = (WxOauthInfo) provider.getAccount();
                openId = auth.getData().openid;
                accessToken = auth.getData().access_token;
                tokenHash = computeHash(accessToken);
                loginType = 1;

            } else {
                // On this path only tokenHash is filled; openId and accessToken stay null.
                QQOauthInfo auth = (QQOauthInfo) provider.getAccount();
                tokenHash = computeHash(auth.accessToken);
            }
        }

        @Override
        public Observable<T> asObservable() {
            // Observable.defer runs OauthRequestCall.call on every subscription, so the login
            // state and credentials are read at subscribe time, not when the request is built.
            return Observable.defer(new OauthRequestCall(this));
        }

        /**
         * Collects the fields the request constructors copy; each setter returns this so calls can
         * be chained, and tags starts as an empty list.
         */
        abstract static class RequestBuilder<T> implements Request.RequestBuilder<String, String, T> {
            String targetId, authorUin, source;
            List<String> tags = new ArrayList<>();
            String subject, content;

            @Override
            public RequestBuilder<T> setContent(String content) {
                this.content = content;
                return this;
            }

            public RequestBuilder<T> setTargetId(String targetId) {
                this.targetId = targetId;
                return this;
            }

            public RequestBuilder<T> setSource(String source) {
                this.source = source;
                return this;
            }

            public RequestBuilder<T> setSubject(String subject) {
                this.subject = subject;
                return this;
            }

        }

    }

    /**
     * Private type that is reachable only through newSimplePublish; it sends targetId, content,
     * author uin and the credential fields to replyArticle.
     */
    private static class SimplePublishRequest extends PublishBaseRequest<Comment.KamengPublish> {

        public SimplePublishRequest(SimplePublishRequestBuilder builder) {
            super(builder);
        }

        @Override
        protected Observable<Comment.KamengPublish> createObservable() {

            return ServiceRegistry.getInstance().findComponent(ServiceProvider.class)
                    .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE).create(CommentApi.class)
                    .replyArticle("put", "117", "0", targetId, content2, authorUin,
                            tokenHash, openId, accessToken, WxApiManager.appId, loginType);
        }

        @Override
        protected boolean isValid() {
            // Only targetId is required; a null or empty id makes OauthRequestCall emit a
            // PublishException.
            return !TextUtils.isEmpty(targetId);
        }

        private static class SimplePublishRequestBuilder extends RequestBuilder {

            @Override
            public Request build() {
                return new SimplePublishRequest(this);
            }
        }

    }

    /**
     * Like the simple request, but it also sends source and the subject taken from the builder to
     * replyComment.
     */
    public static class PublishRequest extends PublishBaseRequest<Comment.KamengPublish> {

        private String subject2;

        public PublishRequest(PublishRequestBuilder builder) {
            super(builder);
            this.subject2 = builder.subject;
        }

        @Override
        protected Observable<Comment.KamengPublish> createObservable() {
            return ServiceRegistry.getInstance().findComponent(ServiceProvider.class)
                    .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                    .create(CommentApi.class)
                    .replyComment(source, "put", "117", "0", targetId,
                            content2, subject2, authorUin, tokenHash, openId, accessToken,
                            WxApiManager.appId, loginType);
        }

        @Override
        protected boolean isValid() {
            // Both targetId and source must be non-empty.
            return !TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(source);
        }

        public static class PublishRequestBuilder extends RequestBuilder {

            @Override
            public Request build() {
                return new PublishRequest(this);
            }
        }
    }

    /**
     * Like or unlike call that sends the device id from DeviceInfo.getUniqueId() together with the
     * praise type.
     */
    public static class PraiseRequest extends PublishBaseRequest<Comment.KamengPraise> {

        private int praiseType;

        public PraiseRequest(PraiseRequestBuilder builder) {
            super(builder);
            praiseType = builder.praiseType;
        }

        @Override
        protected Observable<Comment.KamengPraise> createObservable() {
            return ServiceRegistry.getInstance().findComponent(ServiceProvider.class)
                    .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                    .create(CommentApi.class)
                    .likeComment(source, "put", "117", targetId, DeviceInfo.getUniqueId(),
                            loginType, tokenHash, openId, accessToken, WxApiManager.appId, praiseType);
        }

        @Override
        protected boolean isValid() {
            // Always true, so only the login check can stop this request before the network call.
            return true;
        }

        public static class PraiseRequestBuilder extends RequestBuilder {
            private int praiseType = 0; // default to be like

            public PraiseRequestBuilder setPraiseType(int praiseType) {
                this.praiseType = praiseType;
                return this;
            }

            @Override
            public Request<Comment.KamengPraise> build() {
                return new PraiseRequest(this);
            }
        }
    }

    /**
     * Returns a builder with only targetId set; the caller adds content and calls build.
     */
    public static Request.RequestBuilder<String, String, Comment.KamengPublish> newSimplePublish(String targetId) {
        return new SimplePublishRequest.SimplePublishRequestBuilder().setTargetId(targetId);
    }

    public static Request.RequestBuilder<String, String, Comment.KamengPublish> newPublish(String targetId, String source,
                                                                   String subject) {
        return new PublishRequest.PublishRequestBuilder()
                .setTargetId(targetId)
                .setSource(source)
                .setSubject(subject);

    }

    /**
     * like == true gives praise type 0 and like == false gives 1.
     */
    public static Request.RequestBuilder<String, String, Comment.KamengPraise> newPraise(String target, String source, boolean like) {
        return new PraiseRequest.PraiseRequestBuilder()
                .setPraiseType(like ? 0 : 1)
                .setTargetId(target)
                .setSource(source);

    }


    // Hash of the access token that is sent along with each request
    private static int computeHash(String data) {
        // Starts at 2013; for each char, h grows by (h << 5 masked to 31 bits) plus the char code,
        // wrapping on int overflow, and the final mask keeps the result non-negative. For "a"
        // (code 97): 2013 + 64416 + 97 = 66526. An empty string returns 2013, and a null string
        // throws NullPointerException at length().
        int h;
        String text = data;
        h = 2013;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            h += (h << 5 & 0x7FFFFFFF) + text.charAt(i);
        }
        return h & 0x7FFFFFFF;
    }
}
