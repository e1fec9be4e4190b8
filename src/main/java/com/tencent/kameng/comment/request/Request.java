/*
 * Contract for an asynchronous request that emits its Result through an RxJava Observable and is
 * built from typed content by a builder.
 */
package com.tencent.kameng.comment.request;

import io.reactivex.Observable;

public interface Request<Result> {
    interface RequestBuilder<Content, Attach, Result> {
        RequestBuilder<Content, Attach, Result> setContent(Content content);
        Request<Result> build();
    }

    Observable<Result> asObservable();
}
