/*
 * Keeps the current user's comment id in one shared instance. load fetches the user record from
 * the comment API when a provider is already logged in, then follows the login provider stream.
 * CommentIdObserver copies each fetched userid into commentId, and LoginStateMapper decides for
 * each emission whether to request again or clear the id. Until load runs and a fetch succeeds,
 * getCommentId returns null.
 */
package com.tencent.kameng.comment.model;

import io.reactivex.Observable;
import io.reactivex.Observer;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ApiClient;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.comment.CommentApi;
import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.oauth.api.LoginService;
import com.tencent.kameng.oauth.api.OauthProvider;
import com.tencent.kameng.wxapi.WxApiManager;

public class CommentIdManager {

    private static CommentIdManager instance;

    /**
     * Package-private so CommentIdObserver and LoginStateMapper can write it directly; it is null
     * before the first successful fetch and after a logout.
     */
    String commentId;

    private boolean loaded = false;

    private Observer<Comment.User> commentIdObserver;

    /**
     * The openid, access token and login type all come from the given provider through
     * CommentListUtils, and MainThreadTransformer moves the request off the calling thread.
     */
    Observable<Comment.User> requestCommentId(OauthProvider provider) {

        return ServiceRegistry.getInstance().findComponent(ServiceProvider.class)
                .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                .create(CommentApi.class)
                .getUserInfo("117", CommentListUtils.getWxOpenId(provider), CommentListUtils.getWxAccessToken(provider), WxApiManager.appId, CommentListUtils.getWxLoginType(provider))
                .compose(new MainThreadTransformer<Comment.User>());
    }

    public static CommentIdManager getInstance() {
        if (instance == null) {
            instance = new CommentIdManager();
        }
        return instance;
    }

    public String getCommentId() {
        return commentId;
    }

    private CommentIdManager() {

    }


    public void load() {
        // Stops a second subscription to the provider stream; the flag is set before any request,
        // so calling load again does not retry a failed first fetch.
        if (loaded) {
            return;
        }
        // Both the first fetch and the login stream feed this one observer; under flatMap, an
        // error from any inner request reaches its onError and ends the stream subscription.
        commentIdObserver = new CommentIdObserver(this);
        loaded = true;

        LoginService service = ServiceRegistry.getInstance().findComponent(LoginService.class);
        OauthProvider provider = service.getCurrentProvider();
        if (provider.isLoggedIn()) {
            requestCommentId(provider).subscribe(commentIdObserver);
        }

        // Refetch on every login change; a logout clears the id.
        service.getProviderStream()
                .flatMap(new LoginStateMapper(this))
                .subscribe(commentIdObserver);
    }


}
