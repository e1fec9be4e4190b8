/*
 * Retries the fans request by calling FansMyActivity.getdata when the list's error footer asks for
 * a reload; FansNetErrorShower installs it.
 */
package com.tencent.kameng.activity.message;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class FansReloadListener implements OnNetWorkErrorListener {
    final FansNetErrorShower errorShower;

     FansReloadListener(FansNetErrorShower fansNetErrorShower) {
        this.errorShower = fansNetErrorShower;
    }

    @Override
    public void reload() {
        this.errorShower.callback.activity.getdata();
    }
}
