package com.tencent.kameng.activity.main;

import io.reactivex.Observer;

class PermissionObserver implements Observer {

    final MainActivity activity;

    PermissionObserver(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void onNext(Object o) {
        onPermissionResult((Boolean) o);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    public void onPermissionResult(Boolean permission) {

    }
}
