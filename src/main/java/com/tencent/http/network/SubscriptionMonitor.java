package com.tencent.http.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;

import b.a.k_2;

import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class SubscriptionMonitor {

    b.a.k.a_2<Integer> subject = b.a.k.a_2.m();
    SubscriptionManager.OnSubscriptionsChangedListener listener;

    private k_2<Integer> observable;

    public SubscriptionMonitor(Context context) {

        subject.a(new SubscriptionDisposer(this, context));
        observable = k_2.a(new SubscriptionCallable(this, context)).a(b.a.a.b.a_2.a()).f(2L, TimeUnit.SECONDS).d();

    }

    public k_2<Integer> getObservable() {
        return observable;
    }
}
