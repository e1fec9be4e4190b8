package com.tencent.kameng.comment.model;

import b.a.k_2;
import b.a.o;
import b.a.p;

import com.tencent.kameng.comment.model.pojo.Comment;

public class KamengRespTransformer<T extends Comment.KamengBaseResp> implements p<T, T> {

    @Override
    public o<T> a(k_2<T> upstream) {
        return upstream.b(b.a.j.a_2.b())
                .a(new ErrorPrintConsumer(this))
                .b(new RespResultConsumer(this));
    }
}
