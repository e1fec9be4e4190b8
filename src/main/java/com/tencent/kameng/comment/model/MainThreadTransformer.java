package com.tencent.kameng.comment.model;

import b.a.k_2;
import b.a.o;
import b.a.p;

public class MainThreadTransformer<T> implements p<T, T> {
    @Override
    public o<T> a(k_2<T> upstream) {
        return upstream.b(b.a.j.a_2.b());
    }
}
