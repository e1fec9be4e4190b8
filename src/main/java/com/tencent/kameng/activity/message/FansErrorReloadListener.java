/*
 * Retries the fans request by calling FansMyActivity.getdata when the list's error footer asks for
 * a reload; FansLoadErrorHandler installs it.
 */
package com.tencent.kameng.activity.message;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class FansErrorReloadListener implements OnNetWorkErrorListener {
    final FansLoadErrorHandler errorHandler;

     FansErrorReloadListener(FansLoadErrorHandler fansLoadErrorHandler) {
        this.errorHandler = fansLoadErrorHandler;
    }

    @Override
    public void reload() {
        this.errorHandler.callback.activity.getdata();
    }
}
