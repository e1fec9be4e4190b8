/*
 * Builds the request for the next older page of replies at subscription time. It reads the model's
 * hasNext and bottomCursor, asks the registered ServiceProvider for a CommentApi and passes the
 * current login's WeChat credentials. The response goes through FirstPageMapper2, which writes the
 * new cursor and flag back into the same model. When hasNext is false it returns an empty stream
 * that completes at once without a page.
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

/**
 *每页评论列表加载器
 */
class FirstPageLoader implements Callable {
    final CommentListModel2 model;
    FirstPageLoader(CommentListModel2 model){
        this.model=model;
    }

    @Override
    public Object call() {
        //首次最新评论的流
        return loadFirstPage();
    }

    public ObservableSource<CommentPage> loadFirstPage() {
        Observable comment;
        // hasNext is set by whichever mapper handled the last response, so after a page that
        // reports no next page, later calls take the empty branch.
        if (model.hasNext) { //分页评论列表加载

            //从注册器中取得提供实例
            ServiceProvider provider = ServiceRegistry.getInstance().findComponent(ServiceProvider.class);
            // Credentials are looked up for every request, so a change of login between pages is
            // picked up on the next load.
            OauthProvider oauthProvider = ServiceRegistry.getInstance().findComponent(LoginService.class).getCurrentProvider();
            // The page size is 10. subscribeOn moves the subscription, and so the network call,
            // onto the IO scheduler wherever it sits in the chain. The mapper then updates the
            // shared model before the page is emitted.
            comment = provider.getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                    .create(CommentApi.class)
                    .getCommentReplies(
                            model.parentId,   //评论父id
                            "117",    //数据类型
                            model.bottomCursor,     //游标标识
                            "1",
                            10,      //每次获取条数
                            model.targetId,  //评论对象ID
                            CommentListUtils.getWxOpenId(oauthProvider),   //wxuserid
                            CommentListUtils.getWxAccessToken(oauthProvider),  //accessToken
                            WxApiManager.appId,
                            CommentListUtils.getWxLoginType(oauthProvider)) //微信登录类型
                    .compose(new MainThreadTransformer())
                    .subscribeOn(Schedulers.io())
                    .map(new FirstPageMapper2(FirstPageLoader.this)); //模型数据转换
        } else {
            comment = Observable.empty();
        }
        return comment;
    }

}
