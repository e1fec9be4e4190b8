package com.tencent.kameng.comment.request;

import b.a.k_2;

public interface Request<Result> {
    interface RequestBuilder<Content, Attach, Result> {
        RequestBuilder<Content, Attach, Result> setContent(Content content);
        Request<Result> build();
    }

    k_2<Result> asObservable();
}
