/*
 * Runs after the login refresh emits a provider. The provider is ignored and the original request
 * observable is returned, so flatMap resubscribes and sends the request again.
 */
package com.tencent.kameng.comment.list.auth;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

import com.tencent.kameng.oauth.api.OauthProvider;

class RetryAfterRefreshMapper implements Function {
    final TokenRetryMapper owner;

    RetryAfterRefreshMapper(TokenRetryMapper owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object bean) {
        return retryRequest((OauthProvider) bean);
    }

    public ObservableSource retryRequest(OauthProvider bean) {
        return owner.source;
    }
}
