package com.tencent.kameng.activity.main;

import b.a.q;

class PermissionObserver implements q {

    final MainActivity activity;

    PermissionObserver(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(b.a.b.b_2 disposable) {

    }

    @Override
    public void a_(Object o) {
        onPermissionResult((Boolean) o);
    }

    @Override
    public void a(Throwable e) {

    }

    @Override
    public void d_() {

    }

    public void onPermissionResult(Boolean permission) {

    }
}
