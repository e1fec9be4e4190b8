package com.tencent.kameng.comment.list.auth;

import b.a.d.f;
import b.a.o;

import com.tencent.kameng.oauth.login.OauthProvider;

class RetryAfterRefreshMapper implements f {
    final TokenRetryMapper owner;

    RetryAfterRefreshMapper(TokenRetryMapper owner) {
        this.owner = owner;
    }

    @Override
    public Object a(Object bean) {
        return retryRequest((OauthProvider) bean);
    }

    public o retryRequest(OauthProvider bean) {
        return owner.source;
    }
}
