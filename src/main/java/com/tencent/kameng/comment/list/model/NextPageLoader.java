/*
 * Builds the request for the refresh direction at subscription time. While the model's hasPrevious
 * is true, it calls the same reply API as FirstPageLoader, differing only in sending topCursor as
 * the cursor, and maps the result through NextPageMapper2. Otherwise it returns an empty stream,
 * so refresh completes with no page and the success consumer does not run.
 */
package com.tencent.kameng.comment.list.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ApiClient;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.comment.CommentApi;
import com.tencent.kameng.comment.list.CommentListUtils;
import com.tencent.kameng.comment.model.MainThreadTransformer;
import com.tencent.kameng.oauth.api.LoginService;
import com.tencent.kameng.oauth.api.OauthProvider;
import com.tencent.kameng.wxapi.WxApiManager;

import java.util.concurrent.Callable;

class NextPageLoader implements Callable {
    final CommentListModel2 model;
    NextPageLoader(CommentListModel2 model){
        this.model=model;
    }
    @Override
    public Object call() {
        return loadNextPage();
    }


    public ObservableSource<? extends CommentPage> loadNextPage() {
        Observable comment;
        // The flag and cursor are read here, at subscription through Observable.defer, so a
        // refresh issued before any page has set topCursor sends the model's initial empty cursor.
        if (model.hasPrevious) {
            ServiceProvider provider = ServiceRegistry.getInstance().findComponent(ServiceProvider.class);
            OauthProvider oauthProvider = ServiceRegistry.getInstance().findComponent(LoginService.class).getCurrentProvider();
            comment = provider.getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE).create(CommentApi.class)
                    .getCommentReplies(
                            model.parentId,//parentId
                            "117",
                            model.topCursor,
                            "1",
                            10,
                            model.targetId,
                            CommentListUtils.getWxOpenId(oauthProvider),
                            CommentListUtils.getWxAccessToken(oauthProvider),
                            WxApiManager.appId,
                            CommentListUtils.getWxLoginType(oauthProvider))
                    .compose(new MainThreadTransformer())
                    .subscribeOn(Schedulers.io())
                    .map(new NextPageMapper2(NextPageLoader.this));
        } else {
            comment = Observable.empty();
        }
        return comment;
    }
}
