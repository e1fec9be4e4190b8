package com.tencent.kameng.comment.model;

import io.reactivex.Observable;
import io.reactivex.Observer;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.NetworkConfig;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.comment.CommentApi;
import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.oauth.login.LoginService;
import com.tencent.kameng.oauth.login.OauthProvider;
import com.tencent.kameng.wxapi.WxApiManager;

public class CommentIdManager {

    private static CommentIdManager instance;

    String commentId;

    private boolean loaded = false;

    private Observer<Comment.User> commentIdObserver;

    Observable<Comment.User> requestCommentId(OauthProvider provider) {

        return ServiceRegistry.getInstance().findComponent(ServiceProvider.class)
                .getService(NetworkConfig.getDefault(), FetchPolicy.IMMEDIATE)
                .create(CommentApi.class)
                .getUserInfo("117", CommentListUtils.getOpenId(provider), CommentListUtils.getAccessToken(provider), WxApiManager.appId, CommentListUtils.getLoginType(provider))
                .a(new MainThreadTransformer<>());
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
        if (loaded) {
            return;
        }
        commentIdObserver = new CommentIdObserver(this);
        loaded = true;

        LoginService service = ServiceRegistry.getInstance().findComponent(LoginService.class);
        OauthProvider provider = service.getOauth();
        if (provider.isLogin()) {
            requestCommentId(provider).subscribe(commentIdObserver);
        }

        // Refetch on every login change; a logout clears the id.
        service.observeOauth()
                .b(new LoginStateMapper(this))
                .b(commentIdObserver);
    }


}
