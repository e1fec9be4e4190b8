/*
 * Retries the system-notice request by calling SystemActivity.requestSystemData when the list's
 * error footer asks for a reload; SystemLoadErrorHandler installs it.
 */
package com.tencent.kameng.activity.message;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class SystemErrorReloadListener implements OnNetWorkErrorListener {
    final SystemLoadErrorHandler errorHandler;

     SystemErrorReloadListener(SystemLoadErrorHandler systemLoadErrorHandler) {
        this.errorHandler = systemLoadErrorHandler;
    }

    @Override
    public void reload() {
        this.errorHandler.callback.activity.requestSystemData();
    }
}
