/*
 * Retries the system-notice request by calling requestSystemData when the list's error footer asks
 * for a reload; SystemNetErrorShower installs it.
 */
package com.tencent.kameng.activity.message;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class SystemReloadListener implements OnNetWorkErrorListener {
    final SystemNetErrorShower errorShower;

     SystemReloadListener(SystemNetErrorShower systemNetErrorShower) {
        this.errorShower = systemNetErrorShower;
    }

    @Override
    public void reload() {
        this.errorShower.callback.activity.requestSystemData();
    }
}
