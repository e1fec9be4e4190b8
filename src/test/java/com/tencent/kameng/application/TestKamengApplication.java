package com.tencent.kameng.application;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric 启动清单里的 KamengApplication 时用这个类 (名字是 Test + 应用类):
 * JVM 里没有 Fresco 的 so, SoLoader 先进入测试模式。
 */
public class TestKamengApplication extends KamengApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
