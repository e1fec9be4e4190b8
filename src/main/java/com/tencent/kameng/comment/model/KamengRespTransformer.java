/*
 * Applies one pipeline to Kameng responses: subscription runs on the io scheduler, errors get
 * their stack traces printed, and each item is checked by RespResultConsumer, whose thrown
 * exception turns a non-success code into a stream error.
 */
package com.tencent.kameng.comment.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import com.tencent.kameng.comment.model.pojo.Comment;

public class KamengRespTransformer<T extends Comment.KamengBaseResp> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnError(new ErrorPrintConsumer(this))
                .doOnNext(new RespResultConsumer(this));
    }
}
