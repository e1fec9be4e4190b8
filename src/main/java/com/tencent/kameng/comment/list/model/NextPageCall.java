/*
 * Performs the request behind CommentSource.refresh. It makes the same call as FirstPageCall but
 * sends owner.firstCursor and maps through NextPageMapper, which moves firstCursor. Once hasMore
 * is false it completes empty without a request. The WeChat credentials are null, with type 0,
 * unless the current provider is a logged-in "wx_login" one.
 */
package com.tencent.kameng.comment.list.model;

import io.reactivex.Observable;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ApiClient;
import com.tencent.kameng.comment.CommentApi;
import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.model.MainThreadTransformer;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.oauth.api.LoginService;
import com.tencent.kameng.oauth.api.OauthProvider;
import com.tencent.kameng.wxapi.WxApiManager;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;

class NextPageCall implements java.util.concurrent.Callable<io.reactivex.ObservableSource<? extends CommentPage>> {
    final CommentSource owner;

    NextPageCall(CommentSource owner) {
        this.owner = owner;
    }

    @Override
    public io.reactivex.ObservableSource<? extends CommentPage> call() {
        return fetchNextPage();
    }

    public io.reactivex.ObservableSource<? extends CommentPage> fetchNextPage() {
        if (!owner.hasMore) {
            return Observable.empty();
        }
        ServiceProvider sp = ServiceRegistry.getInstance().findComponent(ServiceProvider.class);
        LoginService service = ServiceRegistry.getInstance()
                .findComponent(LoginService.class);
        OauthProvider bean = service.getCurrentProvider();
        // hasMore is shared with the loadMore path, so a final page reported on either path stops
        // both.
        return sp.getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                .create(CommentApi.class)
                .getArticleComments(owner.target, "117", "o", owner.firstCursor, "1", 10, 2, 0,
                        0, CommentListUtils.getWxOpenId(bean), CommentListUtils.getWxAccessToken(bean), WxApiManager.appId, CommentListUtils.getWxLoginType(bean))
                .compose(new MainThreadTransformer<Comment.KamengCommentList>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new NextPageMapper(this));
    }
}
