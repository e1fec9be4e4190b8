/*
 * ViewModel base whose onCleared is final and only calls onClear, so subclasses place their
 * cleanup in onClear.
 */
package com.tencent.kameng.widget;

import android.arch.lifecycle.ViewModel;

/**
 * ViewModel 基类，销毁时统一走 onClear 清理
 */
public class BaseViewModel extends ViewModel {

    @Override
    protected final void onCleared() {
        onClear();
    }

    //清理
    protected void onClear() {
    }
}
