/*
 * Watches a storage permission request and does nothing on subscription, on any emitted value or
 * on completion. Only an error shows a short toast asking the user to turn on external storage
 * read/write permission in settings.
 */
package com.tencent.kameng.publish.image;

import com.tencent.kameng.widget.tips.TipsToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class PermissionObserver implements Observer<Boolean> {
    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Boolean result) {

    }

    @Override
    public void onError(Throwable throwable) {
        TipsToast.showShort("请在设置里打开外部存储读写权限，才能使用该功能");
    }

    @Override
    public void onComplete() {

    }
}
